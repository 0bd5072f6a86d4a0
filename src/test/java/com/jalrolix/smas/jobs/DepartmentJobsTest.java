/*
 * Drives a department user's screens end to end under Robolectric, with a paused main looper and a
 * fixed phone-sized screen, and checks what is shown against the fixture data held in server.data.
 * Each test signs in and then either opens a kind of statistics through statistics() or moves to a
 * page of the search tab through page(). statistics() builds StatisticalActivity from the intent
 * MainActivity started and keeps its ActivityController so that close() can end it. Advanced
 * searches follow one pattern: the intent MainActivity started for result is launched by hand, the
 * form is filled, and its result is fed back with receiveResult.
 */
package com.jalrolix.smas.jobs;

import static com.jalrolix.smas.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.jalrolix.smas.model.SearchAdvancedStudentItem;
import com.jalrolix.smas.ui.activity.AdvancedSearchForTeacherAndStaffActivity;
import com.jalrolix.smas.ui.activity.InfoDepartmentStaffActivity;
import com.jalrolix.smas.ui.activity.LearningResultActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.activity.ProfileSchoolActivity;
import com.jalrolix.smas.ui.activity.ProfileStudentActivity;
import com.jalrolix.smas.ui.activity.SearchAdvancedActivity;
import com.jalrolix.smas.ui.activity.SearchAdvancedDepartmentActivity;
import com.jalrolix.smas.ui.activity.SearchAdvancedSchoolActivity;
import com.jalrolix.smas.ui.activity.StatisticalActivity;
import com.jalrolix.smas.ui.activity.TeacherAndStaffDetailActivity;
import com.jalrolix.smas.ui.fragment.BarChartDepartmentFragment;
import com.jalrolix.smas.ui.fragment.OverviewDepartmentFragment;
import com.jalrolix.smas.ui.fragment.SearchTabLayoutFragment;
import com.jalrolix.smas.ui.fragment.SearchForDepartmentStaffFragment;
import com.jalrolix.smas.ui.fragment.SearchForTeacherAndStaffFragment;
import com.jalrolix.smas.ui.fragment.SearchSchoolFragment;
import com.jalrolix.smas.ui.fragment.SearchStudentFragment;
import com.jalrolix.smas.ui.fragment.StatisticalFragment;
import com.jalrolix.smasplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A department user's statistics and its searches of schools, teachers, pupils and its own staff. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DepartmentJobsTest {

    /**
     * Narrows three kinds of statistics in turn and checks the bars, the overview text, and the
     * way back and forth between criteria and results.
     */
    @Test
    public void statisticsNarrowedByTheCriteria() throws Exception {
        MainActivity main = signIn("phongso", "matkhau2");
        // The statistics entries live on the tab selected by R.id.tabClass.
        main.bottom_navigation.setSelectedItemId(R.id.tabClass);
        settle();

        // schools of one level, counted by district
        ActivityController<StatisticalActivity> shown = statistics(main, R.id.tvSchoolStatistics);
        StatisticalActivity stat = shown.get();
        // Criterion 0 is the first spinner in the filter row; pick fails the test if the entry is
        // not offered.
        pick(criterion(stat, 0), "Trung học cơ sở");
        click(stat, R.id.btnNext);
        // Map.equals ignores order, so this checks that exactly one bar exists, with that label
        // and that value.
        assertEquals(Map.of("Quận Ba Đình", "1"), bars(stat));
        assertEquals("1", overview(stat, R.id.tvSchoolValue));
        // the next arrow goes back to the criteria, Back there shows the statistics again, and
        // Back on them closes them
        click(fragment(stat, StatisticalFragment.class).getView().findViewById(R.id.iv_next));
        stat.onBackPressed();
        settle();
        assertEquals(Map.of("Quận Ba Đình", "1"), bars(stat));
        stat.onBackPressed();
        // close still drives the controller through pause, stop and destroy after this finish.
        assertTrue(stat.isFinishing());
        close(shown);

        // the managers among the staff (work group), men and women apart
        shown = statistics(main, R.id.tvStatisticsStaff);
        stat = shown.get();
        // For the staff statistics, criterion 0 is the work group.
        pick(criterion(stat, 0), "Cán bộ quản lý");
        click(stat, R.id.btnNext);
        assertEquals(Map.of("Trường THCS Nguyễn Trãi", "1"), bars(stat));
        // The text holds the count and then the share in brackets: one man among one manager gives
        // 100.
        assertEquals("Nam: 1 (100)", overview(stat, R.id.tvNumMale));
        close(shown);

        // pupils of a level and an ethnic group; back on the criteria, the kept choices show
        // again and a wider one counts every pupil of the level
        stat = statistics(main, R.id.tvStatisticsStudents).get();
        pick(criterion(stat, 0), "Trung học cơ sở");
        // Criterion 3 is the ethnic group.
        pick(criterion(stat, 3), "Mường");
        click(stat, R.id.btnNext);
        assertEquals(Map.of("Trường THCS Nguyễn Trãi", "1"), bars(stat));
        // the criteria under the title open in full with the arrow beside them
        View chosen = fragment(stat, StatisticalFragment.class).getView();
        ViewGroup items = chosen.findViewById(R.id.ll_statistical_item);
        // Before expanding, there are more than two criteria and the third reaches below the
        // list's bottom edge, so it is cut off.
        assertTrue(items.getChildCount() > 2 && items.getChildAt(2).getBottom() > items.getHeight());
        click(chosen.findViewById(R.id.iv_info_more));
        // After the arrow is tapped, the last criterion ends within the list's height.
        assertTrue(items.isShown() && items.getChildAt(items.getChildCount() - 1).getBottom() <= items.getHeight());
        assertTrue(((android.widget.ImageView) chosen.findViewById(R.id.iv_next)).getDrawable() != null);
        click(chosen.findViewById(R.id.iv_next));
        // Going back to the criteria keeps both earlier choices.
        assertEquals("Trung học cơ sở", criterion(stat, 0).getSelectedItem().toString());
        assertEquals("Mường", criterion(stat, 3).getSelectedItem().toString());
        // Widening the ethnic group makes the count cover every active pupil of the level.
        pick(criterion(stat, 3), "Tất cả dân tộc");
        click(stat, R.id.btnNext);
        // The expected figures come from the fixture: the active pupils (status 1) of school 1,
        // and among them those with gender 0.
        List<JsonObject> pupils = pupilsOfSchool(1);
        long boys = pupils.stream().filter(p -> p.get("gender").getAsInt() == 0).count();
        assertEquals(Map.of("Trường THCS Nguyễn Trãi", String.valueOf(pupils.size())), bars(stat));
        // Only the prefix of the count is compared; for example, 7 pupils of whom 4 have gender 0
        // expect a bar of 7 and text starting with Nam: 4 and a space.
        assertTrue(overview(stat, R.id.tvNumMale).startsWith("Nam: " + boys + " "));
    }

    @Test
    public void searchSchoolsAndOpenAProfile() throws Exception {
        MainActivity main = signIn("phongso", "matkhau2");
        SearchSchoolFragment schools = page(main, 1);
        // A phrase that no school name contains shows the no-result text.
        search(schools, "không có trường này");
        assertTrue(text("Không tìm thấy kết quả") != null);
        search(schools, "");
        // Counts adapter items, not shown rows, against every school with supervising_dept_id 301.
        assertEquals(server.data.where("schools", "supervising_dept_id", 301).size(), list(schools).getAdapter().getItemCount());

        // the advanced search keeps the preschools only
        click(schools.getView().findViewById(R.id.btnSearchAdvanced));
        // Robolectric only records the start, so the test launches the recorded intent itself.
        IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        SearchAdvancedSchoolActivity advanced = launch(SearchAdvancedSchoolActivity.class, asked.intent);
        pick(view(advanced, R.id.spnTwo), "Mẫu giáo");
        click(advanced, R.id.btnSearch);
        // The form's result code and intent are delivered to MainActivity as if the form had
        // returned.
        shadowOf(main).receiveResult(asked.intent, shadowOf(advanced).getResultCode(), shadowOf(advanced).getResultIntent());
        settle();
        // Only the preschool remains after the level filter.
        assertEquals(List.of("Trường Mầm non Hoa Sen"), column(schools, R.id.tvSchoolName));

        // row returns null unless position 0 is laid out, so the list must be showing it.
        click(row(schools, 0).findViewById(R.id.ibMoveInfo));
        assertTrue(next() instanceof ProfileSchoolActivity);
        assertTrue(shows("Mẫu giáo - Tư thục") && shows("01BD0501"));

        // its teachers, on the teachers' tab
        click(row(schools, 0).findViewById(R.id.btnSeeTeacher));
        assertEquals(List.of("Phạm Thị Hạnh"), column(page(main, 2), R.id.tvStaffName));
    }

    /** The phone turned on the search tab; the app comes back, its school search at hand. */
    @Test
    public void theSchoolSearchOutlivesATurnOfThePhone() throws Exception {
        MainActivity main = signIn("phongso", "matkhau2");
        page(main, 1);
        // Android makes the screen anew, its fragments from their saved state
        main.recreate();
        settle();
        // recreate builds a new MainActivity, so the resumed one is taken from the lifecycle
        // registry; main still points at the old instance.
        MainActivity turned = (MainActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
        // page looks up the search host again, in the new activity.
        SearchSchoolFragment schools = page(turned, 1);
        assertTrue(schools.getView().findViewById(R.id.edtSearch).isShown());
    }

    @Test
    public void searchTeachersAndOpenAProfile() throws Exception {
        MainActivity main = signIn("phongso", "matkhau2");
        SearchForTeacherAndStaffFragment teachers = page(main, 2);
        // A lower-case part of a full name finds that person.
        search(teachers, "thu trang");
        assertEquals(List.of("Nguyễn Thị Thu Trang"), column(teachers, R.id.tvStaffName));

        click(teachers.getView().findViewById(R.id.btnSearchAdvanced));
        IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        AdvancedSearchForTeacherAndStaffActivity advanced = launch(AdvancedSearchForTeacherAndStaffActivity.class, asked.intent);
        ((EditText) view(advanced, R.id.edtSearch)).setText("");
        pick(view(advanced, R.id.spinnerContractType), "Hợp đồng lao động");
        click(advanced, R.id.okBtn);
        shadowOf(main).receiveResult(asked.intent, shadowOf(advanced).getResultCode(), shadowOf(advanced).getResultIntent());
        settle();
        // column returns shown rows in layout order, so the order is checked as well.
        assertEquals(List.of("Đinh Thị Ngọc", "Phạm Thị Hạnh"), column(teachers, R.id.tvStaffName));

        // Row 1 is Phạm Thị Hạnh, a teacher at the preschool.
        click(row(teachers, 1).findViewById(R.id.detailCBGV));
        assertTrue(next() instanceof TeacherAndStaffDetailActivity);
        assertTrue(shows("Trường Mầm non Hoa Sen") && shows("Thông tin công tác"));
    }

    @Test
    public void searchPupilsOpenAProfileAndTheLearningResults() throws Exception {
        MainActivity main = signIn("phongso", "matkhau2");
        SearchStudentFragment pupils = page(main, 3);
        // an empty search lists every pupil of the department
        search(pupils, "");
        int all = 0;
        // Adds up the active pupils of each school under department 301, by the same rule as
        // pupilsOfSchool.
        for (JsonObject school : server.data.where("schools", "supervising_dept_id", 301)) all += pupilsOfSchool(school.get("school_id").getAsInt()).size();
        assertEquals(all, list(pupils).getAdapter().getItemCount());

        click(pupils.getView().findViewById(R.id.btnSearchAdvanced));
        IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        SearchAdvancedActivity advanced = launch(SearchAdvancedActivity.class, asked.intent);
        pick(view(advanced, R.id.spnNation), "Tày");
        click(advanced, R.id.btnDone);
        shadowOf(main).receiveResult(asked.intent, shadowOf(advanced).getResultCode(), shadowOf(advanced).getResultIntent());
        settle();
        // The two Tày pupils, in the order shown.
        assertEquals(List.of("Vũ Đức Huy", "Cao Đức Bình"), column(pupils, R.id.txtNameStudent));

        click(row(pupils, 0).findViewById(R.id.btnViewDetail));
        ProfileStudentActivity profile = (ProfileStudentActivity) next();
        // The profile shows the pupil's code and ethnic group.
        assertTrue(shows("HS05003") && shows("Tày"));
        click(profile, R.id.btnViewResult);
        LearningResultActivity result = (LearningResultActivity) next();
        // semester I: Toán's marks by kind and its average (TX 1, GK 2, CK 3)
        assertTrue(shows("Toán: 9.1") && shows("9    8.5    ") && shows("9.5    "));
        // the year, swiped to
        ((ViewPager) view(result, R.id.viewPager)).setCurrentItem(2);
        settle();
        assertTrue(shows("Kết quả năm học") && shows("Trung bình HKI"));
        // a year without records clears the year's averages
        pick(view(result, R.id.spnScholastic), "Năm học 2025-2026");
        // Neither the year's averages nor the generic error text may remain on screen.
        assertFalse(shows("Trung bình HKI") || shows(result.getString(R.string.service_reponse_error_no_code)));
    }

    /** The parent's number in a pupil's profile goes to the dialer and to a text message. */
    @Test
    public void thePhoneInAPupilsProfileIsCalledAndTexted() throws Exception {
        MainActivity main = signIn("phongso", "matkhau2");
        SearchStudentFragment pupils = page(main, 3);
        search(pupils, "HS05003");
        click(row(pupils, 0).findViewById(R.id.btnViewDetail));
        next();
        // The family section opens from the chevron in the header that holds the Gia đình title.
        click(((View) text("Gia đình").getParent()).findViewById(R.id.profile_header_iv_chevron));
        // The number is read from the fixture so that the expected URIs match it.
        String phone = server.data.find("pupils", "pupil_id", 5003).get("parent_phone").getAsString();
        // Tapping the number offers calling and texting; each choice is reached with a fresh tap.
        tap(phone);
        click(text("Gọi điện"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Calling opens the dialer with a tel: URI instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
        tap(phone);
        click(text("Nhắn tin"));
        // Texting starts an activity on an sms: URI of the same number.
        assertEquals("sms:" + phone, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchDepartmentStaffAndOpenAProfile() throws Exception {
        MainActivity main = signIn("phongso", "matkhau2");
        SearchForDepartmentStaffFragment staff = page(main, 0);
        search(staff, "");
        // Every staff member of department 301, counted from the adapter.
        assertEquals(server.data.where("dept_staff", "dept_id", 301).size(), list(staff).getAdapter().getItemCount());

        // a second search after the first one: the specialists of the department
        click(staff.getView().findViewById(R.id.btnSearchAdvanced));
        IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        SearchAdvancedDepartmentActivity advanced = launch(SearchAdvancedDepartmentActivity.class, asked.intent);
        pick(view(advanced, R.id.spnTwo), "Chuyên viên");
        click(advanced, R.id.btnSearch);
        shadowOf(main).receiveResult(asked.intent, shadowOf(advanced).getResultCode(), shadowOf(advanced).getResultIntent());
        settle();
        // The specialists, in the order shown.
        assertEquals(List.of("Trịnh Thu Phương", "Ngô Văn Khải", "Phùng Thị Nga"), column(staff, R.id.tvStaffName));

        // Row 2 is the third specialist, whose birth date appears in the profile.
        click(row(staff, 2).findViewById(R.id.ivMoveInfo));
        assertTrue(next() instanceof InfoDepartmentStaffActivity);
        assertTrue(shows("07/07/1984") && shows("Thông tin công tác"));
    }

    // ---- statistics helpers

    /** Opens a kind of statistics from the statistics tab (kept to be closed as Android does). */
    private static ActivityController<StatisticalActivity> statistics(MainActivity main, int kind) throws Exception {
        // The click starts StatisticalActivity; the recorded intent is built into a controller,
        // and setup() brings it up to resumed.
        click(main, kind);
        ActivityController<StatisticalActivity> shown = Robolectric.buildActivity(StatisticalActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        settle();
        return shown;
    }

    private static void close(ActivityController<StatisticalActivity> shown) throws Exception {
        // Finishing and then pausing, stopping and destroying ends the statistics screen the way
        // Android would, before the next one opens.
        shown.get().finish();
        shown.pause().stop().destroy();
        settle();
    }

    private static Spinner criterion(StatisticalActivity stat, int i) {
        // Relies on the filter row's children being spinners in screen order; a child of another
        // type fails the cast.
        return (Spinner) ((ViewGroup) view(stat, R.id.lnFilter)).getChildAt(i);
    }

    /** The bar chart's bars: name to value. */
    private static Map<String, String> bars(StatisticalActivity stat) {
        // Keeps the bars in order; a repeated label would keep only its last value.
        Map<String, String> bars = new LinkedHashMap<>();
        ViewGroup list = fragment(stat, BarChartDepartmentFragment.class).getView().findViewById(R.id.llChartData);
        for (int i = 0; i < list.getChildCount(); i++) {
            View bar = list.getChildAt(i);
            bars.put(((TextView) bar.findViewById(R.id.tvBarLabel)).getText().toString(), ((TextView) bar.findViewById(R.id.tvBarValue)).getText().toString());
        }
        return bars;
    }

    private static String overview(StatisticalActivity stat, int id) {
        // Reads the text from the shown OverviewDepartmentFragment, which fragment() also finds
        // inside child pages.
        return ((TextView) fragment(stat, OverviewDepartmentFragment.class).getView().findViewById(id)).getText().toString();
    }

    /** The shown fragment of the class, also among the pages a fragment holds (the chart pages). */
    private static <F extends Fragment> F fragment(Activity a, Class<F> cls) {
        // A breadth-first walk: children are appended to the list, and the index loop reaches them
        // in turn.
        List<Fragment> all = new ArrayList<>(((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            // Only a fragment whose view is on screen matches, so a page of the same class that is
            // not shown is passed over.
            if (cls.isInstance(f) && f.getView() != null && f.getView().isShown()) return cls.cast(f);
            // Child managers are read from added fragments only.
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        }
        // Fails the test when no shown fragment of the class exists.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static List<JsonObject> pupilsOfSchool(int schoolId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cls : server.data.where("classes", "school_id", schoolId)) {
            for (JsonObject p : server.data.where("pupils", "class_id", cls.get("class_id").getAsInt())) {
                // Only pupils with status 1 are counted.
                if (p.get("status").getAsInt() == 1) list.add(p);
            }
        }
        return list;
    }

    // ---- search helpers

    /** The search tab's page i (department staff, schools, teachers, pupils). */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(MainActivity main, int i) throws Exception {
        // The search host is found by its tag; if it is absent, the search tab is selected first.
        Fragment host = main.getSupportFragmentManager().findFragmentByTag("SEARCH_TAG");
        if (!(host instanceof SearchTabLayoutFragment)) {
            // The search tab is the bottom item R.id.tabCalendar.
            main.bottom_navigation.setSelectedItemId(R.id.tabCalendar);
            settle();
            host = main.getSupportFragmentManager().findFragmentByTag("SEARCH_TAG");
        }
        ViewPager pager = host.getView().findViewById(R.id.viewpager);
        // The page is shown before it is returned, so its view can be used at once.
        pager.setCurrentItem(i);
        settle();
        // The cast to F is unchecked: the caller's type must match the page at i, or a
        // ClassCastException comes at the caller's assignment.
        return (F) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static void search(Fragment f, String words) throws Exception {
        EditText field = f.getView().findViewById(R.id.edtSearch);
        field.setText(words);
        // Triggers the search as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.rcvList);
    }

    private static View row(Fragment f, int i) {
        // Returns null for a position that is not laid out.
        return list(f).getLayoutManager().findViewByPosition(i);
    }

    /** The text of one view of every shown row. */
    private static List<String> column(Fragment f, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView list = list(f);
        // Only attached children are read, so rows scrolled out of view are missing.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** Selects the spinner's entry showing the text. */
    private static void pick(Spinner spinner, String text) throws Exception {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Entries are compared by their string form.
            if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                // Settled at once so that the selection's listeners run before the next step.
                settle();
                return;
            }
        }
        // An entry that is not offered fails the test, naming the text.
        throw new AssertionError(text + " is not offered");
    }

    /** The phone turned while pupils' statistics are shown: they stay shown, and the way back finds the choices kept. */
    @Test
    public void statisticsCriteriaOutliveATurnOfThePhone() throws Exception {
        MainActivity main = signIn("phongso", "matkhau2");
        main.bottom_navigation.setSelectedItemId(R.id.tabClass);
        settle();
        ActivityController<StatisticalActivity> shown = statistics(main, R.id.tvStatisticsStudents);
        StatisticalActivity stat = shown.get();
        pick(criterion(stat, 0), "Trung học cơ sở");
        pick(criterion(stat, 3), "Mường");
        click(stat, R.id.btnNext);
        // A copy of the current configuration in which only the orientation is turned.
        android.content.res.Configuration turned = new android.content.res.Configuration(stat.getResources().getConfiguration());
        turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        // Android makes the screen anew and shows its window
        shown.configurationChange(turned).visible();
        settle();
        // The controller now holds the new instance, so the old stat is no longer the shown
        // screen.
        stat = shown.get();
        assertEquals(Map.of("Trường THCS Nguyễn Trãi", "1"), bars(stat));
        // The arrow back to the criteria finds both choices restored.
        click(fragment(stat, StatisticalFragment.class).getView().findViewById(R.id.iv_next));
        assertEquals("Trung học cơ sở", criterion(stat, 0).getSelectedItem().toString());
        assertEquals("Mường", criterion(stat, 3).getSelectedItem().toString());
        close(shown);
    }

    /** A district office (role 5) searching pupils keeps its own district, the one its search screen shows. */
    @Test
    public void aDistrictOfficesPupilSearchKeepsItsDistrict() throws Exception {
        // Signs in as the district office, role 5.
        MainActivity main = signIn("phongquan", "matkhau2");
        SearchStudentFragment pupils = page(main, 3);
        click(pupils.getView().findViewById(R.id.btnSearchAdvanced));
        SearchAdvancedActivity advanced = launch(SearchAdvancedActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        // The district spinner starts on the office's own district.
        assertEquals("Quận Ba Đình", String.valueOf(((Spinner) view(advanced, R.id.spnDistrict)).getSelectedItem()));
        click(advanced, R.id.btnDone);
        // The form's result carries the criteria as a parcelled SearchAdvancedStudentItem under
        // SEARCH_ADVANCED_STUDENT.
        SearchAdvancedStudentItem asked = Parcels.unwrap(shadowOf(advanced).getResultIntent().getParcelableExtra("SEARCH_ADVANCED_STUDENT"));
        // Its district id is the id of the district shown.
        assertEquals("1", asked.getDistrictId());
    }
}
