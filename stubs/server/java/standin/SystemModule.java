/*
 * systemmodule: version check and the school's lists, computed from the stand-in's data.
 */
package standin;

import com.google.gson.JsonObject;

final class SystemModule {

    private SystemModule() {
    }

    static void register(StandInServer s) {
        Data d = s.data;
        // is_upgraded tells the app that a newer version than current_version is out.
        s.open("POST", "systemmodule/checkversion", c -> {
            JsonObject v = d.root.getAsJsonObject("version").deepCopy();
            String current = c.p("current_version");
            v.addProperty("is_upgraded", !current.isEmpty() && compare(Data.text(v.get("version_name")), current) > 0);
            return Call.ok(v);
        });
    }

    /** Compares dotted version names number by number. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
