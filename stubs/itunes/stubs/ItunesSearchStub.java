package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the iTunes Search service, which can't be reached here. GET /search searches its
 * catalogue, a JSON file of tracks (trackId, country, trackName, artistName, artworkUrl60,
 * previewUrl), for tracks of the given country whose name or artist holds the term, and answers
 * at most limit of them as {"resultCount": n, "results": [...]}. Only media=music with
 * entity=musicTrack finds anything, since the catalogue holds nothing else.
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.ItunesSearchStub
 * -Dexec.args="PORT CATALOGUE_FILE" (defaults: 8091 stubs/itunes/catalogue.json).
 */
public final class ItunesSearchStub {

    private final Path catalogue;

    private ItunesSearchStub(Path catalogue) {
        this.catalogue = catalogue;
    }

    public static HttpServer start(int port, Path catalogue) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/search", new ItunesSearchStub(catalogue)::search);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        Path catalogue = Paths.get(args.length > 1 ? args[1] : "stubs/itunes/catalogue.json");
        start(port, catalogue);
        System.out.println("iTunes Search stand-in on http://127.0.0.1:" + port + "/ serving " + catalogue);
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiStub.query(exchange);
        String term = query.getOrDefault("term", "").toLowerCase(Locale.ROOT);
        String country = query.getOrDefault("country", "us");
        int limit = Integer.parseInt(query.getOrDefault("limit", "50"));
        boolean musicTracks = query.getOrDefault("media", "all").equals("music")
                && query.getOrDefault("entity", "musicTrack").equals("musicTrack");
        JsonArray results = new JsonArray();
        for (JsonElement element : JsonParser.parseString(Files.readString(catalogue)).getAsJsonArray()) {
            JsonObject track = element.getAsJsonObject().deepCopy();
            if (!musicTracks || results.size() >= limit || term.isEmpty()
                    || !country.equalsIgnoreCase(track.remove("country").getAsString())) {
                continue;
            }
            if (text(track, "trackName").contains(term) || text(track, "artistName").contains(term)) {
                results.add(track);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCount", results.size());
        answer.add("results", results);
        ApiStub.send(exchange, 200, answer);
    }

    private static String text(JsonObject track, String key) {
        return track.has(key) ? track.get(key).getAsString().toLowerCase(Locale.ROOT) : "";
    }
}
