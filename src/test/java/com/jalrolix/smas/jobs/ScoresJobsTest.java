/*
 * Robolectric end-to-end tests of a teacher's class list, attendance and its statistics, the score
 * book with key and voice input, score statistics and edit history, and the camera page used for
 * attendance photos. Each test signs in, moves through started activities with next(), and checks
 * the screen together with the server.data rows that the row helper finds. openBook and enter
 * share the steps for opening the score book and for typing and saving a score. cameraPage and
 * openCameras drive the camera page by hand through an ActivityController and count the cameras
 * left open in Robolectric's camera shadow. Some checks reach private fields by reflection: the
 * keyboard's speech recognizer, the camera fragment's background thread and the shadow's set of
 * created cameras.
 */
package com.jalrolix.smas.jobs;

import static com.jalrolix.smas.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ChooseClassForEvaluationAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrolix.smas.ui.activity.CapturePhotoActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.activity.ScoreEditHistoryActivity;
import com.jalrolix.smas.ui.activity.ScoreInputDetailActivity;
import com.jalrolix.smas.ui.activity.ScoreListActivityTabLayout;
import com.jalrolix.smas.ui.activity.ScoreStatisticsActivity;
import com.jalrolix.smas.ui.activity.StudentAttendanceActivity;
import com.jalrolix.smas.ui.activity.StudentAttendanceDetailActivity;
import com.jalrolix.smas.ui.activity.StudentAttendanceStatisticsActivity;
import com.jalrolix.smas.ui.activity.ViolateActivity;
import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/** Classes, attendance and the score book, from the teacher's home through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ScoresJobsTest {

    private static JsonObject row(String list, String... fieldValues) {
        // Returns the first object in the named server list that matches every name/value pair,
        // given in turn as name, value, name, value. Values are compared as strings, so a numeric
        // id such as 5001 matches "5001". A row without one of the fields fails the match, and
        // null comes back when no row matches.
        for (JsonElement e : server.data.list(list)) {
            JsonObject o = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                // &= keeps one mismatch for the remaining pairs; with no pairs given, the first
                // row of the list matches.
                match &= o.has(fieldValues[i]) && o.get(fieldValues[i]).getAsString().equals(fieldValues[i + 1]);
            }
            if (match) return o;
        }
        return null;
    }

    @Test
    public void classesAndTheClassMenu() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        // a home class card's menu opens the class's conduct as the quick menu does (one circular)
        tap("6A1");
        tap("Hạnh kiểm");
        Activity conduct = next();
        // The screen's texts form the failure message, so a missing line shows what was there
        // instead.
        assertTrue(texts().toString(), texts().toString().contains("2. Hoàng Thu Hà, Vi phạm: 4, Nghỉ: 1, Chưa xếp loại"));
        conduct.finish();
        // The tab is changed through the bottom navigation's selected item, which runs the same
        // handler as a tap on the tab.
        main.bottom_navigation.setSelectedItemId(R.id.tabClass);
        settle();
        assertTrue(shows("Khối 6 - 2 lớp"));
        assertTrue(shows("7A1"));
        // dragged down at its top, the list stays where it is
        View classes = view(main, R.id.rcvClass);
        // One gesture, with the same down time for every event: the finger goes down at x 200, y
        // 100, drags to y 500 and lifts, a downward pull from the top of the list.
        long down = SystemClock.uptimeMillis();
        for (int[] at : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) {
            classes.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), at[0], 200, at[1], 0));
        }
        settle();
        assertTrue(shows("Khối 6 - 2 lớp"));

        ((EditText) view(main, R.id.edtSearch)).setText("7A");
        settle();
        // text() gives null for text that is not on screen; searching 7A must hide 6A1 and keep
        // 7A1.
        assertTrue(text("6A1") == null && text("7A1") != null);
        ((EditText) view(main, R.id.edtSearch)).setText("");
        settle();

        tap("6A1");
        // the class's menu: the server's class actions, without messaging teachers
        assertTrue(shows("Vi phạm"));
        assertFalse(shows("Gửi tin giáo viên"));
        tap("Vi phạm");
        // The started intent is read from the application shadow, and its component must be
        // ViolateActivity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViolateActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void takeAttendanceWithMarkAllPhotoAndPupilDetail() throws Exception {
        signIn("giaovien", "matkhau1");
        tap("Điểm danh");
        Activity selection = next();
        // 6A1 comes preselected, so Done opens its attendance straight away.
        assertEquals("6A1", ((TextView) view(selection, R.id.tvClassName)).getText().toString());
        click(selection, R.id.btnDone);
        StudentAttendanceActivity attendance = (StudentAttendanceActivity) next();
        String title = ((TextView) view(attendance, R.id.title)).getText().toString();
        assertTrue(title, title.startsWith("6A1 | Buổi sáng | "));
        // The title ends with the date; the text after its last space becomes the day key the
        // server rows are matched on.
        String day = title.substring(title.lastIndexOf(' ') + 1);

        // Mark all sets every pupil present before one pupil is changed.
        click(attendance, R.id.llMarkAll);
        RecyclerView pupils = view(attendance, R.id.mRcvStudent);
        // a tap on one pupil moves her on from present to an unexcused absence
        click(pupils.getChildAt(3).findViewById(R.id.btnAttendance));
        assertEquals("1", ((TextView) view(attendance, R.id.tvNumOfUnExcusedAbsence)).getText().toString());

        // the class photo: the user lets the app use the camera, takes the shot, accepts it and its crop
        assertTrue(view(attendance, R.id.imgAttendanceImageClass).isEnabled());
        click(attendance, R.id.imgAttendanceImageClass);
        takePhoto(attendance);

        click(attendance, R.id.btnDone);
        // A two-second settle lets the save's delayed work finish before the rows are read.
        settle(Duration.ofSeconds(2));
        assertEquals("2", row("attendance", "pupil_id", "5001", "date", day).get("status").getAsString());
        assertEquals("3", row("attendance", "pupil_id", "5004", "date", day).get("status").getAsString());
        byte[] kept = Base64.getDecoder().decode(row("attendance_images", "date", day).get("image").getAsString());
        // The class photo is stored as Base64 and must decode to bytes that begin FF D8, the start
        // marker of a JPEG image.
        assertTrue(kept.length > 2 && kept[0] == (byte) 0xFF && kept[1] == (byte) 0xD8);
        // the reload reads the saved statuses back
        assertEquals("1", ((TextView) view(attendance, R.id.tvNumOfUnExcusedAbsence)).getText().toString());

        // a pupil's detail with the absences of the year
        click(((RecyclerView) view(attendance, R.id.mRcvStudent)).getChildAt(3));
        Activity detail = next();
        assertTrue(detail instanceof StudentAttendanceDetailActivity);
        // present 3 times, excused once, unexcused twice (one of them today's)
        assertTrue(shows("Đặng Ngọc Lan") && shows("Nghỉ không phép"));
        assertTrue(texts().toString(), shows("2 buổi") && shows("3 buổi"));
        // her page: the history opens under "Xem thêm", and "P" marks her excused
        ViewPager pager = view(detail, R.id.pager);
        View page = null;
        // The ViewPager keeps neighbouring pages as children; the one on screen is the child whose
        // left edge equals the pager's scroll position.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        tap(find(page, "Xem thêm"), "Xem thêm");
        RecyclerView history = page.findViewById(R.id.rcvHistory);
        assertTrue(history.isShown() && history.getHeight() > 0 && history.getChildCount() > 0);
        // Tapping P on her page must mark her as an excused absence.
        tap(find(page, "P"), "P");
        assertEquals("Nghỉ có phép", ((TextView) page.findViewById(R.id.tvAttendance)).getText().toString());

        // her photo, taken on the page's camera (allowed above) and saved, marks her present
        click(page.findViewById(R.id.imgAttendanceCamera));
        tap(find(page, "Chụp ảnh"), "Chụp ảnh");
        click(page.findViewById(R.id.imgSave));
        settle(Duration.ofSeconds(2));
        // The page's photo saves her with status 2, and the image is stored as a file whose id is
        // the last path segment of the image URL.
        JsonObject lan = row("attendance", "pupil_id", "5004", "date", day);
        assertEquals("2", lan.get("status").getAsString());
        String url = lan.get("image").getAsString();
        // The file data is read with the MIME decoder, which skips line breaks and any other
        // character outside the Base64 alphabet.
        byte[] photo = Base64.getMimeDecoder().decode(row("image_files", "file_id", url.substring(url.lastIndexOf('/') + 1)).get("data").getAsString());
        assertTrue(photo.length > 2 && photo[0] == (byte) 0xFF && photo[1] == (byte) 0xD8);
        assertTrue(page.findViewById(R.id.imgAttendanceImage).isShown() && !page.findViewById(R.id.tvAttendance).isShown());
    }

    @Test
    public void aPupilDetailThatFailsToLoadShowsItsHistoryAgain() throws Exception {
        signIn("giaovien", "matkhau1");
        tap("Điểm danh");
        click(next(), R.id.btnDone);
        StudentAttendanceActivity attendance = (StudentAttendanceActivity) next();
        click(((RecyclerView) view(attendance, R.id.mRcvStudent)).getChildAt(0));
        Activity detail = next();
        // the network drops; the page after the next one loads as the user moves on, and fails
        shadowOf(detail.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ViewPager pager = view(detail, R.id.pager);
        // Moving to page 1 makes the pager load page 2 next to it, and that load runs offline.
        pager.setCurrentItem(1, false);
        settle();
        assertTrue(shows("Không có kết nối mạng"));
        tap("Đóng");
        // Page 2 is the page whose load failed; once the error is closed it must show its history
        // row rather than a placeholder.
        pager.setCurrentItem(2, false);
        settle();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        // the loading placeholder goes with the error, and the history row is back
        View history = page.findViewById(R.id.viewHistory);
        assertTrue(history != null && history.isShown());
    }

    @Test
    public void attendanceStatisticsCountTheSavedStatuses() throws Exception {
        signIn("giaovien", "matkhau1");
        tap("Điểm danh");
        click(next(), R.id.btnDone);
        StudentAttendanceActivity attendance = (StudentAttendanceActivity) next();
        click(attendance, R.id.llMarkAll);
        // Everyone is marked present, then the first row gets one tap to an unexcused absence, so
        // the general row must read 5 present, 0 excused and 1 unexcused.
        click(((RecyclerView) view(attendance, R.id.mRcvStudent)).getChildAt(0).findViewById(R.id.btnAttendance));
        click(attendance, R.id.btnDone);
        settle(Duration.ofSeconds(2));

        click(attendance, R.id.actionMore);
        tap(attendance.getString(R.string.label_statistics));
        // Statistics is started for a result; the test launches it from the recorded intent.
        Intent stats = shadowOf(attendance).getNextStartedActivityForResult().intent;
        Activity statistics = launch(StudentAttendanceStatisticsActivity.class, stats);
        RecyclerView days = view(statistics, R.id.rcvAllDay);
        View general = days.getChildAt(0);
        assertEquals("5", ((TextView) general.findViewById(R.id.tvPresent)).getText().toString());
        assertEquals("0", ((TextView) general.findViewById(R.id.tvExcusedAbsence)).getText().toString());
        assertEquals("1", ((TextView) general.findViewById(R.id.tvUnexcusedAbsence)).getText().toString());
        assertTrue(shows("Sĩ số") && shows("Nghỉ không phép"));

        // the period filter, from the day to its week
        click(statistics, R.id.ctlTop);
        Activity filter = next();
        // The filter must open without the generic service error.
        assertFalse(shows(filter.getString(R.string.service_reponse_error_no_code)));
        ((Spinner) view(filter, R.id.spnAttendanceType)).setSelection(0);
        settle();
        // The time spinner's selected text is read after settle, so it reflects the type chosen at
        // index 0.
        String week = ((Spinner) view(filter, R.id.spnAttendanceTime)).getSelectedItem().toString();
        click(filter, R.id.btnDone);
        returnTo(statistics, filter);
        // Only the part from " - " on is checked: for a range written "A - B", the title must
        // contain " - B".
        assertTrue(shows(week.substring(week.indexOf(" - "))));
    }

    @Test
    public void enterScoresByKeysAndVoiceThenViewAndHearThem() throws Exception {
        // Column place 1 in the picker is TX2, as the title line confirms.
        ScoreListActivityTabLayout book = openBook(1);
        assertTrue(shows("Học kỳ I | Toán | TX2"));
        RecyclerView rows = view(book, R.id.rvListData);
        CustomNewScoreInputKeyboard keyboard = view(book, R.id.customScoreInput);

        // keys: 9, 5 is kept as 9.5 (two digits of a score out of range become a decimal)
        rows.getChildAt(4).findViewById(R.id.edInputScore).requestFocus();
        settle();
        click(keyboard.findViewById(R.id.num9));
        click(keyboard.findViewById(R.id.num5));
        // voice: the next pupil hears "tám"
        rows.getChildAt(5).findViewById(R.id.edInputScore).requestFocus();
        settle();
        // The keyboard's private speechRecognizer is reached by reflection so that its shadow can
        // deliver a recognition result as if the user had spoken.
        Field f = CustomNewScoreInputKeyboard.class.getDeclaredField("speechRecognizer");
        f.setAccessible(true);
        Bundle heard = new Bundle();
        // RESULTS_RECOGNITION carries the candidate phrases; the single candidate tám must land as
        // 8 in the focused row.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("tám")));
        shadowOf((SpeechRecognizer) f.get(keyboard)).triggerOnResults(heard);
        settle();
        assertEquals("9.5", ((EditText) rows.getChildAt(4).findViewById(R.id.edInputScore)).getText().toString());
        assertEquals("8", ((EditText) rows.getChildAt(5).findViewById(R.id.edInputScore)).getText().toString());

        // tvSave saves the whole column; rows 4 and 5 hold pupils 5005 and 5006.
        click(keyboard.findViewById(R.id.tvSave));
        settle(Duration.ofSeconds(2));
        assertEquals("9.5", row("scores", "pupil_id", "5005", "code", "TX2").get("value").getAsString());
        assertEquals("8", row("scores", "pupil_id", "5006", "code", "TX2").get("value").getAsString());

        // every column of every pupil, and one pupil's page of the pager
        ViewPager pager = view(book, R.id.viewpager);
        pager.setCurrentItem(1);
        settle();
        assertTrue(shows("TX") && shows("GK") && shows("CK"));
        tap(((RecyclerView) view(book, R.id.rcvDetailScoreList)).getChildAt(0).findViewById(R.id.studentName), "the first pupil");
        Activity pupil = next();
        settle();
        assertTrue(pupil instanceof ScoreInputDetailActivity);
        assertTrue(shows("Phạm Quốc Dũng") && shows("Đánh giá thường xuyên"));

        // the aggregate: TX 8, 7.5, GK 8, CK 8.5 weigh 1, 1, 2, 3
        pager.setCurrentItem(2);
        settle();
        // Worked: (8 + 7.5 + 2×8 + 3×8.5) / (1 + 1 + 2 + 3) = 57 / 7 ≈ 8.14, shown as 8.1.
        assertTrue(shows("8.1"));

        // reading the column aloud through the speech stand-in
        pager.setCurrentItem(0);
        settle();
        java.util.List<Object> clips = new ArrayList<>();
        // Each source handed to a media player is recorded and reported as 10000 ms long with no
        // preparation delay, so one read-aloud must produce exactly one clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            clips.add(source);
            return new ShadowMediaPlayer.MediaInfo(10000, 0);
        });
        click(book, R.id.actionMore);
        tap(book.getString(R.string.label_read_score));
        // The settle lasts 3 s, less than the 10 s clip, and the reading text must still be
        // visible afterwards.
        settle(Duration.ofSeconds(3));
        assertEquals(1, clips.size());
        assertEquals(View.VISIBLE, view(book, R.id.crtvReadingText).getVisibility());
    }

    /** Opens the score book from home (microphone allowed): class 6A1, semester I, Toán, the column at the given place. */
    private static ScoreListActivityTabLayout openBook(int column) throws Exception {
        signIn("giaovien", "matkhau1");
        // RECORD_AUDIO is granted before the book opens, so the keyboard's voice input can run
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap("Sổ điểm");
        Activity choose = next();
        ((CustomSpinner) view(choose, R.id.spnColumnScore)).setSelection(column);
        settle();
        click(choose, R.id.btnDone);
        ScoreListActivityTabLayout book = (ScoreListActivityTabLayout) next();
        settle(Duration.ofSeconds(2));
        return book;
    }

    /** Types a score into the row's field with the score keyboard and saves the column. */
    private static void enter(ScoreListActivityTabLayout book, int row, String... keys) throws Exception {
        ((RecyclerView) view(book, R.id.rvListData)).getChildAt(row).findViewById(R.id.edInputScore).requestFocus();
        settle();
        CustomNewScoreInputKeyboard keyboard = view(book, R.id.customScoreInput);
        // "." maps to the dot key and a digit to its number key through numKey; any other string
        // throws from parseInt or from the array index.
        for (String k : keys) click(keyboard.findViewById(k.equals(".") ? R.id.dot : numKey(k)));
        click(keyboard.findViewById(R.id.tvSave));
        settle(Duration.ofSeconds(2));
    }

    /**
     * The index equals the digit, so "7" gives R.id.num7; "-1" or "12" throws
     * ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
     */
    private static int numKey(String k) {
        int[] ids = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};
        return ids[Integer.parseInt(k)];
    }

    @Test
    public void eachSaveIsLoggedInTheEditHistory() throws Exception {
        ScoreListActivityTabLayout book = openBook(1);
        // Row 0 is pupil 5001, whose TX2 was 7.5; typing 9 creates the edit that the history must
        // log.
        enter(book, 0, "9");
        assertEquals("9", row("scores", "pupil_id", "5001", "code", "TX2").get("value").getAsString());

        click(book, R.id.actionMore);
        tap(book.getString(R.string.score_edit_history_label));
        // History is started for a result; the test launches it from the recorded intent.
        Activity history = launch(ScoreEditHistoryActivity.class, shadowOf(book).getNextStartedActivityForResult().intent);
        settle();
        assertTrue(texts().toString(), shows("sửa 7.5 thành 9"));
        // the pupil's changes, newest first
        click(((RecyclerView) view(history, R.id.rcvScoreEditHistory)).getChildAt(0));
        settle(Duration.ofSeconds(2));
        assertTrue(shows("giaovien: sửa 7.5 thành 9") && shows("giaovien: nhập 7.5"));
    }

    @Test
    public void scoreStatisticsCountTheSavedScores() throws Exception {
        ScoreListActivityTabLayout book = openBook(1);
        // Row 4 gets 9, which makes the six entries the comment below lists.
        enter(book, 4, "9");
        click(book, R.id.actionMore);
        tap(book.getString(R.string.label_statistics));
        launch(ScoreStatisticsActivity.class, shadowOf(book).getNextStartedActivityForResult().intent);
        // TX2 now holds 7.5, 5, 8.5, 6, 9 and one empty
        assertTrue(texts().toString(), shows("Giỏi 2 hs"));
        // The four bands add up to 2 + 1 + 2 + 1 = 6 pupils, one for each TX2 entry including the
        // empty one.
        assertTrue(shows("Khá 1 hs") && shows("TB 2 hs") && shows("Trống 1 hs"));
    }

    /** Opening attendance puts the loading indicator up while the semester dates load, and takes it down after. */
    @Test
    public void theLoadingIndicatorIsUpWhileAttendanceOpens() throws Exception {
        signIn("giaovien", "matkhau1");
        tap("Điểm danh");
        Activity selection = next();
        // The loading dialog's context wraps the selection activity, which ties the indicator to
        // that screen.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading != null && ((android.content.ContextWrapper) loading.getContext()).getBaseContext() == selection && loading.findViewById(R.id.lcivLoading) != null);
        // Once the dates have loaded, the dialog still exists but must no longer be showing.
        assertFalse(loading.isShowing());
    }

    /** The class picker of attendance, opened offline, shows the list again, not placeholders, once its message is closed. */
    @Test
    public void theAttendanceClassPickerDropsItsPlaceholdersWhenLoadingFails() throws Exception {
        signIn("giaovien", "matkhau1");
        tap("Điểm danh");
        Activity selection = next();
        ConnectivityManager network = selection.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(null);
        click(selection, R.id.rltClass);
        Activity picker = next();
        // Closing the no-network message must leave the real class adapter in place.
        tap("Đóng");
        RecyclerView classes = view(picker, R.id.rcvClass);
        // The adapter's string form is the failure message.
        assertTrue(String.valueOf(classes.getAdapter()), classes.getAdapter() instanceof ChooseClassForEvaluationAdapter);
    }

    /** The aggregate tab, searched for a later pupil, numbers the one row it shows from 1. */
    @Test
    public void theAggregateSearchNumbersTheRowsItShows() throws Exception {
        ScoreListActivityTabLayout book = openBook(1);
        ((ViewPager) view(book, R.id.viewpager)).setCurrentItem(2);
        settle();
        ((EditText) view(book, R.id.edit_search)).setText("Huy");
        settle();
        assertTrue(texts().toString(), shows("1. Vũ Đức Huy"));
    }

    /** The user leaves the camera page while its camera is still opening; the camera is let go. */
    @Test
    public void theCameraIsLetGoWhenItsPagePausesAsItOpens() throws Exception {
        ActivityController<CapturePhotoActivity> camera = cameraPage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission is granted first, so the page goes ahead and opens the camera as
        // the lifecycle runs create, start and resume by hand.
        camera.create().start().resume();
        // the camera's thread is held, so the camera is still opening as the page pauses
        Object page = camera.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // backgroundThread is the camera fragment's private HandlerThread; a task that waits on
        // the latch is posted to it, so later camera work queues behind it.
        HandlerThread thread = ReflectionHelpers.getField(page, "backgroundThread");
        CountDownLatch held = new CountDownLatch(1);
        new Handler(thread.getLooper()).post(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        camera.visible();
        settle();
        // The pause comes while the thread is blocked, and only after it is the latch released so
        // the queued camera work can run.
        camera.pause();
        held.countDown();
        // join waits at most 5000 ms for the thread to end before the cameras are counted.
        thread.join(5000);
        settle();
        assertEquals(0, openCameras());
    }

    /** Signs in and opens the camera page from a class's attendance photo, not yet created. */
    private static ActivityController<CapturePhotoActivity> cameraPage() throws Exception {
        signIn("giaovien", "matkhau1");
        tap("Điểm danh");
        click(next(), R.id.btnDone);
        click(next(), R.id.imgAttendanceImageClass);
        // buildActivity takes the intent the attendance screen started, so the page gets its
        // extras, but no lifecycle step runs until the caller asks for one.
        return Robolectric.buildActivity(CapturePhotoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** How many cameras the app has opened and not closed. */
    private static int openCameras() {
        int open = 0;
        // createdCameras is a private static set in ShadowCameraManager; each entry's shadow has a
        // private closed flag, and the entries not closed are counted.
        for (Object camera : (Set<?>) ReflectionHelpers.getStaticField(
                ShadowCameraManager.class, "createdCameras")) {
            if (!(Boolean) ReflectionHelpers.getField(Shadow.extract(camera), "closed")) open++;
        }
        return open;
    }

    /** The permission question pauses the camera page, whose answer comes before it resumes; the camera opens once. */
    @Test
    public void theCameraOpensOnceAfterThePermissionQuestion() throws Exception {
        // setup() runs create, start, post-create, resume and visible, and during that the page
        // asks for the camera permission.
        ActivityController<CapturePhotoActivity> camera = cameraPage().setup();
        settle();
        PermissionsRequest asked = shadowOf(camera.get()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The answer arrives between pause and resume, the order seen when the system's permission
        // dialog covers the page.
        camera.pause();
        camera.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        camera.resume();
        settle();
        // Exactly one camera may be open: the permission answer and the resume must not each open
        // one.
        assertEquals(1, openCameras());
    }
}
