// Stand-in servers for tests and manual runs, not the real ones: starts the stub product,
// assistant and analytics servers on 127.0.0.1 (ephemeral ports) and holds the small JSON/HTTP
// helpers they share. Data files are read from <stubs.dir>/data/ (system property "stubs.dir",
// default "stubs", relative to the working directory), else from the class path at /data/.
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

public final class StubServers {
    /** Base URLs of the running servers, each like "http://127.0.0.1:PORT/". */
    public record Urls(String product, String assistant, String analytics) {}

    private static ProductServer product;
    private static AssistantServer assistant;
    private static AnalyticsServer analytics;

    private StubServers() {}

    /** Starts the three servers (once; later calls return the running ones' URLs). */
    public static synchronized Urls start() throws IOException {
        if (product == null) {
            product = new ProductServer();
            assistant = new AssistantServer();
            analytics = new AnalyticsServer();
        }
        return new Urls(product.url(), assistant.url(), analytics.url());
    }

    public static synchronized void stop() {
        if (product != null) {
            product.stop();
            assistant.stop();
            analytics.stop();
            product = null;
            assistant = null;
            analytics = null;
        }
    }

    /** The running analytics server (what it received), or null when stopped. */
    public static synchronized AnalyticsServer analytics() {
        return analytics;
    }

    public static void main(String[] args) throws IOException {
        Urls urls = start();
        System.out.println("product   " + urls.product());
        System.out.println("assistant " + urls.assistant());
        System.out.println("analytics " + urls.analytics());
    }

    // ---- shared helpers

    /** Generic JSON: objects are Maps, arrays Lists, numbers Doubles (whole ones written without ".0"). */
    static final JsonAdapter<Object> JSON = new Moshi.Builder()
            .add(Double.class, new JsonAdapter<Double>() {
                @Override public Double fromJson(JsonReader reader) throws IOException {
                    return reader.nextDouble();
                }

                @Override public void toJson(JsonWriter writer, Double d) throws IOException {
                    if (d != null && d == Math.rint(d) && Math.abs(d) < 1e15) writer.value(d.longValue());
                    else writer.value(d);
                }
            })
            .build().adapter(Object.class);

    static Object load(String file) throws IOException {
        Path path = Path.of(System.getProperty("stubs.dir", "stubs"), "data", file);
        if (Files.exists(path)) return JSON.fromJson(Files.readString(path));
        try (InputStream in = StubServers.class.getResourceAsStream("/data/" + file)) {
            if (in == null) throw new IOException("stub data not found: " + path.toAbsolutePath() + " (set -Dstubs.dir)");
            return JSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> loadList(String file) throws IOException {
        return (List<Map<String, Object>>) load(file);
    }

    /** An HTTP server on 127.0.0.1, any free port; a handler's exception answers 500. */
    static HttpServer serve(HttpHandler handler) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, Map.of("error", String.valueOf(e)));
            } finally {
                exchange.close();
            }
        });
        http.start();
        return http;
    }

    static String url(HttpServer http) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The request body as a JSON object, or null when it is not one. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> body(HttpExchange exchange) {
        try {
            Object json = JSON.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            return json instanceof Map ? (Map<String, Object>) json : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static String query(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) {
                return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            }
        }
        return null;
    }

    static void send(HttpExchange exchange, int status, Object json) {
        try {
            byte[] bytes = JSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (IOException ignored) {
            // the client went away or the response was already started
        }
    }

    static void error(HttpExchange exchange, int status, String message) {
        send(exchange, status, Map.of("error", message));
    }
}
