package stubs;

import com.google.gson.Gson;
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's API server, which can't be reached here. It keeps radios, each with the
 * time it last changed ("updated", epoch seconds), in a JSON data file that it reads on every
 * request:
 * GET /radios/updated?since=S answers the radios changed after S and its own current timestamp;
 * POST /stats accepts a statistics body that has app_codename, app_version and device_token, and
 * refuses any other with 400; GET /stats gives back every body it has accepted.
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.ApiStub
 * -Dexec.args="PORT RADIOS_FILE" (defaults: 8090 stubs/api/radios.json).
 */
public final class ApiStub {

    private final Path radiosFile;
    private final JsonArray received = new JsonArray();

    private ApiStub(Path radiosFile) {
        this.radiosFile = radiosFile;
    }

    public static HttpServer start(int port, Path radiosFile) throws IOException {
        ApiStub stub = new ApiStub(radiosFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/radios/updated", stub::updated);
        server.createContext("/stats", stub::stats);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path radios = Paths.get(args.length > 1 ? args[1] : "stubs/api/radios.json");
        start(port, radios);
        System.out.println("API stand-in on http://127.0.0.1:" + port + "/ serving " + radios);
    }

    private void updated(HttpExchange exchange) throws IOException {
        long since = Long.parseLong(query(exchange).getOrDefault("since", "0"));
        JsonArray changed = new JsonArray();
        for (JsonElement radio : JsonParser.parseString(Files.readString(radiosFile)).getAsJsonArray()) {
            if (radio.getAsJsonObject().get("updated").getAsLong() > since) {
                changed.add(radio);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("timestamp", System.currentTimeMillis() / 1000);
        answer.add("radios", changed);
        send(exchange, 200, answer);
    }

    private synchronized void stats(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("GET")) {
            send(exchange, 200, received);
            return;
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, status("the body is no JSON object"));
            return;
        }
        for (String field : new String[]{"app_codename", "app_version", "device_token"}) {
            if (!body.has(field) || !body.get(field).isJsonPrimitive()) {
                send(exchange, 400, status("missing " + field));
                return;
            }
        }
        received.add(body);
        send(exchange, 200, status(null));
    }

    private static JsonObject status(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", message == null ? 0 : 1);
        answer.addProperty("error_message", message);
        return answer;
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    static void send(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
