// Stand-in for the app's assistant server (RecipeGenerationApi), not the real one: composes a
// recipe (title, ingredient list, steps, nutrition per serving) from the ingredients it is sent,
// by rules over the ingredient table in stubs/data/ingredients.json. No AI, no canned answers.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public final class AssistantServer {
    private static final int SERVINGS = 2;
    private final List<Map<String, Object>> table = StubServers.loadList("ingredients.json");
    private final HttpServer http;

    /** One requested ingredient: as typed, and its table row (null when unknown). */
    private record Item(String text, Map<String, Object> row) {
        /** The text without a leading amount ("2 tbsp honey" -> "honey"). */
        String label() {
            return text.replaceFirst("^[\\d.,/]+\\s*(g|kg|ml|l|tbsp|tsp|cups?|cans?|pieces?|of)?\\s+", "");
        }

        String group() {
            return row == null ? "other" : (String) row.get("group");
        }

        String name() {
            return row == null ? text : (String) row.get("name");
        }
    }

    public AssistantServer() throws IOException {
        http = StubServers.serve(this::handle);
    }

    public String url() {
        return StubServers.url(http);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) {
        if (!ex.getRequestMethod().equals("POST") || !ex.getRequestURI().getPath().equals("/openai/generate-recipe")) {
            StubServers.error(ex, 404, "no such endpoint");
            return;
        }
        Map<String, Object> body = StubServers.body(ex);
        List<Item> items = body != null && body.get("ingridients") instanceof String s ? parse(s) : List.of();
        if (items.isEmpty()) {
            StubServers.error(ex, 400, "body must be {\"ingridients\": \"tomato, pasta, ...\"}");
            return;
        }
        StubServers.send(ex, 200, compose(items));
    }

    /** Splits "chicken, rice and 2 tomatoes" into items and looks each up (longest name wins). */
    private List<Item> parse(String text) {
        Map<String, Item> items = new LinkedHashMap<>();
        for (String part : text.toLowerCase(Locale.ROOT).split("[,;\\n+&]|\\band\\b|\\bwith\\b")) {
            String t = part.trim().replaceAll("\\s+", " ");
            if (t.isEmpty()) continue;
            Map<String, Object> best = null;
            int bestLength = 0;
            for (Map<String, Object> row : table) {
                List<Object> names = new ArrayList<>((List<?>) row.get("aliases"));
                names.add(row.get("name"));
                for (Object n : names) {
                    String name = (String) n;
                    if (name.length() > bestLength && Pattern.compile("\\b" + Pattern.quote(name) + "(s|es)?\\b").matcher(t).find()) {
                        best = row;
                        bestLength = name.length();
                    }
                }
            }
            items.putIfAbsent(t, new Item(t, best));
        }
        return new ArrayList<>(items.values());
    }

    private Map<String, Object> compose(List<Item> items) {
        Set<String> groups = new LinkedHashSet<>();
        items.forEach(i -> groups.add(i.group()));
        boolean pasta = groups.contains("pasta"), grain = groups.contains("grain"), potato = groups.contains("potato");
        boolean savoury = groups.contains("protein") || groups.contains("egg") || groups.contains("vegetable")
                || groups.contains("legume") || groups.contains("bread") || groups.contains("cheese")
                || pasta || grain || potato || groups.contains("other");
        String dish = pasta ? "Pasta" : grain ? "Bowl" : !savoury ? "Parfait" : potato ? "Traybake"
                : groups.contains("egg") && !groups.contains("protein") ? "Omelette"
                : groups.contains("legume") ? "Stew" : groups.contains("protein") ? "Stir-Fry" : "Skillet";

        String named = dish.equals("Pasta") ? "pasta" : dish.equals("Omelette") ? "egg" : "";
        List<Item> ordered = new ArrayList<>(items.stream().filter(i -> !i.group().equals(named)).toList());
        ordered.sort((a, b) -> rank(a.group()) - rank(b.group()));
        String dishName = grain ? title(items.stream().filter(i -> i.group().equals("grain")).findFirst().get().name()) + " Bowl" : dish;
        String title = ordered.isEmpty() ? "Simple " + dishName : title(ordered.get(0).name())
                + (ordered.size() > 1 ? " and " + title(ordered.get(1).name()) : "") + " " + dishName;

        List<Item> all = new ArrayList<>(items);
        if (savoury && items.stream().noneMatch(i -> i.group().equals("fat"))) all.add(new Item("olive oil", row("olive oil")));
        List<String> lines = new ArrayList<>();
        for (Item i : all) {
            lines.add(i.text().matches("^\\d.*") || i.row() == null ? i.text() : ((Number) i.row().get("grams")).intValue() + " g " + i.text());
        }
        if (savoury) lines.add("Salt and black pepper to taste");

        List<String> steps = dish.equals("Parfait") ? parfaitSteps(items) : savourySteps(items, dish);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", UUID.randomUUID().toString());
        answer.put("recipe", title);
        answer.put("ingredients", lines);
        answer.put("instructions", steps);
        answer.put("nutritions", nutrition(all));
        return answer;
    }

    private List<String> parfaitSteps(List<Item> items) {
        List<String> steps = new ArrayList<>();
        String fruit = names(items, "fruit");
        if (!fruit.isEmpty()) steps.add("Wash the " + fruit + " and cut into bite-sized pieces.");
        String layers = names(items, "dairy", "cereal", "fruit");
        if (!layers.isEmpty()) steps.add("Layer the " + layers + " in two glasses.");
        String top = names(items, "nut", "sweet", "herb", "fat", "cheese");
        if (!top.isEmpty()) steps.add("Top with the " + top + ".");
        steps.add("Chill for 10 minutes before serving.");
        return steps;
    }

    private List<String> savourySteps(List<Item> items, String dish) {
        List<String> steps = new ArrayList<>();
        String starch = names(items, "pasta", "grain"), protein = names(items, "protein"), eggs = names(items, "egg");
        String veg = names(items, "vegetable", "other"), legumes = names(items, "legume"), dairy = names(items, "dairy");
        String potatoes = names(items, "potato"), herbs = names(items, "herb"), cheese = names(items, "cheese");
        String fruit = names(items, "fruit"), nuts = names(items, "nut"), bread = names(items, "bread");
        if (!veg.isEmpty() || !potatoes.isEmpty()) steps.add("Wash and chop the " + join(potatoes, veg) + " into bite-sized pieces.");
        if (!starch.isEmpty()) steps.add("Cook the " + starch + " in salted boiling water until tender, then drain.");
        if (dish.equals("Traybake")) {
            steps.add("Heat the oven to 200°C. Toss the " + join(potatoes, veg) + " with the oil, salt and pepper and roast for 25 minutes.");
            if (!protein.isEmpty()) steps.add("Add the " + protein + " to the tray and roast for 15-20 minutes more, until cooked through.");
        } else if (dish.equals("Omelette")) {
            if (!veg.isEmpty()) steps.add("Cook the " + veg + " in the oil for 5 minutes.");
            steps.add("Whisk the eggs with a pinch of salt, pour into the pan and cook gently until just set.");
        } else {
            if (!protein.isEmpty()) steps.add("Heat the oil in a large pan and cook the " + protein + " for 6-8 minutes until browned and cooked through.");
            if (!eggs.isEmpty()) steps.add("Scramble the eggs in the pan, then set aside.");
            if (!veg.isEmpty()) steps.add("Add the " + veg + " and cook for 5 minutes, stirring often.");
        }
        if (!legumes.isEmpty()) steps.add(dish.equals("Stew")
                ? "Add the " + legumes + " with 300 ml water or stock and simmer for 15 minutes."
                : "Stir in the " + legumes + " and heat through.");
        if (!dairy.isEmpty()) steps.add("Stir in the " + dairy + " and simmer for 2 minutes.");
        if (dish.equals("Pasta")) steps.add("Toss the pasta with the sauce" + (eggs.isEmpty() ? "." : " and the eggs."));
        if (dish.equals("Bowl")) steps.add("Spoon the " + starch + " into bowls and top with the rest.");
        steps.add("Season with " + (herbs.isEmpty() ? "" : "the " + herbs + ", ") + "salt and pepper.");
        if (!cheese.isEmpty()) steps.add("Finish with the " + cheese + ".");
        if (!fruit.isEmpty() || !nuts.isEmpty()) steps.add("Add the " + join(fruit, nuts) + " just before serving.");
        steps.add("Serve hot" + (bread.isEmpty() ? "." : " with the " + bread + "."));
        return steps;
    }

    /** Per serving, from each known ingredient's grams and values per 100 g. */
    private static Map<String, Object> nutrition(List<Item> items) {
        String[][] keys = {{"calories", "kcal", " kcal"}, {"protein", "protein", " g"}, {"total_fat", "fat", " g"},
                {"carbohydrates", "carbs", " g"}, {"sugar", "sugars", " g"}, {"fiber", "fibre", " g"}, {"salt", "salt", " g"}};
        Map<String, Object> out = new LinkedHashMap<>();
        for (String[] k : keys) {
            double total = 0;
            for (Item i : items) {
                if (i.row() == null) continue;
                total += ((Number) i.row().get("grams")).doubleValue() / 100
                        * ((Number) ((Map<?, ?>) i.row().get("per100g")).get(k[1])).doubleValue();
            }
            double perServing = total / SERVINGS;
            out.put(k[0], (k[0].equals("salt") ? String.format(Locale.ROOT, "%.1f", perServing) : Math.round(perServing)) + k[2]);
        }
        return out;
    }

    private Map<String, Object> row(String name) {
        return table.stream().filter(r -> r.get("name").equals(name)).findFirst().orElse(null);
    }

    private static String names(List<Item> items, String... groups) {
        List<String> out = new ArrayList<>();
        for (Item i : items) if (List.of(groups).contains(i.group())) out.add(i.label());
        return out.size() < 2 ? String.join("", out)
                : String.join(", ", out.subList(0, out.size() - 1)) + " and " + out.get(out.size() - 1);
    }

    private static String join(String a, String b) {
        return a.isEmpty() ? b : b.isEmpty() ? a : a + " and " + b;
    }

    /** Main ingredients first in the title: protein, legume, egg, vegetable, then the rest. */
    private static int rank(String group) {
        int i = List.of("protein", "legume", "egg", "vegetable", "fruit", "cheese", "other").indexOf(group);
        return i < 0 ? 99 : i;
    }

    private static String title(String s) {
        StringBuilder b = new StringBuilder();
        for (String w : s.split(" ")) b.append(b.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return b.toString();
    }
}
