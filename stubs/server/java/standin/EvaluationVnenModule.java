/*
 * evaluation-vnen/...: the VNEN evaluation book and its statistics: the teacher's VNEN
 * classes, their subjects, the aspects with their months, the evaluation types, each pupil's
 * evaluations, the submit and the statistics, computed from the stand-in's data. Aspects, months
 * and types are the seed's "vnen_aspects", "vnen_months" and "vnen_types"; saved evaluations are
 * rows of "vnen_evaluations" (class, semester, aspect, subject, month, pupil, key, value). An
 * aspect-1 type marked "term" is kept under the semester's end-of-term month (15, 16); aspect 2
 * is kept a semester, under subject 0 and month 0. Also answers systemmodule's VNEN aggregate
 * (getscorelistgeneralvnen) and its field saves, and the VNEN class chart (getsummaryclassvnen).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EvaluationVnenModule {

    private EvaluationVnenModule() {
    }

    static final String ROOT = "users/{user_id}/academicyears/{academic_year_id}/class/{class_id}";
    static final List<String> LEVELS = Arrays.asList("T", "Đ", "C");

    static void register(StandInServer s) {
        Data d = s.data;
        // VNEN evaluation book: the VNEN classes the teacher heads or teaches (all of them for the principal).
        s.get("evaluation-vnen/classes/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}", c -> {
            List<JsonObject> classes = new ArrayList<>();
            for (JsonObject cls : AttendanceModule.classesOf(d, c.user)) {
                if (cls.get("is_vnen").getAsBoolean()) classes.add(cls);
            }
            Map<String, JsonArray> byGrade = new LinkedHashMap<>();
            for (JsonObject cls : classes) {
                byGrade.computeIfAbsent(Data.text(cls.get("grade")), g -> new JsonArray())
                        .add(AttendanceModule.classObject(d, cls, "section"));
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
        // VNEN evaluation book: the class's subjects the user evaluates.
        s.get("evaluation-vnen/subjects/" + ROOT + "/semesters/{semester_id}", c -> {
            JsonObject cls = vnenClass(c);
            if (cls == null) return Evaluations.noClass();
            JsonArray list = new JsonArray();
            for (JsonObject subject : Evaluations.subjects(d, c.user, cls)) {
                JsonObject o = new JsonObject();
                o.addProperty("subject_id", subject.get("subject_id").getAsInt());
                o.addProperty("subject_name", Data.text(subject.get("name")));
                o.addProperty("is_commenting", Evaluations.commenting(subject));
                list.add(o);
            }
            return Call.ok(list);
        });
        // VNEN evaluation book: the aspects, each with the months of both semesters (a semester's months lock once it is locked).
        s.get("evaluation-vnen/evaluation-type/" + ROOT + "/subjects/{subject_id}", c -> {
            if (vnenClass(c) == null) return Evaluations.noClass();
            JsonArray months = new JsonArray();
            for (JsonElement e : d.list("vnen_months")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("is_lock", Evaluations.semesterLocked(d, m.get("semester_id").getAsInt()));
                months.add(m);
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : d.list("vnen_aspects")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.add("months", months);
                list.add(a);
            }
            return Call.ok(list);
        });
        // VNEN evaluation book: the aspect's evaluation types for the month: monthly comments, or the end-of-term ones.
        s.get("evaluation-vnen/evaluations/" + ROOT + "/type/{type}/subjects/{subject_id}/months/{month_id}/semesters/{semester_id}", c -> {
            if (vnenClass(c) == null) return Evaluations.noClass();
            boolean locked = Evaluations.semesterLocked(d, c.num("semester_id"));
            JsonArray list = new JsonArray();
            for (JsonObject t : types(d, c.num("type"), c.num("month_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("value", Data.text(t.get("name")));
                o.addProperty("key", t.get("key").getAsInt());
                o.addProperty("is_lock", locked);
                list.add(o);
            }
            return Call.ok(list);
        });
        // VNEN evaluation book: each pupil's evaluations of the type (evaluation 0: all of the month's types).
        s.get("evaluation-vnen/pupils/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}"
                + "/semesters/{semester_id}/type/{type}/subjects/{subject_id}/months/{month_id}/evaluations/{evaluation}", c -> {
            JsonObject cls = vnenClass(c);
            if (cls == null) return Evaluations.noClass();
            int aspect = c.num("type"), semester = c.num("semester_id"), month = c.num("month_id"), only = c.num("evaluation");
            boolean locked = Evaluations.semesterLocked(d, semester);
            boolean submitted = false;
            JsonArray pupils = new JsonArray();
            for (JsonObject p : Evaluations.pupils(d, c.p("class_id"))) {
                JsonArray evaluations = new JsonArray();
                for (JsonObject t : types(d, aspect, month)) {
                    if (only != 0 && t.get("key").getAsInt() != only) continue;
                    String v = value(d, cls, semester, aspect, c.p("subject_id"), month, p, t);
                    if (!v.isEmpty()) submitted = true;
                    JsonObject o = new JsonObject();
                    o.addProperty("key", Data.text(t.get("code")));
                    o.addProperty("type", Data.text(t.get("name")));
                    o.addProperty("value", v);
                    o.addProperty("is_lock", locked);
                    o.addProperty("is_exemption", false);
                    evaluations.add(o);
                }
                JsonObject row = new JsonObject();
                row.addProperty("name", Data.text(p.get("name")));
                row.addProperty("pupil_id", p.get("pupil_id").getAsInt());
                row.add("evaluations", evaluations);
                pupils.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_lock", locked);
            data.addProperty("is_submit", submitted);
            data.add("pupils", pupils);
            return Call.ok(data);
        });
        // VNEN evaluation book save: each pupil's listed evaluations (key, value) replace the kept ones; "" clears.
        // The whole save is refused for a locked semester, a pupil of another class, an unknown
        // key or a value out of place (a score 0..10, Đ / CĐ for a comment subject, T / Đ / C).
        s.post("evaluation-vnen/submit", c -> {
            JsonObject cls = vnenClass(c);
            if (cls == null) return Evaluations.noClass();
            int aspect = c.num("type"), semester = c.num("semester_id"), month = c.num("month_id");
            if (Evaluations.semesterLocked(d, semester)) return Call.fail("LOCKED", "Học kỳ đã khóa sổ đánh giá");
            JsonObject subject = d.find("subjects", "subject_id", c.p("subject_id"));
            if (aspect == 1 && subject == null) return Call.fail("SUBJECT_NOT_FOUND", "Môn học không tồn tại");
            JsonArray pupils = c.body.has("pupils") ? c.body.getAsJsonArray("pupils") : new JsonArray();
            List<Object[]> changes = new ArrayList<>();
            for (JsonElement e : pupils) {
                JsonObject p = e.getAsJsonObject();
                JsonObject pupil = d.find("pupils", "pupil_id", Data.text(p.get("pupil_id")).replaceAll("\\.0$", ""));
                if (pupil == null || !Data.text(pupil.get("class_id")).equals(c.p("class_id"))) {
                    return Call.fail("PUPIL_NOT_IN_CLASS", "Học sinh không thuộc lớp");
                }
                for (JsonElement ev : p.getAsJsonArray("evaluations")) {
                    String key = Data.text(ev.getAsJsonObject().get("key"));
                    String v = Data.text(ev.getAsJsonObject().get("value")).trim();
                    JsonObject t = null;
                    for (JsonObject candidate : types(d, aspect, month)) if (Data.text(candidate.get("code")).equalsIgnoreCase(key)) t = candidate;
                    if (t == null) return Call.fail("EVALUATION_NOT_FOUND", "Không có loại đánh giá " + key);
                    String kept = checked(t, subject, v);
                    if (kept == null) {
                        return Call.fail("INVALID_VALUE", "Đánh giá của học sinh " + Data.text(pupil.get("name")) + " không hợp lệ: " + v);
                    }
                    changes.add(new Object[]{pupil, t, kept});
                }
            }
            for (Object[] ch : changes) {
                put(d, cls, semester, aspect, c.p("subject_id"), month, (JsonObject) ch[0], (JsonObject) ch[1], (String) ch[2]);
            }
            return Call.ok();
        });
        // VNEN statistics: how the class's pupils are spread over the grades (scores), Đ / CĐ or T / Đ / C of
        // the evaluation type; a comment type counts the end-of-term test (aspect 1) or the
        // capacity (aspect 2) instead.
        s.get("evaluation-vnen/statistics/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}"
                + "/semesters/{semester_id}/type/{type}/subjects/{subject_id}/evaluations/{evaluation}", c -> {
            JsonObject cls = vnenClass(c);
            if (cls == null) return Evaluations.noClass();
            return Call.ok(statistics(d, cls, c.num("semester_id"), c.num("type"), c.p("subject_id"), c.num("evaluation")));
        });
    }

    /** A VNEN class of the user's school, or null. */
    static JsonObject vnenClass(Call c) {
        JsonObject cls = Evaluations.schoolClass(c);
        return cls != null && cls.get("is_vnen").getAsBoolean() ? cls : null;
    }

    /** The aspect's types for a month: aspect 1 has monthly comments and end-of-term (15, 16) types, aspect 2 one set. */
    static List<JsonObject> types(Data d, int aspect, int month) {
        boolean term = month == 15 || month == 16;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : d.where("vnen_types", "aspect", aspect)) {
            if (aspect != 1 || t.get("term").getAsBoolean() == term) rows.add(t);
        }
        return rows;
    }

    static JsonObject type(Data d, String code) {
        for (JsonElement e : d.list("vnen_types")) {
            if (Data.text(e.getAsJsonObject().get("code")).equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean scored(JsonObject t) {
        return Data.text(t.get("code")).startsWith("KIEM_TRA");
    }

    static boolean graded(JsonObject t) {
        return Data.text(t.get("code")).startsWith("XEP_LOAI");
    }

    /** The value to keep, or null when it is out of place for the type; comments are kept as given. */
    static String checked(JsonObject t, JsonObject subject, String v) {
        if (v.isEmpty()) return "";
        if (scored(t) && subject != null && Evaluations.commenting(subject)) {
            return v.equalsIgnoreCase("Đ") || v.equalsIgnoreCase("CĐ") ? v.toUpperCase() : null;
        }
        if (scored(t)) {
            try {
                double score = Double.parseDouble(v.replace(',', '.'));
                return score >= 0 && score <= 10 ? String.valueOf(Math.round(score * 10) / 10.0).replaceAll("\\.0$", "") : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (graded(t)) return LEVELS.contains(v.toUpperCase()) ? v.toUpperCase() : null;
        return v;
    }

    /** The keys a saved evaluation is kept under (see the top of this file). */
    static Object[] keys(JsonObject cls, int semester, int aspect, String subjectId, int month, JsonObject pupil, JsonObject t) {
        boolean yearly = aspect == 2;
        int kept = yearly ? 0 : t.get("term").getAsBoolean() ? (semester == 2 ? 16 : 15) : month;
        return new Object[]{"class_id", Data.text(cls.get("class_id")), "semester_id", semester, "aspect", aspect,
                "subject_id", yearly ? "0" : subjectId, "month_id", kept, "pupil_id", Data.text(pupil.get("pupil_id")),
                "key", Data.text(t.get("code"))};
    }

    static String value(Data d, JsonObject cls, int semester, int aspect, String subjectId, int month, JsonObject pupil, JsonObject t) {
        return Evaluations.value(d, "vnen_evaluations", keys(cls, semester, aspect, subjectId, month, pupil, t));
    }

    static void put(Data d, JsonObject cls, int semester, int aspect, String subjectId, int month, JsonObject pupil, JsonObject t, String v) {
        Evaluations.put(d, "vnen_evaluations", v, keys(cls, semester, aspect, subjectId, month, pupil, t));
    }

    static String term(Data d, JsonObject cls, int semester, String subjectId, JsonObject pupil, String code) {
        return value(d, cls, semester, 1, subjectId, 0, pupil, type(d, code));
    }

    /** A subject's semester average (mid-term 1, end-of-term 2); the year weighs the second semester twice. */
    static String average(Data d, JsonObject cls, int semester, JsonObject subject, JsonObject pupil) {
        String id = Data.text(subject.get("subject_id"));
        if (Evaluations.commenting(subject)) {
            return term(d, cls, semester == 3 ? 2 : semester, id, pupil, "KIEM_TRA_DINH_KY_CUOI_KY");
        }
        if (semester == 3) {
            String one = average(d, cls, 1, subject, pupil), two = average(d, cls, 2, subject, pupil);
            if (one.isEmpty() || two.isEmpty()) return "";
            return round((Double.parseDouble(one) + 2 * Double.parseDouble(two)) / 3);
        }
        String mid = term(d, cls, semester, id, pupil, "KIEM_TRA_DINH_KY_GIUA_KY");
        String end = term(d, cls, semester, id, pupil, "KIEM_TRA_DINH_KY_CUOI_KY");
        if (mid.isEmpty() || end.isEmpty()) return "";
        return round((Double.parseDouble(mid) + 2 * Double.parseDouble(end)) / 3);
    }

    static String round(double v) {
        return String.valueOf(Math.round(v * 10) / 10.0);
    }

    static String grade(Data d, JsonObject cls, int semester, JsonObject pupil, String code) {
        return value(d, cls, semester == 3 ? 2 : semester, 2, "0", 0, pupil, type(d, code));
    }

    /** getscorelistgeneralvnen: each pupil's subject averages, capacity, quality and praise for the semester (3: the year). */
    static Object aggregate(Call c) {
        JsonObject cls = vnenClass(c);
        if (cls == null) return Evaluations.noClass();
        Data d = c.data;
        int semester = c.num("semester_id");
        boolean locked = Evaluations.semesterLocked(d, semester == 3 ? 2 : semester);
        JsonArray choice = new JsonArray();
        for (String v : LEVELS) choice.add(v);
        JsonArray rows = new JsonArray();
        for (JsonObject p : Evaluations.pupils(d, c.p("class_id"))) {
            JsonArray fields = new JsonArray();
            for (JsonObject s : Evaluations.classSubjects(d, cls)) {
                boolean comment = Evaluations.commenting(s);
                fields.add(Evaluations.field("TBM" + Data.text(s.get("subject_id")), Data.text(s.get("name")), comment ? 1 : 2,
                        average(d, cls, semester, s, p), false, null));
            }
            boolean edit = !locked && semester != 3;
            fields.add(Evaluations.field("XEP_LOAI_NANG_LUC", "Năng lực", 1, grade(d, cls, semester, p, "XEP_LOAI_NANG_LUC"), edit, choice));
            fields.add(Evaluations.field("XEP_LOAI_PHAM_CHAT", "Phẩm chất", 1, grade(d, cls, semester, p, "XEP_LOAI_PHAM_CHAT"), edit, choice));
            fields.add(Evaluations.field("BIEU_HIEN_NOI_BAT", "Biểu hiện nổi bật", 3, grade(d, cls, semester, p, "BIEU_HIEN_NOI_BAT"), edit, null));
            rows.add(Evaluations.pupilRow(p, fields));
        }
        return Evaluations.scoreList(rows);
    }

    /** savecapacityqualityvnen for a VNEN class: one aspect-2 field (field_code) of a pupil for the semester. */
    static Object saveField(Call c, JsonObject cls) {
        Data d = c.data;
        int semester = c.num("semester_id");
        JsonObject pupil = d.find("pupils", "pupil_id", c.p("student_id"));
        JsonObject t = type(d, c.p("field_code"));
        if (pupil == null || !Data.text(pupil.get("class_id")).equals(c.p("class_id"))) {
            return Call.fail("PUPIL_NOT_IN_CLASS", "Học sinh không thuộc lớp");
        }
        if (t == null || t.get("aspect").getAsInt() != 2 || semester == 3) return Call.fail("FIELD_NOT_FOUND", "Không sửa được trường " + c.p("field_code"));
        if (Evaluations.semesterLocked(d, semester)) return Call.fail("LOCKED", "Học kỳ đã khóa sổ đánh giá");
        String kept = checked(t, null, c.p("field_value").trim());
        if (kept == null) return Call.fail("INVALID_VALUE", "Giá trị không hợp lệ: " + c.p("field_value"));
        put(d, cls, semester, 2, "0", 0, pupil, t, kept);
        return Call.ok();
    }

    static final String[] SCORE_BANDS = {"Giỏi", "Khá", "TB", "Yếu", "Kém"};
    static final String[] COLORS = {"#4CAF50", "#2196F3", "#FFC107", "#FF9800", "#F44336", "#9E9E9E"};

    static String band(double score) {
        return score >= 8 ? "Giỏi" : score >= 6.5 ? "Khá" : score >= 5 ? "TB" : score >= 3.5 ? "Yếu" : "Kém";
    }

    /** The VNEN statistics' spread of one evaluation type over the class (see register). */
    static JsonObject statistics(Data d, JsonObject cls, int semester, int aspect, String subjectId, int evaluation) {
        JsonObject subject = d.find("subjects", "subject_id", subjectId);
        JsonObject t = null;
        for (JsonElement e : d.list("vnen_types")) {
            JsonObject candidate = e.getAsJsonObject();
            if (candidate.get("aspect").getAsInt() == aspect && candidate.get("key").getAsInt() == evaluation) t = candidate;
        }
        if (t == null || !scored(t) && !graded(t)) t = type(d, aspect == 2 ? "XEP_LOAI_NANG_LUC" : "KIEM_TRA_DINH_KY_CUOI_KY");
        boolean comment = aspect == 1 && subject != null && Evaluations.commenting(subject);
        String[] names = aspect == 2 ? Evaluations.TDC_NAMES : comment ? new String[]{"Đạt", "Chưa đạt"} : SCORE_BANDS;
        Map<String, Integer> counts = Evaluations.zeros(names);
        counts.put("Trống", 0);
        List<JsonObject> pupils = Evaluations.pupils(d, Data.text(cls.get("class_id")));
        int male = 0;
        for (JsonObject p : pupils) {
            if (Evaluations.male(p)) male++;
            String v = value(d, cls, semester, aspect, subjectId, 0, p, t);
            String key;
            if (v.isEmpty()) key = "Trống";
            else if (aspect == 2) key = Evaluations.TDC_NAMES[LEVELS.indexOf(v)];
            else if (comment) key = v.equals("Đ") ? "Đạt" : "Chưa đạt";
            else key = band(Double.parseDouble(v));
            counts.merge(key, 1, Integer::sum);
        }
        JsonArray details = new JsonArray();
        int i = 0;
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("field_type", e.getKey());
            o.addProperty("field_color", e.getKey().equals("Trống") ? COLORS[5] : COLORS[i++]);
            o.addProperty("field_value", e.getValue());
            o.addProperty("field_percent", Evaluations.percent(e.getValue(), pupils.size()));
            details.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("details", details);
        data.addProperty("total", pupils.size());
        data.addProperty("total_male", male);
        data.addProperty("total_female", pupils.size() - male);
        return data;
    }

    /** getsummaryclassvnen: a subject's averages by grade band (1), the capacities (2), qualities (3) or the year's result (4). */
    static Object summary(Call c) {
        JsonObject cls = vnenClass(c);
        if (cls == null) return Evaluations.noClass();
        Data d = c.data;
        int semester = c.num("semester_id"), kind = c.num("summary_type");
        JsonObject subject = d.find("subjects", "subject_id", c.p("subject_id"));
        if (kind == 1 && subject == null) return Call.fail("SUBJECT_NOT_FOUND", "Môn học không tồn tại");
        if (kind == 4) return Call.ok(yearResult(d, cls, semester));
        boolean comment = kind == 1 && Evaluations.commenting(subject);
        Map<String, Integer> counts = Evaluations.zeros(kind != 1 ? Evaluations.TDC_NAMES : comment ? new String[]{"Đạt", "Chưa đạt"} : SCORE_BANDS);
        List<JsonObject> pupils = Evaluations.pupils(d, c.p("class_id"));
        for (JsonObject p : pupils) {
            String v = kind == 1 ? average(d, cls, semester, subject, p)
                    : grade(d, cls, semester, p, kind == 2 ? "XEP_LOAI_NANG_LUC" : "XEP_LOAI_PHAM_CHAT");
            if (v.isEmpty()) continue;
            String key = kind != 1 ? Evaluations.TDC_NAMES[LEVELS.indexOf(v)] : comment ? (v.equals("Đ") ? "Đạt" : "Chưa đạt") : band(Double.parseDouble(v));
            counts.merge(key, 1, Integer::sum);
        }
        String name = kind == 1 ? Data.text(subject.get("name")) : kind == 2 ? "Năng lực" : "Phẩm chất";
        return Call.ok(Evaluations.shares(name, counts, pupils.size()));
    }

    /**
     * Class charts, the year's result of a VNEN class (kind 4): a pupil completed the class's programme with
     * every subject passed (5 or more, or Đ) and neither capacity nor quality C; not yet evaluated
     * while one of them has no result.
     */
    static JsonObject yearResult(Data d, JsonObject cls, int semester) {
        Map<String, Integer> counts = Evaluations.zeros(Evaluations.YEAR_NAMES);
        List<JsonObject> pupils = Evaluations.pupils(d, Data.text(cls.get("class_id")));
        for (JsonObject p : pupils) {
            List<String> results = new ArrayList<>();
            boolean passed = true;
            for (JsonObject s : Evaluations.classSubjects(d, cls)) {
                String v = average(d, cls, semester, s, p);
                results.add(v);
                passed &= Evaluations.commenting(s) ? v.equals("Đ") : !v.isEmpty() && Double.parseDouble(v) >= 5;
            }
            for (String code : new String[]{"XEP_LOAI_NANG_LUC", "XEP_LOAI_PHAM_CHAT"}) {
                String v = grade(d, cls, semester, p, code);
                results.add(v);
                passed &= !v.equalsIgnoreCase("C");
            }
            if (!results.contains("")) counts.merge(Evaluations.YEAR_NAMES[passed ? 0 : 1], 1, Integer::sum);
        }
        return Evaluations.shares("Kết quả năm học", counts, pupils.size());
    }
}
