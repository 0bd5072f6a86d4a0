/*
 * Shows a pie chart of a class's year-end evaluation summary, with one spinner for the summary
 * mode and one for the subject. onCreate reads the class from the arguments and the grade from
 * preferences. onViewCreated builds the mode spinner, attaches the presenter and asks it for
 * subjects. showPieSubjects fills the subject spinner, and choosing a subject stores subjectId and
 * calls reloadChart, which picks one of three presenter loaders by grade and VNEN flag. Each show*
 * callback then draws the results through setupChart. summaryMode and subjectId are shared between
 * both spinner listeners and reloadChart.
 */
package com.jalrolix.smas.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.ItemEvaluationAspect;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import app.presenter.EvaluationSummaryPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.BaseFragment2;

import app.view.PieChartView;
import org.parceler.Parcels;
import androidx.core.content.ContextCompat;

public class PieCNFragment extends BaseFragment2 implements PieChartView {

    /**
     * Filled from the layout ids by PieCNFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.piechart)
    PieChart mChart;
    @BindView(R.id.spinnerKQHK)
    Spinner mSpinnerSummaryType;
    @BindView(R.id.spinnerMon)
    Spinner mSpinnerSubject;

    @BindView(R.id.lncontainerspinnermonhoc)
    LinearLayout mLayoutSpinnerSubject;

    /**
     * Read from the "PREF_SCHOOLS_GRADE" preference in onCreate; 1 selects the primary loader and
     * the three primary summary types.
     */
    private int grade;
    private ClassObject classObject;
    private String centerText;
    /**
     * Null until a subject is chosen; while it is null in mode 1, reloadChart only clears the
     * chart.
     */
    private String subjectId;
    /**
     * Set from the summary spinner position to a value from 1 to 4.
     */
    private int summaryMode = 1;     // 1 = subject results, needs a selected subject

    /**
     * Set by showPieSubjects; its indexes match the subject spinner positions.
     */
    private List<Subject> subjects;

    /**
     * Created in onViewCreated and destroyed in onDestroyView, so reloadChart and the listeners
     * depend on the view existing.
     */
    private EvaluationSummaryPresenter presenter;


    /**
     * The "ARG_CLASS_INFO" key must match the one read back in onCreate; that method throws if this
     * argument is absent.
     */
    public static PieCNFragment newInstance(ClassObject classObject) {
        PieCNFragment hktFragment = new PieCNFragment();

        Bundle args = new Bundle();
        args.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        hktFragment.setArguments(args);

        return hktFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_piehk1;

    }

    /**
     * Reapplies the chart styling on every result, then replaces the data and animates the Y axis
     * over 1400 ms. The hole radius is 30 and the translucent ring 51, so a 21-point tinted band
     * surrounds the centre text.
     */
    private void setupChart(List<PieEntry> entries, String centerText) {

        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setCenterText(centerText);
        mChart.setCenterTextSize(16f);
        mChart.setCenterTextColor(ContextCompat.getColor(requireActivity(),R.color.segmentedGroupItemActive));
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(ContextCompat.getColor(requireActivity(), R.color.whiteYellow));
        mChart.setTransparentCircleAlpha(60);
        mChart.setHoleRadius(30f);
        mChart.setTransparentCircleRadius(51f);
        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);

        populateChartData(entries);

        mChart.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * The chart is cleared before the subject check, so stale slices from a previous mode never
     * remain when loading is skipped.
     */
    private void reloadChart() {
        mChart.clear();

        if (summaryMode == 1) {
            if (subjectId == null) {
                return;
            }
        }

        // Grade 1 uses the primary loader even for VNEN classes; the other two loaders take the
        // same values in a different argument order.
        if (grade == 1) {
            presenter.loadPrimarySummary(String.valueOf(summaryMode), "3", subjectId, classObject);
        } else {
            if (classObject.isClassVNEN()) {
                presenter.loadVnenSummary(classObject, subjectId, String.valueOf(summaryMode), "3");
            } else {
                presenter.loadSummary(classObject, subjectId, String.valueOf(summaryMode), "3");
            }

        }
    }

