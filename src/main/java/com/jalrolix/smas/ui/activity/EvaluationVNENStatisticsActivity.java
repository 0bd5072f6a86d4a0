/*
 * Shows a class's evaluation statistics as a donut pie chart with a colour legend and male, female
 * and total student counts, all driven by one selection bundle. onCreate reads the selection from
 * the launching intent, fills the header text, attaches a presenter and asks it to load
 * statistics. showEvaluationStatistics, the EvaluationStatisticsView callback, then shows either
 * the empty block or the totals, chart and legend. Tapping the header opens a selection screen for
 * a result; a returned selection replaces the stored one and repeats the title-and-load pass. The
 * selection field is the state that loadData, bindTitle and bindFieldLabels all read.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import com.jalrolix.smas.model.EvaluationVNENStatisticsData;
import com.jalrolix.smas.model.EvaluationVNENStatisticsDetail;
import com.jalrolix.smasplus.R;

import app.presenter.EvaluationStatisticsPresenter2;
import app.util.PercentValueFormatter;
import app.view.EvaluationStatisticsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements EvaluationStatisticsView so the presenter attached in onCreate can deliver results to
 * showEvaluationStatistics.
 */
public class EvaluationVNENStatisticsActivity extends BaseActivity implements EvaluationStatisticsView {

    @BindView(R.id.lowerTitle)
    protected TextView lowerTitle;
    /**
     * Bound to the messageView id, but bindTitle uses it for the class title line.
     */
    @BindView(R.id.messageView)
    protected TextView tvTitle;
    @BindView(R.id.piechart)
    PieChart pieChart;
    @BindView(R.id.contentBlock)
    View contentBlock;

    @BindView(R.id.tvMaleStudent)
    TextView tvMaleStudent;
    @BindView(R.id.tvFemaleStudent)
    TextView tvFemaleStudent;
    @BindView(R.id.tvTotalStudent)
    TextView tvTotalStudent;

    @BindView(R.id.ctlEmpty)
    View emptyBlock;

    /**
     * Fourth row of the four-row legend; it is made visible only when the evaluation aspect id is
     * 2.
     */
    @BindView(R.id.dataItem4)
    View dataItem4;

    /**
     * Colour boxes of the six-row legend, tinted by bindFieldLabels with the colour of the
     * matching slice.
     */
    @BindView(R.id.pieChartBoxTrong)
    ImageView pieChartBoxTrong;
    @BindView(R.id.pieChartBoxTb)
    ImageView pieChartBoxTb;
    @BindView(R.id.pieChartBoxKem)
    ImageView pieChartBoxKem;
    @BindView(R.id.pieChartBoxKha)
    ImageView pieChartBoxKha;
    @BindView(R.id.pieChartBoxGioi)
    ImageView pieChartBoxGioi;
    @BindView(R.id.pieChartBoxYeu)
    ImageView pieChartBoxYeu;

    @BindView(R.id.pieChartGioiLabel)
    TextView pieChartGioiLabel;
    @BindView(R.id.pieChartKhaLabel)
    TextView pieChartKhaLabel;
    @BindView(R.id.pieChartTbLabel)
    TextView pieChartTbLabel;
    @BindView(R.id.pieChartYeuLabel)
    TextView pieChartYeuLabel;
    @BindView(R.id.pieChartKemLabel)
    TextView pieChartKemLabel;
    @BindView(R.id.pieChartTrongLabel)
    TextView pieChartTrongLabel;

    @BindView(R.id.pieChartGioiPercent)
    TextView pieChartGioiPercent;
    @BindView(R.id.pieChartKhaPercent)
    TextView pieChartKhaPercent;
    @BindView(R.id.pieChartTbPercent)
    TextView pieChartTbPercent;
    @BindView(R.id.pieChartYeuPercent)
    TextView pieChartYeuPercent;
    @BindView(R.id.pieChartKemPercent)
    TextView pieChartKemPercent;
    @BindView(R.id.pieChartTrongPercent)
    TextView pieChartTrongPercent;

    /**
     * Row icons of the four-row legend, tinted with each matched detail's slice colour.
     */
    @BindView(R.id.blue1Icon)
    ImageView blue1Icon;
    @BindView(R.id.blue2Icon)
    ImageView blue2Icon;
    @BindView(R.id.blue3Icon)
    ImageView blue3Icon;
    @BindView(R.id.blue4Icon)
    ImageView blue4Icon;

