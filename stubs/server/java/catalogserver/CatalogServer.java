/*
 * Stand-in for the catalogue service the app talks to (the real one can't be had here). A small
 * HTTP server on the JDK's com.sun.net.httpserver: the app POSTs JSON to
 * http://localhost:<port>/Service.svc/<Method>, and each method it calls is answered from the data
 * files in stubs/server/data, in the shape the app's parsers read. What the app changes (orders,
 * passwords, call tags, ...) is kept in memory while the server runs.
 *
 * Start alone: java -cp <test class path> catalogserver.CatalogServer [port]   (README)
 */
package catalogserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CatalogServer {
    /** One service method: the request in, the reply (JSONObject, JSONArray or text) out. */
    public interface Method {
        Object answer(Request request) throws Exception;
    }

    /** A request as the app sent it. Fields the app encodes (DialogHelper.encryptForRequest) are read with enc(). */
    public static final class Request {
        public final String text;

        Request(String text) {
            this.text = text;
        }

        public JSONObject json() throws JSONException {
            return new JSONObject(text.isEmpty() ? "{}" : text);
        }

        public JSONArray array() throws JSONException {
            return new JSONArray(text);
        }

        /** A plain field, "" when absent. */
        public String plain(String name) throws JSONException {
            return json().optString(name, "");
        }

        /** A field the app encoded: Base64 of its UTF-8 text. */
        public String enc(String name) throws JSONException {
            return decode(json().optString(name, ""));
        }

        public int encInt(String name) throws JSONException {
            String value = enc(name).trim();
            return value.isEmpty() ? 0 : Integer.parseInt(value);
        }
    }

    public static String decode(String value) {
        return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }

    /** The data the answers come from: every stubs/server/data/*.json merged by top-level key. */
    public final JSONObject data = new JSONObject();
    private final Map<String, Method> methods = new HashMap<>();
    private final Map<String, Method> paths = new HashMap<>();
    private final HttpServer http;

    public CatalogServer(int port) throws IOException {
        File dir = new File(System.getProperty("catalogserver.data", "stubs/server/data"));
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) throw new IOException("no data folder " + dir.getAbsolutePath());
        Arrays.sort(files);
        for (File file : files) try {
            JSONObject part = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> keys = part.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, part.get(key));
            }
        } catch (JSONException e) {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
        // Each area's methods.
        AccessoryMethods.register(this);
        AccidentalMethods.register(this);
        OrderMethods.register(this);
        ReturnMethods.register(this);
        CheckoutMethods.register(this);
        SearchMethods.register(this);
        CatalogueMethods.register(this);
        CartMethods.register(this);
        SettingsMethods.register(this);
        ModelMethods.register(this);
        AccountMethods.register(this);
        StartMethods.register(this);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
    }

    public static CatalogServer start(int port) throws IOException {
        CatalogServer server = new CatalogServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What AppConstants.serviceUrl must be for the app to reach this server. */
    public String serviceUrl() {
        return base() + "/Service.svc/";
    }

    public String base() {
        return "http://localhost:" + port();
    }

    /** Registers a service method, reached at /Service.svc/<name>. */
    public void method(String name, Method method) {
        methods.put(name, method);
    }

    /** Registers an address outside the service (version check, directions, address validation). */
    public void path(String path, Method method) {
        paths.put(path, method);
    }

    /** The reply shape {"<Method>Result": [...]} that some parsers read. */
    public static JSONObject wrap(String method, JSONArray rows) throws JSONException {
        return new JSONObject().put(method + "Result", rows);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Method method = path.startsWith("/Service.svc/")
                ? methods.get(path.substring("/Service.svc/".length())) : paths.get(path);
        int status = 200;
        String reply;
        if (method == null) {
            status = 404;
            reply = "no such method: " + path;
        } else {
            try {
                String query = exchange.getRequestURI().getRawQuery();
                String body = readAll(exchange.getRequestBody());
                Object answer = method.answer(new Request(body.isEmpty() && query != null ? query : body));
                reply = String.valueOf(answer);
            } catch (Exception e) {
                status = 500;
                reply = String.valueOf(e);
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    public static void main(String[] args) throws IOException {
        CatalogServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Catalogue service stand-in at " + server.serviceUrl());
    }
}
