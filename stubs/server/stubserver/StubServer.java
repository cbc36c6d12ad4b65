/*
 * Stand-in for the app's backend, which can't be had here. It serves HTTPS on 127.0.0.1:443 for
 * the hosts the app names (m.service.example, m.service-one.example, www.service-two.example;
 * the JVM's hosts file points them here) and answers each request from the data files in
 * stubs/server/data, computed from the request's fields. What the app writes changes the data it
 * serves later, until reset() reloads the files.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    /** Answers one request: the parsed body (or null when it is not a JSON object) and its raw text. */
    public interface Route {
        String answer(JSONObject body, String raw) throws Exception;
    }

    /** Routes by the URL's last path segment, or by the body's Service_Flag. */
    static final Map<String, Route> routes = new HashMap<>();
    private static final Map<String, Object> data = new HashMap<>();
    private static HttpsServer server;

    static {
        VersionRoutes.register();
        MemberRoutes.register();
        ContactRoutes.register();
        CountryRoutes.register();
        SearchRoutes.register();
        GroupRoutes.register();
        NewsRoutes.register();
        ProfileRoutes.register();
        StatsRoutes.register();
    }

    public static synchronized void start() throws Exception {
        if (server != null) return;
        String password = System.getProperty("stub.storepass", "changeit");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub.p12"))) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
        factory.init(keys, password.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", StubServer::handle);
        server.start();
    }

    /** Forgets every change the app made: the data files are read again on next use. */
    public static synchronized void reset() {
        data.clear();
        VersionRoutes.deviceVersions.clear();
    }

    /** The parsed data file stubs/server/data/NAME.json, kept and changed in memory until reset(). */
    public static synchronized Object data(String name) throws Exception {
        Object value = data.get(name);
        if (value == null) {
            String text = new String(Files.readAllBytes(dataDir().resolve(name + ".json")), StandardCharsets.UTF_8);
            value = new JSONTokener(text).nextValue();
            data.put(name, value);
        }
        return value;
    }

    public static JSONObject object(String name) throws Exception {
        return (JSONObject) data(name);
    }

    static Path dataDir() {
        return Paths.get(System.getProperty("stub.data", "stubs/server/data"));
    }

    private static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply;
            String type = "application/json; charset=utf-8";
            Path file = dataDir().resolve("files").resolve(path.substring(1)).normalize();
            if ("GET".equals(exchange.getRequestMethod()) && file.startsWith(dataDir().resolve("files")) && Files.isRegularFile(file)) {
                reply = Files.readAllBytes(file);
                type = Files.probeContentType(file);
            } else {
                JSONObject body = null;
                try {
                    Object parsed = new JSONTokener(raw).nextValue();
                    if (parsed instanceof JSONObject) body = (JSONObject) parsed;
                } catch (Exception notJson) {
                    // some requests send plain text
                }
                Route route = body != null && body.has("Service_Flag") ? routes.get(body.getString("Service_Flag")) : null;
                if (route == null) route = routes.get(path.substring(path.lastIndexOf('/') + 1));
                if (route == null) {
                    send(exchange, 404, "text/plain", ("no route for " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String answer;
                synchronized (StubServer.class) {
                    answer = route.answer(body, raw);
                }
                reply = answer.getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, type == null ? "application/octet-stream" : type, reply);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                exchange.close();
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] reply) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }
}
