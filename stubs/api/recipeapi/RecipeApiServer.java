/*
 * Stand-in for the recipe web API (https://api.jisuapi.com/recipe/...) that the app calls and that
 * can't be reached here. On 127.0.0.1 it serves POST /recipe/byclass (classid), /recipe/search
 * (keyword in the name) and /recipe/detail (id) from recipes.json beside this file, paging by start
 * and num. Answers: status 0 with a result, or status 205 (没有信息) when there is nothing (more).
 * Run: java recipeapi.RecipeApiServer PORT, from the project's root; the app reaches it when the
 * system property cookbook.api is http://127.0.0.1:PORT.
 */
package recipeapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class RecipeApiServer {
    private final HttpServer server;
    private final JsonArray recipes;

    private RecipeApiServer(int port) throws IOException {
        recipes = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/api/recipeapi/recipes.json")), StandardCharsets.UTF_8)).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/recipe/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in on port (0: any free port).
     */
    public static RecipeApiServer start(int port) throws IOException {
        return new RecipeApiServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        JsonElement result = null;
        if (path.equals("/recipe/detail")) {
            for (JsonElement recipe : recipes) {
                if (recipe.getAsJsonObject().get("id").getAsString().equals(form.get("id"))) {
                    result = recipe;
                }
            }
        } else {
            JsonArray matches = new JsonArray();
            for (JsonElement recipe : recipes) {
                JsonObject r = recipe.getAsJsonObject();
                if (path.equals("/recipe/byclass") ? r.get("classid").getAsString().equals(form.get("classid"))
                        : path.equals("/recipe/search") && r.get("name").getAsString().contains(form.getOrDefault("keyword", ""))) {
                    matches.add(r);
                }
            }
            int start = Integer.parseInt(form.getOrDefault("start", "0"));
            int end = Math.min(matches.size(), start + Integer.parseInt(form.getOrDefault("num", "10")));
            if (start >= 0 && start < end) {
                JsonArray page = new JsonArray();
                for (int i = start; i < end; i++) {
                    page.add(matches.get(i));
                }
                JsonObject list = new JsonObject();
                list.add("list", page);
                result = list;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", result == null ? 205 : 0);
        answer.addProperty("msg", result == null ? "没有信息" : "ok");
        if (result != null) {
            answer.add("result", result);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("recipe API stand-in at " + start(Integer.parseInt(args[0])).url());
    }
}
