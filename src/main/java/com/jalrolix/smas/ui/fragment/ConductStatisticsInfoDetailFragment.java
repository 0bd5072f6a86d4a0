/*
 * Shows the statistics for one conduct type as a donut chart with a matching legend and student
 * totals, or an empty block when there is no data. The presenter is created in onViewCreated, and
 * loading starts from onResume only while the page is visible to the user. Loading can also start
 * from setUserVisibleHint once the page becomes visible. The presenter answers through
 * showConductStatDetail, which sizes the chart, builds one legend row and one slice color per
 * entry in the same order, and then fills the chart. A message from the presenter only switches to
 * the empty block.
 */
package com.jalrolix.smas.ui.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ConductSelectionBundle;
import com.jalrolix.smas.model.ConductStatDetailPieChartModel;
import com.jalrolix.smas.model.ConductStatModel;
import com.jalrolix.smas.model.ConductStatisticsModel;
import com.jalrolix.smasplus.R;

import app.presenter.ConductStatPresenter;
import app.util.PercentValueFormatter;
import app.view.ConductStatView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import base.BaseFragment2;

import org.parceler.Parcels;

public class ConductStatisticsInfoDetailFragment extends BaseFragment2 implements ConductStatView, Serializable {
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    public static String selectionBundleKey = "ARG_SELECTION_BUNDLE";
    public static String typeKey = "ARG_TYPE";

    @BindView(R.id.tvTotalStudent)
    TextView tvTotalStudent;
    @BindView(R.id.tvMaleStudent)
    TextView tvMaleStudent;
    @BindView(R.id.tvFemaleStudent)
    TextView tvFemaleStudent;
    @BindView(R.id.contentBlock)
    View contentBlock;
    @BindView(R.id.ctlEmpty)
    View emptyBlock;
    @BindView(R.id.legendArea)
    LinearLayout legendArea;
    @BindView(R.id.piechart)
    PieChart pieChart;
    /**
     * One color per slice, filled in the same order as the legend rows so each slice matches its
     * row. It is the only instance field that Java serialization keeps, because the others are
     * transient.
     */
    private int[] sliceColors;
    private transient boolean dataLoaded = false;

    private transient int statType;
    private transient ConductStatPresenter presenter;

    private transient ConductSelectionBundle selectionBundle;

    /**
     * formatValue treats any magnitude or fractional part below 0.001 as zero. A fractional part
     * above 0.99 rounds the value up to the next whole number.
     */
    public static double EPSILON = 0.001;
    private static double roundingThreshold = 0.99;

    public static ConductStatisticsInfoDetailFragment newInstance(ConductSelectionBundle selectionBundle, int statType) {
        ConductStatisticsInfoDetailFragment detailStatisticFragment = new ConductStatisticsInfoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(selectionBundleKey, Parcels.wrap(selectionBundle));
        bundle.putInt(typeKey, statType);
        detailStatisticFragment.setArguments(bundle);
        return detailStatisticFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conduct_statistic_detail;
    }

    /**
     * Slices come from toPieEntries, so they follow the model list order that sliceColors was
     * filled in. Calling this before sliceColors is built would leave the slices with no matching
     * colors.
     */
    private void setupPieChart(ConductStatDetailPieChartModel conductStatDetailPieChartModel) {

        PieDataSet dataSet = new PieDataSet(toPieEntries(conductStatDetailPieChartModel.getConductStatOverModel()), "");
        dataSet.setSliceSpace(4f);
        dataSet.setValueTextSize(16);
        dataSet.setValueTextColor(SMASApp.getInstance().getResources().getColor(R.color.white));
        dataSet.setColors(sliceColors);
        PieData pieData = new PieData(dataSet);

        pieData.setValueFormatter(new PercentValueFormatter());
        pieChart.setData(pieData);
        pieChart.invalidate();
        pieChart.setVisibility(View.VISIBLE);
    }

    private void bindTotals(ConductStatDetailPieChartModel conductStatDetailPieChartModel) {
        tvTotalStudent.setText(String.format(Locale.getDefault(), "%d", conductStatDetailPieChartModel.getTotal()));
        tvMaleStudent.setText(String.format(Locale.getDefault(), "%d", conductStatDetailPieChartModel.getTotalMale()));
        tvFemaleStudent.setText(String.format(Locale.getDefault(), "%d", conductStatDetailPieChartModel.getTotalFemale()));
    }

