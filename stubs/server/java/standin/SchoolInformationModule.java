/*
 * schoolinformationmodule/...: a supervising department's searches and profiles,
 * computed from the stand-in's data: its schools, their teachers and staff, their
 * pupils with their learning results and the department's own staff. A search keeps
 * the rows every filter sent lets through; typed words match a name or code regardless of case
 * and accents, and no words match every row. Pages: the school and department-staff searches send
 * "index" as the 1-based position of the first row, the teacher and pupil searches as the 1-based
 * page number.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SchoolInformationModule {

    private SchoolInformationModule() {
    }

    static void register(StandInServer s) {
        Data d = s.data;
        // School search: the department's schools by name or code, district and school level (education_grade).
        s.post("schoolinformationmodule/searchadvanceschools", c -> {
            if (Supervision.dept(d, c.user) == null) return noPermission();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject school : Supervision.schools(d, c.user)) {
                JsonObject p = Supervision.profile(d, "school_profiles", "school_id", school.get("school_id"));
                if (!Supervision.matches(c.p("school_sync_code_or_school_name"), Data.text(school.get("name")), Data.text(p.get("sync_code")))
                        || !Supervision.pass(c.p("district_id"), school.get("district_id"))
                        || !Supervision.pass(c.p("education_grade"), school.get("grade"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("school_id", Data.text(school.get("school_id")));
                o.addProperty("school_name", Data.text(school.get("name")));
                o.addProperty("school_type", schoolType(d, school));
                o.addProperty("telephone", Data.text(school.get("phone")));
                o.addProperty("sync_code", Data.text(p.get("sync_code")));
                o.addProperty("district_id", Data.text(school.get("district_id")));
                rows.add(o);
            }
            return Supervision.listReply(Supervision.page(rows, c.num("index") - 1, c.num("items_per_page")), rows.size());
        });
        s.post("schoolinformationmodule/getschoolprofileinfoforsupervisingdept", c -> {
            JsonObject school = Supervision.school(d, c.user, c.p("school_id"));
            if (school == null) return Call.fail("SCHOOL_NOT_FOUND", "Không tìm thấy trường");
            JsonObject p = Supervision.profile(d, "school_profiles", "school_id", school.get("school_id"));
            List<JsonObject> classes = d.where("classes", "school_id", Data.text(school.get("school_id")));
            int pupils = 0;
            for (JsonObject cls : classes) {
                for (JsonObject pupil : d.where("pupils", "class_id", Data.text(cls.get("class_id")))) if (UserModule.num(pupil, "status") == 1) pupils++;
            }
            return Supervision.profileReply(Data.text(school.get("name")),
                    Supervision.section("Thông tin chung", "Tên trường", Data.text(school.get("name")), "Mã chuẩn", Data.text(p.get("sync_code")),
                            "Loại trường", schoolType(d, school), "Năm thành lập", Data.text(p.get("founded")),
                            "Quận/Huyện", Supervision.districtName(d, Data.text(school.get("district_id")))),
                    Supervision.section("Liên hệ", "Hiệu trưởng", Data.text(school.get("principal")), "Địa chỉ", Data.text(school.get("address")),
                            "Điện thoại", Data.text(school.get("phone")), "Email", Data.text(p.get("email")), "Website", Data.text(p.get("website"))),
                    Supervision.section("Quy mô", "Số lớp", String.valueOf(classes.size()), "Số học sinh", String.valueOf(pupils),
                            "Số cán bộ, giáo viên", String.valueOf(d.where("teachers", "school_id", Data.text(school.get("school_id"))).size()),
                            "Ghi chú", Data.text(p.get("classes_note"))));
        });

        // Staff search: teachers and staff by name; district_id, school_id, contract_type_id,
        // qualification_level_id (training level), staff_position_id (the work group: managers,
        // teachers, staff), work_type_id, teacher_status.
        s.post("schoolinformationmodule/searchadvanceteachers", c -> {
            if (Supervision.dept(d, c.user) == null) return noPermission();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : Supervision.teachers(d, c.user)) {
                JsonObject school = d.find("schools", "school_id", Data.text(t.get("school_id")));
                JsonObject p = Supervision.profile(d, "teacher_profiles", "teacher_id", t.get("teacher_id"));
                JsonObject work = d.find("work_types", "id", Data.text(p.get("work_type_id")));
                if (!Supervision.matches(c.p("query_string"), Data.text(t.get("name")))
                        || !Supervision.pass(c.p("district_id"), school.get("district_id"))
                        || !Supervision.pass(c.p("school_id"), t.get("school_id"))
                        || !Supervision.pass(c.p("contract_type_id"), p.get("contract_type_id"))
                        || !Supervision.pass(c.p("qualification_level_id"), p.get("training_level_id"))
                        || !Supervision.pass(c.p("staff_position_id"), work == null ? null : work.get("work_group_type_id"))
                        || !Supervision.pass(c.p("work_type_id"), p.get("work_type_id"))
                        || !Supervision.pass(c.p("teacher_status"), p.get("status_id"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("teacher_id", t.get("teacher_id").getAsLong());
                o.addProperty("teacher_name", Data.text(t.get("name")));
                o.addProperty("position", work == null ? Data.text(t.get("position")) : Data.text(work.get("name")));
                o.addProperty("working_school", Data.text(school.get("name")));
                o.addProperty("phone_number", Data.text(t.get("phone")));
                o.addProperty("email", Data.text(p.get("email")));
                o.addProperty("image_url", "");
                rows.add(o);
            }
            int size = c.num("items_per_page");
            return Supervision.listReply(Supervision.page(rows, (Math.max(c.num("index"), 1) - 1) * size, size), rows.size());
        });
        s.post("schoolinformationmodule/getteacherprofileforsupervisingdept", c -> {
            JsonObject t = null;
            for (JsonObject row : Supervision.teachers(d, c.user)) if (Data.text(row.get("teacher_id")).equals(c.p("teacher_id"))) t = row;
            if (t == null) return Call.fail("TEACHER_NOT_FOUND", "Không tìm thấy cán bộ, giáo viên");
            JsonObject p = Supervision.profile(d, "teacher_profiles", "teacher_id", t.get("teacher_id"));
            JsonObject work = d.find("work_types", "id", Data.text(p.get("work_type_id")));
            List<String> subjects = new ArrayList<>();
            if (t.has("subject_ids")) {
                for (JsonElement id : t.getAsJsonArray("subject_ids")) {
                    JsonObject subject = d.find("subjects", "subject_id", Data.text(id));
                    if (subject != null) subjects.add(Data.text(subject.get("name")));
                }
            }
            return Supervision.profileReply(Data.text(t.get("name")),
                    Supervision.section("Thông tin chung", "Họ và tên", Data.text(t.get("name")),
                            "Ngày sinh", SystemModule.dmy(Data.text(p.get("birthday"))), "Giới tính", Supervision.maleTeacher(t) ? "Nam" : "Nữ",
                            "Dân tộc", Data.text(p.get("ethnic"))),
                    Supervision.section("Thông tin công tác", "Trường", Data.text(d.find("schools", "school_id", Data.text(t.get("school_id"))).get("name")),
                            "Tổ chuyên môn", Data.text(t.get("group")),
                            "Nhóm công việc", work == null ? "" : Supervision.name(d, "work_group_types", work.get("work_group_type_id")),
                            "Chức vụ", work == null ? Data.text(t.get("position")) : Data.text(work.get("name")),
                            "Loại hợp đồng", Supervision.name(d, "contract_types", p.get("contract_type_id")),
                            "Trạng thái", Supervision.name(d, "teacher_statuses", p.get("status_id")), "Năm vào ngành", Data.text(p.get("started"))),
                    Supervision.section("Trình độ chuyên môn", "Trình độ đào tạo", Supervision.name(d, "training_levels", p.get("training_level_id")),
                            "Môn giảng dạy", String.join(", ", subjects)),
                    Supervision.section("Liên hệ", "Điện thoại", Data.text(t.get("phone")), "Email", Data.text(p.get("email"))));
        });

        // Pupil search: pupils by name or code; academic_year_id ("0": the current year), district_id,
        // school_id, education_level_id (the class's grade), class_id, status_id, ethnic_id,
        // religion_id, policy_target_id.
        s.post("schoolinformationmodule/searchadvancestudents", c -> {
            if (Supervision.dept(d, c.user) == null) return noPermission();
            List<JsonObject> rows = new ArrayList<>();
            JsonObject year = d.find("academic_years", "current", true);
            boolean thisYear = !Supervision.set(c.p("academic_year_id")) || year != null && c.p("academic_year_id").equals(Data.text(year.get("id")));
            for (JsonObject pupil : thisYear ? Supervision.pupils(d, c.user) : new ArrayList<JsonObject>()) {
                JsonObject cls = d.find("classes", "class_id", Data.text(pupil.get("class_id")));
                JsonObject school = d.find("schools", "school_id", Data.text(cls.get("school_id")));
                JsonObject p = Supervision.profile(d, "pupil_profiles", "pupil_id", pupil.get("pupil_id"));
                if (!Supervision.matches(c.p("code_or_name"), Data.text(pupil.get("name")), Data.text(pupil.get("code")))
                        || !Supervision.pass(c.p("district_id"), school.get("district_id"))
                        || !Supervision.pass(c.p("school_id"), school.get("school_id"))
                        || !Supervision.pass(c.p("education_level_id"), cls.get("grade"))
                        || !Supervision.pass(c.p("class_id"), cls.get("class_id"))
                        || !Supervision.pass(c.p("status_id"), pupil.get("status"))
                        || !categoryPass(d, c.p("ethnic_id"), "ethnics", p, "ethnic", "Kinh")
                        || !categoryPass(d, c.p("religion_id"), "religions", p, "religion", "Không")
                        || !categoryPass(d, c.p("policy_target_id"), "policy_targets", p, "policy_target", "")) continue;
                JsonObject head = d.find("teachers", "teacher_id", Data.text(cls.get("head_teacher_id")));
                JsonObject o = new JsonObject();
                o.addProperty("student_id", Data.text(pupil.get("pupil_id")));
                o.addProperty("student_name", Data.text(pupil.get("name")));
                o.addProperty("class_name", Data.text(cls.get("name")));
                o.addProperty("school_name", Data.text(school.get("name")));
                o.addProperty("current_class_id", Data.text(cls.get("class_id")));
                o.addProperty("current_school_id", Data.text(school.get("school_id")));
                o.addProperty("teacher_name", head == null ? "" : Data.text(head.get("name")));
                o.addProperty("image_url", "");
                o.addProperty("has_scoreboard", !d.where("scores", "pupil_id", Data.text(pupil.get("pupil_id"))).isEmpty());
                rows.add(o);
            }
            int size = c.num("items_per_page");
            return Supervision.listReply(Supervision.page(rows, (Math.max(c.num("index"), 1) - 1) * size, size), rows.size());
        });
        s.post("schoolinformationmodule/getpupilprofileinfoforsupervisingdept", c -> {
            JsonObject pupil = pupil(d, c);
            if (pupil == null) return Call.fail("PUPIL_NOT_FOUND", "Không tìm thấy học sinh");
            JsonObject cls = d.find("classes", "class_id", Data.text(pupil.get("class_id")));
            JsonObject school = d.find("schools", "school_id", Data.text(cls.get("school_id")));
            JsonObject head = d.find("teachers", "teacher_id", Data.text(cls.get("head_teacher_id")));
            JsonObject p = Supervision.profile(d, "pupil_profiles", "pupil_id", pupil.get("pupil_id"));
            String policy = Data.text(p.get("policy_target"));
            return Supervision.profileReply(Data.text(pupil.get("name")),
                    Supervision.section("Thông tin chung", "Mã học sinh", Data.text(pupil.get("code")),
                            "Ngày sinh", SystemModule.dmy(Data.text(pupil.get("birthday"))), "Giới tính", Supervision.malePupil(pupil) ? "Nam" : "Nữ",
                            "Dân tộc", p.has("ethnic") ? Data.text(p.get("ethnic")) : "Kinh", "Tôn giáo", p.has("religion") ? Data.text(p.get("religion")) : "Không",
                            "Trạng thái", Supervision.name(d, "student_statuses", pupil.get("status"))),
                    Supervision.section("Thông tin học tập", "Trường", Data.text(school.get("name")), "Lớp", Data.text(cls.get("name")),
                            "Giáo viên chủ nhiệm", head == null ? "" : Data.text(head.get("name"))),
                    Supervision.section("Gia đình", "Người liên hệ", Data.text(pupil.get("parent_name")),
                            "Điện thoại liên hệ", Data.text(pupil.get("parent_phone")), "Địa chỉ", Data.text(p.get("address"))),
                    Supervision.section("Chế độ chính sách", "Đối tượng chính sách", policy.isEmpty() ? "Không" : policy));
        });
        // Pupil search: the pupil's results of a semester (1, 2) or the year (3) from the score book.
        s.post("schoolinformationmodule/getlearningresultofpupil", c -> {
            JsonObject pupil = pupil(d, c);
            if (pupil == null) return Call.fail("PUPIL_NOT_FOUND", "Không tìm thấy học sinh");
            JsonObject year = d.find("academic_years", "current", true);
            boolean thisYear = !Supervision.set(c.p("school_year_id")) || year != null && c.p("school_year_id").equals(Data.text(year.get("id")));
            return learningResult(d, pupil, c.num("semester") == 0 ? 1 : c.num("semester"), thisYear);
        });

        // Department staff search: the department's own staff by name; supervising_dept_id_advance (a unit of the
        // department) and staff_position.
        s.post("schoolinformationmodule/searchemployeeforsupervisingdept", c -> {
            JsonObject dept = Supervision.dept(d, c.user);
            if (dept == null) return noPermission();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : d.where("dept_staff", "dept_id", Data.text(dept.get("id")))) {
                if (!Supervision.matches(c.p("full_name"), Data.text(e.get("name")))
                        || !Supervision.pass(c.p("supervising_dept_id_advance"), e.get("unit_id"))
                        || !Supervision.pass(c.p("staff_position"), e.get("position_id"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("employee_id", e.get("employee_id").getAsLong());
                o.addProperty("full_name", Data.text(e.get("name")));
                o.addProperty("sub_name", Supervision.name(d, "dept_units", e.get("unit_id")));
                o.addProperty("staff_position_id", UserModule.num(e, "position_id"));
                o.addProperty("staff_position_name", Supervision.name(d, "staff_positions", e.get("position_id")));
                o.addProperty("supervising_dept_name", Data.text(dept.get("name")));
                o.addProperty("phone_number", Data.text(e.get("phone")));
                o.addProperty("email", Data.text(e.get("email")));
                o.addProperty("image_url", "");
                rows.add(o);
            }
            return Supervision.listReply(Supervision.page(rows, c.num("index") - 1, c.num("items_per_page")), rows.size());
        });
        s.post("schoolinformationmodule/getemployeeprofilesupervisingdept", c -> {
            JsonObject dept = Supervision.dept(d, c.user);
            JsonObject e = d.find("dept_staff", "employee_id", c.p("employee_id"));
            if (dept == null || e == null || !Data.text(e.get("dept_id")).equals(Data.text(dept.get("id")))) {
                return Call.fail("EMPLOYEE_NOT_FOUND", "Không tìm thấy cán bộ");
            }
            return Supervision.profileReply(Data.text(e.get("name")),
                    Supervision.section("Thông tin chung", "Họ và tên", Data.text(e.get("name")),
                            "Ngày sinh", SystemModule.dmy(Data.text(e.get("birthday"))), "Giới tính", Supervision.maleTeacher(e) ? "Nam" : "Nữ"),
                    Supervision.section("Thông tin công tác", "Đơn vị", Data.text(dept.get("name")),
                            "Bộ phận", Supervision.name(d, "dept_units", e.get("unit_id")), "Chức vụ", Supervision.name(d, "staff_positions", e.get("position_id")),
                            "Trình độ đào tạo", Supervision.name(d, "training_levels", e.get("training_level_id")), "Năm vào ngành", Data.text(e.get("started"))),
                    Supervision.section("Liên hệ", "Điện thoại", Data.text(e.get("phone")), "Email", Data.text(e.get("email"))));
        });
    }

    /** "Trung học cơ sở - Công lập": the school's level and training type. */
    private static String schoolType(Data d, JsonObject school) {
        JsonObject level = d.find("applied_levels", "applied_level_id", Data.text(school.get("grade")));
        String type = Supervision.name(d, "training_types", Supervision.profile(d, "school_profiles", "school_id", school.get("school_id")).get("training_type_id"));
        String name = level == null ? "" : Data.text(level.get("title"));
        return type.isEmpty() ? name : name + " - " + type;
    }

    /** Whether a category filter (ethnic group, religion, policy target) lets the pupil through; the profile names the category. */
    private static boolean categoryPass(Data d, String filter, String list, JsonObject profile, String field, String fallback) {
        if (!Supervision.set(filter)) return true;
        String name = profile.has(field) ? Data.text(profile.get(field)) : fallback;
        return filter.equals(Supervision.idOf(d, list, name));
    }

    /** The overseen pupil asked for (student_id or pupil_id), or null. */
    private static JsonObject pupil(Data d, Call c) {
        String id = c.p("student_id").isEmpty() ? c.p("pupil_id") : c.p("student_id");
        for (JsonObject p : Supervision.pupils(d, c.user)) if (Data.text(p.get("pupil_id")).equals(id)) return p;
        return null;
    }

    /**
     * The learning result as the result screen reads it: the rankings (average, learning result,
     * conduct) and, for a semester, each subject's marks by kind with its average, for the year
     * each subject's semester and year averages. Nothing is on record for another year.
     */
    private static JsonObject learningResult(Data d, JsonObject pupil, int semester, boolean thisYear) {
        JsonObject cls = d.find("classes", "class_id", Data.text(pupil.get("class_id")));
        String classId = Data.text(cls.get("class_id")), pupilId = Data.text(pupil.get("pupil_id"));
        JsonArray hk = new JsonArray(), year = new JsonArray(), rankings = new JsonArray();
        if (thisYear) {
            double sum = 0;
            int scored = 0;
            boolean complete = true;
            for (JsonObject subject : Evaluations.classSubjects(d, cls)) {
                String subjectId = Data.text(subject.get("subject_id"));
                String avg = ConductModule.average(d, classId, semester, subject, pupilId);
                complete &= !avg.isEmpty();
                if (!avg.isEmpty() && !Evaluations.commenting(subject)) {
                    sum += Double.parseDouble(avg);
                    scored++;
                }
                if (semester == 3) {
                    JsonObject o = new JsonObject();
                    o.addProperty("subject", Data.text(subject.get("name")));
                    o.addProperty("avgPointHK1", ConductModule.average(d, classId, 1, subject, pupilId));
                    o.addProperty("avgPointHK2", ConductModule.average(d, classId, 2, subject, pupilId));
                    o.addProperty("bothYearPoint", avg);
                    year.add(o);
                    continue;
                }
                Map<String, JsonArray> byKind = new LinkedHashMap<>();
                for (JsonElement e : d.list("score_columns")) {
                    JsonObject col = e.getAsJsonObject();
                    JsonArray marks = byKind.computeIfAbsent(Data.text(col.get("field_name")), k -> new JsonArray());
                    for (JsonObject score : d.where("scores", "pupil_id", pupilId)) {
                        if (Data.text(score.get("class_id")).equals(classId) && Data.text(score.get("semester_id")).equals(String.valueOf(semester))
                                && Data.text(score.get("subject_id")).equals(subjectId) && Data.text(score.get("code")).equals(Data.text(col.get("code")))) {
                            JsonObject mark = new JsonObject();
                            mark.addProperty("mark", Data.text(score.get("value")));
                            mark.addProperty("orderNumber", marks.size() + 1);
                            marks.add(mark);
                        }
                    }
                }
                JsonArray values = new JsonArray();
                for (Map.Entry<String, JsonArray> e : byKind.entrySet()) {
                    JsonObject v = new JsonObject();
                    v.addProperty("title", e.getKey());
                    v.add("value", e.getValue());
                    values.add(v);
                }
                JsonObject o = new JsonObject();
                o.addProperty("subjectID", subject.get("subject_id").getAsInt());
                o.addProperty("subjectName", Data.text(subject.get("name")));
                o.addProperty("avgPoint", avg);
                o.add("subjectValue", values);
                hk.add(o);
            }
            boolean tt22 = AttendanceModule.circular(cls) == 22;
            int capacity = ConductModule.capacity(d, cls, semester, pupil);
            JsonObject conduct = ConductModule.conduct(d, classId, String.valueOf(semester), "0", pupilId);
            int ev = conduct == null ? 0 : conduct.get("evaluation").getAsInt();
            rankings.add(pair("Điểm trung bình các môn", complete && scored > 0 ? String.format(Locale.US, "%.1f", Math.round(sum / scored * 10) / 10.0) : ""));
            rankings.add(pair(tt22 ? "Kết quả học tập" : "Học lực", capacity < 0 ? "Chưa xếp loại"
                    : tt22 ? ConductModule.CONDUCT22[ConductModule.learning22(capacity) + 1] : ConductModule.CAPACITY[capacity]));
            rankings.add(pair(tt22 ? "Kết quả rèn luyện" : "Hạnh kiểm", (tt22 ? ConductModule.CONDUCT22 : ConductModule.CONDUCT)[ev]));
        }
        JsonObject content = new JsonObject();
        content.add("subjectDetailHK", hk);
        content.add("subjectDetailYear", year);
        JsonObject subjects = new JsonObject();
        subjects.addProperty("title", "Kết quả các môn");
        subjects.add("content", content);
        JsonObject ranking = new JsonObject();
        ranking.add("pupilRankings", rankings);
        JsonObject result = new JsonObject();
        result.addProperty("title", semester == 3 ? "Kết quả năm học" : "Kết quả học kỳ");
        result.add("content", ranking);
        JsonObject data = new JsonObject();
        data.add("listSubjectActivity", subjects);
        data.add("semesterResult", result);
        JsonObject r = Call.ok();
        r.addProperty("semester", String.valueOf(semester));
        r.add("learningResultData", data);
        return r;
    }

    private static JsonObject pair(String title, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject noPermission() {
        return Call.fail("NO_PERMISSION", "Chỉ tài khoản phòng/sở được tra cứu");
    }
}