    @BindView(R.id.statsContent1)
    TextView statsContent1;
    @BindView(R.id.statsContent2)
    TextView statsContent2;
    @BindView(R.id.statsContent3)
    TextView statsContent3;
    @BindView(R.id.statsContent4)
    TextView statsContent4;

    @BindView(R.id.statsPercent1)
    TextView statsPercent1;
    @BindView(R.id.statsPercent2)
    TextView statsPercent2;
    @BindView(R.id.statsPercent3)
    TextView statsPercent3;
    @BindView(R.id.statsPercent4)
    TextView statsPercent4;

    @BindView(R.id.lowerHeader)
    ConstraintLayout lowerHeader;

    @BindView(R.id.chartNArea)
    ConstraintLayout chartNArea;

    /**
     * After bindFieldLabels runs, exactly one of these two legends is visible.
     */
    @BindView(R.id.legendArea)
    View legendArea;
    @BindView(R.id.legendNormalSubject)
    View legendNormalSubject;

    /**
     * Created in onCreate before the first loadData; the reload in onActivityResult relies on it
     * already being attached.
     */
    private EvaluationStatisticsPresenter2 presenter;

    /**
     * May be null when the launching intent has no "evaluation_stats" extra; loadData and
     * bindTitle both check for that.
     */
    private EvaluationSelectionVNENBundle selection;

    private void loadData() {
        // Evaluation types 1 and 2 have no statistics to show
        if (selection != null && selection.getEvaluationType() != 1 && selection.getEvaluationType() != 2) {
            presenter.loadStatistics(selection);
        } else {
            showEmptyState(true);
        }
    }

    /**
     * Entries and colours are both built from getDetails in the same order, so slice i always gets
     * the colour of detail i.
     */
    private void drawPieChart(EvaluationVNENStatisticsData statistics) {
        PieDataSet dataSet = new PieDataSet(
                buildPieEntries(statistics.getDetails()),
                ""
        );
        dataSet.setSliceSpace(4);
        dataSet.setValueTextSize(16);
        // The text colour is read through the application singleton's resources rather than this
        // activity's.
        Application application = SMASApp.getInstance();
        dataSet.setValueTextColor(application.getResources().getColor(R.color.white));
        dataSet.setColors(buildSliceColors(statistics));

        PieData data = new PieData(dataSet);
        // Because showEvaluationStatistics turns on percent values, the chart shows each slice as
        // a share of the sum of all fieldPercent values, which the formatter then renders.
        data.setValueFormatter(new PercentValueFormatter());

        pieChart.setData(data);
        // setData alone does not repaint; invalidate forces the chart to redraw with the new data.
        pieChart.invalidate();

        pieChart.setVisibility(View.VISIBLE);
    }

    /**
     * Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB"; an unparsable
     * getFieldColor throws and stops the chart from being drawn.
     */
    private int[] buildSliceColors(EvaluationVNENStatisticsData statistics) {
        int[] colors = new int[statistics.getDetails().size()];
        for (int i = 0; i < statistics.getDetails().size(); i++) {
            colors[i] = Color.parseColor(statistics.getDetails().get(i).getFieldColor());
        }
        return colors;
    }

