/*
 * dailyactivitymodule: the daily activities of a preschool class on a school day (Monday to
 * Friday; the school's list "kid_activities"), each pupil's evaluation of one activity on one day,
 * and the saves. Saved evaluations are kept in "kid_activity_plans" (id, class, date dd/MM/yyyy,
 * activity, pupil and the teacher's comment); an empty comment removes one.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;

final class DailyActivityModule {

    private DailyActivityModule() {
    }

    static void register(StandInServer s) {
        Data d = s.data;
        // Daily activities: the activities of the class's school, in time order; none on a weekend.
        s.post("dailyactivitymodule/getlistactivity", c -> {
            JsonObject cls = d.find("classes", "class_id", c.p("class_id"));
            LocalDate day = AttendanceModule.parseDate(c.p("actDate"));
            if (cls == null || day == null) return Call.fail("INVALID_REQUEST", "Lớp hoặc ngày không hợp lệ");
            JsonArray list = new JsonArray();
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                for (JsonObject a : d.where("kid_activities", "school_id", cls.get("school_id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("activityID", Data.text(a.get("activity_id")));
                    o.addProperty("activityName", Data.text(a.get("name")));
                    o.addProperty("fromTime", Data.text(a.get("from")));
                    o.addProperty("toTime", Data.text(a.get("to")));
                    list.add(o);
                }
            }
            return Call.ok(list);
        });
        // Daily activities: every pupil of the class with the saved comment for the day's activity; only
        // pupils still studying (status 1) can be evaluated.
        s.post("dailyactivitymodule/getlistactivityplan", c -> {
            LocalDate day = AttendanceModule.parseDate(c.p("actDate"));
            if (day == null) return Call.fail("INVALID_DATE", "Ngày không hợp lệ");
            JsonArray list = new JsonArray();
            for (JsonObject p : d.where("pupils", "class_id", c.p("class_id"))) {
                JsonObject plan = plan(d, c.p("class_id"), day, c.p("activityID"), Data.text(p.get("pupil_id")));
                JsonObject o = new JsonObject();
                o.addProperty("activityOfPupilID", plan == null ? "" : Data.text(plan.get("id")));
                o.addProperty("fullname", Data.text(p.get("name")));
                o.addProperty("pupilId", Data.text(p.get("pupil_id")));
                o.addProperty("status", Data.text(p.get("status")));
                o.addProperty("teacherComment", plan == null ? "" : Data.text(plan.get("comment")));
                list.add(o);
            }
            return Call.ok(list);
        });
        // Daily activities: the comments of the day's activity for the pupils sent, who must be in the class.
        s.post("dailyactivitymodule/savelistactivityplan", c -> {
            LocalDate day = AttendanceModule.parseDate(c.p("actDate"));
            if (day == null) return Call.fail("INVALID_DATE", "Ngày không hợp lệ");
            if (d.find("kid_activities", "activity_id", c.p("activityID")) == null) {
                return Call.fail("ACTIVITY_NOT_FOUND", "Hoạt động không tồn tại");
            }
            JsonArray kids = c.body.has("children_data") ? c.body.getAsJsonArray("children_data") : new JsonArray();
            for (JsonElement e : kids) {
                JsonObject p = d.find("pupils", "pupil_id", Data.text(e.getAsJsonObject().get("pupilId")));
                if (p == null || !Data.text(p.get("class_id")).equals(c.p("class_id"))) {
                    return Call.fail("PUPIL_NOT_IN_CLASS", "Trẻ không thuộc lớp đã chọn");
                }
            }
            for (JsonElement e : kids) {
                JsonObject k = e.getAsJsonObject();
                String pupil = Data.text(k.get("pupilId")), comment = Data.text(k.get("comment")).trim();
                JsonObject plan = plan(d, c.p("class_id"), day, c.p("activityID"), pupil);
                if (comment.isEmpty()) {
                    if (plan != null) d.list("kid_activity_plans").remove(plan);
                    continue;
                }
                if (plan == null) {
                    plan = new JsonObject();
                    plan.addProperty("id", d.nextId("kid_activity_plans", "id"));
                    plan.addProperty("class_id", c.num("class_id"));
                    plan.addProperty("date", AttendanceModule.DMY.format(day));
                    plan.addProperty("activity_id", c.p("activityID"));
                    plan.addProperty("pupil_id", Integer.parseInt(pupil));
                    d.list("kid_activity_plans").add(plan);
                }
                plan.addProperty("comment", comment);
            }
            return Call.ok();
        });
    }

    private static JsonObject plan(Data d, String classId, LocalDate day, String activityId, String pupilId) {
        String date = AttendanceModule.DMY.format(day);
        for (JsonObject p : d.where("kid_activity_plans", "pupil_id", pupilId)) {
            if (Data.text(p.get("class_id")).equals(classId) && Data.text(p.get("date")).equals(date)
                    && Data.text(p.get("activity_id")).equals(activityId)) return p;
        }
        return null;
    }
}
