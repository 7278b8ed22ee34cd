package py.com.fielco.standin;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.transport.http.SimpleAxisServer;

import py.com.fielco.pagoservicios.communication.ErrorCode;
import py.com.fielco.pagoservicios.ws.BasicHttpBinding_IRshkAPStub;
import py.com.fielco.pagoservicios.ws.IRshkAP;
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
 * Stand-in for the payment gateway (the IRshkAP SOAP service), which these machines do not have.
 * It serves the seven IRshkAP operations with Axis 1.4's SimpleAxisServer over a small catalogue of
 * its own: classifications, services, and clients (by client code) with their debit accounts and
 * pending invoices. Start: {@code GatewayStandIn <port> <api key>}; the endpoint is
 * http://localhost:port/axis/services/RshkAP.
 */
public class GatewayStandIn implements IRshkAP {

    private static String apiKey;
    private static Map<String, Cliente> clientes;
    private static Map<String, Transaccion> transacciones;
    private static int comprobantes;

    static final String[][] CLASIFICACIONES = {{"ENE", "Energía eléctrica"}, {"TEL", "Telefonía"}, {"AGU", "Agua potable"}};
    /** code, classification, name, description, parent (sub-services have one) */
    static final String[][] SERVICIOS = {
        {"101", "ENE", "Luz Nacional", "Factura de energía eléctrica", null},
        {"102", "ENE", "Cooperativa Solar", "Cuota de energía solar", null},
        {"201", "TEL", "Móvil Uno", "Telefonía móvil", null},
        {"201-P", "TEL", "Móvil Uno Prepago", "Recarga de saldo", "201"},
        {"201-F", "TEL", "Móvil Uno Factura", "Factura de telefonía móvil", "201"},
        {"301", "AGU", "Aguas del Sur", "Factura de agua", null},
    };
    /** The service that is paid by recharging an amount instead of paying an invoice. */
    static final String RECARGA = "201-P";

    static class Cliente {
        String nombre;
        /** account number, currency, balance */
        List<String[]> cuentas = new ArrayList<String[]>();
        /** service code to its pending invoices: number, due date, amount */
        Map<String, List<String[]>> facturas = new HashMap<String, List<String[]>>();
    }

    static class Transaccion {
        String cliente;
        String servicio;
        FormularioDTO[] formularios;
        TipoFormulario paso;
        String cuenta;
        String factura;
        long monto;
        FormularioDTO[] resultado;
    }

