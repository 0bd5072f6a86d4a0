package com.jalrolix.smas.jobs;

import static com.jalrolix.smas.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.jalrolix.smas.ui.activity.EvaluationPrimaryStatisticsActivity;
import com.jalrolix.smas.ui.activity.EvaluationPrimaryTablayoutActivity;
import com.jalrolix.smas.ui.activity.EvaluationVNENTablayoutActivity;
import com.jalrolix.smas.ui.activity.MarkPrimaryDetailActivity;
import com.jalrolix.smas.ui.custom.CustomReadingTextView;
import com.jalrolix.smasplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

/** J28-J36: evaluation books, conduct, violations and class charts, from the teacher's home through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EvaluationJobsTest {

    /** The shown view (any window) whose text is exactly t, or null. */
    private static View text(String t) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View v = find(wm.getRootView(name), t);
            if (v != null) return v;
        }
        return null;
    }

    private static View find(View v, String t) {
        if (v == null || !v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(t)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), t);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the shown text t (its nearest clickable parent). */
    private static void tap(String t) throws InterruptedException {
        tap(text(t), t);
    }

    private static void tap(View v, String t) throws InterruptedException {
        assertNotNull("no " + t + " in " + texts(), v);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    /** The view of a tab's page. */
    private static View tab(Activity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    /** The text shown right after the label t (a row's value), or null. */
    private static String after(String t) {
        List<String> all = texts();
        int i = all.lastIndexOf(t);
        return i < 0 || i + 1 >= all.size() ? null : all.get(i + 1);
    }

    private static void page(Activity activity, int tab) throws InterruptedException {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab);
        settle(Duration.ofSeconds(2));
    }

    /** The value the stand-in keeps in a list's row matching every key ("" when none). */
    private static String kept(String list, Object... keys) {
        for (JsonElement e : server.data.list(list)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < keys.length && all; i += 2) all = o.get((String) keys[i]).getAsString().equals(String.valueOf(keys[i + 1]));
            if (all) return o.get("value").getAsString();
        }
        return "";
    }

    /** The primary teacher's book from the home menu: class 3A1, semester I, Tiếng Việt, level of achievement. */
    private static EvaluationPrimaryTablayoutActivity primaryBook() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The speech server's clip is played: Robolectric's player is told each clip lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        signIn("giaovientieuhoc", "matkhau1");
        tap("Sổ đánh giá");
        Activity selection = next();
        assertEquals("3A1", ((TextView) selection.findViewById(R.id.tvClassName)).getText().toString());
        click(selection, R.id.btnDone);
        return (EvaluationPrimaryTablayoutActivity) next();
    }

    @Test
    public void j28PrimaryEvaluationBook() throws Exception {
        EvaluationPrimaryTablayoutActivity book = primaryBook();
        assertTrue(texts().toString(), shows("Môn học và hoạt động giáo dục | Học kỳ I | Tiếng Việt | Mức đạt được cuối kỳ"));
        assertEquals("T", after("2. Cao Đức Bình"));
        // Bùi Minh Anh's level becomes C: the key C on the score keyboard, then save.
        EditText input = ((View) text("1. Bùi Minh Anh").getParent()).findViewById(R.id.edInputScore);
        input.requestFocus();
        settle();
        click(book, R.id.evaluateC);
        click(book, R.id.tvSave);
        assertEquals("C", kept("primary_evaluations", "class_id", 31, "semester_id", 1, "aspect", 1, "subject_id", 11, "pupil_id", 7001, "code", "DGCK"));
        // The details tab reads it back, and the aggregate turns her overall result to CHT.
        page(book, 1);
        assertTrue(texts().toString(), texts().toString().contains("1. Bùi Minh Anh, Mức đạt được, C"));
        // A pupil's header opens the per-pupil pages with all of the aspect's fields.
        tap(find(tab(book, 1), "3. Đỗ Thu Hà"), "3. Đỗ Thu Hà");
        Activity pupils = next();
        assertTrue(texts().toString(), shows("Môn học | Học kỳ I | Tiếng Việt"));
        pupils.finish();
        settle();
        page(book, 2);
        assertTrue(texts().toString(), texts().toString().contains("1. Bùi Minh Anh, Tiếng Việt, T"));
        // Read aloud: the spoken summary goes to the speech server and the reader shows.
        page(book, 0);
        click(book, R.id.actionMore);
        tap(RuntimeEnvironment.getApplication().getString(R.string.act1_read_score));
        settle(Duration.ofSeconds(3));
        CustomReadingTextView reader = book.findViewById(R.id.crtvReadingText);
        assertTrue(reader.isShown());
    }

    @Test
    public void j29PrimaryMarkSheet() throws Exception {
        EvaluationPrimaryTablayoutActivity book = primaryBook();
        page(book, 2);
        tap(find(tab(book, 2), "1. Bùi Minh Anh"), "1. Bùi Minh Anh");
        MarkPrimaryDetailActivity sheet = (MarkPrimaryDetailActivity) next();
        // Her page: subjects with level and test score, then capacities and qualities.
        String shown = texts().toString();
        assertTrue(shown, shown.contains("Bùi Minh Anh"));
        assertTrue(shown, shown.contains("Toán") && shown.contains("9") && shown.contains("Tự chủ và tự học"));
        assertNotNull(sheet);
    }

    @Test
    public void j30PrimaryStatistics() throws Exception {
        EvaluationPrimaryTablayoutActivity book = primaryBook();
        click(book, R.id.actionMore);
        tap(RuntimeEnvironment.getApplication().getString(R.string.act1_statistics));
        EvaluationPrimaryStatisticsActivity stats = (EvaluationPrimaryStatisticsActivity) next();
        // Tiếng Việt, semester I: two T, one H and three not yet evaluated, as shares of the pie.
        assertEquals("6", ((TextView) stats.findViewById(R.id.tvTotalStudent)).getText().toString());
        assertTrue(texts().toString(), shows("Hoàn thành tốt 2 hs"));
        PieData pie = ((PieChart) stats.findViewById(R.id.piechart)).getData();
        assertEquals(4, pie.getDataSet().getEntryCount());
        assertEquals(50f, pie.getDataSet().getEntries().get(3).getValue(), 0.01f);
    }

    /** The teacher's VNEN book from the home menu: class 7A1, semester I, Tiếng Anh, end-of-term test. */
    private static EvaluationVNENTablayoutActivity vnenBook() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        signIn("giaovien", "matkhau1");
        tap("Sổ đánh giá VNEN");
        Activity selection = next();
        assertEquals("7A1", ((TextView) selection.findViewById(R.id.tvClassName)).getText().toString());
        click(selection, R.id.btnDone);
        return (EvaluationVNENTablayoutActivity) next();
    }

    @Test
    public void j31VnenEvaluationBook() throws Exception {
        EvaluationVNENTablayoutActivity book = vnenBook();
        assertTrue(texts().toString(), shows("Môn học và HĐGD | HK1 | Tiếng Anh | Đánh giá cuối kỳ | KTĐK CK"));
        // Vũ Đức Huy's end-of-term test becomes 7.5 on the score keyboard, then save.
        EditText input = ((View) find(tab(book, 0), "1. Vũ Đức Huy").getParent()).findViewById(R.id.edInputScore);
        input.requestFocus();
        settle();
        click(book, R.id.num7);
        click(book, R.id.dot);
        click(book, R.id.num5);
        click(book, R.id.tvSave);
        assertEquals("7.5", kept("vnen_evaluations", "class_id", 13, "semester_id", 1, "aspect", 1, "subject_id", 3, "month_id", 15,
                "pupil_id", 5013, "key", "KIEM_TRA_DINH_KY_CUOI_KY"));
        // The details tab reads it back; the aggregate's average is now (8 + 2 x 7.5) / 3.
        page(book, 1);
        assertTrue(texts().toString(), texts().toString().contains("1. Vũ Đức Huy, Kiểm tra định kỳ cuối kỳ, 7.5"));
        page(book, 2);
        assertTrue(texts().toString(), texts().toString().contains("1. Vũ Đức Huy, Tiếng Anh, 7.7"));
        page(book, 0);
        click(book, R.id.actionMore);
        tap(RuntimeEnvironment.getApplication().getString(R.string.act1_read_score));
        settle(Duration.ofSeconds(3));
        assertTrue(((CustomReadingTextView) book.findViewById(R.id.crtvReadingText)).isShown());
    }

    @Test
    public void j32VnenStatistics() throws Exception {
        EvaluationVNENTablayoutActivity book = vnenBook();
        click(book, R.id.actionMore);
        tap(RuntimeEnvironment.getApplication().getString(R.string.act1_statistics));
        Activity stats = next();
        // Tiếng Anh's end-of-term tests 9, 7, 4.5, 9.5 of six pupils: Giỏi, Khá, TB, Yếu, Kém and not yet tested.
        assertTrue(texts().toString(), texts().toString().contains("Giỏi, 33.33%, Khá, 16.67%, TB, 0%, Yếu, 16.67%"));
        PieData pie = ((PieChart) stats.findViewById(R.id.piechart)).getData();
        assertEquals(6, pie.getDataSet().getEntryCount());
        assertEquals(33.33f, pie.getDataSet().getEntries().get(5).getValue(), 0.01f);
    }
    @Test
    public void scratchConduct() throws Exception {
        signIn("giaovien", "matkhau1");
        System.out.println("HOME " + texts());
        tap("Hạnh kiểm");
        Activity selection = next();
        System.out.println("SEL " + selection.getClass().getSimpleName() + " " + texts());
        click(selection, R.id.btnDone);
        Activity conduct = next();
        System.out.println("CONDUCT " + conduct.getClass().getSimpleName() + " " + texts());
        click(conduct, R.id.actionMore);
        System.out.println("POPUP " + texts());
    }
}
