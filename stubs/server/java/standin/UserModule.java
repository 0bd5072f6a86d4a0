/*
 * usermodule: sign-in, sign-out and the user's own data, computed from the stand-in's data.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

final class UserModule {

    private UserModule() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A new password of the form the app's change-password rule asks for (upper, lower, digits, a sign). */
    static String newPassword() {
        String upper = "ABCDEFGHJKLMNPQRSTUVWXYZ", lower = "abcdefghijkmnpqrstuvwxyz";
        StringBuilder b = new StringBuilder();
        b.append(upper.charAt(RANDOM.nextInt(upper.length())));
        for (int i = 0; i < 3; i++) b.append(lower.charAt(RANDOM.nextInt(lower.length())));
        b.append('@');
        for (int i = 0; i < 3; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    static void register(StandInServer s) {
        Data d = s.data;
        // Pupil profiles (and the user's own photo): the full-size picture of a pupil (student_id) or a user
        // (user_id) as a URL, empty when there is none.
        s.post("usermodule/getfullimage", c -> {
            String url = "";
            if (!c.p("student_id").isEmpty()) {
                JsonObject photo = d.find("pupil_photos", "pupil_id", c.p("student_id"));
                if (photo != null) url = Files.url(Files.site(s), Data.text(photo.get("file_id")));
            } else {
                JsonObject user = d.find("users", "user_id", c.p("user_id"));
                if (user != null && user.has("image_url")) url = Data.text(user.get("image_url"));
            }
            JsonObject r = Call.ok();
            r.addProperty("data", url);
            return r;
        });
        // A wrong password is refused and counted; the count resets on a good sign-in.
        s.open("POST", "usermodule/authenticate", c -> {
            JsonObject user = d.find("users", "username", c.p("username"));
            int max = d.root.get("max_failed_password_count").getAsInt();
            if (user == null) return Call.fail("USER_NOT_FOUND", "Tài khoản không tồn tại");
            if (!Data.text(user.get("password")).equals(c.p("password"))) {
                int failed = user.has("failed_count") ? user.get("failed_count").getAsInt() + 1 : 1;
                user.addProperty("failed_count", failed);
                JsonObject r = Call.fail("WRONG_PASSWORD", "Mật khẩu không đúng");
                r.addProperty("failed_password_attemp_count", failed);
                r.addProperty("max_failed_password_attemp_count", max);
                return r;
            }
            user.addProperty("failed_count", 0);
            user.addProperty("device_code", c.p("device_code"));
            JsonObject r = Call.ok();
            r.addProperty("token", d.newSession(user));
            r.addProperty("user_id", Data.text(user.get("user_id")));
            r.addProperty("user_role_id", user.get("role_id").getAsLong());
            r.addProperty("token_read_mark", "read-" + Data.text(user.get("user_id")));
            r.addProperty("failed_password_attemp_count", 0);
            r.addProperty("max_failed_password_attemp_count", max);
            return r;
        });
        s.post("usermodule/logout", c -> {
            d.endSession(c.p("user_id"));
            return Call.ok();
        });

        // Reset a forgotten password: the user name and the phone on file must match. The
        // server sets a new password and tells it in the reply's message (the real service sends
        // it by SMS to that phone); the next sign-in checks the new one.
        s.open("POST", "usermodule/resetpassword2", c -> {
            JsonObject user = d.find("users", "username", c.p("username"));
            if (user == null) return Call.fail("USER_NOT_FOUND", "Tài khoản không tồn tại");
            if (!Data.text(user.get("phone")).equals(c.p("phonenumber"))) {
                return Call.fail("PHONE_NOT_MATCH", "Số điện thoại không đúng với số đã đăng ký của tài khoản");
            }
            String pw = newPassword();
            user.addProperty("password", pw);
            user.addProperty("failed_count", 0);
            d.endSession(Data.text(user.get("user_id")));
            JsonObject r = Call.ok();
            r.addProperty("error_message", "Mật khẩu mới của tài khoản " + c.p("username") + " là " + pw
                    + " (đã gửi tới số " + c.p("phonenumber") + ")");
            return r;
        });
        // Change password: the old one must be the signed-in user's current password.
        s.post("usermodule/changepassword", c -> {
            if (!Data.text(c.user.get("password")).equals(c.p("old_pw"))) {
                return Call.fail("WRONG_PASSWORD", "Mật khẩu cũ không đúng");
            }
            c.user.addProperty("password", c.p("new_pw"));
            return Call.ok();
        });
        // Settings: the default year and grade and the two notification switches are kept on
        // the user's row (general-information reads them back); the year must be a known one.
        s.post("usermodule/savesetting", c -> {
            if (d.find("academic_years", "id", c.p("default_school_year_id")) == null) {
                return Call.fail("YEAR_NOT_FOUND", "Năm học không tồn tại");
            }
            c.user.addProperty("default_school_year_id", c.num("default_school_year_id"));
            c.user.addProperty("default_grade", c.num("default_grade"));
            c.user.addProperty("notify_when_receive_new_message", Boolean.parseBoolean(c.p("notify_when_receive_new_message")));
            c.user.addProperty("notify_when_schedule_was_changed", Boolean.parseBoolean(c.p("notify_when_schedule_was_changed")));
            return Call.ok();
        });
        // Home: the user's profile, school, years and levels, with the flags of the role
        // (role_permissions). A year or grade saved in the settings is the selected one.
        s.get("usermodule/users/{user_id}/general-information", c -> {
            JsonObject u = d.find("users", "user_id", c.p("user_id"));
            if (u == null) return Call.fail("USER_NOT_FOUND", "Tài khoản không tồn tại");
            JsonObject school = d.find("schools", "school_id", Data.text(u.get("school_id")));
            JsonObject dept = d.find("supervising_depts", "id", Data.text((school != null ? school : u).get("supervising_dept_id")));
            JsonObject role = d.find("role_permissions", "role_id", Data.text(u.get("role_id")));
            JsonObject user = new JsonObject();
            user.addProperty("full_name", Data.text(u.get("full_name")));
            user.addProperty("avatar_url", Data.text(u.get("image_url")));
            user.addProperty("teacher_id", num(u, "teacher_id"));
            user.addProperty("school_id", num(u, "school_id"));
            user.addProperty("school_name", school == null ? "" : Data.text(school.get("name")));
            user.addProperty("user_role_id", num(u, "role_id"));
            user.addProperty("supervising_dept_id", num(dept, "id"));
            user.addProperty("supervising_dept", dept == null ? "" : Data.text(dept.get("name")));
            user.addProperty("province_id", dept != null && dept.has("province_id") ? num(dept, "province_id") : 1);
            user.addProperty("district_id", num(dept, "district_id"));
            user.addProperty("district_name", dept == null ? "" : Data.text(dept.get("district_name")));
            for (String f : new String[]{"user_type", "can_view_statistic", "can_send_msg", "can_send_msg_group", "is_view_all", "is_update_image"}) {
                user.add(f, role.get(f));
            }
            for (String f : new String[]{"notify_when_receive_new_message", "notify_when_schedule_was_changed"}) {
                user.addProperty(f, !u.has(f) || u.get(f).getAsBoolean());
            }
            JsonArray years = new JsonArray();
            for (JsonElement e : d.list("academic_years")) {
                JsonObject y = e.getAsJsonObject(), row = new JsonObject();
                boolean selected = u.has("default_school_year_id") ? num(u, "default_school_year_id") == num(y, "id") : y.get("current").getAsBoolean();
                row.addProperty("academic_year_id", num(y, "id"));
                row.addProperty("title", Data.text(y.get("name")));
                row.addProperty("selected", selected);
                years.add(row);
                if (selected) {
                    LocalDate from = LocalDate.parse(Data.text(y.get("from")));
                    user.addProperty("start_semester_date", String.format("%02d/%02d/%d", from.getDayOfMonth(), from.getMonthValue(), from.getYear()));
                }
            }
            // A school teaches one level; a department sees the levels of its schools.
            JsonArray levels = new JsonArray();
            for (JsonElement e : d.list("applied_levels")) {
                JsonObject l = e.getAsJsonObject();
                boolean own = school != null ? num(school, "grade") == num(l, "applied_level_id")
                        : !d.where("schools", "grade", Data.text(l.get("applied_level_id"))).isEmpty();
                if (!own) continue;
                JsonObject row = l.deepCopy();
                row.addProperty("selected", u.has("default_grade") ? num(u, "default_grade") == num(l, "applied_level_id") : levels.size() == 0);
                levels.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("user", user);
            data.add("academic_years", years);
            data.add("applied_levels", levels);
            return Call.ok(data);
        });
        // Quick menu and class menu: the menu rows of the level, for users who teach.
        s.get("usermodule/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/menus", c -> {
            JsonArray menus = new JsonArray();
            if (d.find("teachers", "teacher_id", c.p("teacher_id")) == null) return Call.ok(menus);
            for (JsonElement e : d.list("menus")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.getAsJsonArray("applied_levels").contains(new JsonPrimitive(c.num("applied_level_id")))) continue;
                JsonObject row = new JsonObject();
                for (String f : new String[]{"key", "value", "type"}) row.add(f, m.get(f));
                menus.add(row);
            }
            return Call.ok(menus);
        });
        // Class cards: the classes of the teacher's school at that level that the teacher
        // heads or teaches (every class for a role that sees all), with pupil counts and sections.
        s.get("usermodule/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/class", c -> {
            JsonArray classes = new JsonArray();
            JsonObject t = d.find("teachers", "teacher_id", c.p("teacher_id"));
            JsonObject school = t == null ? null : d.find("schools", "school_id", Data.text(t.get("school_id")));
            if (school == null || num(school, "grade") != c.num("applied_level_id")) return Call.ok(classes);
            JsonObject role = d.find("role_permissions", "role_id", Data.text(c.user.get("role_id")));
            for (JsonObject k : d.where("classes", "school_id", Data.text(school.get("school_id")))) {
                String classId = Data.text(k.get("class_id"));
                List<String> subjects = new ArrayList<>();
                for (JsonObject a : d.where("teaching", "class_id", classId)) {
                    if (Data.text(a.get("teacher_id")).equals(c.p("teacher_id"))) {
                        subjects.add(Data.text(d.find("subjects", "subject_id", Data.text(a.get("subject_id"))).get("name")));
                    }
                }
                boolean head = Data.text(k.get("head_teacher_id")).equals(c.p("teacher_id"));
                if (!head && subjects.isEmpty() && !role.get("is_view_all").getAsBoolean()) continue;
                int female = 0, total = 0;
                for (JsonObject p : d.where("pupils", "class_id", classId)) {
                    if (num(p, "status") != 1) continue;
                    total++;
                    if (num(p, "gender") != 0) female++;
                }
                TreeSet<Integer> sectionIds = new TreeSet<>();
                for (JsonObject r : d.where("timetable", "class_id", classId)) sectionIds.add(num(r, "section_id"));
                if (sectionIds.isEmpty()) sectionIds.add(1);
                JsonArray sections = new JsonArray();
                for (int id : sectionIds) {
                    JsonObject sec = new JsonObject();
                    sec.addProperty("section_id", id);
                    sec.addProperty("section_name", Data.text(d.find("sections", "id", id).get("name")));
                    sections.add(sec);
                }
                JsonObject headTeacher = d.find("teachers", "teacher_id", Data.text(k.get("head_teacher_id")));
                JsonObject row = new JsonObject();
                row.addProperty("class_id", num(k, "class_id"));
                row.addProperty("class_name", Data.text(k.get("name")));
                row.addProperty("is_vnen", k.get("is_vnen").getAsBoolean());
                row.addProperty("total_pupil", total);
                row.addProperty("total_male", total - female);
                row.addProperty("total_female", female);
                row.addProperty("teacher_name", headTeacher == null ? "" : "GVCN: " + Data.text(headTeacher.get("name")));
                row.addProperty("sub_teacher_name", head || subjects.isEmpty() ? "" : "GVBM: " + String.join(", ", subjects));
                row.addProperty("circulars_id", AttendanceModule.circular(k));
                row.add("sections", sections);
                classes.add(row);
            }
            return Call.ok(classes);
        });
        // New messages: the user's unread messages and notifications, newest first.
        s.get("usermodule/users/{user_id}/teachers/{teacher_id}/schools/{school_id}/supervising-depts/{supervising_dept_id}/notifications2", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : d.where("messages", "user_id", c.p("user_id"))) {
                if (!m.has("is_read") || !m.get("is_read").getAsBoolean()) rows.add(m);
            }
            rows.sort(Comparator.comparing((JsonObject m) -> sortableDate(Data.text(m.get("sent_date")))).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject m : rows) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"message_id", "sender_id", "sender_name", "sent_date", "subject", "content", "type"}) row.add(f, m.get(f));
                row.add("files", MessageModule.files(s, m));
                out.add(row);
            }
            return Call.ok(out);
        });
        // Today's timetable of the teacher (the server's date): one entry a section, with
        // every lesson up to the last one taught; a free lesson has an empty class.
        s.get("usermodule/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/timetables", c -> {
            List<JsonObject> today = new ArrayList<>();
            for (JsonObject r : d.where("timetable", "teacher_id", c.p("teacher_id"))) {
                if (num(r, "day_of_week") == dayOfWeek(LocalDate.now())) today.add(r);
            }
            return Call.ok(bySection(d, today, false));
        });
        // Today's lesson plans of the teacher (lesson_plans: rows for a date, or for a weekday
        // of the current week).
        s.get("usermodule/users/{user_id}/teachers/{teacher_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}/teaching-schedules", c -> {
            List<JsonObject> today = new ArrayList<>();
            for (JsonObject r : d.where("lesson_plans", "teacher_id", c.p("teacher_id"))) {
                if (r.has("date") ? Data.text(r.get("date")).equals(LocalDate.now().toString()) : num(r, "day_of_week") == dayOfWeek(LocalDate.now())) today.add(r);
            }
            return Call.ok(bySection(d, today, true));
        });
        // The week's timetable of a teacher (type 1, input_teacher_id) or of a class (type 3,
        // class_id), under "data2" as the timetable screen reads it.
        s.post("usermodule/getschedule", c -> {
            JsonObject r = Call.ok();
            r.add("data2", c.p("type").equals("3") ? TeachingScheduleModule.timetable(d, "class_id", c.p("class_id"))
                    : TeachingScheduleModule.timetable(d, "teacher_id", c.p("input_teacher_id").isEmpty() ? c.p("teacher_id") : c.p("input_teacher_id")));
            return r;
        });
        // The school weeks of the year (the current one selected) and a teacher's saved
        // lesson plans of a week (from_date..to_date, dd/MM/yyyy).
        s.post("usermodule/getlistschoolweek", c -> {
            JsonArray weeks = new JsonArray();
            List<LocalDate> mondays = TeachingScheduleModule.weekStarts(d, c.p("school_year_id"));
            for (int i = 0; i < mondays.size(); i++) {
                JsonObject w = new JsonObject();
                w.addProperty("school_week_id", String.valueOf(i + 1));
                w.addProperty("from_date", mondays.get(i).format(AttendanceModule.DMY));
                w.addProperty("to_date", mondays.get(i).plusDays(6).format(AttendanceModule.DMY));
                w.addProperty("school_week_name", "Tuần " + (i + 1) + " (" + mondays.get(i).format(AttendanceModule.DMY)
                        + " - " + mondays.get(i).plusDays(6).format(AttendanceModule.DMY) + ")");
                w.addProperty("is_selected", mondays.get(i).equals(LocalDate.now().with(java.time.DayOfWeek.MONDAY)));
                weeks.add(w);
            }
            JsonObject data = new JsonObject();
            data.add("school_week", weeks);
            return Call.ok(data);
        });
        s.post("usermodule/getteachingschedule", c -> {
            LocalDate from = AttendanceModule.parseDate(c.p("from_date")), to = AttendanceModule.parseDate(c.p("to_date"));
            if (from == null || to == null) return Call.fail("INVALID_DATE", "Ngày không hợp lệ");
            return Call.ok(TeachingScheduleModule.teachingDays(d, c.p("teacher_id"), from, to));
        });
        // Timetable and teaching schedule (and the phone book): the teachers of the school by group (department).
        s.post("usermodule/getlistteacher", c -> {
            String schoolId = c.p("school_id").isEmpty() ? Data.text(c.user.get("school_id")) : c.p("school_id");
            TreeMap<String, JsonArray> groups = new TreeMap<>();
            for (JsonObject t : d.where("teachers", "school_id", schoolId)) {
                String group = Data.text(t.get("group"));
                JsonObject account = d.find("users", "teacher_id", Data.text(t.get("teacher_id")));
                JsonObject row = new JsonObject();
                row.addProperty("teacher_id", t.get("teacher_id").getAsLong());
                row.addProperty("teacher_name", Data.text(t.get("name")));
                row.addProperty("teacher_phone_no", Data.text(t.get("phone")));
                row.addProperty("user_id", num(account, "user_id"));
                row.addProperty("user_name", account == null ? "" : Data.text(account.get("username")));
                row.addProperty("faculty_name", group);
                row.addProperty("group_name", group);
                row.addProperty("teacher_department_name", group);
                groups.computeIfAbsent(group, g -> new JsonArray()).add(row);
            }
            JsonArray departments = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                int id = departments.size() + 1;
                for (JsonElement t : g.getValue()) {
                    t.getAsJsonObject().addProperty("group_id", id);
                    t.getAsJsonObject().addProperty("teacher_department_id", id);
                }
                JsonObject dep = new JsonObject();
                dep.addProperty("department_id", id);
                dep.addProperty("department_name", g.getKey());
                dep.add("teachers", g.getValue());
                departments.add(dep);
            }
            JsonObject data = new JsonObject();
            data.add("departments", departments);
            return Call.ok(data);
        });
        // The phone book: the pupils of the user's classes with their parents' phones, and the
        // school's contact groups with their teachers.
        s.post("usermodule/getlistparent", c -> {
            JsonArray classes = new JsonArray();
            for (JsonObject cls : AttendanceModule.classesOf(d, c.user)) {
                JsonArray pupils = new JsonArray();
                for (JsonObject p : d.where("pupils", "class_id", Data.text(cls.get("class_id")))) {
                    if (num(p, "status") != 1) continue;
                    JsonObject parent = new JsonObject();
                    parent.addProperty("user_name", Data.text(p.get("parent_phone")));
                    parent.addProperty("mobile_number", Data.text(p.get("parent_phone")));
                    parent.addProperty("label", "Phụ huynh");
                    parent.addProperty("parent_name", Data.text(p.get("parent_name")));
                    JsonArray parents = new JsonArray();
                    parents.add(parent);
                    JsonObject row = new JsonObject();
                    row.addProperty("pupil_id", p.get("pupil_id").getAsLong());
                    row.addProperty("pupil_name", Data.text(p.get("name")));
                    row.add("parents", parents);
                    pupils.add(row);
                }
                JsonObject row = new JsonObject();
                row.addProperty("class_id", cls.get("class_id").getAsLong());
                row.addProperty("class_name", Data.text(cls.get("name")));
                row.add("pupils", pupils);
                classes.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("classes", classes);
            return Call.ok(data);
        });
        s.post("usermodule/getlistgroup", c -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : d.where("contact_groups", "school_id", Data.text(c.user.get("school_id")))) {
                JsonArray teachers = new JsonArray();
                for (JsonObject t : MessageModule.members(d, g)) {
                    JsonObject account = d.find("users", "teacher_id", Data.text(t.get("teacher_id")));
                    JsonObject row = new JsonObject();
                    row.addProperty("teacher_id", Data.text(t.get("teacher_id")));
                    row.addProperty("teacher_name", Data.text(t.get("name")));
                    row.addProperty("teacher_phone_no", Data.text(t.get("phone")));
                    row.addProperty("faculty_name", Data.text(t.get("group")));
                    row.addProperty("user_id", account == null ? "" : Data.text(account.get("user_id")));
                    teachers.add(row);
                }
                JsonObject row = new JsonObject();
                row.addProperty("group_id", Data.text(g.get("contact_group_id")));
                row.addProperty("group_name", Data.text(g.get("name")));
                row.add("teachers", teachers);
                groups.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("groups", groups);
            return Call.ok(data);
        });
    }

    /**
     * The user's own picture (systemmodule/saveimage without a pupil): kept among the served
     * files; general-information and getfullimage give its address from then on.
     */
    static Object saveAvatar(StandInServer s, Call c) {
        if (!c.p("user_id").equals(Data.text(c.user.get("user_id")))) {
            return Call.fail("NO_PERMISSION", "Bạn chỉ được cập nhật ảnh của chính mình");
        }
        StringBuilder image = new StringBuilder();
        if (c.body.has("image")) for (JsonElement part : c.body.getAsJsonArray("image")) image.append(Data.text(part));
        String file = Files.save(s.data, image.toString());
        if (file == null) return Call.fail("INVALID_IMAGE", "Ảnh không hợp lệ");
        c.user.addProperty("image_url", Files.url(Files.site(s), file));
        return Call.ok();
    }

    /** An int field of a row (0 when the row or the field is missing). */
    static int num(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? 0 : o.get(field).getAsInt();
    }

    /** The timetable's day numbers: 2 = Monday ... 7 = Saturday, 8 = Sunday. */
    static int dayOfWeek(LocalDate date) {
        return date.getDayOfWeek().getValue() + 1;
    }

    /** "dd/MM/yyyy HH:mm" as "yyyyMMddHHmm", for sorting. */
    static String sortableDate(String date) {
        return date.length() < 16 ? date : date.substring(6, 10) + date.substring(3, 5) + date.substring(0, 2) + date.substring(11, 16);
    }

    /** Lessons grouped by section (the home timelines), lesson 1 up to the last one given. */
    static JsonArray bySection(Data d, List<JsonObject> rows, boolean plans) {
        TreeMap<Integer, TreeMap<Integer, List<JsonObject>>> sections = new TreeMap<>();
        for (JsonObject r : rows) {
            sections.computeIfAbsent(num(r, "section_id"), k -> new TreeMap<>()).computeIfAbsent(num(r, "lesson"), k -> new ArrayList<>()).add(r);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, TreeMap<Integer, List<JsonObject>>> sec : sections.entrySet()) {
            JsonArray lessons = new JsonArray();
            for (int lesson = 1; lesson <= sec.getValue().lastKey(); lesson++) {
                for (JsonObject r : sec.getValue().getOrDefault(lesson, Collections.singletonList(null))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("lesson", lesson);
                    JsonObject k = r == null ? null : d.find("classes", "class_id", Data.text(r.get("class_id")));
                    JsonObject s = r == null ? null : d.find("subjects", "subject_id", Data.text(r.get("subject_id")));
                    row.addProperty("class_name", k == null ? "" : Data.text(k.get("name")));
                    row.addProperty("subject_name", s == null ? "" : Data.text(s.get("name")));
                    if (plans) {
                        row.addProperty("distribute_program", num(r, "distribute_program"));
                        row.addProperty("lesson_name", r == null ? "" : Data.text(r.get("lesson_name")));
                    }
                    lessons.add(row);
                }
            }
            JsonObject section = new JsonObject();
            section.addProperty("section", sec.getKey());
            section.add("lessons", lessons);
            out.add(section);
        }
        return out;
    }
}
