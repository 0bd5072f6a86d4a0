/*
 * attendances/...: the classes a teacher takes attendance for, the pupils' statuses for a
 * class, date and section, one pupil's detail, the submit, and the statistics, computed
 * from the stand-in's data. Saved statuses are kept in the list "attendance" (one row a pupil,
 * class, date and section, with the pupil's photo) and the class photos in "attendance_images";
 * later reads and the statistics are computed from them. Status values are the app's: 0 not
 * taken, 1 excused absence, 2 present, 3 unexcused absence. Also holds the class lists shared
 * with systemmodule (getclassincharge).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class AttendanceModule {

    private AttendanceModule() {
    }

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final String[] STATUS_NAMES = {"Chưa điểm danh", "Nghỉ có phép", "Có mặt", "Nghỉ không phép"};
    private static final String[] STATUS_COLORS = {"#9E9E9E", "#F5A623", "#4CAF50", "#E53935"};

    static void register(StandInServer s) {
        Data d = s.data;
        // Attendance: the classes in blocks (with their sections) and the semester dates that bound the
        // date picker.
        s.get("attendances/classes/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}", c -> {
            JsonObject data = new JsonObject();
            data.add("educations", blocks(d, c.user, "sections"));
            String year = c.p("academic_year_id");
            data.addProperty("first_semester_start_date", semesterDate(d, year, 1, "from"));
            data.addProperty("first_semester_end_date", semesterDate(d, year, 1, "to"));
            data.addProperty("second_semester_start_date", semesterDate(d, year, 2, "from"));
            data.addProperty("second_semester_end_date", semesterDate(d, year, 2, "to"));
            data.addProperty("is_view_all", Data.text(c.user.get("role_id")).equals("1"));
            return Call.ok(data);
        });
        // Attendance: each pupil's saved status for the class, date and section, with the day's counts;
        // a day still to come can't be taken yet (is_submit false).
        s.get("attendances/pupils/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}/date/{date}/section/{section_id}", c -> {
            LocalDate date = parseDate(c.p("date"));
            if (date == null) return Call.fail("INVALID_DATE", "Ngày không hợp lệ");
            String classId = c.p("class_id"), section = c.p("section_id");
            JsonObject data = new JsonObject();
            JsonArray pupils = new JsonArray();
            int excused = 0, unexcused = 0;
            for (JsonObject p : d.where("pupils", "class_id", classId)) {
                JsonObject row = pupilStatus(d, p, classId, date, section);
                int status = row.get("attendance").getAsInt();
                if (status == 1) excused++;
                if (status == 3) unexcused++;
                pupils.add(row);
            }
            data.addProperty("is_submit", !date.isAfter(LocalDate.now()));
            data.addProperty("total_pupil", pupils.size());
            data.addProperty("excused_absences", excused);
            data.addProperty("unexcused_absences", unexcused);
            data.addProperty("is_submit_attendance_image", true);
            data.add("pupils", pupils);
            return Call.ok(data);
        });
        // Attendance: one pupil's status for the day with the year's history of absences.
        s.get("attendances/details/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}/pupils/{pupil_id}/date/{date}/section/{section_id}", c -> {
            LocalDate date = parseDate(c.p("date"));
            JsonObject pupil = d.find("pupils", "pupil_id", c.p("pupil_id"));
            if (date == null) return Call.fail("INVALID_DATE", "Ngày không hợp lệ");
            if (pupil == null || !Data.text(pupil.get("class_id")).equals(c.p("class_id"))) {
                return Call.fail("PUPIL_NOT_FOUND", "Không tìm thấy học sinh trong lớp");
            }
            return Call.ok(pupilStatus(d, pupil, c.p("class_id"), date, c.p("section_id")));
        });
        // Attendance save: every listed pupil's status for the class, date and section replaces the one
        // kept; a status outside 0..3, a pupil of another class or a day to come is refused whole.
        s.post("attendances/submit", c -> {
            LocalDate date = parseDate(c.p("date"));
            String classId = c.p("class_id"), section = c.p("section_id");
            if (date == null) return Call.fail("INVALID_DATE", "Ngày không hợp lệ");
            if (date.isAfter(LocalDate.now())) return Call.fail("FUTURE_DATE", "Chưa đến ngày điểm danh");
            JsonArray pupils = c.body.has("pupils") && c.body.get("pupils").isJsonArray() ? c.body.getAsJsonArray("pupils") : new JsonArray();
            List<String> photos = new ArrayList<>();
            for (JsonElement e : pupils) {
                JsonObject p = e.getAsJsonObject();
                JsonObject pupil = d.find("pupils", "pupil_id", Data.text(p.get("pupil_id")));
                int status = p.has("attendance") ? p.get("attendance").getAsInt() : 0;
                if (pupil == null || !Data.text(pupil.get("class_id")).equals(classId)) {
                    return Call.fail("PUPIL_NOT_FOUND", "Học sinh không thuộc lớp");
                }
                if (status < 0 || status > 3) return Call.fail("INVALID_STATUS", "Trạng thái điểm danh không hợp lệ");
                String photo = photo(s, p);
                if (photo == null) return Call.fail("INVALID_IMAGE", "Ảnh không hợp lệ");
                photos.add(photo);
            }
            String day = date.format(DMY);
            for (int i = 0; i < pupils.size(); i++) {
                JsonObject p = pupils.get(i).getAsJsonObject();
                JsonObject row = saved(d, Data.text(p.get("pupil_id")), classId, day, section);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("pupil_id", p.get("pupil_id").getAsLong());
                    row.addProperty("class_id", Long.parseLong(classId));
                    row.addProperty("date", day);
                    row.addProperty("section_id", Integer.parseInt(section));
                    d.list("attendance").add(row);
                }
                row.addProperty("status", p.has("attendance") ? p.get("attendance").getAsInt() : 0);
                if (p.has("attendance_image")) row.addProperty("image", photos.get(i));
            }
            String image = c.p("attendance_image");
            if (!image.isEmpty()) {
                JsonObject img = new JsonObject();
                img.addProperty("class_id", Long.parseLong(classId));
                img.addProperty("date", day);
                img.addProperty("section_id", Integer.parseInt(section));
                img.addProperty("image", image);
                d.list("attendance_images").add(img);
            }
            return Call.ok();
        });
        // Attendance statistics: the two kinds of period the statistics offer: a week of the school year, or a day.
        s.get("attendances/statistic-type/users/{user_id}/academicyears/{academic_year_id}", c -> {
            LocalDate from = yearDate(d, c.p("academic_year_id"), "from"), to = yearDate(d, c.p("academic_year_id"), "to");
            LocalDate today = LocalDate.now(), last = today.isBefore(to) ? today : to;
            JsonObject weeks = new JsonObject();
            weeks.addProperty("type", "Theo tuần");
            weeks.addProperty("value", 1);
            JsonArray details = new JsonArray();
            for (LocalDate w = from.with(DayOfWeek.MONDAY); !w.isAfter(last); w = w.plusWeeks(1)) {
                JsonObject week = new JsonObject();
                week.addProperty("week_name", w.format(DMY) + " - " + w.plusDays(6).format(DMY));
                week.addProperty("selected", !today.isBefore(w) && today.isBefore(w.plusWeeks(1)));
                details.add(week);
            }
            weeks.add("details", details);
            JsonObject dates = new JsonObject();
            dates.addProperty("type", "Theo ngày");
            dates.addProperty("from_date", from.format(DMY));
            dates.addProperty("to_date", last.format(DMY));
            JsonObject data = new JsonObject();
            data.add("weeks", weeks);
            data.add("dates", dates);
            return Call.ok(data);
        });
        // Attendance statistics: counts of each status over the period, computed from the saved statuses: per day
        // for one class (section 0 = every section), or per class of the school for class 0.
        s.get("attendances/statistics/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/class/{class_id}/appliedlevels/{applied_level_id}/type/{type}/fromdate/{from_date}/todate/{to_date}/section/{section_id}", c -> {
            LocalDate from = parseDate(c.p("from_date")), to = parseDate(c.p("to_date"));
            if (from == null || to == null || to.isBefore(from)) return Call.fail("INVALID_DATE", "Khoảng thời gian không hợp lệ");
            int section = c.num("section_id");
            JsonObject data = new JsonObject();
            if (c.num("class_id") == 0) {
                JsonObject bySchool = new JsonObject(), classDetails = new JsonObject();
                JsonArray classes = new JsonArray();
                int[] all = new int[4];
                int total = 0, max = 0;
                for (JsonObject cls : classesOf(d, c.user)) {
                    int[] n = count(d, Data.text(cls.get("class_id")), from, to, section);
                    int pupils = d.where("pupils", "class_id", cls.get("class_id")).size();
                    JsonObject row = new JsonObject();
                    row.add("details", sectionDetails(d, Data.text(cls.get("class_id")), from, to, section));
                    row.addProperty("name", Data.text(cls.get("name")));
                    row.addProperty("teacher", teacherName(d, cls.get("head_teacher_id")));
                    row.addProperty("total", pupils);
                    classes.add(row);
                    for (int i = 0; i < 4; i++) {
                        all[i] += n[i];
                        max = Math.max(max, n[i]);
                    }
                    total += pupils;
                }
                classDetails.add("classes", classes);
                classDetails.addProperty("max_value", max);
                bySchool.add("class_details", classDetails);
                bySchool.add("general", general(all, section, schoolName(d, c.user), "", total));
                data.add("statistics_by_school", bySchool);
            } else {
                JsonObject cls = d.find("classes", "class_id", c.p("class_id"));
                if (cls == null) return Call.fail("CLASS_NOT_FOUND", "Không tìm thấy lớp");
                JsonObject byClass = new JsonObject(), dateDetail = new JsonObject();
                JsonArray dates = new JsonArray();
                int max = 0;
                for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                    int[] n = count(d, c.p("class_id"), day, day, section);
                    JsonObject row = new JsonObject();
                    row.addProperty("day_of_week", dayName(day));
                    row.addProperty("date", day.format(DMY));
                    row.add("details", sectionDetails(d, c.p("class_id"), day, day, section));
                    dates.add(row);
                    for (int v : n) max = Math.max(max, v);
                }
                dateDetail.add("dates", dates);
                dateDetail.addProperty("max_value", max);
                byClass.add("date_detail", dateDetail);
                byClass.add("general", general(count(d, c.p("class_id"), from, to, section), section,
                        Data.text(cls.get("name")), teacherName(d, cls.get("head_teacher_id")),
                        d.where("pupils", "class_id", c.p("class_id")).size()));
                data.add("statistics_by_class", byClass);
            }
            return Call.ok(data);
        });
    }

    /** The classes the user works with: every class of the school for a principal (role 1), else those the teacher heads or teaches. */
    static List<JsonObject> classesOf(Data d, JsonObject user) {
        List<JsonObject> result = new ArrayList<>();
        String teacher = Data.text(user.get("teacher_id"));
        boolean all = Data.text(user.get("role_id")).equals("1");
        for (JsonObject cls : d.where("classes", "school_id", user.get("school_id"))) {
            String id = Data.text(cls.get("class_id"));
            boolean mine = all || Data.text(cls.get("head_teacher_id")).equals(teacher);
            for (JsonObject t : d.where("teaching", "class_id", id)) {
                if (Data.text(t.get("teacher_id")).equals(teacher)) mine = true;
            }
            if (mine) result.add(cls);
        }
        return result;
    }

    /** The user's classes grouped in blocks by grade ("Khối 6"), each class with its sections under the given key. */
    static JsonArray blocks(Data d, JsonObject user, String sectionKey) {
        Map<String, JsonArray> byGrade = new LinkedHashMap<>();
        for (JsonObject cls : classesOf(d, user)) {
            String grade = Data.text(cls.get("grade"));
            byGrade.computeIfAbsent(grade, g -> new JsonArray()).add(classObject(d, cls, sectionKey));
        }
        JsonArray blocks = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byGrade.entrySet()) {
            JsonObject block = new JsonObject();
            block.addProperty("name", "Khối " + e.getKey());
            block.add("classes", e.getValue());
            blocks.add(block);
        }
        return blocks;
    }

    /** A class as the app's ClassObject reads it. */
    static JsonObject classObject(Data d, JsonObject cls, String sectionKey) {
        String id = Data.text(cls.get("class_id"));
        int male = 0, female = 0;
        List<JsonObject> pupils = d.where("pupils", "class_id", id);
        for (JsonObject p : pupils) {
            if (p.get("gender").getAsInt() == 0) male++;
            else female++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("class_id", cls.get("class_id").getAsLong());
        o.addProperty("class_name", Data.text(cls.get("name")));
        o.addProperty("class_total", pupils.size());
        o.addProperty("grade_id", cls.get("grade").getAsInt());
        o.add(sectionKey, sections(d, id));
        o.addProperty("teacher_id", cls.get("head_teacher_id").getAsLong());
        o.addProperty("teacher_name", teacherName(d, cls.get("head_teacher_id")));
        o.addProperty("class_is_vnen", cls.get("is_vnen").getAsBoolean());
        o.addProperty("num_male", male);
        o.addProperty("num_female", female);
        o.addProperty("circulars_id", circular(cls));
        return o;
    }

    /** The circular the class is assessed under, as the data gives it (circulars_id; 0 when none). */
    static int circular(JsonObject cls) {
        return UserModule.num(cls, "circulars_id");
    }

    /** The sections a class has lessons in (from the timetable), in id order; the morning when it has none. */
    static JsonArray sections(Data d, String classId) {
        TreeSet<Integer> ids = new TreeSet<>();
        for (JsonObject t : d.where("timetable", "class_id", classId)) ids.add(t.get("section_id").getAsInt());
        if (ids.isEmpty()) ids.add(1);
        JsonArray list = new JsonArray();
        for (int id : ids) {
            JsonObject s = new JsonObject();
            s.addProperty("section_id", id);
            s.addProperty("section_name", Data.text(d.find("sections", "id", id).get("name")));
            list.add(s);
        }
        return list;
    }

    static String teacherName(Data d, JsonElement teacherId) {
        JsonObject t = d.find("teachers", "teacher_id", Data.text(teacherId));
        return t == null ? "" : Data.text(t.get("name"));
    }

    private static String schoolName(Data d, JsonObject user) {
        JsonObject school = d.find("schools", "school_id", Data.text(user.get("school_id")));
        return school == null ? "" : Data.text(school.get("name"));
    }

    /** A date as the app sends it: dd-MM-yyyy in paths, dd/MM/yyyy in bodies; null when it isn't one. */
    static LocalDate parseDate(String text) {
        try {
            return LocalDate.parse(text.replace('-', '/'), DMY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A bound of a semester ("from" or "to") of the year, as dd/MM/yyyy ("" when unknown). */
    static String semesterDate(Data d, String year, int semester, String bound) {
        for (JsonObject row : d.where("semester_dates", "academic_year_id", year)) {
            if (row.get("semester_id").getAsInt() == semester) return LocalDate.parse(Data.text(row.get(bound))).format(DMY);
        }
        return "";
    }

    private static LocalDate yearDate(Data d, String year, String bound) {
        JsonObject y = d.find("academic_years", "id", year);
        if (y == null) y = d.find("academic_years", "current", true);
        return LocalDate.parse(Data.text(y.get(bound)));
    }

    private static JsonObject saved(Data d, String pupilId, String classId, String day, String section) {
        for (JsonObject row : d.where("attendance", "pupil_id", pupilId)) {
            if (Data.text(row.get("class_id")).equals(classId) && Data.text(row.get("date")).equals(day)
                    && Data.text(row.get("section_id")).equals(section)) return row;
        }
        return null;
    }

    /**
     * The photo a submitted pupil carries (attendance, the pupil's detail): a new picture (Base64) is kept
     * among the served files and given by its URL, a URL read back earlier stays, "" removes it (a
     * pupil sent without one keeps the kept photo); null when the picture is not one.
     */
    private static String photo(StandInServer s, JsonObject p) {
        String image = Data.text(p.get("attendance_image"));
        if (image.isEmpty() || image.startsWith("http")) return image;
        String file = Files.save(s.data, image);
        return file == null ? null : Files.url(Files.site(s), file);
    }

    /** A pupil's status for the day and section, with the counts and list of the year's saved statuses. */
    private static JsonObject pupilStatus(Data d, JsonObject p, String classId, LocalDate date, String section) {
        JsonObject row = saved(d, Data.text(p.get("pupil_id")), classId, date.format(DMY), section);
        JsonObject o = new JsonObject();
        o.addProperty("pupil_id", p.get("pupil_id").getAsLong());
        o.addProperty("name", Data.text(p.get("name")));
        o.addProperty("attendance", row == null ? 0 : row.get("status").getAsInt());
        String photo = row == null ? "" : Data.text(row.get("image"));
        o.addProperty("attendance_image", photo);
        o.addProperty("is_attendance_image", !photo.isEmpty());
        o.addProperty("avatar", "");
        o.addProperty("avatar_url", "");
        int present = 0, excused = 0, unexcused = 0;
        JsonArray details = new JsonArray();
        for (JsonObject h : d.where("attendance", "pupil_id", p.get("pupil_id"))) {
            int status = h.get("status").getAsInt();
            if (status == 2) present++;
            if (status == 1) excused++;
            if (status == 3) unexcused++;
            if (status == 1 || status == 3) {
                JsonObject item = new JsonObject();
                String sectionName = Data.text(d.find("sections", "id", h.get("section_id")).get("name"));
                item.addProperty("text", Data.text(h.get("date")) + " - Buổi " + sectionName.toLowerCase() + ": " + STATUS_NAMES[status]);
                item.addProperty("attendance", status);
                details.add(item);
            }
        }
        JsonObject histories = new JsonObject();
        histories.addProperty("present", present);
        histories.addProperty("excused_absences", excused);
        histories.addProperty("unexcused_absences", unexcused);
        histories.add("details", details);
        o.add("histories", histories);
        return o;
    }

    /** Saved statuses of a class between two days (inclusive) in a section (0 = every section), counted by status. */
    private static int[] count(Data d, String classId, LocalDate from, LocalDate to, int section) {
        int[] n = new int[4];
        for (JsonObject row : d.where("attendance", "class_id", classId)) {
            LocalDate day = LocalDate.parse(Data.text(row.get("date")), DMY);
            if (day.isBefore(from) || day.isAfter(to)) continue;
            if (section != 0 && row.get("section_id").getAsInt() != section) continue;
            n[row.get("status").getAsInt()]++;
        }
        return n;
    }

    /** The period's totals: one detail a taken status (present, excused, unexcused), with its share of those taken. */
    private static JsonArray details(int[] n, int section) {
        int taken = n[1] + n[2] + n[3];
        JsonArray list = new JsonArray();
        for (int status : new int[]{2, 1, 3}) {
            list.add(detail(section, STATUS_NAMES[status], STATUS_COLORS[status], n[status], taken, STATUS_NAMES[status]));
        }
        return list;
    }

    /**
     * A day's or a class's row: for each section (the one asked for, or each the class has) the
     * excused and unexcused absences, or "Chưa nhập điểm danh" first when nothing was taken there.
     */
    private static JsonArray sectionDetails(Data d, String classId, LocalDate from, LocalDate to, int section) {
        JsonArray list = new JsonArray();
        for (JsonElement e : sections(d, classId)) {
            int s = e.getAsJsonObject().get("section_id").getAsInt();
            if (section != 0 && s != section) continue;
            int[] n = count(d, classId, from, to, s);
            int taken = n[1] + n[2] + n[3];
            if (taken == 0) list.add(detail(s, "Chưa nhập", STATUS_COLORS[0], 0, 0, "Chưa nhập điểm danh"));
            list.add(detail(s, "Vắng có phép", STATUS_COLORS[1], n[1], taken, "Vắng có phép"));
            list.add(detail(s, "Vắng không phép", STATUS_COLORS[3], n[3], taken, "Vắng không phép"));
            if (taken > 0) list.add(detail(s, "Có mặt", STATUS_COLORS[2], n[2], taken, "Có mặt"));
        }
        return list;
    }

    private static JsonObject detail(int section, String type, String color, int value, int taken, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("field_section", section);
        o.addProperty("field_type", type);
        o.addProperty("field_color", color);
        o.addProperty("field_value", value);
        o.addProperty("field_percent", taken == 0 ? 0f : Math.round(value * 1000f / taken) / 10f);
        o.addProperty("field_message", message);
        return o;
    }

    private static JsonObject general(int[] n, int section, String name, String teacher, int total) {
        JsonObject g = new JsonObject();
        g.add("details", details(n, section));
        g.addProperty("max_value", Math.max(n[1], Math.max(n[2], n[3])));
        g.addProperty("name", name);
        g.addProperty("teacher", teacher);
        g.addProperty("total", total);
        return g;
    }

    private static String dayName(LocalDate day) {
        return day.getDayOfWeek() == DayOfWeek.SUNDAY ? "Chủ nhật" : "Thứ " + (day.getDayOfWeek().getValue() + 1);
    }
}
