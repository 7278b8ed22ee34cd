/*
 * Service interface giving the binding's default address and a stub for that binding, at either
 * the default or a given address.
 */
package py.com.fielco.pagoservicios.ws;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface RshkAP extends Service {
    public String getBasicHttpBinding_IRshkAPAddress();

    public IRshkAP getBasicHttpBinding_IRshkAP() throws ServiceException;

    public IRshkAP getBasicHttpBinding_IRshkAP(URL portAddress) throws ServiceException;
}
