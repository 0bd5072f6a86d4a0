/*
 * Robolectric checks of a teacher's home screen, run with the main looper paused so that queued
 * work runs only when AppRun or the test drives it. The first test signs in through AppRun and
 * compares each widget with a count it works out from AppRun.server.data, so the expected numbers
 * follow whatever rows that data holds instead of being fixed. The second saves the credentials
 * first and steps the looper by hand until the user's row gains a device_code. It then removes the
 * network before the activity is shown and checks that confirming the error dialog hides the
 * splash.
 */
package com.jalrolix.smas.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrolix.smas.AppRun;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smasplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.time.LocalDate;

import standin.Data;

/** A teacher's home shows the user, school and year, the quick menu, classes, new messages, today's timetable and lesson plan. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TeacherHomeTest {

    /**
     * Counts the rows a list shows; a list that has no adapter yet counts as 0 instead of throwing
     * a NullPointerException.
     */
    private static int count(MainActivity main, int recyclerId) {
        RecyclerView list = AppRun.view(main, recyclerId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void teacherHomeShowsTheStandInsData() throws Exception {
        MainActivity main = AppRun.signIn("giaovien", "matkhau1");
        Data d = AppRun.server.data;

        assertEquals("Nguyễn Thị Thu Trang", ((TextView) AppRun.view(main, R.id.tvUserName)).getText().toString());
        assertEquals("Năm học:2026-2027 | Cấp 2", ((TextView) AppRun.view(main, R.id.tvSchoolYear)).getText().toString());
        // The sign-in must have saved the school, teacher, grade and year ids; a missing key reads
        // as "" and fails the comparison.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
        assertEquals("1", prefs.getString("PREF_SCHOOLS_ID", ""));
        assertEquals("1001", prefs.getString("PREF_TEACHER_ID", ""));
        assertEquals("2", prefs.getString("PREF_SCHOOLS_GRADE", ""));
        assertEquals("2026", prefs.getString("PREF_SCHOOLS_YEAR_ID", ""));

        // quick menu: the level's menu rows of types 1 and 3
        int menus = 0;
        for (JsonElement e : d.list("menus")) {
            JsonObject m = e.getAsJsonObject();
            // applied_levels is matched as raw JSON text, and \\b2\\b needs a 2 standing alone:
            // [1,2,3] matches but [12] or [20] doesn't; rows of type 2 are left out.
            if (m.get("applied_levels").toString().matches(".*\\b2\\b.*") && m.get("type").getAsInt() != 2) menus++;
        }
        assertEquals(menus, count(main, R.id.rcvFastMenu));
        assertTrue(AppRun.shows("Điểm danh") && AppRun.shows("Sổ điểm"));

        // classes the teacher heads or teaches, and her unread messages
        int classes = 0;
        for (JsonObject k : d.where("classes", "school_id", "1")) {
            // A class counts once whether teacher 1001 heads it, teaches in it, or both: |= folds
            // every teaching row into one flag.
            boolean teaches = k.get("head_teacher_id").getAsInt() == 1001;
            for (JsonObject t : d.where("teaching", "class_id", k.get("class_id").getAsString())) teaches |= t.get("teacher_id").getAsInt() == 1001;
            if (teaches) classes++;
        }
        assertEquals(classes, count(main, R.id.rcvClass));
        assertTrue(AppRun.shows("6A1") && AppRun.shows("GVBM: Toán"));
        int unread = 0;
        // A message lacking is_read counts as unread, the same as is_read false.
        for (JsonObject m : d.where("messages", "user_id", "101")) if (!m.has("is_read") || !m.get("is_read").getAsBoolean()) unread++;
        assertEquals(unread, count(main, R.id.rcvMessages));
        assertTrue(AppRun.shows("Lê Văn Hải"));

        // today's timetable and lesson plan (the stand-in's date), hidden on a day without lessons
        int weekday = LocalDate.now().getDayOfWeek().getValue() + 1;
        JsonObject lesson = null, planned = null;
        // When several rows fall on today, the last one the loop meets is the one checked.
        for (JsonObject r : d.where("timetable", "teacher_id", "1001")) if (r.get("day_of_week").getAsInt() == weekday) lesson = r;
        for (JsonObject r : d.where("lesson_plans", "teacher_id", "1001")) if (r.has("day_of_week") && r.get("day_of_week").getAsInt() == weekday) planned = r;
        TextView timetable = AppRun.view(main, R.id.tvTKBTittle), plan = AppRun.view(main, R.id.tvBGTittle);
        assertEquals(lesson == null ? View.GONE : View.VISIBLE, timetable.getVisibility());
        assertEquals(planned == null ? View.GONE : View.VISIBLE, plan.getVisibility());
        if (lesson != null) {
            assertTrue(timetable.getText().toString().startsWith("Thời khóa biểu - "));
            assertTrue(AppRun.shows(d.find("classes", "class_id", lesson.get("class_id").getAsString()).get("name").getAsString()));
        }
        if (planned != null) {
            assertTrue(plan.getText().toString().startsWith("Báo giảng - "));
            assertTrue(AppRun.shows(planned.get("lesson_name").getAsString()));
        }
    }

    /** The network drops right after the sign-in, before the home loads: OK on the error uncovers the screen. */
    @Test
    public void okOnTheHomesLoadErrorHidesTheSplash() throws Exception {
        AppRun.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE).edit()
                .putString("PREF_LOGIN_USERNAME", "giaovien").putString("PREF_LOGIN_PW", "matkhau1").commit();
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        // the main looper's tasks run one at a time until the stand-in has signed the user in
        JsonObject user = AppRun.server.data.find("users", "username", "giaovien");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 5000 rounds: a queued task runs if there is one, and otherwise the thread sleeps
        // 2 ms so that background work can post more. If device_code never appears, that is about
        // 10 s of sleeping, after which the test goes on anyway.
        for (int i = 0; i < 5000 && !user.has("device_code"); i++) {
            if (looper.isIdle()) Thread.sleep(2);
            else looper.runOneTask();
        }
        MainActivity main = start.get();
        // The network is removed only after the sign-in has finished and before the activity is
        // made visible, so the home's load, not the sign-in, meets the missing connection.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start.visible();
        AppRun.settle();
        assertTrue(AppRun.shows("Không có kết nối mạng"));
        AppRun.tap("Đồng ý");
        AppRun.settle(Duration.ofSeconds(3));
        assertFalse(main.isSplashVisible());
    }
}
