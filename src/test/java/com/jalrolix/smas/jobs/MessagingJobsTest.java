/*
 * Drives the app's messaging, notification, announcement, avatar and directory screens through
 * Robolectric, then checks both what the screens show and the records in server.data. Each test
 * signs in first and walks from screen to screen, taking each newly started activity with next().
 * Where a system screen would answer (the gallery, the cropper, the recogniser, a file chooser or
 * a permission prompt), the test pops the started intent and feeds a result back with
 * shadowOf(...).receiveResult. Tests change server.data, DeviceFiles' folder and the FileProvider
 * cache. In paused looper mode, work posted to the main thread runs only when the test idles the
 * looper.
 */
package com.jalrolix.smas.jobs;

import static com.jalrolix.smas.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.jalrolix.smas.ui.activity.AnnouncementDetailActivity;
import com.jalrolix.smas.ui.activity.ChooseContactGroupTeacherActivity;
import com.jalrolix.smas.ui.activity.HistorySendMessageTeacherActivity;
import com.jalrolix.smas.ui.activity.HistorySendMessageTeacherDetailActivity;
import com.jalrolix.smas.ui.activity.ImageDetailActivity;
import com.jalrolix.smas.ui.activity.ImagePickerActivity;
import com.jalrolix.smas.ui.activity.MultiNotificationActivity;
import com.jalrolix.smas.ui.activity.NotificationActivity;
import com.jalrolix.smas.ui.activity.NotificationManagementNewsActivity;
import com.jalrolix.smas.ui.activity.MailMessageListActivity;
import com.jalrolix.smas.ui.activity.MailNotificationDetailActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smasplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

