/*
 * rank-conduct/...: conduct ranking and its statistics, and the pupil violations that
 * systemmodule records, computed from the stand-in's data. Periods are the seed's
 * "conduct_periods", the school's automatic rule is its "conduct_configs" row (by learning
 * capacity, or by the number of violations in the semester). Saved conduct is kept in "conducts"
 * (class, semester, period, pupil, evaluation 0 not ranked .. 4, comment), violations in "fouls"
 * (class, pupil, penalty, day, count). A pupil's capacity comes from the score book's subject
 * averages (ScoreBook.average), absences from the attendance records (statuses 1 and 3).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ConductModule {

    private ConductModule() {
    }

    static final String[] CONDUCT = {"Chưa xếp loại", "Tốt", "Khá", "Trung bình", "Yếu"};
    static final String[] CONDUCT22 = {"Chưa đánh giá", "Tốt", "Khá", "Đạt", "Chưa đạt"};
    static final String[] CAPACITY_KEYS = {"G", "K", "TB", "Y", "KEM"};
    static final String[] CAPACITY = {"Giỏi", "Khá", "Trung bình", "Yếu", "Kém"};
    static final String[] COLORS = {"#9E9E9E", "#4CAF50", "#2196F3", "#FFC107", "#F44336", "#795548"};

    static void register(StandInServer s) {
        Data d = s.data;
        // Conduct ranking: the classes without VNEN the user ranks: the ones he heads (all for the principal).
        s.get("rank-conduct/classes-withoutvnen/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}", c -> {
            Map<String, JsonArray> byGrade = new LinkedHashMap<>();
            for (JsonObject cls : AttendanceModule.classesOf(d, c.user)) {
                if (cls.get("is_vnen").getAsBoolean() || !Evaluations.heads(c.user, cls)) continue;
                byGrade.computeIfAbsent(Data.text(cls.get("grade")), g -> new JsonArray()).add(AttendanceModule.classObject(d, cls, "section"));
            }
            JsonArray blocks = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byGrade.entrySet()) {
                JsonObject block = new JsonObject();
                block.addProperty("name", "Khối " + e.getKey());
                block.add("classes", e.getValue());
                blocks.add(block);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_view_all", Data.text(c.user.get("role_id")).equals("1"));
            data.add("educations", blocks);
            return Call.ok(data);
        });
        // Conduct ranking: the ranking periods and the semesters (with the whole year).
        s.get("rank-conduct/semester-periods/users/{user_id}/academicyears/{academic_year_id}", c -> {
            JsonArray periods = new JsonArray();
            for (JsonElement e : d.list("conduct_periods")) {
                JsonObject p = e.getAsJsonObject();
                periods.add(Evaluations.semester(p.get("id").getAsInt(), Data.text(p.get("name")), p.get("current").getAsBoolean()));
            }
            JsonObject data = new JsonObject();
            data.add("periods", periods);
            data.add("semester", Evaluations.semesters(d));
            return Call.ok(data);
        });
        // Conduct ranking: the school's rule for the automatic ranking.
        s.get("rank-conduct/configured/users/{user_id}/academicyears/{academic_year_id}/appliedlevels/{appied_level_id}", c -> {
            JsonObject config = d.find("conduct_configs", "school_id", Data.text(c.user.get("school_id")));
            if (config == null) return Call.fail("NOT_CONFIGURED", "Trường chưa cấu hình xếp loại hạnh kiểm tự động");
            JsonObject data = config.deepCopy();
            data.remove("school_id");
            return Call.ok(data);
        });
        // Conduct ranking: each pupil with the kept conduct and what the automatic ranking reads (capacity or
        // the semester's violations), absences and learning result; the TT22 list is the same.
        String pupils = "/users/{user_id}/teachers/{teacher_id}/schools/{school_id}/academicyears/{academic_year_id}/class/{class_id}/semesters/{semester_id}/periods/{period_id}";
        StandInServer.Handler list = c -> {
            JsonObject cls = conductClass(c);
            if (cls == null) return Evaluations.noClass();
            return Call.ok(pupilList(c, cls, c.p("semester_id"), c.p("period_id")));
        };
        s.get("rank-conduct/pupils" + pupils, list);
        s.get("rank-conduct/pupils-tt22" + pupils, list);
        // Conduct ranking save: each listed pupil's evaluation (0..4) and comment replace the kept ones; with
        // is_applied_conduct_semester_second_to_all_year the second semester's is the year's too.
        s.post("rank-conduct/submit", c -> {
            JsonObject cls = conductClass(c);
            if (cls == null) return Evaluations.noClass();
            if (!Evaluations.heads(c.user, cls)) return Call.fail("NO_PERMISSION", "Chỉ giáo viên chủ nhiệm được xếp loại hạnh kiểm");
            JsonArray rows = c.body.has("pupils") ? c.body.getAsJsonArray("pupils") : new JsonArray();
            for (JsonElement e : rows) {
                JsonObject p = e.getAsJsonObject();
                JsonObject pupil = d.find("pupils", "pupil_id", Data.text(p.get("pupil_id")));
                if (pupil == null || !Data.text(pupil.get("class_id")).equals(c.p("class_id"))) {
                    return Call.fail("PUPIL_NOT_IN_CLASS", "Học sinh không thuộc lớp");
                }
                int ev = p.get("evaluation").getAsInt();
                if (ev < 0 || ev > 4) return Call.fail("INVALID_VALUE", "Xếp loại không hợp lệ: " + ev);
            }
            boolean toYear = c.p("semester_id").equals("2") && Boolean.parseBoolean(c.p("is_applied_conduct_semester_second_to_all_year"));
            for (JsonElement e : rows) {
                JsonObject p = e.getAsJsonObject();
                save(d, c.p("class_id"), c.p("semester_id"), c.p("period_id"), p);
                if (toYear) save(d, c.p("class_id"), "3", c.p("period_id"), p);
            }
            if (c.p("semester_id").equals("2") && c.body.has("is_applied_conduct_semester_second_to_all_year")) {
                cls.addProperty("conduct_second_to_year", toYear);
            }
            return Call.ok();
        });
        // Conduct statistics: conduct (1, 3 under TT22) or learning capacity (2, 4 under TT22) of one class, or
        // of every class of the school (class 0), grouped by grade.
        s.get("rank-conduct/statistics/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}"
                + "/class/{class_id}/semesters/{semester_id}/periods/{period_id}/type/{type}", c -> {
            int type = c.num("type");
            List<JsonObject> classes = new ArrayList<>();
            if (c.p("class_id").equals("0")) {
                for (JsonObject cls : d.where("classes", "school_id", Data.text(c.user.get("school_id")))) {
                    if (!cls.get("is_vnen").getAsBoolean()) classes.add(cls);
                }
            } else {
                JsonObject cls = conductClass(c);
                if (cls == null) return Evaluations.noClass();
                classes.add(cls);
            }
            return Call.ok(statistics(c, classes, type));
        });
    }

    /** A class of the user's school, or null. */
    static JsonObject conductClass(Call c) {
        return Evaluations.schoolClass(c);
    }

    static JsonObject conduct(Data d, String classId, String semester, String period, String pupilId) {
        return Evaluations.record(d, "conducts", "class_id", classId, "semester_id", semester, "period_id", period, "pupil_id", pupilId);
    }

    static void save(Data d, String classId, String semester, String period, JsonObject p) {
        String pupilId = Data.text(p.get("pupil_id"));
        JsonObject row = conduct(d, classId, semester, period, pupilId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("class_id", classId);
            row.addProperty("semester_id", semester);
            row.addProperty("period_id", period);
            row.addProperty("pupil_id", pupilId);
            d.list("conducts").add(row);
        }
        row.addProperty("evaluation", p.get("evaluation").getAsInt());
        row.addProperty("comment", p.has("comment") && !p.get("comment").isJsonNull() ? Data.text(p.get("comment")) : "");
    }

    static String year(Call c) {
        return c.p("academic_year_id").isEmpty() ? Data.text(c.user.get("default_school_year_id")) : c.p("academic_year_id");
    }

    /** The semester a ranking is for: the period's semester in period mode. */
    static int semesterOf(Data d, String semester, String period) {
        if (!semester.equals("0") && !semester.isEmpty()) return Integer.parseInt(semester);
        JsonObject p = d.find("conduct_periods", "id", period);
        return p == null ? 1 : p.get("semester_id").getAsInt();
    }

    /** The pupil's violations (count of the fouls) on the days of the semester (3: the year). */
    static int violations(Data d, String year, JsonObject pupil, int semester) {
        int n = 0;
        for (JsonObject f : d.where("fouls", "pupil_id", Data.text(pupil.get("pupil_id")))) {
            if (Evaluations.inSemester(d, year, Evaluations.date(Data.text(f.get("date"))), semester)) n += f.get("count").getAsInt();
        }
        return n;
    }

    /** Days absent (excused or not) in the semester, from the attendance records. */
    static int absences(Data d, String year, JsonObject pupil, int semester) {
        int n = 0;
        for (JsonObject a : d.where("attendance", "pupil_id", Data.text(pupil.get("pupil_id")))) {
            int status = a.has("status") ? a.get("status").getAsInt() : a.has("attendance") ? a.get("attendance").getAsInt() : 0;
            if ((status == 1 || status == 3) && Evaluations.inSemester(d, year, LocalDate.parse(Data.text(a.get("date")), Evaluations.DMY), semester)) n++;
        }
        return n;
    }

    /** A subject's result for the semester (3: the year, second semester twice), from the score book. */
    static String average(Data d, String classId, int semester, JsonObject subject, String pupilId) {
        if (semester != 3) return ScoreBook.average(d, classId, String.valueOf(semester), subject, pupilId);
        String one = ScoreBook.average(d, classId, "1", subject, pupilId), two = ScoreBook.average(d, classId, "2", subject, pupilId);
        if (one.isEmpty() || two.isEmpty() || Evaluations.commenting(subject)) return two.isEmpty() || one.isEmpty() ? "" : two;
        return String.valueOf(Math.round((Double.parseDouble(one) + 2 * Double.parseDouble(two)) / 3 * 10) / 10.0);
    }

    /**
     * The pupil's learning capacity index into CAPACITY_KEYS (-1 while a subject has no result):
     * the mean of the scored subjects with the weakest one bounding it, as circular 58 ranks
     * (Giỏi 8 / 6.5, Khá 6.5 / 5, TB 5 / 3.5, Yếu 3.5 / 2); a comment subject not passed caps it at TB.
     */
    static int capacity(Data d, JsonObject cls, int semester, JsonObject pupil) {
        double sum = 0, min = 10;
        int n = 0;
        boolean failed = false;
        for (JsonObject s : Evaluations.classSubjects(d, cls)) {
            String v = average(d, Data.text(cls.get("class_id")), semester, s, Data.text(pupil.get("pupil_id")));
            if (v.isEmpty()) return -1;
            if (Evaluations.commenting(s)) {
                failed |= v.equals("CĐ");
                continue;
            }
            double x = Double.parseDouble(v);
            sum += x;
            min = Math.min(min, x);
            n++;
        }
        if (n == 0) return -1;
        double mean = sum / n;
        double[][] bands = {{8, 6.5}, {6.5, 5}, {5, 3.5}, {3.5, 2}};
        for (int i = 0; i < bands.length; i++) {
            if (mean >= bands[i][0] && min >= bands[i][1]) return failed ? Math.max(i, 2) : i;
        }
        return 4;
    }

    /** Learning result under TT22 (Tốt, Khá, Đạt, Chưa đạt) from the same capacity bands. */
    static int learning22(int capacity) {
        return capacity < 0 ? -1 : Math.min(capacity, 3);
    }

    static JsonObject pupilList(Call c, JsonObject cls, String semester, String period) {
        Data d = c.data;
        int sem = semesterOf(d, semester, period);
        String year = year(c);
        boolean tt22 = AttendanceModule.circular(cls) == 22;
        JsonObject config = d.find("conduct_configs", "school_id", Data.text(cls.get("school_id")));
        boolean byCapacity = config != null && config.get("is_rank_conduct_by_capacity").getAsBoolean();
        JsonArray rows = new JsonArray();
        for (JsonObject p : Evaluations.pupils(d, Data.text(cls.get("class_id")))) {
            JsonObject kept = conduct(d, Data.text(cls.get("class_id")), semester, period, Data.text(p.get("pupil_id")));
            int cap = capacity(d, cls, sem, p);
            JsonObject o = new JsonObject();
            o.addProperty("pupil_id", p.get("pupil_id").getAsInt());
            o.addProperty("name", Data.text(p.get("name")));
            o.addProperty("capacity_or_violate", byCapacity ? (cap < 0 ? "" : CAPACITY[cap]) : String.valueOf(violations(d, year, p, sem)));
            o.addProperty("absences", absences(d, year, p, sem));
            o.addProperty("evaluation", kept == null ? 0 : kept.get("evaluation").getAsInt());
            o.addProperty("comment", kept == null ? "" : Data.text(kept.get("comment")));
            o.addProperty("capacities_key", cap < 0 ? "" : CAPACITY_KEYS[cap]);
            int result = tt22 ? learning22(cap) : cap;
            o.addProperty("learning_result", result < 0 ? "" : tt22 ? CONDUCT22[result + 1] : CAPACITY[result]);
            o.addProperty("learning_result_key", result < 0 ? "" : tt22 ? String.valueOf(result + 1) : CAPACITY_KEYS[result]);
            o.addProperty("is_lock", false);
            rows.add(o);
        }
        JsonObject data = new JsonObject();
        // is_submit: the user may submit (rows are editable only then): the head teacher or the principal.
        data.addProperty("is_submit", Evaluations.heads(c.user, cls));
        data.addProperty("is_rank_conduct_by_capacity", byCapacity);
        data.addProperty("is_lock", Evaluations.semesterLocked(d, sem));
        // The year takes the second semester's conduct unless the user declined it at a save.
        data.addProperty("is_applied_conduct_semester_second_to_all_year",
                !cls.has("conduct_second_to_year") || cls.get("conduct_second_to_year").getAsBoolean());
        data.add("pupils", rows);
        return data;
    }

    /** The value names of a statistics type and each pupil's index among them (0: not ranked). */
    static String[] names(int type) {
        switch (type) {
            case 2: return new String[]{"Chưa xếp loại", "Giỏi", "Khá", "Trung bình", "Yếu", "Kém"};
            case 3: return CONDUCT22;
            case 4: return new String[]{"Chưa đánh giá", "Tốt", "Khá", "Đạt", "Chưa đạt"};
            default: return CONDUCT;
        }
    }

    static int[] counts(Call c, JsonObject cls, int type) {
        Data d = c.data;
        String[] names = names(type);
        int[] n = new int[names.length];
        int sem = semesterOf(d, c.p("semester_id"), c.p("period_id"));
        for (JsonObject p : Evaluations.pupils(d, Data.text(cls.get("class_id")))) {
            int i;
            if (type == 1 || type == 3) {
                JsonObject kept = conduct(d, Data.text(cls.get("class_id")), c.p("semester_id"), c.p("period_id"), Data.text(p.get("pupil_id")));
                i = kept == null ? 0 : kept.get("evaluation").getAsInt();
            } else {
                int cap = capacity(d, cls, sem, p);
                i = cap < 0 ? 0 : (type == 4 ? learning22(cap) : cap) + 1;
            }
            n[i]++;
        }
        return n;
    }

    static JsonArray chart(String[] names, int[] n, int total, boolean pieModel) {
        JsonArray items = new JsonArray();
        for (int i = 1; i <= names.length; i++) {
            int k = i % names.length;
            JsonObject o = new JsonObject();
            o.addProperty("field_name", names[k]);
            o.addProperty("field_color", COLORS[k]);
            float pc = Evaluations.percent(n[k], total);
            if (pieModel) {
                o.addProperty("per_cent", pc);
                o.addProperty("field_value", String.valueOf(n[k]));
            } else {
                o.addProperty("per_cent", String.valueOf(pc));
                o.addProperty("field_value", n[k]);
                o.addProperty("field_order", String.valueOf(i));
            }
            items.add(o);
        }
        return items;
    }

    static JsonObject statistics(Call c, List<JsonObject> classes, int type) {
        Data d = c.data;
        String[] names = names(type);
        boolean pieModel = classes.size() == 1 && !c.p("class_id").equals("0");
        int[] all = new int[names.length];
        int total = 0;
        Map<String, JsonArray> byGrade = new LinkedHashMap<>();
        Map<String, Integer> gradeTotals = new LinkedHashMap<>();
        for (JsonObject cls : classes) {
            int[] n = counts(c, cls, type);
            List<JsonObject> pupils = Evaluations.pupils(d, Data.text(cls.get("class_id")));
            int male = 0;
            for (JsonObject p : pupils) if (Evaluations.male(p)) male++;
            for (int i = 0; i < n.length; i++) all[i] += n[i];
            total += pupils.size();
            JsonObject o = new JsonObject();
            o.addProperty("class_name", Data.text(cls.get("name")));
            o.addProperty("total_male", male);
            o.addProperty("total_female", pupils.size() - male);
            o.addProperty("total", pupils.size());
            o.add("chart_info", chart(names, n, pupils.size(), pieModel));
            String grade = "Khối " + Data.text(cls.get("grade"));
            byGrade.computeIfAbsent(grade, g -> new JsonArray()).add(o);
            gradeTotals.merge(grade, pupils.size(), Integer::sum);
        }
        JsonObject general = new JsonObject();
        general.addProperty("total", total);
        general.add("chart_info", chart(names, all, total, false));
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byGrade.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("group_name", e.getKey());
            if (pieModel) g.addProperty("total", gradeTotals.get(e.getKey()));
            g.add("classes", e.getValue());
            groups.add(g);
        }
        JsonObject data = new JsonObject();
        data.add("general_info", general);
        data.add("statistic_detail", groups);
        return data;
    }

    // ---- systemmodule: the class charts of a lower/upper secondary class ----

    static final String[] BANDS = {"Giỏi", "Khá", "Trung bình", "Yếu", "Kém"};

    static int band(double score) {
        return score >= 8 ? 0 : score >= 6.5 ? 1 : score >= 5 ? 2 : score >= 3.5 ? 3 : 4;
    }

    /**
     * getsummaryclassst: shares of the class by a subject's result (1), learning capacity (2),
     * conduct of the semester (3) or title (4: Giỏi with capacity Giỏi and conduct Tốt,
     * Tiên tiến with Khá or better in both); pupils not yet ranked are left out.
     */
    static Object summary(Call c) {
        Data d = c.data;
        JsonObject cls = Evaluations.schoolClass(c);
        if (cls == null) return Evaluations.noClass();
        int kind = c.num("summary_type"), sem = c.num("semester_id");
        JsonObject subject = d.find("subjects", "subject_id", c.p("subject_id"));
        if (kind == 1 && subject == null) return Call.fail("SUBJECT_NOT_FOUND", "Môn học không tồn tại");
        String[] names = kind == 1 ? (Evaluations.commenting(subject) ? new String[]{"Đạt", "Chưa đạt"} : BANDS)
                : kind == 2 ? CAPACITY : kind == 3 ? new String[]{"Tốt", "Khá", "Trung bình", "Yếu"}
                : new String[]{"Học sinh giỏi", "Học sinh tiên tiến", "Không đạt danh hiệu"};
        Map<String, Integer> counts = Evaluations.zeros(names);
        List<JsonObject> pupils = Evaluations.pupils(d, c.p("class_id"));
        for (JsonObject p : pupils) {
            String pid = Data.text(p.get("pupil_id"));
            JsonObject kept = conduct(d, c.p("class_id"), String.valueOf(sem), "0", pid);
            int conduct = kept == null ? 0 : kept.get("evaluation").getAsInt();
            int i;
            if (kind == 1) {
                String v = average(d, c.p("class_id"), sem, subject, pid);
                i = v.isEmpty() ? -1 : Evaluations.commenting(subject) ? (v.equals("Đ") ? 0 : 1) : band(Double.parseDouble(v));
            } else if (kind == 2) {
                i = capacity(d, cls, sem, p);
            } else if (kind == 3) {
                i = conduct - 1;
            } else {
                int cap = capacity(d, cls, sem, p);
                i = cap < 0 || conduct == 0 ? -1 : cap == 0 && conduct == 1 ? 0 : cap <= 1 && conduct <= 2 ? 1 : 2;
            }
            if (i >= 0) counts.merge(names[i], 1, Integer::sum);
        }
        String name = kind == 1 ? Data.text(subject.get("name")) : kind == 2 ? "Học lực" : kind == 3 ? "Hạnh kiểm" : "Xếp loại học sinh";
        return Call.ok(Evaluations.shares(name, counts, pupils.size()));
    }

    // ---- systemmodule: violations ----

    /** getpenaltygrouplist: the kinds of violation. */
    static Object penaltyGroups(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.data.list("penalty_groups")) list.add(e);
        JsonObject data = new JsonObject();
        data.add("penalty_list", list);
        return Call.ok(data);
    }

    /** getpenaltylist: the violations of a kind. */
    static Object penalties(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject p : c.data.where("penalties", "penalty_group_id", c.p("penalty_group_id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("penalty_id", p.get("penalty_id").getAsLong());
            o.addProperty("penalty_name", Data.text(p.get("penalty_name")));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("penalty_list", list);
        return Call.ok(data);
    }

    static JsonObject foul(Data d, String classId, String pupilId, String penalty, String date) {
        return Evaluations.record(d, "fouls", "class_id", classId, "pupil_id", pupilId, "penalty_id", penalty, "date", date);
    }

    /** getstudentpenaltylist: the class's pupils with how often each broke the rule (penalty_type) that day. */
    static Object studentPenalties(Call c) {
        JsonObject cls = Evaluations.schoolClass(c);
        if (cls == null) return Evaluations.noClass();
        if (c.data.find("penalties", "penalty_id", c.p("penalty_type")) == null) return Call.fail("PENALTY_NOT_FOUND", "Không có lỗi vi phạm này");
        JsonArray list = new JsonArray();
        for (JsonObject p : Evaluations.pupils(c.data, c.p("class_id"))) {
            JsonObject f = foul(c.data, c.p("class_id"), Data.text(p.get("pupil_id")), c.p("penalty_type"), c.p("date"));
            JsonObject o = new JsonObject();
            o.addProperty("student_id", p.get("pupil_id").getAsLong());
            o.addProperty("student_name", Data.text(p.get("name")));
            o.addProperty("count_foul", f == null ? 0 : f.get("count").getAsInt());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("students", list);
        return Call.ok(data);
    }

    /**
     * savefoul: each listed pupil's count of the violation on the day replaces the kept one (0
     * removes it). Refused whole for a day not yet come or not a date, an unknown violation, a
     * pupil of another class or a negative count.
     */
    static Object saveFouls(Call c) {
        Data d = c.data;
        JsonObject cls = Evaluations.schoolClass(c);
        if (cls == null) return Evaluations.noClass();
        LocalDate day;
        try {
            day = Evaluations.date(c.p("date"));
        } catch (RuntimeException e) {
            return Call.fail("INVALID_DATE", "Ngày không hợp lệ: " + c.p("date"));
        }
        if (day.isAfter(LocalDate.now())) return Call.fail("INVALID_DATE", "Không ghi vi phạm cho ngày chưa tới");
        if (d.find("penalties", "penalty_id", c.p("penalty_id")) == null) return Call.fail("PENALTY_NOT_FOUND", "Không có lỗi vi phạm này");
        JsonArray students = c.body.has("students") ? c.body.getAsJsonArray("students") : new JsonArray();
        for (JsonElement e : students) {
            JsonObject s = e.getAsJsonObject();
            JsonObject pupil = d.find("pupils", "pupil_id", Data.text(s.get("student_id")));
            if (pupil == null || !Data.text(pupil.get("class_id")).equals(c.p("class_id"))) {
                return Call.fail("PUPIL_NOT_IN_CLASS", "Học sinh không thuộc lớp");
            }
            if (s.get("count_foul").getAsInt() < 0) return Call.fail("INVALID_VALUE", "Số lần vi phạm không hợp lệ");
        }
        for (JsonElement e : students) {
            JsonObject s = e.getAsJsonObject();
            String pupilId = Data.text(s.get("student_id"));
            JsonObject f = foul(d, c.p("class_id"), pupilId, c.p("penalty_id"), c.p("date"));
            if (f != null) d.list("fouls").remove(f);
            int n = s.get("count_foul").getAsInt();
            if (n == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("class_id", c.p("class_id"));
            row.addProperty("pupil_id", pupilId);
            row.addProperty("penalty_id", c.p("penalty_id"));
            row.addProperty("date", c.p("date"));
            row.addProperty("count", n);
            d.list("fouls").add(row);
        }
        return Call.ok();
    }
}
