/*
 * categorymodule/...: the category lists the filters pick from, computed from the stand-in's data:
 * a school's grades (class levels) and a grade's classes, as {id, name, type} rows. Leave
 * requests read them for the classes the user reviews (LeaveFormModule.reviewedClasses); a role
 * that sees the whole school gets all of them. Department statistics and search read
 * the department's districts, schools and school levels, the school years and the fixed lists of
 * the seed (ethnics, work types, contract types, ...).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

final class CategoryModule {

    private CategoryModule() {
    }

    static void register(StandInServer s) {
        Data d = s.data;
        s.post("categorymodule/getclasslevels", c -> {
            TreeSet<Integer> grades = new TreeSet<>();
            for (JsonObject cls : classes(d, c)) grades.add(UserModule.num(cls, "grade"));
            JsonArray list = new JsonArray();
            for (int g : grades) list.add(row(g, "Khối " + g));
            return Call.ok(list);
        });
        s.post("categorymodule/getclasses", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject cls : classes(d, c)) {
                if (c.p("class_level_id").isEmpty() || c.p("class_level_id").equals(Data.text(cls.get("grade")))) {
                    list.add(row(UserModule.num(cls, "class_id"), Data.text(cls.get("name"))));
                }
            }
            return Call.ok(list);
        });

        // Department statistics and search: the lists the criteria and search filters
        // pick from, for the department's schools, staff and pupils.
        // The years oldest first, each a real year (no "any year" entry); the pupils' filter
        // preselects the one typed "current_year".
        s.post("categorymodule/getacademicyears", c -> {
            List<JsonObject> years = new ArrayList<>();
            for (JsonElement e : d.list("academic_years")) years.add(e.getAsJsonObject());
            years.sort(Comparator.comparingInt(y -> UserModule.num(y, "id")));
            JsonArray list = new JsonArray();
            for (JsonObject y : years) {
                JsonObject o = row(UserModule.num(y, "id"), "Năm học " + Data.text(y.get("name")));
                if (y.get("current").getAsBoolean()) o.addProperty("type", "current_year");
                list.add(o);
            }
            return Call.ok(list);
        });
        s.post("categorymodule/getdistricts", c -> {
            TreeSet<Integer> ids = new TreeSet<>();
            for (JsonObject school : Supervision.schools(d, c.user)) ids.add(UserModule.num(school, "district_id"));
            JsonArray list = new JsonArray();
            for (int id : ids) list.add(row(id, Supervision.districtName(d, String.valueOf(id))));
            return Call.ok(list);
        });
        s.post("categorymodule/getlistschoolsbydistrictid", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject school : Supervision.schools(d, c.user)) {
                if (Supervision.pass(c.p("district_id"), school.get("district_id"))) {
                    list.add(row(UserModule.num(school, "school_id"), Data.text(school.get("name"))));
                }
            }
            return Call.ok(list);
        });
        // The school levels (applied levels) the department's schools teach at.
        StandInServer.Handler levels = c -> {
            TreeSet<Integer> ids = new TreeSet<>();
            for (JsonObject school : Supervision.schools(d, c.user)) ids.add(UserModule.num(school, "grade"));
            JsonArray list = new JsonArray();
            for (int id : ids) {
                JsonObject level = d.find("applied_levels", "applied_level_id", id);
                list.add(row(id, level == null ? "" : Data.text(level.get("title"))));
            }
            return Call.ok(list);
        };
        s.post("categorymodule/getappliedlevels", levels);
        s.post("categorymodule/geteducationgrade", levels);
        s.post("categorymodule/getWorkTypes", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : d.list("work_types")) {
                JsonObject t = e.getAsJsonObject();
                if (Supervision.pass(c.p("work_group_type_id"), t.get("work_group_type_id"))) list.add(row(UserModule.num(t, "id"), Data.text(t.get("name"))));
            }
            return Call.ok(list);
        });
        s.post("categorymodule/getsupervisingdeptname", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject unit : d.where("dept_units", "dept_id", Data.text(c.user.get("supervising_dept_id")))) {
                list.add(row(UserModule.num(unit, "id"), Data.text(unit.get("name"))));
            }
            return Call.ok(list);
        });
        String[][] plainLists = {{"gettraningtypes", "training_types"}, {"getethnics", "ethnics"}, {"getreligions", "religions"},
                {"getpolicytargets", "policy_targets"}, {"getstudentstatuses", "student_statuses"}, {"getteacherstatuses", "teacher_statuses"},
                {"getcontracttypes", "contract_types"}, {"gettraininglevels", "training_levels"}, {"getworkgrouptypes", "work_group_types"},
                {"getstaffposition", "staff_positions"}};
        for (String[] p : plainLists) {
            s.post("categorymodule/" + p[0], c -> {
                JsonArray list = new JsonArray();
                for (JsonElement e : d.list(p[1])) list.add(row(UserModule.num(e.getAsJsonObject(), "id"), Data.text(e.getAsJsonObject().get("name"))));
                return Call.ok(list);
            });
        }
    }

    /** The classes of the school asked for (the user's own by default) that the user reviews. */
    private static List<JsonObject> classes(Data d, Call c) {
        List<JsonObject> result = new ArrayList<>();
        String school = c.p("school_id").isEmpty() ? Data.text(c.user.get("school_id")) : c.p("school_id");
        JsonObject user = c.user.deepCopy();
        user.addProperty("school_id", school);
        result.addAll(LeaveFormModule.reviewedClasses(d, user));
        return result;
    }

    private static JsonObject row(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("type", "");
        return o;
    }
}
