package com.welvavia.michi.exception;

/**
 * Stand-in for the com.welvavia.michi framework, which no registry serves: only the members that this library calls.
 * A call to an API that failed or was refused.
 */
public class APIClientException extends APIException {

	public APIClientException(String message) {
		super(APIExceptionType.INTERNAL, message);
	}
}
