/*
 * announcements/...: a school's announcements (list, detail, send types, classes, create,
 * edit with attachments, remove; the detail a push opens), computed from the stand-in's
 * data. Announcements are kept in the list "announcements" (one row each, with the ids of its
 * classes and its files; an attachment's bytes are kept in "image_files" and served at
 * /files/{id}). Publishing one to the teachers (a send type other than "1", the parents of
 * classes) puts it into the mailbox of each teacher of the school (a type 1 row of "messages").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AnnouncementModule {

    private AnnouncementModule() {
    }

    static void register(StandInServer s) {
        Data d = s.data;
        // Announcement send types: a principal (role 1) may send to every kind of receiver, the others
        // only to the parents of their classes (key "1").
        s.get("announcements/send-types/users/{user_id}", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : d.list("announcement_send_types")) {
                JsonObject t = e.getAsJsonObject();
                if (!Data.text(c.user.get("role_id")).equals("1") && !Data.text(t.get("key")).equals("1")) continue;
                JsonObject o = new JsonObject();
                o.addProperty("key", Data.text(t.get("key")));
                o.addProperty("value", Data.text(t.get("value")));
                list.add(o);
            }
            return Call.ok(list);
        });
        // The classes an announcement may go to: the user's classes, grouped by grade.
        s.get("announcements/classes/users/{user_id}/academicyears/{academic_year_id}", c -> {
            Map<String, JsonArray> byGrade = new LinkedHashMap<>();
            for (JsonObject cls : AttendanceModule.classesOf(d, c.user)) {
                JsonObject o = new JsonObject();
                o.addProperty("class_id", cls.get("class_id").getAsInt());
                o.addProperty("class_name", Data.text(cls.get("name")));
                byGrade.computeIfAbsent(Data.text(cls.get("grade")), g -> new JsonArray()).add(o);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byGrade.entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("education", "Khối " + e.getKey());
                g.add("classes", e.getValue());
                list.add(g);
            }
            return Call.ok(list);
        });
        // The school's announcements of the year, newest first, 10 a page.
        s.get("announcements/users/{user_id}/academicyears/{academic_year_id}/supervising-depts/{supervising_dept_id}/pages/{page}", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : d.where("announcements", "school_id", Data.text(c.user.get("school_id")))) {
                if (Data.text(a.get("academic_year_id")).equals(c.p("academic_year_id"))) rows.add(a);
            }
            rows.sort(Comparator.comparing((JsonObject a) -> a.get("announcement_id").getAsLong()).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject a : MessageModule.page(rows, c.num("page"))) items.add(item(s, a, c.user));
            JsonObject data = new JsonObject();
            data.addProperty("total_pages", (rows.size() + MessageModule.PAGE - 1) / MessageModule.PAGE);
            data.add("items", items);
            return Call.ok(data);
        });
        s.get("announcements/users/{user_id}/academicyears/{academic_year_id}/details/{announcement_id}", c -> {
            JsonObject a = mine(d, c.user, c.p("announcement_id"));
            if (a == null) return Call.fail("ANNOUNCEMENT_NOT_FOUND", "Bản tin không tồn tại hoặc đã bị xóa");
            return Call.ok(item(s, a, c.user));
        });
        s.post("announcements/create", c -> {
            JsonObject a = new JsonObject();
            a.addProperty("announcement_id", d.nextId("announcements", "announcement_id"));
            a.addProperty("school_id", c.user.get("school_id").getAsLong());
            a.addProperty("academic_year_id", c.num("academic_year_id"));
            a.addProperty("created_user_id", c.user.get("user_id").getAsLong());
            a.addProperty("created_user_name", Data.text(c.user.get("full_name")));
            a.addProperty("is_pushed", false);
            a.add("files", new JsonArray());
            JsonObject refused = fill(d, c, a);
            if (refused != null) return refused;
            d.list("announcements").add(a);
            push(d, a);
            return Call.ok();
        });
        s.post("announcements/update", c -> {
            JsonObject a = mine(d, c.user, c.p("announcement_id"));
            if (a == null) return Call.fail("ANNOUNCEMENT_NOT_FOUND", "Bản tin không tồn tại hoặc đã bị xóa");
            if (!canEdit(a, c.user)) return Call.fail("NO_PERMISSION", "Bạn không có quyền sửa bản tin này");
            JsonObject copy = a.deepCopy();
            JsonObject refused = fill(d, c, copy);
            if (refused != null) return refused;
            for (Map.Entry<String, JsonElement> e : copy.entrySet()) a.add(e.getKey(), e.getValue());
            push(d, a);
            return Call.ok();
        });
        s.post("announcements/delete", c -> {
            JsonObject a = mine(d, c.user, c.p("announcement_id"));
            if (a == null) return Call.fail("ANNOUNCEMENT_NOT_FOUND", "Bản tin không tồn tại hoặc đã bị xóa");
            if (!canEdit(a, c.user)) return Call.fail("NO_PERMISSION", "Bạn không có quyền xóa bản tin này");
            d.list("announcements").remove(a);
            return Call.ok();
        });
    }

    /** An announcement of the user's school, or null. */
    static JsonObject mine(Data d, JsonObject user, String id) {
        JsonObject a = d.find("announcements", "announcement_id", id);
        return a != null && Data.text(a.get("school_id")).equals(Data.text(user.get("school_id"))) ? a : null;
    }

    /** Its author and the principal may change or remove an announcement. */
    static boolean canEdit(JsonObject a, JsonObject user) {
        return Data.text(a.get("created_user_id")).equals(Data.text(user.get("user_id"))) || Data.text(user.get("role_id")).equals("1");
    }

    /**
     * Writes the sent fields (type, classes, title, content, publishing, files) into the row;
     * returns the refusal when one is missing or wrong, else null.
     */
    static JsonObject fill(Data d, Call c, JsonObject a) {
        if (c.p("title").trim().isEmpty()) return Call.fail("TITLE_EMPTY", "Tiêu đề bản tin không được để trống");
        if (c.p("content").trim().isEmpty()) return Call.fail("CONTENT_EMPTY", "Nội dung bản tin không được để trống");
        JsonObject type = d.find("announcement_send_types", "key", c.p("send_type_id"));
        if (type == null) return Call.fail("SEND_TYPE_NOT_FOUND", "Chưa chọn phạm vi gửi");
        JsonArray classIds = new JsonArray();
        if (c.p("send_type_id").equals("1")) {
            if (c.body.has("class_ids") && c.body.get("class_ids").isJsonArray()) {
                for (JsonElement id : c.body.getAsJsonArray("class_ids")) {
                    JsonObject cls = d.find("classes", "class_id", Data.text(id));
                    if (cls == null || !Data.text(cls.get("school_id")).equals(Data.text(c.user.get("school_id")))) {
                        return Call.fail("CLASS_NOT_FOUND", "Lớp không thuộc trường");
                    }
                    classIds.add(cls.get("class_id"));
                }
            }
            if (classIds.size() == 0) return Call.fail("CLASS_EMPTY", "Chưa chọn lớp nhận bản tin");
        }
        if (AttendanceModule.parseDate(c.p("published_date")) == null) return Call.fail("DATE_INVALID", "Ngày phát hành không hợp lệ");
        a.addProperty("send_type_id", Integer.parseInt(c.p("send_type_id")));
        a.add("class_ids", classIds);
        a.addProperty("title", c.p("title").trim());
        a.addProperty("content", c.p("content"));
        a.addProperty("published_date", c.p("published_date"));
        a.addProperty("is_published", Boolean.parseBoolean(c.p("is_published")));
        JsonArray kept = new JsonArray();
        if (c.body.has("files") && c.body.get("files").isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray("files")) {
                JsonObject f = e.getAsJsonObject();
                String data = Data.text(f.get("data_file"));
                if (!data.isEmpty()) {
                    JsonObject file = new JsonObject();
                    file.addProperty("file_id", keep(d, data));
                    file.addProperty("file_name", Data.text(f.get("file_name")));
                    file.addProperty("file_size", Data.text(f.get("file_size")));
                    kept.add(file);
                    continue;
                }
                for (JsonElement old : a.getAsJsonArray("files")) {
                    if (Data.text(old.getAsJsonObject().get("file_name")).equals(Data.text(f.get("file_name")))) kept.add(old);
                }
            }
        } else if (!Boolean.parseBoolean(c.p("is_remove_file"))) {
            kept = a.getAsJsonArray("files");
        }
        if (kept.size() > 10) return Call.fail("FILE_LIMIT", "Tối đa 10 tệp đính kèm");
        a.add("files", kept);
        return null;
    }

    /** Keeps an attachment's bytes (Base64) among the served files and returns its id. */
    static String keep(Data d, String base64) {
        int seq = d.nextId("image_files", "seq");
        JsonObject f = new JsonObject();
        f.addProperty("file_id", "a" + seq);
        f.addProperty("seq", seq);
        f.addProperty("data", Base64.getEncoder().encodeToString(Base64.getMimeDecoder().decode(base64)));
        d.list("image_files").add(f);
        return "a" + seq;
    }

    /**
     * A published announcement for the teachers, not yet pushed, goes into the mailbox of every
     * other user of the school.
     */
    static void push(Data d, JsonObject a) {
        if (!a.get("is_published").getAsBoolean() || a.get("is_pushed").getAsBoolean() || a.get("send_type_id").getAsInt() == 1) return;
        JsonObject author = d.find("users", "user_id", Data.text(a.get("created_user_id")));
        for (JsonObject u : d.where("users", "school_id", Data.text(a.get("school_id")))) {
            if (u == author) continue;
            JsonObject row = new JsonObject();
            row.addProperty("message_id", d.nextId("messages", "message_id"));
            row.addProperty("user_id", u.get("user_id").getAsLong());
            row.addProperty("sender_id", author == null ? 0 : author.get("teacher_id").getAsLong());
            row.addProperty("sender_name", Data.text(a.get("created_user_name")));
            row.addProperty("sent_date", LocalDateTime.now().format(MessageModule.STAMP));
            row.addProperty("subject", Data.text(a.get("title")));
            row.addProperty("content", Data.text(a.get("content")));
            row.addProperty("type", 1);
            row.addProperty("is_read", false);
            row.add("files", a.getAsJsonArray("files"));
            d.list("messages").add(row);
        }
        a.addProperty("is_pushed", true);
    }

    /** An announcement as the app's NotificationItem reads it, with what the user may change. */
    static JsonObject item(StandInServer s, JsonObject a, JsonObject user) {
        Data d = s.data;
        JsonObject o = new JsonObject();
        o.addProperty("announcement_id", a.get("announcement_id").getAsInt());
        o.addProperty("title", Data.text(a.get("title")));
        o.addProperty("content", Data.text(a.get("content")));
        int type = a.get("send_type_id").getAsInt();
        JsonArray classes = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("class_ids")) {
            JsonObject cls = d.find("classes", "class_id", Data.text(id));
            if (cls == null) continue;
            JsonObject k = new JsonObject();
            k.addProperty("class_id", cls.get("class_id").getAsInt());
            k.addProperty("class_name", Data.text(cls.get("name")));
            classes.add(k);
        }
        String sendType = Data.text(d.find("announcement_send_types", "key", String.valueOf(type)).get("value"));
        if (type == 1) {
            sendType = classes.size() == AttendanceModule.classesOf(d, user).size() ? "PHHS tất cả các lớp" : "PHHS " + classes.size() + " lớp";
        }
        o.addProperty("unit_type", type == 1 ? 2 : 1);
        o.addProperty("send_type_id", type);
        o.addProperty("send_type_as_string", sendType);
        o.addProperty("message_type_id", type);
        o.addProperty("created_user_name", Data.text(a.get("created_user_name")));
        o.add("classes", classes);
        o.addProperty("is_published", a.get("is_published").getAsBoolean());
        o.addProperty("published_date", Data.text(a.get("published_date")));
        o.addProperty("is_can_edit", canEdit(a, user));
        o.addProperty("is_can_stop_publish", canEdit(a, user));
        o.addProperty("is_edit_title_body", Data.text(a.get("created_user_id")).equals(Data.text(user.get("user_id"))));
        o.addProperty("is_pushed", a.get("is_pushed").getAsBoolean());
        o.addProperty("created_user_id", a.get("created_user_id").getAsLong());
        JsonArray files = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject(), k = new JsonObject();
            String name = Data.text(f.get("file_name"));
            k.addProperty("file_id", files.size() + 1);
            k.addProperty("file_name", name);
            k.addProperty("file_size", Data.text(f.get("file_size")));
            k.addProperty("file_url", Files.url(Files.site(s), Data.text(f.get("file_id"))));
            files.add(k);
        }
        o.addProperty("file_name", files.size() == 0 ? "" : Data.text(files.get(0).getAsJsonObject().get("file_name")));
        o.addProperty("file_size", files.size() == 0 ? "" : Data.text(files.get(0).getAsJsonObject().get("file_size")));
        o.addProperty("file_url", files.size() == 0 ? "" : Data.text(files.get(0).getAsJsonObject().get("file_url")));
        o.add("files", files);
        return o;
    }
}
