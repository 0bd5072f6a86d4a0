/*
 * The stand-in's evaluation, conduct and violation records: the school's classes,
 * pupils and subjects as those screens read them, and what is computed from the saved records
 * (aggregates, mark sheets, statistics, chart shares). SystemModule, EvaluationVnenModule and
 * ConductModule answer from here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Evaluations {

    private Evaluations() {
    }

    // ---- the school as the evaluation screens see it (classes as AttendanceModule gives them) ----

    static JsonObject cls(Data d, String classId) {
        return d.find("classes", "class_id", classId);
    }

    static boolean isPrimary(Data d, JsonObject cls) {
        JsonObject school = d.find("schools", "school_id", Data.text(cls.get("school_id")));
        return school != null && school.get("grade").getAsInt() == 1;
    }

    /** The class's pupils still at school, in the order of the data. */
    static List<JsonObject> pupils(Data d, String classId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : d.where("pupils", "class_id", classId)) {
            if (!p.has("status") || p.get("status").getAsInt() == 1) rows.add(p);
        }
        return rows;
    }

    /** Gender 0 is a boy, as AttendanceModule counts the classes' num_male. */
    static boolean male(JsonObject pupil) {
        return pupil.get("gender").getAsInt() == 0;
    }

    static boolean heads(JsonObject user, JsonObject cls) {
        return Data.text(user.get("role_id")).equals("1") && Data.text(user.get("school_id")).equals(Data.text(cls.get("school_id")))
                || Data.text(cls.get("head_teacher_id")).equals(Data.text(user.get("teacher_id")));
    }

    /** The subjects taught in a class; a teacher who neither heads it nor is the principal gets only his own. */
    static List<JsonObject> subjects(Data d, JsonObject user, JsonObject cls) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : d.where("teaching", "class_id", Data.text(cls.get("class_id")))) {
            if (!heads(user, cls) && !Data.text(t.get("teacher_id")).equals(Data.text(user.get("teacher_id")))) continue;
            JsonObject s = d.find("subjects", "subject_id", Data.text(t.get("subject_id")));
            if (s != null && !rows.contains(s)) rows.add(s);
        }
        return rows;
    }

    static boolean commenting(JsonObject subject) {
        return subject.has("is_comment") && subject.get("is_comment").getAsBoolean();
    }

    static JsonObject semester(int id, String name, boolean current) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("is_current", current);
        return o;
    }

    /** The year's semesters, the current one flagged, and the whole year (3). */
    static JsonArray semesters(Data d) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.list("semesters")) {
            JsonObject s = e.getAsJsonObject();
            out.add(semester(s.get("id").getAsInt(), Data.text(s.get("name")), s.get("current").getAsBoolean()));
        }
        out.add(semester(3, "Cả năm", false));
        return out;
    }

    // ---- records: one row per pupil and field, replaced by each save ----

    /** The saved row of a list matching every key, or null. */
    static JsonObject record(Data d, String list, Object... keys) {
        for (JsonElement e : d.list(list)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < keys.length && all; i += 2) {
                all = Data.text(o.get((String) keys[i])).equals(String.valueOf(keys[i + 1]));
            }
            if (all) return o;
        }
        return null;
    }

    static String value(Data d, String list, Object... keys) {
        JsonObject r = record(d, list, keys);
        return r == null ? "" : Data.text(r.get("value"));
    }

    /** Sets (or, with an empty value, removes) the record for the keys. */
    static void put(Data d, String list, String value, Object... keys) {
        JsonObject r = record(d, list, keys);
        if (r != null) d.list(list).remove(r);
        if (value == null || value.trim().isEmpty()) return;
        JsonObject o = new JsonObject();
        for (int i = 0; i < keys.length; i += 2) o.addProperty((String) keys[i], String.valueOf(keys[i + 1]));
        o.addProperty("value", value.trim());
        d.list(list).add(o);
    }

    // ---- primary evaluation book (and the class charts for grade 1) ----

    static final List<String> THC = Arrays.asList("T", "H", "C");
    static final List<String> TDC = Arrays.asList("T", "Đ", "C");

    static List<JsonObject> primaryAspects(Data d) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : d.list("primary_aspects")) rows.add(e.getAsJsonObject());
        return rows;
    }

    /** The evaluation types of an aspect; a subject evaluated by comment only has no test score. */
    static List<JsonObject> primaryTypes(Data d, int aspect, JsonObject subject) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : d.where("primary_types", "aspect", aspect)) {
            if (t.get("type").getAsInt() == 1 && (subject == null || commenting(subject))) continue;
            rows.add(t);
        }
        return rows;
    }

    static JsonArray selection(int type) {
        // Type 1 is a test score and type 4 a comment: neither has a fixed choice.
        List<String> values = type == 2 ? THC : type == 3 || type == 5 || type == 6 ? TDC : null;
        if (values == null) return null;
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    /** Checks a value against its type: a whole test score 1-10 (primary tests give no 0), T/H/C, T/Đ/C, or any comment. */
    static boolean valid(int type, String code, String value) {
        if (value == null || value.trim().isEmpty() || "NX".equals(code) || type == 4) return true;
        String v = value.trim();
        if (type == 1) return v.matches("\\d{1,2}") && Integer.parseInt(v) >= 1 && Integer.parseInt(v) <= 10;
        if (type == 2) return THC.contains(v.toUpperCase());
        return TDC.contains(v.toUpperCase());
    }

    static int subjectKey(int aspect, String subjectId) {
        return aspect == 1 && !subjectId.isEmpty() ? Integer.parseInt(subjectId) : 0;
    }

    static String primaryValue(Data d, String classId, int semester, int aspect, int subject, long pupil, String code) {
        return value(d, "primary_evaluations", "class_id", classId, "semester_id", semester, "aspect", aspect,
                "subject_id", subject, "pupil_id", pupil, "code", code);
    }

    static JsonObject field(String code, String name, int type, String value, boolean edit, JsonArray selection) {
        JsonObject f = new JsonObject();
        f.addProperty("field_code", code);
        f.addProperty("field_name", name);
        f.addProperty("field_type", type);
        f.addProperty("field_value", value);
        f.addProperty("field_edit", edit);
        f.addProperty("field_id", code);
        f.addProperty("is_exempted", false);
        f.add("field_selection", selection == null ? JsonNull.INSTANCE : selection);
        return f;
    }

    static JsonObject pupilRow(JsonObject pupil, JsonArray fields) {
        JsonObject row = new JsonObject();
        row.addProperty("student_id", pupil.get("pupil_id").getAsLong());
        row.addProperty("student_name", Data.text(pupil.get("name")));
        row.add("fields", fields);
        return row;
    }

    /** One aspect's evaluation sheet: each pupil with the fields of the aspect's types (or of one type). */
    static JsonArray primarySheet(Call c, JsonObject cls, int semester, int aspect, String subjectId, String code, String pupilId) {
        Data d = c.data;
        int subject = subjectKey(aspect, subjectId);
        JsonObject subjectRow = aspect == 1 ? d.find("subjects", "subject_id", subject) : null;
        boolean locked = semesterLocked(d, semester);
        JsonArray out = new JsonArray();
        for (JsonObject p : pupils(d, Data.text(cls.get("class_id")))) {
            long id = p.get("pupil_id").getAsLong();
            if (!pupilId.isEmpty() && !pupilId.equals("0") && !pupilId.equals(String.valueOf(id))) continue;
            JsonArray fields = new JsonArray();
            for (JsonObject t : primaryTypes(d, aspect, subjectRow)) {
                String tc = Data.text(t.get("code"));
                if (!code.isEmpty() && !code.equalsIgnoreCase(tc)) continue;
                int type = t.get("type").getAsInt();
                fields.add(field(tc, Data.text(t.get("name")), type,
                        primaryValue(d, Data.text(cls.get("class_id")), semester, aspect, subject, id, tc), !locked, selection(type)));
            }
            out.add(pupilRow(p, fields));
        }
        return out;
    }

    static boolean semesterLocked(Data d, int semester) {
        JsonObject row = d.find("semesters", "id", semester);
        return row != null && row.has("locked") && row.get("locked").getAsBoolean();
    }

    /** Saves one aspect's values; refuses a pupil of another class, an unknown field or a wrong value. */
    static JsonObject savePrimary(Call c, JsonObject cls, int semester, int aspect, String subjectId, JsonArray list) {
        Data d = c.data;
        int subject = subjectKey(aspect, subjectId);
        JsonObject subjectRow = aspect == 1 ? d.find("subjects", "subject_id", subject) : null;
        if (aspect == 1 && subjectRow == null) return Call.fail("SUBJECT_NOT_FOUND", "Môn học không tồn tại");
        if (semesterLocked(d, semester)) return Call.fail("LOCKED", "Học kỳ đã khóa sổ đánh giá");
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject t : primaryTypes(d, aspect, subjectRow)) types.put(Data.text(t.get("code")).toUpperCase(), t);
        String classId = Data.text(cls.get("class_id"));
        for (JsonElement e : list) {
            JsonObject s = e.getAsJsonObject();
            JsonObject pupil = d.find("pupils", "pupil_id", Data.text(s.get("student_id")));
            JsonObject t = types.get(Data.text(s.get("field_code")).toUpperCase());
            if (pupil == null || !Data.text(pupil.get("class_id")).equals(classId)) {
                return Call.fail("PUPIL_NOT_IN_CLASS", "Học sinh không thuộc lớp");
            }
            if (t == null) return Call.fail("FIELD_NOT_FOUND", "Loại đánh giá không tồn tại: " + Data.text(s.get("field_code")));
            if (!valid(t.get("type").getAsInt(), Data.text(t.get("code")), Data.text(s.get("field_value")))) {
                return Call.fail("INVALID_VALUE", "Giá trị không hợp lệ cho " + Data.text(t.get("name")) + ": " + Data.text(s.get("field_value")));
            }
        }
        for (JsonElement e : list) {
            JsonObject s = e.getAsJsonObject();
            JsonObject t = types.get(Data.text(s.get("field_code")).toUpperCase());
            String v = Data.text(s.get("field_value"));
            if (t.get("type").getAsInt() != 1 && !"NX".equals(Data.text(t.get("code")))) v = v.toUpperCase();
            put(d, "primary_evaluations", v, "class_id", classId, "semester_id", semester, "aspect", aspect,
                    "subject_id", subject, "pupil_id", Data.text(s.get("student_id")), "code", Data.text(t.get("code")));
        }
        return Call.ok();
    }

    /** The level of an aspect (4-6) for a pupil: C if any is C, T if all are T, else Đ; "" before any is given. */
    static String aspectLevel(Data d, String classId, int semester, int aspect, long pupil) {
        List<String> values = new ArrayList<>();
        for (JsonObject t : primaryTypes(d, aspect, null)) {
            if (t.get("type").getAsInt() == 4) continue;
            String v = primaryValue(d, classId, semester, aspect, 0, pupil, Data.text(t.get("code")));
            if (!v.isEmpty()) values.add(v);
        }
        if (values.isEmpty()) return "";
        if (values.contains("C")) return "C";
        for (String v : values) if (!v.equals("T")) return "Đ";
        return "T";
    }

    /**
     * The pupil's overall result (TT27): CHT with any C; HTXS when every subject and aspect is T
     * and every test 9 or more; HTT when every one is T; else HT. "" while nothing is evaluated.
     */
    static String overall(Data d, JsonObject cls, int semester, long pupil, List<JsonObject> subjects) {
        String classId = Data.text(cls.get("class_id"));
        List<String> levels = new ArrayList<>();
        boolean highScores = true;
        for (JsonObject s : subjects) {
            int sid = s.get("subject_id").getAsInt();
            String v = primaryValue(d, classId, semester, 1, sid, pupil, "DGCK");
            if (!v.isEmpty()) levels.add(v);
            String score = primaryValue(d, classId, semester, 1, sid, pupil, "KTCK");
            if (!commenting(s) && (score.isEmpty() || Integer.parseInt(score) < 9)) highScores = false;
        }
        for (JsonObject a : primaryAspects(d)) {
            int code = a.get("evaluation_aspect_code").getAsInt();
            if (code == 1) continue;
            String v = aspectLevel(d, classId, semester, code, pupil);
            if (!v.isEmpty()) levels.add(v);
        }
        if (levels.isEmpty()) return "";
        if (levels.contains("C")) return "CHT";
        for (String v : levels) if (!v.equals("T")) return "HT";
        return highScores ? "HTXS" : "HTT";
    }

    static final List<String> OVERALL = Arrays.asList("HTXS", "HTT", "HT", "CHT");

    static List<JsonObject> classSubjects(Data d, JsonObject cls) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : d.where("teaching", "class_id", Data.text(cls.get("class_id")))) {
            JsonObject s = d.find("subjects", "subject_id", Data.text(t.get("subject_id")));
            if (s != null && !rows.contains(s)) rows.add(s);
        }
        return rows;
    }

    /** The aggregate tab: each pupil's subject levels and scores, aspect levels, overall result and praise. */
    static JsonArray primaryAggregate(Data d, JsonObject cls, int semester) {
        String classId = Data.text(cls.get("class_id"));
        List<JsonObject> subjects = classSubjects(d, cls);
        boolean locked = semesterLocked(d, semester);
        JsonArray out = new JsonArray();
        for (JsonObject p : pupils(d, classId)) {
            long id = p.get("pupil_id").getAsLong();
            JsonArray fields = new JsonArray();
            for (JsonObject s : subjects) {
                int sid = s.get("subject_id").getAsInt();
                String name = Data.text(s.get("name"));
                fields.add(field("MH" + sid, name, 1, primaryValue(d, classId, semester, 1, sid, id, "DGCK"), false, null));
                if (!commenting(s)) {
                    fields.add(field("KT" + sid, name + " (KTĐK)", 2, primaryValue(d, classId, semester, 1, sid, id, "KTCK"), false, null));
                }
            }
            for (JsonObject a : primaryAspects(d)) {
                int code = a.get("evaluation_aspect_code").getAsInt();
                if (code == 1) continue;
                fields.add(field("NL" + code, Data.text(a.get("evaluation_aspect_name")), 1, aspectLevel(d, classId, semester, code, id), false, null));
            }
            String saved = primaryValue(d, classId, semester, 0, 0, id, "DGTH");
            JsonArray choice = new JsonArray();
            for (String v : OVERALL) choice.add(v);
            fields.add(field("DGTH", "Đánh giá tổng hợp", 1, saved.isEmpty() ? overall(d, cls, semester, id, subjects) : saved, !locked, choice));
            fields.add(field("KTH", "Khen thưởng", 3, primaryValue(d, classId, semester, 0, 0, id, "KTH"), !locked, null));
            out.add(pupilRow(p, fields));
        }
        return out;
    }

    /** Sets an aggregate field of a primary pupil (DGTH by default). */
    static JsonObject savePrimaryAggregate(Data d, JsonObject cls, int semester, String pupilId, String code, String value) {
        JsonObject pupil = d.find("pupils", "pupil_id", pupilId);
        if (pupil == null || !Data.text(pupil.get("class_id")).equals(Data.text(cls.get("class_id")))) {
            return Call.fail("PUPIL_NOT_IN_CLASS", "Học sinh không thuộc lớp");
        }
        if (semesterLocked(d, semester)) return Call.fail("LOCKED", "Học kỳ đã khóa sổ đánh giá");
        String c = code.isEmpty() ? "DGTH" : code;
        if (!c.equals("DGTH") && !c.equals("KTH")) return Call.fail("FIELD_NOT_FOUND", "Không sửa được trường " + c);
        if (c.equals("DGTH") && !value.trim().isEmpty() && !OVERALL.contains(value.trim().toUpperCase())) {
            return Call.fail("INVALID_VALUE", "Giá trị không hợp lệ: " + value);
        }
        put(d, "primary_evaluations", c.equals("DGTH") ? value.trim().toUpperCase() : value, "class_id", Data.text(cls.get("class_id")),
                "semester_id", semester, "aspect", 0, "subject_id", 0, "pupil_id", pupilId, "code", c);
        return Call.ok();
    }

    static JsonObject mark(String name, String evaluation, String mark) {
        JsonObject o = new JsonObject();
        o.addProperty("field_name", name);
        o.addProperty("field_evaluation_val", evaluation);
        o.addProperty("field_mark_val", mark.isEmpty() ? null : mark);
        return o;
    }

    /** Mark sheets: one page a pupil: subjects (level and test score), general and special capacities, qualities. */
    static JsonArray markSheets(Data d, JsonObject cls, int semester) {
        String classId = Data.text(cls.get("class_id"));
        JsonArray out = new JsonArray();
        for (JsonObject p : pupils(d, classId)) {
            long id = p.get("pupil_id").getAsLong();
            JsonObject o = new JsonObject();
            o.addProperty("student_id", id);
            o.addProperty("student_name", Data.text(p.get("name")));
            JsonArray subjects = new JsonArray();
            for (JsonObject s : classSubjects(d, cls)) {
                int sid = s.get("subject_id").getAsInt();
                subjects.add(mark(Data.text(s.get("name")), primaryValue(d, classId, semester, 1, sid, id, "DGCK"),
                        primaryValue(d, classId, semester, 1, sid, id, "KTCK")));
            }
            o.add("subject_data", subjects);
            String[] keys = {"", "", "", "", "capacity_data", "special_capacity_data", "quality_data"};
            for (int aspect = 4; aspect <= 6; aspect++) {
                JsonArray items = new JsonArray();
                for (JsonObject t : primaryTypes(d, aspect, null)) {
                    if (t.get("type").getAsInt() == 4) continue;
                    items.add(mark(Data.text(t.get("name")), primaryValue(d, classId, semester, aspect, 0, id, Data.text(t.get("code"))), ""));
                }
                o.add(keys[aspect], items);
            }
            out.add(o);
        }
        return out;
    }

    static final String[] THC_NAMES = {"Hoàn thành tốt", "Hoàn thành", "Chưa hoàn thành"};
    static final String[] TDC_NAMES = {"Tốt", "Đạt", "Cần cố gắng"};

    static float percent(int count, int total) {
        return total == 0 ? 0 : Math.round(count * 10000f / total) / 100f;
    }

    /** Primary statistics: how many pupils got each value of one evaluation type (scores 1-10, or the levels, and the blanks). */
    static JsonObject primaryStatistics(Data d, JsonObject cls, int semester, int aspect, String subjectId, String code) {
        String classId = Data.text(cls.get("class_id"));
        int subject = subjectKey(aspect, subjectId);
        JsonObject type = null;
        for (JsonObject t : d.where("primary_types", "aspect", aspect)) if (Data.text(t.get("code")).equalsIgnoreCase(code)) type = t;
        int fieldType = type == null ? 0 : type.get("type").getAsInt();
        List<JsonObject> pupils = pupils(d, classId);
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (fieldType == 1) {
            for (int i = 1; i <= 10; i++) counts.put("Điểm " + i, 0);
        } else {
            for (String n : fieldType == 2 ? THC_NAMES : TDC_NAMES) counts.put(n, 0);
        }
        counts.put("Trống", 0);
        int male = 0;
        for (JsonObject p : pupils) {
            if (male(p)) male++;
            String v = type == null ? "" : primaryValue(d, classId, semester, aspect, subject, p.get("pupil_id").getAsLong(), Data.text(type.get("code")));
            String key;
            if (v.isEmpty()) key = "Trống";
            else if (fieldType == 1) key = "Điểm " + Integer.parseInt(v);
            else key = (fieldType == 2 ? THC_NAMES : TDC_NAMES)[(fieldType == 2 ? THC : TDC).indexOf(v)];
            counts.merge(key, 1, Integer::sum);
        }
        JsonObject o = new JsonObject();
        o.addProperty("field_type", fieldType);
        o.addProperty("total", pupils.size());
        o.addProperty("total_male", male);
        o.addProperty("total_female", pupils.size() - male);
        JsonArray detail = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("field_name", e.getKey());
            item.addProperty("field_value", e.getValue());
            item.addProperty("per_cent", percent(e.getValue(), pupils.size()));
            detail.add(item);
        }
        o.add("statistic_detail", detail);
        return o;
    }

    /** A chart's shares (SummaryClassST): one summary with the percentage of the class for each value. */
    static JsonObject shares(String summaryName, Map<String, Integer> counts, int total) {
        JsonArray fields = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject f = new JsonObject();
            f.addProperty("FieldName", e.getKey());
            f.addProperty("FieldValue", e.getValue());
            f.addProperty("FieldPercent", percent(e.getValue(), total));
            fields.add(f);
        }
        JsonObject item = new JsonObject();
        item.addProperty("summary_name", summaryName);
        item.add("Fields", fields);
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject data = new JsonObject();
        data.add("score_list", list);
        return data;
    }

    static Map<String, Integer> zeros(String... names) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (String n : names) m.put(n, 0);
        return m;
    }

    /** Class charts, grade 1: subject levels (aspect 1), the level of a capacity/quality aspect or the year's result (7), as chart shares. */
    static JsonObject primarySummary(Data d, JsonObject cls, int semester, int aspect, String subjectId) {
        String classId = Data.text(cls.get("class_id"));
        List<JsonObject> pupils = pupils(d, classId);
        if (aspect == 7) return yearResult(d, cls, semester, pupils);
        Map<String, Integer> counts = zeros(aspect == 1 ? THC_NAMES : TDC_NAMES);
        for (JsonObject p : pupils) {
            long id = p.get("pupil_id").getAsLong();
            String v = aspect == 1 ? primaryValue(d, classId, semester, 1, subjectKey(1, subjectId), id, "DGCK")
                    : aspectLevel(d, classId, semester, aspect, id);
            if (v.isEmpty()) continue;
            String key = aspect == 1 ? THC_NAMES[THC.indexOf(v)] : TDC_NAMES[TDC.indexOf(v)];
            counts.merge(key, 1, Integer::sum);
        }
        JsonObject named = aspect == 1 ? d.find("subjects", "subject_id", subjectId) : d.find("primary_aspects", "evaluation_aspect_code", aspect);
        return shares(named == null ? "" : Data.text(named.get(aspect == 1 ? "name" : "evaluation_aspect_name")), counts, pupils.size());
    }

    static final String[] YEAR_NAMES = {"Số học sinh hoàn thành chương trình lớp học", "Số học sinh chưa hoàn thành chương trình lớp học"};

    /**
     * Class charts, grade 1, the second semester's "Kết quả năm học" (type 7): who completed the class's
     * programme, by the overall result at the semester's end (kept, else computed); CHT did not.
     */
    static JsonObject yearResult(Data d, JsonObject cls, int semester, List<JsonObject> pupils) {
        Map<String, Integer> counts = zeros(YEAR_NAMES);
        for (JsonObject p : pupils) {
            long id = p.get("pupil_id").getAsLong();
            String v = primaryValue(d, Data.text(cls.get("class_id")), semester, 0, 0, id, "DGTH");
            if (v.isEmpty()) v = overall(d, cls, semester, id, classSubjects(d, cls));
            if (!v.isEmpty()) counts.merge(YEAR_NAMES[v.equals("CHT") ? 1 : 0], 1, Integer::sum);
        }
        return shares("Kết quả năm học", counts, pupils.size());
    }

    // ---- systemmodule replies for the primary book ----

    /** A class of the user's school, or null. */
    static JsonObject schoolClass(Call c) {
        JsonObject cls = cls(c.data, c.p("class_id"));
        return cls != null && Data.text(cls.get("school_id")).equals(Data.text(c.user.get("school_id"))) ? cls : null;
    }

    static JsonObject noClass() {
        return Call.fail("CLASS_NOT_FOUND", "Không tìm thấy lớp");
    }

    /** getevaluationaspect: the primary book's aspects; other schools keep no such book. */
    static Object aspectsReply(Call c) {
        JsonObject cls = schoolClass(c);
        if (cls == null) return noClass();
        JsonArray list = new JsonArray();
        if (isPrimary(c.data, cls)) for (JsonObject a : primaryAspects(c.data)) list.add(a);
        return Call.ok(list);
    }

    /** getevaluationtype: the aspect's types (option_view_id); a comment-only subject has no test score. */
    static Object typesReply(Call c) {
        JsonObject cls = schoolClass(c);
        if (cls == null) return noClass();
        int aspect = c.num("option_view_id");
        JsonObject subject = aspect == 1 ? c.data.find("subjects", "subject_id", c.p("subject_id")) : null;
        boolean locked = semesterLocked(c.data, c.num("semester_id"));
        JsonArray list = new JsonArray();
        for (JsonObject t : primaryTypes(c.data, aspect, subject)) {
            JsonObject o = new JsonObject();
            o.addProperty("evaluation_type", t.get("type").getAsInt());
            o.addProperty("evaluation_type_code", Data.text(t.get("code")));
            o.addProperty("evaluation_type_name", Data.text(t.get("name")));
            o.addProperty("evaluation_type_desc", Data.text(t.get("desc")));
            o.addProperty("is_lock", locked);
            o.addProperty("lock_code", locked ? "HK" + c.num("semester_id") : "");
            list.add(o);
        }
        return Call.ok(list);
    }

    static JsonObject scoreList(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("score_list", rows);
        return Call.ok(data);
    }

    /** getevaluationpupillist: the sheet of one aspect (and subject), one type or all, one pupil or all. */
    static Object sheetReply(Call c) {
        JsonObject cls = schoolClass(c);
        if (cls == null) return noClass();
        return scoreList(primarySheet(c, cls, c.num("semester_id"), c.num("option_view_id"), c.p("subject_id"),
                c.p("evaluation_type_code"), c.p("pupil_id")));
    }

    /** savescoreprimarymutil: save_type is the aspect; score_list holds student_id, field_code, field_value. */
    static Object saveReply(Call c) {
        JsonObject cls = schoolClass(c);
        if (cls == null) return noClass();
        JsonArray list = c.body.has("score_list") ? c.body.getAsJsonArray("score_list") : new JsonArray();
        return savePrimary(c, cls, c.num("semester_id"), c.num("save_type"), c.p("subject_id"), list);
    }

    static Object aggregateReply(Call c) {
        JsonObject cls = schoolClass(c);
        if (cls == null) return noClass();
        return scoreList(primaryAggregate(c.data, cls, c.num("semester_id")));
    }

    static Object marksReply(Call c) {
        JsonObject cls = schoolClass(c);
        if (cls == null) return noClass();
        JsonObject data = new JsonObject();
        data.add("mark_primarys", markSheets(c.data, cls, c.num("semester_id")));
        return Call.ok(data);
    }

    static Object reportReply(Call c) {
        JsonObject cls = schoolClass(c);
        if (cls == null) return noClass();
        return Call.ok(primaryStatistics(c.data, cls, c.num("semester_id"), c.num("option_view_id"), c.p("subject_id"),
                c.p("evaluation_type_code")));
    }

    static Object summaryReply(Call c) {
        JsonObject cls = schoolClass(c);
        if (cls == null) return noClass();
        return Call.ok(primarySummary(c.data, cls, c.num("semester_id"), c.num("summary_type"), c.p("subject_id")));
    }

    // ---- dates ----

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    static LocalDate date(String dmy) {
        return LocalDate.parse(dmy, DMY);
    }

    /** Whether a day falls in a semester (3: the whole year) of the year's "semester_dates". */
    static boolean inSemester(Data d, String year, LocalDate day, int semester) {
        for (JsonElement e : d.list("semester_dates")) {
            JsonObject s = e.getAsJsonObject();
            if (!Data.text(s.get("academic_year_id")).equals(year) || semester != 3 && s.get("semester_id").getAsInt() != semester) continue;
            if (!day.isBefore(LocalDate.parse(Data.text(s.get("from")))) && !day.isAfter(LocalDate.parse(Data.text(s.get("to"))))) return true;
        }
        return false;
    }
}
