package com.welvavia.michi.exception;

/**
 * Stand-in for the com.welvavia.michi framework, which no registry serves: only the members that this library calls.
 * An error of an API, of a given kind.
 */
public class APIException extends Exception {
	private final APIExceptionType type;

	public APIException(APIExceptionType type, String message) {
		super(message);
		this.type = type;
	}

	public APIExceptionType getType() {
		return type;
	}
}
