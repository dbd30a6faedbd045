// Stand-in for the in-house analytics server (com.zendeno.android.analytics), not the real one:
// POST /install assigns a user id (the same one again for an install id it has seen),
// POST /subscribe and POST /inapp acknowledge purchases. The paths are this stub's choice (the
// app's AnalyticsApi is missing). Every request body it accepted is kept, per endpoint, for tests.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AnalyticsServer {
    /** Required keys of each endpoint's body (wire names, as the app's request adapters write them). */
    private static final Map<String, List<String>> REQUIRED = Map.of(
            "install", List.of("userId", "appVersion", "sdkVersion", "osVersion", "limitAdTracking"),
            "subscribe", List.of("adid", "userId", "productId"),
            "inapp", List.of("userId", "adid", "productId", "purchaseId", "paymentDetails"));

    private final Map<String, List<Map<String, Object>>> received = new HashMap<>();
    private final Map<String, String> users = new HashMap<>(); // install id -> assigned user id
    private final HttpServer http;

    public AnalyticsServer() throws IOException {
        http = StubServers.serve(this::handle);
    }

    public String url() {
        return StubServers.url(http);
    }

    public void stop() {
        http.stop(0);
    }

    /** The bodies accepted so far on an endpoint ("install", "subscribe" or "inapp"), oldest first. */
    public synchronized List<Map<String, Object>> received(String endpoint) {
        return new ArrayList<>(received.getOrDefault(endpoint, List.of()));
    }

    /** The user id assigned to an install id, or null. */
    public synchronized String userIdFor(String installId) {
        return users.get(installId);
    }

    public synchronized void clear() {
        received.clear();
        users.clear();
    }

    private synchronized void handle(HttpExchange ex) {
        String endpoint = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if (!ex.getRequestMethod().equals("POST") || !REQUIRED.containsKey(endpoint)) {
            StubServers.error(ex, 404, "no such endpoint");
            return;
        }
        Map<String, Object> body = StubServers.body(ex);
        List<String> missing = body == null ? REQUIRED.get(endpoint)
                : REQUIRED.get(endpoint).stream().filter(k -> body.get(k) == null).toList();
        if (!missing.isEmpty()) {
            StubServers.error(ex, 400, "missing " + missing);
            return;
        }
        received.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(body);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (endpoint.equals("install")) {
            answer.put("uuid", users.computeIfAbsent((String) body.get("userId"), k -> UUID.randomUUID().toString()));
            answer.put("network", "Organic"); // no ad attribution here: the campaign fields stay null
            answer.put("attributed", false);
        } else {
            answer.put("isActive", endpoint.equals("inapp") || body.get("purchaseId") != null);
            answer.put("environment", "Sandbox");
        }
        StubServers.send(ex, 200, answer);
    }
}
