/*
 * Sends the gateway's SOAP operations through Apache Axis, with no code written per operation.
 * Each public method passes its arguments to invoke. invoke finds the operation's parameter names
 * in OPERATIONS, builds an OperationDesc by reflecting over the IRshkAP method of the same name,
 * and sends it on a fresh Call from createCall. createCall copies the endpoint, timeout and
 * properties kept by the Axis Stub base, and registers a serializer pair for each MAPPED_TYPES
 * entry under the XML name that xmlType derives. Together these tables decide the element names
 * and types on the wire.
 */
package py.com.fielco.pagoservicios.ws;

import java.lang.reflect.Method;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.xml.namespace.QName;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.JavaUtils;

import py.com.fielco.pagoservicios.ws.beans.CampoDTO;
import py.com.fielco.pagoservicios.ws.beans.CampoError;
import py.com.fielco.pagoservicios.ws.beans.ClasificacionDTO;
import py.com.fielco.pagoservicios.ws.beans.FormularioDTO;
import py.com.fielco.pagoservicios.ws.beans.GrupoDatosDTO;
import py.com.fielco.pagoservicios.ws.beans.MensajeDTO;
import py.com.fielco.pagoservicios.ws.beans.ResponseDTOOfArrayOfFormularioDTOoCgl8MlL;
import py.com.fielco.pagoservicios.ws.beans.RshkApFault;
import py.com.fielco.pagoservicios.ws.beans.ServerStatusInfo;
import py.com.fielco.pagoservicios.ws.beans.ServicioDTO;
import py.com.fielco.pagoservicios.ws.beans.TipoCampo;
import py.com.fielco.pagoservicios.ws.beans.TipoDato;
import py.com.fielco.pagoservicios.ws.beans.TipoDatoFormulario;
import py.com.fielco.pagoservicios.ws.beans.TipoFormulario;
import py.com.fielco.pagoservicios.ws.beans.TipoMensaje;

/**
 * Axis 1.4 client of the IRshkAP port (WCF BasicHttpBinding: SOAP 1.1, document/literal wrapped).
 * Every operation goes through {@link #invoke}, described by {@link #operation}.
 */
public class BasicHttpBinding_IRshkAPStub extends org.apache.axis.client.Stub implements IRshkAP {

    /**
     * Namespace of the operation, parameter and result elements, and the prefix of each
     * SOAPAction.
     */
    public static final String NS = "http://tempuri.org/";
    /**
     * Namespace in which xmlType names every mapped class and array type; only String is named in
     * the XML Schema namespace instead.
     */
    public static final String TYPES_NS = "http://schemas.datacontract.org/2004/07/RshkAP";

    /** The types that travel in the messages, each under the name that {@link #xmlType} gives it. */
    public static final Class[] MAPPED_TYPES = {
        ClasificacionDTO.class, ServicioDTO.class, FormularioDTO.class, CampoDTO.class, CampoError.class,
        GrupoDatosDTO.class, MensajeDTO.class, ResponseDTOOfArrayOfFormularioDTOoCgl8MlL.class,
        ServerStatusInfo.class, TipoCampo.class, TipoDato.class, TipoFormulario.class,
        TipoDatoFormulario.class, TipoMensaje.class, ClasificacionDTO[].class, ServicioDTO[].class,
        FormularioDTO[].class, CampoDTO[].class, String[].class, String[][].class
    };

    /** Each operation of IRshkAP, followed by the names of its parameters. */
    public static final String[][] OPERATIONS = {
        {"getClasificaciones", "api_key"},
        {"getServiciosPorClasificacion", "api_key", "codigoClasificacion"},
        {"iniciarPago", "api_key", "codigoServicio", "codigoCliente"},
        {"procesarPago", "api_key", "tokenTransaccion", "formulario"},
        {"reintentarPago", "api_key", "tokenTransaccion", "formulario"},
        {"reintentarPagos", "contexto"},
        {"serverInfo"}
    };

