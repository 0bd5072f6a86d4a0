/*
 * Shows primary-level evaluation statistics for one class. onCreate reads a selection bundle from
 * the launching intent, fills the header and asks an EvaluationStatisticsPresenter for data, which
 * comes back through showPrimaryStatistics. That method shows either the empty block, or the
 * student totals plus one of two charts: a custom bar chart with up to three columns of text rows,
 * or a donut pie chart with a four-slot legend. Tapping the lower header opens a selection screen
 * whose result replaces the bundle and reloads, and the back button hands the current bundle to
 * the caller. selectionBundle is the state shared by loading, chart choice, the header and both
 * navigation paths.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.EvaluationSelectionBundle;
import com.jalrolix.smas.model.ItemPrimaryEvaluationStatistics;
import com.jalrolix.smas.model.ItemPrimaryEvaluationStatisticsParent;
import com.jalrolix.smas.ui.custom.customchart.custombarchart.BarColumn;
import com.jalrolix.smas.ui.custom.customchart.custombarchart.BarSegment;
import com.jalrolix.smas.ui.custom.customchart.custombarchart.CustomBarChart;
import com.jalrolix.smasplus.R;

import app.presenter.EvaluationStatisticsPresenter;
import app.util.PercentValueFormatter;
import app.view.PrimaryStatisticsView;

import chart.ChartColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EvaluationPrimaryStatisticsActivity extends BaseActivity implements PrimaryStatisticsView {

    @BindView(R.id.ctlEmpty)
    View emptyBlock;
    @BindView(R.id.contentBlock)
    View contentBlock;
    @BindView(R.id.DBlock1)
    LinearLayout DBlock1;
    @BindView(R.id.DBlock2)
    LinearLayout DBlock2;
    @BindView(R.id.DBlockEmpty)
    LinearLayout DBlockEmpty;
    @BindView(R.id.chartDArea)
    ConstraintLayout chartDArea;
    @BindView(R.id.chartNArea)
    ConstraintLayout chartNArea;
    @BindView(R.id.DBarChart)
    CustomBarChart dBarChart;

    @BindView(R.id.tvTotalStudent)
    TextView tvTotalStudent;
    @BindView(R.id.tvMaleStudent)
    TextView tvMaleStudent;
    @BindView(R.id.tvFemaleStudent)
    TextView tvFemaleStudent;

    @BindView(R.id.piechart)
    PieChart pieChart;

    @BindView(R.id.lowerTitle) protected TextView lowerTitle;
    @BindView(R.id.messageView) protected TextView tvTitle;
    @BindView(R.id.lowerHeader)
    ConstraintLayout lowerHeader;

    @BindView(R.id.statsContent1)
    TextView statsContent1;
    @BindView(R.id.statsPercent1)
    TextView statsPercent1;
    @BindView(R.id.statsContent2)
    TextView statsContent2;
    @BindView(R.id.statsPercent2)
    TextView statsPercent2;
    @BindView(R.id.statsContent3)
    TextView statsContent3;
    @BindView(R.id.statsPercent3)
    TextView statsPercent3;
    @BindView(R.id.statsContent4)
    TextView statsContent4;
    @BindView(R.id.statsPercent4)
    TextView statsPercent4;
    @BindView(R.id.legendArea)
    View legendArea;

    /**
     * Four slice colours are read from app resources when the activity instance is created. The
     * pie data set gets them in this order, so the first statistic row takes the first colour;
     * MPAndroidChart starts again from the first colour for a fifth slice.
     */
    private int[] chartColors = new int[] {
            SMASApp.getInstance().getResources().getColor(R.color.eva_stats_blue_square),
            SMASApp.getInstance().getResources().getColor(R.color.eva_stats_orange_square),
            SMASApp.getInstance().getResources().getColor(R.color.eva_stats_pink_square),
            SMASApp.getInstance().getResources().getColor(R.color.eva_stats_gray_square)};

    /**
     * Holds the current selection and is replaced as a whole when the selection screen returns a
     * result.
     */
    private EvaluationSelectionBundle selectionBundle;
    /**
     * Created and attached in onCreate before the first loadStatistics call, which depends on it.
     */
    private EvaluationStatisticsPresenter presenter;

    /**
     * Evaluation type 4 together with type code "NX" goes straight to the empty block without any
     * request. Every other selection forwards class, semester, subject, aspect id and type code to
     * the presenter.
     */
    private void loadStatistics() {
        if(selectionBundle.getEvaluationType() == 4 && selectionBundle.getEvaluationTypeCode().equals("NX")){
            showEmptyState(true);
        } else{
            presenter.loadStatistics(selectionBundle.getClassObject(),
                    selectionBundle.getSemesterId(),
                    selectionBundle.getSubjectId(),
                    selectionBundle.getEvaluationAspectId(),
                    selectionBundle.getEvaluationTypeCode());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showPrimaryStatistics(ItemPrimaryEvaluationStatisticsParent statisticsParent) {
        // A null parent, a null detail list or an empty list all end in the empty block, so the
        // code below can rely on at least one row.
        if (statisticsParent == null || statisticsParent.getStatisticDetail() == null || statisticsParent.getStatisticDetail().size() <= 0) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
            showTotals(statisticsParent);

            // Only aspect id 1 together with evaluation type 1 gets the bar chart; every other
            // combination uses the pie chart.
            if(selectionBundle.getEvaluationAspectId() == 1 && selectionBundle.getEvaluationType() == 1){
                chartDArea.setVisibility(View.VISIBLE);
                chartNArea.setVisibility(View.GONE);
                // The three blocks are emptied because this method runs again after each new
                // selection and would otherwise append rows after the old ones.
                DBlock1.removeAllViews();
                DBlock2.removeAllViews();
                DBlockEmpty.removeAllViews();
                List<BarColumn> barColumns = new ArrayList<>();
                List<ItemPrimaryEvaluationStatistics> statisticDetail = statisticsParent.getStatisticDetail();
                for (int i = 0; i < statisticDetail.size(); i++) {
                    ItemPrimaryEvaluationStatistics item = statisticDetail.get(i);
                    // The bar label is the row name with the literal "Điểm" removed, while the
                    // text row below keeps the full name. Each column has a single orange segment
                    // sized by the row's value.
                    BarColumn barColumn = new BarColumn(item.getName().replace("Điểm", ""),
                            Collections.singletonList(new BarSegment(item.getValue(), ChartColor.ORANGE_GRADIENT)));
                    barColumns.add(barColumn);
                    View inflate = LayoutInflater.from(this).inflate(R.layout.item_evaluation_primary_stat_item, null, false);
                    TextView contentText = inflate.findViewById(R.id.contentText);
                    TextView percentText = inflate.findViewById(R.id.percentText);
                    if(contentText!= null) {
                        // For example, a row named X with value 7 and percent 12.5 reads "X: 7 hs
                        // " and "12.5%".
                        contentText.setText(item.getName() + ": " + item.getValue() + " hs ");
                    }
                    if(percentText!= null) {
                        percentText.setText(formatPercent(item.getPercent()) + "%");
                    }

                    // Zero height with weight 1 makes the rows within one column share its height
                    // equally.
                    LinearLayout.LayoutParams statLItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
                    inflate.setLayoutParams(statLItemParams);

                    // First five rows go to the first column, the next five to the second, the rest to the overflow block
                    if(i < 5){
                        DBlock1.addView(inflate);
                    } else if(i < 10){
                        DBlock2.addView(inflate);
                    } else{
                        DBlockEmpty.addView(inflate);
                    }
                }
                // The chart receives the columns in the reverse of the list order, while the text
                // rows stay in list order.
                Collections.reverse(barColumns);
                dBarChart.setData(barColumns);
            } else{
                chartDArea.setVisibility(View.GONE);
                chartNArea.setVisibility(View.VISIBLE);
                // The built-in legend and description are turned off because fillLegend writes
                // names and figures into the activity's own legend text views, and rotation is
                // disabled so the chart cannot be spun.
                pieChart.getLegend().setEnabled(false);
                pieChart.getDescription().setEnabled(false);
                pieChart.setRotationAngle(-90);
                pieChart.setRotationEnabled(false);
                pieChart.setDrawHoleEnabled(true);
                pieChart.setTransparentCircleRadius(30);
                pieChart.setHoleRadius(50);
                pieChart.setDrawEntryLabels(false);

                // With percent values on, the library shows each slice as its share of the sum of
                // all entry values. The entries already hold percentages, so the two agree when
                // they add up to 100.
                pieChart.setUsePercentValues(true);

                fillPieChart(statisticsParent);
                fillLegend(statisticsParent);
            }
        }
    }

    private void fillPieChart(ItemPrimaryEvaluationStatisticsParent statisticsParent) {

        // There is one entry per statistic row, in list order, so slice colours follow chartColors
        // by position.
        PieDataSet set = new PieDataSet(createPieEntries(statisticsParent.getStatisticDetail()), "");
        set.setSliceSpace(4f);
        set.setValueTextSize(16);
        set.setValueTextColor(SMASApp.getInstance().getResources().getColor(R.color.white));
        set.setColors(chartColors);

        PieData pieData = new PieData(set);
        // PercentValueFormatter formats the numbers drawn on the slices.
        pieData.setValueFormatter(new PercentValueFormatter());
        pieChart.setData(pieData);
        // invalidate forces a redraw with the new data.
        pieChart.invalidate();
        pieChart.setVisibility(View.VISIBLE);
    }

    /**
     * Rows are matched to four fixed legend slots by case-insensitive name. Each of the first
     * three slots accepts one of two names and the fourth accepts one. A row matching no name is
     * skipped, and a slot with no matching row keeps whatever text it showed before.
     */
    private void fillLegend(ItemPrimaryEvaluationStatisticsParent statisticsParent) {
        List<ItemPrimaryEvaluationStatistics> list = statisticsParent.getStatisticDetail();
        for (ItemPrimaryEvaluationStatistics item : list) {
            if ("Hoàn thành tốt".toLowerCase().equals(item.getName().toLowerCase())
                    || "Tốt".toLowerCase().equals(item.getName().toLowerCase())) {
                statsContent1.setText(item.getName() + " " + item.getValue() + " hs");
                statsPercent1.setText(formatPercent(item.getPercent()) + "%");
            } else if ("Hoàn thành".toLowerCase().equals(item.getName().toLowerCase())
                    || "Đạt".toLowerCase().equals(item.getName().toLowerCase())) {
                statsContent2.setText(item.getName() + " " + item.getValue() + " hs");
                statsPercent2.setText(formatPercent(item.getPercent()) + "%");
            } else if ("Chưa hoàn thành".toLowerCase().equals(item.getName().toLowerCase())
                    || "Cần cố gắng".toLowerCase().equals(item.getName().toLowerCase())) {
                statsContent3.setText(item.getName() + " " + item.getValue() + " hs");
                statsPercent3.setText(formatPercent(item.getPercent()) + "%");
            } else if ("Trống".toLowerCase().equals(item.getName().toLowerCase())) {
              statsContent4.setText(item.getName() + " " + item.getValue() + " hs");
              statsPercent4.setText(formatPercent(item.getPercent()) + "%");
            }
            // The legend area is made visible on the first pass through the loop; the list is
            // never empty here, since that case ended earlier in the empty block.
            legendArea.setVisibility(View.VISIBLE);
        }
    }

    // Whole numbers are shown without a fractional part
    private String formatPercent(float value) {
        // A value whose fractional part is within PercentValueFormatter.epsilon of zero prints as
        // an integer, so 40.0 gives "40". Any other value goes through Float.toString, so 33.5
        // gives "33.5".
        if ((Math.abs(value % 1) < PercentValueFormatter.epsilon)) return Integer.toString((int) value);
        else return Float.toString(value);
    }

    /**
     * Each entry takes the row's percent as its value with an empty label, since entry labels are
     * drawn off and the legend text views carry the names.
     */
    public List<PieEntry> createPieEntries(List<ItemPrimaryEvaluationStatistics> data) {
        List<PieEntry> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            PieEntry p = new PieEntry(data.get(i).getPercent(), "");
            list.add(p);
        }
        return list;
    }

    /**
     * Does nothing without a bundle. Otherwise the title takes the class name, and the lower line
     * joins parts with " | ": the aspect description, the semester name, the subject name only for
     * aspect id 1, and the type description. For example, aspect "A", semester "S", aspect id 2
     * and a type description "T" give "A | S | T".
     */
    private void updateHeader() {
        if (selectionBundle != null) {
            tvTitle.setText(getString(R.string.evaluation_statistics_title, selectionBundle.getClassObject().getClassName()));

            lowerTitle.setSelected(true);
            String message = selectionBundle.getEvaluationAspectDesc();
            if (!TextUtils.isEmpty(selectionBundle.getSemesterName())) {
                message += (TextUtils.isEmpty(message) ? "" : " | ") +
                        selectionBundle.getSemesterName();
            }
            if (selectionBundle.getEvaluationAspectId() == 1 && !TextUtils.isEmpty(selectionBundle.getSubjectName())){
                message += TextUtils.isEmpty(message) ? "" : " | ";
                message += selectionBundle.getSubjectName();
            }
            // The presence test uses the type code, but the text appended is the type description.
            if (!TextUtils.isEmpty(selectionBundle.getEvaluationTypeCode())) {
                message += (TextUtils.isEmpty(message) ? "" : " | ");
                message += selectionBundle.getEvaluationTypeDesc();
            }

            lowerTitle.setText(message);

            // A locked selection adds a red lock icon at the end of the line. API 17 and up use
            // the relative variant, so the icon follows the layout direction.
            if (selectionBundle.isLock()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    lowerTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
                } else {
                    lowerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void showTotals(ItemPrimaryEvaluationStatisticsParent statisticsParent) {
        // The total, male and female counts are shown as plain integers.
        tvTotalStudent.setText(Integer.toString(statisticsParent.getTotal()));
        tvMaleStudent.setText(Integer.toString(statisticsParent.getTotalMale()));
        tvFemaleStudent.setText(Integer.toString(statisticsParent.getTotalFemale()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluation_primary_statistics;
    }

    /**
     * After each call exactly one of the content block and the empty block is visible.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            contentBlock.setVisibility(View.GONE);
            emptyBlock.setVisibility(View.VISIBLE);
        } else {
            contentBlock.setVisibility(View.VISIBLE);
            emptyBlock.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void pressBackButton() {
        // Returns early when isFastClick() reports true.
        if (isFastClick()) return;
        Intent intent = new Intent();
        // The caller receives the bundle as it stands now, including any selection changed through
        // the lower header.
        intent.putExtra("EVALUATION_STATS_BUNDLE", selectionBundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.lowerHeader)
    public void lowerHeaderClick() {
        if (isFastClick()) return;
        // Request code 12345 is the one onActivityResult checks before taking the new selection.
        EvaluationSelectionActivity.launch(getContext2(), selectionBundle, EvaluationPrimaryTablayoutActivity.class, true, 12345, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for that request code with non-null data is handled; any other
        // result leaves the screen unchanged.
        if(requestCode == 12345 && resultCode == RESULT_OK && data!=null){
            selectionBundle = data.getParcelableExtra("ARG_EVALUATION_SELECTION_BUNDLE");
            if(selectionBundle == null) {
                // A missing bundle in the result becomes a new empty bundle rather than null, so
                // updateHeader and loadStatistics still receive an object.
                selectionBundle = new EvaluationSelectionBundle();
            }
            // The header is refreshed first, then a new load starts whose data arrives through
            // showPrimaryStatistics.
            updateHeader();
            loadStatistics();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The incoming selection is read from the "evaluation_stats" extra before anything is
        // shown.
        selectionBundle = intent.getParcelableExtra("evaluation_stats");
        updateHeader();

        // The presenter is attached to this view before loadStatistics calls it.
        presenter = new EvaluationStatisticsPresenter();
        presenter.attachView(this);
        loadStatistics();
    }
}
