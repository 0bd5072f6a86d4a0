/*
 * One request to the stand-in server: path and query parameters, the JSON body, the signed-in
 * user; and the reply helpers every module uses.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class Call {

    public final Data data;
    public final Map<String, String> params;
    public final JsonObject body;
    /** The signed-in user (a row of "users"), or null on an open route. */
    public final JsonObject user;

    Call(Data data, Map<String, String> params, JsonObject body, JsonObject user) {
        this.data = data;
        this.params = params;
        this.body = body;
        this.user = user;
    }

    /** A path or query parameter, else a body field, as text ("" when absent). */
    public String p(String name) {
        if (params.containsKey(name)) return params.get(name);
        return body.has(name) ? Data.text(body.get(name)) : "";
    }

    public int num(String name) {
        String v = p(name);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    public static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error_code", code);
        o.addProperty("error_message", message);
        return o;
    }
}