    /**
     * Each detail is placed in a legend row by matching a substring of its lowercased fieldType.
     * The first branch that matches wins, so branch order matters. A detail that matches nothing
     * still has a slice but no legend row, and a row that no detail matches keeps whatever text it
     * already showed.
     */
    private void bindFieldLabels(int evaluationAspectId, EvaluationVNENStatisticsData statistics) {
        // The six-row legend is used only when the aspect id is 1 and the subject is not a
        // commenting subject; every other case uses the four-row legend.
        if (evaluationAspectId == 1 && !selection.isCommentingSubject()) {
            for (EvaluationVNENStatisticsDetail item : statistics.getDetails()) {
                if (item.getFieldType().toLowerCase().contains("giỏi")) {
                    pieChartGioiLabel.setText(item.getFieldType());
                    pieChartGioiPercent.setText(String.format("%s%%", formatPercent(item.getFieldPercent())));
                    pieChartBoxGioi.setColorFilter(Color.parseColor(item.getFieldColor()), PorterDuff.Mode.SRC_IN);
                } else if (item.getFieldType().toLowerCase().contains("khá")) {
                    pieChartKhaLabel.setText(item.getFieldType());
                    pieChartKhaPercent.setText(String.format("%s%%", formatPercent(item.getFieldPercent())));
                    pieChartBoxKha.setColorFilter(Color.parseColor(item.getFieldColor()), PorterDuff.Mode.SRC_IN);
                } else if (item.getFieldType().toLowerCase().contains("tb")) {
                    pieChartTbLabel.setText(item.getFieldType());
                    pieChartTbPercent.setText(String.format("%s%%", formatPercent(item.getFieldPercent())));
                    pieChartBoxTb.setColorFilter(Color.parseColor(item.getFieldColor()), PorterDuff.Mode.SRC_IN);
                } else if (item.getFieldType().toLowerCase().contains("yếu")) {
                    pieChartYeuLabel.setText(item.getFieldType());
                    pieChartYeuPercent.setText(String.format("%s%%", formatPercent(item.getFieldPercent())));
                    pieChartBoxYeu.setColorFilter(Color.parseColor(item.getFieldColor()), PorterDuff.Mode.SRC_IN);
                } else if (item.getFieldType().toLowerCase().contains("kém")) {
                    pieChartKemLabel.setText(item.getFieldType());
                    pieChartKemPercent.setText(String.format("%s%%", formatPercent(item.getFieldPercent())));
                    pieChartBoxKem.setColorFilter(Color.parseColor(item.getFieldColor()), PorterDuff.Mode.SRC_IN);
                } else if (item.getFieldType().toLowerCase().contains("trống")) {
                    pieChartTrongLabel.setText(item.getFieldType());
                    pieChartTrongPercent.setText(String.format("%s%%", formatPercent(item.getFieldPercent())));
                    pieChartBoxTrong.setColorFilter(Color.parseColor(item.getFieldColor()), PorterDuff.Mode.SRC_IN);
                }
            }

            legendArea.setVisibility(View.GONE);
            legendNormalSubject.setVisibility(View.VISIBLE);
        } else {
            // Aspect 2 uses up to four rows, matched with contains; for example, a fieldType
            // containing "tốt" goes to row 1.
            if (evaluationAspectId == 2) {
                for (EvaluationVNENStatisticsDetail item : statistics.getDetails()) {
                    if (item.getFieldType().toLowerCase().contains("tốt")) {
                        statsContent1.setText(item.getFieldType());
                        statsPercent1.setText(String.format("%s%%", formatPercent(item.getFieldPercent())));
                        blue1Icon.setColorFilter(Color.parseColor(item.getFieldColor()), PorterDuff.Mode.SRC_IN);
                    } else if (item.getFieldType().toLowerCase().contains("đạt")) {
                        statsContent2.setText(item.getFieldType());
                        statsPercent2.setText(String.format("%s%%", formatPercent(item.getFieldPercent())));
                        blue2Icon.setColorFilter(Color.parseColor(item.getFieldColor()), PorterDuff.Mode.SRC_IN);
                    } else if (item.getFieldType().toLowerCase().contains("cần cố gắng")) {
                        statsContent3.setText(item.getFieldType());
                        statsPercent3.setText(String.format("%s%%", formatPercent(item.getFieldPercent())));
                        blue3Icon.setColorFilter(Color.parseColor(item.getFieldColor()), PorterDuff.Mode.SRC_IN);
                    } else if (item.getFieldType().toLowerCase().contains("trống")) {
                        statsContent4.setText(item.getFieldType());
                        statsPercent4.setText(String.format("%s%%", formatPercent(item.getFieldPercent())));
                        blue4Icon.setColorFilter(Color.parseColor(item.getFieldColor()), PorterDuff.Mode.SRC_IN);
                    }
                }

                dataItem4.setVisibility(View.VISIBLE);
            } else {
                for (EvaluationVNENStatisticsDetail item : statistics.getDetails()) {
                    // These branches use startsWith rather than contains: "chưa đạt" does not
                    // begin with "đạt", so it skips row 1 and reaches row 2.
                    if (item.getFieldType().toLowerCase().startsWith("đạt")) {
                        statsContent1.setText(item.getFieldType());
                        statsPercent1.setText(String.format("%s%%", formatPercent(item.getFieldPercent())));
                        blue1Icon.setColorFilter(Color.parseColor(item.getFieldColor()), PorterDuff.Mode.SRC_IN);
                    } else if (item.getFieldType().toLowerCase().startsWith("chưa đạt")) {
                        statsContent2.setText(item.getFieldType());
                        statsPercent2.setText(String.format("%s%%", formatPercent(item.getFieldPercent())));
                        blue2Icon.setColorFilter(Color.parseColor(item.getFieldColor()), PorterDuff.Mode.SRC_IN);
                    } else if (item.getFieldType().toLowerCase().startsWith("trống")) {
                        statsContent3.setText(item.getFieldType());
                        statsPercent3.setText(String.format("%s%%", formatPercent(item.getFieldPercent())));
                        blue3Icon.setColorFilter(Color.parseColor(item.getFieldColor()), PorterDuff.Mode.SRC_IN);
                    }
                }

                // Only three rows are filled in this branch, so the fourth row is hidden.
                dataItem4.setVisibility(View.GONE);
            }

            legendArea.setVisibility(View.VISIBLE);
            legendNormalSubject.setVisibility(View.GONE);
        }
    }

