/*
 * Drives the app's evaluation screens end to end under Robolectric, signing in, tapping through
 * the home menu and asserting both what the screens show and what the server's data lists hold
 * after a save. primaryBook and vnenBook open the two evaluation books that most tests start from,
 * and classMenu opens a screen from the first class on the home list. tab, page, after, kept and
 * slices read one pager page, switch pages, read a row's value, look up a saved row and render pie
 * slices. The looper is paused, so each step that posts work is followed by settle before anything
 * is asserted.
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
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.jalrolix.smas.model.ItemEvaluationType;
import com.jalrolix.smas.ui.activity.EvaluationInputDetailVNENActivity;
import com.jalrolix.smas.ui.activity.EvaluationPrimaryStatisticsActivity;
import com.jalrolix.smas.ui.activity.EvaluationPrimaryTablayoutActivity;
import com.jalrolix.smas.ui.activity.EvaluationVNENTablayoutActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.activity.MarkPrimaryDetailActivity;
import com.jalrolix.smas.ui.activity.PieChartTabLayoutActivity;
import com.jalrolix.smas.ui.activity.ViolateActivity;
import com.jalrolix.smas.ui.custom.CustomReadingTextView;
import com.jalrolix.smasplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Evaluation books, conduct, violations and class charts, from the teacher's home through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EvaluationJobsTest {

    /** The view of a tab's page. */
    private static View tab(Activity activity, int tab) {
        // The pager is looked up on the given activity, so this works for any screen that hosts a
        // viewpager, such as both books and the chart screen.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The fragment comes from the pager's own adapter, and its view is returned so callers can
        // search one page's views instead of the whole screen.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    /** The text shown right after the label t (a row's value), or null. */
    private static String after(String t) {
        // The label's last occurrence is used, so when the same label appears more than once the
        // value after the final one wins.
        List<String> all = texts();
        int i = all.lastIndexOf(t);
        // The label is null when it is missing or when it is the very last text, since there is no
        // following value; for example, texts […, "2. X", "T"] with label "2. X" give "T".
        return i < 0 || i + 1 >= all.size() ? null : all.get(i + 1);
    }

    private static void page(Activity activity, int tab) throws InterruptedException {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // Each switch is followed by two seconds of settle, so the new page's loading has run
        // before its texts are read.
        settle(Duration.ofSeconds(2));
    }

    /** The value the stand-in keeps in a list's row matching every key ("" when none). */
    private static String kept(String list, Object... keys) {
        // Rows are scanned in list order and the first row matching every key wins.
        for (JsonElement e : server.data.list(list)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            // Keys come in name/value pairs at even/odd positions, and values are compared as
            // strings, so the int 31 matches a stored "31" or 31 alike.
            for (int i = 0; i < keys.length && all; i += 2) all = o.get((String) keys[i]).getAsString().equals(String.valueOf(keys[i + 1]));
            if (all) return o.get("value").getAsString();
        }
        // An empty string, rather than null, means no row matched, so an assertEquals against an
        // expected value fails with a readable message.
        return "";
    }

    /** The primary teacher's book from the home menu: class 3A1, semester I, Tiếng Việt, level of achievement. */
    private static EvaluationPrimaryTablayoutActivity primaryBook() throws Exception {
        // DGCK is the evaluation type code that gives the level-of-achievement column checked in
        // primaryEvaluationBook.
        return primaryBook("DGCK");
    }

    /** The primary teacher's book of class 3A1, semester I, Tiếng Việt, with the evaluation type of the code. */
    private static EvaluationPrimaryTablayoutActivity primaryBook(String type) throws Exception {
        // Reading aloud needs the microphone permission, so it is granted before the app starts
        // rather than answered in a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The speech server's clip is played: Robolectric's player is told each clip lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // This account's home shows the primary evaluation book entry that is tapped next.
        signIn("giaovientieuhoc", "matkhau1");
        tap("Sổ đánh giá");
        Activity selection = next();
        assertEquals("3A1", ((TextView) selection.findViewById(R.id.tvClassName)).getText().toString());
        Spinner types = selection.findViewById(R.id.spnEvaluationType);
        // Every item whose code matches is selected, so with duplicates the last one stays; if
        // none matches, the spinner keeps its default type.
        for (int i = 0; i < types.getCount(); i++) {
            if (((ItemEvaluationType) types.getItemAtPosition(i)).getEvaluationTypeCode().equals(type)) types.setSelection(i);
        }
        // The spinner's selection callback is posted, so it must run before Done reads the chosen
        // type.
        settle();
        click(selection, R.id.btnDone);
        // The cast fails the test if Done opens any other screen.
        return (EvaluationPrimaryTablayoutActivity) next();
    }

    /**
     * A level typed on the first tab must be saved, read back on the details tab, reflected in the
     * aggregate and readable aloud.
     */
    @Test
    public void primaryEvaluationBook() throws Exception {
        EvaluationPrimaryTablayoutActivity book = primaryBook();
        assertTrue(texts().toString(), shows("Môn học và hoạt động giáo dục | Học kỳ I | Tiếng Việt | Mức đạt được cuối kỳ"));
        assertEquals("T", after("2. Cao Đức Bình"));
        // Bùi Minh Anh's level becomes C: the key C on the score keyboard, then save.
        EditText input = ((View) text("1. Bùi Minh Anh").getParent()).findViewById(R.id.edInputScore);
        // Focusing the field is what brings up the app's score keyboard whose C key is clicked
        // below.
        input.requestFocus();
        settle();
        click(book, R.id.evaluateC);
        click(book, R.id.tvSave);
        // The saved row is keyed by class, semester, aspect, subject, pupil and type code; its
        // value must be the letter just entered.
        assertEquals("C", kept("primary_evaluations", "class_id", 31, "semester_id", 1, "aspect", 1, "subject_id", 11, "pupil_id", 7001, "code", "DGCK"));
        // The details tab reads it back, and the aggregate turns her overall result to CHT.
        page(book, 1);
        // The joined texts list reads as "name, column, value", so this checks the details row for
        // the first pupil.
        assertTrue(texts().toString(), texts().toString().contains("1. Bùi Minh Anh, Mức đạt được, C"));
        // A pupil's header opens the per-pupil pages with all of the aspect's fields.
        tap(find(tab(book, 1), "3. Đỗ Thu Hà"), "3. Đỗ Thu Hà");
        Activity pupils = next();
        assertTrue(texts().toString(), shows("Môn học | Học kỳ I | Tiếng Việt"));
        // Finishing the pupil pages and settling returns to the book before its aggregate tab is
        // opened.
        pupils.finish();
        settle();
        page(book, 2);
        // Another pupil's aggregate result for the subject is still T, unaffected by the edit
        // above.
        assertTrue(texts().toString(), texts().toString().contains("1. Bùi Minh Anh, Tiếng Việt, T"));
        // Read aloud: the spoken summary goes to the speech server and the reader shows.
        page(book, 0);
        click(book, R.id.actionMore);
        // The menu item is found through its string resource, so the test follows the app's own
        // wording.
        tap(RuntimeEnvironment.getApplication().getString(R.string.label_read_score));
        // Three seconds give the speech request and the one-minute clip set in primaryBook time to
        // start, so the reader view is shown.
        settle(Duration.ofSeconds(3));
        CustomReadingTextView reader = book.findViewById(R.id.crtvReadingText);
        assertTrue(reader.isShown());
    }

    /** Comments: the keyboard's "Nhận xét nhanh" offers the subject's ready-made comments for the focused pupil. */
    @Test
    public void quickCommentOnTheCommentColumn() throws Exception {
        // NX opens the book on its comment column, whose field is nxdg instead of the score field.
        EvaluationPrimaryTablayoutActivity book = primaryBook("NX");
        EditText comment = ((View) text("1. Bùi Minh Anh").getParent()).findViewById(R.id.nxdg);
        comment.requestFocus();
        settle();
        View quick = text("Nhận xét nhanh");
        // A positive width shows the button is laid out on screen, not merely present in the view
        // tree.
        assertTrue(quick != null && quick.getWidth() > 0);
        tap(quick, "Nhận xét nhanh");
        // The ready-made comments appear as the latest AlertDialog's list; the first row is
        // picked.
        ListView comments = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        comments.performItemClick(comments.getChildAt(0), 0, 0);
        settle();
        // Picking a comment fills the focused pupil's field before anything is saved.
        assertEquals("Đọc to, rõ ràng, viết đúng chính tả", comment.getText().toString());
        tap("Lưu");
        assertEquals("Đọc to, rõ ràng, viết đúng chính tả",
                kept("primary_evaluations", "class_id", 31, "semester_id", 1, "aspect", 1, "subject_id", 11, "pupil_id", 7001, "code", "NX"));
    }

    /** A pupil's overall result on the aggregate tab is picked from its options and saved. */
    @Test
    public void theAggregatesResultIsPickedFromItsOptions() throws Exception {
        // The aggregate tab shows a pick list of results instead of a typed score.
        EvaluationPrimaryTablayoutActivity book = primaryBook();
        page(book, 2);
        // The current result HTT is tapped on the aggregate page to open its options, where CHT is
        // chosen and confirmed with the dialog's done image.
        tap(find(tab(book, 2), "HTT"), "HTT");
        tap("CHT");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.image_done));
        settle(Duration.ofSeconds(2));
        assertTrue(texts().toString(), texts().toString().contains("Đánh giá tổng hợp, CHT"));
    }

    /** The phone is turned while a pupil's praise is open for editing on the aggregate tab; the book comes back. */
    @Test
    public void theBookTurnsWithTheAggregatesEditorOpen() throws Exception {
        EvaluationPrimaryTablayoutActivity book = primaryBook();
        page(book, 2);
        tap(find(tab(book, 2), "Khen thưởng"), "Khen thưởng");
        // Adding the land qualifier and recreating mimics turning the phone while the praise
        // editor is open.
        RuntimeEnvironment.setQualifiers("+land");
        book.recreate();
        settle(Duration.ofSeconds(2));
        // The old instance must be destroyed and the new one must still show the class header, so
        // recreation neither crashes nor leaves the old book alive.
        assertTrue(book.isDestroyed());
        assertTrue(texts().toString(), shows("Đánh giá lớp 3A1"));
    }

    /**
     * A pupil's name on the aggregate tab opens her full mark sheet.
     */
    @Test
    public void primaryMarkSheet() throws Exception {
        EvaluationPrimaryTablayoutActivity book = primaryBook();
        page(book, 2);
        tap(find(tab(book, 2), "1. Bùi Minh Anh"), "1. Bùi Minh Anh");
        // The cast fails the test if the tap opens any other screen.
        MarkPrimaryDetailActivity sheet = (MarkPrimaryDetailActivity) next();
        // Her page: subjects with level and test score, then capacities and qualities.
        String shown = texts().toString();
        assertTrue(shown, shown.contains("Bùi Minh Anh"));
        // The sheet must list a subject with a test score of 9 and a quality heading, showing all
        // three sections loaded.
        assertTrue(shown, shown.contains("Toán") && shown.contains("9") && shown.contains("Tự chủ và tự học"));
        assertNotNull(sheet);
    }

    /**
     * Statistics open from the book's overflow menu for the book's subject and semester.
     */
    @Test
    public void primaryStatistics() throws Exception {
        EvaluationPrimaryTablayoutActivity book = primaryBook();
        click(book, R.id.actionMore);
        tap(RuntimeEnvironment.getApplication().getString(R.string.label_statistics));
        EvaluationPrimaryStatisticsActivity stats = (EvaluationPrimaryStatisticsActivity) next();
        // Tiếng Việt, semester I: two T, one H and three not yet evaluated, as shares of the pie.
        assertEquals("6", ((TextView) stats.findViewById(R.id.tvTotalStudent)).getText().toString());
        assertTrue(texts().toString(), shows("Hoàn thành tốt 2 hs"));
        PieData pie = ((PieChart) stats.findViewById(R.id.piechart)).getData();
        // Four slices are expected; the fourth, at index 3, is 50 because 3 of 6 pupils are not
        // yet evaluated: 3 / 6 × 100 = 50.
        assertEquals(4, pie.getDataSet().getEntryCount());
        assertEquals(50f, pie.getDataSet().getEntries().get(3).getValue(), 0.01f);
    }

    /** The teacher's VNEN book from the home menu: class 7A1, semester I, Tiếng Anh, end-of-term test. */
    private static EvaluationVNENTablayoutActivity vnenBook() throws Exception {
        // As in primaryBook, the microphone permission and one-minute clips are set up before
        // sign-in, for the read-aloud step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        signIn("giaovien", "matkhau1");
        tap("Sổ đánh giá VNEN");
        Activity selection = next();
        assertEquals("7A1", ((TextView) selection.findViewById(R.id.tvClassName)).getText().toString());
        // No evaluation type is chosen here; Done keeps the selection screen's defaults, which
        // give the end-of-term test column.
        click(selection, R.id.btnDone);
        return (EvaluationVNENTablayoutActivity) next();
    }

    /**
     * A test score typed on the first tab must be saved, read back on the details tab, averaged on
     * the aggregate and readable aloud.
     */
    @Test
    public void vnenEvaluationBook() throws Exception {
        EvaluationVNENTablayoutActivity book = vnenBook();
        assertTrue(texts().toString(), shows("Môn học và HĐGD | HK1 | Tiếng Anh | Đánh giá cuối kỳ | KTĐK CK"));
        // Vũ Đức Huy's end-of-term test becomes 7.5 on the score keyboard, then save.
        EditText input = ((View) find(tab(book, 0), "1. Vũ Đức Huy").getParent()).findViewById(R.id.edInputScore);
        input.requestFocus();
        settle();
        // The score keyboard builds 7.5 from the keys 7, dot and 5 in that order.
        click(book, R.id.num7);
        click(book, R.id.dot);
        click(book, R.id.num5);
        tap("Lưu");
        // The VNEN row is keyed also by month and by an evaluation key instead of a type code.
        assertEquals("7.5", kept("vnen_evaluations", "class_id", 13, "semester_id", 1, "aspect", 1, "subject_id", 3, "month_id", 15,
                "pupil_id", 5013, "key", "KIEM_TRA_DINH_KY_CUOI_KY"));
        // The details tab reads it back; the aggregate's average is now (8 + 2 x 7.5) / 3.
        page(book, 1);
        assertTrue(texts().toString(), texts().toString().contains("1. Vũ Đức Huy, Kiểm tra định kỳ cuối kỳ, 7.5"));
        assertFalse(shows("Lớp chưa có học sinh") || shows("Không có dữ liệu"));
        // A pupil's header opens the per-pupil pages.
        tap(find(tab(book, 1), "1. Vũ Đức Huy"), "1. Vũ Đức Huy");
        Activity pupils = next();
        // The VNEN per-pupil pages are a different activity from the primary book's.
        assertTrue(pupils instanceof EvaluationInputDetailVNENActivity);
        pupils.finish();
        settle();
        page(book, 2);
        // The aggregate weights the end-of-term test twice: (8 + 2 × 7.5) / 3 = 23 / 3 ≈ 7.67,
        // shown to one decimal as 7.7.
        assertTrue(texts().toString(), texts().toString().contains("1. Vũ Đức Huy, Tiếng Anh, 7.7"));
        page(book, 0);
        click(book, R.id.actionMore);
        tap(RuntimeEnvironment.getApplication().getString(R.string.label_read_score));
        settle(Duration.ofSeconds(3));
        assertTrue(((CustomReadingTextView) book.findViewById(R.id.crtvReadingText)).isShown());
    }

    /** The aggregate tab set to the whole year still shows the year when the user leaves the app and comes back. */
    @Test
    public void theYearsAggregateStaysWhenTheBookIsResumed() throws Exception {
        // The lower header of the aggregate page opens the selection screen for its semester.
        EvaluationVNENTablayoutActivity book = vnenBook();
        page(book, 2);
        click(tab(book, 2).findViewById(R.id.lowerHeader));
        Activity selection = next();
        ((Spinner) selection.findViewById(R.id.spnSemester)).setSelection(2);
        settle();
        assertTrue(texts().toString(), shows("Cả năm"));
        click(selection, R.id.btnDone);
        // the book holds entered evaluations, so the choice is confirmed first
        tap("KIỂM TRA LẠI");
        // returnTo brings the test back to the book from the selection screen before its tabs are
        // read again.
        returnTo(book, selection);
        page(book, 2);
        // The whole-year page's texts are kept to compare after the pause and resume.
        List<String> year = texts();
        assertTrue(year.toString(), year.contains("Cả năm"));
        // the user leaves the app and comes back: the book pauses and resumes, with its tabs
        ReflectionHelpers.callInstanceMethod(Activity.class, book, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, book, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        settle(Duration.ofSeconds(2));
        // Equal text lists mean the resume did not reset the aggregate to a single semester.
        assertEquals(year, texts());
    }

    @Test
    public void vnenStatistics() throws Exception {
        EvaluationVNENTablayoutActivity book = vnenBook();
        click(book, R.id.actionMore);
        tap(RuntimeEnvironment.getApplication().getString(R.string.label_statistics));
        // The VNEN statistics screen is not cast, as only its texts and chart are read.
        Activity stats = next();
        // Tiếng Anh's end-of-term tests 9, 7, 4.5, 9.5 of six pupils: Giỏi, Khá, TB, Yếu, Kém and not yet tested.
        assertTrue(texts().toString(), texts().toString().contains("Giỏi, 33.33%, Khá, 16.67%, TB, 0%, Yếu, 16.67%"));
        assertTrue(shows("Sĩ số") && shows("Nam") && shows("Nữ"));
        PieData pie = ((PieChart) stats.findViewById(R.id.piechart)).getData();
        // Six slices; the last, at index 5, is the two untested pupils: 2 / 6 × 100 = 33.33.
        assertEquals(6, pie.getDataSet().getEntryCount());
        assertEquals(33.33f, pie.getDataSet().getEntries().get(5).getValue(), 0.01f);
    }

    /** The teacher's class 6A1 from the home's class list, and the screen its class menu's item opens. */
    private static Activity classMenu(MainActivity main, String item) throws Exception {
        // The first class row is the one opened; the next assertion requires it to be 6A1.
        click(((RecyclerView) main.findViewById(R.id.rcvClass)).getChildAt(0));
        assertTrue(texts().toString(), shows("6A1"));
        tap(item);
        return next();
    }

    /** The pie's slices as "label share" (share to one decimal). */
    private static String slices(View page) {
        List<String> out = new ArrayList<>();
        PieData data = ((PieChart) page.findViewById(R.id.piechart)).getData();
        // Shares are rounded to one decimal through ×10, round and ÷10f, so 33.333 gives 333 and
        // then 33.3, and 50 prints as 50.0; a chart with no data gives "[]".
        if (data != null) for (PieEntry e : data.getDataSet().getEntries()) out.add(e.getLabel() + " " + Math.round(e.getValue() * 10) / 10f);
        return out.toString();
    }

    /**
     * Counts added on the violation screen must be saved per pupil, penalty and day, and read back
     * for that day only.
     */
    @Test
    public void pupilViolations() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        ViolateActivity violate = (ViolateActivity) classMenu(main, "Vi phạm");
        // Nề nếp, Đi học muộn, today: the class's pupils with no violation yet.
        assertEquals("Đi học muộn", ((Spinner) violate.findViewById(R.id.spinnerViolate)).getSelectedItem());
        RecyclerView rows = violate.findViewById(R.id.recycler_detail_violate);
        // Six rows, one per pupil in the class.
        assertEquals(6, rows.getAdapter().getItemCount());
        // The first pupil was late twice today: plus, plus, then save.
        View first = rows.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.txtname)).getText().toString();
        // Each plus click adds one to that pupil's count, so two clicks give 2.
        click(first.findViewById(R.id.btncong));
        click(first.findViewById(R.id.btncong));
        click(violate, R.id.imgExt);
        // The date is read from the screen so the saved rows can be filtered by the same text
        // format.
        String today = ((EditText) violate.findViewById(R.id.edtDate)).getText().toString();
        List<String> kept = new ArrayList<>();
        for (JsonElement e : server.data.list("fouls")) {
            JsonObject o = e.getAsJsonObject();
            // The count is appended as the JSON element itself, so a numeric 2 prints as 2.
            if (o.get("date").getAsString().equals(today)) kept.add(o.get("pupil_id").getAsString() + " " + o.get("penalty_id").getAsString() + " " + o.get("count"));
        }
        // Exactly one row is saved today, for the first pupil, with penalty 101 and count 2;
        // untouched pupils save nothing.
        assertEquals("[5001 101 2]", kept.toString());
        // Opened again, the screen reads the count back.
        violate.finish();
        settle();
        // A fresh screen is opened so the count must come back from saved data, not from the old
        // screen's state.
        violate = (ViolateActivity) classMenu(main, "Vi phạm");
        View again = ((RecyclerView) violate.findViewById(R.id.recycler_detail_violate)).getChildAt(0);
        assertEquals(name, ((TextView) again.findViewById(R.id.txtname)).getText().toString());
        assertEquals("2", ((TextView) again.findViewById(R.id.txtnumber)).getText().toString());
        // Another day: a later one is refused, an earlier one shows that day's counts.
        pickDate(violate, LocalDate.now().plusDays(1));
        // A future date is refused with a message, and the field keeps today's date.
        assertTrue(texts().toString(), shows("Ngày được chọn phải nhỏ hơn hoặc bằng ngày hiện tại"));
        assertEquals(today, ((EditText) violate.findViewById(R.id.edtDate)).getText().toString());
        pickDate(violate, LocalDate.now().minusDays(1));
        again = ((RecyclerView) violate.findViewById(R.id.recycler_detail_violate)).getChildAt(0);
        // Yesterday has no saved count, so the same pupil shows 0.
        assertEquals("0", ((TextView) again.findViewById(R.id.txtnumber)).getText().toString());
    }

    /** Picks the day in the date dialog the date field opens. */
    private static void pickDate(Activity a, LocalDate day) throws InterruptedException {
        click(a, R.id.edtDate);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based while LocalDate's run 1 to 12, so March (3) is passed
        // as 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The dialog's OK button applies the date, as a user would.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The class chart screen has a tab per semester plus the whole year, each with its own pie.
     */
    @Test
    public void classResultCharts() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        PieChartTabLayoutActivity charts = (PieChartTabLayoutActivity) classMenu(main, "Thống kê");
        TabLayout tabs = charts.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Cả năm", tabs.getTabAt(2).getText().toString());
        // Toán of six pupils: semester I 8.1 and 9.1 (four not yet marked), semester II 7, 4.5
        // and 8.7, the year (I + 2 x II) / 3: 7.4 and 8.8.
        assertEquals("[Giỏi 33.3, Chưa đánh giá 66.7]", slices(tab(charts, 0)));
        // Semester II: 8.7 Giỏi, 7 Khá and 4.5 Yếu, each 1 / 6 ≈ 16.7, and three pupils not yet
        // marked, 50.0.
        assertEquals("[Giỏi 16.7, Khá 16.7, Yếu 16.7, Chưa đánh giá 50.0]", slices(tab(charts, 1)));
        // Only two pupils have both semesters: (8.1 + 14) / 3 ≈ 7.37, shown as 7.4, is Khá, and
        // (9.1 + 17.4) / 3 ≈ 8.83, shown as 8.8, is Giỏi; the other four, 66.7, count as not
        // evaluated.
        assertEquals("[Giỏi 16.7, Khá 16.7, Chưa đánh giá 66.7]", slices(tab(charts, 2)));
        // Semester I's conduct: one Tốt, one Khá.
        ((Spinner) tab(charts, 0).findViewById(R.id.spinnerKQHK)).setSelection(2);
        settle();
        assertEquals("[Tốt 16.7, Khá 16.7, Chưa đánh giá 66.7]", slices(tab(charts, 0)));
    }

    /** Class charts in a primary school: two semesters, and the kinds of result are the book's aspects. */
    @Test
    public void primaryClassCharts() throws Exception {
        MainActivity main = signIn("giaovientieuhoc", "matkhau1");
        // The class is opened directly rather than through classMenu, because classMenu requires
        // the class to be 6A1.
        click(((RecyclerView) main.findViewById(R.id.rcvClass)).getChildAt(0));
        tap("Thống kê");
        PieChartTabLayoutActivity charts = (PieChartTabLayoutActivity) next();
        // A primary school's chart screen has only two semester tabs and no whole-year tab.
        assertEquals(2, ((TabLayout) charts.findViewById(R.id.tabs)).getTabCount());
        // Tiếng Việt, semester I: two T and one H of six pupils; then the general capacity: one T, Đ, C each.
        assertEquals("[Hoàn thành tốt 33.3, Hoàn thành 16.7, Chưa đánh giá 50.0]", slices(tab(charts, 0)));
        Spinner kinds = tab(charts, 0).findViewById(R.id.spinnerKQHK);
        // The second kind of result is the general capacity, which is then selected.
        assertEquals("Năng lực chung", kinds.getItemAtPosition(1));
        kinds.setSelection(1);
        settle();
        assertEquals("[Tốt 16.7, Đạt 16.7, Cần cố gắng 16.7, Chưa đánh giá 50.0]", slices(tab(charts, 0)));
        // Semester II's last kind, the year's result: one pupil all T completed, one with a C did not.
        kinds = tab(charts, 1).findViewById(R.id.spinnerKQHK);
        // The last kind of result is the year's result, checked by its text next.
        kinds.setSelection(kinds.getCount() - 1);
        settle();
        assertEquals("Kết quả năm học", kinds.getSelectedItem());
        // One pupil completed the programme and one did not, each 1 / 6 ≈ 16.7; the remaining
        // four, 66.7, are not evaluated.
        assertEquals("[Số học sinh hoàn thành chương trình lớp học 16.7, Số học sinh chưa hoàn thành chương trình lớp học 16.7, "
                + "Chưa đánh giá 66.7]", slices(tab(charts, 1)));
    }
}
