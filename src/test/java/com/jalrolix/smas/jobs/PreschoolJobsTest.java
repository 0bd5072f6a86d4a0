/*
 * Drives the preschool teacher's screens under Robolectric and checks both what each screen shows
 * and the rows saved in server.data. Each test signs in, opens a home tile or a menu, and acts on
 * views as a user would. next() gives the screen a click started, and result() replays a finished
 * child's result on the screen that started it. Lists are read through their attached rows, so
 * positions count the rows laid out on screen. The looper is paused, so settle() follows steps
 * whose effects are posted.
 */
package com.jalrolix.smas.jobs;

import static com.jalrolix.smas.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;
import com.jalrolix.smas.ui.activity.ActiveEvaluateActivity;
import com.jalrolix.smas.ui.activity.EvolutionActivity;
import com.jalrolix.smas.ui.activity.GoodKidEvaluationV2Activity;
import com.jalrolix.smas.ui.activity.GoodKidSelectionFromHomeActivity;
import com.jalrolix.smas.ui.activity.GoodKidStatisticsActivity;
import com.jalrolix.smas.ui.activity.HealthCharlActivity;
import com.jalrolix.smas.ui.activity.HealthScaleStatisticsActivity;
import com.jalrolix.smas.ui.activity.KidChartActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.activity.NewHealthScalesActivity;
import com.jalrolix.smas.ui.activity.PieChartTabLayoutActivity;
import com.jalrolix.smasplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The preschool jobs, run from the home screen of the preschool teacher (school grade 5)
 * against the stand-in: what a screen saves is what the stand-in keeps and what the screens and
 * statistics read back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PreschoolJobsTest {

    /** The month chosen from home is evaluated (good kid) and saved; a new screen reads it back, and a tap takes it back. */
    @Test
    public void goodKidEvaluationByWeekIsSavedAndReadBack() throws Exception {
        // Each test starts from a fresh sign-in as the preschool teacher, and the checks expect
        // pupil 5019 to be the first row of the class list.
        MainActivity main = signIn("giaovienmn", "matkhau1");
        Activity select = tile(main, "Bé ngoan");
        assertTrue(select instanceof GoodKidSelectionFromHomeActivity);
        assertEquals("Lớp Chồi 1", text(select, R.id.tvClassName));
        GoodKidEvaluationV2Activity eval = wholeMonth(select);
        // The header splits on " | " into three parts: the second is used as the saved ticket's
        // month_id, and the third must be the whole-month label.
        String[] title = text(eval, R.id.title).split(" \\| ");
        assertEquals("Tháng", title[2]);
        // Choosing the whole month gives week number 6, the same value the saved ticket's week
        // field carries.
        assertEquals(6, eval.getWeekNumber());

        tapGoodKid(eval, 0);
        tap("Lưu");
        // find compares every field as text, so week is passed as "6" and the month id as the
        // header's string.
        JsonObject ticket = find("good_kid_tickets", "pupil_id", "5019", "month_id", title[1], "week", "6");
        assertNotNull(ticket);
        assertEquals(1, ticket.get("good").getAsInt());

        // A second screen opened the same way must load the saved ticket, showing 1 good kid and 1
        // of the 6 pupils evaluated.
        GoodKidEvaluationV2Activity again = wholeMonth(tile(main, "Bé ngoan"));
        assertEquals("1", text(again, R.id.tvNumGoodKid));
        assertEquals("1/6", text(again, R.id.tvNumEvaluated));
        // Tapping the same mark again turns it off on screen; nothing is saved afterwards, so the
        // stored ticket keeps its value.
        tapGoodKid(again, 0);
        assertEquals("0", text(again, R.id.tvNumGoodKid));
    }

    /** The selection screen's whole month (the week list's last entry, "Tháng"), opened. */
    private static GoodKidEvaluationV2Activity wholeMonth(Activity select) throws Exception {
        // The whole month is the spinner's last entry, so with five entries getCount() - 1 selects
        // position 4; settle() runs before Done is clicked.
        Spinner weeks = select.findViewById(R.id.spnWeek);
        weeks.setSelection(weeks.getCount() - 1);
        settle();
        click(select, R.id.btnDone);
        // The cast fails if Done started any screen other than the evaluation screen.
        return (GoodKidEvaluationV2Activity) next();
    }

    /** Taps the row's good-kid mark, as shown and sized in the list. */
    private static void tapGoodKid(Activity eval, int position) throws InterruptedException {
        // row() takes an attached child, so position 0 is the first row on screen.
        View good = row(eval, R.id.recycler, position).findViewById(R.id.llIsGoodKid);
        // The mark must be visible and laid out with a non-zero size, so the test fails when the
        // layout hides it rather than tapping something a user could not see.
        assertTrue(good.isShown() && good.getWidth() > 0 && good.getHeight() > 0);
        click(good);
    }

    /** The class's pie counts the saved good kids; the filter's whole school shows every class's bars. */
    @Test
    public void goodKidStatisticsForTheClassAndTheSchool() throws Exception {
        MainActivity main = signIn("giaovienmn", "matkhau1");
        // Done is clicked without touching the week spinner, so this evaluates the default week,
        // not the whole month.
        click(tile(main, "Bé ngoan"), R.id.btnDone);
        GoodKidEvaluationV2Activity eval = (GoodKidEvaluationV2Activity) next();
        tapGoodKid(eval, 0);
        tapGoodKid(eval, 1);
        tap("Lưu");
        click(eval, R.id.actionMore);
        // The More action shows a popup window, not an activity, so its statistics entry is looked
        // up in the latest popup's content view.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llThongKe));
        GoodKidStatisticsActivity stats = (GoodKidStatisticsActivity) next();
        // Two of the six pupils are good, and 2 / 6 gives 33.3%; the other 4 are counted together
        // under one label.
        assertEquals("Bé ngoan   2 trẻ", text(stats, R.id.pieChartGoodKidLabel));
        assertEquals("33.3%", text(stats, R.id.pieChartGoodKidPercent));
        assertEquals("Trống + chưa đạt   4 trẻ", text(stats, R.id.pieChartEmptyLabel));

        // The filter chain is two screens deep: the class list returns to the filter and the
        // filter returns to the statistics, each through result() in that order.
        click(stats, R.id.lowerHeader);
        Activity filter = next();
        click(filter, R.id.rltClass);
        Activity classes = next();
        clickRow(classes, R.id.rcvClass, "Toàn trường");
        result(filter, classes);
        click(filter, R.id.btnDone);
        result(stats, filter);
        // Choosing the whole school shows the all-school view, which counts 12 pupils across
        // classes and names the class groups.
        assertEquals(View.VISIBLE, stats.findViewById(R.id.nsvAllSchool).getVisibility());
        assertEquals("12 Trẻ", text(stats, R.id.tvStudentCount));
        List<String> shown = texts();
        assertTrue(shown.contains("Nhóm lớp Chồi"));
        assertTrue(shown.contains("Nhóm lớp Lá"));
    }

    /** A comment on a day's activity is saved and shown when that day and activity are opened again. */
    @Test
    public void dailyActivityEvaluationIsSavedForTheDay() throws Exception {
        MainActivity main = signIn("giaovienmn", "matkhau1");
        ActiveEvaluateActivity active = (ActiveEvaluateActivity) tile(main, "Đánh giá hoạt động");
        // with(MONDAY) stays in the current Monday-to-Sunday week, so day is this week's Monday
        // and day.with(SUNDAY) is six days later.
        LocalDate day = LocalDate.now().with(DayOfWeek.MONDAY);
        pickDate(active, day.with(DayOfWeek.SUNDAY));
        // The Sunday gives an empty activity spinner, and the empty result must not show the
        // service's no-code error message.
        assertEquals(0, ((Spinner) active.findViewById(R.id.spinnerActivity)).getCount());
        assertFalse(shows(active.getString(R.string.service_reponse_error_no_code)));
        pickDate(active, day);
        Spinner activities = active.findViewById(R.id.spinnerActivity);
        // Position 2 holds the 08:30-09:10 activity, and the plan saved below carries activity_id
        // 3 for it, so spinner positions and ids differ.
        assertEquals("[08:30-09:10] Hoạt động học", activities.getItemAtPosition(2));
        activities.setSelection(2);
        settle();
        ((EditText) row(active, R.id.recycler, 0).findViewById(R.id.item_kid_edit_comment)).setText("Hăng hái phát biểu");
        // imgExt saves the listed pupils' comments; the comment was set directly on the first
        // row's field.
        click(active, R.id.imgExt);
        assertNotNull(find("kid_activity_plans", "pupil_id", "5019", "activity_id", "3", "comment", "Hăng hái phát biểu"));

        // A new screen opened for the same day and activity must fill the first row's field from
        // the saved plan.
        ActiveEvaluateActivity again = (ActiveEvaluateActivity) tile(main, "Đánh giá hoạt động");
        pickDate(again, day);
        ((Spinner) again.findViewById(R.id.spinnerActivity)).setSelection(2);
        settle();
        assertEquals("Hăng hái phát biểu", ((EditText) row(again, R.id.recycler, 0).findViewById(R.id.item_kid_edit_comment)).getText().toString());
    }

    /** The marks of one development index are saved and read back; the others keep theirs. */
    @Test
    public void developmentEvaluationIsSavedAndReadBack() throws Exception {
        MainActivity main = signIn("giaovienmn", "matkhau1");
        EvolutionActivity evolution = (EvolutionActivity) tile(main, "Đánh giá phát triển");
        // The index spinner opens on CS1; position 1, chosen next, is saved as index_id 2.
        assertEquals("CS1 - Bật xa tối thiểu 50cm", ((Spinner) evolution.findViewById(R.id.spinner_option)).getSelectedItem());
        ((Spinner) evolution.findViewById(R.id.spinner_option)).setSelection(1);
        settle();
        // Row 0 is marked achieved and row 1 not achieved; they are stored as value 1 and value 2
        // for pupils 5019 and 5020.
        click(row(evolution, R.id.recycler, 0).findViewById(R.id.cb_achieve));
        click(row(evolution, R.id.recycler, 1).findViewById(R.id.cb_un_achieve));
        // Saving asks for confirmation in an AlertDialog, and the evaluations are checked only
        // after its positive button is clicked.
        click(evolution, R.id.imgExt);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, find("grow_evaluations", "pupil_id", "5019", "index_id", "2").get("value").getAsInt());
        assertEquals(2, find("grow_evaluations", "pupil_id", "5020", "index_id", "2").get("value").getAsInt());

        EvolutionActivity again = (EvolutionActivity) tile(main, "Đánh giá phát triển");
        ((Spinner) again.findViewById(R.id.spinner_option)).setSelection(1);
        settle();
        // checks() gives two digits per row, achieved then not achieved: "10" for row 0, "01" for
        // row 1 and "00" for rows 2 to 4, which kept no mark for this index.
        assertEquals("10 01 00 00 00", checks(again));
    }

    /** A height and a weight typed for a month are saved, assessed, and drawn on the growth chart page. */
    @Test
    public void heightAndWeightAreSavedAndShownOnTheGrowthChart() throws Exception {
        MainActivity main = signIn("giaovienmn", "matkhau1");
        click(tile(main, "Cân đo sức khỏe"), R.id.btnDone);
        NewHealthScalesActivity scales = (NewHealthScalesActivity) next();
        // 999 is rejected with a validation message; heights are compared in decimal text form, so
        // the row that must not exist is looked up as "999.0".
        type(scales, R.id.edHeight, "999");
        click(scales, R.id.tvSave);
        assertTrue(shows("không hợp lệ"));
        assertNull(find("physical_exams", "pupil_id", "5019", "height", "999.0"));

        // A valid height and weight are typed into the same first row and saved with the same Save
        // button.
        type(scales, R.id.edHeight, "111.5");
        type(scales, R.id.edWeight, "19");
        click(scales, R.id.tvSave);
        JsonObject exam = find("physical_exams", "pupil_id", "5019", "height", "111.5");
        assertNotNull(exam);
        // The tolerance is 0, so the typed "19" must be stored as exactly 19.0.
        assertEquals(19.0, exam.get("weight").getAsDouble(), 0);
        View first = row(scales, R.id.recycler, 0);
        assertEquals("111.5", ((EditText) first.findViewById(R.id.edHeight)).getText().toString());
        // Right after saving, the row shows the assessment: the height result and the overall
        // detail text.
        assertEquals("Bình thường", ((TextView) first.findViewById(R.id.tvHeightResult)).getText().toString());
        assertEquals("Phát triển bình thường", ((TextView) first.findViewById(R.id.tvResultDetail)).getText().toString());

        // The result icon opens the growth chart page in a WebView.
        click(first.findViewById(R.id.ivResult));
        HealthCharlActivity chart = (HealthCharlActivity) next();
        String url = shadowOf((WebView) chart.findViewById(R.id.webViewChart)).getLastLoadedUrl();
        // The URL must start with server.speechUrl() followed by the class (21) and pupil (5019)
        // query; the URL itself is the failure message.
        assertTrue(url, url.startsWith(server.speechUrl() + "app/GrowthChart/Index?classID=21&pupilID=5019"));
        // The page is fetched again over plain URL I/O, and the \A delimiter makes Scanner return
        // the whole stream as one token.
        String page = new Scanner(new URL(url).openStream(), StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        assertTrue(page.contains("<td>111.5</td>"));
        // The page prints the weight as 19, without the decimal of the stored 19.0.
        assertTrue(page.contains("<td>19</td>"));
    }

    /** The statistics of another month (chosen in the filter) count the month's assessments. */
    @Test
    public void healthStatisticsOfAChosenMonth() throws Exception {
        MainActivity main = signIn("giaovienmn", "matkhau1");
        click(tile(main, "Cân đo sức khỏe"), R.id.btnDone);
        NewHealthScalesActivity scales = (NewHealthScalesActivity) next();
        click(scales, R.id.actionMore);
        // As for good kids, the statistics entry sits in the popup opened by the More action.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llThongKe));
        HealthScaleStatisticsActivity stats = (HealthScaleStatisticsActivity) next();
        click(stats, R.id.lowerHeader);
        Activity filter = next();
        Spinner months = filter.findViewById(R.id.spnMonth);
        // Every month entry is compared by its label and the last match is selected; with no match
        // the filter keeps its current month.
        for (int i = 0; i < months.getCount(); i++) {
            if (months.getItemAtPosition(i).toString().equals("Tháng 11/2026")) months.setSelection(i);
        }
        settle();
        click(filter, R.id.btnDone);
        result(stats, filter);
        settle();
        // The header joins the class and the chosen month with " | ".
        assertEquals("Lớp Chồi 1 | Tháng 11/2026", text(stats, R.id.lowerTitle));
        List<String> shown = texts();
        // Each count is the entry right after its label in texts(): 5 pupils under "Bình thường"
        // and 1 under "Thấp còi độ 1".
        assertEquals("5 trẻ", shown.get(shown.indexOf("Bình thường") + 1));
        assertEquals("1 trẻ", shown.get(shown.indexOf("Thấp còi độ 1") + 1));
    }

    /** The class menu's statistics open the preschool categories and the development summary pie. */
    @Test
    public void preschoolSummaryChartOfDevelopment() throws Exception {
        MainActivity main = signIn("giaovienmn", "matkhau1");
        // The first class row's menu is not in the activity's own view tree, so clickText searches
        // every window for "Thống kê".
        click(row(main, R.id.rcvClass, 0));
        clickText("Thống kê");
        PieChartTabLayoutActivity categories = (PieChartTabLayoutActivity) next();
        // The preschool categories are shown without tabs.
        assertEquals(View.GONE, categories.findViewById(R.id.tabs).getVisibility());
        clickRow(categories, R.id.act_pie_chart_pre_school_rcv, "Sự phát triển");
        KidChartActivity chart = (KidChartActivity) next();
        List<String> slices = new ArrayList<>();
        // Each slice becomes "label value"; the floats print as 83.3 and 16.7, so they are rounded
        // to one decimal before charting, and together they make 100.
        for (PieEntry e : ((PieChart) chart.findViewById(R.id.act_kid_chart_pie_chart)).getData().getDataSet().getEntries()) {
            slices.add(e.getLabel() + " " + e.getValue());
        }
        assertEquals("[Đạt 83.3, Không đạt 16.7]", slices.toString());
    }

    // --- helpers

    /** Opens a home quick-menu tile and the screen it starts. */
    private static Activity tile(MainActivity main, String name) throws Exception {
        // The tile is matched by its full text among the quick menu's attached rows; a missing
        // tile fails with an AssertionError.
        clickRow(main, R.id.rcvFastMenu, name);
        return next();
    }

    private static String text(Activity a, int id) {
        // Button and EditText pass the cast too, being TextView subclasses; any other view type
        // throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(Activity a, int list, int position) {
        // getChildAt indexes attached children, so position counts from the first row on screen,
        // and past the last attached row the result is null.
        return ((RecyclerView) a.findViewById(list)).getChildAt(position);
    }

    /** Clicks the row of the list that shows the text. */
    private static void clickRow(Activity a, int list, String text) throws InterruptedException {
        // Only attached children are searched, so a row scrolled out of view is not found; the
        // first matching row is clicked.
        RecyclerView rows = a.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (holds(rows.getChildAt(i), text)) {
                click(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Clicks the list row (of any window) that shows the text. */
    private static void clickText(String text) throws InterruptedException {
        // Every window root, dialogs and popups included, is searched in the order
        // WindowManagerGlobal lists them, and the first matching row is clicked.
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View row = rowWith(wm.getRootView(name), text);
            if (row != null) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static View rowWith(View v, String text) {
        // The match is the RecyclerView's child, the whole row, not the TextView inside it, so the
        // row's own click handler fires.
        if (v.getParent() instanceof RecyclerView && holds(v, text)) return v;
        // The search is depth first, so a match inside a child is returned before later siblings
        // are looked at.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) v).getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }

    private static boolean holds(View v, String text) {
        // Only the whole text counts, not a substring; any TextView subclass can match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Hands the result the child finished with back to the screen that started it for a result. */
    private static void result(Activity caller, Activity child) throws InterruptedException {
        // The child's starting intent lets Robolectric match the result to the request the caller
        // made; the code and data are those the child set.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Picks the day in the date dialog the date field opens. */
    private static void pickDate(Activity a, LocalDate day) throws InterruptedException {
        click(a, R.id.edit_date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, so November (11) is passed as 10.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The positive button hands the picked date to the screen's date listener.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Types into the first pupil's field as the user does: focus, text, then focus leaves it. */
    private static void type(Activity a, int field, String value) throws InterruptedException {
        // Only row 0 is typed into, and focus is requested before the text is set.
        EditText edit = row(a, R.id.recycler, 0).findViewById(field);
        edit.requestFocus();
        edit.setText(value);
        settle();
    }

    /** The achieved / not achieved boxes of the first five pupils, "10" for achieved. */
    private static String checks(Activity a) {
        StringBuilder b = new StringBuilder();
        // Exactly five rows are read, so at least five must be attached; past the last, row()
        // gives null.
        for (int i = 0; i < 5; i++) {
            View r = row(a, R.id.recycler, i);
            b.append(i > 0 ? " " : "").append(((android.widget.CheckBox) r.findViewById(R.id.cb_achieve)).isChecked() ? 1 : 0)
                    .append(((android.widget.CheckBox) r.findViewById(R.id.cb_un_achieve)).isChecked() ? 1 : 0);
        }
        return b.toString();
    }

    /** The stand-in's row of the list whose fields have the values (as text), or null. */
    private static JsonObject find(String list, String... fieldValues) {
        // fieldValues holds name/value pairs: the first pair narrows the list through where, and
        // each later pair must match the row's field as text.
        for (JsonObject o : server.data.where(list, fieldValues[0], fieldValues[1])) {
            boolean all = true;
            for (int i = 2; i < fieldValues.length; i += 2) {
                // A missing field fails the match; after a mismatch the later pairs are still
                // checked, but the result stays false.
                all &= o.has(fieldValues[i]) && o.get(fieldValues[i]).getAsString().equals(fieldValues[i + 1]);
            }
            // The first fully matching row is returned, and null means no row matched.
            if (all) return o;
        }
        return null;
    }
}
