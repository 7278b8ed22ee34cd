package py.com.fielco.pagoservicios.ws.beans;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.axis.AxisFault;
import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Fault of the gateway. Its detail element is {@code <RshkApFault><Codigo>code</Codigo></RshkApFault>},
 * which is what PaymentGwException reads.
 */
public class RshkApFault extends AxisFault {

    /**
     * No-argument constructor for Axis, which fills in the fault itself when it reads a received
     * message.
     */
    public RshkApFault() {
    }

    /**
     * The code is the text of a single Codigo child, and mensaje becomes the fault string that
     * getMessage returns.
     */
    public RshkApFault(String codigo, String mensaje) {
        super(mensaje);
        try {
            Document doc = XMLUtils.newDocument();
            Element detail = doc.createElement("RshkApFault");
            Element codigoElement = doc.createElement("Codigo");
            codigoElement.appendChild(doc.createTextNode(codigo));
            detail.appendChild(codigoElement);
            addFaultDetail(detail);
        } catch (ParserConfigurationException e) {
            // A parser that cannot be configured is rethrown unchecked, so the constructor
            // declares no checked exception.
            throw new IllegalStateException(e);
        }
    }

    /** The fault string, also when Axis builds this fault from a received message. */
    public String getMessage() {
        return getFaultString();
    }
}