    /**
     * The value keeps its decimals only when it has a fractional part larger than
     * PercentValueFormatter.epsilon. For example, 25.0 gives "25" and 33.5 gives "33.5". The int
     * cast truncates toward zero.
     */
    private String formatPercent(float v) {
        if (Math.abs(v % 1f) < PercentValueFormatter.epsilon) {
            return Integer.toString((int) v);
        } else {
            return Float.toString(v);
        }
    }

    /**
     * Sets the class title and builds the subtitle from parts joined by " | ". The separator is
     * left out while menuName is still empty. For example, aspect description "X", semester id 2
     * and, for aspect 1, subject "Y" give "X | HK2 | Y".
     */
    private void bindTitle() {
        if (selection != null) {
            tvTitle.setText(getString(R.string.evaluation_statistics_title, selection.getClassObject().getClassName()));
            lowerTitle.setSelected(true);
            String menuName = selection.getEvaluationAspectDesc();

            // Abbreviation built from the first letter of each word of the evaluation type name
            StringBuilder abbName = new StringBuilder();
            // An empty type name gives a null abbreviation, which bindTitle carries through as a
            // null conductName.
            if (selection.getEvaluationTypeName().equals("")) {
                abbName = null;
            } else {
                // Takes the first character of each space-separated word; for example, "a b c"
                // becomes "abc", then "ABC" after the upper-casing below.
                for (String w : selection.getEvaluationTypeName().split(" ")) {
                    abbName.append(w.charAt(0));
                }
            }

            String conductName = abbName != null ? abbName.toString().toUpperCase() : null;
            // These two abbreviations get a space inserted; any other abbreviation is used
            // unchanged.
            if (conductName != null && conductName.equals("KTĐKCK")) {
                conductName = "KTĐK CK";
            } else if (conductName != null && conductName.equals("KTĐKGK")) {
                conductName = "KTĐK GK";
            }

            // The semester part is added only when a semester name is present, but its text comes
            // from the semester id; ids other than 1, 2 and 3 add nothing.
            if (!TextUtils.isEmpty(selection.getSemesterName())) {
                if (selection.getSemesterId() == 1) {
                    menuName = menuName + (TextUtils.isEmpty(menuName) ? "" : " | ") + "HK1";
                } else if (selection.getSemesterId() == 2) {
                    menuName = menuName + (TextUtils.isEmpty(menuName) ? "" : " | ") + "HK2";
                } else if (selection.getSemesterId() == 3) {
                    menuName = menuName + (TextUtils.isEmpty(menuName) ? "" : " | ") + "Cả năm";
                }
            }

            // Subject and month are appended only for aspect 1.
            if (selection.getEvaluationAspectId() == 1 && !TextUtils.isEmpty(selection.getSubjectName())) {
                menuName = menuName + (TextUtils.isEmpty(menuName) ? "" : " | ") + selection.getSubjectName();
            }
            if (selection.getEvaluationAspectId() == 1 && !TextUtils.isEmpty(selection.getMonthName())) {
                menuName = menuName + (TextUtils.isEmpty(menuName) ? "" : " | ") + selection.getMonthName();
            }

            // Whether the abbreviation is appended depends on the type code, not on the type name
            // it was built from.
            if (!TextUtils.isEmpty(selection.getEvaluationTypeCode())) {
                menuName = menuName + (TextUtils.isEmpty(menuName) ? "" : " | ") + conductName;
            }

            lowerTitle.setText(menuName);
            // A locked selection puts a red lock icon at the end of the subtitle.
            if (selection.isLock()) {
                // The relative variant places the icon on the end side, which follows layout
                // direction; before API 17, where it does not exist, the icon goes on the right.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    lowerTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
                } else {
                    lowerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_red_24px, 0);
                }
            }
        }
    }

    /**
     * Keeps the content block and the empty block mutually exclusive.
     */
    private void showEmptyState(boolean showFlg) {
        if (showFlg) {
            contentBlock.setVisibility(View.GONE);
            emptyBlock.setVisibility(View.VISIBLE);
        } else {
            contentBlock.setVisibility(View.VISIBLE);
            emptyBlock.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showEvaluationStatistics(EvaluationVNENStatisticsData statistics) {
        // Returns before any chart setup, so empty or missing data never reaches drawPieChart or
        // bindFieldLabels.
        if (statistics == null || statistics.getDetails() == null || statistics.getDetails().size() == 0) {
            showEmptyState(true);
            return;
        }

        showEmptyState(false);
        showTotals(statistics);

        pieChart.getLegend().setEnabled(false);
        pieChart.getDescription().setEnabled(false);

        // An angle of -90 degrees starts the first slice at the top of the circle; turning
        // rotation off keeps it fixed there.
        pieChart.setRotationAngle(-90);
        pieChart.setRotationEnabled(false);

        // Draws the chart as a donut and hides slice labels, so only the formatted values appear
        // on slices and the legend rows name the categories.
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(30.0f);
        pieChart.setHoleRadius(50.0f);
        pieChart.setDrawEntryLabels(false);
        // This must be set before drawPieChart so that the formatter receives percentages of the
        // total.
        pieChart.setUsePercentValues(true);

        drawPieChart(statistics);

        // The legend is bound after the chart, using the aspect id from the current selection.
        bindFieldLabels(selection.getEvaluationAspectId(), statistics);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluation_vnen_statistics;
    }

    /**
     * Returns early when BaseActivity's isFastClick reports a repeated tap. The request code 12345
     * passed here must match the one checked in onActivityResult.
     */
    @OnClick
    public void lowerHeaderClick() {
        if (isFastClick()) {
            return;
        }
        EvaluationSelectionVNENActivity.launch(
                getContext2(),
                selection,
                EvaluationVNENTablayoutActivity.class,
                true,
                12345,
                1,
                false,
                getString(R.string.text_statistic_selection_title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for this request code with data present replaces the selection; a
        // cancelled result leaves the current view unchanged.
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK && data != null) {
            selection = data.getParcelableExtra("ARG_EVALUATION_SELECTION_BUNDLE");
            // A missing extra becomes an empty bundle rather than null, so bindTitle and loadData
            // still run on a non-null selection.
            if (selection == null) {
                selection = new EvaluationSelectionVNENBundle();
            }

            // load data again
            bindTitle();
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the extra is absent, selection stays null, bindTitle does nothing and loadData shows
        // the empty state.
        selection = getIntent().getParcelableExtra("evaluation_stats");
        bindTitle();

        // The view must be attached before loadData so that the presenter has somewhere to deliver
        // results.
        presenter = new EvaluationStatisticsPresenter2();
        presenter.attachView(this);

        loadData();
    }

    @OnClick
    public void pressBackButton() {
        onBackPressed();
    }

    /**
     * Builds one entry per detail, in list order, with fieldPercent as the value. The label is
     * empty because showEvaluationStatistics turns entry labels off.
     */
    public List<PieEntry> buildPieEntries(List<EvaluationVNENStatisticsDetail> details){
        List<PieEntry> data = new ArrayList<>();

        for(int i = 0; i < details.size(); i++){
            data.add(new PieEntry(details.get(i).getFieldPercent(), ""));
        }

        return data;
    }

    @SuppressLint("SetTextI18n")
    public void showTotals(EvaluationVNENStatisticsData statistics){
        tvTotalStudent.setText(Integer.toString(statistics.getTotal()));
        tvMaleStudent.setText(Integer.toString(statistics.getTotalMale()));
        tvFemaleStudent.setText(Integer.toString(statistics.getTotalFemale()));
    }
}
