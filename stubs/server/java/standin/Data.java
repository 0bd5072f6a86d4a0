/*
 * The stand-in server's data: one JSON tree, seeded from stubs/server/data.json (the school, its
 * years, semesters, classes, teachers, users, pupils, subjects and timetable) and the files in
 * stubs/server/data/ (one a job family: their lists are added to the tree), and changed in memory by
 * the saves the app sends. The folder can be moved with the system property smas.standin.data.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

public final class Data {

    public final JsonObject root;
    private final Map<String, JsonObject> sessions = new HashMap<>();

    private Data(JsonObject root) {
        this.root = root;
    }

    static Data load() throws IOException {
        Path dir = Paths.get(System.getProperty("smas.standin.data", "stubs/server"));
        JsonObject root = read(dir.resolve("data.json"));
        if (Files.isDirectory(dir.resolve("data"))) {
            try (Stream<Path> parts = Files.list(dir.resolve("data")).sorted()) {
                for (Path part : (Iterable<Path>) parts::iterator) {
                    for (Map.Entry<String, JsonElement> e : read(part).entrySet()) {
                        if (root.has(e.getKey()) && e.getValue().isJsonArray()) {
                            root.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                        } else {
                            root.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
        }
        return new Data(root);
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The named top-level list (made empty when the seed has none). */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** The rows of a list whose field equals the value (compared as text). */
    public List<JsonObject> where(String list, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && text(o.get(field)).equals(String.valueOf(value))) rows.add(o);
        }
        return rows;
    }

    /** The first row of a list whose field equals the value, or null. */
    public JsonObject find(String list, String field, Object value) {
        List<JsonObject> rows = where(list, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The next free number for a list's id field. */
    public int nextId(String list, String field) {
        int max = 0;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) max = Math.max(max, o.get(field).getAsInt());
        }
        return max + 1;
    }

    String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    void endSession(String userId) {
        sessions.values().removeIf(u -> text(u.get("user_id")).equals(userId));
    }

    JsonObject userByToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
