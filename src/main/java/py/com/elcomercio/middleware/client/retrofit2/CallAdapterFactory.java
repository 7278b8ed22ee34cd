/*
 * Plugs CallPs into Retrofit: for a route declared to return CallPs it supplies an adapter that
 * tells Retrofit which body type to convert, and then wraps the Retrofit Call in a CallPs.
 */
package py.com.elcomercio.middleware.client.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets Retrofit routes return CallPs. A raw CallPs takes the answer's body as plain JSON values.
 */
public class CallAdapterFactory extends CallAdapter.Factory {

	@Override
	public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
		// Returning null lets Retrofit try its other adapter factories for any other return type.
		if (getRawType(returnType) != CallPs.class) {
			return null;
		}
		// A route returning CallPs<FormResponse> asks Retrofit for a FormResponse body, while a
		// raw CallPs asks for Object.
		final Type responseType = returnType instanceof ParameterizedType
				? getParameterUpperBound(0, (ParameterizedType) returnType) : Object.class;
		return new CallAdapter<Object, CallPs<Object>>() {
			@Override
			public Type responseType() {
				return responseType;
			}

			@Override
			public CallPs<Object> adapt(Call<Object> call) {
				return new CallPs<Object>(call);
			}
		};
	}
}
