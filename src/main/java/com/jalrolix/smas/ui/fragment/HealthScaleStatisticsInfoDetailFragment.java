/*
 * Shows one selection's statistics as a pie chart with a hand-built legend, plus total, male and
 * female counts. onCreate reads the selection bundle and type from the arguments, onViewCreated
 * creates the presenter, and onResume asks it to load while the page is visible and dataLoaded is
 * false. setUserVisibleHint reruns that check when the page becomes visible while resumed, and
 * cancels loading otherwise. The presenter answers through showHealthStatDetail. It fills legend
 * rows and sliceColors from the item list, then passes the same list to setPieChartData, so slice
 * colours line up with legend rows by position.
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
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.HealthScaleSelectionBundle;
import com.jalrolix.smas.model.HealthScaleStatDetailPieChartModel;
import com.jalrolix.smas.model.HealthScaleStatModel;
import com.jalrolix.smas.model.HealthScaleStatisticsModel;
import com.jalrolix.smasplus.R;

import app.presenter.HealthScalePresenter;
import base.BaseFragment2;
import app.view.HealthStatView;
import app.util.PercentValueFormatter;
import org.parceler.Parcels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HealthScaleStatisticsInfoDetailFragment extends BaseFragment2 implements HealthStatView, Serializable {

    /**
     * Marked transient, like selectionBundle, type and dataLoaded, so Java serialization of this
     * Serializable fragment skips it. onResume calls it without a null check, so it relies on
     * onViewCreated having run first.
     */
    private transient HealthScalePresenter presenter;

    private transient HealthScaleSelectionBundle selectionBundle;

    private transient int type;

    /**
     * onResume requests data only while this is false.
     */
    private transient boolean dataLoaded = false;

    public static String selectionBundleKey = "ARG_SELECTION_BUNDLE";
    public static String typeKey = "ARG_TYPE";

    /**
     * Holds one colour per item, in list order. showHealthStatDetail rebuilds it before
     * setPieChartData reads it, because PieDataSet.setColors assigns colours to slices by index.
     */
    private int[] sliceColors;

    @BindView(R.id.legendArea)
    LinearLayout legendArea;
    @BindView(R.id.tvTotalStudent)
    TextView tvTotalStudent;

    @BindView(R.id.tvMaleStudent)
    TextView tvMaleStudent;

    @BindView(R.id.tvFemaleStudent)
    TextView tvFemaleStudent;

    @BindView(R.id.piechart)
    PieChart pieChart;

    @BindView(R.id.contentBlock)
    View contentBlock;

    @BindView(R.id.ctlEmpty)
    View emptyBlock;

    /**
     * The arguments are stored under selectionBundleKey and typeKey, and onCreate reads them back under
     * the same keys, so renaming a key must change both places.
     */
    public static HealthScaleStatisticsInfoDetailFragment newInstance(HealthScaleSelectionBundle selectionBundle, int type) {
        HealthScaleStatisticsInfoDetailFragment fragment = new HealthScaleStatisticsInfoDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(selectionBundleKey, Parcels.wrap(selectionBundle));
        args.putInt(typeKey, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void setPieChartData(HealthScaleStatDetailPieChartModel healthScaleStatDetailPieChartModel) {
        // The entries come from the same list, in the same order, as sliceColors. The empty string
        // leaves the data set without a label.
        PieDataSet set = new PieDataSet(toPieEntries(healthScaleStatDetailPieChartModel.getHealthScaleStatOverModel()), "");
        set.setSliceSpace(4f);
        set.setValueTextSize(16f);
        set.setValueTextColor(SMASApp.getInstance().getResources().getColor(R.color.white));
        set.setColors(sliceColors);

        PieData pieData = new PieData(set);
        // setUsePercentValues(true) is set beforehand, so the chart shows each slice as its share
        // of the entry sum rather than the raw rounded value. For example, entries 33, 33 and 33
        // each show one third of 99.
        pieData.setValueFormatter(new PercentValueFormatter());
        pieChart.setData(pieData);
        // invalidate forces a redraw with the new data, and the chart is then made visible.
        pieChart.invalidate();
        pieChart.setVisibility(View.VISIBLE);
    }

    private void setStudentCounts(HealthScaleStatDetailPieChartModel healthScaleStatDetailPieChartModel) {
        // Counts are formatted with the default locale, so the digits follow the device setting.
        tvTotalStudent.setText(String.format(Locale.getDefault(), "%d", healthScaleStatDetailPieChartModel.getTotal()));
        tvMaleStudent.setText(String.format(Locale.getDefault(), "%d", healthScaleStatDetailPieChartModel.getTotalMale()));
        tvFemaleStudent.setText(String.format(Locale.getDefault(), "%d", healthScaleStatDetailPieChartModel.getTotalFemale()));
    }

    /**
     * Math.round on a float rounds half up and returns an int, so 12.5 gives "13" and 12.49 gives
     * "12".
     */
    private String formatPercent(float percent) {
        return String.valueOf(Math.round(percent));
    }

    private void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            contentBlock.setVisibility(View.GONE);
            emptyBlock.setVisibility(View.VISIBLE);
        } else {
            contentBlock.setVisibility(View.VISIBLE);
            emptyBlock.setVisibility(View.GONE);

        }
    }

    /**
     * Produces one entry per model, in list order, each valued at its percent rounded to an int,
     * so 41.6 becomes 42. An empty list yields no entries, and the label of each entry is empty.
     */
    public List<PieEntry> toPieEntries(List<HealthScaleStatisticsModel> statisticsIndividualModels) {
        List<PieEntry> pieEntries = new ArrayList<>();
        for (int i = 0; i < statisticsIndividualModels.size(); i++) {
            pieEntries.add(new PieEntry(Math.round(statisticsIndividualModels.get(i).getPercent()), ""));
        }
        return pieEntries;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without arguments, selectionBundle stays null and type stays 0.
        if (getArguments() != null) {
            selectionBundle = (HealthScaleSelectionBundle) Parcels.unwrap(getArguments().getParcelable(selectionBundleKey));
            type = getArguments().getInt(typeKey);
        }
    }

    /**
     * Left empty because this screen renders through showHealthStatDetail instead.
     */
    @Override
    public void showHealthStat(HealthScaleStatModel healthScaleStatModel) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is null when onViewCreated never ran, so the check avoids a crash when the
        // view is torn down early.
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void showHealthStatDetail(HealthScaleStatDetailPieChartModel healthScaleStatDetailPieChartModel) {
        // The legend is cleared before the branch, so both a refill and the empty state start
        // without rows from an earlier call.
        legendArea.removeAllViews();
        // Content appears only for a non-null model with a non-null list and a positive total. A
        // list of items whose total is 0 still shows the empty block.
        if (healthScaleStatDetailPieChartModel != null && healthScaleStatDetailPieChartModel.getHealthScaleStatOverModel() != null
                && healthScaleStatDetailPieChartModel.getTotal() > 0) {
            setEmptyState(false);
            // The array is sized to the item list, so each slot matches one item and one slice.
            sliceColors = new int[healthScaleStatDetailPieChartModel.getHealthScaleStatOverModel().size()];
            setStudentCounts(healthScaleStatDetailPieChartModel);
            int index = 0;
            for (HealthScaleStatisticsModel healthScaleStatisticsModel : healthScaleStatDetailPieChartModel.getHealthScaleStatOverModel()) {
                // The row is inflated with a null parent, so its own layout attributes are
                // dropped. That is why layout params are set explicitly before it is added.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_health_scale_stats_pie, null, false);
                ImageView imvIcon = view.findViewById(R.id.imvIcon);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so one bad colour aborts the whole rebuild.
                imvIcon.getBackground().setColorFilter(Color.parseColor(healthScaleStatisticsModel.getFieldColor()), PorterDuff.Mode.SRC_OVER);
                sliceColors[index] = Color.parseColor(healthScaleStatisticsModel.getFieldColor());
                TextView mainText = view.findViewById(R.id.mainText);
                // The index advances after the colour is stored, so item n fills slot n.
                ++index;
                mainText.setText(healthScaleStatisticsModel.getFieldName());
                TextView numStudentText = view.findViewById(R.id.numStudentText);
                numStudentText.setText(String.format("%s trẻ", healthScaleStatisticsModel.getFieldValue()));

                TextView tvPercent = view.findViewById(R.id.tvPercent);
                // %% yields a literal percent sign, so a percent of 12.5 is shown as "13%".
                tvPercent.setText(String.format("%s%%", formatPercent(healthScaleStatisticsModel.getPercent())));

                LinearLayout.LayoutParams paramsLL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 40-pixel bottom margin separates the legend rows.
                paramsLL.setMargins(0, 0, 0, 40);
                view.setLayoutParams(paramsLL);
                legendArea.addView(view);
            }
            Legend legend = pieChart.getLegend();
            // The chart's built-in legend and description are turned off, since legendArea holds
            // the legend rows.
            legend.setEnabled(false);
            Description description = pieChart.getDescription();
            description.setEnabled(false);
            pieChart.setRotationAngle(-90);
            // The start angle is fixed and touch rotation is disabled. Entry labels are hidden,
            // since each entry's label is empty anyway.
            pieChart.setRotationEnabled(false);
            pieChart.setDrawHoleEnabled(true);
            pieChart.setTransparentCircleRadius(30f);
            pieChart.setHoleRadius(50f);
            pieChart.setDrawEntryLabels(false);
            pieChart.setUsePercentValues(true);
            // Called last, after the loop above has filled sliceColors.
            setPieChartData(healthScaleStatDetailPieChartModel);
        } else {
            setEmptyState(true);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the fragment is hidden or isResumed is false, any pending request is cancelled. The
        // presenter is null until onViewCreated has run.
        if (isVisibleToUser && isResumed()) {
            // onResume is invoked directly, to reuse its load check when the page becomes visible
            // while already resumed.
            onResume();

        } else {
            if (presenter != null)
                presenter.cancelLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A request goes out only when the page is visible and no earlier load has been recorded.
        if (getUserVisibleHint() && !dataLoaded)
            presenter.loadHealthScaleStat(selectionBundle, type);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here, after the view exists, and released in onDestroyView.
        presenter = new HealthScalePresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_scale_stat_detail;
    }
}
