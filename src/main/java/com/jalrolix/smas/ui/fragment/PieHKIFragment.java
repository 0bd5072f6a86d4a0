/*
 * Shows one class's evaluation results as a pie chart, filtered by two spinners: one for the
 * summary type and one for the subject. onCreate reads the class and the school grade, and
 * onViewCreated creates the presenter, attaches this view and requests evaluation aspects and
 * subjects. The PieChartView callbacks receive those lists and build the two spinners. Each
 * spinner selection updates summaryType or selectedSubjectId and calls reloadChart, and the entry
 * callbacks draw the result through setupPieChart and setPieData. grade decides both which summary
 * options the spinner offers and which presenter load reloadChart calls.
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
import com.github.mikephil.charting.components.Legend;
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

import androidx.core.content.ContextCompat;

import org.parceler.Parcels;

public class PieHKIFragment extends BaseFragment2 implements PieChartView {
    @BindView(R.id.piechart)
    PieChart mChart;
    @BindView(R.id.spinnerKQHK)
    Spinner mSpinnerSummaryType;
    @BindView(R.id.spinnerMon)
    Spinner mSpinnerSubject;
    @BindView(R.id.lncontainerspinnermonhoc)
    LinearLayout mLayoutSpinnerSubject;

    private ClassObject classInfo;
    private EvaluationSummaryPresenter presenter;
    /**
     * Kept in the same order as the subject spinner's names, so a spinner position indexes
     * straight into this list.
     */
    private List<Subject> subjects;
    private String selectedSubjectId, centerText;
    /**
     * Parallel to aspectNames, with position i in both arrays describing one aspect; filled by
     * showAspectPie and used as the summary spinner values only when grade is 1.
     */
    private int[] aspectCodes;
    private String[] aspectNames;
    /**
     * Starts at 1, so nothing loads until a subject has been selected, because reloadChart returns
     * early for type 1 without a subject.
     */
    private int summaryType = 1;

    /**
     * Read once from preferences in onCreate; the value 1 switches the summary options to aspects
     * and the load call to loadSubjectPie.
     */
    private int grade;

    /**
     * The class travels under "ARG_CLASS_INFO", which onCreate reads back; the two keys must stay
     * identical or onCreate throws.
     */
    public static PieHKIFragment newInstance(ClassObject classObject) {
        PieHKIFragment fragment = new PieHKIFragment();
        Bundle data = new Bundle();
        data.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Applies fixed styling, fills the data through setPieData, then animates, so every data
     * callback redraws the chart from scratch with the given center text.
     */
    private void setupPieChart(List<PieEntry> entryList, String centerText_) {
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setCenterText(centerText_);
        mChart.setCenterTextSize(16);
        mChart.setCenterTextColor(ContextCompat.getColor(getFragmentContext(), R.color.segmentedGroupItemActive));

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(ContextCompat.getColor(getFragmentContext(), R.color.whiteYellow));
        mChart.setTransparentCircleAlpha(60);

        // Both radii are percentages of the pie radius, so the semi-transparent ring shows between
        // 30% and 51%.
        mChart.setHoleRadius(30f);
        mChart.setTransparentCircleRadius(51f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);

        setPieData(entryList);
        mChart.animateY(1400, Easing.EaseInOutQuad);
    }

    private void reloadChart() {
        // The chart is cleared before the early return, so the old pie does not stay on screen
        // while no subject is chosen.
        mChart.clear();
        // Summary type 1 needs a selected subject
        if (summaryType == 1 && selectedSubjectId == null) {
            return;
        }

        // With grade 1, summaryType holds an aspect code taken from aspectCodes rather than the
        // fixed 1–4 values; note that loadSubjectPie takes its arguments in a different order from
        // the other two loads.
        if (grade == 1) {
            presenter.loadSubjectPie(String.valueOf(summaryType), "1", selectedSubjectId, classInfo);
        } else if (classInfo.isClassVNEN()) {
            presenter.loadClassSummaryPie(classInfo, selectedSubjectId, String.valueOf(summaryType), "1");
        } else {
            presenter.loadSummaryPie(classInfo, selectedSubjectId, String.valueOf(summaryType), "1");
        }
    }

    /**
     * Names are added at matching indexes, so the listener can map a spinner position back to the
     * Subject at that position.
     */
    private void setupSubjectSpinner() {
        List<String> subjectNames = new ArrayList<>();
        for (int i = 0; i < subjects.size(); i++) {
            subjectNames.add(i, subjects.get(i).getName());
        }

        ArrayAdapter<String> aspectArrayAdapter = new ArrayAdapter<>(getFragmentContext(), R.layout.item_spinner, subjectNames);
        aspectArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSubject.setAdapter(aspectArrayAdapter);

        mSpinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                // A subject change keeps the current summaryType and reloads with the new id.
                selectedSubjectId = String.valueOf(subjects.get(index).getId());
                reloadChart();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * The option arrays and value arrays in each branch are parallel, so the spinner position
     * selects the code at the same index.
     */
    private void setupSummarySpinner() {
        String[] summaryTypeText;
        int[] summaryTypeValue;
        if (1 == grade) {
            summaryTypeText = aspectNames;
            summaryTypeValue = aspectCodes;

        } else if (classInfo.isClassVNEN()) {
            summaryTypeText = new String[]{"Kết quả môn học", "Năng lực", "Phẩm chất"};
            summaryTypeValue = new int[]{1, 2, 3};
        } else {
            summaryTypeText = new String[]{"Kết quả môn học", "Học lực", "Hạnh kiểm", "Xếp loại học sinh"};
            summaryTypeValue = new int[]{1, 2, 3, 4};
        }

        ArrayList<String> summaryTypeList = new ArrayList<>(Arrays.asList(summaryTypeText));
        ArrayAdapter<String> summaryTypeAdapter = new ArrayAdapter<>(getFragmentContext(), R.layout.item_spinner,
                summaryTypeList);
        summaryTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSummaryType.setAdapter(summaryTypeAdapter);

        int[] finalSummaryTypeValue = summaryTypeValue;
        mSpinnerSummaryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                // Example for a non-VNEN class: picking position 2 gives summaryType 3, which
                // hides the subject row and reloads without needing a subject.
                summaryType = finalSummaryTypeValue[index];
                if (summaryType != 1) {
                    mLayoutSpinnerSubject.setVisibility(View.GONE);
                } else {
                    // If type 1 is picked while the subject row is already visible (as set in
                    // onViewCreated), no reload happens here, and the subject spinner's own
                    // selection loads the chart instead. Switching back from another type makes
                    // the row visible again and reloads with the subject that was last chosen.
                    if (mLayoutSpinnerSubject.getVisibility() != View.GONE) {
                        return;
                    }
                    mLayoutSpinnerSubject.setVisibility(View.VISIBLE);
                }
                reloadChart();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * The indexes in the switch below point into this concatenated palette, so changing the order
     * of these loops changes which color each label gets. The list must hold at least 23 colors,
     * because the default case uses index 22.
     */
    private void setPieData(List<PieEntry> entryList) {
        PieDataSet pieDataSet = new PieDataSet(entryList, "");
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setIconsOffset(new MPPointF(0, 40));
        pieDataSet.setSelectionShift(5f);

        List<Integer> colors = new ArrayList<>();
        for (int color : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(color);

        for (int color : ColorTemplate.JOYFUL_COLORS)
            colors.add(color);

        for (int color : ColorTemplate.COLORFUL_COLORS)
            colors.add(color);

        for (int color : ColorTemplate.LIBERTY_COLORS)
            colors.add(color);

        for (int color : ColorTemplate.PASTEL_COLORS)
            colors.add(color);

        colors.add(ColorTemplate.getHoloBlue());

        // Each entry label picks a fixed color from the palette above
        List<Integer> entryColors = new ArrayList<>();
        // Labels are trimmed before matching, so surrounding spaces do not matter, but otherwise
        // the match is exact, including case and diacritics.
        for (int i = 0; i < entryList.size(); i++) {
            int index;
            switch (entryList.get(i).getLabel().trim()) {
                case "Số học sinh Đạt":
                    index = 9;
                    break;

                case "Hoàn thành tốt":
                    index = 15;
                    break;

                case "Số học sinh đánh giá C":
                    index = 8;
                    break;

                case "Số học sinh đánh giá H":
                    index = 7;
                    break;

                case "Số học sinh đánh giá T":
                    index = 6;
                    break;

                case "Số học sinh Chưa đạt":
                    index = 10;
                    break;

                case "Cần cố gắng":
                    index = 16;
                    break;

                case "Học sinh tiên tiến":
                    index = 20;
                    break;

                case "Số học sinh chưa đánh giá":
                    index = 12;
                    break;

                case "Chưa xếp loại":
                    index = 5;
                    break;

                case "Học sinh khác":
                    index = 21;
                    break;

                case "Học sinh giỏi":
                    index = 19;
                    break;

                case "Chưa đánh giá":
                    index = 17;
                    break;

                case "Khá":
                    index = 1;
                    break;

                case "Kém":
                    index = 4;
                    break;

                case "Tốt":
                    index = 18;
                    break;

                case "Yếu":
                    index = 3;
                    break;

                case "Giỏi":
                    index = 0;
                    break;

                case "Số học sinh Chưa hoàn thành đánh giá":
                    index = 11;
                    break;

                case "Trung bình":
                    index = 2;
                    break;

                case "Số học sinh hoàn thành chương trình lớp học":
                    index = 13;
                    break;

                case "Số học sinh chưa hoàn thành chương trình lớp học":
                    index = 14;
                    break;

                // Any label not listed shares this one color, so two unknown labels get the same
                // color.
                default:
                    index = 22; break;
            }

            // Colors are gathered in entry order, so slice i gets entryColors[i].
            entryColors.add(colors.get(index));
        }

        pieDataSet.setColors(entryColors);

        PieData pieData = new PieData(pieDataSet);
        // Works with setUsePercentValues(true) in onViewCreated, so slices show percentages instead of raw
        // counts.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.GRAY);

        mChart.setDrawEntryLabels(false);
        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);

        mChart.setData(pieData);
        // Any highlight of a slice from the previous data is removed before the redraw.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle data = getArguments();
        if (data == null) {
            throw new IllegalArgumentException("MUST create PieHKIFragment starter static function");
        }
        // The key must match the one newInstance writes.
        classInfo = Parcels.unwrap(data.getParcelable("ARG_CLASS_INFO"));
        if (classInfo == null) {
            throw new NullPointerException("No ARG_CLASS_INFO provided for PieHKIFragment creation.");
        }

        // Integer.parseInt throws NumberFormatException if the preference is missing or not a
        // number, which stops the fragment from being created.
        grade = Integer.parseInt(AppUtils.getPreference("PREF_SCHOOLS_GRADE"));
    }

    /**
     * The presenter is destroyed before super.onDestroyView runs.
     */
    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_piehk1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        // The subject row starts visible to match the default summaryType 1.
        mLayoutSpinnerSubject.setVisibility(View.VISIBLE);
        mChart.setNoDataText(getString(R.string.not_data_pie));
        mChart.setUsePercentValues(true);

        centerText = "Học kỳ\nI";

        // The presenter must exist before loading because the callbacks it drives build the
        // spinners, and onDestroyView assumes it is non-null.
        presenter = new EvaluationSummaryPresenter();
        presenter.attachView(this);
        presenter.loadEvaluationAspects(classInfo.getClassId());
        presenter.loadSubjects(classInfo, 1);
    }

    /**
     * The three entry callbacks all redraw the same way and use the same center text.
     */
    @Override
    public void showPieEntries(List<PieEntry> entries) {
        setupPieChart(entries, centerText);
    }

    @Override
    public void showPieSubjects(List<Subject> subjects) {
        // The list is stored before the spinner is built because the spinner listener reads it by
        // position.
        this.subjects = subjects;
        setupSubjectSpinner();
    }

    @Override
    public void showPieLegend(List<PieEntry> entries) {
        setupPieChart(entries, centerText);
    }

    @Override
    public void showPieData(List<PieEntry> entries) {
        setupPieChart(entries, centerText);
    }

    @Override
    public void showAspectPie(List<ItemEvaluationAspect> lstEvaluationAspects) {
        // Both arrays are sized from the same list so their indexes stay aligned.
        aspectNames = new String[lstEvaluationAspects.size()];
        aspectCodes = new int[lstEvaluationAspects.size()];
        for (int i = 0; i < lstEvaluationAspects.size(); i++) {
            aspectNames[i] = lstEvaluationAspects.get(i).getEvaluationAspectName();
            aspectCodes[i] = lstEvaluationAspects.get(i).getEvaluationAspectCode();
        }
        // The summary spinner is built only after the aspect arrays exist, because with grade 1 it
        // takes its options from them.
        setupSummarySpinner();
    }
}
