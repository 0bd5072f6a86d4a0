package com.jalrolix.smas.jobs;

import static com.jalrolix.smas.AppRun.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrolix.smas.ui.activity.HistoryClassStoryActivity;
import com.jalrolix.smas.ui.activity.ImagePickerActivity;
import com.jalrolix.smas.ui.activity.NewStoryActivity;
import com.jalrolix.smas.ui.activity.StoryActivity;
import com.jalrolix.smas.ui.activity.StoryDetailActivity;
import com.jalrolix.smas.ui.activity.StoryImagePickerActivity;
import com.jalrolix.smas.ui.activity.StoryViewLikeActivity;
import com.jalrolix.smas.ui.activity.StudentListActivity;
import com.jalrolix.smas.ui.activity.StudentProfileListActivity;
import com.jalrolix.smasplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;

/** Pupil profiles and photos, the class-story feed, posting and editing a story. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StoriesJobsTest {

    /** A picture file as the gallery or the camera hands it over. */
    private static final String PICTURE = "src/main/res/drawable/ic_avatar_null_home.png";

    @Test
    public void pupilProfileAndPhotoUpload() throws Exception {
        signIn("giaovien", "matkhau1");
        tap("Hồ sơ học sinh");
        next();
        tap("6A1");
        StudentListActivity list = (StudentListActivity) next();
        assertTrue(shows("Đang học | Nữ | Dân tộc Kinh"));

        tap("2. Hoàng Thu Hà");
        IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        StudentProfileListActivity profiles = launch(StudentProfileListActivity.class, opened.intent);
        View page = page(profiles, 5002).getView();
        click(page.findViewById(R.id.imgGeneralExp));
        assertTrue(in(page, "HS05002") && in(page, "11/05/2014"));

        // a new photo from the gallery goes to the stand-in, which keeps it for her
        click(page.findViewById(R.id.btnTakePhoto));
        click(page(profiles, 5002).getChildFragmentManager().findFragmentByTag("paper_size").getView()
                .findViewById(R.id.btnSelectPicture));
        IntentForResult picker = shadowOf(profiles).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        File picture = new File(PICTURE).getAbsoluteFile();
        shadowOf(profiles).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
        settle();
        String file = server.data.find("pupil_photos", "pupil_id", 5002).get("file_id").getAsString();
        byte[] kept = Base64.getMimeDecoder().decode(server.data.find("image_files", "file_id", file).get("data").getAsString());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), kept);
    }

    @Test
    public void readLikeCommentHideAndHistory() throws Exception {
        StoryActivity feed = openFeed();
        // the second story's link points at a page of the stand-in, whose title the preview shows
        assertTrue(shows("Chào mừng các em lớp 6A1"));
        awaitShown("Vui Tết Trung thu cùng lớp 6A1");

        click(row(feed, "Chào mừng").findViewById(R.id.layoutLike));
        assertTrue(story(1).getAsJsonArray("likes").toString().contains("101"));

        click(row(feed, "Chào mừng").findViewById(R.id.layoutComment));
        IntentForResult opened = shadowOf(feed).getNextStartedActivityForResult();
        StoryDetailActivity detail = launch(StoryDetailActivity.class, opened.intent);
        assertTrue(shows("Cảm ơn cô, gia đình đã nắm được lịch sinh hoạt của lớp."));
        EditText comment = view(detail, R.id.edtComment);
        comment.setText("Cảm ơn các bậc phụ huynh!");
        sendComment(comment);
        assertEquals("Cảm ơn các bậc phụ huynh!", server.data.find("class_story_comments", "comment_id", 4).get("content").getAsString());
        // a parent's comment is hidden from its long-press menu
        View parentsComment = (View) find(view(detail, R.id.rcvComment), "Cảm ơn cô").getParent();
        assertTrue(parentsComment.getId() == R.id.layoutContent && parentsComment.getHeight() > 0);
        parentsComment.performLongClick();
        settle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvHide));
        assertFalse(server.data.find("class_story_comments", "comment_id", 1).get("visible").getAsBoolean());
        // the likers' list opens from the header's label
        View likers = find(view(detail, R.id.rcvComment), "Lượt thích");
        assertTrue(likers.getWidth() > 0);
        click(likers);
        assertEquals(StoryViewLikeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.onBackPressed();
        shadowOf(feed).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        settle();

        // hide the story through its menu; the feed marks it hidden and offers to show it again
        click(row(feed, "Chào mừng").findViewById(R.id.imgMenu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvStoryVisible));
        assertFalse(story(1).get("visible").getAsBoolean());
        assertTrue(in(row(feed, "Chào mừng"), "Hiện bài viết"));

        // the edited story's earlier version
        click(row(feed, "Một số hình ảnh").findViewById(R.id.imgMenu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvStoryHistory));
        assertTrue(next() instanceof HistoryClassStoryActivity);
        assertTrue(shows("Hình ảnh lễ khai giảng."));

        // the feed read again shows the like and the comment
        StoryActivity again = launch(StoryActivity.class, feed.getIntent());
        View first = row(again, "Chào mừng");
        assertEquals("2", ((TextView) first.findViewById(R.id.tvLiked)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.tvComment)).getText().toString());
    }

    @Test
    public void aLikeTheServerRefusesIsTakenBack() throws Exception {
        StoryActivity feed = openFeed();
        // the story is deleted meanwhile (by its poster on another device)
        server.data.list("class_stories").remove(story(1));
        click(row(feed, "Chào mừng").findViewById(R.id.layoutLike));
        // not liked: the liked count ("2") is hidden again
        assertFalse(row(feed, "Chào mừng").findViewById(R.id.tvLiked).isShown());
        assertEquals("Bài viết không tồn tại", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postAStoryWithColourPictureAndLinkThenEditIt() throws Exception {
        StoryActivity feed = openFeed();
        tap("Viết bài mới");
        IntentForResult opened = shadowOf(feed).getNextStartedActivityForResult();
        NewStoryActivity editor = launch(NewStoryActivity.class, opened.intent);

        click(editor, R.id.imgColor);
        RecyclerView colours = view(editor, R.id.rcvColor);
        click(colours.getChildAt(2).findViewById(R.id.img));

        // a picture chosen in the app's own picker, from the device's pictures
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        Files.copy(Paths.get(PICTURE), new File(dir, "tham-quan.png").toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(editor, R.id.imgImage);
        IntentForResult picking = shadowOf(editor).getNextStartedActivityForResult();
        StoryImagePickerActivity picker = launch(StoryImagePickerActivity.class, picking.intent);
        RecyclerView grid = view(picker, R.id.rcvImage);
        // the first cell takes a photo with the camera: the user lets the app use it, takes the shot, accepts it and its crop
        View camera = grid.getChildAt(0).findViewById(R.id.layoutCamera);
        assertTrue(camera.isShown() && camera.getHeight() > 0);
        click(camera);
        takePhoto(picker);
        // the shot comes first, chosen; the device's picture follows it
        click(grid.getChildAt(2).findViewById(R.id.imgToggle));
        click(picker, R.id.tvSelected);
        shadowOf(editor).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();

        String page = server.apiUrl().replace("/api/", "/") + "pages/trung-thu-6a1";
        ((EditText) view(editor, R.id.edtContent)).setText("Buổi tham quan bảo tàng: " + page);
        click(editor, R.id.tvSubmit);
        shadowOf(feed).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
        assertTrue(in(row(feed, "Buổi tham quan bảo tàng"), "Nguyễn Thị Thu Trang"));
        JsonObject posted = story(7);
        assertEquals(2, posted.getAsJsonArray("images").size());
        byte[] shot = Base64.getMimeDecoder().decode(server.data.find("image_files", "file_id", posted.getAsJsonArray("images").get(0).getAsString()).get("data").getAsString());
        assertTrue(shot[0] == (byte) 0xFF && shot[1] == (byte) 0xD8);
        assertEquals(page, posted.getAsJsonArray("links").get(0).getAsString());
        assertTrue(posted.get("color_style").getAsString().matches("#[0-9A-F]{6}"));

        // edit it: the feed shows the new text and the story keeps its earlier version
        click(row(feed, "Buổi tham quan bảo tàng").findViewById(R.id.imgMenu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvStoryEdit));
        opened = shadowOf(feed).getNextStartedActivityForResult();
        editor = launch(NewStoryActivity.class, opened.intent);
        ((EditText) view(editor, R.id.edtContent)).setText("Buổi tham quan Bảo tàng Lịch sử");
        click(editor, R.id.tvSubmit);
        shadowOf(feed).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
        assertTrue(shows("Buổi tham quan Bảo tàng Lịch sử"));
        assertEquals(1, story(7).getAsJsonArray("history").size());
        assertEquals(2, story(7).getAsJsonArray("images").size());
    }

    /** Signs the teacher in and opens class 6A1's stories from the home menu. */
    private static StoryActivity openFeed() throws Exception {
        signIn("giaovien", "matkhau1");
        tap("Câu chuyện lớp học");
        next();
        tap("6A1");
        return (StoryActivity) next();
    }

    private static JsonObject story(int id) {
        return server.data.find("class_stories", "class_story_id", id);
    }

    /** The profile page of the given pupil. */
    private static Fragment page(StudentProfileListActivity profiles, long pupilId) {
        for (Fragment f : profiles.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getLong("ARG_STUDENT_CODE") == pupilId) return f;
        }
        throw new AssertionError("no page for " + pupilId);
    }

    /** The feed's row whose story text starts with the given words. */
    private static View row(Activity feed, String start) {
        RecyclerView stories = view(feed, R.id.rcvStory);
        for (int i = 0; i < stories.getChildCount(); i++) {
            TextView content = stories.getChildAt(i).findViewById(R.id.tvContent);
            if (content != null && content.getText().toString().startsWith(start)) return stories.getChildAt(i);
        }
        throw new AssertionError("no story " + start + " in " + texts());
    }

    /** The send icon at the end of the comment field. */
    private static void sendComment(EditText field) throws InterruptedException {
        float x = field.getWidth() - 1, y = field.getHeight() / 2f;
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Settles until the words are shown (link previews load outside Rx). */
    private static void awaitShown(String words) throws InterruptedException {
        for (int i = 0; i < 100 && !shows(words); i++) {
            Thread.sleep(50); // link previews load on a thread of their own, outside Rx
            settle(Duration.ofMillis(250));
        }
        assertTrue("not shown: " + words + " in " + texts(), shows(words));
    }

    /** Taps the shown text that starts with the given words (its nearest clickable parent), topmost window first. */
    private static void tap(String start) throws InterruptedException {
        android.view.WindowManagerGlobal wm = android.view.WindowManagerGlobal.getInstance();
        String[] windows = wm.getViewRootNames();
        View v = null;
        for (int i = windows.length - 1; i >= 0 && v == null; i--) v = find(wm.getRootView(windows[i]), start);
        assertTrue("not shown: " + start + " in " + texts(), v != null);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    private static boolean in(View root, String words) {
        return find(root, words) != null;
    }

    private static View find(View v, String start) {
        if (v == null || !v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(start)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), start);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The class picker of the stories, opened offline, drops its loading placeholders once its message is closed. */
    @Test
    public void theStoryClassPickerDropsItsPlaceholdersWhenLoadingFails() throws Exception {
        Activity main = signIn("giaovien", "matkhau1");
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap("Câu chuyện lớp học");
        Activity picker = next();
        tap("Đóng");
        RecyclerView classes = view(picker, R.id.rcvClass);
        assertEquals(0, classes.getAdapter() == null ? 0 : classes.getAdapter().getItemCount());
    }
}