    /**
     * Worked examples: 0.0005 gives "0", 25.0 gives "25", and 33.998 gives "34", since 3399.8
     * rounds to 3400 and 3400 / 100 is 34.0, truncated to an int. 33.333 gives "33.33", because
     * String.valueOf always uses '.' while the %d branches use the default locale.
     */
    private String formatValue(float val) {
        if (Math.abs(val) < EPSILON) {
            return "0";
        }
        float remains = val % 1;
        if (Math.abs(remains) < EPSILON) {
            return String.format(Locale.getDefault(), "%d", (int) val);
        } else if (Math.abs(remains) > roundingThreshold) {
            return String.format(Locale.getDefault(), "%d", (int) (Math.round(val * 100) / 100f));
        } else {
            return String.valueOf(Math.round(val * 100) / 100f);
        }
    }

    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            contentBlock.setVisibility(View.GONE);
            emptyBlock.setVisibility(View.VISIBLE);
        } else {
            contentBlock.setVisibility(View.VISIBLE);
            emptyBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Each entry carries only the percent and an empty label. Names are shown by the separate
     * legend, not on the chart.
     */
    public List<PieEntry> toPieEntries(List<ConductStatisticsModel> conductStatisticsModels) {
        List<PieEntry> pieEntries = new ArrayList<>();
        for (int i = 0; i < conductStatisticsModels.size(); i++) {
            PieEntry pieEntry = new PieEntry(conductStatisticsModels.get(i).getPercent(), "");
            pieEntries.add(pieEntry);
        }
        return pieEntries;
    }


    @Override
    public void showConductStatDetail(ConductStatDetailPieChartModel conductStatDetailPieChartModel) {
        ViewGroup.LayoutParams layoutParams = pieChart.getLayoutParams();
        // The chart is a square two thirds of the screen width, for example 720 by 720 px on a
        // 1080 px wide screen.
        layoutParams.height = (getResources().getDisplayMetrics().widthPixels) * 2 / 3;
        layoutParams.width = (getResources().getDisplayMetrics().widthPixels) * 2 / 3;
        pieChart.setLayoutParams(layoutParams);
        // Clears the old rows so that a repeated call does not duplicate the legend.
        legendArea.removeAllViews();

        // Data is shown only when the model and its list are non-null and the total is above zero.
        // Any other case shows the empty block.
        if (conductStatDetailPieChartModel != null && conductStatDetailPieChartModel.getConductStatOverModel() != null && conductStatDetailPieChartModel.getTotal() > 0) {
            showEmptyState(false);

            sliceColors = new int[conductStatDetailPieChartModel.getConductStatOverModel().size()];
            bindTotals(conductStatDetailPieChartModel);

            // If any percent text is longer than three characters, such as "33.33", every row uses
            // the wider percent column so that the rows stay aligned. "100" still fits in the
            // narrow one.
            boolean largeText = false;
            for (ConductStatisticsModel statModel : conductStatDetailPieChartModel.getConductStatOverModel()) {
                if (formatValue(statModel.getPercent()).length() > 3) {
                    largeText = true;
                    break;
                }
            }
            int position = 0;
            for (ConductStatisticsModel statModel : conductStatDetailPieChartModel.getConductStatOverModel()) {

                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_conduct_stats_pie, null, false);

                ImageView imvIcon = view.findViewById(R.id.imvIcon);
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, so each field color must be a valid color string.
                imvIcon.getBackground().setColorFilter(Color.parseColor(statModel.getFieldColor()), PorterDuff.Mode.SRC_OVER);

                sliceColors[position] = Color.parseColor(statModel.getFieldColor());
                position++;

                TextView main = view.findViewById(R.id.mainText);
                main.setText(statModel.getFieldName());

                TextView student = view.findViewById(R.id.numStudentText);
                student.setText(String.format("%s hs ", statModel.getFieldValue()));

                TextView tvPercent = view.findViewById(R.id.tvPercent);
                ViewGroup.LayoutParams layoutParamsText = tvPercent.getLayoutParams();
                layoutParamsText.width = (int) getResources().getDimension(largeText ? R.dimen.textview_width_2line : R.dimen.textview_width_1line);
                tvPercent.setLayoutParams(layoutParamsText);
                tvPercent.setText(String.format("%s%%", formatValue(statModel.getPercent()).trim()));

                LinearLayout.LayoutParams legendParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                legendParams.setMargins(0, 0, 0, 24);
                view.setLayoutParams(legendParams);
                legendArea.addView(view);
            }

            //setting pie chart
            pieChart.getLegend().setEnabled(false);
            pieChart.getDescription().setEnabled(false);
            pieChart.setRotationAngle(-90);
            pieChart.setRotationEnabled(false);
            pieChart.setDrawHoleEnabled(true);
            pieChart.setTransparentCircleRadius(30);
            pieChart.setHoleRadius(50);
            pieChart.setDrawEntryLabels(false);
            pieChart.setUsePercentValues(true);
            setupPieChart(conductStatDetailPieChartModel);
        } else {
            showEmptyState(true);
        }
    }


    @Override
    public void showToast(String msg) {
        // Any message, error or not, switches to the empty block, and the text itself is never
        // shown.
        showEmptyState(true);
    }

    @Override
    public void showConductStat(ConductStatModel conductStatModel) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, selectionBundle stays null and statType stays 0.
        if (getArguments() != null) {
            selectionBundle = Parcels.unwrap(getArguments().getParcelable(selectionBundleKey));
            statType = getArguments().getInt(typeKey);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The presenter is destroyed together with the view that created it, and onViewCreated
            // makes a new one.
            presenter.destroy();
        }
    }

    // Loads data when the page becomes visible, otherwise stops pending requests
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // onResume is called by hand when the page becomes visible while already resumed, so that
        // the load check runs. Otherwise the presenter's subscriptions are cleared.
        if (isVisible && isResumed()) {
            onResume();
        } else {
            if (presenter != null) presenter.clearSubscriptions();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated, so the presenter exists here. A page that is resumed but
        // hidden does not load until it becomes visible.
        if (getUserVisibleHint()) {
            if (!dataLoaded) {
                presenter.loadConductStat(selectionBundle, statType);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is attached each time the view is created. onDestroyView() destroys it.
        presenter = new ConductStatPresenter();
        presenter.attachView(this);
    }
}
