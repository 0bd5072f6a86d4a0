/*
 * systemmodule: version check and the school's lists, computed from the stand-in's data.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class SystemModule {

    private SystemModule() {
    }

    static void register(StandInServer s) {
        Data d = s.data;
        // Classes in charge (ClassesFragment; also the score book's class list) and
        // the score book: semesters, subjects, columns, scores, save, quick comments, aggregate,
        // edit history and statistics (computed in ScoreBook from the saved scores).
        s.post("systemmodule/getclassincharge", c -> {
            JsonObject data = new JsonObject();
            data.add("list_block", AttendanceModule.blocks(d, c.user, "section"));
            return Call.ok(data);
        });
        s.post("systemmodule/getsemester", c -> ScoreBook.semesters(d, c));
        // The statuses a leave request can have (0: all), for the filter.
        s.post("systemmodule/getstatusesforleave", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : d.list("leave_statuses")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("type", "");
                list.add(row);
            }
            return Call.ok(list);
        });
        s.post("systemmodule/getlistsubject", c -> ScoreBook.subjects(d, c));
        s.post("systemmodule/getmarktitle", c -> ScoreBook.markTitles(d, c));
        s.post("systemmodule/getscorelistnew", c -> ScoreBook.scoreList(d, c));
        s.post("systemmodule/savescorelist", c -> ScoreBook.save(d, c));
        s.post("systemmodule/getquickcomment", c -> ScoreBook.quickComments(d, c));
        s.post("systemmodule/getscoregenerallist", c -> ScoreBook.generalList(d, c));
        s.post("systemmodule/getlogmark", c -> ScoreBook.logMark(d, c));
        s.post("systemmodule/getlogmarkdetail", c -> ScoreBook.logMarkDetail(d, c));
        s.post("systemmodule/getstatistic", c -> ScoreBook.statistics(d, c));
        // Pupil profiles and photos: the class's pupils, their photos (kept in image_files and
        // served at /files/{id}), one pupil's profile sections and the photo upload. The head
        // teacher of the class and the principal may change a photo (is_edit).
        s.post("systemmodule/getstudentprofilelist", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : d.where("pupils", "class_id", c.p("class_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("student_id", p.get("pupil_id").getAsLong());
                o.addProperty("student_name", Data.text(p.get("name")));
                o.addProperty("student_code", Data.text(p.get("code")));
                o.addProperty("birth_date", dmy(Data.text(p.get("birthday"))));
                o.addProperty("genre_name", p.get("gender").getAsInt() == 0 ? "Nam" : "Nữ");
                o.addProperty("ethnic_name", Data.text(profileOf(d, p).get("ethnic")));
                o.addProperty("status_id", p.get("status").getAsInt());
                o.addProperty("status_name", p.get("status").getAsInt() == 1 ? "Đang học" : "Đã nghỉ học");
                o.addProperty("is_edit", mayEditPupil(d, c.user, p));
                list.add(o);
            }
            return Call.ok(list);
        });
        s.post("systemmodule/getstudentimages", c -> {
            JsonArray list = new JsonArray();
            JsonArray ids = c.body.has("pupil_ids") ? c.body.getAsJsonArray("pupil_ids") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject photo = d.find("pupil_photos", "pupil_id", Data.text(id));
                if (photo == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("pupil_id", Data.text(id));
                o.addProperty("Image_url", Files.url(Files.site(s), Data.text(photo.get("file_id"))));
                list.add(o);
            }
            return Call.ok(list);
        });
        s.post("systemmodule/getpupilprofile", c -> {
            JsonObject p = d.find("pupils", "pupil_id", c.p("student_id"));
            if (p == null) return Call.fail("STUDENT_NOT_EXIST", "Học sinh không tồn tại");
            return pupilProfile(d, p, Files.site(s));
        });
        s.post("systemmodule/saveimage", c -> {
            if (c.p("pupil_id").isEmpty()) return UserModule.saveAvatar(s, c); // the user's own picture
            JsonObject p = d.find("pupils", "pupil_id", c.p("pupil_id"));
            if (p == null) return Call.fail("STUDENT_NOT_EXIST", "Học sinh không tồn tại");
            if (!mayEditPupil(d, c.user, p)) return Call.fail("NO_PERMISSION", "Bạn không có quyền cập nhật ảnh của học sinh này");
            StringBuilder image = new StringBuilder();
            if (c.body.has("image")) for (JsonElement part : c.body.getAsJsonArray("image")) image.append(Data.text(part));
            String file = Files.save(d, image.toString());
            if (file == null) return Call.fail("INVALID_IMAGE", "Ảnh không hợp lệ");
            JsonObject photo = d.find("pupil_photos", "pupil_id", c.p("pupil_id"));
            if (photo == null) {
                photo = new JsonObject();
                photo.addProperty("pupil_id", p.get("pupil_id").getAsLong());
                d.list("pupil_photos").add(photo);
            }
            photo.addProperty("file_id", file);
            return Call.ok();
        });
        // Preschool: the school year's months and a month's weeks, and the preschool class
        // picker (computed in Preschool).
        s.post("systemmodule/getmonthlist", c -> Preschool.monthList(d, c));
        s.post("systemmodule/getweeklist", c -> Preschool.weekList(c));
        s.post("systemmodule/getclasskindergarten", c -> Preschool.classes(d, c));
        // The primary evaluation book (aspects, types, each aspect's sheet and its save,
        // the aggregate and its two editable fields, the mark sheets, the statistics) and the
        // class charts, computed in Evaluations; the VNEN aggregate (EvaluationVnenModule);
        // pupil violations (ConductModule, whose automatic conduct ranking counts them).
        s.post("systemmodule/getevaluationaspect", Evaluations::aspectsReply);
        s.post("systemmodule/getevaluationtype", Evaluations::typesReply);
        s.post("systemmodule/getevaluationpupillist", Evaluations::sheetReply);
        s.post("systemmodule/savescoreprimarymutil", Evaluations::saveReply);
        s.post("systemmodule/getscorelistgeneralprimary", Evaluations::aggregateReply);
        s.post("systemmodule/getmarkprimarydetail", Evaluations::marksReply);
        s.post("systemmodule/getevaluationreport", Evaluations::reportReply);
        s.post("systemmodule/getsummaryclassprimary", Evaluations::summaryReply);
        s.post("systemmodule/getsummaryclassst", ConductModule::summary);
        s.post("systemmodule/getscorelistgeneralvnen", EvaluationVnenModule::aggregate);
        s.post("systemmodule/getsummaryclassvnen", EvaluationVnenModule::summary);
        s.post("systemmodule/savescorevnen", c -> {
            JsonObject cls = Evaluations.schoolClass(c);
            if (cls == null) return Evaluations.noClass();
            if (!Evaluations.isPrimary(d, cls)) return Call.fail("FIELD_NOT_FOUND", "Không sửa được trường này");
            return Evaluations.savePrimaryAggregate(d, cls, c.num("semester_id"), c.p("student_id"), "", c.p("field_value"));
        });
        s.post("systemmodule/savecapacityqualityvnen", c -> {
            JsonObject cls = Evaluations.schoolClass(c);
            if (cls == null) return Evaluations.noClass();
            if (cls.get("is_vnen").getAsBoolean()) return EvaluationVnenModule.saveField(c, cls);
            if (!Evaluations.isPrimary(d, cls)) return Call.fail("FIELD_NOT_FOUND", "Không sửa được trường này");
            return Evaluations.savePrimaryAggregate(d, cls, c.num("semester_id"), c.p("student_id"), c.p("field_code"), c.p("field_value"));
        });
        s.post("systemmodule/getpenaltygrouplist", ConductModule::penaltyGroups);
        s.post("systemmodule/getpenaltylist", ConductModule::penalties);
        s.post("systemmodule/getstudentpenaltylist", ConductModule::studentPenalties);
        s.post("systemmodule/savefoul", ConductModule::saveFouls);
        // is_upgraded tells the app that a newer version than current_version is out.
        s.open("POST", "systemmodule/checkversion", c -> {
            JsonObject v = d.root.getAsJsonObject("version").deepCopy();
            String current = c.p("current_version");
            v.addProperty("is_upgraded", !current.isEmpty() && compare(Data.text(v.get("version_name")), current) > 0);
            return Call.ok(v);
        });
    }

    /** Pupil profiles: the extra profile fields of a pupil (pupil_profiles), empty when it has none. */
    static JsonObject profileOf(Data d, JsonObject pupil) {
        JsonObject extra = d.find("pupil_profiles", "pupil_id", Data.text(pupil.get("pupil_id")));
        return extra == null ? new JsonObject() : extra;
    }

    /** Pupil profiles: the head teacher of the pupil's class, or the principal of its school. */
    static boolean mayEditPupil(Data d, JsonObject user, JsonObject pupil) {
        JsonObject cls = d.find("classes", "class_id", Data.text(pupil.get("class_id")));
        if (cls == null || !Data.text(cls.get("school_id")).equals(Data.text(user.get("school_id")))) return false;
        return Data.text(user.get("role_id")).equals("1")
                || Data.text(cls.get("head_teacher_id")).equals(Data.text(user.get("teacher_id")));
    }

    /** Pupil profiles: the profile sections as key/value rows; rows without a value are left out. */
    static JsonObject pupilProfile(Data d, JsonObject p, String site) {
        JsonObject extra = profileOf(d, p);
        JsonObject cls = d.find("classes", "class_id", Data.text(p.get("class_id")));
        JsonObject r = Call.ok();
        r.add("general_info", rows("Mã học sinh", p.get("code"), "Họ và tên", p.get("name"),
                "Ngày sinh", new JsonPrimitive(dmy(Data.text(p.get("birthday")))),
                "Giới tính", new JsonPrimitive(p.get("gender").getAsInt() == 0 ? "Nam" : "Nữ"),
                "Lớp", cls == null ? null : cls.get("name"),
                "Trạng thái", new JsonPrimitive(p.get("status").getAsInt() == 1 ? "Đang học" : "Đã nghỉ học")));
        r.add("personal_info", rows("Dân tộc", extra.get("ethnic"), "Tôn giáo", extra.get("religion"),
                "Địa chỉ", extra.get("address"), "Sức khỏe", extra.get("health"), "Sở thích", extra.get("hobbies")));
        r.add("family_info", rows("Họ tên bố", extra.get("father_name"), "Nghề nghiệp của bố", extra.get("father_job"),
                "Họ tên mẹ", extra.get("mother_name"), "Nghề nghiệp của mẹ", extra.get("mother_job"),
                "Người liên hệ", p.get("parent_name"), "Điện thoại liên hệ", p.get("parent_phone")));
        JsonArray psychology = new JsonArray();
        if (extra.has("psychology")) {
            for (Map.Entry<String, JsonElement> e : extra.getAsJsonObject("psychology").entrySet()) {
                psychology.addAll(rows(e.getKey(), e.getValue()));
            }
        }
        r.add("young_psychology", psychology);
        JsonObject photo = d.find("pupil_photos", "pupil_id", Data.text(p.get("pupil_id")));
        r.addProperty("image_url", photo == null ? "" : Files.url(site, Data.text(photo.get("file_id"))));
        return r;
    }

    /** Key/value rows from pairs of a label and a value; a missing or empty value gives no row. */
    static JsonArray rows(Object... pairs) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < pairs.length; i += 2) {
            String value = Data.text((JsonElement) pairs[i + 1]);
            if (value.isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.addProperty("key", (String) pairs[i]);
            row.addProperty("value", value);
            list.add(row);
        }
        return list;
    }

    /** A yyyy-MM-dd date of the data as dd/MM/yyyy. */
    static String dmy(String date) {
        String[] p = date.split("-");
        return p.length == 3 ? p[2] + "/" + p[1] + "/" + p[0] : date;
    }

    /** Compares dotted version names number by number. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
