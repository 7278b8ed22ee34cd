/*
 * Retrofit interface for the payment-services backend: each method maps to one relative path under
 * the base URL given to the builder. Values such as operacion travel as query parameters, and
 * request objects are sent as Gson-serialized JSON bodies. Clasificador listing, forms, search,
 * payment and payment info each come as a plain path plus a "-ps" variant, while favourites exist
 * only in "-ps" form. Results are wrapped in CallPs through the CallAdapterFactory registered by
 * the builder.
 */
package py.com.fielco.pagoservicios.client;

import com.welvavia.michi.exception.APIClientException;

import java.util.List;

import py.com.elcomercio.middleware.client.dto.TransaccionInfo;
import py.com.elcomercio.middleware.client.dto.response.FormResponse;
import py.com.elcomercio.middleware.client.retrofit2.CallPs;
import py.com.elcomercio.psprocesador.client.dto.Clasificador;
import py.com.elcomercio.psprocesador.client.dto.request.PagoServicioBusquedaRequest;
import py.com.elcomercio.psprocesador.client.dto.request.PagoServicioProcesarRequest;
import py.com.elcomercio.psprocesador.client.dto.response.PagoServicioBusquedaResponse;
import py.com.elcomercio.psprocesador.client.dto.response.PagoServicioProcesarResponse;
import py.com.elcomercio.psprocesador.client.dto.response.PagoServicioProcesarResponsePs;
import py.com.fielco.pagoservicios.beans.Favorito;
import py.com.fielco.pagoservicios.beans.FavoritoRequest;
import py.com.fielco.pagoservicios.beans.PagarRequest;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PagoServicioApiClient {

	@GET("clasificador")
	CallPs<List<Clasificador>> listClasificador() throws APIClientException;
	
	@GET("clasificador-ps")
	CallPs<List<Clasificador>> listClasificadorPs() throws APIClientException;
	
	@GET("form")
	CallPs<FormResponse> form(@Query("operacion") String operacion) throws APIClientException;
	
	@GET("form-ps")
	CallPs<FormResponse> formPs(@Query("operacion") String operacion) throws APIClientException;
	
	@POST("buscar")
	CallPs<PagoServicioBusquedaResponse> buscar(@Query("operacion") String operacion, @Body PagoServicioBusquedaRequest busquedaRequest) throws APIClientException;
	
	@POST("buscar-ps")
	CallPs<PagoServicioBusquedaResponse> buscarPs(@Query("operacion") String operacion, @Body PagoServicioBusquedaRequest busquedaRequest) throws APIClientException;
	
	@POST("pagar")
	CallPs<PagoServicioProcesarResponse> pagar(@Query("operacion") String operacion, @Body PagarRequest pagarRequest) throws APIClientException;
	
	/**
	 * This is the only payment call that takes a perfil query parameter besides operacion.
	 */
	@POST("pagar-ps")
	CallPs<PagoServicioProcesarResponsePs> pagarPs(@Query("perfil") String perfil, @Query("operacion") String operacion, @Body PagarRequest pagarRequest) throws APIClientException;
	
	/**
	 * It sends no body; the payment is identified only by the databagId query parameter.
	 */
	@POST("pagar-ps-autorizado")
	CallPs<PagoServicioProcesarResponsePs> pagarPsAutorizado(@Query("databagId") String databagId) throws APIClientException;
	
	/**
	 * It resolves to pagar/info under the base URL and returns TransaccionInfo rather than a
	 * processing result.
	 */
	@POST("pagar/info")
	CallPs<TransaccionInfo> pagarInfo(@Query("operacion") String operacion, @Body PagoServicioProcesarRequest procesarRequest) throws APIClientException;
	
	@POST("pagar/info-ps")
	CallPs<TransaccionInfo> pagarInfoPs(@Query("operacion") String operacion, @Body PagoServicioProcesarRequest procesarRequest) throws APIClientException;
	
	@GET("favorito/listar-ps")
	CallPs<List<Favorito>> getFavoritosPs()  throws APIClientException;
	
	/**
	 * The raw CallPs leaves the response body type unspecified, and the delete call below does the
	 * same.
	 */
	@POST("favorito/guardar-ps")
	CallPs guardarFavoritoPs(@Body  FavoritoRequest favoritoRequest)  throws APIClientException;
	
	/**
	 * The id is substituted into the path, so id 7 requests favorito/eliminar-ps/7.
	 */
	@DELETE("favorito/eliminar-ps/{id}")
	CallPs eliminarFavoritoPs(@Path("id") Integer id)  throws APIClientException;
	
}