    /**
     * The order of these labels must match the position-to-mode mapping in setupSummarySpinner.
     * Outside grade 1 it reads classObject, so it needs onCreate to have run.
     */
    private String[] getSummaryTypes(int grade) {

        if (1 == grade) {
            return new String[]{"Kết quả môn học", "Năng lực", "Phẩm chất"};
        } else if (classObject.isClassVNEN()) {
            return new String[]{"Kết quả môn học", "Kết quả năm học"};
        } else {
            return new String[]{"Kết quả môn học", "Học lực", "Hạnh kiểm", "Xếp loại học sinh"};
        }

    }

    private void setupSubjectSpinner() {
        // Names are added in the same order as subjects, so a spinner position indexes straight
        // back into the subjects list; an empty list leaves subjectId null.
        List<String> subjectNames = new ArrayList<>();
        for (int i = 0; i < subjects.size(); i++) {
            subjectNames.add(i, subjects.get(i).getName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), R.layout.item_spinner, subjectNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSubject.setAdapter(adapter);
        // Android reports the initial selection once the adapter is set, so the first subject
        // normally loads the chart without user input.
        mSpinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                subjectId = String.valueOf(PieCNFragment.this.subjects.get(position).getId());
                reloadChart();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }


    /**
     * Colours come from one combined palette by fixed index, so each evaluation label keeps the
     * same colour across loads. Labels are trimmed first, so "Khá " still gets index 1, and any
     * unknown label falls back to index 22.
     */
    private void populateChartData(List<PieEntry> entries) {

        // The empty label leaves the legend to show only the entry labels.
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);

        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // The order in which these arrays are appended fixes what every index below means;
        // reordering them changes every slice colour.
        List<Integer> colors = new ArrayList<>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS) { colors.add(c); }
        for (int c : ColorTemplate.JOYFUL_COLORS) { colors.add(c); }
        for (int c : ColorTemplate.COLORFUL_COLORS) { colors.add(c); }
        for (int c : ColorTemplate.LIBERTY_COLORS) { colors.add(c); }
        for (int c : ColorTemplate.PASTEL_COLORS) { colors.add(c); }

        colors.add(ColorTemplate.getHoloBlue());

