/*
 * messagemodule: the mailbox (notifications and message threads), messages to a class's
 * parents, to the teachers of a contact group with the sent history (and the contact
 * group's thread) and a department's messages to groups and units with its e-wallet,
 * computed from the stand-in's data. A user's mailbox is the list "messages" (one row a receiver:
 * type 1 a notification, type 2 a message, is_read). Every send is kept in "sent_messages" (one
 * row a send, with its receivers), which the histories and conversations read, and puts a type 2
 * row into the mailbox of each receiver who has an account.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageModule {

    private MessageModule() {
    }

    static final int PAGE = 10;
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    static void register(StandInServer s) {
        Data d = s.data;

        // Notifications: the user's type 1 mailbox rows, newest first, a page of 10; a read
        // one has status 1. Opening one marks it read (or, for an announcement opened from a
        // push, the announcement).
        s.post("messagemodule/getnotifications2", c -> {
            List<JsonObject> rows = mailbox(d, c.user, false);
            JsonArray list = new JsonArray();
            for (JsonObject m : page(rows, c.num("page"))) {
                JsonObject o = new JsonObject();
                o.addProperty("notification_id", m.get("message_id").getAsLong());
                o.addProperty("senderId", m.get("sender_id").getAsLong());
                o.addProperty("sender_name", Data.text(m.get("sender_name")));
                o.addProperty("sent_date", Data.text(m.get("sent_date")));
                o.addProperty("subject", Data.text(m.get("subject")));
                o.addProperty("content", Data.text(m.get("content")));
                o.addProperty("status", m.get("is_read").getAsBoolean() ? 1 : 0);
                o.add("files", files(s, m));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("notifications", list);
            data.addProperty("total_items", rows.size());
            return Call.ok(data);
        });
        s.post("messagemodule/markreadnotification", c -> {
            for (JsonObject m : d.where("messages", "message_id", c.p("notification_id"))) {
                if (Data.text(m.get("user_id")).equals(Data.text(c.user.get("user_id")))) {
                    m.addProperty("is_read", true);
                    return Call.ok();
                }
            }
            JsonObject a = d.find("announcements", "announcement_id", c.p("notification_id"));
            if (a == null) return Call.fail("NOTIFICATION_NOT_FOUND", "Thông báo không tồn tại");
            if (!a.has("read_by")) a.add("read_by", new JsonArray());
            if (!a.getAsJsonArray("read_by").contains(c.user.get("user_id"))) a.getAsJsonArray("read_by").add(c.user.get("user_id"));
            return Call.ok();
        });

        // Threads: the senders of the user's type 2 rows, each with its latest message (status
        // 0 while one of the sender's messages is unread); a thread lists one sender's messages
        // (sender 0: every sender's), newest first, and marks them read.
        s.post("messagemodule/getconversations", c -> {
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            Map<String, Boolean> unread = new LinkedHashMap<>();
            for (JsonObject m : mailbox(d, c.user, true)) {
                String sender = Data.text(m.get("sender_id"));
                latest.putIfAbsent(sender, m);
                unread.merge(sender, !m.get("is_read").getAsBoolean(), Boolean::logicalOr);
            }
            List<JsonObject> threads = new ArrayList<>(latest.values());
            JsonArray list = new JsonArray();
            for (JsonObject m : page(threads, c.num("page"))) {
                JsonObject o = message(s, m);
                o.addProperty("status", unread.get(Data.text(m.get("sender_id"))) ? 0 : 1);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("messages", list);
            data.addProperty("total_items", threads.size());
            return Call.ok(data);
        });
        s.post("messagemodule/getconversationdetail", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : mailbox(d, c.user, true)) {
                if (c.num("sender_id") == 0 || Data.text(m.get("sender_id")).equals(c.p("sender_id"))) rows.add(m);
            }
            JsonArray list = new JsonArray();
            for (JsonObject m : page(rows, c.num("page"))) {
                JsonObject o = new JsonObject();
                o.addProperty("message_id", m.get("message_id").getAsLong());
                o.addProperty("sender_id", m.get("sender_id").getAsLong());
                o.addProperty("sender_name", Data.text(m.get("sender_name")));
                o.addProperty("sent_date", Data.text(m.get("sent_date")));
                o.addProperty("subject", Data.text(m.get("subject")));
                o.addProperty("content", Data.text(m.get("content")));
                o.addProperty("sent_avatar", "");
                o.addProperty("sent_avatar_url", avatarOf(d, m.get("sender_id")));
                o.addProperty("status", m.get("is_read").getAsBoolean() ? 1 : 0);
                o.addProperty("type", m.get("type").getAsInt());
                list.add(o);
                m.addProperty("is_read", true);
            }
            JsonObject data = new JsonObject();
            data.add("messeages", list);
            data.addProperty("total_items", rows.size());
            return Call.ok(data);
        });

        // Messages to parents: the classes the teacher may contact (grouped by grade, with
        // the SMS sent to the class's parents this year and what is left of the class's quota),
        // the message types, each pupil's message of a type and the send. A parent whose phone
        // has the app (parent_app_phones) gets it there; the others by SMS when SMS was chosen,
        // while the class's quota lasts.
        s.post("messagemodule/getcontractclass", c -> {
            Map<String, JsonArray> byGrade = new LinkedHashMap<>();
            for (JsonObject cls : AttendanceModule.classesOf(d, c.user)) {
                if (c.num("class_id") != 0 && !Data.text(cls.get("class_id")).equals(c.p("class_id"))) continue;
                byGrade.computeIfAbsent(Data.text(cls.get("grade")), g -> new JsonArray()).add(contactClass(d, cls));
            }
            JsonArray grades = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byGrade.entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("education_level_id", Long.parseLong(e.getKey()));
                g.addProperty("education_level_name", "Khối " + e.getKey());
                g.add("list_contract_class", e.getValue());
                grades.add(g);
            }
            JsonObject role = d.find("role_permissions", "role_id", Data.text(c.user.get("role_id")));
            JsonObject data = new JsonObject();
            data.add("list_education", grades);
            data.addProperty("is_view_all", role != null && role.get("is_view_all").getAsBoolean());
            data.addProperty("AllowSendSMSToHeadTeacher", true);
            data.addProperty("AlowSendUnicode", true);
            return Call.ok(data);
        });
        s.post("messagemodule/getsmstype", c -> {
            JsonArray forClass = new JsonArray(), forSchool = new JsonArray();
            for (JsonElement e : d.list("sms_types")) {
                JsonObject t = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("mode_view_id", t.get("mode_view_id").getAsInt());
                o.addProperty("mode_name", Data.text(t.get("mode_name")));
                o.addProperty("mode_code", Data.text(t.get("mode_code")));
                o.add("view_sub_option", new JsonArray());
                o.add("view_sub_option_2", new JsonArray());
                forClass.add(o);
                if (t.get("school").getAsBoolean()) forSchool.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list_sms_type_of_class", forClass);
            data.add("list_sms_type_of_school", forSchool);
            return Call.ok(data);
        });
        s.post("messagemodule/getcontentsmsbyclass", c -> {
            LocalDate from = AttendanceModule.parseDate(c.p("from_date")), to = AttendanceModule.parseDate(c.p("to_date"));
            JsonArray list = new JsonArray();
            for (JsonObject p : d.where("pupils", "class_id", c.p("class_id"))) {
                if (p.get("status").getAsInt() != 1) continue;
                String content = c.num("type_id") == 33 ? attendanceNews(d, p, from, to) : "";
                JsonObject o = new JsonObject();
                o.addProperty("pupil_id", p.get("pupil_id").getAsLong());
                o.addProperty("full_name", Data.text(p.get("name")));
                o.addProperty("content", content);
                o.addProperty("content2", plain(content));
                o.addProperty("is_allowed_sending_signed_message", true);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list_content_sms", list);
            return Call.ok(data);
        });
        s.post("messagemodule/sendsmstoparent2", c -> {
            JsonArray items = c.body.has("list_pupil_message") && c.body.get("list_pupil_message").isJsonArray()
                    ? c.body.getAsJsonArray("list_pupil_message") : new JsonArray();
            JsonArray classIds = c.body.has("list_class_id") ? c.body.getAsJsonArray("list_class_id") : new JsonArray();
            boolean sms = c.num("form_send") == 1;
            List<String> phones = new ArrayList<>();
            for (JsonElement e : d.list("parent_app_phones")) phones.add(Data.text(e));
            int viaApp = 0, viaSms = 0;
            List<String> notSent = new ArrayList<>();
            for (JsonElement id : classIds) {
                JsonObject cls = d.find("classes", "class_id", Data.text(id));
                if (cls == null) continue;
                JsonArray receivers = new JsonArray();
                int smsCount = 0;
                for (JsonObject p : d.where("pupils", "class_id", Data.text(id))) {
                    if (p.get("status").getAsInt() != 1) continue;
                    String content = null;
                    for (JsonElement e : items) {
                        JsonObject it = e.getAsJsonObject();
                        if (num(it, "student_id") == 0 || Data.text(it.get("student_id")).equals(Data.text(p.get("pupil_id")))) content = Data.text(it.get("content"));
                    }
                    if (content == null || content.trim().isEmpty()) continue;
                    boolean app = phones.contains(Data.text(p.get("parent_phone")));
                    if (!app && !sms) continue;
                    JsonObject r = receiver(num(p, "pupil_id"), Data.text(p.get("parent_name")), Data.text(p.get("parent_phone")), app);
                    r.addProperty("content", content);
                    receivers.add(r);
                    if (!app) smsCount++;
                }
                if (smsCount > rest(d, cls)) {
                    notSent.add(Data.text(cls.get("name")));
                    continue;
                }
                if (receivers.size() == 0) continue;
                JsonObject sent = send(d, c.user, "parent", Data.text(cls.get("class_id")), Data.text(cls.get("name")),
                        Data.text(receivers.get(0).getAsJsonObject().get("content")), receivers);
                sent.addProperty("type_message", c.p("type_message"));
                sent.addProperty("sms_count", smsCount);
                viaSms += smsCount;
                viaApp += receivers.size() - smsCount;
            }
            if (viaApp + viaSms == 0 && notSent.isEmpty()) return Call.fail("NO_RECEIVER", "Không có tin nhắn nào để gửi");
            JsonObject data = new JsonObject();
            data.addProperty("success_message", "Gửi tin nhắn thành công");
            data.addProperty("class_not_send", String.join(", ", notSent));
            data.addProperty("class_not_send_message", notSent.isEmpty() ? "" : "Lớp " + String.join(", ", notSent) + " đã hết số tin nhắn còn lại");
            data.addProperty("success_count", viaSms);
            data.addProperty("success_count_eduone", viaApp);
            return Call.ok(data);
        });

        // Messages to the teachers of a contact group: the school's groups, a group's
        // teachers (with the free SMS each has left this month), the send (by the app to those
        // with an account, by SMS to the others when SMS was chosen) and the sender's history.
        // The group thread screen reads and adds to a group's thread through the same sends.
        s.get("messagemodule/academicyears/{academicYearId}/contact-groups", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : d.where("contact_groups", "school_id", Data.text(c.user.get("school_id")))) {
                JsonObject o = new JsonObject();
                o.addProperty("contact_group_id", g.get("contact_group_id").getAsInt());
                o.addProperty("contact_group_name", Data.text(g.get("name")));
                o.addProperty("total_member", members(d, g).size());
                list.add(o);
            }
            return Call.ok(list);
        });
        s.get("messagemodule/academicyears/{academicYearId}/contact-groups/{contactGroupId}/teachers", c -> {
            JsonObject g = group(d, c.user, c.p("contactGroupId"));
            if (g == null) return Call.fail("GROUP_NOT_FOUND", "Nhóm liên lạc không tồn tại");
            JsonArray list = new JsonArray();
            for (JsonObject t : members(d, g)) {
                if (Data.text(t.get("teacher_id")).equals(Data.text(c.user.get("teacher_id")))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("teacher_id", t.get("teacher_id").getAsInt());
                o.addProperty("full_name", Data.text(t.get("name")));
                o.addProperty("mobile", Data.text(t.get("phone")));
                o.addProperty("total_sms_promotion", Math.max(0, d.root.get("teacher_free_sms").getAsInt() - smsThisMonth(d, t)));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_allow_sign_message", true);
            data.addProperty("sevice_package", "Gói SMAS Plus");
            data.addProperty("promotion", "Mỗi giáo viên được nhận miễn phí " + d.root.get("teacher_free_sms").getAsInt() + " tin nhắn SMS mỗi tháng");
            data.add("teachers", list);
            return Call.ok(data);
        });
        s.post("messagemodule/send-sms-teacher", c -> {
            JsonObject g = group(d, c.user, c.p("contact_group_id"));
            if (g == null) return Call.fail("GROUP_NOT_FOUND", "Nhóm liên lạc không tồn tại");
            if (c.p("content").trim().isEmpty()) return Call.fail("CONTENT_EMPTY", "Nội dung tin nhắn không được để trống");
            JsonArray ids = c.body.has("list_teacher_id") ? c.body.getAsJsonArray("list_teacher_id") : new JsonArray();
            boolean sms = c.num("form_send") == 1;
            JsonArray receivers = new JsonArray();
            List<String> notSent = new ArrayList<>();
            int viaApp = 0, viaSms = 0;
            for (JsonObject t : members(d, g)) {
                if (!ids.contains(t.get("teacher_id"))) continue;
                boolean app = d.find("users", "teacher_id", Data.text(t.get("teacher_id"))) != null;
                if (!app && (!sms || Data.text(t.get("phone")).isEmpty())) {
                    notSent.add(Data.text(t.get("phone")).isEmpty() ? Data.text(t.get("name")) : Data.text(t.get("phone")));
                    continue;
                }
                receivers.add(receiver(num(t, "teacher_id"), Data.text(t.get("name")), Data.text(t.get("phone")), app));
                if (app) viaApp++;
                else viaSms++;
            }
            if (receivers.size() == 0) return Call.fail("NO_RECEIVER", "Không có giáo viên nào nhận được tin nhắn");
            send(d, c.user, "teacher_group", Data.text(g.get("contact_group_id")), Data.text(g.get("name")), c.p("content"), receivers);
            JsonObject data = new JsonObject();
            data.addProperty("send_via_app", viaApp);
            data.addProperty("send_via_sms", viaSms);
            data.addProperty("mobile_not_send", String.join(", ", notSent));
            return Call.ok(data);
        });
        s.get("messagemodule/academicyears/{academicYearId}/pages/{page}/history-contact-groups", c -> {
            List<JsonObject> rows = sent(d, "teacher_group", c.user, null);
            JsonArray list = new JsonArray();
            for (JsonObject m : page(rows, c.num("page"))) {
                JsonObject o = new JsonObject();
                o.addProperty("sender_group", m.get("sender_group").getAsLong());
                o.addProperty("contact_group_name", Data.text(m.get("group_name")));
                o.addProperty("sent_time", Data.text(m.get("sent_date")));
                o.addProperty("total_received", m.getAsJsonArray("receivers").size());
                o.addProperty("content", Data.text(m.get("content")));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("page", Math.max(1, c.num("page")));
            data.addProperty("total_pages", (rows.size() + PAGE - 1) / PAGE);
            data.addProperty("total_items", rows.size());
            data.add("items", list);
            return Call.ok(data);
        });
        s.get("messagemodule/academicyears/{academicYearId}/sender-groups/{senderGroup}/teacher-receives", c -> {
            JsonObject m = d.find("sent_messages", "sender_group", c.p("senderGroup"));
            if (m == null || !Data.text(m.get("sender_user_id")).equals(Data.text(c.user.get("user_id")))) {
                return Call.fail("MESSAGE_NOT_FOUND", "Tin nhắn không tồn tại");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("receivers")) {
                JsonObject r = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("full_name", Data.text(r.get("name")));
                o.addProperty("mobile", Data.text(r.get("mobile")));
                o.addProperty("status", r.get("status").getAsBoolean());
                o.addProperty("type", r.get("via_app").getAsBoolean() ? "App" : "SMS");
                list.add(o);
            }
            return Call.ok(list);
        });
        s.post("messagemodule/getgroupmessage2", c -> {
            JsonObject g = group(d, c.user, c.p("group_id"));
            if (g == null) return Call.fail("GROUP_NOT_FOUND", "Nhóm liên lạc không tồn tại");
            List<JsonObject> rows = sent(d, "teacher_group", null, c.p("group_id"));
            JsonArray list = new JsonArray();
            for (JsonObject m : page(rows, c.num("page"))) {
                JsonObject o = new JsonObject();
                o.addProperty("message_id", m.get("sender_group").getAsLong());
                o.addProperty("sender_id", m.get("sender_id").getAsLong());
                o.addProperty("sender_name", Data.text(m.get("sender_name")));
                o.addProperty("sent_date", Data.text(m.get("sent_date")));
                o.addProperty("subject", "");
                o.addProperty("content", Data.text(m.get("content")));
                o.addProperty("status", 1);
                o.addProperty("sender_avatar", "");
                o.addProperty("sender_avatar_url", avatarOf(d, m.get("sender_id")));
                o.addProperty("type", 2);
                o.add("files", new JsonArray());
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("messeages", list);
            data.addProperty("total_items", rows.size());
            return Call.ok(data);
        });
        s.post("messagemodule/sendgroupmessage2", c -> {
            JsonObject g = group(d, c.user, c.p("group_id"));
            if (g == null) return Call.fail("GROUP_NOT_FOUND", "Nhóm liên lạc không tồn tại");
            if (c.p("message_content").trim().isEmpty()) return Call.fail("CONTENT_EMPTY", "Nội dung tin nhắn không được để trống");
            JsonArray receivers = new JsonArray();
            for (JsonObject t : members(d, g)) {
                if (Data.text(t.get("teacher_id")).equals(Data.text(c.user.get("teacher_id")))) continue;
                if (d.find("users", "teacher_id", Data.text(t.get("teacher_id"))) == null) continue;
                receivers.add(receiver(num(t, "teacher_id"), Data.text(t.get("name")), Data.text(t.get("phone")), true));
            }
            if (receivers.size() == 0) return Call.fail("NO_RECEIVER", "Nhóm không có thành viên nào dùng ứng dụng");
            send(d, c.user, "teacher_group", Data.text(g.get("contact_group_id")), Data.text(g.get("name")), c.p("message_content"), receivers);
            return Call.ok();
        });

        // A department's messages: its contact groups (type 1) and its units, the schools
        // (type 2), each with the last message sent to it; their members (the schools' staff);
        // the conversation with a group or unit, a message's receivers, the e-wallet and the send
        // (by the app to staff with an account, by SMS to the others, at sms_price each, paid
        // from the e-wallet). Group "-1" is every unit.
        s.post("messagemodule/getcontactgroupsupervisingdepart", c -> deptGroups(d, c, 1));
        s.post("messagemodule/getlistgroupsupervisingdepart", c -> deptGroups(d, c, 2));
        s.post("messagemodule/getcontactgroupmembersupervisingdepart", c -> deptMembers(d, c));
        s.post("messagemodule/getlistmembersupervisingdepart", c -> deptMembers(d, c));
        s.post("messagemodule/getconversationssupervisingdeptdetail2", c -> {
            List<JsonObject> rows = sent(d, "dept", c.user, c.p("district_office_id"));
            List<JsonObject> shown = page(rows, c.num("page"));
            JsonArray list = new JsonArray();
            for (int i = shown.size() - 1; i >= 0; i--) list.add(conversation(shown.get(i)));
            JsonObject data = new JsonObject();
            data.add("messages", list);
            data.addProperty("total_items", rows.size());
            data.addProperty("ewallet", wallet(d, c.user).get("balance").getAsLong());
            return Call.ok(data);
        });
        s.post("messagemodule/getlistreceiver", c -> {
            JsonObject m = null;
            for (JsonObject row : sent(d, "dept", c.user, c.p("contact_group_id"))) {
                if (Data.text(row.get("content")).equals(c.p("content")) && Data.text(row.get("sent_date")).equals(c.p("send_date"))) m = row;
            }
            if (m == null) return Call.fail("MESSAGE_NOT_FOUND", "Tin nhắn không tồn tại");
            List<JsonObject> receivers = new ArrayList<>();
            for (JsonElement e : m.getAsJsonArray("receivers")) receivers.add(e.getAsJsonObject());
            JsonArray list = new JsonArray();
            for (JsonObject r : page(receivers, c.num("page"))) list.add(deptReceiver(r));
            JsonObject r = Call.ok();
            r.addProperty("total_items", receivers.size());
            r.add("receiver", list);
            return r;
        });
        s.post("messagemodule/getewallet", c -> {
            JsonObject r = Call.ok();
            r.addProperty("ewallet", wallet(d, c.user).get("balance").getAsLong());
            return r;
        });
        s.post("messagemodule/sendsmstosupervisingdept2", c -> {
            String groupId = c.p("contact_group_id");
            if (c.p("content").trim().isEmpty()) return Call.fail("CONTENT_EMPTY", "Nội dung tin nhắn không được để trống");
            List<String> ids = new ArrayList<>();
            for (String id : c.p("arr_is_check_receiver_id").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            JsonArray receivers = new JsonArray();
            int smsCount = 0;
            for (JsonObject t : deptStaff(d, c.user, groupId)) {
                if (!ids.contains(Data.text(t.get("teacher_id")))) continue;
                boolean app = d.find("users", "teacher_id", Data.text(t.get("teacher_id"))) != null;
                JsonObject r = receiver(num(t, "teacher_id"), Data.text(t.get("name")), Data.text(t.get("phone")), app);
                JsonObject school = d.find("schools", "school_id", Data.text(t.get("school_id")));
                r.addProperty("unit", school == null ? "" : Data.text(school.get("name")));
                receivers.add(r);
                if (!app) smsCount++;
            }
            if (receivers.size() == 0) return Call.fail("NO_RECEIVER", "Chưa chọn người nhận");
            JsonObject wallet = wallet(d, c.user);
            long cost = (long) smsCount * d.root.get("sms_price").getAsLong();
            if (cost > wallet.get("balance").getAsLong()) return Call.fail("EWALLET_NOT_ENOUGH", "Số dư tài khoản không đủ để gửi tin nhắn");
            wallet.addProperty("balance", wallet.get("balance").getAsLong() - cost);
            JsonObject sent = send(d, c.user, "dept", groupId, deptGroupName(d, c.user, groupId), c.p("content"), receivers);
            JsonObject data = new JsonObject();
            data.addProperty("balance_of_ewallet", String.valueOf(wallet.get("balance").getAsLong()));
            data.add("messages", conversation(sent));
            data.addProperty("counter", receivers.size());
            data.addProperty("num_of_promotion_internal_SMS", receivers.size() - smsCount);
            return Call.ok(data);
        });
    }

    /** The user's mailbox rows of one kind (type 2 messages, or the others), newest first. */
    static List<JsonObject> mailbox(Data d, JsonObject user, boolean messages) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : d.where("messages", "user_id", Data.text(user.get("user_id")))) {
            if ((m.get("type").getAsInt() == 2) == messages) rows.add(m);
        }
        rows.sort(Comparator.comparing((JsonObject m) -> UserModule.sortableDate(Data.text(m.get("sent_date"))))
                .thenComparing(m -> m.get("message_id").getAsLong()).reversed());
        return rows;
    }

    /** One page (1-based, PAGE rows; page 0 counts as 1) of the rows. */
    static List<JsonObject> page(List<JsonObject> rows, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    /** A mailbox row as the app's Message reads it. */
    static JsonObject message(StandInServer s, JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("message_id", m.get("message_id").getAsLong());
        o.addProperty("sender_id", m.get("sender_id").getAsLong());
        o.addProperty("sender_name", Data.text(m.get("sender_name")));
        o.addProperty("sent_date", Data.text(m.get("sent_date")));
        o.addProperty("subject", Data.text(m.get("subject")));
        o.addProperty("content", Data.text(m.get("content")));
        o.addProperty("sender_avatar", "");
        o.addProperty("sender_avatar_url", avatarOf(s.data, m.get("sender_id")));
        o.addProperty("type", m.get("type").getAsInt());
        o.add("files", files(s, m));
        return o;
    }

    /** A mailbox row's attachments, each served at /files/{id}. */
    static JsonArray files(StandInServer s, JsonObject m) {
        JsonArray list = new JsonArray();
        if (!m.has("files")) return list;
        for (JsonElement e : m.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("file_id", list.size() + 1);
            o.addProperty("file_name", Data.text(f.get("file_name")));
            o.addProperty("file_size", Data.text(f.get("file_size")));
            o.addProperty("file_url", Files.url(Files.site(s), Data.text(f.get("file_id"))));
            list.add(o);
        }
        return list;
    }

    /** The avatar a sender (a teacher id) has uploaded, "" when none. */
    static String avatarOf(Data d, JsonElement senderId) {
        JsonObject u = d.find("users", "teacher_id", Data.text(senderId));
        return u != null && u.has("image_url") ? Data.text(u.get("image_url")) : "";
    }

    static int num(JsonObject o, String field) {
        return UserModule.num(o, field);
    }

    /** A receiver of a send: an id (teacher or pupil), a name, a phone and how it is reached. */
    static JsonObject receiver(int id, String name, String mobile, boolean app) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("name", name);
        r.addProperty("mobile", mobile);
        r.addProperty("via_app", app);
        r.addProperty("status", true);
        return r;
    }

    /**
     * Keeps a send and puts a type 2 row into the mailbox of each receiver with an account (a
     * teacher id of a user); the sender is the user's teacher (or, for a department, the
     * department).
     */
    static JsonObject send(Data d, JsonObject user, String kind, String groupId, String groupName, String content, JsonArray receivers) {
        JsonObject dept = d.find("supervising_depts", "id", Data.text(user.get("supervising_dept_id")));
        boolean fromDept = !user.has("teacher_id") && dept != null;
        String senderId = fromDept ? Data.text(dept.get("id")) : Data.text(user.get("teacher_id"));
        String senderName = fromDept ? Data.text(dept.get("name")) : Data.text(user.get("full_name"));
        String now = LocalDateTime.now().format(STAMP);
        JsonObject m = new JsonObject();
        m.addProperty("sender_group", d.nextId("sent_messages", "sender_group"));
        m.addProperty("kind", kind);
        m.addProperty("sender_user_id", user.get("user_id").getAsLong());
        m.addProperty("sender_id", Long.parseLong(senderId));
        m.addProperty("sender_name", senderName);
        m.addProperty("group_id", groupId);
        m.addProperty("group_name", groupName);
        m.addProperty("content", content);
        m.addProperty("sent_date", now);
        m.add("receivers", receivers);
        d.list("sent_messages").add(m);
        if (!kind.equals("parent")) {
            for (JsonElement e : receivers) {
                JsonObject u = d.find("users", "teacher_id", Data.text(e.getAsJsonObject().get("id")));
                if (u == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("message_id", d.nextId("messages", "message_id"));
                row.addProperty("user_id", u.get("user_id").getAsLong());
                row.addProperty("sender_id", Long.parseLong(senderId));
                row.addProperty("sender_name", senderName);
                row.addProperty("sent_date", now);
                row.addProperty("subject", "");
                row.addProperty("content", content);
                row.addProperty("type", 2);
                row.addProperty("is_read", false);
                d.list("messages").add(row);
            }
        }
        return m;
    }

    /** The sends of a kind, newest first, by the user (when given) to the group (when given). */
    static List<JsonObject> sent(Data d, String kind, JsonObject user, String groupId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : d.where("sent_messages", "kind", kind)) {
            if (user != null && !Data.text(m.get("sender_user_id")).equals(Data.text(user.get("user_id")))) continue;
            if (groupId != null && !Data.text(m.get("group_id")).equals(groupId)) continue;
            rows.add(m);
        }
        rows.sort(Comparator.comparing((JsonObject m) -> m.get("sender_group").getAsLong()).reversed());
        return rows;
    }

    /** Messages to parents: a class as the contact screens read it, with its SMS sent and left. */
    static JsonObject contactClass(Data d, JsonObject cls) {
        JsonObject o = new JsonObject();
        int pupils = 0;
        for (JsonObject p : d.where("pupils", "class_id", Data.text(cls.get("class_id")))) if (p.get("status").getAsInt() == 1) pupils++;
        o.addProperty("total_pupil", pupils);
        o.addProperty("class_name", Data.text(cls.get("name")));
        o.addProperty("class_id", cls.get("class_id").getAsLong());
        o.addProperty("total_sent", smsSent(d, cls));
        o.addProperty("total_rest", rest(d, cls));
        o.addProperty("is_vnen_class", cls.get("is_vnen").getAsBoolean());
        o.addProperty("teacher_id", cls.get("head_teacher_id").getAsLong());
        o.addProperty("teacher_name", AttendanceModule.teacherName(d, cls.get("head_teacher_id")));
        o.addProperty("sub_teacher_name", "");
        o.addProperty("grade_id", cls.get("grade").getAsInt());
        o.addProperty("circulars_id", AttendanceModule.circular(cls));
        o.add("section", AttendanceModule.sections(d, Data.text(cls.get("class_id"))));
        return o;
    }

    /** Messages to parents: the SMS sent to the parents of a class (the app's deliveries are free). */
    static int smsSent(Data d, JsonObject cls) {
        int n = 0;
        for (JsonObject m : sent(d, "parent", null, Data.text(cls.get("class_id")))) n += num(m, "sms_count");
        return n;
    }

    /** Messages to parents: what is left of the class's SMS quota. */
    static int rest(Data d, JsonObject cls) {
        return Math.max(0, d.root.get("class_sms_quota").getAsInt() - smsSent(d, cls));
    }

    /**
     * Messages to parents, type 33: a pupil's absences between two days, or "Không có tin mới." when no
     * attendance was taken for the pupil then.
     */
    static String attendanceNews(Data d, JsonObject p, LocalDate from, LocalDate to) {
        if (from == null || to == null) return "Không có tin mới.";
        int taken = 0;
        List<String> excused = new ArrayList<>(), unexcused = new ArrayList<>();
        for (JsonObject row : d.where("attendance", "pupil_id", Data.text(p.get("pupil_id")))) {
            LocalDate day = AttendanceModule.parseDate(Data.text(row.get("date")));
            if (day == null || day.isBefore(from) || day.isAfter(to) || row.get("status").getAsInt() == 0) continue;
            taken++;
            if (row.get("status").getAsInt() == 1) excused.add(Data.text(row.get("date")).substring(0, 5));
            if (row.get("status").getAsInt() == 3) unexcused.add(Data.text(row.get("date")).substring(0, 5));
        }
        if (taken == 0) return "Không có tin mới.";
        String range = from.format(AttendanceModule.DMY) + " đến " + to.format(AttendanceModule.DMY);
        if (excused.isEmpty() && unexcused.isEmpty()) return "Từ " + range + ", em " + Data.text(p.get("name")) + " đi học đầy đủ.";
        return "Từ " + range + ", em " + Data.text(p.get("name")) + " nghỉ có phép " + excused.size() + " buổi"
                + (excused.isEmpty() ? "" : " (" + String.join(", ", excused) + ")") + ", nghỉ không phép " + unexcused.size() + " buổi"
                + (unexcused.isEmpty() ? "" : " (" + String.join(", ", unexcused) + ")") + ".";
    }

    /** The text without Vietnamese accents (as an SMS without Unicode carries it). */
    static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").replace('đ', 'd').replace('Đ', 'D');
    }

    /** Contact group messages: a contact group of the user's school, or null. */
    static JsonObject group(Data d, JsonObject user, String id) {
        JsonObject g = d.find("contact_groups", "contact_group_id", id);
        return g != null && Data.text(g.get("school_id")).equals(Data.text(user.get("school_id"))) ? g : null;
    }

    /** Contact group messages: the teachers of a contact group (every teacher of the school when it lists none). */
    static List<JsonObject> members(Data d, JsonObject g) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : d.where("teachers", "school_id", Data.text(g.get("school_id")))) {
            if (!g.has("teacher_ids") || g.getAsJsonArray("teacher_ids").contains(t.get("teacher_id"))) list.add(t);
        }
        return list;
    }

    /** Contact group messages: the SMS (not the app's deliveries) a teacher received from contact groups this month. */
    static int smsThisMonth(Data d, JsonObject t) {
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/yyyy"));
        int n = 0;
        for (JsonObject m : d.where("sent_messages", "kind", "teacher_group")) {
            if (!Data.text(m.get("sent_date")).substring(3, 10).equals(month)) continue;
            for (JsonElement e : m.getAsJsonArray("receivers")) {
                JsonObject r = e.getAsJsonObject();
                if (Data.text(r.get("id")).equals(Data.text(t.get("teacher_id"))) && !r.get("via_app").getAsBoolean()) n++;
            }
        }
        return n;
    }

    /** Department messages: the department of the signed-in user (null for a school user). */
    static JsonObject dept(Data d, JsonObject user) {
        return user.has("teacher_id") ? null : d.find("supervising_depts", "id", Data.text(user.get("supervising_dept_id")));
    }

    /** Department messages: a department's contact groups (type 1) or units (type 2), with the last message sent to each. */
    static Object deptGroups(Data d, Call c, int type) {
        JsonObject dept = dept(d, c.user);
        if (dept == null) return Call.fail("NO_PERMISSION", "Chỉ tài khoản phòng/sở được gửi tin nhắn này");
        JsonArray items = new JsonArray();
        for (String[] g : deptGroupList(d, dept, type)) {
            List<JsonObject> sends = sent(d, "dept", c.user, g[0]);
            JsonObject o = new JsonObject();
            o.addProperty("id", g[0]);
            o.addProperty("item_name", g[1]);
            o.addProperty("num_members", deptStaff(d, c.user, g[0]).size());
            o.addProperty("last_msg", sends.isEmpty() ? "" : Data.text(sends.get(0).get("content")));
            o.addProperty("last_time", sends.isEmpty() ? "" : Data.text(sends.get(0).get("sent_date")));
            o.addProperty("sender_avatar", "");
            items.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("id", Data.text(dept.get("id")));
        data.addProperty("type", String.valueOf(type));
        return Call.ok(data);
    }

    /** Department messages: ids and names of the department's contact groups ("N" + id) or schools ("T" + id). */
    static List<String[]> deptGroupList(Data d, JsonObject dept, int type) {
        List<String[]> list = new ArrayList<>();
        if (type == 1) {
            for (JsonObject g : d.where("dept_contact_groups", "dept_id", Data.text(dept.get("id")))) {
                list.add(new String[]{"N" + Data.text(g.get("id")), Data.text(g.get("name"))});
            }
        } else {
            for (JsonObject school : d.where("schools", "supervising_dept_id", Data.text(dept.get("id")))) {
                list.add(new String[]{"T" + Data.text(school.get("school_id")), Data.text(school.get("name"))});
            }
        }
        return list;
    }

    static String deptGroupName(Data d, JsonObject user, String groupId) {
        JsonObject dept = dept(d, user);
        if (dept == null) return "";
        if (groupId.equals("-1")) return "Tất cả các đơn vị";
        for (int type = 1; type <= 2; type++) {
            for (String[] g : deptGroupList(d, dept, type)) if (g[0].equals(groupId)) return g[1];
        }
        return "";
    }

    /** Department messages: the staff (teachers) of a group ("N"), a school ("T") or every school ("-1") of the department. */
    static List<JsonObject> deptStaff(Data d, JsonObject user, String groupId) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject dept = dept(d, user);
        if (dept == null || groupId == null || groupId.isEmpty()) return list;
        JsonObject g = groupId.startsWith("N") ? d.find("dept_contact_groups", "id", groupId.substring(1)) : null;
        for (JsonObject school : d.where("schools", "supervising_dept_id", Data.text(dept.get("id")))) {
            if (groupId.startsWith("T") && !groupId.equals("T" + Data.text(school.get("school_id")))) continue;
            if (groupId.startsWith("N") && g == null) continue;
            for (JsonObject t : d.where("teachers", "school_id", Data.text(school.get("school_id")))) {
                if (g != null && !g.getAsJsonArray("teacher_ids").contains(t.get("teacher_id"))) continue;
                list.add(t);
            }
        }
        return list;
    }

    static Object deptMembers(Data d, Call c) {
        if (dept(d, c.user) == null) return Call.fail("NO_PERMISSION", "Chỉ tài khoản phòng/sở được gửi tin nhắn này");
        JsonArray list = new JsonArray();
        for (JsonObject t : deptStaff(d, c.user, c.p("district_office_id"))) {
            JsonObject school = d.find("schools", "school_id", Data.text(t.get("school_id")));
            JsonObject o = new JsonObject();
            o.addProperty("district_office_name", Data.text(d.find("supervising_depts", "id", Data.text(c.user.get("supervising_dept_id"))).get("name")));
            o.addProperty("school_name", school == null ? "" : Data.text(school.get("name")));
            o.addProperty("employee_exitmsg", "");
            o.addProperty("employee_id", t.get("teacher_id").getAsInt());
            o.addProperty("employee_name", Data.text(t.get("name")));
            o.addProperty("employee_phone", Data.text(t.get("phone")));
            o.addProperty("supervising_dept_id", c.user.get("supervising_dept_id").getAsInt());
            list.add(o);
        }
        return Call.ok(list);
    }

    /** Department messages: a send as the conversation shows it. */
    static JsonObject conversation(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("sender_id", m.get("sender_id").getAsInt());
        o.addProperty("sender_name", Data.text(m.get("sender_name")));
        o.addProperty("content", Data.text(m.get("content")));
        o.addProperty("sent_date", Data.text(m.get("sent_date")));
        JsonArray receivers = m.getAsJsonArray("receivers");
        o.addProperty("receiver_counter", receivers.size());
        JsonArray items = new JsonArray();
        for (JsonElement e : receivers) items.add(deptReceiver(e.getAsJsonObject()));
        o.add("receiver_items", items);
        return o;
    }

    static JsonObject deptReceiver(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("receiver_id", r.get("id").getAsInt());
        o.addProperty("receiver_name", Data.text(r.get("name")));
        o.addProperty("receiver_supervising_name", Data.text(r.get("unit")));
        o.addProperty("receiver_status", r.get("status").getAsBoolean());
        o.addProperty("receiver_phone", Data.text(r.get("mobile")));
        return o;
    }

    /** Department messages: the user's e-wallet (made empty when the data has none). */
    static JsonObject wallet(Data d, JsonObject user) {
        JsonObject w = d.find("ewallets", "user_id", Data.text(user.get("user_id")));
        if (w == null) {
            w = new JsonObject();
            w.addProperty("user_id", user.get("user_id").getAsLong());
            w.addProperty("balance", 0);
            d.list("ewallets").add(w);
        }
        return w;
    }
}
