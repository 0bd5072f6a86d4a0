/*
 * Covers conduct ranking from the home menu through the class selection to the conduct screen.
 * Pupils are ranked by hand and by the school's automatic rule, and each save is checked in the
 * server's conducts rows and in the screen's text. It also checks the conduct statistics for one
 * class and for the whole school. conduct() does the shared navigation and kept() reads back what
 * was saved, where 1 is Tốt and 2 is Khá as the asserts show. The fixed screen qualifier gives the
 * same laid-out rows and text on every run.
 */
package com.jalrolix.smas.jobs;

import static com.jalrolix.smas.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.jalrolix.smas.ui.activity.ConductActivity;
import com.jalrolix.smas.ui.activity.ConductStatisticsActivity;
import com.jalrolix.smasplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Conduct ranking and its statistics, from the teacher's home through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ConductJobsTest {

    /** The kept conduct of a 6A1 pupil in a semester (0 when none). */
    private static int kept(String semester, int pupilId) {
        // Matches pupil_id as a string and returns the first row for the semester; with no row for
        // that semester, including a pupil with no rows at all, the result is 0.
        for (JsonObject o : server.data.where("conducts", "pupil_id", String.valueOf(pupilId))) {
            if (o.get("semester_id").getAsString().equals(semester)) return o.get("evaluation").getAsInt();
        }
        return 0;
    }

    /** The conduct screen from the home menu: the user's first class (6A1), semester I. */
    private static ConductActivity conduct(String user) throws Exception {
        signIn(user, "matkhau1");
        tap("Hạnh kiểm");
        Activity selection = next();
        // The selection opens on the user's first class, which must be 6A1 before Done is pressed.
        assertEquals("6A1", ((TextView) selection.findViewById(R.id.tvClassName)).getText().toString());
        click(selection, R.id.btnDone);
        ConductActivity conduct = (ConductActivity) next();
        // Whichever of the pupils' and the config's replies lands first, no error shows.
        assertFalse(texts().toString(), shows("Đã có lỗi"));
        return conduct;
    }

    @Test
    public void rankConduct() throws Exception {
        ConductActivity screen = conduct("giaovien");
        assertTrue(texts().toString(), texts().toString().contains("2. Hoàng Thu Hà, Vi phạm: 4, Nghỉ: 1, Chưa xếp loại"));
        // By hand: Bùi Gia Minh's conduct button twice (Tốt, then Khá), then save.
        View row = ((View) text("5. Bùi Gia Minh").getParent());
        while (row.findViewById(R.id.btnConduct) == null) row = (View) row.getParent();
        click(row.findViewById(R.id.btnConduct));
        click(row.findViewById(R.id.btnConduct));
        click(screen, R.id.tvSave);
        // Two presses stored 2, so Khá is 2.
        assertEquals(2, kept("1", 5005));
        assertTrue(texts().toString(), texts().toString().contains("5. Bùi Gia Minh, Vi phạm: 0, Nghỉ: 0, Khá"));
        // Automatically by the school's rule on the semester's violations: 4 gives Khá, 0 or 1 Tốt.
        click(screen, R.id.actionMore);
        tap("Tự động đánh giá");
        assertTrue(texts().toString(), shows("Điểm từ [3 - 5] --> Khá"));
        tap("Đánh giá");
        click(screen, R.id.tvSave);
        assertEquals(2, kept("1", 5002));
        assertEquals(1, kept("1", 5004));
        // Pupil 5005 had been set to Khá by hand; with 0 violations the rule overwrites that with
        // Tốt.
        assertEquals(1, kept("1", 5005));
        assertTrue(texts().toString(), texts().toString().contains("2. Hoàng Thu Hà, Vi phạm: 4, Nghỉ: 1, Khá"));
    }

    /** Back over unsaved edits, then "Kiểm tra lại": the screen stays, and a save still reports and reloads. */
    @Test
    public void saveAfterStayingOnTheScreen() throws Exception {
        ConductActivity screen = conduct("giaovien");
        View row = ((View) text("5. Bùi Gia Minh").getParent());
        while (row.findViewById(R.id.btnConduct) == null) row = (View) row.getParent();
        // One press ranks the pupil Tốt without saving; Back then asks about the unsaved change.
        click(row.findViewById(R.id.btnConduct));
        click(screen, R.id.imgBack);
        // "Kiểm tra lại", upper-cased or not as the shared dialog was last set
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPod));
        assertFalse(screen.isFinishing());
        click(screen, R.id.tvSave);
        // The edit kept while staying on the screen is what gets saved.
        assertEquals(1, kept("1", 5005));
        assertEquals("Lưu hạnh kiểm thành công.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void conductStatistics() throws Exception {
        ConductActivity screen = conduct("hieutruong");
        click(screen, R.id.actionMore);
        tap("Thống kê");
        ConductStatisticsActivity stats = (ConductStatisticsActivity) next();
        // 6A1, semester I: one Tốt, one Khá and four not ranked of six pupils, as the pie's shares.
        String shown = texts().toString();
        // With 6 pupils, 1 of 6 gives 16.67% for each of Tốt and Khá, and 4 of 6 gives 66.67%
        // unranked.
        assertTrue(shown, shown.contains("Thống kê hạnh kiểm 6A1, 6A1 | Học kỳ I, Hạnh kiểm, Học lực, Sĩ số, Nam, Nữ, 6, 3, 3, Tốt, 1 hs , 16.67%, Khá, 1 hs , 16.67%"));
        assertTrue(shown, shown.contains("Chưa xếp loại, 4 hs , 66.67%"));
        PieData pie = ((PieChart) stats.findViewById(R.id.piechart)).getData();
        // Five pie entries, one per rank; the fifth, at index 4, is the unranked share of 66.67.
        assertEquals(5, pie.getDataSet().getEntryCount());
        assertEquals(66.67f, pie.getDataSet().getEntries().get(4).getValue(), 0.01f);
        // The whole school: the header opens the selection, whose class list offers "Tất cả".
        click(stats, R.id.lowerHeader);
        Activity selection = next();
        click(selection, R.id.rltClass);
        Activity classes = next();
        tap("Tất cả");
        returnTo(selection, classes);
        click(selection, R.id.btnDone);
        returnTo(stats, selection);
        // The school's two classes without VNEN: twelve pupils, by grade and class.
        shown = texts().toString();
        assertTrue(shown, shown.contains("Thống kê hạnh kiểm TOÀN TRƯỜNG, TOÀN TRƯỜNG | Học kỳ I"));
        // 12 pupils is 6 in 6A1 plus 6 in 6A2; only 6A1 has ranked pupils, so 4 + 6 = 10 are
        // unranked.
        assertTrue(shown, shown.contains("12 hs, Tốt, 1, Khá, 1, Trung bình, 0, Yếu, 0, Chưa xếp loại, 10, Khối 6, 6 hs, 6A1, 1, 1, 4, 6 hs, 6A2, 6"));
    }

    /** Semester II's conduct, saved with the year's taken from it, is the year's conduct too. */
    @Test
    public void secondSemesterAppliedToYear() throws Exception {
        ConductActivity screen = conduct("giaovien");
        click(screen, R.id.ctlTop);
        Activity selection = next();
        ((Spinner) selection.findViewById(R.id.spnEvaluationPeriod)).setSelection(1);
        settle();
        click(selection, R.id.btnDone);
        returnTo(screen, selection);
        assertTrue(texts().toString(), shows("6A1 | Học kỳ II"));
        View row = ((View) text("5. Bùi Gia Minh").getParent());
        while (row.findViewById(R.id.btnConduct) == null) row = (View) row.getParent();
        click(row.findViewById(R.id.btnConduct));
        click(screen, R.id.tvSave);
        // Saving semester II asks whether to apply it to the year; after "Áp dụng", semester ids 2
        // and 3 both hold 1 for the pupil.
        assertTrue(texts().toString(), shows("Áp dụng hạnh kiểm học kỳ II cho cả năm?"));
        tap("Áp dụng");
        assertEquals(1, kept("2", 5005));
        assertEquals(1, kept("3", 5005));
    }
}
