package com.welvavia.michi.exception;

/**
 * Stand-in for the com.welvavia.michi framework, which no registry serves: only the members that this library calls.
 * Kinds of API errors.
 */
public enum APIExceptionType {
	INTERNAL
}
