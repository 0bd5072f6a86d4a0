/*
 * The stand-in server's data: one JSON tree, seeded from stubs/server/data.json (or the file named
 * by the system property smas.standin.data) and changed in memory by the saves the app sends.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Data {

    public final JsonObject root;
    private final Map<String, JsonObject> sessions = new HashMap<>();

    private Data(JsonObject root) {
        this.root = root;
    }

    static Data load() throws IOException {
        String file = System.getProperty("smas.standin.data", "stubs/server/data.json");
        return new Data(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
                .getAsJsonObject());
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
