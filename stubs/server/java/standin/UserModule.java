/*
 * usermodule: sign-in, sign-out and the user's own data, computed from the stand-in's data.
 */
package standin;

import com.google.gson.JsonObject;

final class UserModule {

    private UserModule() {
    }

    static void register(StandInServer s) {
        Data d = s.data;
        // A wrong password is refused and counted; the count resets on a good sign-in.
        s.open("POST", "usermodule/authenticate", c -> {
            JsonObject user = d.find("users", "username", c.p("username"));
            int max = d.root.get("max_failed_password_count").getAsInt();
            if (user == null) return Call.fail("USER_NOT_FOUND", "Tài khoản không tồn tại");
            if (!Data.text(user.get("password")).equals(c.p("password"))) {
                int failed = user.has("failed_count") ? user.get("failed_count").getAsInt() + 1 : 1;
                user.addProperty("failed_count", failed);
                JsonObject r = Call.fail("WRONG_PASSWORD", "Mật khẩu không đúng");
                r.addProperty("failed_password_attemp_count", failed);
                r.addProperty("max_failed_password_attemp_count", max);
                return r;
            }
            user.addProperty("failed_count", 0);
            user.addProperty("device_code", c.p("device_code"));
            JsonObject r = Call.ok();
            r.addProperty("token", d.newSession(user));
            r.addProperty("user_id", Data.text(user.get("user_id")));
            r.addProperty("user_role_id", user.get("role_id").getAsLong());
            r.addProperty("token_read_mark", "read-" + Data.text(user.get("user_id")));
            r.addProperty("failed_password_attemp_count", 0);
            r.addProperty("max_failed_password_attemp_count", max);
            return r;
        });
        s.post("usermodule/logout", c -> {
            d.endSession(c.p("user_id"));
            return Call.ok();
        });
    }
}
