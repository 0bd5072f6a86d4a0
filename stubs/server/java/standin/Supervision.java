/*
 * The department jobs' shared part of the stand-in: what a supervising department (a
 * user with supervising_dept_id, roles 4 and 5) oversees — its schools, their staff and pupils,
 * and its own staff — and the helpers the category, report and school-information modules
 * compute with. The extra facts a department reads (a school's training type and code, a
 * teacher's work type, contract and training level, a pupil's ethnic group, religion and policy
 * target) are in school_profiles, teacher_profiles and pupil_profiles; the category lists they
 * point into (ethnics, work_types, ...) are rows of {id, name}. Gender 0 is male (Nam), 1 female
 * (Nữ), for pupils, teachers and staff alike, in the order the app labels them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Supervision {

    private Supervision() {
    }

    /** The department the user works in, or null for a school user. */
    static JsonObject dept(Data d, JsonObject user) {
        return user.has("supervising_dept_id") ? d.find("supervising_depts", "id", Data.text(user.get("supervising_dept_id"))) : null;
    }

    /** The schools the user's department oversees. */
    static List<JsonObject> schools(Data d, JsonObject user) {
        return user.has("supervising_dept_id") ? d.where("schools", "supervising_dept_id", Data.text(user.get("supervising_dept_id"))) : new ArrayList<>();
    }

    /** The overseen school with this id, or null. */
    static JsonObject school(Data d, JsonObject user, String schoolId) {
        for (JsonObject s : schools(d, user)) if (Data.text(s.get("school_id")).equals(schoolId)) return s;
        return null;
    }

    /** The teachers and staff of the overseen schools. */
    static List<JsonObject> teachers(Data d, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : schools(d, user)) list.addAll(d.where("teachers", "school_id", Data.text(s.get("school_id"))));
        return list;
    }

    /** The pupils of the overseen schools' classes. */
    static List<JsonObject> pupils(Data d, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : schools(d, user)) {
            for (JsonObject cls : d.where("classes", "school_id", Data.text(s.get("school_id")))) {
                list.addAll(d.where("pupils", "class_id", Data.text(cls.get("class_id"))));
            }
        }
        return list;
    }

    /** The row of a profile list for the id (an empty one when there is none). */
    static JsonObject profile(Data d, String list, String field, JsonElement id) {
        JsonObject p = d.find(list, field, Data.text(id));
        return p == null ? new JsonObject() : p;
    }

    /** The pupil's school (through its class), or null. */
    static JsonObject schoolOfPupil(Data d, JsonObject pupil) {
        JsonObject cls = d.find("classes", "class_id", Data.text(pupil.get("class_id")));
        return cls == null ? null : d.find("schools", "school_id", Data.text(cls.get("school_id")));
    }

    static boolean maleTeacher(JsonObject t) {
        return UserModule.num(t, "gender") == 0;
    }

    static boolean malePupil(JsonObject p) {
        return UserModule.num(p, "gender") == 0;
    }

    /** The name of a category row ("" when the id is unknown). */
    static String name(Data d, String list, JsonElement id) {
        JsonObject row = id == null ? null : d.find(list, "id", Data.text(id));
        return row == null ? "" : Data.text(row.get("name"));
    }

    /** The id of the category row with this name ("" when there is none). */
    static String idOf(Data d, String list, String name) {
        for (JsonElement e : d.list(list)) {
            if (Data.text(e.getAsJsonObject().get("name")).equals(name)) return Data.text(e.getAsJsonObject().get("id"));
        }
        return "";
    }

    /** The district's name. */
    static String districtName(Data d, String districtId) {
        JsonObject row = d.find("districts", "district_id", districtId);
        return row == null ? "" : Data.text(row.get("name"));
    }

    /** A filter sent by the app: absent, empty, "0" and "-1" all stand for "all". */
    static boolean set(String value) {
        return !value.isEmpty() && !value.equals("0") && !value.equals("-1");
    }

    /** Whether a filter lets the value through (an unset filter lets everything through). */
    static boolean pass(String filter, JsonElement value) {
        return !set(filter) || filter.equals(Data.text(value));
    }

    /** Whether the text holds the typed words, ignoring case and Vietnamese accents ("" matches all). */
    static boolean matches(String typed, String... texts) {
        String key = plain(typed).trim();
        if (key.isEmpty()) return true;
        for (String t : texts) if (plain(t).contains(key)) return true;
        return false;
    }

    static String plain(String s) {
        String n = Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT);
    }

    /** Whole years of age today of a yyyy-MM-dd birthday (-1 when unknown). */
    static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** One page of rows: from is 0-based, size the page's length. */
    static JsonArray page(List<JsonObject> rows, int from, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) out.add(rows.get(i));
        return out;
    }

    /** A list reply with the total count, as the search screens read it. */
    static JsonObject listReply(JsonArray items, int total) {
        JsonObject r = Call.ok(items);
        r.addProperty("total_items", total);
        return r;
    }

    /** A profile section {key: title, value: [{key, value, type}]}; pairs of label and value, rows without a value left out. */
    static JsonObject section(String title, String... rows) {
        JsonArray value = new JsonArray();
        for (int i = 0; i + 1 < rows.length; i += 2) {
            if (rows[i + 1] == null || rows[i + 1].isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.addProperty("key", rows[i]);
            row.addProperty("value", rows[i + 1]);
            row.addProperty("type", type(rows[i]));
            value.add(row);
        }
        JsonObject s = new JsonObject();
        s.addProperty("key", title);
        s.add("value", value);
        return s;
    }

    /** The kind of a profile value the screens act on: 1 an e-mail, 2 a phone number, 3 a link, 0 text. */
    private static String type(String label) {
        if (label.equals("Email")) return "1";
        if (label.startsWith("Điện thoại")) return "2";
        if (label.equals("Website")) return "3";
        return "0";
    }

    /** A profile reply: its sections and the person's name. */
    static JsonObject profileReply(String fullName, JsonObject... sections) {
        JsonArray data = new JsonArray();
        for (JsonObject s : sections) data.add(s);
        JsonObject r = Call.ok(data);
        r.addProperty("full_name", fullName);
        r.addProperty("image_url", "");
        return r;
    }
}
