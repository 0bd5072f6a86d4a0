/*
 * goldchildrenticketmodule: the good-kid tickets of a preschool class, one a pupil for each
 * week of a month (1 to 5) and one for the whole month (week 6), the saves, and the statistics
 * computed from them (a class's pie or the school's bars, the summary chart). Saved
 * tickets are kept in the list "good_kid_tickets" (class, pupil, month MM/yyyy, week, good 1 or 0
 * and the comment); a ticket neither good nor commented is no ticket.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.List;

final class GoldChildrenTicketModule {

    private GoldChildrenTicketModule() {
    }

    static final int MONTH_WEEK = 6;
    private static final String GOOD_COLOR = "#4CAF50", REST_COLOR = "#FF9800";

    static void register(StandInServer s) {
        Data d = s.data;
        // Good-kid tickets: every pupil of the class with an entry for each week (1 to number_week) and one for
        // the month (6), read from the saved tickets; DefaultWeek is the week the month opens on.
        s.post("goldchildrenticketmodule/getlistgoodchildren", c -> {
            YearMonth m = Preschool.month(c.p("month_id"));
            if (m == null) return Call.fail("INVALID_MONTH", "Tháng không hợp lệ");
            int weeks = c.num("number_week") > 0 ? Math.min(c.num("number_week"), 5) : Preschool.weekStarts(m).size();
            JsonArray kids = new JsonArray();
            for (JsonObject p : d.where("pupils", "class_id", c.p("class_id"))) {
                String id = Data.text(p.get("pupil_id"));
                JsonArray comments = new JsonArray();
                for (int w = 1; w <= weeks + 1; w++) {
                    int week = w > weeks ? MONTH_WEEK : w;
                    JsonObject t = ticket(d, c.p("class_id"), id, m, week);
                    JsonObject o = new JsonObject();
                    o.addProperty("PupilID", id);
                    o.addProperty("ValuaWeek", week);
                    o.addProperty("ValGooodChildren", t == null ? 0 : t.get("good").getAsInt());
                    o.addProperty("Comment", t == null ? "" : Data.text(t.get("comment")));
                    comments.add(o);
                }
                JsonObject month = ticket(d, c.p("class_id"), id, m, MONTH_WEEK);
                JsonObject k = new JsonObject();
                k.addProperty("PupilID", id);
                k.addProperty("PupilName", Data.text(p.get("name")));
                k.addProperty("DefaultWeek", Preschool.openWeek(m));
                k.addProperty("IsGood", month != null && month.get("good").getAsInt() == 1);
                k.addProperty("Status", p.get("status").getAsInt());
                k.add("CommentWeek", comments);
                kids.add(k);
            }
            return Call.ok(kids);
        });
        // Good-kid tickets: the tickets of one week (or of the month, week 6) for the pupils sent; every pupil
        // must be in the class, else nothing is saved.
        s.post("goldchildrenticketmodule/savelistgoodchildren", c -> {
            YearMonth m = Preschool.month(c.p("month_id"));
            int week = c.num("save_week");
            if (m == null || week < 1 || week > MONTH_WEEK) return Call.fail("INVALID_WEEK", "Tuần hoặc tháng không hợp lệ");
            JsonArray kids = c.body.has("children_data") ? c.body.getAsJsonArray("children_data") : new JsonArray();
            for (JsonElement e : kids) {
                JsonObject p = d.find("pupils", "pupil_id", Data.text(e.getAsJsonObject().get("pupil_id")));
                if (p == null || !Data.text(p.get("class_id")).equals(c.p("class_id"))) {
                    return Call.fail("PUPIL_NOT_IN_CLASS", "Trẻ không thuộc lớp đã chọn");
                }
            }
            for (JsonElement e : kids) {
                JsonObject k = e.getAsJsonObject();
                String pupil = Data.text(k.get("pupil_id"));
                int good = k.has("is_good") ? k.get("is_good").getAsInt() : 0;
                String comment = Data.text(k.get("comment")).trim();
                JsonObject t = ticket(d, c.p("class_id"), pupil, m, week);
                if (good == 0 && comment.isEmpty()) {
                    if (t != null) d.list("good_kid_tickets").remove(t);
                    continue;
                }
                if (t == null) {
                    t = new JsonObject();
                    t.addProperty("class_id", c.num("class_id"));
                    t.addProperty("pupil_id", Integer.parseInt(pupil));
                    t.addProperty("month_id", Preschool.MONTH.format(m));
                    t.addProperty("week", week);
                    d.list("good_kid_tickets").add(t);
                }
                t.addProperty("good", good == 1 ? 1 : 0);
                t.addProperty("comment", comment);
            }
            return Call.ok();
        });
        // Ticket statistics: for a class, its pie (good kids against the rest); for class 0, the school's
        // classes in groups by grade with the school's totals.
        s.post("goldchildrenticketmodule/getgoodticketreport", c -> {
            YearMonth m = Preschool.month(c.p("month_id"));
            if (m == null) return Call.fail("INVALID_MONTH", "Tháng không hợp lệ");
            int week = c.num("week_id");
            List<JsonObject> classes = Preschool.reportClasses(d, c);
            int good = 0, total = 0;
            JsonArray groups = new JsonArray();
            JsonObject group = null;
            String grade = null;
            for (JsonObject cls : classes) {
                String classId = Data.text(cls.get("class_id"));
                List<JsonObject> pupils = d.where("pupils", "class_id", classId);
                int[] n = count(d, classId, m, week);
                if (!Data.text(cls.get("grade")).equals(grade)) {
                    grade = Data.text(cls.get("grade"));
                    group = new JsonObject();
                    group.addProperty("group_name", Preschool.gradeName(d, cls.get("grade")));
                    group.addProperty("total", 0);
                    group.add("classes", new JsonArray());
                    groups.add(group);
                }
                JsonObject row = new JsonObject();
                row.addProperty("class_name", Data.text(cls.get("name")));
                row.addProperty("total", pupils.size());
                row.addProperty("total_male", Preschool.males(pupils));
                row.addProperty("total_female", pupils.size() - Preschool.males(pupils));
                JsonArray chart = new JsonArray();
                chart.add(item("Bé ngoan", GOOD_COLOR, n[0], pupils.size()));
                chart.add(item("Trống + chưa đạt", REST_COLOR, pupils.size() - n[0], pupils.size()));
                row.add("chart_info", chart);
                group.getAsJsonArray("classes").add(row);
                group.addProperty("total", group.get("total").getAsInt() + pupils.size());
                good += n[0];
                total += pupils.size();
            }
            JsonObject general = new JsonObject();
            general.addProperty("total", total);
            JsonArray chart = new JsonArray();
            chart.add(item("Bé ngoan", GOOD_COLOR, good, total));
            chart.add(item("Trống + chưa đạt", REST_COLOR, total - good, total));
            general.add("chart_info", chart);
            JsonObject data = new JsonObject();
            data.add("general_info", general);
            data.add("statistic_detail", groups);
            return Call.ok(data);
        });
        // Summary chart: the shares (per cent) of good, evaluated but not good, and not evaluated pupils of a
        // class for a week or the month.
        s.post("goldchildrenticketmodule/getsummarygoodchildren", c -> {
            YearMonth m = Preschool.month(c.p("month_id"));
            if (m == null) return Call.fail("INVALID_MONTH", "Tháng không hợp lệ");
            int total = d.where("pupils", "class_id", c.p("class_id")).size();
            int[] n = count(d, c.p("class_id"), m, c.num("week_id"));
            JsonObject data = new JsonObject();
            data.addProperty("Month", Preschool.MONTH.format(m));
            data.addProperty("Good", Preschool.percent(n[0], total));
            data.addProperty("NotGood", Preschool.percent(n[1], total));
            data.addProperty("NoneEvalution", Preschool.percent(total - n[0] - n[1], total));
            data.addProperty("WeekInMonth", Preschool.weekStarts(m).size());
            return Call.ok(data);
        });
    }

    private static JsonObject ticket(Data d, String classId, String pupilId, YearMonth m, int week) {
        String month = Preschool.MONTH.format(m);
        for (JsonObject t : d.where("good_kid_tickets", "pupil_id", pupilId)) {
            if (Data.text(t.get("class_id")).equals(classId) && Data.text(t.get("month_id")).equals(month)
                    && t.get("week").getAsInt() == week) return t;
        }
        return null;
    }

    /** The class's good and evaluated-but-not-good pupils for the month's week. */
    private static int[] count(Data d, String classId, YearMonth m, int week) {
        int[] n = new int[2];
        for (JsonObject p : d.where("pupils", "class_id", classId)) {
            JsonObject t = ticket(d, classId, Data.text(p.get("pupil_id")), m, week);
            if (t != null) n[t.get("good").getAsInt() == 1 ? 0 : 1]++;
        }
        return n;
    }

    private static JsonObject item(String name, String color, int value, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("field_name", name);
        o.addProperty("field_color", color);
        o.addProperty("field_value", value);
        o.addProperty("per_cent", Preschool.percent(value, total));
        return o;
    }
}