        // Fixed palette slot per evaluation label
        List<Integer> sliceColors = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            switch (entries.get(i).getLabel().trim()) {

                case "Tốt":
                    sliceColors.add(colors.get(18));
                    break;

                case "Khá":
                    sliceColors.add(colors.get(1));
                    break;

                case "Trung bình":
                    sliceColors.add(colors.get(2));
                    break;

                case "Yếu":
                    sliceColors.add(colors.get(3));
                    break;

                case "Kém":
                    sliceColors.add(colors.get(4));
                    break;

                case "Giỏi":
                    sliceColors.add(colors.get(0));
                    break;

                case "Chưa đánh giá":
                    sliceColors.add(colors.get(17));
                    break;

                case "Hoàn thành tốt":
                    sliceColors.add(colors.get(15));
                    break;

                case "Số học sinh Đạt":
                    sliceColors.add(colors.get(9));
                    break;

                case "Cần cố gắng":
                    sliceColors.add(colors.get(16));
                    break;

                case "Số học sinh Chưa đạt":
                    sliceColors.add(colors.get(10));
                    break;

                case "Số học sinh hoàn thành chương trình lớp học":
                    sliceColors.add(colors.get(13));
                    break;

                case "Số học sinh chưa hoàn thành chương trình lớp học":
                    sliceColors.add(colors.get(14));
                    break;

                case "Số học sinh Chưa hoàn thành đánh giá":
                    sliceColors.add(colors.get(11));
                    break;

                case "Số học sinh đánh giá H":
                    sliceColors.add(colors.get(7));
                    break;

                case "Số học sinh đánh giá C":
                    sliceColors.add(colors.get(8));
                    break;

                case "Số học sinh đánh giá T":
                    sliceColors.add(colors.get(6));
                    break;

                case "Số học sinh chưa đánh giá":
                    sliceColors.add(colors.get(12));
                    break;

                case "Học sinh giỏi":
                    sliceColors.add(colors.get(19));
                    break;

                case "Học sinh khác":
                    sliceColors.add(colors.get(21));
                    break;

                case "Học sinh tiên tiến":
                    sliceColors.add(colors.get(20));
                    break;

                case "Chưa xếp loại":
                    sliceColors.add(colors.get(5));
                    break;

                default:
                    sliceColors.add(colors.get(22));
                    break;
            }

        }
        dataSet.setColors(sliceColors);

        PieData data = new PieData(dataSet);
        // With setUsePercentValues in onViewCreated, each slice shows its share of the total. For example,
        // entries 30 and 10 show 75% and 25%.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.GRAY);

        // Slice labels are hidden, so category names appear only in the word-wrapped legend.
        mChart.setDrawEntryLabels(false);
        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setData(data);
        // Clears any slice highlighted on the previous data set before redrawing.
        mChart.highlightValues(null);
        mChart.invalidate();


    }


    /**
     * Positions map to modes in the listener. A mode other than 1 hides the subject spinner,
     * because those summaries are loaded without a subject.
     */
    private void setupSummarySpinner() {

        String[] summaryNames = getSummaryTypes(grade);

        ArrayList<String> items = new ArrayList<>(Arrays.asList(summaryNames));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), R.layout.item_spinner, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpinnerSummaryType.setAdapter(adapter);

        mSpinnerSummaryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // VNEN above grade 1: position 0 is mode 1, any other is mode 4. Otherwise
                // positions 0, 1, 2 map to modes 1, 2, 3, and the rest to 4.
                if (grade != 1 && classObject.isClassVNEN()) {
                    if(position == 0) {
                        summaryMode = 1;
                    } else {
                        summaryMode = 4;
                    }

                }
                // This condition is the negation of the one above, so exactly one mapping block
                // runs.
                if (grade == 1 || !classObject.isClassVNEN()) {
                    switch (position) {
                        case 0:
                            summaryMode = 1;
                            break;
                        case 1:
                            summaryMode = 2;
                            break;
                        case 2:
                            summaryMode = 3;
                            break;
                        default:
                            summaryMode = 4;
                            break;
                    }
                }

                if (summaryMode != 1) {
                    mLayoutSpinnerSubject.setVisibility(View.GONE);
                } else {
                    // Returns without reloading if the subject layout was already visible.
                    // onViewCreated makes it visible right after this listener is set, so the
                    // first mode-1 selection waits for the subject spinner. Switching back from
                    // another mode reloads with the last chosen subject.
                    if (mLayoutSpinnerSubject.getVisibility() != View.GONE) {
                        return;
                    }
                    mLayoutSpinnerSubject.setVisibility(View.VISIBLE);
                }

                reloadChart();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * All three result callbacks draw the same way and use the centre text set in onViewCreated.
     */
    @Override
    public void showPieEntries(List<PieEntry> entries) {
        setupChart(entries, centerText);
    }

    @Override
    public void showPieSubjects(List<Subject> subjects) {
        // Replaces the list before rebuilding the adapter so listener positions index into the new
        // subjects.
        this.subjects = subjects;
        setupSubjectSpinner();
    }

    @Override
    public void showPieLegend(List<PieEntry> legend) {
        setupChart(legend, centerText);
    }

    @Override
    public void showPieData(List<PieEntry> summary) {
        setupChart(summary, centerText);
    }

    /**
     * Aspect results are not drawn in this chart.
     */
    @Override
    public void showAspectPie(List<ItemEvaluationAspect> aspect) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws when the arguments or the wrapped class are missing; parseInt throws
        // NumberFormatException if the grade preference is not a number.
        Bundle args = getArguments();
        if (args == null) throw new IllegalArgumentException("MUST create PieCNFragment starter static function");

        classObject = (ClassObject) Parcels.unwrap(args.getParcelable("ARG_CLASS_INFO"));
        if (classObject == null) {
            throw new NullPointerException("No ARG_CLASS_INFO provided for PieCNFragment creation.");
        }
        grade = Integer.parseInt(AppUtils.getString("PREF_SCHOOLS_GRADE"));
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before the base teardown so it stops calling back into views
        // that are being released.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: the spinner listener relies on the subject layout being made visible
        // just after. The centre text must be set before results arrive, and the view must be
        // attached before subjects are requested.
        setupSummarySpinner();

        mLayoutSpinnerSubject.setVisibility(View.VISIBLE);

        mChart.setNoDataText(getString(R.string.not_data_pie));

        // Makes slices carry percentages, which PercentFormatter displays; for example, values 30
        // and 10 show as 75% and 25%.
        mChart.setUsePercentValues(true);

        centerText = getString(R.string.full_year);

        presenter = new EvaluationSummaryPresenter();
        presenter.attachView(this);
        presenter.loadSubjects(classObject, 3);


    }


}