    /**
     * The URL is kept in the Stub's cachedEndpoint, which createCall applies to every Call it
     * makes.
     */
    public BasicHttpBinding_IRshkAPStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        this(service);
        super.cachedEndpoint = endpointURL;
    }

    /**
     * A null service is replaced by a new Axis Service. A non-null one must be an
     * org.apache.axis.client.Service, because it is cast to set type mapping version "1.2".
     */
    public BasicHttpBinding_IRshkAPStub(javax.xml.rpc.Service service) throws AxisFault {
        super.service = service == null ? new org.apache.axis.client.Service() : service;
        ((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
    }

    /** XML type of a Java type: xsd:string, the type's own name, or ArrayOf its component's name. */
    public static QName xmlType(Class type) {
        // Worked names: CampoDTO.class gives CampoDTO in TYPES_NS. String[].class recurses to
        // "ArrayOf" plus "string", giving ArrayOfstring, and String[][].class gives
        // ArrayOfArrayOfstring.
        if (type == String.class) {
            return new QName("http://www.w3.org/2001/XMLSchema", "string");
        }
        if (type.isArray()) {
            return new QName(TYPES_NS, "ArrayOf" + xmlType(type.getComponentType()).getLocalPart());
        }
        return new QName(TYPES_NS, type.getSimpleName());
    }

    /** Name of the elements that hold the items of an array of the given type. */
    public static QName itemQName(Class arrayType) {
        // The item name always lies in TYPES_NS, even for strings. Items of String[].class are
        // named string in TYPES_NS, not xsd:string, and items of String[][].class are named
        // ArrayOfstring.
        return new QName(TYPES_NS, xmlType(arrayType.getComponentType()).getLocalPart());
    }

    /**
     * A new Call is built for each invocation, so changes to the endpoint, timeout or properties
     * made on the Stub take effect from the next operation on.
     */
    protected Call createCall() throws RemoteException {
        try {
            Call call = super._createCall();
            if (super.cachedEndpoint != null) {
                call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                call.setTimeout(super.cachedTimeout);
            }
            // Copies every property set on the Stub onto this Call.
            Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                call.setProperty(key, super.cachedProperties.get(key));
            }
            // literal: the types are registered for no encoding style
            call.setEncodingStyle(null);
            // Arrays get array factories built from their component's XML type and item name,
            // enums get enum factories, and every other class is handled as a bean through its
            // getters and setters.
            for (int i = 0; i < MAPPED_TYPES.length; i++) {
                Class type = MAPPED_TYPES[i];
                QName qName = xmlType(type);
                if (type.isArray()) {
                    QName component = xmlType(type.getComponentType());
                    call.registerTypeMapping(type, qName, new ArraySerializerFactory(component, itemQName(type)),
                            new ArrayDeserializerFactory(component), false);
                } else if (type.isEnum()) {
                    call.registerTypeMapping(type, qName, EnumSerializerFactory.class, EnumDeserializerFactory.class, false);
                } else {
                    call.registerTypeMapping(type, qName, BeanSerializerFactory.class, BeanDeserializerFactory.class, false);
                }
            }
            return call;
        } catch (Throwable t) {
            // Any failure while building the Call, checked or not, reaches the caller as an
            // AxisFault that carries the cause.
            throw new AxisFault("Failure trying to get the Call object", t);
        }
    }

    /** The IRshkAP method of an operation. */
    public static Method method(String operation) {
        // Matching is by name only, so the parameter and return types come from the first method
        // of that name that getMethods lists. An unknown name throws IllegalArgumentException with
        // the name as its message.
        Method[] methods = IRshkAP.class.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(operation)) {
                return methods[i];
            }
        }
        throw new IllegalArgumentException(operation);
    }

    /**
     * Description of an operation, document/literal wrapped: its parameters are elements named as
     * OPERATIONS says and typed as its method's, and its answer is the element operation + "Result".
     * Arrays hold one element per item, named by {@link #itemQName}.
     */
    public static OperationDesc operation(String[] names) {
        // names must hold the operation name followed by one name for each parameter of its
        // method. For procesarPago, whose parameters are String, String and FormularioDTO[], this
        // gives elements api_key and tokenTransaccion of type xsd:string, and formulario of type
        // ArrayOfFormularioDTO with items named FormularioDTO. The answer is read from
        // procesarPagoResult.
        Method method = method(names[0]);
        Class[] types = method.getParameterTypes();
        OperationDesc oper = new OperationDesc();
        oper.setName(names[0]);
        for (int i = 0; i < types.length; i++) {
            ParameterDesc param = new ParameterDesc(new QName(NS, names[i + 1]), ParameterDesc.IN,
                    xmlType(types[i]), types[i], false, false);
            if (types[i].isArray()) {
                param.setItemQName(itemQName(types[i]));
            }
            oper.addParameter(param);
        }
        Class returnClass = method.getReturnType();
        oper.setReturnType(xmlType(returnClass));
        oper.setReturnClass(returnClass);
        oper.setReturnQName(new QName(NS, names[0] + "Result"));
        if (returnClass.isArray()) {
            oper.getReturnParamDesc().setItemQName(itemQName(returnClass));
        }
        // Wrapped style puts the parameters inside one element named after the operation, and
        // literal use writes them by element name without SOAP encoding.
        oper.setStyle(Style.WRAPPED);
        oper.setUse(Use.LITERAL);
        return oper;
    }

    /** Sends one operation with its arguments and returns its answer. */
    private Object invoke(String operation, Object... args) throws RemoteException {
        // The operation must be listed in OPERATIONS. The loop keeps the last row whose first
        // entry matches.
        String[] names = null;
        for (int i = 0; i < OPERATIONS.length; i++) {
            names = OPERATIONS[i][0].equals(operation) ? OPERATIONS[i] : names;
        }
        OperationDesc oper = operation(names);
        Call call = createCall();
        call.setOperation(oper);
        call.setUseSOAPAction(true);
        // The SOAPAction is NS followed by "IRshkAP/" and the operation name, such as
        // IRshkAP/procesarPago.
        call.setSOAPActionURI(NS + "IRshkAP/" + operation);
        // With no xsi:type attributes and no multi-reference hrefs, every value is written inline
        // under its element name only, as literal use expects.
        call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
        call.setProperty(AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        call.setOperationName(new QName(NS, operation));
        // The Stub's headers and attachments go onto the Call before sending, and the answer's
        // attachments are read back after it.
        setRequestHeaders(call);
        setAttachments(call);
        Object resp = call.invoke(args);
        // A RemoteException handed back as the result is thrown rather than converted.
        if (resp instanceof RemoteException) {
            throw (RemoteException) resp;
        }
        extractAttachments(call);
        // Converts the deserialized value to the return class of the operation's method, so the
        // cast in the calling public method holds.
        return JavaUtils.convert(resp, oper.getReturnClass());
    }

    /**
     * Each public method passes its arguments in the order of the parameter names that OPERATIONS
     * lists for its operation.
     */
    public ClasificacionDTO[] getClasificaciones(String api_key) throws RemoteException, RshkApFault {
        return (ClasificacionDTO[]) invoke("getClasificaciones", api_key);
    }

    public ResponseDTOOfArrayOfFormularioDTOoCgl8MlL iniciarPago(String api_key, String codigoServicio, String codigoCliente)
            throws RemoteException, RshkApFault {
        return (ResponseDTOOfArrayOfFormularioDTOoCgl8MlL) invoke("iniciarPago", api_key, codigoServicio, codigoCliente);
    }

    public FormularioDTO[] procesarPago(String api_key, String tokenTransaccion, FormularioDTO[] formulario)
            throws RemoteException, RshkApFault {
        return (FormularioDTO[]) invoke("procesarPago", api_key, tokenTransaccion, formulario);
    }

    public FormularioDTO[] reintentarPago(String api_key, String tokenTransaccion, FormularioDTO[] formulario)
            throws RemoteException {
        return (FormularioDTO[]) invoke("reintentarPago", api_key, tokenTransaccion, formulario);
    }

    public String reintentarPagos(String contexto) throws RemoteException {
        return (String) invoke("reintentarPagos", contexto);
    }

    public ServicioDTO[] getServiciosPorClasificacion(String api_key, String codigoClasificacion)
            throws RemoteException, RshkApFault {
        return (ServicioDTO[]) invoke("getServiciosPorClasificacion", api_key, codigoClasificacion);
    }

    public ServerStatusInfo serverInfo() throws RemoteException {
        return (ServerStatusInfo) invoke("serverInfo");
    }
}
