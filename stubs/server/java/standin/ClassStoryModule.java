/*
 * class-story/...: the class-story feed and posting or editing a story, computed from
 * the stand-in's data. Stories are kept in "class_stories" (their earlier versions under
 * "history", the users who like them under "likes", pictures as ids of "image_files"), comments
 * in "class_story_comments". A story's link may point at one of "story_pages", which this server
 * serves at /pages/{slug} with the og: tags a link preview reads, so previews stay on this machine.
 * Who may do what: a teacher who heads or teaches the class (or the principal) may post; the
 * poster, the head teacher and the principal may edit, hide, delete and switch comments off; any
 * of them may like and comment while comments are on. Users are type 1, parents type 2 (their id
 * is their child's pupil id).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ClassStoryModule {

    private ClassStoryModule() {
    }

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    static void register(StandInServer s) {
        Data d = s.data;
        String site = Files.site(s);
        // A seed story that names a page gets that page's address in its text and links.
        for (JsonElement e : d.list("class_stories")) {
            JsonObject story = e.getAsJsonObject();
            if (story.has("page")) {
                String link = site + "pages/" + Data.text(story.get("page"));
                story.addProperty("content", Data.text(story.get("content")).replace("{page}", link));
                story.getAsJsonArray("links").add(link);
            }
        }
        s.open("GET", "/pages/{slug}", c -> {
            JsonObject page = d.find("story_pages", "slug", c.p("slug"));
            if (page == null) return Call.fail("NOT_FOUND", "Không tìm thấy trang");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(page.get("title")) + "</title>"
                    + "<meta property=\"og:title\" content=\"" + esc(page.get("title")) + "\">"
                    + "<meta property=\"og:description\" content=\"" + esc(page.get("description")) + "\">"
                    + "<meta property=\"og:image\" content=\"" + Files.url(site, Data.text(page.get("image"))) + "\">"
                    + "<meta property=\"og:url\" content=\"" + site + "pages/" + c.p("slug") + "\">"
                    + "</head><body><h1>" + esc(page.get("title")) + "</h1><p>" + esc(page.get("description")) + "</p></body></html>";
            return html.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });

        // Story feed: the classes the user may read stories of, grouped by block.
        s.get("class-story/classes/users/{user_id}/academicyears/{academic_year_id}/appliedlevels/{applied_level_id}", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : AttendanceModule.blocks(d, c.user, "sections")) {
                JsonObject block = new JsonObject();
                block.addProperty("education", Data.text(e.getAsJsonObject().get("name")) + " - " + level(d, c.user));
                block.add("classes", e.getAsJsonObject().get("classes"));
                list.add(block);
            }
            return Call.ok(list);
        });
        // Story feed: one page of the class's stories of the year, newest first.
        s.get("class-story/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}/pages/{page}", c -> {
            JsonObject cls = d.find("classes", "class_id", c.p("class_id"));
            if (cls == null || !teaches(d, c.user, cls)) return Call.fail("NO_PERMISSION", "Bạn không có quyền xem câu chuyện của lớp này");
            List<JsonObject> stories = new ArrayList<>();
            for (JsonObject st : d.where("class_stories", "class_id", c.p("class_id"))) {
                if (Data.text(st.get("academic_year_id")).equals(c.p("academic_year_id"))) stories.add(st);
            }
            stories.sort(Comparator.comparing((JsonObject st) -> Data.text(st.get("published"))).reversed());
            int page = Math.max(1, c.num("page"));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(stories.size(), page * PAGE_SIZE); i++) {
                items.add(item(d, c.user, stories.get(i), site));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total_items", stories.size());
            data.addProperty("total_pages", (stories.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            data.addProperty("page", page);
            data.addProperty("avatar_poster", Data.text(c.user.get("image_url")));
            data.addProperty("is_only_view", false);
            data.add("items", items);
            return Call.ok(data);
        });
        // Story feed: who likes a story.
        s.get("class-story/likes/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}/stories/{class_story_id}", c -> {
            JsonObject st = d.find("class_stories", "class_story_id", c.p("class_story_id"));
            if (st == null) return Call.fail("STORY_NOT_FOUND", "Bài viết không tồn tại");
            JsonArray list = new JsonArray();
            for (JsonElement id : st.getAsJsonArray("likes")) list.add(person(d, Data.text(id), 1, site));
            return Call.ok(list);
        });
        // Story feed: the people a comment may mention: the class's teachers, then the pupils' parents.
        s.get("class-story/user-tags/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}", c -> {
            JsonArray list = new JsonArray();
            JsonObject cls = d.find("classes", "class_id", c.p("class_id"));
            for (JsonElement e : d.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (cls != null && u.has("teacher_id") && teaches(d, u, cls)) list.add(person(d, Data.text(u.get("user_id")), 1, site));
            }
            for (JsonObject p : d.where("pupils", "class_id", c.p("class_id"))) {
                list.add(person(d, Data.text(p.get("pupil_id")), 2, site));
            }
            return Call.ok(list);
        });
        // Story feed: one page of a story's comments, by date in the asked order (sort ASC or DESC).
        s.get("class-story/comments/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}/stories/{class_story_id}/pages/{page}/sort/{key}", c -> {
            JsonObject st = d.find("class_stories", "class_story_id", c.p("class_story_id"));
            if (st == null || !Data.text(st.get("class_id")).equals(c.p("class_id"))) {
                return Call.fail("STORY_NOT_FOUND", "Bài viết không tồn tại");
            }
            List<JsonObject> comments = d.where("class_story_comments", "class_story_id", c.p("class_story_id"));
            comments.sort(Comparator.comparing((JsonObject o) -> Data.text(o.get("date")))
                    .thenComparing(o -> o.get("comment_id").getAsInt()));
            if (c.p("key").equalsIgnoreCase("DESC")) java.util.Collections.reverse(comments);
            int page = Math.max(1, c.num("page"));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(comments.size(), page * PAGE_SIZE); i++) {
                items.add(comment(d, c.user, st, comments.get(i)));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total_items", comments.size());
            data.addProperty("total_pages", (comments.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            data.add("items", items);
            return Call.ok(data);
        });
        // Story feed: a story's versions, the current one first.
        s.get("class-story/histories/users/{user_id}/academicyears/{academic_year_id}/classes/{class_id}/stories/{class_story_id}", c -> {
            JsonObject st = d.find("class_stories", "class_story_id", c.p("class_story_id"));
            if (st == null) return Call.fail("STORY_NOT_FOUND", "Bài viết không tồn tại");
            JsonObject current = new JsonObject();
            current.add("date", st.has("updated") ? st.get("updated") : st.get("published"));
            for (String key : new String[]{"content", "images", "links", "color_style"}) current.add(key, st.get(key));
            List<JsonObject> versions = new ArrayList<>();
            versions.add(current);
            for (int i = st.getAsJsonArray("history").size() - 1; i >= 0; i--) {
                versions.add(st.getAsJsonArray("history").get(i).getAsJsonObject());
            }
            JsonArray list = new JsonArray();
            for (JsonObject v : versions) {
                JsonObject o = new JsonObject();
                o.addProperty("pubished_date", shown(Data.text(v.get("date"))));
                o.add("content", v.get("content"));
                o.add("images", urls(v.getAsJsonArray("images"), site));
                o.add("links", v.get("links"));
                o.add("color_style", v.get("color_style"));
                o.addProperty("user_id", Data.text(st.get("poster_id")));
                o.addProperty("full_name", name(d, Data.text(st.get("poster_id")), 1));
                list.add(o);
            }
            return Call.ok(list);
        });
        // Story feed: names and pictures of the listed users (type 1) and parents (type 2).
        s.post("class-story/avatar-users", c -> {
            JsonArray list = new JsonArray();
            if (c.body.has("users")) {
                for (JsonElement e : c.body.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    list.add(person(d, Data.text(u.get("user_id")), u.has("type") ? u.get("type").getAsInt() : 1, site));
                }
            }
            return Call.ok(list);
        });
        s.post("class-story/like", c -> {
            JsonObject st = story(d, c);
            if (st == null) return Call.fail("STORY_NOT_FOUND", "Bài viết không tồn tại");
            JsonArray likes = st.getAsJsonArray("likes");
            JsonPrimitive me = new JsonPrimitive(c.user.get("user_id").getAsLong());
            likes.remove(me);
            if (Boolean.parseBoolean(c.p("like"))) likes.add(me);
            return Call.ok();
        });
        s.post("class-story/visible", c -> {
            JsonObject st = story(d, c);
            if (st == null) return Call.fail("STORY_NOT_FOUND", "Bài viết không tồn tại");
            if (!manages(d, c.user, st)) return Call.fail("NO_PERMISSION", "Bạn không có quyền ẩn bài viết này");
            st.addProperty("visible", Boolean.parseBoolean(c.p("visible")));
            return Call.ok();
        });
        s.post("class-story/comment-enable", c -> {
            JsonObject st = story(d, c);
            if (st == null) return Call.fail("STORY_NOT_FOUND", "Bài viết không tồn tại");
            if (!manages(d, c.user, st)) return Call.fail("NO_PERMISSION", "Bạn không có quyền thay đổi bài viết này");
            st.addProperty("comment_enable", Boolean.parseBoolean(c.p("comment_enable")));
            return Call.ok();
        });
        s.post("class-story/delete", c -> {
            JsonObject st = story(d, c);
            if (st == null) return Call.fail("STORY_NOT_FOUND", "Bài viết không tồn tại");
            if (!manages(d, c.user, st)) return Call.fail("NO_PERMISSION", "Bạn không có quyền xóa bài viết này");
            d.list("class_stories").remove(st);
            for (JsonObject cm : d.where("class_story_comments", "class_story_id", c.p("class_story_id"))) {
                d.list("class_story_comments").remove(cm);
            }
            return Call.ok();
        });
        // A new comment (class_story_comment_id "0") or an edit of one's own; refused while the
        // story's comments are off.
        s.post("class-story/save-comment", c -> {
            JsonObject st = story(d, c);
            if (st == null) return Call.fail("STORY_NOT_FOUND", "Bài viết không tồn tại");
            if (!st.get("comment_enable").getAsBoolean()) return Call.fail("COMMENT_DISABLED", "Bài viết đã tắt bình luận");
            if (c.p("content").trim().isEmpty()) return Call.fail("EMPTY_CONTENT", "Nội dung bình luận trống");
            String id = c.p("class_story_comment_id");
            JsonObject cm;
            if (id.isEmpty() || id.equals("0")) {
                cm = new JsonObject();
                cm.addProperty("comment_id", d.nextId("class_story_comments", "comment_id"));
                cm.addProperty("class_story_id", st.get("class_story_id").getAsLong());
                cm.addProperty("commentator_id", Data.text(c.user.get("user_id")));
                cm.addProperty("type", 1);
                cm.addProperty("date", LocalDateTime.now().format(STORED));
                cm.addProperty("visible", true);
                cm.addProperty("edited", false);
                d.list("class_story_comments").add(cm);
            } else {
                cm = d.find("class_story_comments", "comment_id", id);
                if (cm == null) return Call.fail("COMMENT_NOT_FOUND", "Bình luận không tồn tại");
                if (!mine(c.user, cm)) return Call.fail("NO_PERMISSION", "Bạn chỉ sửa được bình luận của mình");
                cm.addProperty("edited", true);
            }
            cm.addProperty("content", c.p("content"));
            return Call.ok(comment(d, c.user, st, cm));
        });
        s.post("class-story/delete-comment", c -> {
            JsonObject st = story(d, c);
            JsonObject cm = d.find("class_story_comments", "comment_id", c.p("class_story_comment_id"));
            if (st == null || cm == null) return Call.fail("COMMENT_NOT_FOUND", "Bình luận không tồn tại");
            if (!mine(c.user, cm) && !manages(d, c.user, st)) return Call.fail("NO_PERMISSION", "Bạn không có quyền xóa bình luận này");
            d.list("class_story_comments").remove(cm);
            return Call.ok();
        });
        s.post("class-story/comment-visible", c -> {
            JsonObject st = story(d, c);
            JsonObject cm = d.find("class_story_comments", "comment_id", c.p("class_story_comment_id"));
            if (st == null || cm == null) return Call.fail("COMMENT_NOT_FOUND", "Bình luận không tồn tại");
            if (!manages(d, c.user, st)) return Call.fail("NO_PERMISSION", "Bạn không có quyền ẩn bình luận này");
            cm.addProperty("visible", Boolean.parseBoolean(c.p("visible")));
            return Call.ok();
        });
        // Posting a story: a new story (class_story_id "0") or an edit, whose earlier version goes to the
        // story's history. Pictures come as Base64 (new) or as this server's URLs (kept); the
        // reply lists the saved pictures' URLs.
        s.post("class-story/save", c -> {
            JsonObject cls = d.find("classes", "class_id", c.p("class_id"));
            if (cls == null || !teaches(d, c.user, cls)) return Call.fail("NO_PERMISSION", "Bạn không có quyền đăng bài cho lớp này");
            JsonArray images = new JsonArray();
            if (c.body.has("images") && c.body.get("images").isJsonArray()) {
                for (JsonElement e : c.body.getAsJsonArray("images")) {
                    String img = Data.text(e);
                    String file = img.startsWith("http") ? Files.idOf(site, img) : Files.save(d, img);
                    if (file == null) return Call.fail("INVALID_IMAGE", "Ảnh không hợp lệ");
                    images.add(file);
                }
            }
            if (images.size() > 5) return Call.fail("TOO_MANY_IMAGES", "Mỗi bài viết có tối đa 5 ảnh");
            if (c.p("content").trim().isEmpty() && images.size() == 0) return Call.fail("EMPTY_CONTENT", "Nội dung bài viết trống");
            String id = c.p("class_story_id");
            JsonObject st;
            String now = LocalDateTime.now().format(STORED);
            if (id.isEmpty() || id.equals("0")) {
                st = new JsonObject();
                st.addProperty("class_story_id", d.nextId("class_stories", "class_story_id"));
                st.addProperty("class_id", cls.get("class_id").getAsLong());
                st.addProperty("academic_year_id", c.num("academic_year_id"));
                st.addProperty("poster_id", c.user.get("user_id").getAsLong());
                st.addProperty("visible", true);
                st.add("likes", new JsonArray());
                st.add("history", new JsonArray());
                d.list("class_stories").add(st);
            } else {
                st = d.find("class_stories", "class_story_id", id);
                if (st == null) return Call.fail("STORY_NOT_FOUND", "Bài viết không tồn tại");
                if (!manages(d, c.user, st)) return Call.fail("NO_PERMISSION", "Bạn không có quyền sửa bài viết này");
                JsonObject before = new JsonObject();
                before.add("date", st.has("updated") ? st.get("updated") : st.get("published"));
                for (String key : new String[]{"content", "images", "links", "color_style"}) before.add(key, st.get(key));
                st.getAsJsonArray("history").add(before);
            }
            st.addProperty(st.has("published") ? "updated" : "published", now);
            st.addProperty("content", c.p("content"));
            st.add("images", images);
            st.add("links", c.body.has("links") && c.body.get("links").isJsonArray() ? c.body.get("links") : new JsonArray());
            st.addProperty("color_style", c.p("color_style"));
            st.addProperty("comment_enable", Boolean.parseBoolean(c.p("comment_enable")));
            JsonObject r = Call.ok(urls(images, site));
            r.addProperty("class_story_id", st.get("class_story_id").getAsLong());
            return r;
        });
    }

    /** A story as the app's StoryItem reads it, seen by the given user. */
    private static JsonObject item(Data d, JsonObject user, JsonObject st, String site) {
        String poster = Data.text(st.get("poster_id"));
        JsonObject o = new JsonObject();
        o.addProperty("class_story_id", st.get("class_story_id").getAsLong());
        o.addProperty("poster_id", poster);
        o.addProperty("full_name", name(d, poster, 1));
        o.addProperty("position", position(d, poster, d.find("classes", "class_id", Data.text(st.get("class_id")))));
        o.addProperty("pubished_date", shown(Data.text(st.get("published"))));
        o.addProperty("has_update", st.getAsJsonArray("history").size() > 0);
        o.add("content", st.get("content"));
        o.add("images", urls(st.getAsJsonArray("images"), site));
        o.add("links", st.get("links"));
        o.addProperty("like_count", st.getAsJsonArray("likes").size());
        o.addProperty("comment_count", d.where("class_story_comments", "class_story_id", st.get("class_story_id")).size());
        o.add("comment_enable", st.get("comment_enable"));
        o.add("visible", st.get("visible"));
        o.add("color_style", st.get("color_style"));
        o.addProperty("liked", st.getAsJsonArray("likes").contains(new JsonPrimitive(user.get("user_id").getAsLong())));
        o.addProperty("is_only_view", !manages(d, user, st));
        return o;
    }

    /** A comment as the app's CommentItem reads it, seen by the given user. */
    private static JsonObject comment(Data d, JsonObject user, JsonObject st, JsonObject cm) {
        String id = Data.text(cm.get("commentator_id"));
        int type = cm.get("type").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("class_story_comment_id", Data.text(cm.get("comment_id")));
        o.addProperty("commentator_id", id);
        o.addProperty("full_name", name(d, id, type));
        o.addProperty("type", String.valueOf(type));
        o.add("content", cm.get("content"));
        o.addProperty("date", shown(Data.text(cm.get("date"))));
        o.add("visible", cm.get("visible"));
        o.addProperty("is_can_visible", manages(d, user, st));
        o.addProperty("is_can_edit", mine(user, cm));
        o.addProperty("is_can_delete", mine(user, cm) || manages(d, user, st));
        o.add("has_update", cm.get("edited"));
        return o;
    }

    /** A user (type 1) or a parent (type 2) as StoryUserItem reads it. */
    private static JsonObject person(Data d, String id, int type, String site) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", id);
        o.addProperty("full_name", name(d, id, type));
        o.addProperty("type", type);
        JsonObject u = type == 1 ? d.find("users", "user_id", id) : null;
        o.addProperty("avatar_url", u != null && u.has("image_url") ? Data.text(u.get("image_url")) : "");
        return o;
    }

    private static String name(Data d, String id, int type) {
        if (type == 2) {
            JsonObject p = d.find("pupils", "pupil_id", id);
            return p == null ? "" : "PH " + Data.text(p.get("name")) + " (" + Data.text(p.get("parent_name")) + ")";
        }
        JsonObject u = d.find("users", "user_id", id);
        return u == null ? "" : Data.text(u.get("full_name"));
    }

    private static String position(Data d, String userId, JsonObject cls) {
        JsonObject u = d.find("users", "user_id", userId);
        if (u == null) return "";
        if (cls != null && Data.text(cls.get("head_teacher_id")).equals(Data.text(u.get("teacher_id")))) return "Giáo viên chủ nhiệm";
        JsonObject t = d.find("teachers", "teacher_id", Data.text(u.get("teacher_id")));
        return t == null ? "" : Data.text(t.get("position"));
    }

    /** The school level of the user's school, as the class picker's block headers show it. */
    private static String level(Data d, JsonObject user) {
        JsonObject school = d.find("schools", "school_id", Data.text(user.get("school_id")));
        int grade = school == null ? 0 : school.get("grade").getAsInt();
        return grade == 1 ? "Tiểu học" : grade == 2 ? "THCS" : grade == 3 ? "THPT" : "Mầm non";
    }

    private static JsonObject story(Data d, Call c) {
        return d.find("class_stories", "class_story_id", c.p("class_story_id"));
    }

    /** The principal of the class's school, or a teacher who heads or teaches the class. */
    private static boolean teaches(Data d, JsonObject user, JsonObject cls) {
        for (JsonObject mine : AttendanceModule.classesOf(d, user)) {
            if (Data.text(mine.get("class_id")).equals(Data.text(cls.get("class_id")))) return true;
        }
        return false;
    }

    /** The poster, the class's head teacher or the principal. */
    private static boolean manages(Data d, JsonObject user, JsonObject st) {
        JsonObject cls = d.find("classes", "class_id", Data.text(st.get("class_id")));
        if (Data.text(st.get("poster_id")).equals(Data.text(user.get("user_id")))) return true;
        if (cls == null || !Data.text(cls.get("school_id")).equals(Data.text(user.get("school_id")))) return false;
        return Data.text(user.get("role_id")).equals("1")
                || Data.text(cls.get("head_teacher_id")).equals(Data.text(user.get("teacher_id")));
    }

    private static boolean mine(JsonObject user, JsonObject cm) {
        return cm.get("type").getAsInt() == 1 && Data.text(cm.get("commentator_id")).equals(Data.text(user.get("user_id")));
    }

    private static JsonArray urls(JsonArray fileIds, String site) {
        JsonArray list = new JsonArray();
        for (JsonElement e : fileIds) list.add(Files.url(site, Data.text(e)));
        return list;
    }

    private static String shown(String stored) {
        try {
            return LocalDateTime.parse(stored, STORED).format(SHOWN);
        } catch (RuntimeException e) {
            return stored;
        }
    }

    private static String esc(JsonElement text) {
        return Data.text(text).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
