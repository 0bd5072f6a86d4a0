/*
 * The score book behind systemmodule's score routes (enter and view scores, edit history,
 * statistics), computed from the stand-in's data. Columns come from "score_columns" (the
 * circular 26 columns TX1..TX4, GK, CK), saved scores are rows of "scores" (class, semester,
 * subject, pupil, column, value) and each save appends a row a changed score to "score_logs";
 * "score_locks" closes a column of a class. A subject with is_comment is marked Đ / CĐ (the
 * app sends 1 / 2), the others 0..10. The subject's average (TBM) weighs TX 1, GK 2, CK 3.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ScoreBook {

    private ScoreBook() {
    }

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    /** getsemester: the year's semesters, the current one flagged. */
    static Object semesters(Data d, Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : d.list("semesters")) {
            JsonObject s = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("id", s.get("id").getAsInt());
            o.addProperty("name", Data.text(s.get("name")));
            o.addProperty("is_current", s.get("current").getAsBoolean());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("semesters", list);
        return Call.ok(data);
    }

    /** getlistsubject: the subjects taught in the class; a teacher who neither heads it nor is the principal gets only his own. */
    static Object subjects(Data d, Call c) {
        JsonObject cls = d.find("classes", "class_id", c.p("class_id"));
        if (cls == null) return Call.fail("CLASS_NOT_FOUND", "Không tìm thấy lớp");
        JsonArray list = new JsonArray();
        for (JsonObject subject : rows(d, "subjects")) {
            boolean taught = false, mine = false;
            for (JsonObject t : d.where("teaching", "class_id", c.p("class_id"))) {
                if (Data.text(t.get("subject_id")).equals(Data.text(subject.get("subject_id")))) {
                    taught = true;
                    if (Data.text(t.get("teacher_id")).equals(Data.text(c.user.get("teacher_id")))) mine = true;
                }
            }
            if (!taught || !(mine || heads(c.user, cls))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("subject_id", subject.get("subject_id").getAsInt());
            o.addProperty("subject_name", Data.text(subject.get("name")));
            o.addProperty("order_id", subject.get("subject_id").getAsInt());
            o.addProperty("is_commenting", subject.get("is_comment").getAsBoolean() ? 1 : 0);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("subjects", list);
        return Call.ok(data);
    }

    /** getmarktitle: the score columns, each with whether it is locked for the class. */
    static Object markTitles(Data d, Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject col : rows(d, "score_columns")) {
            JsonObject o = new JsonObject();
            o.addProperty("mark_title_code", Data.text(col.get("code")));
            o.addProperty("mark_title_name", Data.text(col.get("name")));
            o.addProperty("is_lock", locked(d, c.p("class_id"), c.p("semester_id"), c.p("subject_id"), Data.text(col.get("code"))));
            list.add(o);
        }
        return Call.ok(list);
    }

    /**
     * getscorelistnew: a row a pupil (or the one pupil_id names) with the columns grouped by kind;
     * mark_title_code keeps the one column asked for, "" every column and the average.
     */
    static Object scoreList(Data d, Call c) {
        JsonObject cls = d.find("classes", "class_id", c.p("class_id"));
        JsonObject subject = d.find("subjects", "subject_id", c.p("subject_id"));
        if (cls == null || subject == null) return Call.fail("NOT_FOUND", "Không tìm thấy lớp hoặc môn học");
        boolean comment = subject.get("is_comment").getAsBoolean();
        String only = c.p("mark_title_code"), pupilId = c.p("pupil_id");
        boolean editable = heads(c.user, cls) || teaches(d, c.user, c.p("class_id"), c.p("subject_id"));
        JsonArray list = new JsonArray();
        for (JsonObject pupil : d.where("pupils", "class_id", c.p("class_id"))) {
            if (!pupilId.isEmpty() && !pupilId.equals("0") && !pupilId.equals(Data.text(pupil.get("pupil_id")))) continue;
            Map<String, JsonObject> fields = new LinkedHashMap<>();
            for (JsonObject col : rows(d, "score_columns")) {
                String code = Data.text(col.get("code"));
                if (!only.isEmpty() && !only.equalsIgnoreCase(code)) continue;
                JsonObject field = fields.computeIfAbsent(Data.text(col.get("field_code")), k -> field(col, comment));
                String value = value(d, c.p("class_id"), c.p("semester_id"), c.p("subject_id"), Data.text(pupil.get("pupil_id")), code);
                field.getAsJsonArray("field_value").add(detail(code, value, editable
                        && !locked(d, c.p("class_id"), c.p("semester_id"), c.p("subject_id"), code), comment));
            }
            if (only.isEmpty()) {
                JsonObject avg = new JsonObject();
                avg.addProperty("field_id", 9);
                avg.addProperty("field_code", "TBM");
                avg.addProperty("field_name", "Trung bình môn");
                avg.addProperty("field_type", comment ? 1 : 2);
                avg.add("field_selection", selection(comment));
                avg.add("field_value", new JsonArray());
                avg.getAsJsonArray("field_value").add(detail("TBM",
                        average(d, c.p("class_id"), c.p("semester_id"), subject, Data.text(pupil.get("pupil_id"))), false, comment));
                fields.put("TBM", avg);
            }
            JsonObject row = new JsonObject();
            row.addProperty("student_id", pupil.get("pupil_id").getAsLong());
            row.addProperty("is_exempted", false);
            row.addProperty("student_name", Data.text(pupil.get("name")));
            JsonArray fieldList = new JsonArray();
            fields.values().forEach(fieldList::add);
            row.add("fields", fieldList);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("score_list", list);
        data.addProperty("is_gdtx", false);
        data.addProperty("circular_id", AttendanceModule.circular(cls));
        return Call.ok(data);
    }

    /**
     * savescorelist: each entry (student_id, field_code = column, field_value) replaces the kept
     * score, "" clears it. The whole list is refused when the user may not mark the subject, a
     * column is locked or unknown, a pupil is of another class, or a value is out of range
     * (0..10, or 1 = Đ / 2 = CĐ for a comment subject). Each changed score appends a log row.
     */
    static Object save(Data d, Call c) {
        JsonObject cls = d.find("classes", "class_id", c.p("class_id"));
        JsonObject subject = d.find("subjects", "subject_id", c.p("subject_id"));
        if (cls == null || subject == null) return Call.fail("NOT_FOUND", "Không tìm thấy lớp hoặc môn học");
        if (!heads(c.user, cls) && !teaches(d, c.user, c.p("class_id"), c.p("subject_id"))) {
            return Call.fail("NO_PERMISSION", "Bạn không được phân công nhập điểm môn này");
        }
        boolean comment = subject.get("is_comment").getAsBoolean();
        JsonArray entries = c.body.has("score_list") ? c.body.getAsJsonArray("score_list") : new JsonArray();
        List<String[]> changes = new ArrayList<>();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            String pupilId = Data.text(entry.get("student_id")).replaceAll("\\.0$", "");
            String code = Data.text(entry.get("field_code")).toUpperCase(Locale.ROOT);
            String value = Data.text(entry.get("field_value")).trim();
            JsonObject pupil = d.find("pupils", "pupil_id", pupilId);
            if (pupil == null || !Data.text(pupil.get("class_id")).equals(c.p("class_id"))) {
                return Call.fail("PUPIL_NOT_FOUND", "Học sinh không thuộc lớp");
            }
            if (d.find("score_columns", "code", code) == null) return Call.fail("COLUMN_NOT_FOUND", "Không có cột điểm " + code);
            if (locked(d, c.p("class_id"), c.p("semester_id"), c.p("subject_id"), code)) {
                return Call.fail("COLUMN_LOCKED", "Cột điểm " + code + " đã khóa");
            }
            String kept = comment ? evaluation(value) : mark(value);
            if (kept == null) {
                return Call.fail("INVALID_SCORE", "Điểm của học sinh " + Data.text(pupil.get("name")) + " không hợp lệ: " + value);
            }
            changes.add(new String[]{pupilId, code, kept});
        }
        String when = LocalDateTime.now().format(STAMP);
        for (String[] ch : changes) {
            JsonObject row = scoreRow(d, c.p("class_id"), c.p("semester_id"), c.p("subject_id"), ch[0], ch[1]);
            String old = row == null ? "" : Data.text(row.get("value"));
            if (old.equals(ch[2])) continue;
            if (row == null) {
                row = new JsonObject();
                row.addProperty("class_id", c.num("class_id"));
                row.addProperty("semester_id", c.num("semester_id"));
                row.addProperty("subject_id", c.num("subject_id"));
                row.addProperty("pupil_id", Long.parseLong(ch[0]));
                row.addProperty("code", ch[1]);
                d.list("scores").add(row);
            }
            row.addProperty("value", ch[2]);
            JsonObject log = new JsonObject();
            log.addProperty("class_id", c.num("class_id"));
            log.addProperty("semester_id", c.num("semester_id"));
            log.addProperty("subject_id", c.num("subject_id"));
            log.addProperty("pupil_id", Long.parseLong(ch[0]));
            log.addProperty("code", ch[1]);
            log.addProperty("old", old);
            log.addProperty("new", ch[2]);
            log.addProperty("user_name", Data.text(c.user.get("username")));
            log.addProperty("time", when);
            d.list("score_logs").add(log);
        }
        return Call.ok();
    }

    /** getquickcomment: the ready-made comments for the subject and the general ones. */
    static Object quickComments(Data d, Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject q : rows(d, "quick_comments")) {
            String s = Data.text(q.get("subject_id"));
            if (s.equals("0") || s.equals(c.p("subject_id").replaceAll("\\.0$", ""))) list.add(Data.text(q.get("text")));
        }
        return Call.ok(list);
    }

    /** getscoregenerallist: each pupil's average a subject taught in the class for the semester (3 = the year). */
    static Object generalList(Data d, Call c) {
        JsonArray list = new JsonArray();
        List<JsonObject> subjects = new ArrayList<>();
        for (JsonObject s : rows(d, "subjects")) {
            for (JsonObject t : d.where("teaching", "class_id", c.p("class_id"))) {
                if (Data.text(t.get("subject_id")).equals(Data.text(s.get("subject_id")))) {
                    subjects.add(s);
                    break;
                }
            }
        }
        for (JsonObject pupil : d.where("pupils", "class_id", c.p("class_id"))) {
            JsonArray fields = new JsonArray();
            for (JsonObject s : subjects) {
                String pid = Data.text(pupil.get("pupil_id"));
                String value;
                if (c.p("semester_id").equals("3")) {
                    value = yearAverage(average(d, c.p("class_id"), "1", s, pid), average(d, c.p("class_id"), "2", s, pid),
                            s.get("is_comment").getAsBoolean());
                } else {
                    value = average(d, c.p("class_id"), c.p("semester_id"), s, pid);
                }
                JsonObject f = new JsonObject();
                f.addProperty("field_name", Data.text(s.get("name")));
                f.addProperty("field_value", value);
                fields.add(f);
            }
            JsonObject row = new JsonObject();
            row.addProperty("student_id", Data.text(pupil.get("pupil_id")));
            row.addProperty("student_name", Data.text(pupil.get("name")));
            row.add("fields_general", fields);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("score_general_list", list);
        return Call.ok(data);
    }

    /** getlogmark: a row a pupil whose score in the column was ever changed, with its current mark and the last change. */
    static Object logMark(Data d, Call c) {
        JsonArray list = new JsonArray();
        String code = c.p("mark_title").toUpperCase(Locale.ROOT);
        for (JsonObject pupil : d.where("pupils", "class_id", c.p("class_id"))) {
            List<JsonObject> logs = logs(d, c, Data.text(pupil.get("pupil_id")), code);
            if (logs.isEmpty()) continue;
            String mark = value(d, c.p("class_id"), c.p("semester_id"), c.p("subject_id"), Data.text(pupil.get("pupil_id")), code);
            JsonObject o = new JsonObject();
            o.addProperty("pupil_id", Data.text(pupil.get("pupil_id")));
            o.addProperty("pupil_name", Data.text(pupil.get("name")));
            o.addProperty("mark", mark);
            o.addProperty("color", color(mark));
            o.addProperty("log_content", lastChange(logs.get(logs.size() - 1)));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("log_mark", list);
        return Call.ok(data);
    }

    /** getlogmarkdetail: every change of one pupil's score in the column, newest first. */
    static Object logMarkDetail(Data d, Call c) {
        JsonObject pupil = d.find("pupils", "pupil_id", c.p("pupil_id"));
        if (pupil == null) return Call.fail("PUPIL_NOT_FOUND", "Không tìm thấy học sinh");
        List<JsonObject> logs = logs(d, c, c.p("pupil_id"), c.p("mark_title").toUpperCase(Locale.ROOT));
        JsonArray details = new JsonArray();
        for (int i = logs.size() - 1; i >= 0; i--) {
            JsonObject o = new JsonObject();
            o.addProperty("mark", Data.text(logs.get(i).get("new")));
            o.addProperty("log_content", Data.text(logs.get(i).get("time")) + "\r\n" + Data.text(logs.get(i).get("user_name")) + ": " + change(logs.get(i)));
            details.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pupil_id", pupil.get("pupil_id").getAsLong());
        data.addProperty("pupil_name", Data.text(pupil.get("name")));
        data.addProperty("log_detail_count", String.valueOf(logs.size()));
        data.add("mark_detail", details);
        return Call.ok(data);
    }

    /** getstatistic: the class's pupils counted by band of their score in the column (mark_code), from the saved scores. */
    static Object statistics(Data d, Call c) {
        JsonObject subject = d.find("subjects", "subject_id", c.p("subject_id"));
        if (subject == null) return Call.fail("NOT_FOUND", "Không tìm thấy môn học");
        boolean comment = subject.get("is_comment").getAsBoolean();
        String code = c.p("mark_code").toUpperCase(Locale.ROOT);
        String[] bands = comment ? new String[]{"Đạt", "Chưa đạt", "Trống"} : new String[]{"Giỏi", "Khá", "Trung bình", "Yếu", "Kém", "Trống"};
        int[] n = new int[bands.length];
        int male = 0, female = 0;
        List<JsonObject> pupils = d.where("pupils", "class_id", c.p("class_id"));
        for (JsonObject pupil : pupils) {
            if (pupil.get("gender").getAsInt() == 0) male++;
            else female++;
            String v = value(d, c.p("class_id"), c.p("semester_id"), c.p("subject_id"), Data.text(pupil.get("pupil_id")), code);
            if (v.isEmpty()) n[bands.length - 1]++;
            else if (comment) n[v.equals("Đ") ? 0 : 1]++;
            else {
                double x = Double.parseDouble(v);
                n[x >= 8 ? 0 : x >= 6.5 ? 1 : x >= 5 ? 2 : x >= 3.5 ? 3 : 4]++;
            }
        }
        JsonArray detail = new JsonArray();
        for (int i = 0; i < bands.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("field_name", bands[i]);
            o.addProperty("field_value", n[i]);
            o.addProperty("per_cent", pupils.isEmpty() ? 0f : Math.round(n[i] * 1000f / pupils.size()) / 10f);
            detail.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", pupils.size());
        data.addProperty("total_male", male);
        data.addProperty("total_female", female);
        data.add("statistic_detail", detail);
        // The statistics screen reads 1 as a scored subject and 2 as a marked (Đ / CĐ) one.
        data.addProperty("field_type", comment ? 2 : 1);
        return Call.ok(data);
    }

    // ---- helpers

    private static List<JsonObject> rows(Data d, String list) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : d.list(list)) rows.add(e.getAsJsonObject());
        return rows;
    }

    private static boolean heads(JsonObject user, JsonObject cls) {
        return Data.text(user.get("role_id")).equals("1") && Data.text(user.get("school_id")).equals(Data.text(cls.get("school_id")))
                || Data.text(cls.get("head_teacher_id")).equals(Data.text(user.get("teacher_id")));
    }

    private static boolean teaches(Data d, JsonObject user, String classId, String subjectId) {
        for (JsonObject t : d.where("teaching", "class_id", classId)) {
            if (Data.text(t.get("subject_id")).equals(subjectId) && Data.text(t.get("teacher_id")).equals(Data.text(user.get("teacher_id")))) {
                return true;
            }
        }
        return false;
    }

    private static boolean locked(Data d, String classId, String semesterId, String subjectId, String code) {
        for (JsonObject l : d.where("score_locks", "class_id", classId)) {
            if (Data.text(l.get("semester_id")).equals(semesterId) && Data.text(l.get("subject_id")).equals(subjectId)
                    && Data.text(l.get("code")).equalsIgnoreCase(code)) return true;
        }
        return false;
    }

    private static JsonObject scoreRow(Data d, String classId, String semesterId, String subjectId, String pupilId, String code) {
        for (JsonObject s : d.where("scores", "pupil_id", pupilId)) {
            if (Data.text(s.get("class_id")).equals(classId) && Data.text(s.get("semester_id")).equals(semesterId)
                    && Data.text(s.get("subject_id")).equals(subjectId) && Data.text(s.get("code")).equalsIgnoreCase(code)) return s;
        }
        return null;
    }

    private static String value(Data d, String classId, String semesterId, String subjectId, String pupilId, String code) {
        JsonObject row = scoreRow(d, classId, semesterId, subjectId, pupilId, code);
        return row == null ? "" : Data.text(row.get("value"));
    }

    private static JsonObject field(JsonObject col, boolean comment) {
        JsonObject f = new JsonObject();
        f.addProperty("field_id", col.get("field_id").getAsInt());
        f.addProperty("field_code", Data.text(col.get("field_code")));
        f.addProperty("field_name", Data.text(col.get("field_name")));
        f.add("field_value", new JsonArray());
        f.addProperty("field_type", comment ? 1 : 2);
        f.add("field_selection", selection(comment));
        return f;
    }

    private static JsonArray selection(boolean comment) {
        JsonArray a = new JsonArray();
        if (comment) {
            a.add("Đ");
            a.add("CĐ");
        }
        return a;
    }

    private static JsonObject detail(String code, String value, boolean editable, boolean comment) {
        JsonObject o = new JsonObject();
        o.addProperty("score_id", Math.abs(code.hashCode()));
        o.addProperty("score_edit", editable);
        o.addProperty("score_name", code);
        o.addProperty("color", color(value));
        o.addProperty("score_value", value);
        return o;
    }

    private static String color(String value) {
        boolean low = value.equals("CĐ");
        try {
            low = low || !value.isEmpty() && !value.equals("Đ") && Double.parseDouble(value) < 5;
        } catch (NumberFormatException ignored) {
        }
        return low ? "#E53935" : "#212121";
    }

    /** A typed score kept as written without a trailing ".0" ("" clears it), or null when it isn't one in 0..10. */
    static String mark(String value) {
        if (value.isEmpty()) return "";
        if (!value.matches("\\d{1,2}(\\.\\d{1,2})?")) return null;
        double x = Double.parseDouble(value);
        if (x > 10) return null;
        return value.endsWith(".0") ? value.substring(0, value.length() - 2) : value;
    }

    /** The app sends Đ as 1 and CĐ as 2; "" clears it; anything else is refused (null). */
    private static String evaluation(String value) {
        switch (value) {
            case "": return "";
            case "1": case "Đ": return "Đ";
            case "2": case "CĐ": return "CĐ";
            default: return null;
        }
    }

    /**
     * The subject's semester result: TX weighs 1, GK 2, CK 3, rounded to one decimal, once GK and
     * CK and one TX are in; a comment subject is Đ when CK is Đ and most of its marks are Đ.
     */
    static String average(Data d, String classId, String semesterId, JsonObject subject, String pupilId) {
        String subjectId = Data.text(subject.get("subject_id"));
        double sum = 0;
        int weight = 0, tx = 0, pass = 0, marks = 0;
        boolean mid = false, end = false, endPass = false;
        for (JsonObject col : rows(d, "score_columns")) {
            String v = value(d, classId, semesterId, subjectId, pupilId, Data.text(col.get("code")));
            if (v.isEmpty()) continue;
            String kind = Data.text(col.get("field_code"));
            if (kind.equals("TX")) tx++;
            if (kind.equals("GK")) mid = true;
            if (kind.equals("CK")) {
                end = true;
                endPass = v.equals("Đ");
            }
            marks++;
            if (v.equals("Đ")) pass++;
            if (!subject.get("is_comment").getAsBoolean()) {
                int w = col.get("weight").getAsInt();
                sum += Double.parseDouble(v) * w;
                weight += w;
            }
        }
        if (tx == 0 || !mid || !end) return "";
        if (subject.get("is_comment").getAsBoolean()) return endPass && pass * 3 >= marks * 2 ? "Đ" : "CĐ";
        return String.format(Locale.US, "%.1f", Math.round(sum / weight * 10) / 10.0);
    }

    /** The year's result: (semester I + 2 x semester II) / 3, or semester II's mark for a comment subject. */
    private static String yearAverage(String first, String second, boolean comment) {
        if (first.isEmpty() || second.isEmpty()) return "";
        if (comment) return second;
        return String.format(Locale.US, "%.1f", Math.round((Double.parseDouble(first) + 2 * Double.parseDouble(second)) / 3 * 10) / 10.0);
    }

    private static List<JsonObject> logs(Data d, Call c, String pupilId, String code) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : d.where("score_logs", "pupil_id", pupilId)) {
            if (Data.text(l.get("class_id")).equals(c.p("class_id")) && Data.text(l.get("semester_id")).equals(c.p("semester_id"))
                    && Data.text(l.get("subject_id")).equals(c.p("subject_id")) && Data.text(l.get("code")).equalsIgnoreCase(code)) {
                list.add(l);
            }
        }
        return list;
    }

    /** A pupil's row of the history: the last change, who made it and when, one a line. */
    private static String lastChange(JsonObject log) {
        return "Lần sửa gần nhất: " + change(log) + "\r\n" + Data.text(log.get("user_name")) + "\r\n" + Data.text(log.get("time"));
    }

    private static String change(JsonObject log) {
        String old = Data.text(log.get("old")), now = Data.text(log.get("new"));
        return old.isEmpty() ? "nhập " + now : now.isEmpty() ? "xóa " + old : "sửa " + old + " thành " + now;
    }
}
