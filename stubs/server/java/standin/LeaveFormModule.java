/*
 * leaveformmodule/...: pupils' leave requests, computed from the stand-in's data: the list of
 * the requests a teacher reviews (filtered by class, grade, status and the day they were sent, with
 * the counts by status), one request's detail and the decision (accept or deny with a reason).
 * Requests are rows of "leave_forms" (the pupil, who asked, the days and sections, the reason, the
 * status and the replies); a decision changes the status and adds a reply, which later reads
 * return. Status ids are the app's: 1 accepted, 2 waiting, 3 denied. A teacher reviews the
 * requests of the classes they head; a role that sees the whole school reviews them all.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LeaveFormModule {

    private LeaveFormModule() {
    }

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] STATUS_NAMES = {"", "Xác nhận", "Đang chờ", "Từ chối"};

    static void register(StandInServer s) {
        Data d = s.data;
        s.post("leaveformmodule/getlistleaveforms", c -> {
            LocalDate from = AttendanceModule.parseDate(c.p("from_date")), to = AttendanceModule.parseDate(c.p("to_date"));
            List<JsonObject> forms = new ArrayList<>();
            for (JsonObject cls : reviewedClasses(d, c.user)) {
                if (!c.p("class_id").isEmpty() && !c.p("class_id").equals(Data.text(cls.get("class_id")))) continue;
                if (!c.p("education_level_id").isEmpty() && !c.p("education_level_id").equals(Data.text(cls.get("grade")))) continue;
                for (JsonObject p : d.where("pupils", "class_id", cls.get("class_id"))) {
                    for (JsonObject f : d.where("leave_forms", "pupil_id", p.get("pupil_id"))) {
                        LocalDate submitted = LocalDate.parse(Data.text(f.get("submitted")).substring(0, 10));
                        if (from != null && submitted.isBefore(from) || to != null && submitted.isAfter(to)) continue;
                        forms.add(f);
                    }
                }
            }
            forms.sort(Comparator.comparing((JsonObject f) -> Data.text(f.get("submitted"))).reversed());
            int[] counts = new int[4];
            JsonArray list = new JsonArray();
            for (JsonObject f : forms) {
                int status = UserModule.num(f, "status_id");
                counts[status]++;
                if (c.num("status") != 0 && c.num("status") != status) continue;
                JsonObject pupil = d.find("pupils", "pupil_id", Data.text(f.get("pupil_id")));
                JsonObject row = new JsonObject();
                row.addProperty("leave_form_id", f.get("leave_form_id").getAsLong());
                row.addProperty("student_id", pupil.get("pupil_id").getAsLong());
                row.addProperty("student_name", Data.text(pupil.get("name")));
                row.addProperty("requester", Data.text(f.get("requester")));
                row.addProperty("status_id", status);
                row.addProperty("status_name", STATUS_NAMES[status]);
                row.addProperty("extra_message", status == 3 ? lastReply(f) : "");
                row.addProperty("off_from", dmy(f.get("off_from")));
                row.addProperty("off_to", dmy(f.get("off_to")));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("num_accepted", counts[1]);
            data.addProperty("num_pending", counts[2]);
            data.addProperty("num_rejected", counts[3]);
            data.add("list_leaves", list);
            return Call.ok(data);
        });
        s.post("leaveformmodule/leaveformdetail", c -> {
            JsonObject f = d.find("leave_forms", "leave_form_id", c.p("leave_form_id"));
            if (f == null) return Call.fail("LEAVE_FORM_NOT_FOUND", "Không tìm thấy đơn xin nghỉ học");
            return Call.ok(detail(d, f));
        });
        // Accept (status 1) or deny (3, a reason is asked) a waiting request of a class the user
        // reviews.
        s.post("leaveformmodule/approveform", c -> {
            JsonObject f = d.find("leave_forms", "leave_form_id", c.p("leave_form_id"));
            if (f == null) return Call.fail("LEAVE_FORM_NOT_FOUND", "Không tìm thấy đơn xin nghỉ học");
            JsonObject pupil = d.find("pupils", "pupil_id", Data.text(f.get("pupil_id")));
            boolean mine = false;
            for (JsonObject cls : reviewedClasses(d, c.user)) mine |= Data.text(cls.get("class_id")).equals(Data.text(pupil.get("class_id")));
            if (!mine) return Call.fail("NOT_ALLOWED", "Bạn không được duyệt đơn của lớp này");
            int status = c.num("status");
            if (status != 1 && status != 3) return Call.fail("INVALID_STATUS", "Trạng thái không hợp lệ");
            if (UserModule.num(f, "status_id") != 2) return Call.fail("ALREADY_REVIEWED", "Đơn đã được xử lý");
            String message = c.p("extra_message").trim();
            if (status == 3 && message.isEmpty()) return Call.fail("REASON_REQUIRED", "Vui lòng nhập lý do từ chối");
            f.addProperty("status_id", status);
            JsonObject reply = new JsonObject();
            reply.addProperty("at", LocalDateTime.now().format(STAMP));
            reply.addProperty("writer", Data.text(c.user.get("full_name")));
            reply.addProperty("content", message.isEmpty() ? "Đồng ý cho học sinh nghỉ học." : message);
            reply.addProperty("status", status);
            f.getAsJsonArray("replies").add(reply);
            return Call.ok();
        });
    }

    /** The classes whose requests the user reviews: every class of the school for a role that sees all, else those the teacher heads. */
    static List<JsonObject> reviewedClasses(Data d, JsonObject user) {
        JsonObject role = d.find("role_permissions", "role_id", Data.text(user.get("role_id")));
        boolean all = role != null && role.get("is_view_all").getAsBoolean();
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject cls : d.where("classes", "school_id", Data.text(user.get("school_id")))) {
            if (all || Data.text(cls.get("head_teacher_id")).equals(Data.text(user.get("teacher_id")))) classes.add(cls);
        }
        return classes;
    }

    /** A request as the detail screen reads it: the request itself first, then the replies. */
    private static JsonObject detail(Data d, JsonObject f) {
        JsonObject pupil = d.find("pupils", "pupil_id", Data.text(f.get("pupil_id")));
        JsonObject cls = d.find("classes", "class_id", Data.text(pupil.get("class_id")));
        int status = UserModule.num(f, "status_id");
        JsonArray sections = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("sections")) {
            JsonObject row = new JsonObject();
            row.addProperty("section_name", e.getAsString());
            sections.add(row);
        }
        JsonArray exchange = new JsonArray();
        exchange.add(entry(Data.text(f.get("submitted")), Data.text(f.get("requester")), Data.text(f.get("reason")), 2));
        for (JsonElement e : f.getAsJsonArray("replies")) {
            JsonObject r = e.getAsJsonObject();
            exchange.add(entry(Data.text(r.get("at")), Data.text(r.get("writer")), Data.text(r.get("content")), UserModule.num(r, "status")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("leave_form_id", f.get("leave_form_id").getAsLong());
        o.addProperty("student_name", Data.text(pupil.get("name")));
        o.addProperty("class_name", cls == null ? "" : Data.text(cls.get("name")));
        o.addProperty("requester", Data.text(f.get("requester")));
        o.addProperty("requester_role", Data.text(f.get("requester_role")));
        o.addProperty("is_student_written", f.get("is_student_written").getAsBoolean());
        o.addProperty("submitted_day", LocalDateTime.parse(Data.text(f.get("submitted")), STAMP).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")));
        o.addProperty("off_from", dmy(f.get("off_from")));
        o.addProperty("off_to", dmy(f.get("off_to")));
        o.addProperty("status_id", status);
        o.addProperty("status_name", STATUS_NAMES[status]);
        o.add("submitted_section_list", sections);
        o.add("exchange_content", exchange);
        return o;
    }

    /** One line of the exchange: "dd/MM HH:mm", who wrote, what, and its status. */
    private static JsonObject entry(String stamp, String writer, String content, int status) {
        LocalDateTime at = LocalDateTime.parse(stamp, STAMP);
        JsonObject o = new JsonObject();
        o.addProperty("day_submitted", at.format(DateTimeFormatter.ofPattern("dd/MM HH:mm")));
        o.addProperty("writer", writer);
        o.addProperty("Content", content);
        o.addProperty("status", status);
        return o;
    }

    private static String lastReply(JsonObject f) {
        JsonArray replies = f.getAsJsonArray("replies");
        return replies.size() == 0 ? "" : Data.text(replies.get(replies.size() - 1).getAsJsonObject().get("content"));
    }

    private static String dmy(JsonElement date) {
        return LocalDate.parse(Data.text(date)).format(AttendanceModule.DMY);
    }
}
