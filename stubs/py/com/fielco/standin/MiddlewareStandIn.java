/*
 * Each request first needs both API headers to be non-empty, or it gets 401. Its path then loses
 * the base prefix and is joined to the method as a "METHOD route" key, and its query and body are
 * read before the handler takes the instance lock. Under that lock the key chooses a branch. The
 * favourite map, the id and transaction counters, and the set of confirmed tokens are only touched
 * inside that lock. Confirm accepts any token once, not just issued ones, and gives 409 on a
 * repeat. A body that is not valid JSON gives 400.
 */
package py.com.fielco.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the payment middleware's REST API and the transactions API's confirm route, which
 * these machines do not have. One HTTP server (the JDK's) serves every route of
 * PagoServicioApiClient under {@link #BASE_PATH}, and POST /pago-servicios/{txToken}/confirmar.
 * Every route needs the X-RshkMichi-ApiKey and X-RshkMichi-AccessToken headers.
 * Start: {@code MiddlewareStandIn <port>}.
 */
public class MiddlewareStandIn {

    public static final String BASE_PATH = "/pago-servicios-middleware/";

    private final Map<Integer, JSONObject> favoritos = new LinkedHashMap<Integer, JSONObject>();
    private final Set<String> confirmadas = new HashSet<String>();
    private int ultimoFavorito;
    private int ultimaTransaccion;

    /** Starts the server on the port and returns it. */
    public static HttpServer start(int port) throws IOException {
        final MiddlewareStandIn standIn = new MiddlewareStandIn();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> standIn.handle(exchange));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        start(port);
        System.out.println("Middleware (stand-in) en http://localhost:" + port + BASE_PATH
                + " ; API fielco-pagoservicios en http://localhost:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String apiKey = exchange.getRequestHeaders().getFirst("X-RshkMichi-ApiKey");
            String accessToken = exchange.getRequestHeaders().getFirst("X-RshkMichi-AccessToken");
            if (apiKey == null || apiKey.isEmpty() || accessToken == null || accessToken.isEmpty()) {
                responder(exchange, 401, error("Faltan las cabeceras X-RshkMichi-ApiKey y X-RshkMichi-AccessToken"));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            String route = exchange.getRequestMethod() + " "
                    + (path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()) : path);
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = leer(exchange.getRequestBody());
            synchronized (this) {
                responder(exchange, route, query, body);
            }
        } catch (JSONException e) {
            responder(exchange, 400, error("Cuerpo inválido: " + e.getMessage()));
        }
    }

    private void responder(HttpExchange exchange, String route, Map<String, String> query, String body) throws IOException {
        if (route.startsWith("POST /pago-servicios/") && route.endsWith("/confirmar")) {
            String token = route.substring("POST /pago-servicios/".length(), route.length() - "/confirmar".length());
            if (!confirmadas.add(token)) {
                responder(exchange, 409, error("La transacción " + token + " ya fue confirmada"));
                return;
            }
            responder(exchange, 200, new JSONObject().put("tokenTransaccion", token).put("estado", "CONFIRMADA"));
        } else if (route.equals("GET clasificador") || route.equals("GET clasificador-ps")) {
            JSONArray clasificadores = new JSONArray();
            for (String[] c : GatewayStandIn.CLASIFICACIONES) {
                clasificadores.put(new JSONObject().put("codigo", c[0]).put("nombre", c[1]));
            }
            responder(exchange, 200, clasificadores);
        } else if (route.equals("GET favorito/listar-ps")) {
            responder(exchange, 200, new JSONArray(favoritos.values()));
        } else if (route.equals("POST favorito/guardar-ps")) {
            JSONObject favorito = new JSONObject(body).put("id", ++ultimoFavorito);
            favoritos.put(ultimoFavorito, favorito);
            responder(exchange, 200, favorito);
        } else if (route.startsWith("DELETE favorito/eliminar-ps/")) {
            String id = route.substring("DELETE favorito/eliminar-ps/".length());
            boolean eliminado = id.matches("[0-9]+") && favoritos.remove(Integer.valueOf(id)) != null;
            responder(exchange, eliminado ? 200 : 404, eliminado ? new JSONObject().put("id", Integer.valueOf(id))
                    : error("No existe el favorito " + id));
        } else if (route.equals("POST pagar-ps-autorizado")) {
            if (query.get("databagId") == null) {
                responder(exchange, 400, error("Falta el parámetro databagId"));
                return;
            }
            responder(exchange, 200, transaccion().put("databagId", query.get("databagId")));
        } else if (route.matches("GET form(-ps)?|POST (buscar|pagar|pagar/info)(-ps)?")) {
            if (query.get("operacion") == null) {
                responder(exchange, 400, error("Falta el parámetro operacion"));
                return;
            }
            JSONObject respuesta = route.startsWith("POST pagar") ? transaccion() : new JSONObject();
            respuesta.put("operacion", query.get("operacion")).put("perfil", query.get("perfil"));
            respuesta.put("solicitud", route.startsWith("GET") ? null : new JSONObject(body));
            responder(exchange, 200, respuesta);
        } else {
            responder(exchange, 404, error("Ruta desconocida: " + route));
        }
    }

    /** A new transaction, with the token that the confirm route takes. */
    private JSONObject transaccion() {
        return new JSONObject().put("tokenTransaccion", "tx-" + (++ultimaTransaccion));
    }

    private static JSONObject error(String mensaje) {
        return new JSONObject().put("error", mensaje);
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String leer(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void responder(HttpExchange exchange, int status, Object json) throws IOException {
        byte[] bytes = json.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