/** Notifications and messaging, through the app's own screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
public class MessagingJobsTest {

    /**
     * Looks up a record in the named list of server.data whose field holds the value. Tests use it
     * to check what a screen saved, or to edit a record before a screen reads it. A null result is
     * what manageSchoolAnnouncements expects after a deletion.
     */
    private static JsonObject row(String list, String field, Object value) {
        return server.data.find(list, field, value);
    }

    /** The view with the id in the row that shows the text. */
    private static View inRow(String t, int id) {
        // Finds the view that shows the text and fails with every shown text listed when none
        // does.
        View v = text(t);
        assertNotNull("not shown: " + t + " in " + texts(), v);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** Ticks the check box in the row that shows the text. */
    private static void check(String t) throws InterruptedException {
        // Starts from the view showing the text, so a missing text fails here with the shown texts
        // listed.
        View v = text(t);
        assertNotNull("not shown: " + t + " in " + texts(), v);
        View box = null;
        while (box == null) {
            // The climb starts at the parent and widens one level per pass, so the box found is
            // the one nearest the text. Within one level, the box that comes first in child order
            // is the one taken.
            v = (View) v.getParent();
            box = firstOf(v, android.widget.CompoundButton.class);
        }
        click(box);
    }

    /**
     * Pre-order depth-first search in child order: the view itself is tested before its children,
     * and null comes back when no view in the subtree is of the type. The avatar test also uses it
     * to find the crop screen's first Button.
     */
    private static View firstOf(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View b = firstOf(((ViewGroup) v).getChildAt(i), type);
            if (b != null) return b;
        }
        return null;
    }

    /** Robolectric's speech recogniser stand-in: an activity answers RECOGNIZE_SPEECH with the words. */
    private static void speak(Activity screen, String words) throws InterruptedException {
        // Pops the next started intent, so this must run right after the tap that starts
        // recognition and before any other start is taken.
        Intent asked = started();
        assertEquals(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // Arrays.asList of one string gives a one-element list. It is copied into an ArrayList
        // because putStringArrayListExtra accepts only that type.
        java.util.ArrayList<String> heard = new java.util.ArrayList<>(Arrays.asList(words));
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, heard));
        settle();
    }

    /** An app on the device that answers the intent (the dialer, the SMS app, the recogniser). */
    private static void install(Intent intent, String pkg) {
        // Registers a ResolveInfo with the shadow package manager so that a lookup for this intent
        // finds an activity, named pkg + ".Main", in the given package.
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Same registration as install, for ACTION_RECOGNIZE_SPEECH with a fixed package and activity
     * name. The tests that call speak call this first.
     */
    private static void installRecogniser() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.google.android.googlequicksearchbox";
        info.activityInfo.name = "VoiceSearchActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH), info);
    }

    /** The intent the app started last, taken off the list (the picker or a system screen). */
    private static Intent started() {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
        // one start. peekNextStartedActivity, used in the avatar test, leaves the intent for a
        // later next().
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Plays the editor page's part: answers the last editor.getData() with the typed content. */
    private static void editorAnswers(WebView editor, String html) throws InterruptedException {
        // The page itself is not run here. The assert requires that the last script evaluated on
        // the WebView was exactly editor.getData(), so some other evaluation in between fails the
        // test.
        assertEquals("editor.getData()", shadowOf(editor).getLastEvaluatedJavascript());
        // evaluateJavascript hands back a JSON-encoded value, so the html is wrapped in double
        // quotes. It is not escaped, so the html passed in must contain no double quote or
        // backslash.
        shadowOf(editor).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + html + "\"");
        settle();
    }

    /** The device's documents (the gallery and file pickers' source): files by name under content://device.files/. */
    public static class DeviceFiles extends ContentProvider {
        /**
         * Created once, when the class is first used, under that application's files directory.
         */
        static final File DIR = new File(RuntimeEnvironment.getApplication().getFilesDir(), "device");

        /**
         * Files.write replaces a file already there, so putting the same name twice keeps the
         * later bytes. The shadow resolver's supplier serves openInputStream on the uri straight
         * from the byte array. query and openFile go through this provider only after
         * setupContentProvider registers it for the device.files authority.
         */
        static Uri put(String name, byte[] bytes) throws Exception {
            DIR.mkdirs();
            Files.write(new File(DIR, name).toPath(), bytes);
            Uri uri = Uri.parse("content://device.files/" + name);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(bytes));
            return uri;
        }

        /**
         * Returning true marks the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            File f = new File(DIR, uri.getLastPathSegment());
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "_data"});
            c.addRow(new Object[]{f.getName(), f.length(), f.getAbsolutePath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "text/plain";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(DIR, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A 90 by 120 bitmap in one colour, encoded as PNG. PNG is lossless, so the quality of 100 has
     * no effect on the pixels.
     */
    private static byte[] photo() {
        Bitmap bmp = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole body into memory. The loop ends when read returns -1 at the end of the
        // stream; it cannot return 0 here because the buffer is never empty.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /** Clicks the row at the position of a shown list and settles. */
    private static void clickRow(View root, int listId, int position) throws InterruptedException {
        RecyclerView list = root.findViewById(listId);
        // Settles before the lookup so the adapter's rows are bound and laid out.
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
        // the position must be on screen.
        settle();
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void readNotifications() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        click(main, R.id.tabMailBox);
        assertTrue(shows("Lịch kiểm tra học kỳ I của trường"));
        clickRow(main.getWindow().getDecorView(), R.id.rcvNotificationIncome, 0);
        Activity detail = next();
        assertTrue(detail instanceof MailNotificationDetailActivity);
        assertTrue(shows("Họp hội đồng sư phạm tháng 12"));
        assertTrue(row("messages", "message_id", 1).get("is_read").getAsBoolean());
    }

    @Test
    public void readMessageThreads() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        click(main, R.id.tabMailBox);
        // Runs the main looper's pending tasks once, so work the mailbox tab posted is done before
        // the pager is fetched and moved to its second page.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPager pager = view(main, R.id.viewpager);
        pager.setCurrentItem(1);
        settle();
        assertTrue(shows("Lê Văn Hải"));
        clickRow(main.getWindow().getDecorView(), R.id.rcvMessageIncome, 0);
        Activity thread = next();
        assertTrue(thread instanceof MailMessageListActivity);
        assertTrue(shows("em đổi sang tiết 4"));
        // The read flag is checked in server.data after the thread opens, so opening it is what
        // sets the flag.
        assertTrue(row("messages", "message_id", 3).get("is_read").getAsBoolean());
    }

    @Test
    public void changeAndViewTheAvatar() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        // Registers DeviceFiles under the authority that put uses in its uris, so the picker's
        // query and openFile on the picture resolve.
        Robolectric.setupContentProvider(DeviceFiles.class, "device.files");
        Uri picture = DeviceFiles.put("anh-the.png", photo());

        // avatar -> "choose from the gallery": the picker asks the gallery, then crops
        click(main, R.id.rlClick);
        tap("Chọn ảnh");
        // Peeks rather than pops, so next() can still build the picker from this intent. The test
        // keeps it to answer the main screen with the picker's result later.
        Intent toPicker = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ImagePickerActivity picker = (ImagePickerActivity) next();
        // The picker's own start of the gallery, popped here so it can be answered with the
        // picture's uri.
        Intent gallery = started();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        settle();
        // The crop screen's intent is kept because the picker must receive its result through the
        // same intent that started it.
        Intent toCrop = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity crop = next();
        click(firstOf(crop.getWindow().getDecorView(), Button.class));
        // Hands the crop screen's result code and data back to the picker, as the system would
        // when the crop screen closes.
        shadowOf(picker).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        settle();
        assertTrue(picker.isFinishing());
        // The picker's result goes to the main screen through the intent the main screen used to
        // start the picker, and that answer starts the upload.
        shadowOf(main).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals("Upload ảnh thành công", ShadowToast.getTextOfLatestToast());

        // the server keeps the cropped picture and gives it back as the full image
        byte[] cropped = Files.readAllBytes(new File(shadowOf(picker).getResultIntent().getStringExtra("path")).toPath());
        String url = row("users", "user_id", 101).get("image_url").getAsString();
        assertTrue(Arrays.equals(cropped, fetch(url)));
        click(main, R.id.rlClick);
        tap("Xem ảnh");
        Activity detail = next();
        assertTrue(detail instanceof ImageDetailActivity);
    }

    @Test
    public void pushIntoTheInbox() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        // Firebase delivers a push as an ordered broadcast of its data and notification parts
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type", "1").putExtra("id", "2").putExtra("title", "Lớp 6A1: lịch ôn tập môn Toán")
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Bản tin mới").putExtra("gcm.n.body", "Lớp 6A1: lịch ôn tập môn Toán")
                .putExtra("google.delivered_priority", "high");
        // sendOrderedBroadcast with a receiver permission delivers only to receivers that hold it,
        // so the app is granted that permission first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.c2dm.permission.SEND");
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(push, "com.google.android.c2dm.permission.SEND");
        // Settles up to 50 times, stopping as soon as any notification is posted, so a push that
        // takes several main-thread rounds still arrives before the assert.
        for (int i = 0; i < 50 && shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty(); i++) settle();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // "android.title" is Notification.EXTRA_TITLE. It must equal the gcm.n.title part, not the
        // data "title" extra, so the posted title comes from the notification part.
        assertEquals("Bản tin mới", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));

        click(main, R.id.layoutNotification);
        MultiNotificationActivity inbox = (MultiNotificationActivity) next();
        assertTrue(shows("Lớp 6A1: lịch ôn tập môn Toán"));
        tap("Lớp 6A1: lịch ôn tập môn Toán");
        Activity detail = next();
        assertTrue(detail instanceof AnnouncementDetailActivity);
        assertEquals("Lớp 6A1: lịch ôn tập môn Toán", ((TextView) view(detail, R.id.tvConversationTitle)).getText().toString());
        assertEquals("Nguyễn Thị Thu Trang", ((TextView) view(detail, R.id.tvSender)).getText().toString());
    }

    @Test
    public void manageSchoolAnnouncements() throws Exception {
        signIn("giaovien", "matkhau1");
        Robolectric.setupContentProvider(DeviceFiles.class, "device.files");
        // Maps the txt extension to text/plain in the shadow MimeTypeMap, since the attachment is
        // picked as danh-sach.txt.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap("Quản lý thông báo");
        NotificationActivity list = (NotificationActivity) next();
        assertTrue(shows("Lớp 6A1: lịch ôn tập môn Toán"));

        // a new announcement for the parents of 6A1, with an attachment
        click(list, R.id.btnCreate);
        NotificationManagementNewsActivity editor = (NotificationManagementNewsActivity) next();
        // A width above zero shows the date field was laid out, not just inflated.
        assertTrue(view(editor, R.id.tvDateIssued).getWidth() > 0);
        click(editor, R.id.rlLimit);
        tap("PHHS theo lớp");
        check("6A1");
        tap("Chọn");
        // the limits come back with the choice made; a tap beside them closes them
        assertTrue(shows("PHHS 1 lớp"));
        ((TextView) view(editor, R.id.edTitle)).setText("Lớp 6A1: thu hồ sơ học bạ");
        WebView content = view(editor, R.id.edInput);
        // the user taps into the editor, writes, and the keyboard closes again (Robolectric's
        // WebView has no engine to take the focus a tap gives it on a device: the test gives it)
        java.lang.reflect.Method focus = View.class.getDeclaredMethod("handleFocusGainInternal", int.class, android.graphics.Rect.class);
        focus.setAccessible(true);
        focus.invoke(content, View.FOCUS_DOWN, null);
        // Runs the global-layout listeners as a keyboard closing would. The assert inside
        // editorAnswers requires that this round left editor.getData() as the last script
        // evaluated.
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        editorAnswers(content, "<p>Phụ huynh nộp hồ sơ trước 20/12.</p>");
        click(editor, R.id.lnNewAttachment);
        // The attachment tap starts a chooser. It is popped here and answered with the uri of a
        // text file that put has just written.
        Intent chooser = started();
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(DeviceFiles.put("danh-sach.txt", "Danh sách hồ sơ".getBytes("UTF-8"))));
        settle();
        click(editor, R.id.imgSave);
        // Saving asks the page for its content again, and the screen finishes only once that
        // answer arrives, which is why isFinishing is checked after it.
        editorAnswers(content, "<p>Phụ huynh nộp hồ sơ trước 20/12.</p>");
        assertTrue(editor.isFinishing());
        JsonObject saved = row("announcements", "title", "Lớp 6A1: thu hồ sơ học bạ");
        // One id, because exactly one class was ticked in the limits.
        assertEquals("[11]", saved.get("class_ids").toString());
        assertEquals("danh-sach.txt", saved.getAsJsonArray("files").get(0).getAsJsonObject().get("file_name").getAsString());

        // back on the list: it is there; removing the draft trip takes it off the list and the server
        new android.app.Instrumentation().callActivityOnResume(list);
        settle();
        assertTrue(shows("Lớp 6A1: thu hồ sơ học bạ"));
        View draft = text("Lớp 6A1: dã ngoại cuối năm (bản nháp)");
        while (draft.getId() != R.id.layoutContent) draft = (View) draft.getParent();
        click(((View) draft.getParent()).findViewById(R.id.layoutRemove));
        tap("XÓA");
        assertFalse(shows("Lớp 6A1: dã ngoại cuối năm (bản nháp)"));
        // The draft's record is gone from server.data, not just from the list.
        assertEquals(null, row("announcements", "announcement_id", 3));
    }

    /** A class picked before a search of the class list stays picked with those picked after it. */
    @Test
    public void classesPickedAroundASearchAreAllKept() throws Exception {
        signIn("giaovien", "matkhau1");
        tap("Quản lý thông báo");
        click(next(), R.id.btnCreate);
        NotificationManagementNewsActivity editor = (NotificationManagementNewsActivity) next();
        click(editor, R.id.rlLimit);
        tap("PHHS theo lớp");
        check("6A1");
        ((TextView) view(editor, R.id.textSearch)).setText("7A");
        settle();
        check("7A1");
        tap("Chọn");
        // "PHHS 2 lớp" counts 6A1, ticked before the search, and 7A1, ticked after it. On failure
        // the message lists every shown text.
        assertTrue(texts().toString(), shows("PHHS 2 lớp"));
    }

    @Test
    public void messageTeachersOfAContactGroupAndSeeTheHistory() throws Exception {
        signIn("giaovien", "matkhau1");
        installRecogniser();
        tap("Gửi tin giáo viên");
        ChooseContactGroupTeacherActivity groups = (ChooseContactGroupTeacherActivity) next();
        tap("Toàn trường");
        Activity compose = next();
        assertTrue(shows("Trần Văn Minh") && shows("Lê Văn Hải") && shows("Đinh Thị Ngọc"));

        // dictated, then sent by SMS and the app to the whole group
        click(compose, R.id.llVoiceRecord);
        speak(compose, "Chiều nay họp tổ chuyên môn lúc 15 giờ");
        assertEquals("Chiều nay họp tổ chuyên môn lúc 15 giờ", ((TextView) view(compose, R.id.edMessageContent)).getText().toString());
        click(compose, R.id.btnSendMsg);
        tap("Gửi");
        JsonObject principalInbox = null;
        // Goes through all messages and keeps the last one addressed to user 102 whose content
        // starts with the dictated words.
        for (com.google.gson.JsonElement e : server.data.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("user_id").getAsInt() == 102 && m.get("content").getAsString().startsWith("Chiều nay họp tổ")) principalInbox = m;
        }
        assertNotNull(principalInbox);
        assertEquals(1001, principalInbox.get("sender_id").getAsInt());

        // the history lists the send; its detail, who got it and how
        click(groups, R.id.actionMore);
        tap("Lịch sử gửi tin nhắn");
        HistorySendMessageTeacherActivity history = (HistorySendMessageTeacherActivity) next();
        tap("Nội dung: Chiều nay họp tổ chuyên môn lúc 15 giờ");
        HistorySendMessageTeacherDetailActivity detail = (HistorySendMessageTeacherDetailActivity) next();
        assertTrue(shows("Đinh Thị Ngọc") && shows("0912345680"));
    }

    @Test
    public void checkAllInASearchAndTheAccentBoxOnAReturn() throws Exception {
        signIn("giaovien", "matkhau1");
        tap("Gửi tin giáo viên");
        next();
        tap("Toàn trường");
        // Builds the compose screen from the intent the group list started, instead of taking it
        // with next(). The test then holds its controller and can run its pause, stop and destroy
        // by hand.
        org.robolectric.android.controller.ActivityController<?> compose = Robolectric.buildActivity(
                com.jalrolix.smas.ui.activity.SendMessageTeacherActivity.class, started()).setup();
        settle();

        // one of the two found teachers changes, the other is already so: both stay in the list
        check("Lê Văn Hải");
        ((TextView) view(compose.get(), R.id.search_view)).setText("Văn");
        settle();
        click(compose.get(), R.id.check_all);
        click(compose.get(), R.id.ivClearText);
        assertTrue(texts().toString(), shows("Trần Văn Minh") && shows("Lê Văn Hải") && shows("Đinh Thị Ngọc"));

        // the accent chosen here is still shown ticked when the group is opened again
        click(compose.get(), R.id.cbSendWithAccent);
        // Finishing and running pause, stop and destroy lets the screen do its leaving work before
        // the group is opened again with a fresh controller.
        compose.get().finish();
        compose.pause().stop().destroy();
        settle();
        tap("Toàn trường");
        compose = Robolectric.buildActivity(com.jalrolix.smas.ui.activity.SendMessageTeacherActivity.class, started()).setup();
        settle();
        android.widget.CheckBox accent = view(compose.get(), R.id.cbSendWithAccent);
        // The reopened screen shows the accent box ticked as it was left. Unticking it and leaving
        // again sets it back for later tests that share this process.
        assertTrue(accent.isChecked());
        click(accent);
        assertFalse(accent.isChecked());
        compose.get().finish();
        compose.pause().stop().destroy();
    }

    @Test
    public void sendANoticeToTheParentsOfAClass() throws Exception {
        signIn("giaovien", "matkhau1");
        installRecogniser();
        tap("Liên lạc");
        Activity selection = next();
        assertTrue(shows("6A1") && shows("Trao đổi"));
        click(selection, R.id.btnDone);
        Activity contact = next();
        assertTrue(shows("Phạm Quốc Dũng") && shows("Hoàng Thu Hà"));
        // A nonzero height means the voice button was laid out; a drawable on the send button
        // means its icon was set.
        assertTrue(view(contact, R.id.llVoiceRecord).getHeight() > 0 && ((ImageView) view(contact, R.id.btnSendMsg)).getDrawable() != null);

        // every parent of 6A1, a dictated message, by the app and SMS
        click(contact, R.id.check_all);
        click(contact, R.id.llVoiceRecord);
        speak(contact, "Kính mời phụ huynh họp lớp sáng chủ nhật");
        click(contact, R.id.btnSendMsg);
        tap("Gửi");
        assertTrue(shows("Hệ thống đã chuyển thông tin thành công đến:"));
        // The record of the send, found by its "parent" kind, holds what was dictated and whom it
        // went to.
        JsonObject sent = row("sent_messages", "kind", "parent");
        assertEquals("Kính mời phụ huynh họp lớp sáng chủ nhật", sent.get("content").getAsString());
        // Six receivers, since check_all ticked every parent of the class.
        assertEquals(6, sent.getAsJsonArray("receivers").size());
        // the 4 parents without the app got an SMS, which the class's count shows
        assertEquals(4, sent.get("sms_count").getAsInt());
        assertTrue(texts().toString(), shows("Đã gửi: 4 tin nhắn"));
    }

    /** An attendance notice over a month's end, from the 31st to the 1st, keeps both dates. */
    @Test
    public void anAttendanceNoticeFromTheThirtyFirstToTheFirst() throws Exception {
        signIn("giaovien", "matkhau1");
        tap("Liên lạc");
        Activity selection = next();
        ((Spinner) view(selection, R.id.spnMsgMode)).setSelection(1);
        settle();
        assertTrue(shows("Điểm danh") && view(selection, R.id.edit_to_date).isShown());
        // The year before the current one, so both dates lie in the past whatever day the test
        // runs.
        int year = LocalDate.now().getYear() - 1;
        pickDate(selection, R.id.edit_from_date, year, 1, 31);
        pickDate(selection, R.id.edit_to_date, year, 2, 1);
        // Day 31 of month 1 reads "31/01/" + year, and day 1 of month 2 reads "01/02/" + year: two
        // digits each for day and month.
        assertEquals("31/01/" + year, ((TextView) view(selection, R.id.edit_from_date)).getText().toString());
        assertEquals("01/02/" + year, ((TextView) view(selection, R.id.edit_to_date)).getText().toString());
    }

    /**
     * The month argument is 1-based and DatePicker.updateDate takes 0-based months, so month - 1
     * turns 1 into 0 for January and 2 into 1 for February. The positive button applies the date
     * to the field that was clicked.
     */
    private static void pickDate(Activity a, int field, int year, int month, int day) throws InterruptedException {
        click(a, field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void departmentMessagesAUnit() throws Exception {
        MainActivity main = signIn("phongso", "matkhau2");
        installRecogniser();
        click(main, R.id.tabMailBox);
        tap("Tin nhắn");
        ViewPager tabs = view(main, R.id.vpMessage);
        tabs.setCurrentItem(1);
        settle();
        // a unit's title spans its row: the adapter cuts a long name to the title's width
        View title = text("Trường THCS Nguyễn Trãi (4)"), row = (View) title.getParent();
        // The title's width must be the row's inner width: the row's width less its left and right
        // padding.
        assertEquals(row.getWidth() - row.getPaddingLeft() - row.getPaddingRight(), title.getWidth());
        tap("Trường THCS Nguyễn Trãi (4)");
        Activity conversation = next();
        // the earlier message to the school and the e-wallet's balance
        assertTrue(shows("Đề nghị các trường gửi báo cáo sĩ số học kỳ I trước ngày 15/12/2026."));
        // The balance shows with a dot between thousands: 500000 as "500.000".
        assertTrue(texts().toString(), shows("500.000"));

        click(conversation, R.id.llVoiceRecord);
        speak(conversation, "Nộp báo cáo chất lượng giữa kỳ trước thứ Sáu");
        // sent with its accents (unticked, the app strips them)
        click(conversation, R.id.cbSendWithAccent);
        click(conversation, R.id.llSendMsg);
        assertTrue(shows("Nộp báo cáo chất lượng giữa kỳ trước thứ Sáu"));
        // two of the four staff have no account: 2 SMS at 350 đ come off the e-wallet
        assertEquals(499300, row("ewallets", "user_id", 201).get("balance").getAsInt());
        assertTrue(shows("499.300"));
        boolean inTeachersMailbox = false;
        for (com.google.gson.JsonElement e : server.data.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            // ORs over every message, so a single match from sender 301 to user 101 with the new
            // words is enough.
            inTeachersMailbox |= m.get("user_id").getAsInt() == 101 && m.get("sender_id").getAsInt() == 301
                    && m.get("content").getAsString().startsWith("Nộp báo cáo chất lượng");
        }
        assertTrue(inTeachersMailbox);

        // a tap on a receiver's box counts it, as a tap on its row does
        click(conversation, R.id.ivSelectContact);
        Activity filter = next();
        TextView count = view(filter, R.id.filter_receiver_cb_count);
        String before = count.getText().toString();
        // Takes the first laid-out row of the receiver list and taps the view with its check box
        // title id, not the row itself.
        tap(((RecyclerView) view(filter, R.id.filter_receiver_recycler)).getChildAt(0).findViewById(R.id.item_filter_receiver_cb_title), "box");
        // Only a change is required, not a given count; the message shows the text before and
        // after.
        assertTrue(before + " " + count.getText(), !before.equals(count.getText().toString()));
    }

    @Test
    public void phoneDirectory() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        // Registers an SMS app for exactly the SENDTO intent the parent's tap is expected to
        // start, with the sms: scheme and the parent's number.
        install(new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:0900035007")), "com.android.mms");
        click(main, R.id.tabMore);
        click(main, R.id.lnContact);
        // teachers by group: a tap writes them a text
        assertTrue(shows("Tổ Ngữ văn"));
        click(inRow("Lê Văn Hải", R.id.imgMessage));
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The teacher's tap builds its uri with the smsto: scheme, while the parent's tap below
        // uses sms:.
        assertEquals("smsto:0912345679", sms.getData().toString());

        // the parents of the pupils of one's classes: a tap writes to the parent
        ViewPager tabs = view(main, R.id.viewpager);
        tabs.setCurrentItem(1);
        settle();
        click(inRow("Phạm Quốc Dũng", R.id.imgMessage));
        assertEquals("sms:0900035007", started().getData().toString());
    }

    /** A member is taken out of a chat group being edited; the rows below keep theirs. */
    @Test
    public void removeAMemberFromAChatGroup() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        // The room is built here with four members and passed to the group editor through its
        // start method, without any server call.
        com.jalrolix.smas.model.ChatModel.RoomInfoModel room = new com.jalrolix.smas.model.ChatModel.RoomInfoModel();
        room.setRoomName("Tổ Toán");
        room.setMembers(Arrays.asList("giaovien", "lan", "hai", "minh"));
        com.jalrolix.smas.ui.activity.EditContactGroupActivity.start(main, room, true);
        next();
        // The view of the row below is taken before the removal so its identity can be compared
        // afterwards.
        View hai = inRow("hai", R.id.imgCheck);
        click(inRow("lan", R.id.imgCheck));
        assertFalse(shows("lan"));
        // the rows below keep their own views and move up, not shown anew in another row
        assertTrue(hai == inRow("hai", R.id.imgCheck));
    }

    /** An announcement opened again hands its stored content to the editor as data, not as the page's own markup. */
    @Test
    public void anOpenedAnnouncementsContentGoesToTheEditorAsData() throws Exception {
        signIn("giaovien", "matkhau1");
        tap("Quản lý thông báo");
        next();
        tap("Lớp 6A1: lịch ôn tập môn Toán");
        NotificationManagementNewsActivity editor = (NotificationManagementNewsActivity) next();
        String stored = row("announcements", "announcement_id", 2).get("content").getAsString();
        // The HTML the editor screen last handed to loadDataWithBaseURL.
        String page = shadowOf((WebView) view(editor, R.id.edInput)).getLastLoadDataWithBaseURL().data;
        // The stored content must not appear verbatim in the page.
        assertFalse(page.contains(stored));
        // JSONTokener.nextValue reads one JSON value from the text after "editor.setData(" and
        // ignores what follows. The equality shows the content is passed as a JSON string literal
        // that decodes back to the stored text.
        String given = page.substring(page.indexOf("editor.setData(") + "editor.setData(".length());
        assertEquals(stored, new org.json.JSONTokener(given).nextValue());
    }

    /** A picked attachment is saved to the announcement's folder when the storage permission is granted. */
    @Test
    public void aPickedAttachmentIsSavedOnceStorageIsAllowed() throws Exception {
        // a new app process has read no FileProvider roots; this JVM keeps an earlier test's folders
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // FileProvider caches its path roots by authority in the static sCache. Clearing it makes
        // the next lookup read the roots again for this test's application folders.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        signIn("giaovien", "matkhau1");
        Robolectric.setupContentProvider(DeviceFiles.class, "device.files");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap("Quản lý thông báo");
        click(next(), R.id.btnCreate);
        NotificationManagementNewsActivity editor = (NotificationManagementNewsActivity) next();
        click(editor, R.id.lnNewAttachment);
        shadowOf(editor).receiveResult(started(), Activity.RESULT_OK,
                new Intent().setData(DeviceFiles.put("danh-sach.txt", "Danh sách hồ sơ".getBytes("UTF-8"))));
        settle();
        // Calls the editor's permission callback directly with WRITE_EXTERNAL_STORAGE granted, in
        // place of a system prompt. The save is expected to follow from this call.
        editor.onRequestPermissionsResult(1135, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        settle();
        // The attachment is expected under the external files folder, at "101/-1/" followed by its
        // own name.
        File saved = new File(editor.getExternalFilesDir(""), "101/-1/danh-sach.txt");
        assertEquals("Danh sách hồ sơ", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    /** A next page that failed to load offline loads on a later scroll once the network is back. */
    @Test
    public void aNextPageLoadsOnAScrollAfterAFailedOne() throws Exception {
        signIn("giaovien", "matkhau1");
        JsonObject first = row("announcements", "announcement_id", 1);
        // Adds ten copies of announcement 1 with ids 4 to 13 and their own titles. With ids 1 to 3
        // the list holds 13, so the first page of 10 leaves 3 for the next.
        for (int id = 4; id <= 13; id++) {
            JsonObject more = first.deepCopy();
            more.addProperty("announcement_id", id);
            more.addProperty("title", "Thông báo số " + id);
            server.data.list("announcements").add(more);
        }
        tap("Quản lý thông báo");
        NotificationActivity list = (NotificationActivity) next();
        RecyclerView rows = view(list, R.id.rcvNotification);
        assertEquals(10, rows.getAdapter().getItemCount());
        // Position 9 is the last row of the first page.
        scrollOfflineThenOnline(list, rows, 9);
        assertEquals(13, rows.getAdapter().getItemCount());
    }

    /** The user taps an attachment's download and goes back as it ends; the app goes on and keeps the file. */
    @Test
    public void goingBackAsAnAttachmentsDownloadEnds() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.tabMailBox);
        tap("Lịch kiểm tra học kỳ I của trường");
        org.robolectric.android.controller.ActivityController<MailNotificationDetailActivity> detail =
                Robolectric.buildActivity(MailNotificationDetailActivity.class, started()).setup();
        settle();
        // the tap starts the download; it ends on its own thread while the main thread waits
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long ended = pool.getCompletedTaskCount();
        View file = text("lich-kiem-tra-hk1.txt");
        while (!file.isClickable()) file = (View) file.getParent();
        file.performClick();
        // Polls every 10 ms, up to 3000 times (about 30 seconds), until one more task has
        // completed.
        for (int i = 0; i < 3000 && pool.getCompletedTaskCount() == ended; i++) Thread.sleep(10);
        // Back is pressed and the screen destroyed after the download task ended but before its
        // posted work ran. settle then lets that work run with the screen gone.
        detail.get().onBackPressed();
        detail.pause().stop().destroy();
        settle();
        assertTrue(new File(main.getExternalFilesDir(""), "101/101/lich-kiem-tra-hk1.txt").exists());
    }

    /** The phone is turned while the avatar's picture sheet is open; the sheet closes. */
    @Test
    public void thePhoneTurnsWithTheAvatarSheetOpen() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        click(main, R.id.rlClick);
        assertTrue(shows("Xem ảnh"));
        // recreate destroys the screen and builds a new one, as turning the phone does, while the
        // picture sheet is open.
        main.recreate();
        settle();
        assertTrue(main.isDestroyed());
        // The new instance is taken from the activity lifecycle monitor's resumed stage, since
        // recreate hands no reference back.
        MainActivity turned = (MainActivity) androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).iterator().next();
        assertEquals(null, turned.getSupportFragmentManager().findFragmentByTag("paper_size"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** An attachment's download breaks off as the connection drops; no partial file is kept as the attachment. */
    @Test
    public void anAttachmentWhoseDownloadBreaksOffIsNotKept() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the file's host sends the start of the file, then the connection drops
        ServerSocket host = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (true) {
                try (Socket s = host.accept()) {
                    // Reads the request once, without parsing it, before answering.
                    s.getInputStream().read(new byte[8192]);
                    // The headers announce 100000 bytes but only a few are sent, so the body is
                    // cut off.
                    s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n" + "Lịch kiểm tra").getBytes("UTF-8"));
                    s.getOutputStream().flush();
                    // SO_LINGER with a zero timeout makes the close at the end of the try block
                    // reset the connection instead of ending it normally.
                    s.setSoLinger(true, 0);
                } catch (IOException e) {
                    // The loop ends when accept fails, which happens once host is closed at the
                    // end of the test.
                    return;
                }
            }
        }).start();
        // Points the first file of message 101 at this local server before the mailbox loads it.
        row("messages", "message_id", 101).getAsJsonArray("files").get(0).getAsJsonObject()
                .addProperty("file_id", "http://127.0.0.1:" + host.getLocalPort() + "/lich-kiem-tra-hk1.txt");
        click(main, R.id.tabMailBox);
        tap("Lịch kiểm tra học kỳ I của trường");
        Robolectric.buildActivity(MailNotificationDetailActivity.class, started()).setup();
        settle();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long ended = pool.getCompletedTaskCount();
        tap("lich-kiem-tra-hk1.txt");
        // Polls every 10 ms, up to 3000 times, until the download task has completed, then settles
        // so its posted work runs.
        for (int i = 0; i < 3000 && pool.getCompletedTaskCount() == ended; i++) Thread.sleep(10);
        settle();
        host.close();
        assertFalse(new File(main.getExternalFilesDir(""), "101/101/lich-kiem-tra-hk1.txt").exists());
    }

    /** A scroll through a searched list of senders asks for a page past the last; the search and its rows stay. */
    @Test
    public void aSearchedSenderListStaysWhenNoMoreSendersCome() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        // Adds 26 senders; with those already there the list holds 30, loaded 10 at a time.
        RecyclerView rows = senders(main, 26);
        // Two passes: scrolling to row 5 then row 15, each with a fling, loads the second and
        // third pages, 10 to 20 to 30.
        for (int loaded = 10; loaded < 30; loaded += 10) {
            scrollToEnd(rows, loaded - 5);
        }
        assertEquals(30, rows.getAdapter().getItemCount());
        EditText search = ((View) rows.getParent()).findViewById(R.id.edtSearch);
        search.setText("Giáo viên");
        settle();
        // With the search applied, the fling reaches the end of the filtered rows, and the list
        // asks for a page past the last one.
        rows.fling(0, 5000);
        settle();
        assertTrue(search.isShown() && rows.isShown());
        // Only the 26 added senders match "Giáo viên", and they stay after the page past the last
        // brings nothing.
        assertEquals(26, rows.getAdapter().getItemCount());
    }

    /** A next page of senders that failed to load offline loads on a later scroll once the network is back. */
    @Test
    public void aNextPageOfSendersLoadsOnAScrollAfterAFailedOne() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        // Adds 7 senders. The first page shows 10, and one more, 11, arrives only with the next
        // page.
        RecyclerView rows = senders(main, 7);
        assertEquals(10, rows.getAdapter().getItemCount());
        scrollOfflineThenOnline(main, rows, 5);
        assertEquals(11, rows.getAdapter().getItemCount());
    }

    /** Adds the given number of senders, each with one message, and opens the list of senders. */
    private static RecyclerView senders(MainActivity main, int count) throws Exception {
        // Each added sender is a copy of message 102 with its own ids and name: for i = 1, message
        // 201, sender 2001, "Giáo viên 1".
        JsonObject first = row("messages", "message_id", 102);
        for (int i = 1; i <= count; i++) {
            JsonObject more = first.deepCopy();
            more.addProperty("message_id", 200 + i);
            more.addProperty("sender_id", 2000 + i);
            more.addProperty("sender_name", "Giáo viên " + i);
            server.data.list("messages").add(more);
        }
        click(main, R.id.tabMailBox);
        ViewPager pager = view(main, R.id.viewpager);
        pager.setCurrentItem(1);
        settle();
        // The incoming messages list on the mailbox's second page, after the page change has
        // settled.
        return view(main, R.id.rcvMessageIncome);
    }

    /** Scrolls to the end of the rows offline, closes the error, and scrolls there again online. */
    private static void scrollOfflineThenOnline(Activity screen, RecyclerView rows, int position) throws Exception {
        // Keeps the active network info so the same connection can be restored after the offline
        // pass.
        ConnectivityManager network = screen.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network info, the scroll's page request fails and an error appears, which
        // the "Đóng" tap closes.
        shadowOf(network).setActiveNetworkInfo(null);
        scrollToEnd(rows, position);
        tap("Đóng");
        shadowOf(network).setActiveNetworkInfo(online);
        // The second scroll to the same position must start a new load, so the failed one cannot
        // have left the list stuck.
        scrollToEnd(rows, position);
    }

    private static void scrollToEnd(RecyclerView rows, int position) throws Exception {
        // Scrolls the position into view and lets the layout settle first; the downward fling then
        // moves the list under its own motion, as a swipe does.
        rows.scrollToPosition(position);
        settle();
        rows.fling(0, 5000);
        settle();
    }
}
