/*
 * Client-side delegate for the remote payment service interface. It obtains a stub from
 * RshkAPLocator and keeps the endpoint address in step with the stub's endpoint property. Each
 * remote operation is forwarded unchanged to that stub, and remote and fault exceptions pass
 * through to the caller.
 */
package py.com.fielco.pagoservicios.ws;

import java.rmi.RemoteException;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

import py.com.fielco.pagoservicios.ws.beans.ClasificacionDTO;
import py.com.fielco.pagoservicios.ws.beans.FormularioDTO;
import py.com.fielco.pagoservicios.ws.beans.ResponseDTOOfArrayOfFormularioDTOoCgl8MlL;
import py.com.fielco.pagoservicios.ws.beans.RshkApFault;
import py.com.fielco.pagoservicios.ws.beans.ServerStatusInfo;
import py.com.fielco.pagoservicios.ws.beans.ServicioDTO;

/**
 * Lazy wrapper around the locator's stub. Each call re-creates the stub if it does not exist yet,
 * and the configured endpoint is reapplied on creation.
 */
public class IRshkAPProxy implements IRshkAP {
  /**
   * Endpoint address. When it is null at init, it is read back from the stub, so after
   * construction it reflects the address the stub actually uses.
   */
  private String _endpoint = null;
  /**
   * Stub used by every operation. Each operation creates it first if it is null, so it stays null
   * only while the locator returns null.
   */
  private IRshkAP iRshkAP = null;
  
  public IRshkAPProxy() {
    _initIRshkAPProxy();
  }
  
  /**
   * The given endpoint overrides the stub's default address.
   */
  public IRshkAPProxy(String endpoint) {
    _endpoint = endpoint;
    _initIRshkAPProxy();
  }
  
  /**
   * A ServiceException from the locator is thrown as a JAXRPCException that carries it as the cause.
   */
  private void _initIRshkAPProxy() {
    try {
      iRshkAP = (new RshkAPLocator()).getBasicHttpBinding_IRshkAP();
      if (iRshkAP != null) {
        if (_endpoint != null)
          ((Stub)iRshkAP)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((Stub)iRshkAP)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (ServiceException serviceException) {
      throw new JAXRPCException(serviceException);
    }
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * Updates the stored address and the live stub. If no stub exists yet, the value is applied when
   * the stub is next created.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (iRshkAP != null)
      ((Stub)iRshkAP)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * Returns the underlying stub, creating it first when null.
   */
  public IRshkAP getIRshkAP() {
    if (iRshkAP == null)
      _initIRshkAPProxy();
    return iRshkAP;
  }
  
  public ClasificacionDTO[] getClasificaciones(String api_key) throws RemoteException, RshkApFault{
    if (iRshkAP == null)
      _initIRshkAPProxy();
    return iRshkAP.getClasificaciones(api_key);
  }
  
  public ResponseDTOOfArrayOfFormularioDTOoCgl8MlL iniciarPago(String api_key, String codigoServicio, String codigoCliente) throws RemoteException, RshkApFault{
    if (iRshkAP == null)
      _initIRshkAPProxy();
    return iRshkAP.iniciarPago(api_key, codigoServicio, codigoCliente);
  }
  
  public FormularioDTO[] procesarPago(String api_key, String tokenTransaccion, FormularioDTO[] formulario) throws RemoteException, RshkApFault{
    if (iRshkAP == null)
      _initIRshkAPProxy();
    return iRshkAP.procesarPago(api_key, tokenTransaccion, formulario);
  }
  
  public FormularioDTO[] reintentarPago(String api_key, String tokenTransaccion, FormularioDTO[] formulario) throws RemoteException{
    if (iRshkAP == null)
      _initIRshkAPProxy();
    return iRshkAP.reintentarPago(api_key, tokenTransaccion, formulario);
  }
  
  public String reintentarPagos(String contexto) throws RemoteException{
    if (iRshkAP == null)
      _initIRshkAPProxy();
    return iRshkAP.reintentarPagos(contexto);
  }
  
  public ServicioDTO[] getServiciosPorClasificacion(String api_key, String codigoClasificacion) throws RemoteException, RshkApFault{
    if (iRshkAP == null)
      _initIRshkAPProxy();
    return iRshkAP.getServiciosPorClasificacion(api_key, codigoClasificacion);
  }
  
  public ServerStatusInfo serverInfo() throws RemoteException{
    if (iRshkAP == null)
      _initIRshkAPProxy();
    return iRshkAP.serverInfo();
  }
  
  
}
