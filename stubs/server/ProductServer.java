// Stand-in for the app's product server (ScannerApi), not the real one: product search, the
// allergen and tag lists, scan by barcode with matches against the user's tags and allergens, and
// recipe search / top recipes with filters, all computed from the JSON files in stubs/data/.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class ProductServer {
    private static final Pattern SCAN = Pattern.compile("/rest/v1/product/scan/([^/]+)");

    private final List<Map<String, Object>> tags = StubServers.loadList("tags.json");
    private final List<Map<String, Object>> allergens = StubServers.loadList("allergens.json");
    private final List<Map<String, Object>> recipes = StubServers.loadList("recipes.json");
    private final Map<String, Map<String, Object>> countries = byKey(StubServers.loadList("countries.json"), "code");
    private final Map<String, Object> categories = new HashMap<>();
    private final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    private final HttpServer http;

    public ProductServer() throws IOException {
        for (Map<String, Object> item : concat(tags, allergens)) {
            for (Object c : (List<?>) item.get("categories")) categories.put((String) ((Map<?, ?>) c).get("name"), c);
        }
        for (Map<String, Object> raw : StubServers.loadList("products.json")) {
            products.put((String) raw.get("barcode"), expand(raw));
        }
        http = StubServers.serve(this::handle);
    }

    public String url() {
        return StubServers.url(http);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Matcher scan = SCAN.matcher(path);
        if (method.equals("GET") && path.equals("/rest/v1/product/search")) {
            StubServers.send(ex, 200, Map.of("foods", search(StubServers.query(ex, "query"))));
        } else if (method.equals("GET") && path.equals("/rest/v1/product/allergens")) {
            StubServers.send(ex, 200, allergens);
        } else if (method.equals("GET") && path.equals("/rest/v1/product/tags")) {
            StubServers.send(ex, 200, tags);
        } else if (method.equals("POST") && scan.matches()) {
            scan(ex, scan.group(1));
        } else if (method.equals("POST") && path.equals("/rest/v0/recipe/search")) {
            recipes(ex, false);
        } else if (method.equals("POST") && path.equals("/rest/v0/recipe/top")) {
            recipes(ex, true);
        } else {
            StubServers.error(ex, 404, "no such endpoint: " + method + " " + path);
        }
    }

    /** Products whose name, brand, subcategory or barcode hold every word of the query. */
    private List<Map<String, Object>> search(String query) {
        String[] words = query == null ? new String[0] : lower(query).trim().split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) return List.of();
        return products.values().stream().filter(p -> {
            String text = lower(p.get("name") + " " + ((Map<?, ?>) p.get("brand")).get("name") + " "
                    + ((Map<?, ?>) p.get("subcategory")).get("name") + " " + p.get("barcode"));
            for (String w : words) if (!text.contains(w)) return false;
            return true;
        }).map(this::wire).toList();
    }

    /** The product with the tags it shares with the request's tags and the allergens the user avoids. */
    private void scan(HttpExchange ex, String barcode) {
        Map<String, Object> body = StubServers.body(ex);
        if (body == null || !(body.get("tags") instanceof List<?> wanted) || !(body.get("allergens") instanceof List<?> avoided)) {
            StubServers.error(ex, 400, "body must be {\"tags\": [...], \"allergens\": [...]}");
            return;
        }
        Map<String, Object> product = products.get(barcode);
        if (product == null) {
            StubServers.error(ex, 404, "unknown barcode " + barcode);
            return;
        }
        Map<String, Object> matches = new LinkedHashMap<>();
        matches.put("tags", picked(product.get("tags"), wanted));
        matches.put("allergens", picked(product.get("allergens"), avoided));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("product", wire(product));
        answer.put("matches", matches);
        answer.put("isSupportAggressor", product.get("isSupportAggressor"));
        StubServers.send(ex, 200, answer);
    }

    /** Items (tags or allergens) whose uuid or name, ignoring case, is among the requested ones. */
    private static List<Object> picked(Object items, List<?> requested) {
        Set<String> keys = requested.stream().map(r -> lower(String.valueOf(r))).collect(Collectors.toSet());
        return ((List<?>) items).stream().filter(i -> {
            Map<?, ?> m = (Map<?, ?>) i;
            return keys.contains(lower((String) m.get("uuid"))) || keys.contains(lower((String) m.get("name")));
        }).collect(Collectors.toList());
    }

    private void recipes(HttpExchange ex, boolean top) {
        Map<String, Object> f = StubServers.body(ex);
        if (f == null) {
            StubServers.error(ex, 400, "body must be a JSON object");
            return;
        }
        int limit = Math.max(0, intOr(f.get("limit"), 20)), offset = Math.max(0, intOr(f.get("offset"), 0));
        List<Map<String, Object>> found = new ArrayList<>(recipes.stream().filter(r -> accepts(f, r)).toList());
        if (top) {
            found.sort(Comparator.comparingDouble((Map<String, Object> r) -> num(r.get("rating")))
                    .thenComparingDouble(r -> num(r.get("rating_count"))).reversed());
        }
        List<Object> page = found.stream().skip(offset).limit(limit).map(ProductServer::recipeWire).collect(Collectors.toList());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("count", found.size());
        answer.put("limit", limit);
        answer.put("offset", offset);
        answer.put("recipes", page);
        StubServers.send(ex, 200, answer);
    }

    /**
     * Every given filter must hold: title (substring), rating (at least), courses and diets (any
     * one of them), ingredients (each a substring of one of the recipe's), caloriesRange (kcal),
     * timeRange (seconds, like the recipe's time) and ratingRange, ranges inclusive.
     */
    private static boolean accepts(Map<String, Object> f, Map<String, Object> r) {
        if (f.get("title") instanceof String t && !lower((String) r.get("title")).contains(lower(t))) return false;
        if (f.get("rating") instanceof Number n && num(r.get("rating")) < n.doubleValue()) return false;
        if (!anyOf(f.get("courses"), r.get("courses")) || !anyOf(f.get("diets"), r.get("diets"))) return false;
        if (f.get("ingredients") instanceof List<?> wanted) {
            for (Object w : wanted) {
                if (((List<?>) r.get("ingredients")).stream().noneMatch(i -> lower((String) i).contains(lower(String.valueOf(w))))) return false;
            }
        }
        Map<?, ?> nutrition = (Map<?, ?>) r.get("nutrition");
        return within(f.get("caloriesRange"), num(nutrition.get("kcal")))
                && within(f.get("timeRange"), num(r.get("time")))
                && within(f.get("ratingRange"), num(r.get("rating")));
    }

    private static boolean anyOf(Object wanted, Object have) {
        if (!(wanted instanceof List<?> w) || w.isEmpty()) return true;
        Set<String> set = w.stream().map(x -> lower(String.valueOf(x))).collect(Collectors.toSet());
        return ((List<?>) have).stream().anyMatch(h -> set.contains(lower((String) h)));
    }

    private static boolean within(Object range, double value) {
        if (!(range instanceof Map<?, ?> m)) return true;
        return value >= num(m.get("min")) && value <= num(m.get("max"));
    }

    /** A recipe as the wire has it: names and steps wrapped in {"name"} / {"description"}. */
    private static Map<String, Object> recipeWire(Map<String, Object> r) {
        Map<String, Object> out = new LinkedHashMap<>(r);
        for (String key : List.of("ingredients", "courses", "diets")) out.put(key, wrap(r.get(key), "name"));
        out.put("methods", wrap(r.get("methods"), "description"));
        return out;
    }

    private static List<Object> wrap(Object list, String key) {
        return ((List<?>) list).stream().map(v -> (Object) Map.of(key, v)).toList();
    }

    /** Resolves a data-file product's references (tag, allergen, category names; country codes). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> expand(Map<String, Object> raw) {
        Map<String, Object> p = new LinkedHashMap<>(raw);
        p.put("category", ref(categories, raw.get("category")));
        Map<String, Object> sub = new LinkedHashMap<>((Map<String, Object>) raw.get("subcategory"));
        sub.put("category", p.get("category"));
        p.put("subcategory", sub);
        p.put("originCountry", ref(countries, raw.get("originCountry")));
        p.put("targetCountries", ((List<?>) raw.get("targetCountries")).stream().map(c -> ref(countries, c)).toList());
        p.put("tags", ((List<?>) raw.get("tags")).stream().map(n -> ref(byKey(tags, "name"), n)).toList());
        p.put("allergens", ((List<?>) raw.get("allergens")).stream().map(n -> ref(byKey(allergens, "name"), n)).toList());
        Map<String, Object> brand = new LinkedHashMap<>((Map<String, Object>) raw.get("brand"));
        brand.put("country", ref(countries, brand.get("country")));
        p.put("brand", brand);
        return p;
    }

    /** The product as sent: without the server-side isSupportAggressor flag. */
    private Map<String, Object> wire(Map<String, Object> p) {
        Map<String, Object> out = new LinkedHashMap<>(p);
        out.remove("isSupportAggressor");
        return out;
    }

    private static Object ref(Map<String, ?> table, Object key) {
        Object value = table.get(key);
        if (value == null) throw new IllegalStateException("stub data: unknown reference " + key);
        return value;
    }

    private static Map<String, Map<String, Object>> byKey(List<Map<String, Object>> list, String key) {
        Map<String, Map<String, Object>> map = new HashMap<>();
        for (Map<String, Object> item : list) map.put((String) item.get(key), item);
        return map;
    }

    private static List<Map<String, Object>> concat(List<Map<String, Object>> a, List<Map<String, Object>> b) {
        List<Map<String, Object>> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    private static double num(Object o) {
        if (o instanceof Number n) return n.doubleValue();
        try {
            return Double.parseDouble(String.valueOf(o).replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int intOr(Object o, int fallback) {
        return o instanceof Number n ? n.intValue() : fallback;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
