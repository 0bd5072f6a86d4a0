/*
 * The preschool jobs' shared part of the stand-in: systemmodule's month list of the
 * school year, a month's weeks and the preschool class picker, and the calendar, class and
 * percentage helpers the preschool modules (goldchildrenticketmodule, dailyactivitymodule,
 * growevaluationmodule, physicalexaminationmodule) compute with. A month is sent as MM/yyyy;
 * week k of a month starts on its k-th Monday (4 or 5 weeks), and week 6 stands for the month.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Preschool {

    private Preschool() {
    }

    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MM/uuuu");
    private static final DateTimeFormatter DAY_MONTH = DateTimeFormatter.ofPattern("dd/MM");

    /** getmonthlist: the months of the school year (the one the app opens on selected) and the five week labels. */
    static JsonObject monthList(Data d, Call c) {
        JsonObject year = d.find("academic_years", "id", c.p("school_year_id"));
        if (year == null) year = d.find("academic_years", "current", true);
        List<YearMonth> all = new ArrayList<>();
        YearMonth to = YearMonth.from(LocalDate.parse(Data.text(year.get("to"))));
        for (YearMonth m = YearMonth.from(LocalDate.parse(Data.text(year.get("from")))); !m.isAfter(to); m = m.plusMonths(1)) {
            all.add(m);
        }
        YearMonth now = YearMonth.now();
        YearMonth open = now.isBefore(all.get(0)) ? all.get(0) : now.isAfter(to) ? to : now;
        JsonArray months = new JsonArray();
        for (YearMonth m : all) {
            JsonObject o = new JsonObject();
            o.addProperty("display", "Tháng " + MONTH.format(m));
            o.addProperty("monthID", MONTH.format(m));
            o.addProperty("selected", m.equals(open));
            months.add(o);
        }
        JsonArray weeks = new JsonArray();
        for (int k = 1; k <= 5; k++) {
            JsonObject w = new JsonObject();
            w.addProperty("display", "Tuần " + k);
            w.addProperty("mumberWeekID", k);
            weeks.add(w);
        }
        JsonObject data = new JsonObject();
        data.add("month", months);
        data.add("week", weeks);
        return Call.ok(data);
    }

    /**
     * getweeklist: the weeks of the month; the last is the selected one (its number is the
     * month's week count) and the week the month opens on is the current one.
     */
    static JsonObject weekList(Call c) {
        YearMonth m = month(c.p("month"));
        if (m == null) return Call.fail("INVALID_MONTH", "Tháng không hợp lệ");
        List<LocalDate> starts = weekStarts(m);
        int open = openWeek(m);
        JsonArray list = new JsonArray();
        for (int k = 1; k <= starts.size(); k++) {
            LocalDate from = starts.get(k - 1);
            JsonObject w = new JsonObject();
            w.addProperty("display", "Tuần " + k + " (" + DAY_MONTH.format(from) + " - " + DAY_MONTH.format(from.plusDays(6)) + ")");
            w.addProperty("mumberWeekID", k);
            w.addProperty("selected", k == starts.size());
            w.addProperty("is_current_week", k == open);
            list.add(w);
        }
        return Call.ok(list);
    }

    /**
     * getclasskindergarten: the user's classes in blocks by grade, after a first block holding
     * the whole school as class 0 (the class picker keeps it only for the statistics).
     */
    static JsonObject classes(Data d, Call c) {
        JsonArray blocks = new JsonArray();
        JsonObject school = new JsonObject();
        school.addProperty("class_id", 0);
        school.addProperty("class_name", "Toàn trường");
        JsonArray first = new JsonArray();
        first.add(school);
        blocks.add(block("Toàn trường", 0, first));
        Map<JsonElement, JsonArray> byGrade = new LinkedHashMap<>();
        for (JsonObject cls : AttendanceModule.classesOf(d, c.user)) {
            byGrade.computeIfAbsent(cls.get("grade"), g -> new JsonArray()).add(AttendanceModule.classObject(d, cls, "section"));
        }
        for (Map.Entry<JsonElement, JsonArray> e : byGrade.entrySet()) {
            blocks.add(block("Khối " + gradeName(d, e.getKey()), e.getKey().getAsInt(), e.getValue()));
        }
        JsonObject data = new JsonObject();
        data.add("list_block", blocks);
        return Call.ok(data);
    }

    private static JsonObject block(String name, int id, JsonArray classes) {
        JsonObject b = new JsonObject();
        b.addProperty("name", name);
        b.addProperty("id", id);
        b.add("classes", classes);
        return b;
    }

    /** A month sent as MM/yyyy, or null. */
    static YearMonth month(String id) {
        try {
            return YearMonth.parse(id, MONTH);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The Mondays of the month: week k starts on the k-th and runs to the Sunday after. */
    static List<LocalDate> weekStarts(YearMonth m) {
        List<LocalDate> starts = new ArrayList<>();
        for (LocalDate day = m.atDay(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)); YearMonth.from(day).equals(m); day = day.plusWeeks(1)) {
            starts.add(day);
        }
        return starts;
    }

    /** The week a month opens on: today's week in today's month, the last of an earlier month, the first of a later one. */
    static int openWeek(YearMonth m) {
        LocalDate today = LocalDate.now();
        List<LocalDate> starts = weekStarts(m);
        if (m.isBefore(YearMonth.from(today))) return starts.size();
        int week = 1;
        for (int k = 0; k < starts.size(); k++) {
            if (!today.isBefore(starts.get(k))) week = k + 1;
        }
        return week;
    }

    /** The classes a report covers: the one class_id names, or for class 0 every class of the user's school by grade. */
    static List<JsonObject> reportClasses(Data d, Call c) {
        if (c.num("class_id") != 0) {
            List<JsonObject> one = new ArrayList<>();
            JsonObject cls = d.find("classes", "class_id", c.p("class_id"));
            if (cls != null) one.add(cls);
            return one;
        }
        List<JsonObject> all = d.where("classes", "school_id", c.user.get("school_id"));
        all.sort(Comparator.comparingInt(cls -> cls.get("grade").getAsInt()));
        return all;
    }

    /** The name of a preschool grade (Chồi, Lá), else the grade's number. */
    static String gradeName(Data d, JsonElement grade) {
        JsonObject g = d.find("preschool_grades", "grade", Data.text(grade));
        return g == null ? Data.text(grade) : Data.text(g.get("name"));
    }

    /** The boys among the pupils (gender 0). */
    static int males(List<JsonObject> pupils) {
        int n = 0;
        for (JsonObject p : pupils) if (p.get("gender").getAsInt() == 0) n++;
        return n;
    }

    /** A share in per cent with one decimal; 0 of none. */
    static float percent(int part, int total) {
        return total == 0 ? 0f : Math.round(part * 1000f / total) / 10f;
    }
}
