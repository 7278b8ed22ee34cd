package py.com.fielco.pagoservicios.ws;

import java.rmi.Remote;
import java.rmi.RemoteException;

import py.com.fielco.pagoservicios.ws.beans.ClasificacionDTO;
import py.com.fielco.pagoservicios.ws.beans.FormularioDTO;
import py.com.fielco.pagoservicios.ws.beans.ResponseDTOOfArrayOfFormularioDTOoCgl8MlL;
import py.com.fielco.pagoservicios.ws.beans.RshkApFault;
import py.com.fielco.pagoservicios.ws.beans.ServerStatusInfo;
import py.com.fielco.pagoservicios.ws.beans.ServicioDTO;

/**
 * Remote service contract. Every call can throw RemoteException, which
 * PaymentGwException(RemoteException) turns into a classified error. The key-based calls also
 * declare the RshkApFault fault.
 */
public interface IRshkAP extends Remote {

    /* Retorna la lista de las clasificaciones de los servicios ofrecidos
    */
    public ClasificacionDTO[] getClasificaciones(String api_key) throws RemoteException, RshkApFault;

    /* Inicia el proceso de pago
    */
    public ResponseDTOOfArrayOfFormularioDTOoCgl8MlL iniciarPago(String api_key, String codigoServicio, String codigoCliente) throws RemoteException, RshkApFault;

    /* Realiza un pago del servicio
    */
    public FormularioDTO[] procesarPago(String api_key, String tokenTransaccion, FormularioDTO[] formulario) throws RemoteException, RshkApFault;

    /* Reintentar el pago
    */
    public FormularioDTO[] reintentarPago(String api_key, String tokenTransaccion, FormularioDTO[] formulario) throws RemoteException;

    /* Realiza todos los reintentos para los números de transacción registrados
    */
    public String reintentarPagos(String contexto) throws RemoteException;

    /* Retorna la lista de servicios haciendo un filtro por el número de clasificación
    */
    public ServicioDTO[] getServiciosPorClasificacion(String api_key, String codigoClasificacion) throws RemoteException, RshkApFault;

    /* Retorna el estado actual del server
    */
    public ServerStatusInfo serverInfo() throws RemoteException;
}
