/*
 * teaching-schedules/...: the lesson-plan register, computed from the stand-in's data: the
 * teachers to choose from, the school weeks, a week's plan built from the timetable and the
 * curriculum (automatic scheduling) or read back from the saved plans, the save of a day or a week,
 * the edit of one lesson, the approval (or its cancelling) with a note, and the pickers of the
 * lesson editor (classes, subjects, curriculum lessons). Saved lessons are rows of "lesson_plans",
 * the rows the home's teaching schedule reads, with a date; rows without one are the current
 * week's plan by weekday. A week's approval is a row of "lesson_plan_weeks". The curriculum
 * ("curriculum": the lesson names of a subject in a grade) numbers the lessons (Tiết PPCT).
 * usermodule's weekly teaching schedule and timetable are computed here too.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class TeachingScheduleModule {

    private TeachingScheduleModule() {
    }

    static final DateTimeFormatter DMY = AttendanceModule.DMY;
    private static final String[] DAY_CODES = {"2", "3", "4", "5", "6", "7", "CN"};
    private static final String[] DAY_NAMES = {"Thứ 2", "Thứ 3", "Thứ 4", "Thứ 5", "Thứ 6", "Thứ 7", "Chủ nhật"};
    /** Lessons a section holds in the register (the app splits a day into sections of five). */
    static final int LESSONS_PER_SECTION = 5;

    static void register(StandInServer s) {
        Data d = s.data;
        // The teachers of the school by group, for the leaders' picker (the first one is chosen
        // when the register is opened from home).
        s.get("teaching-schedules/teachers/users/{user_id}/teachers/{teacher_id}/schools/{school_id}", c -> {
            TreeMap<String, JsonArray> groups = new TreeMap<>();
            for (JsonObject t : d.where("teachers", "school_id", c.p("school_id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("full_name", Data.text(t.get("name")));
                row.addProperty("teacher_id", t.get("teacher_id").getAsLong());
                groups.computeIfAbsent(Data.text(t.get("group")), g -> new JsonArray()).add(row);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("group", g.getKey());
                row.add("teachers", g.getValue());
                list.add(row);
            }
            return Call.ok(list);
        });
        // The weeks of the year; the current one is selected.
        s.get("teaching-schedules/schoolweeks/users/{user_id}/academicyears/{academic_year_id}", c -> {
            JsonArray list = new JsonArray();
            List<LocalDate> weeks = weekStarts(d, c.p("academic_year_id"));
            for (int i = 0; i < weeks.size(); i++) {
                JsonObject row = new JsonObject();
                row.addProperty("school_week_id", String.valueOf(i + 1));
                row.addProperty("school_week_name", registerWeekName(i + 1, weeks.get(i)));
                row.addProperty("selected", weeks.get(i).equals(LocalDate.now().with(DayOfWeek.MONDAY)));
                list.add(row);
            }
            return Call.ok(list);
        });
        // A new plan of the week: type 1 the timetable's lessons with the next curriculum lessons
        // (PPCT), 2 the timetable's classes and subjects (TKB), 3 those of the teaching
        // assignments (PCGD), 4 an empty week to fill by hand. Nothing is saved until the app does.
        s.post("teaching-schedules/automatic-scheduling", c -> {
            List<LocalDate> weeks = weekStarts(d, c.p("academic_year_id"));
            int week = c.num("school_week_id");
            if (week < 1 || week > weeks.size()) return Call.fail("WEEK_NOT_FOUND", "Tuần học không tồn tại");
            LocalDate monday = weeks.get(week - 1);
            String teacher = c.p("teacher_id");
            int type = c.num("type");
            List<JsonObject> lessons = type >= 1 && type <= 3 ? fromTimetable(d, teacher, monday, type) : new ArrayList<>();
            return Call.ok(week(d, c.user, teacher, monday, monday.plusDays(6), c.num("section_id"), lessons));
        });
        // The saved plan of the days from..to (dd-MM-yyyy).
        s.get("teaching-schedules/users/{user_id}/academicyears/{academic_year_id}/teachers/{teacher_id}/appliedlevels/{applied_level_id}/from-date/{from_date}/to-date/{to_date}/sections/{section_id}", c -> {
            LocalDate from = AttendanceModule.parseDate(c.p("from_date")), to = AttendanceModule.parseDate(c.p("to_date"));
            if (from == null || to == null || to.isBefore(from)) return Call.fail("INVALID_DATE", "Ngày không hợp lệ");
            List<JsonObject> lessons = new ArrayList<>();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) lessons.addAll(plansOn(d, c.p("teacher_id"), day));
            return Call.ok(week(d, c.user, c.p("teacher_id"), from, to, c.num("section_id"), lessons));
        });
        // Saves the days sent (a day or the week): each section sent replaces the lessons saved
        // for it that day; lessons without a class are left out.
        s.post("teaching-schedules/save", c -> {
            String teacher = c.p("teacher_id");
            JsonObject refused = mayEdit(d, c.user, teacher);
            if (refused != null) return refused;
            JsonArray dates = c.body.has("dates") && c.body.get("dates").isJsonArray() ? c.body.getAsJsonArray("dates") : new JsonArray();
            for (JsonElement e : dates) {
                JsonObject day = e.getAsJsonObject();
                LocalDate date = AttendanceModule.parseDate(Data.text(day.get("date")));
                if (date == null) return Call.fail("INVALID_DATE", "Ngày không hợp lệ");
                if (approved(d, teacher, date)) return Call.fail("SCHEDULE_APPROVED", "Lịch báo giảng tuần này đã được duyệt, không thể sửa");
                if (!day.has("teaching_schedules") || !day.get("teaching_schedules").isJsonArray()) continue;
                for (JsonElement se : day.getAsJsonArray("teaching_schedules")) {
                    JsonObject section = se.getAsJsonObject();
                    int sectionId = section.get("section_id").getAsInt();
                    for (JsonObject old : plansOn(d, teacher, date)) {
                        if (UserModule.num(old, "section_id") == sectionId) d.list("lesson_plans").remove(old);
                    }
                    if (!section.has("details") || !section.get("details").isJsonArray()) continue;
                    for (JsonElement le : section.getAsJsonArray("details")) {
                        JsonObject lesson = le.getAsJsonObject();
                        lesson.addProperty("section_id", sectionId);
                        if (UserModule.num(lesson, "class_id") != 0) d.list("lesson_plans").add(plan(d, teacher, date, lesson));
                    }
                }
            }
            return Call.ok();
        });
        // Saves one lesson (its date, section and number say which).
        s.post("teaching-schedules/edit", c -> {
            String teacher = c.p("teacher_id");
            JsonObject refused = mayEdit(d, c.user, teacher);
            if (refused != null) return refused;
            JsonObject lesson = c.body.has("teaching_schedule") ? c.body.getAsJsonObject("teaching_schedule") : new JsonObject();
            LocalDate date = AttendanceModule.parseDate(Data.text(lesson.get("schedule_date")));
            if (date == null) return Call.fail("INVALID_DATE", "Ngày không hợp lệ");
            if (approved(d, teacher, date)) return Call.fail("SCHEDULE_APPROVED", "Lịch báo giảng tuần này đã được duyệt, không thể sửa");
            for (JsonObject old : plansOn(d, teacher, date)) {
                if (UserModule.num(old, "section_id") == UserModule.num(lesson, "section_id")
                        && UserModule.num(old, "lesson") == UserModule.num(lesson, "lesson")) {
                    d.list("lesson_plans").remove(old);
                }
            }
            if (UserModule.num(lesson, "class_id") != 0) d.list("lesson_plans").add(plan(d, teacher, date, lesson));
            return Call.ok();
        });
        // Approves (status 1) or cancels the approval (2) of a teacher's week, with a note; only
        // leaders (a role that sees the whole school) may.
        s.post("teaching-schedules/approval-cancel", c -> {
            JsonObject role = d.find("role_permissions", "role_id", Data.text(c.user.get("role_id")));
            if (role == null || !role.get("is_view_all").getAsBoolean()) {
                return Call.fail("NOT_ALLOWED", "Bạn không có quyền duyệt lịch báo giảng");
            }
            LocalDate from = AttendanceModule.parseDate(c.p("from_date"));
            int status = c.num("status");
            if (from == null) return Call.fail("INVALID_DATE", "Ngày không hợp lệ");
            if (status != 1 && status != 2) return Call.fail("INVALID_STATUS", "Trạng thái không hợp lệ");
            JsonObject row = weekRow(d, c.p("teacher_id"), from);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("teacher_id", c.num("teacher_id"));
                row.addProperty("from_date", from.with(DayOfWeek.MONDAY).toString());
                d.list("lesson_plan_weeks").add(row);
            }
            row.addProperty("status", status);
            row.addProperty("note", c.p("note"));
            row.addProperty("info", (status == 1 ? "Duyệt bởi " : "Hủy duyệt bởi ") + Data.text(c.user.get("full_name"))
                    + " lúc " + LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm dd/MM/yyyy")));
            return Call.ok();
        });
        // The lesson editor's class step: the classes the teacher teaches, by grade.
        s.get("teaching-schedules/classes/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}", c -> {
            TreeMap<Integer, JsonArray> grades = new TreeMap<>();
            for (JsonObject t : d.where("teaching", "teacher_id", c.p("teacher_id"))) {
                JsonObject cls = d.find("classes", "class_id", Data.text(t.get("class_id")));
                JsonArray list = grades.computeIfAbsent(UserModule.num(cls, "grade"), g -> new JsonArray());
                JsonObject row = AttendanceModule.classObject(d, cls, "sections");
                if (!list.contains(row)) list.add(row);
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<Integer, JsonArray> g : grades.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("education", "Khối " + g.getKey());
                row.add("classes", g.getValue());
                data.add(row);
            }
            return Call.ok(data);
        });
        // The subject step: the subjects the requested user's teacher teaches.
        s.get("teaching-schedules/subjects/users/{user_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}", c -> {
            JsonObject user = d.find("users", "user_id", c.p("user_id"));
            if (user == null) return Call.fail("USER_NOT_FOUND", "Tài khoản không tồn tại");
            JsonArray data = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject t : d.where("teaching", "teacher_id", Data.text(user.get("teacher_id")))) {
                String id = Data.text(t.get("subject_id"));
                if (seen.contains(id)) continue;
                seen.add(id);
                JsonObject row = new JsonObject();
                row.addProperty("assign_subject_id", 0);
                row.addProperty("subject_id", Integer.parseInt(id));
                row.addProperty("subject_name", Data.text(d.find("subjects", "subject_id", id).get("name")));
                data.add(row);
            }
            return Call.ok(data);
        });
        // The curriculum step: the numbered lessons of the subject in the class's grade.
        s.get("teaching-schedules/distribute-programs/users/{user_id}/academicyears/{academic_year_id}/class/{class_id}/subjects/{subject_id}/assign-subjects/{assign_subject_id}", c -> {
            JsonObject cls = d.find("classes", "class_id", c.p("class_id"));
            if (cls == null) return Call.fail("CLASS_NOT_FOUND", "Lớp học không tồn tại");
            JsonArray data = new JsonArray();
            List<String> names = curriculum(d, c.p("subject_id"), UserModule.num(cls, "grade"));
            for (int i = 0; i < names.size(); i++) {
                JsonObject row = new JsonObject();
                row.addProperty("key", i + 1);
                row.addProperty("value", names.get(i));
                data.add(row);
            }
            return Call.ok(data);
        });
    }

    /** The Mondays of a year's school weeks: week 1 is the week holding the year's first day. */
    static List<LocalDate> weekStarts(Data d, String yearId) {
        JsonObject y = d.find("academic_years", "id", yearId);
        if (y == null) y = d.find("academic_years", "current", true);
        LocalDate to = LocalDate.parse(Data.text(y.get("to")));
        List<LocalDate> weeks = new ArrayList<>();
        for (LocalDate m = LocalDate.parse(Data.text(y.get("from"))).with(DayOfWeek.MONDAY); !m.isAfter(to); m = m.plusWeeks(1)) weeks.add(m);
        return weeks;
    }

    /** The register's week name: the number in two digits, then the dates the app cuts out of it. */
    static String registerWeekName(int number, LocalDate monday) {
        return String.format("%02d %s - %s", number, monday.format(DMY), monday.plusDays(6).format(DMY));
    }

    /** A teacher's saved lessons on a day: rows with that date, and on a day of the current week the rows kept by weekday. */
    static List<JsonObject> plansOn(Data d, String teacherId, LocalDate day) {
        boolean thisWeek = day.with(DayOfWeek.MONDAY).equals(LocalDate.now().with(DayOfWeek.MONDAY));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : d.where("lesson_plans", "teacher_id", teacherId)) {
            if (r.has("date") ? Data.text(r.get("date")).equals(day.toString())
                    : thisWeek && UserModule.num(r, "day_of_week") == UserModule.dayOfWeek(day)) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** The lesson names of a subject's curriculum in a grade (empty when there is none). */
    static List<String> curriculum(Data d, String subjectId, int grade) {
        List<String> names = new ArrayList<>();
        for (JsonObject r : d.where("curriculum", "subject_id", subjectId)) {
            if (UserModule.num(r, "grade") == grade) {
                for (JsonElement e : r.getAsJsonArray("lessons")) names.add(e.getAsString());
            }
        }
        return names;
    }

    /** The approval row of the teacher's week holding the day, or null. */
    static JsonObject weekRow(Data d, String teacherId, LocalDate day) {
        for (JsonObject r : d.where("lesson_plan_weeks", "teacher_id", teacherId)) {
            if (Data.text(r.get("from_date")).equals(day.with(DayOfWeek.MONDAY).toString())) return r;
        }
        return null;
    }

    private static boolean approved(Data d, String teacherId, LocalDate day) {
        JsonObject row = weekRow(d, teacherId, day);
        return row != null && UserModule.num(row, "status") == 1;
    }

    /** A refusal when the user may not change the teacher's plan (another teacher's, unless a leader); else null. */
    private static JsonObject mayEdit(Data d, JsonObject user, String teacherId) {
        JsonObject role = d.find("role_permissions", "role_id", Data.text(user.get("role_id")));
        if (Data.text(user.get("teacher_id")).equals(teacherId) || role != null && role.get("is_view_all").getAsBoolean()) return null;
        return Call.fail("NOT_ALLOWED", "Bạn không được sửa lịch báo giảng của giáo viên khác");
    }

    /** A lesson the app sent, as a row of lesson_plans on the date. */
    private static JsonObject plan(Data d, String teacherId, LocalDate date, JsonObject lesson) {
        JsonObject r = new JsonObject();
        r.addProperty("id", d.nextId("lesson_plans", "id"));
        r.addProperty("teacher_id", Integer.parseInt(teacherId));
        r.addProperty("date", date.toString());
        r.addProperty("day_of_week", UserModule.dayOfWeek(date));
        for (String f : new String[]{"section_id", "lesson", "class_id", "subject_id", "assign_subject_id", "distribute_program", "number_utensil", "classify_utensil", "status"}) {
            r.addProperty(f, UserModule.num(lesson, f));
        }
        for (String f : new String[]{"lesson_name", "teaching_utensil"}) r.addProperty(f, Data.text(lesson.get(f)));
        return r;
    }

    /**
     * The teacher's timetable lessons of the week as plan rows: with the next curriculum lessons
     * of each class and subject (type 1, after the last one saved before the week), or without
     * (type 2), or only those of the teacher's assignments (type 3).
     */
    private static List<JsonObject> fromTimetable(Data d, String teacherId, LocalDate monday, int type) {
        Map<String, Integer> last = new TreeMap<>();
        for (JsonObject r : d.where("lesson_plans", "teacher_id", teacherId)) {
            LocalDate day = r.has("date") ? LocalDate.parse(Data.text(r.get("date")))
                    : LocalDate.now().with(DayOfWeek.MONDAY).plusDays(UserModule.num(r, "day_of_week") - 2);
            if (!day.isBefore(monday)) continue;
            last.merge(UserModule.num(r, "class_id") + "/" + UserModule.num(r, "subject_id"), UserModule.num(r, "distribute_program"), Math::max);
        }
        List<JsonObject> slots = new ArrayList<>(d.where("timetable", "teacher_id", teacherId));
        slots.sort((a, b) -> (UserModule.num(a, "day_of_week") * 100 + UserModule.num(a, "section_id") * 10 + UserModule.num(a, "lesson"))
                - (UserModule.num(b, "day_of_week") * 100 + UserModule.num(b, "section_id") * 10 + UserModule.num(b, "lesson")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : slots) {
            String classId = Data.text(t.get("class_id")), subjectId = Data.text(t.get("subject_id"));
            if (type == 3) {
                boolean assigned = false;
                for (JsonObject a : d.where("teaching", "teacher_id", teacherId)) {
                    assigned |= Data.text(a.get("class_id")).equals(classId) && Data.text(a.get("subject_id")).equals(subjectId);
                }
                if (!assigned) continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("date", monday.plusDays(UserModule.num(t, "day_of_week") - 2).toString());
            for (String f : new String[]{"section_id", "lesson", "class_id", "subject_id"}) r.add(f, t.get(f));
            if (type == 1) {
                int next = last.merge(classId + "/" + subjectId, 1, Integer::sum);
                List<String> names = curriculum(d, subjectId, UserModule.num(d.find("classes", "class_id", classId), "grade"));
                r.addProperty("distribute_program", next);
                r.addProperty("lesson_name", next <= names.size() ? names.get(next - 1) : "");
            }
            rows.add(r);
        }
        return rows;
    }

    /**
     * The days from..to as the app's TeachingScheduleData reads them, each with the sections of
     * the choice (1: morning and afternoon, 2: the whole day) of five lessons, filled from the
     * plan rows given (the first one of a lesson: the register holds one class a lesson); with
     * the week's approval state.
     */
    static JsonObject week(Data d, JsonObject user, String teacherId, LocalDate from, LocalDate to, int sectionChoice, List<JsonObject> lessons) {
        JsonArray days = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            JsonArray sections = new JsonArray();
            for (int sectionId = 1; sectionId <= (sectionChoice == 2 ? 3 : 2); sectionId++) {
                JsonArray details = new JsonArray();
                for (int n = 1; n <= LESSONS_PER_SECTION; n++) {
                    JsonObject found = null;
                    for (JsonObject r : lessons) {
                        boolean sameDay = r.has("date") ? Data.text(r.get("date")).equals(day.toString()) : UserModule.num(r, "day_of_week") == UserModule.dayOfWeek(day);
                        if (found == null && sameDay && UserModule.num(r, "section_id") == sectionId && UserModule.num(r, "lesson") == n) found = r;
                    }
                    details.add(lesson(d, found, day, sectionId, n));
                }
                JsonObject section = new JsonObject();
                section.addProperty("section_id", sectionId);
                section.addProperty("section_name", Data.text(d.find("sections", "id", sectionId).get("name")));
                section.add("details", details);
                sections.add(section);
            }
            JsonObject row = new JsonObject();
            row.addProperty("day_code", day.getDayOfWeek().getValue() % 7 + 1);
            row.addProperty("day_of_week", DAY_NAMES[day.getDayOfWeek().getValue() - 1]);
            row.addProperty("date", day.format(DMY));
            row.add("teaching_schedules", sections);
            days.add(row);
        }
        JsonObject approval = weekRow(d, teacherId, from);
        int status = UserModule.num(approval, "status");
        JsonObject role = d.find("role_permissions", "role_id", Data.text(user.get("role_id")));
        JsonObject data = new JsonObject();
        data.addProperty("is_submit", status != 1);
        data.addProperty("is_approval_or_cancel", role != null && role.get("is_view_all").getAsBoolean());
        data.addProperty("status", status);
        data.addProperty("approved_info", approval == null ? "" : Data.text(approval.get("info")));
        data.addProperty("approved_note", approval == null ? "" : Data.text(approval.get("note")));
        data.add("dates", days);
        return data;
    }

    /** One lesson of the register (an empty one when no plan row is given). */
    private static JsonObject lesson(Data d, JsonObject r, LocalDate day, int sectionId, int n) {
        JsonObject cls = r == null ? null : d.find("classes", "class_id", Data.text(r.get("class_id")));
        JsonObject subject = r == null ? null : d.find("subjects", "subject_id", Data.text(r.get("subject_id")));
        JsonObject o = new JsonObject();
        o.addProperty("lesson", n);
        o.addProperty("distribute_program", UserModule.num(r, "distribute_program"));
        o.addProperty("class_id", UserModule.num(r, "class_id"));
        o.addProperty("class_name", cls == null ? "" : Data.text(cls.get("name")));
        o.addProperty("subject_id", UserModule.num(r, "subject_id"));
        o.addProperty("assign_subject_id", UserModule.num(r, "assign_subject_id"));
        o.addProperty("subject_name", subject == null ? "" : Data.text(subject.get("name")));
        o.addProperty("lesson_name", r == null ? "" : Data.text(r.get("lesson_name")));
        o.addProperty("teaching_utensil", r == null ? "" : Data.text(r.get("teaching_utensil")));
        o.addProperty("number_utensil", UserModule.num(r, "number_utensil"));
        o.addProperty("classify_utensil", r == null || !r.has("classify_utensil") ? 1 : UserModule.num(r, "classify_utensil"));
        o.addProperty("status", UserModule.num(r, "status"));
        o.addProperty("teaching_schedule_id", UserModule.num(r, "id"));
        o.addProperty("section_id", sectionId);
        o.addProperty("schedule_date", day.format(DMY).replace('/', '-'));
        o.addProperty("subject_order", String.valueOf(n));
        return o;
    }

    private static final List<JsonObject> NONE = java.util.Collections.singletonList(null);

    /** Rows by section and lesson number (a lesson may hold several rows). */
    private static TreeMap<Integer, TreeMap<Integer, List<JsonObject>>> bySection(List<JsonObject> rows) {
        TreeMap<Integer, TreeMap<Integer, List<JsonObject>>> sections = new TreeMap<>();
        for (JsonObject r : rows) {
            sections.computeIfAbsent(UserModule.num(r, "section_id"), k -> new TreeMap<>())
                    .computeIfAbsent(UserModule.num(r, "lesson"), k -> new ArrayList<>()).add(r);
        }
        return sections;
    }

    /**
     * usermodule/getteachingschedule: the teacher's saved lessons of the days from..to
     * (dd/MM/yyyy), a day each with its sections, lesson 1 up to the last one planned.
     */
    static JsonObject teachingDays(Data d, String teacherId, LocalDate from, LocalDate to) {
        JsonArray days = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, TreeMap<Integer, List<JsonObject>>> sec : bySection(plansOn(d, teacherId, day)).entrySet()) {
                JsonArray schedules = new JsonArray();
                for (int n = 1; n <= sec.getValue().lastKey(); n++) for (JsonObject r : sec.getValue().getOrDefault(n, NONE)) {
                    JsonObject cls = r == null ? null : d.find("classes", "class_id", Data.text(r.get("class_id")));
                    JsonObject subject = r == null ? null : d.find("subjects", "subject_id", Data.text(r.get("subject_id")));
                    JsonObject o = new JsonObject();
                    o.addProperty("class_id", UserModule.num(r, "class_id"));
                    o.addProperty("class_name", cls == null ? "" : Data.text(cls.get("name")));
                    o.addProperty("subject_id", UserModule.num(r, "subject_id"));
                    o.addProperty("subject_name", subject == null ? "" : Data.text(subject.get("name")));
                    o.addProperty("distribute_program_id", UserModule.num(r, "distribute_program"));
                    o.addProperty("distribute_program_Name", r == null ? "" : Data.text(r.get("lesson_name")));
                    o.addProperty("subject_order", "Tiết " + n);
                    o.addProperty("section_id", String.valueOf(sec.getKey()));
                    o.addProperty("schedule_date", day.format(DMY));
                    o.addProperty("teacher_id", Integer.parseInt(teacherId));
                    o.addProperty("teaching_schedule_id", UserModule.num(r, "id"));
                    schedules.add(o);
                }
                JsonObject section = new JsonObject();
                section.addProperty("section_id", String.valueOf(sec.getKey()));
                section.addProperty("section_name", Data.text(d.find("sections", "id", sec.getKey()).get("name")));
                section.add("schedules", schedules);
                list.add(section);
            }
            JsonObject row = new JsonObject();
            row.addProperty("day_code", DAY_CODES[day.getDayOfWeek().getValue() - 1]);
            row.addProperty("day_name", DAY_NAMES[day.getDayOfWeek().getValue() - 1]);
            row.add("teaching_schedule", list);
            days.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list_schedule", days);
        return data;
    }

    /**
     * usermodule/getschedule: the week's timetable of a teacher (the class in each lesson)
     * or of a class (its subjects), a day each ("T2".."CN") with its sections, lesson 1 up to the
     * last one given; a free lesson has an empty class.
     */
    static JsonObject timetable(Data d, String field, String id) {
        JsonArray week = new JsonArray();
        for (int dow = 2; dow <= 8; dow++) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : d.where("timetable", field, id)) {
                if (UserModule.num(r, "day_of_week") == dow) rows.add(r);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, TreeMap<Integer, List<JsonObject>>> sec : bySection(rows).entrySet()) {
                JsonArray lessons = new JsonArray();
                for (int n = 1; n <= sec.getValue().lastKey(); n++) for (JsonObject r : sec.getValue().getOrDefault(n, NONE)) {
                    JsonObject cls = r == null ? null : d.find("classes", "class_id", Data.text(r.get("class_id")));
                    JsonObject subject = r == null ? null : d.find("subjects", "subject_id", Data.text(r.get("subject_id")));
                    JsonObject o = new JsonObject();
                    o.addProperty("schedule_id", n);
                    o.addProperty("section", sec.getKey());
                    o.addProperty("class_id", UserModule.num(r, "class_id"));
                    o.addProperty("class_name", cls == null ? "" : Data.text(cls.get("name")));
                    o.addProperty("subject_id", r == null ? "" : Data.text(r.get("subject_id")));
                    o.addProperty("subject_name", subject == null ? "" : Data.text(subject.get("name")));
                    o.addProperty("lesson_id", n);
                    o.addProperty("lesson_name", "Tiết " + n);
                    lessons.add(o);
                }
                JsonObject section = new JsonObject();
                section.addProperty("section_id", sec.getKey());
                section.addProperty("section_name", Data.text(d.find("sections", "id", sec.getKey()).get("name")));
                section.add("lessons", lessons);
                list.add(section);
            }
            JsonObject day = new JsonObject();
            day.addProperty("day_name", dow == 8 ? "CN" : "T" + dow);
            day.add("day_schedules", list);
            week.add(day);
        }
        JsonObject data = new JsonObject();
        data.add("week_schedule", week);
        return data;
    }
}