    /** Starts the server on the port, with a fresh catalogue, and returns it. */
    public static SimpleAxisServer start(int port, String key) throws Exception {
        apiKey = key;
        cargarCatalogo();
        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(new FileProvider(new ByteArrayInputStream(deployment().getBytes("UTF-8"))));
        server.setServerSocket(new ServerSocket(port));
        server.start(true);
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port, args.length > 1 ? args[1] : "demo-key");
        System.out.println("Pasarela (stand-in) en http://localhost:" + port + "/axis/services/RshkAP");
        Thread.currentThread().join();
    }

    private static synchronized void cargarCatalogo() {
        clientes = new HashMap<String, Cliente>();
        transacciones = new LinkedHashMap<String, Transaccion>();
        comprobantes = 0;
        Cliente ana = new Cliente();
        ana.nombre = "Ana Benítez";
        ana.cuentas.add(new String[] {"10-200300-1", "GS", "2500000"});
        ana.cuentas.add(new String[] {"10-200300-2", "GS", "40000"});
        ana.facturas.put("101", new ArrayList<String[]>(Arrays.asList(
                new String[] {"F-1001", "20/12/2026", "185000"}, new String[] {"F-1002", "20/01/2027", "172500"})));
        ana.facturas.put("201-F", new ArrayList<String[]>(Arrays.asList(new String[][] {{"M-501", "15/12/2026", "99000"}})));
        ana.facturas.put("301", new ArrayList<String[]>(Arrays.asList(new String[][] {{"A-77", "28/12/2026", "64000"}})));
        clientes.put("CLI-100", ana);
        Cliente carlos = new Cliente();
        carlos.nombre = "Carlos Rojas";
        carlos.cuentas.add(new String[] {"20-100100-1", "GS", "90000"});
        clientes.put("CLI-200", carlos);
    }

    /** WSDD of the service: the operations and types of the client stub, wrapped/literal. */
    static String deployment() {
        StringBuilder wsdd = new StringBuilder("<deployment xmlns='http://xml.apache.org/axis/wsdd/' "
                + "xmlns:java='http://xml.apache.org/axis/wsdd/providers/java' xmlns:t='" + BasicHttpBinding_IRshkAPStub.TYPES_NS
                + "' xmlns:n='" + BasicHttpBinding_IRshkAPStub.NS + "' xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
                + "<handler name='URLMapper' type='java:org.apache.axis.handlers.http.URLMapper'/>"
                + "<transport name='http'><requestFlow><handler type='URLMapper'/></requestFlow></transport>"
                + "<service name='RshkAP' provider='java:RPC' style='wrapped' use='literal'>"
                + "<namespace>" + BasicHttpBinding_IRshkAPStub.NS + "</namespace>"
                + "<parameter name='className' value='" + GatewayStandIn.class.getName() + "'/>"
                + "<parameter name='allowedMethods' value='*'/><parameter name='scope' value='Application'/>");
        for (int i = 0; i < BasicHttpBinding_IRshkAPStub.OPERATIONS.length; i++) {
            OperationDesc op = BasicHttpBinding_IRshkAPStub.operation(BasicHttpBinding_IRshkAPStub.OPERATIONS[i]);
            wsdd.append("<operation name='" + op.getName() + "' returnQName='" + q(op.getReturnQName())
                    + "' returnType='" + q(op.getReturnType()) + "' " + item("returnItemQName", op.getReturnParamDesc()) + ">");
            for (int j = 0; j < op.getNumParams(); j++) {
                ParameterDesc param = op.getParameter(j);
                wsdd.append("<parameter qname='" + q(param.getQName()) + "' type='" + q(param.getTypeQName()) + "' "
                        + item("itemQName", param) + "/>");
            }
            wsdd.append("</operation>");
        }
        for (int i = 0; i < BasicHttpBinding_IRshkAPStub.MAPPED_TYPES.length; i++) {
            Class type = BasicHttpBinding_IRshkAPStub.MAPPED_TYPES[i];
            String qname = q(BasicHttpBinding_IRshkAPStub.xmlType(type));
            if (type.isArray()) {
                wsdd.append("<arrayMapping qname='" + qname + "' type='java:" + type.getCanonicalName()
                        + "' innerType='" + q(BasicHttpBinding_IRshkAPStub.xmlType(type.getComponentType())) + "' encodingStyle=''/>");
            } else {
                String factory = "org.apache.axis.encoding.ser." + (type.isEnum() ? "Enum" : "Bean");
                wsdd.append("<typeMapping qname='" + qname + "' type='java:" + type.getName() + "' serializer='"
                        + factory + "SerializerFactory' deserializer='" + factory + "DeserializerFactory' encodingStyle=''/>");
            }
        }
        return wsdd.append("</service></deployment>").toString();
    }

    private static String q(QName name) {
        String ns = name.getNamespaceURI();
        return (ns.equals(BasicHttpBinding_IRshkAPStub.NS) ? "n:" : ns.equals(BasicHttpBinding_IRshkAPStub.TYPES_NS) ? "t:" : "xsd:") + name.getLocalPart();
    }

    private static String item(String attribute, ParameterDesc param) {
        return param.getItemQName() == null ? "" : attribute + "='" + q(param.getItemQName()) + "'";
    }

    private static void verificarApiKey(String key) throws RshkApFault {
        if (!apiKey.equals(key)) {
            throw new RshkApFault(ErrorCode.APIKEY_INVALIDO, "api_key inválida");
        }
    }

    private static String[] servicio(String codigo) throws RshkApFault {
        for (String[] s : SERVICIOS) {
            if (s[0].equals(codigo)) {
                return s;
            }
        }
        throw new RshkApFault("ERROR_PLUGIN_INVALIDO", "Servicio desconocido: " + codigo);
    }

    private static ServicioDTO servicioDTO(String[] s) {
        ServicioDTO dto = new ServicioDTO();
        dto.setCodigo(s[0]);
        dto.setNombre(s[2]);
        dto.setDescripcion(s[3]);
        dto.setUrlImagen("img/" + s[0] + ".png");
        List<ServicioDTO> subServicios = new ArrayList<ServicioDTO>();
        for (String[] sub : SERVICIOS) {
            if (s[0].equals(sub[4])) {
                subServicios.add(servicioDTO(sub));
            }
        }
        dto.setSubServicios(subServicios.isEmpty() ? null : subServicios.toArray(new ServicioDTO[0]));
        return dto;
    }

    public ClasificacionDTO[] getClasificaciones(String api_key) throws RemoteException {
        verificarApiKey(api_key);
        ClasificacionDTO[] ret = new ClasificacionDTO[CLASIFICACIONES.length];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = new ClasificacionDTO();
            ret[i].setCodigo(CLASIFICACIONES[i][0]);
            ret[i].setNombre(CLASIFICACIONES[i][1]);
        }
        return ret;
    }

    public ServicioDTO[] getServiciosPorClasificacion(String api_key, String codigoClasificacion) throws RemoteException {
        verificarApiKey(api_key);
        boolean conocida = false;
        for (String[] c : CLASIFICACIONES) {
            conocida |= c[0].equals(codigoClasificacion);
        }
        if (!conocida) {
            throw new RshkApFault("ERROR_PLUGIN_INVALIDO", "Clasificación desconocida: " + codigoClasificacion);
        }
        List<ServicioDTO> ret = new ArrayList<ServicioDTO>();
        for (String[] s : SERVICIOS) {
            if (s[1].equals(codigoClasificacion) && s[4] == null) {
                ret.add(servicioDTO(s));
            }
        }
        return ret.toArray(new ServicioDTO[0]);
    }

    private static CampoDTO campo(String nombre, String descripcion, TipoCampo tipo, TipoDato dato, boolean requerido,
            String valor, String... validaciones) {
        CampoDTO c = new CampoDTO();
        c.setNombre(nombre);
        c.setDescripcion(descripcion);
        c.setTipoCampo(tipo);
        c.setTipoDato(dato);
        c.setRequerido(requerido);
        c.setOculto(tipo == TipoCampo.OCULTO);
        c.setEditable(tipo != TipoCampo.INFORMACION);
        c.setValor(valor);
        c.setValidaciones(validaciones.length == 0 ? null : validaciones);
        return c;
    }

    /** A list campo whose options are the rows: the first column of each row is its value. */
    private static CampoDTO lista(String nombre, String descripcion, TipoCampo tipo, boolean requerido,
            String[] encabezados, String[] tiposColumnas, List<String[]> filas) {
        CampoDTO c = campo(nombre, descripcion, tipo, TipoDato.TEXTO, requerido, null);
        c.setAyuda("Seleccione una opción");
        GrupoDatosDTO grupo = new GrupoDatosDTO();
        grupo.setEncabezados(encabezados);
        grupo.setTiposColumnas(tiposColumnas);
        grupo.setDatos(filas.toArray(new String[0][]));
        String[] valores = new String[filas.size()];
        for (int i = 0; i < valores.length; i++) {
            valores[i] = filas.get(i)[0];
        }
        grupo.setValores(valores);
        c.setGrupoDatos(grupo);
        return c;
    }

    private static FormularioDTO formulario(TipoFormulario tipo, String servicio, List<CampoDTO> campos) throws RshkApFault {
        FormularioDTO f = new FormularioDTO();
        f.setUUID(UUID.randomUUID().toString());
        f.setTipoFormulario(tipo);
        f.setTipoDatoFormulario(TipoDatoFormulario.SIMPLE);
        f.setServicio(servicioDTO(servicio(servicio)));
        f.setCampos(campos.toArray(new CampoDTO[0]));
        return f;
    }

    public synchronized ResponseDTOOfArrayOfFormularioDTOoCgl8MlL iniciarPago(String api_key, String codigoServicio,
            String codigoCliente) throws RemoteException {
        verificarApiKey(api_key);
        String[] servicio = servicio(codigoServicio);
        Cliente cliente = clientes.get(codigoCliente);
        if (cliente == null) {
            throw new RshkApFault(ErrorCode.ERROR_CLIENTE_DATOS_INVALIDOS, "Cliente desconocido: " + codigoCliente);
        }
        if (servicioDTO(servicio).getSubServicios() != null) {
            throw new RshkApFault("ERROR_PLUGIN_INVALIDO", "Elija uno de los servicios de " + servicio[2]);
        }
        List<CampoDTO> campos = new ArrayList<CampoDTO>();
        campos.add(lista("debitAccountNumber", "Cuenta a debitar", TipoCampo.LISTA_SELECCION_UNICA, true,
                new String[] {"Numero Cuenta", "Moneda", "Saldo Actual"}, new String[] {"TEXTO", "TEXTO", "MONTO"},
                cliente.cuentas));
        String infoRendering = null;
        if (RECARGA.equals(codigoServicio)) {
            campos.add(campo("linea", "Número de línea", TipoCampo.DATO, TipoDato.NUMERO, true, null,
                    "n.longitudMin=10", "n.longitudMax=10", "n.regex=09[0-9]{8}"));
            campos.add(lista("importe", "Importe", TipoCampo.LISTA_SELECCION_UNICA, true, new String[] {"Monto"},
                    new String[] {"MONTO"}, Arrays.asList(new String[][] {{"10000"}, {"20000"}, {"50000"}})));
            campos.add(lista("paquetes", "Paquetes adicionales", TipoCampo.LISTA_SELECCION_MULTIPLE, false,
                    new String[] {"Paquete"}, new String[] {"TEXTO"}, Arrays.asList(new String[][] {{"Internet 1 GB"}, {"100 SMS"}})));
            campos.add(lista("aviso", "Aviso de recarga", TipoCampo.LISTA_SELECCION_UNICA_SIMPLE, false,
                    new String[] {"Aviso"}, new String[] {"TEXTO"}, Arrays.asList(new String[][] {{"Por SMS"}, {"Sin aviso"}})));
            campos.add(campo("clave", "Clave de transacción", TipoCampo.CONTRASENA_TECLADO_VIRTUAL, TipoDato.NUMERO, true,
                    null, "n.longitudMin=4", "n.longitudMax=4", "n.regex=[0-9]+"));
        } else {
            List<String[]> facturas = cliente.facturas.get(codigoServicio);
            if (facturas == null || facturas.isEmpty()) {
                throw new RshkApFault(ErrorCode.ERROR_PLUGIN_SIN_DEUDA, "El cliente no tiene deudas con " + servicio[2]);
            }
            campos.add(lista("detalles", "Factura a pagar", TipoCampo.LISTA_SELECCION_UNICA, true,
                    new String[] {"Factura", "Vencimiento", "Monto"}, new String[] {"TEXTO", "TEXTO", "MONTO"}, facturas));
            campos.add(campo("telefono", "Teléfono de contacto", TipoCampo.DATO, TipoDato.NUMERO, false, null,
                    "n.longitudMin=6", "n.longitudMax=10", "n.regex=[0-9]+"));
            campos.add(campo("pin", "PIN de transacción", TipoCampo.CONTRASENA, TipoDato.NUMERO, true, null,
                    "n.longitudMin=4", "n.longitudMax=4", "n.regex=[0-9]+"));
            infoRendering = "<renderings><rendering objeto=\"campo\" tipo=\"DOBLE_GRUPO_DATOS\" campo=\"detalles\">0,2"
                    + "</rendering></renderings>";
        }
        campos.add(campo("referencia", "Referencia", TipoCampo.OCULTO, TipoDato.TEXTO, false, codigoCliente + "/" + codigoServicio));
        campos.add(campo("titular", "Titular", TipoCampo.INFORMACION, TipoDato.TEXTO, false, cliente.nombre));
        FormularioDTO form = formulario(TipoFormulario.DATOS, codigoServicio, campos);
        form.setInfoRendering(infoRendering);

        Transaccion tx = new Transaccion();
        tx.cliente = codigoCliente;
        tx.servicio = codigoServicio;
        tx.formularios = new FormularioDTO[] {form};
        tx.paso = TipoFormulario.DATOS;
        String token = UUID.randomUUID().toString();
        transacciones.put(token, tx);

        ResponseDTOOfArrayOfFormularioDTOoCgl8MlL ret = new ResponseDTOOfArrayOfFormularioDTOoCgl8MlL();
        ret.setTokenTransaccion(token);
        ret.setData(tx.formularios);
        return ret;
    }

    private static String valorPosteado(FormularioDTO[] formularios, String nombre) {
        for (int i = 0; formularios != null && i < formularios.length; i++) {
            for (int j = 0; formularios[i].getCampos() != null && j < formularios[i].getCampos().length; j++) {
                CampoDTO c = formularios[i].getCampos()[j];
                if (nombre.equals(c.getNombre())) {
                    return c.getValor();
                }
            }
        }
        return null;
    }

    /** The error of a posted value against the campo that was issued, or null when it is good. */
    private static String validar(CampoDTO campo, String valor) {
        if (valor == null || valor.length() == 0) {
            return campo.getRequerido() ? "El campo " + campo.getDescripcion() + " es requerido" : null;
        }
        if (campo.getGrupoDatos() != null) {
            List<String> valores = Arrays.asList(campo.getGrupoDatos().getValores());
            String[] elegidos = campo.getTipoCampo() == TipoCampo.LISTA_SELECCION_MULTIPLE ? valor.split(",") : new String[] {valor};
            for (String elegido : elegidos) {
                if (!valores.contains(elegido)) {
                    return "Opción inválida en " + campo.getDescripcion() + ": " + elegido;
                }
            }
        }
        if (campo.getTipoCampo() == TipoCampo.OCULTO && !valor.equals(campo.getValor())) {
            return "Valor alterado en " + campo.getDescripcion();
        }
        for (int i = 0; campo.getValidaciones() != null && i < campo.getValidaciones().length; i++) {
            String[] v = campo.getValidaciones()[i].split("=", 2);
            boolean ok = v[0].equals("n.longitudMin") ? valor.length() >= Integer.parseInt(v[1])
                    : v[0].equals("n.longitudMax") ? valor.length() <= Integer.parseInt(v[1])
                    : !v[0].equals("n.regex") || valor.matches(v[1]);
            if (!ok) {
                return "Valor inválido en " + campo.getDescripcion();
            }
        }
        return null;
    }

    private static FormularioDTO[] conError(FormularioDTO[] formularios, CampoDTO campo, String mensaje) {
        CampoError error = new CampoError();
        error.setCodigo(ErrorCode.ERROR_VALIDACION);
        error.setMensajeError(mensaje);
        if (campo != null) {
            campo.setError(error);
        }
        formularios[0].setError(error);
        return formularios;
    }

    private static CampoDTO informacion(String nombre, String descripcion, String valor, TipoDato dato) {
        return campo(nombre, descripcion, TipoCampo.INFORMACION, dato, false, valor);
    }

    public synchronized FormularioDTO[] procesarPago(String api_key, String tokenTransaccion, FormularioDTO[] formulario)
            throws RemoteException {
        verificarApiKey(api_key);
        Transaccion tx = transacciones.get(tokenTransaccion);
        if (tx == null || tx.resultado != null) {
            throw new RshkApFault(ErrorCode.ERROR_TRANSACCION_FINALIZADA, "Transacción inexistente o finalizada");
        }
        if (formulario == null || formulario.length == 0
                || !tx.formularios[0].getUUID().equals(formulario[0].getUUID())) {
            throw new RshkApFault(ErrorCode.ERROR_VALIDACION, "El formulario no es el de este paso de la transacción");
        }
        Cliente cliente = clientes.get(tx.cliente);
        // the issued forms show the errors of the last try only
        tx.formularios[0].setError(null);
        if (tx.paso == TipoFormulario.DATOS) {
            CampoDTO[] campos = tx.formularios[0].getCampos();
            Map<String, String> valores = new HashMap<String, String>();
            for (CampoDTO campo : campos) {
                campo.setError(null);
                if (campo.getTipoCampo() == TipoCampo.INFORMACION) {
                    continue;
                }
                String valor = valorPosteado(formulario, campo.getNombre());
                String error = validar(campo, valor);
                if (error != null) {
                    return conError(tx.formularios, campo, error);
                }
                valores.put(campo.getNombre(), valor);
            }
            tx.cuenta = valores.get("debitAccountNumber");
            String detalle;
            if (RECARGA.equals(tx.servicio)) {
                tx.monto = Long.parseLong(valores.get("importe"));
                detalle = "Línea " + valores.get("linea");
            } else {
                tx.factura = valores.get("detalles");
                tx.monto = Long.parseLong(factura(cliente, tx)[2]);
                detalle = "Factura " + tx.factura;
            }
            tx.paso = TipoFormulario.CONFIRMACION;
            tx.formularios = new FormularioDTO[] {formulario(TipoFormulario.CONFIRMACION, tx.servicio, Arrays.asList(
                    informacion("servicio", "Servicio", servicioDTO(servicio(tx.servicio)).getNombre(), TipoDato.TEXTO),
                    informacion("detalle", "Detalle", detalle, TipoDato.TEXTO),
                    informacion("monto", "Monto", String.valueOf(tx.monto), TipoDato.MONTO),
                    informacion("cuenta", "Cuenta a debitar", tx.cuenta, TipoDato.TEXTO)))};
            return tx.formularios;
        }
        return pagar(tx, cliente);
    }

    private static String[] factura(Cliente cliente, Transaccion tx) {
        for (String[] f : cliente.facturas.get(tx.servicio)) {
            if (f[0].equals(tx.factura)) {
                return f;
            }
        }
        return null;
    }

    /** Debits the account, settles the invoice and answers the result with its receipt. */
    private static FormularioDTO[] pagar(Transaccion tx, Cliente cliente) throws RshkApFault {
        String[] cuenta = null;
        for (String[] c : cliente.cuentas) {
            if (c[0].equals(tx.cuenta)) {
                cuenta = c;
            }
        }
        long saldo = Long.parseLong(cuenta[2]);
        if (saldo < tx.monto) {
            return conError(tx.formularios, null, "Saldo insuficiente en la cuenta " + tx.cuenta);
        }
        cuenta[2] = String.valueOf(saldo - tx.monto);
        if (tx.factura != null) {
            cliente.facturas.get(tx.servicio).remove(factura(cliente, tx));
        }
        String comprobante = String.format("%08d", ++comprobantes);
        FormularioDTO resultado = formulario(TipoFormulario.RESULTADO, tx.servicio, Arrays.asList(
                informacion("comprobante", "Comprobante", comprobante, TipoDato.TEXTO),
                informacion("monto", "Monto pagado", String.valueOf(tx.monto), TipoDato.MONTO),
                informacion("cuenta", "Cuenta debitada", tx.cuenta, TipoDato.TEXTO)));
        MensajeDTO mensaje = new MensajeDTO();
        mensaje.setTipo(TipoMensaje.INFORMACION);
        mensaje.setMensajeDatos("Pago realizado, comprobante " + comprobante);
        resultado.setMensaje(mensaje);
        tx.paso = TipoFormulario.RESULTADO;
        tx.resultado = new FormularioDTO[] {resultado};
        return tx.resultado;
    }

    public synchronized FormularioDTO[] reintentarPago(String api_key, String tokenTransaccion, FormularioDTO[] formulario)
            throws RemoteException {
        verificarApiKey(api_key);
        Transaccion tx = transacciones.get(tokenTransaccion);
        if (tx != null && tx.resultado != null) {
            return tx.resultado;
        }
        return procesarPago(api_key, tokenTransaccion, formulario);
    }

    public synchronized String reintentarPagos(String contexto) throws RemoteException {
        int reintentos = 0;
        for (Transaccion tx : transacciones.values()) {
            if (tx.paso == TipoFormulario.CONFIRMACION && tx.resultado == null) {
                pagar(tx, clientes.get(tx.cliente));
                reintentos += tx.resultado != null ? 1 : 0;
            }
        }
        return contexto + ": " + reintentos + " pagos reintentados";
    }

    public synchronized ServerStatusInfo serverInfo() {
        ServerStatusInfo info = new ServerStatusInfo();
        info.setEstado("OK, " + transacciones.size() + " transacciones");
        return info;
    }
}
