package py.com.elcomercio.middleware.client.retrofit2;

import com.welvavia.michi.exception.APIClientException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A route of the payment middleware, ready to be sent: execute() sends it and returns the body of the
 * answer. A failed call or an answer other than 2xx ends in APIClientException.
 */
public class CallPs<T> {
	private final Call<T> call;

	public CallPs(Call<T> call) {
		this.call = call;
	}

	/**
	 * Returns the body of a 2xx answer, which Retrofit leaves null for 204 and 205.
	 */
	public T execute() throws APIClientException {
		Response<T> response;
		try {
			// A Retrofit Call executes once, so a second execute() on the same CallPs throws
			// IllegalStateException.
			response = call.execute();
		} catch (IOException e) {
			throw new APIClientException("Error al comunicarse con " + call.request().url() + ": " + e.getMessage());
		}
		if (!response.isSuccessful()) {
			throw new APIClientException("HTTP " + response.code() + " de " + call.request().url());
		}
		return response.body();
	}
}
