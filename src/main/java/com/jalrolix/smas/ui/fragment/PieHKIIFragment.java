/*
 * Shows a pie chart of evaluation results for one class, driven by two spinners. onCreate reads
 * the class from the arguments and the grade from a preference. onViewCreated attaches an
 * EvaluationSummaryPresenter and asks it for evaluation aspects and subjects; its callbacks fill
 * the summary-type and subject spinners. A selection in either spinner updates the shared
 * summaryType or subjectId field and calls loadChartData, which picks one of three presenter
 * requests by grade and VNEN status. The presenter answers through the PieChartView callbacks,
 * each of which ends in setupChart and fillChartData.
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

import app.view.PieChartView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.BaseFragment2;

import androidx.core.content.ContextCompat;

import org.parceler.Parcels;

public class PieHKIIFragment extends BaseFragment2 implements PieChartView {

    private ClassObject classObject;
    private List<Subject> subjects;
    private EvaluationSummaryPresenter presenter;

    @BindView(R.id.piechart)
    PieChart mChart;

    @BindView(R.id.spinnerKQHK)
    Spinner mSpinnerSummaryType;

    @BindView(R.id.spinnerMon)
    Spinner mSpinnerSubject;

    @BindView(R.id.lncontainerspinnermonhoc)
    LinearLayout mLayoutSpinnerSubject;

    /**
     * Set in onViewCreated and used as the center text of every chart drawn.
     */
    private String semesterTitle;
    /**
     * Read once in onCreate; the value 1 selects the aspect-based summary spinner and
     * loadSubjectPie, while other values use fixed summary lists.
     */
    private int grade;

    /**
     * The class is wrapped with Parceler under the key that onCreate reads back. Creating the
     * fragment any other way leaves the arguments null, and onCreate then throws.
     */
    public static PieHKIIFragment newInstance(ClassObject classObject) {
        PieHKIIFragment fragmentPieHKII = new PieHKIIFragment();

        Bundle args = new Bundle();
        args.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        fragmentPieHKII.setArguments(args);

        return fragmentPieHKII;
    }

    @Override
    public void showPieEntries(List<PieEntry> pieEntries) {
        // All three chart callbacks draw the same way, using semesterTitle as the center text.
        setupChart(pieEntries, semesterTitle);
    }

    @Override
    public void showPieData(List<PieEntry> pieEntries) {
        setupChart(pieEntries, semesterTitle);
    }

    @Override
    public void showAspectPie(List<ItemEvaluationAspect> itemEvaluationAspectList) {
        // Both arrays are one slot longer than the list so that an extra summary entry can be
        // appended after the loop. Example: aspects with codes 1 and 4 give codes [1, 4, 7]; if no
        // aspect has code 4, the extra entry gets code 4 instead.
        aspectNames = new String[(itemEvaluationAspectList.size() + 1)];
        aspectCodes = new int[(itemEvaluationAspectList.size() + 1)];
        boolean isPrimary = false;

        for (int i = 0; i < itemEvaluationAspectList.size(); i++) {
            aspectNames[i] = itemEvaluationAspectList.get(i).getEvaluationAspectName();
            aspectCodes[i] = itemEvaluationAspectList.get(i).getEvaluationAspectCode();
            if (itemEvaluationAspectList.get(i).getEvaluationAspectCode() == 4)
                isPrimary = true;
        }

        aspectNames[itemEvaluationAspectList.size()] = "Kết quả năm học";
        aspectCodes[itemEvaluationAspectList.size()] = isPrimary ? 7 : 4;

        // The summary spinner is built only here, after both arrays are filled, because
        // setupSummarySpinner reads them when grade is 1.
        setupSummarySpinner();
    }

    @Override
    public void showPieSubjects(List<Subject> subjectList) {
        // Kept in a field because the subject spinner's listener looks up the id by position.
        this.subjects = subjectList;
        setupSubjectSpinner();
    }

    @Override
    public void showPieLegend(List<PieEntry> pieEntries) {
        setupChart(pieEntries, semesterTitle);
    }

    private String subjectId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arg = getArguments();
        if (arg == null) {
            throw new IllegalArgumentException("MUST create PieHKIIFragment starter static function");
        }
        classObject = Parcels.unwrap(arg.getParcelable("ARG_CLASS_INFO"));
        if (classObject == null) {
            throw new NullPointerException("No ARG_CLASS_INFO provided for PieHKIIFragment creation.");
        }
        // A preference value that is not numeric makes parseInt throw NumberFormatException, so
        // the fragment fails to create.
        grade = Integer.parseInt(AppUtils.getPrefString("PREF_SCHOOLS_GRADE"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The subject row starts visible because the default summaryType of 1 needs a subject.
        mLayoutSpinnerSubject.setVisibility(View.VISIBLE);
        mChart.setNoDataText(getString(R.string.not_data_pie));
        mChart.setUsePercentValues(true);
        semesterTitle = "Học kỳ\nII";

        presenter = new EvaluationSummaryPresenter();
        // The view is attached before the loads start so that their results reach this fragment.
        presenter.attachView(this);

        presenter.loadEvaluationAspects(classObject.getClassId());
        // The same value 2 is passed as the string "2" to every pie request in loadChartData.
        presenter.loadSubjects(classObject, 2);
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain the four view ids bound by PieHKIIFragment_ViewBinding.
        return R.layout.fragment_piehk1;
    }

    private String[] aspectNames;

    private int[] aspectCodes;

    //--> Setup pie chart
    private void setupChart(List<PieEntry> pieEntries, String centerText) {
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setCenterText(centerText);
        mChart.setCenterTextSize(16f);
        mChart.setCenterTextColor(ContextCompat.getColor(getFragmentContext(), R.color.segmentedGroupItemActive));

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(ContextCompat.getColor(getFragmentContext(), R.color.whiteYellow));
        mChart.setTransparentCircleAlpha(60);

        // Both radii are percentages of the chart radius, so the translucent ring shows between
        // 30% and 51%.
        mChart.setHoleRadius(30f);
        mChart.setTransparentCircleRadius(51f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0f);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);

        // The data is set before animateY so that the animation runs on the new slices.
        fillChartData(pieEntries);
        mChart.animateY(1400, Easing.EaseInOutQuad);
    }

    private void fillChartData(List<PieEntry> pieEntries) {
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setIconsOffset(new MPPointF(0, 40));
        pieDataSet.setSelectionShift(5f);

        // The templates are joined in a fixed order, and the indices in the switch below are
        // positions in this combined list. Reordering or removing a template changes which color
        // each label gets.
        final List<Integer> holoColors = new ArrayList<>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS) holoColors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS) holoColors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS) holoColors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS) holoColors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS) holoColors.add(c);
        holoColors.add(ColorTemplate.getHoloBlue());

        // chong trung mau
        final List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < pieEntries.size(); i++) {
            // Labels not matched below all fall back to index 22 and so share one color. Each
            // known label is pinned to its own index, so a label keeps the same color whatever the
            // order of the entries. getLabel must not be null, or the String switch throws
            // NullPointerException.
            int iColor = 22;

            switch (pieEntries.get(i).getLabel().trim()) {
                case "Ho\u00E0n th\u00E0nh t\u1ED1t":
                    iColor = 15;
                    break;
                case "Y\u1EBFu":
                    iColor = 3;
                    break;
                case "K\u00E9m":
                    iColor = 4;
                    break;
                case "Trung b\u00ECnh":
                    iColor = 2;
                    break;
                case "S\u1ED1 h\u1ECDc sinh \u0111\u00E1nh gi\u00E1 T":
                    iColor = 6;
                    break;
                case "S\u1ED1 h\u1ECDc sinh \u0111\u00E1nh gi\u00E1 H":
                    iColor = 7;
                    break;
                case "S\u1ED1 h\u1ECDc sinh \u0111\u00E1nh gi\u00E1 C":
                    iColor = 8;
                    break;
                case "S\u1ED1 h\u1ECDc sinh Ch\u01B0a \u0111\u1EA1t":
                    iColor = 10;
                    break;
                case "S\u1ED1 h\u1ECDc sinh \u0110\u1EA1t":
                    iColor = 9;
                    break;
                case "T\u1ED1t":
                    iColor = 18;
                    break;
                case "Kh\u00E1":
                    iColor = 1;
                    break;
                case "Gi\u1ECFi":
                    iColor = 0;
                    break;
                case "H\u1ECDc sinh ti\u00EAn ti\u1EBFn":
                    iColor = 20;
                    break;
                case "C\u1EA7n c\u1ED1 g\u1EAFng":
                    iColor = 16;
                    break;
                case "Ch\u01B0a \u0111\u00E1nh gi\u00E1":
                    iColor = 17;
                    break;
                case "H\u1ECDc sinh gi\u1ECFi":
                    iColor = 19;
                    break;
                case "H\u1ECDc sinh kh\u00E1c":
                    iColor = 21;
                    break;
                case "S\u1ED1 h\u1ECDc sinh Ch\u01B0a ho\u00E0n th\u00E0nh \u0111\u00E1nh gi\u00E1":
                    iColor = 11;
                    break;
                case "S\u1ED1 h\u1ECDc sinh ch\u01B0a \u0111\u00E1nh gi\u00E1":
                    iColor = 12;
                    break;
                case "S\u1ED1 h\u1ECDc sinh ho\u00E0n th\u00E0nh ch\u01B0\u01A1ng tr\u00ECnh l\u1EDBp h\u1ECDc":
                    iColor = 13;
                    break;
                case "S\u1ED1 h\u1ECDc sinh ch\u01B0a ho\u00E0n th\u00E0nh ch\u01B0\u01A1ng tr\u00ECnh l\u1EDBp h\u1ECDc":
                    iColor = 14;
                    break;
                case "Ch\u01B0a x\u1EBFp lo\u1EA1i":
                    iColor = 5;
                    break;
            }
            // Colors are added in entry order, so colors.get(i) paints slice i.
            colors.add(holoColors.get(iColor));
        }

        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);
        // Together with setUsePercentValues(true) in onViewCreated, this shows each slice value as
        // its percentage of the total.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.GRAY);

        // Labels are hidden on the slices and appear only in the legend, which wraps long labels
        // onto new lines.
        mChart.setDrawEntryLabels(false);

        Legend legend = mChart.getLegend();
        legend.setWordWrapEnabled(true);

        mChart.setData(pieData);
        // Clears any highlight left over from the previous data before redrawing.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    //--> Setup spinners
    private void setupSubjectSpinner() {

        // Names are added in the same order as subjects, so a spinner position indexes subjects
        // directly.
        List<String> listSubjName = new ArrayList<>();
        for (int i = 0; i < subjects.size(); i++) {
            listSubjName.add(i, subjects.get(i).getName());
        }
        ArrayAdapter<String> subjectAdapter = new ArrayAdapter<>(getFragmentContext(), R.layout.item_spinner, listSubjName);
        subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSubject.setAdapter(subjectAdapter);
        mSpinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // A Spinner also reports its initial selection after the adapter is set, so the
                // first subject loads without user action.
                subjectId = String.valueOf(subjects.get(position).getId());
                loadChartData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Defaults to 1, the subject-result view, which is the first code in both fixed lists.
     */
    private int summaryType = 1;

    private void setupSummarySpinner() {
        List<String> listSubjSum;
        int[] codes;

        // For grade 1 the labels and codes come from showAspectPie, the only caller, which fills
        // both arrays first.
        if (1 == grade) {
            listSubjSum = new ArrayList<>(Arrays.asList(this.aspectNames));
            codes = aspectCodes;
        } else if (classObject.isClassVNEN()) {
            //VNEN
            listSubjSum = new ArrayList<>(Arrays.asList(
                    "Kết quả môn học", "Năng lực", "Phẩm chất"
            ));
            codes = new int[]{1, 2, 3};
        } else {
            listSubjSum = new ArrayList<>(Arrays.asList(
                    "Kết quả môn học", "Học lực", "Hạnh kiểm", "Xếp loại học sinh"
            ));
            codes = new int[]{1, 2, 3, 4};
        }

        ArrayAdapter<String> sumAdapter = new ArrayAdapter<>(getFragmentContext(), R.layout.item_spinner, listSubjSum);
        sumAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSummaryType.setAdapter(sumAdapter);
        // Labels and codes are parallel, so spinner position i maps to finalCodes[i]. A final copy
        // is needed because the anonymous listener captures it.
        final int[] finalCodes = codes;

        mSpinnerSummaryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                summaryType = finalCodes[i];
                // Any code other than 1 hides the subject row and reloads. Code 1 with the row
                // already visible returns without loading, because the subject spinner's own
                // listener loads that view. Code 1 with the row hidden shows it again and reloads
                // with the last subjectId.
                if (summaryType != 1) {
                    mLayoutSpinnerSubject.setVisibility(View.GONE);
                } else if (mLayoutSpinnerSubject.getVisibility() != View.GONE) {
                    return;
                } else {
                    mLayoutSpinnerSubject.setVisibility(View.VISIBLE);
                }
                loadChartData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void loadChartData() {
        // The old chart is cleared first. If no request is sent, the chart stays empty and shows
        // the no-data text.
        mChart.clear();
        // Skips the request when the subject-result view is chosen but no subject has been
        // selected yet, since subjectId is still null.
        if (summaryType != 1 || subjectId != null) {

            // Grade 1 uses loadSubjectPie; other grades use loadClassSummaryPie for VNEN classes
            // and loadSummaryPie otherwise. The argument order differs between these calls.
            if (grade == 1) {
                presenter.loadSubjectPie(String.valueOf(summaryType), "2", subjectId, classObject);
            } else {
                if (classObject.isClassVNEN()) {
                    presenter.loadClassSummaryPie(classObject, subjectId, String.valueOf(summaryType), "2");
                } else {
                    presenter.loadSummaryPie(classObject, subjectId, String.valueOf(summaryType), "2");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the superclass teardown.
        presenter.destroy();
        super.onDestroy();
    }
}
