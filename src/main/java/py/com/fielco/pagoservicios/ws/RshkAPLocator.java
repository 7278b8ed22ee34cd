/*
 * Hands out IRshkAP stubs bound to a port address that it keeps. The no-argument getter parses the
 * stored address, and both getters wrap a parse failure or an Axis failure in ServiceException.
 */
package py.com.fielco.pagoservicios.ws;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;

/**
 * Locator of the gateway's BasicHttpBinding_IRshkAP port.
 */
public class RshkAPLocator extends org.apache.axis.client.Service implements RshkAP {

    private String BasicHttpBinding_IRshkAP_address = "http://pagos.example/RSHKAP/RshkAP.svc/PagosWS";

    public RshkAPLocator() {
    }

    public String getBasicHttpBinding_IRshkAPAddress() {
        return BasicHttpBinding_IRshkAP_address;
    }

    /**
     * This affects only stubs obtained afterwards; a stub already made keeps the URL it was built
     * with.
     */
    public void setBasicHttpBinding_IRshkAPEndpointAddress(String address) {
        BasicHttpBinding_IRshkAP_address = address;
    }

    public IRshkAP getBasicHttpBinding_IRshkAP() throws ServiceException {
        try {
            return getBasicHttpBinding_IRshkAP(new URL(BasicHttpBinding_IRshkAP_address));
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }

    public IRshkAP getBasicHttpBinding_IRshkAP(URL portAddress) throws ServiceException {
        try {
            // The locator passes itself as the stub's service, so the stub's Calls are created
            // from this Service.
            return new BasicHttpBinding_IRshkAPStub(portAddress, this);
        } catch (AxisFault e) {
            throw new ServiceException(e);
        }
    }
}
