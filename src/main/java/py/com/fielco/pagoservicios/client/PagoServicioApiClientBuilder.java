/*
 * Creates a new Retrofit implementation of PagoServicioApiClient on each call, bound to one base
 * URL, access token and tracking info. Every request logs full bodies at debug level and carries
 * Accept, API key and access token headers. Responses are decoded by Gson with dates in dd-MM-yyyy
 * HH:mm:ss.
 */
package py.com.fielco.pagoservicios.client;

import com.google.gson.GsonBuilder;
import com.welvavia.michi.bean.TrackingInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import py.com.elcomercio.middleware.client.retrofit2.CallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PagoServicioApiClientBuilder {
	private static Logger logger = LogManager.getLogger(PagoServicioApiClient.class);
	
	public static PagoServicioApiClient getCliente(TrackingInfo trackingInfo, String accessToken, String baseUrl){
		
		// Connection failures are not retried, and writes and reads may each wait up to three
		// minutes.
		OkHttpClient.Builder httpClient = new OkHttpClient.Builder().retryOnConnectionFailure(false)
		        .writeTimeout(3, TimeUnit.MINUTES).readTimeout(3, TimeUnit.MINUTES);
		
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor(msg -> {
			logger.debug(msg);
	    });
		logging.setLevel(HttpLoggingInterceptor.Level.BODY);
		httpClient.addInterceptor(logging);

		httpClient.addInterceptor(chain -> {
		    Request.Builder itRequestBuilder = chain.request()
		            .newBuilder();
		    itRequestBuilder.addHeader("Accept", "application/json");		    
		    itRequestBuilder.addHeader("X-RshkMichi-ApiKey", trackingInfo.getApiKey());
		    itRequestBuilder.addHeader("X-RshkMichi-AccessToken", accessToken);
		    return chain.proceed(itRequestBuilder.build());

		});

		// Retrofit rejects a baseUrl that does not end in "/", and the interface's relative paths
		// are resolved against it.
		Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl)
		        .client(httpClient.build()).addCallAdapterFactory(new CallAdapterFactory())
		        .addConverterFactory(GsonConverterFactory
		        .create(new GsonBuilder().setDateFormat("dd-MM-yyyy HH:mm:ss").create()));
		Retrofit retrofit = retrofitBuilder.build();
		return retrofit.create(PagoServicioApiClient.class);
	}
}
