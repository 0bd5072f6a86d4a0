/*
 * reportmodule/...: the department's statistics, computed from the stand-in's data and
 * narrowed by the criteria the app sends. Schools are counted by district; staff and pupils by
 * school, men and women (boys and girls) apart. The summary gives the number of schools,
 * districts, men and women; each bar a name, its quantities and their share of the whole in
 * percent. The seed's rows describe the current school year: another year has none.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ReportModule {

    private ReportModule() {
    }

    static void register(StandInServer s) {
        Data d = s.data;
        // Schools: applied_level_id (the school level), district_id, training_type_id.
        s.post("reportmodule/getschoolreport", c -> {
            if (Supervision.dept(d, c.user) == null) return noPermission();
            List<JsonObject> schools = schools(d, c);
            Map<String, int[]> byDistrict = new LinkedHashMap<>();
            for (JsonObject school : schools) {
                byDistrict.computeIfAbsent(Supervision.districtName(d, Data.text(school.get("district_id"))), k -> new int[1])[0]++;
            }
            JsonArray bars = new JsonArray();
            for (Map.Entry<String, int[]> e : byDistrict.entrySet()) {
                bars.add(bar(e.getKey(), schools.size(), new String[]{"Số trường"}, e.getValue()));
            }
            return reply(d, c, schools, 0, 0, bars);
        });
        // Staff: district_id, training_level_id, work_group_type_id, work_type_id,
        // contract_type_id, age_from and age_to (years, both ends counted).
        s.post("reportmodule/getemployeereport", c -> {
            if (Supervision.dept(d, c.user) == null) return noPermission();
            List<JsonObject> schools = schools(d, c);
            List<JsonObject> staff = new ArrayList<>();
            for (JsonObject school : schools) {
                for (JsonObject t : d.where("teachers", "school_id", Data.text(school.get("school_id")))) {
                    JsonObject p = Supervision.profile(d, "teacher_profiles", "teacher_id", t.get("teacher_id"));
                    JsonObject work = d.find("work_types", "id", Data.text(p.get("work_type_id")));
                    int age = Supervision.age(Data.text(p.get("birthday")));
                    if (!Supervision.pass(c.p("training_level_id"), p.get("training_level_id"))
                            || !Supervision.pass(c.p("work_group_type_id"), work == null ? null : work.get("work_group_type_id"))
                            || !Supervision.pass(c.p("work_type_id"), p.get("work_type_id"))
                            || !Supervision.pass(c.p("contract_type_id"), p.get("contract_type_id"))
                            || !c.p("age_from").isEmpty() && age < c.num("age_from")
                            || !c.p("age_to").isEmpty() && (age < 0 || age > c.num("age_to"))) continue;
                    staff.add(t);
                }
            }
            return people(d, c, schools, staff, true);
        });
        // Pupils (those studying): applied_level_id, district_id, training_type_id, ethnic_id.
        s.post("reportmodule/getstudentreport", c -> {
            if (Supervision.dept(d, c.user) == null) return noPermission();
            List<JsonObject> schools = schools(d, c);
            List<JsonObject> pupils = new ArrayList<>();
            for (JsonObject school : schools) {
                for (JsonObject cls : d.where("classes", "school_id", Data.text(school.get("school_id")))) {
                    for (JsonObject p : d.where("pupils", "class_id", Data.text(cls.get("class_id")))) {
                        String ethnic = Data.text(Supervision.profile(d, "pupil_profiles", "pupil_id", p.get("pupil_id")).get("ethnic"));
                        String ethnicId = Supervision.idOf(d, "ethnics", ethnic.isEmpty() ? "Kinh" : ethnic);
                        if (UserModule.num(p, "status") == 1 && (!Supervision.set(c.p("ethnic_id")) || c.p("ethnic_id").equals(ethnicId))) pupils.add(p);
                    }
                }
            }
            return people(d, c, schools, pupils, false);
        });
    }

    /** The department's schools the criteria keep (none for a year other than the current one). */
    private static List<JsonObject> schools(Data d, Call c) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject year = d.find("academic_years", "current", true);
        if (Supervision.set(c.p("year")) && year != null && !c.p("year").equals(Data.text(year.get("id")))) return list;
        for (JsonObject school : Supervision.schools(d, c.user)) {
            JsonObject p = Supervision.profile(d, "school_profiles", "school_id", school.get("school_id"));
            if (Supervision.pass(c.p("applied_level_id"), school.get("grade")) && Supervision.pass(c.p("district_id"), school.get("district_id"))
                    && Supervision.pass(c.p("training_type_id"), p.get("training_type_id"))) list.add(school);
        }
        return list;
    }

    /** Staff or pupils counted by school, men and women apart. */
    private static JsonObject people(Data d, Call c, List<JsonObject> schools, List<JsonObject> people, boolean staff) {
        Map<String, int[]> bySchool = new LinkedHashMap<>();
        int male = 0;
        for (JsonObject person : people) {
            JsonObject school = staff ? d.find("schools", "school_id", Data.text(person.get("school_id"))) : Supervision.schoolOfPupil(d, person);
            boolean man = staff ? Supervision.maleTeacher(person) : Supervision.malePupil(person);
            bySchool.computeIfAbsent(Data.text(school.get("name")), k -> new int[2])[man ? 0 : 1]++;
            if (man) male++;
        }
        JsonArray bars = new JsonArray();
        for (Map.Entry<String, int[]> e : bySchool.entrySet()) bars.add(bar(e.getKey(), people.size(), new String[]{"Nam", "Nữ"}, e.getValue()));
        return reply(d, c, schools, male, people.size() - male, bars);
    }

    private static JsonObject reply(Data d, Call c, List<JsonObject> schools, int male, int female, JsonArray bars) {
        Set<String> districts = new LinkedHashSet<>();
        for (JsonObject school : schools) districts.add(Data.text(school.get("district_id")));
        JsonObject summary = new JsonObject();
        summary.addProperty("district", Supervision.set(c.p("district_id")) ? Supervision.districtName(d, c.p("district_id")) : "");
        summary.addProperty("school_quantity", schools.size());
        summary.addProperty("male_quantity", male);
        summary.addProperty("female_quantity", female);
        summary.addProperty("district_quantity", districts.size());
        JsonObject r = Call.ok(bars);
        r.add("summary", summary);
        r.addProperty("district_name", summary.get("district").getAsString());
        return r;
    }

    /** One bar: its name, a quantity for each key and each quantity's share of the whole. */
    private static JsonObject bar(String name, int whole, String[] keys, int[] values) {
        JsonArray quantity = new JsonArray(), percent = new JsonArray();
        int total = 0;
        for (int i = 0; i < keys.length; i++) {
            quantity.add(pair(keys[i], values[i]));
            percent.add(pair(keys[i], whole == 0 ? 0 : Math.round(values[i] * 10000.0 / whole) / 100.0));
            total += values[i];
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("quantity", quantity);
        o.add("percent", percent);
        o.addProperty("type", total);
        return o;
    }

    private static JsonObject pair(String key, Number value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject noPermission() {
        return Call.fail("NO_PERMISSION", "Chỉ tài khoản phòng/sở được xem thống kê");
    }
}
