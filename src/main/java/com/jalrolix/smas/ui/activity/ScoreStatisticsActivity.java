/*
 * Shows a pie chart and a legend of how a class's students fall into result categories for one
 * semester, subject and score column, plus total, male and female counts. onCreate reads the
 * selection bundle from the launching intent and asks ScoreStatisticsPresenter to load statistics,
 * and the presenter answers through showScoreStatistics, which fills the chart, legend and totals.
 * Tapping the lower header opens ScoreListChooseEnterScoreActivity with request code 321, and
 * onActivityResult reloads for the new selection. The back button returns the current bundle to
 * the caller. The scoreBundle field is shared by all these paths and is replaced whenever the
 * picker returns one.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ItemScoreStatistics;
import com.jalrolix.smas.model.ItemScoreStatisticsParent;
import com.jalrolix.smas.model.ScoreListChooseEnterScoreBundle;
import com.jalrolix.smasplus.R;

import app.presenter.ScoreStatisticsPresenter;
import app.util.PercentValueFormatter;
import app.view.ScoreStatisticsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ScoreStatisticsView that the presenter calls back into, with its views bound by
 * ButterKnife.
 */
public class ScoreStatisticsActivity extends BaseActivity implements ScoreStatisticsView {
    /**
     * Empty-state panel; showEmptyState and showEmptyMessage show it while hiding chartArea and
     * statsArea, and hide it again when data is shown.
     */
    @BindView(R.id.ctlEmpty)
    ConstraintLayout ctlEmpty;

    @BindView(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;

    @BindView(R.id.piechart)
    protected PieChart pieChart;

    @BindView(R.id.filterBtn)
    protected ImageView filterBtn;

    @BindView(R.id.detailBtn)
    protected ImageView detailBtn;

    @BindView(R.id.tvTotalStudent)
    TextView tvTotalStudent;

    @BindView(R.id.tvMaleStudent)
    TextView tvMaleStudent;

    @BindView(R.id.tvFemaleStudent)
    TextView tvFemaleStudent;

    @BindView(R.id.statsArea)
    LinearLayout statsArea;

    @BindView(R.id.chartArea)
    LinearLayout chartArea;

    /**
     * The top title above the chart; it holds the class name, while lowerTitle holds the semester,
     * subject and column.
     */
    @BindView(R.id.messageView)
    protected TextView tvTitle;

    /**
     * Only one of the two legend blocks is visible at a time; updateLegend shows the one for the
     * current field type and hides the other.
     */
    @BindView(R.id.legendNormalSubject)
    LinearLayout legendNormalSubject;
    @BindView(R.id.legendEvaluationSubject)
    LinearLayout legendEvaluationSubject;

    @BindView(R.id.pieChartKhaLabel)
    TextView pieChartKhaLabel;
    @BindView(R.id.pieChartKemLabel)
    TextView pieChartKemLabel;
    @BindView(R.id.pieChartYeuLabel)
    TextView pieChartYeuLabel;
    @BindView(R.id.pieChartGioiLabel)
    TextView pieChartGioiLabel;
    @BindView(R.id.pieChartTbLabel)
    TextView pieChartTbLabel;

    /**
     * Label and percent views for the six-category legend, filled by updateLegend when the
     * statistics name matches their category string.
     */
    @BindView(R.id.pieChartTrongLabel)
    TextView pieChartTrongLabel;

   @BindView(R.id.pieChartTrongPercent)
    TextView pieChartTrongPercent;

    @BindView(R.id.pieChartKhaPercent)
    TextView pieChartKhaPercent;
    @BindView(R.id.pieChartKemPercent)
    TextView pieChartKemPercent;
    @BindView(R.id.pieChartYeuPercent)
    TextView pieChartYeuPercent;
    @BindView(R.id.pieChartGioiPercent)
    TextView pieChartGioiPercent;
    @BindView(R.id.pieChartTbPercent)
    TextView pieChartTbPercent;

    /**
     * Label and percent views for the three-category legend used when the field type is 2.
     */
    @BindView(R.id.pieChartDatLabel)
    TextView pieChartDatLabel;
    @BindView(R.id.pieChartKhongDatLabel)
    TextView pieChartKhongDatLabel;
    @BindView(R.id.pieChartTrongEvalutionLabel)
    TextView pieChartTrongEvalutionLabel;


    @BindView(R.id.pieChartDatPercent)
    TextView pieChartDatPercent;
    @BindView(R.id.pieChartKhongDatPercent)
    TextView pieChartKhongDatPercent;
    @BindView(R.id.pieChartTrongEvaluationPercent)
    TextView pieChartTrongEvaluationPercent;

    @BindView(R.id.lowerTitle)
    protected TextView lowerTitle;

    /**
     * Created and attached in onCreate before any load is requested, so loadStatistics always has
     * a view to report to.
     */
    private ScoreStatisticsPresenter presenter;

    @BindView(R.id.lowerHeader)
    ConstraintLayout lowerHeader;

    /**
     * The current selection; it comes from the launching intent, may be null if that extra is
     * absent, and is overwritten by the picker result in onActivityResult.
     */
    private ScoreListChooseEnterScoreBundle scoreBundle;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    /**
     * Slice colours for field type 1. The pie assigns colours by entry position, so the first
     * detail entry gets the first colour, the second gets the second, and so on. The presenter's
     * order of categories therefore decides the colours, while the legend is matched by name.
     */
    private int[] normalColors
            = new int[]{SMASApp.getInstance().getResources().getColor(R.color.score_statistics_chart_gioi),
            SMASApp.getInstance().getResources().getColor(R.color.score_statistics_chart_kha),
            SMASApp.getInstance().getResources().getColor(R.color.score_statistics_chart_tb),
            SMASApp.getInstance().getResources().getColor(R.color.score_statistics_chart_yeu),
            SMASApp.getInstance().getResources().getColor(R.color.design_default_color_primary_dark),
            SMASApp.getInstance().getResources().getColor(R.color.score_statistics_chart_trong)};

    /**
     * Three slice colours for field type 2, again assigned by entry position. Both arrays are read
     * from the SMASApp singleton's resources when the activity object is constructed.
     */
    private int[] evaluationColors
            = new int[]{SMASApp.getInstance().getResources().getColor(R.color.score_statistics_chart_gioi),
            SMASApp.getInstance().getResources().getColor(R.color.score_statistics_chart_kha),
            SMASApp.getInstance().getResources().getColor(R.color.score_statistics_chart_trong)};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_statistics;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Reads the selection under the key "score_statistics_request"; if it is missing, no title
        // is set and nothing is loaded, but the chart styling below still runs.
        scoreBundle = intent.getParcelableExtra("score_statistics_request");

        presenter = new ScoreStatisticsPresenter();
        presenter.attachView(this);

        if (scoreBundle != null) {
            tvTitle.setText(getString(R.string.score_statistics_title, scoreBundle.getClassObject().getClassName()));

            lowerTitle.setSelected(true);

            // Builds the column label by removing underscores, so "A_B" becomes "AB"; the ids "gk"
            // and "ck", in any letter case, are then replaced with fixed labels.
            String columnScorerTitle = scoreBundle.getColumnScoreId().replaceAll("_","");

            if (scoreBundle.getColumnScoreId().toLowerCase().equals("gk")) {
                columnScorerTitle = "ĐĐG GK";
            } else if (scoreBundle.getColumnScoreId().toLowerCase().equals("ck")) {
                columnScorerTitle = "ĐĐG CK";
            }

            // When the semester position is 2, the old semester's id and name are used for both
            // the caption and the query instead of the current ones.
            if (scoreBundle.getSemesterPosition() == 2) {
                lowerTitle.setText(scoreBundle.getOldSemesterName() + " | " + scoreBundle.getSubjectName() + " | " + columnScorerTitle);
                // These three column ids are never sent to the presenter; the empty panel shows
                // the no_data string instead of a chart.
                if (scoreBundle.getColumnScoreId().equals("NX_HK1") || scoreBundle.getColumnScoreId().equals("NX_HK2")
                        || scoreBundle.getColumnScoreId().equals("NX_CN")) {
                    showEmptyMessage(true, getString(R.string.no_data));
                } else {
                    presenter.loadStatistics(scoreBundle.getClassObject(), scoreBundle.getOldSemesterId(), scoreBundle.getSubjectId(), scoreBundle.getColumnScoreId());
                }
            } else {
                lowerTitle.setText(scoreBundle.getSemesterName() + " | " + scoreBundle.getSubjectName() + " | " + columnScorerTitle);
                if (scoreBundle.getColumnScoreId().equals("NX_HK1") || scoreBundle.getColumnScoreId().equals("NX_HK2")
                        || scoreBundle.getColumnScoreId().equals("NX_CN")) {
                    showEmptyMessage(true, getString(R.string.no_data));
                } else {
                    presenter.loadStatistics(scoreBundle.getClassObject(), scoreBundle.getSemesterId(), scoreBundle.getSubjectId(), scoreBundle.getColumnScoreId());
                }

            }

        }

        // Chart styling: the built-in legend and description are turned off because the layout
        // supplies its own legend views.
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);

        pieChart.getDescription().setEnabled(false);

        // A rotation of -90 degrees starts the first slice at the top of the circle; disabling
        // rotation keeps it there under touch.
        pieChart.setRotationAngle(-90);
        pieChart.setRotationEnabled(false);

        // Draws a ring rather than a full disc, with the hole at 50 percent of the radius and a
        // translucent band at 30 percent.
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(30f);
        pieChart.setHoleRadius(50f);

        pieChart.setDrawEntryLabels(false);
        // Entry labels are created empty, so only values are drawn. With percent mode on, each
        // slice shows its share of the sum of all entry values, so entries of 50, 30 and 20
        // display as 50, 30 and 20 percent.
        pieChart.setUsePercentValues(true);

    }

    /**
     * Builds one PieDataSet from the detail list, giving each slice a 4-pixel gap, 18-point white
     * value text and the colour array for the field type. It then replaces the chart data and
     * redraws. Only the colour array differs between the two branches.
     */
    private void setupPieChart(ItemScoreStatisticsParent statistics, boolean normalStudent) {
        PieData pieData;
        PercentValueFormatter formatter;

        if (normalStudent) {
            PieDataSet normalDataSet = new PieDataSet(createPieEntries(statistics.getStatisticDetail()),"");
            normalDataSet.setSliceSpace(4f);
            normalDataSet.setValueTextSize(18f);
            normalDataSet.setValueTextColor(SMASApp.getInstance().getResources().getColor(R.color.white));
            normalDataSet.setColors(normalColors);

            pieData = new PieData(normalDataSet);
            formatter = new PercentValueFormatter();
        } else if (!normalStudent) {

            PieDataSet evaluationDataSet = new PieDataSet(createPieEntries(statistics.getStatisticDetail()),"");
            evaluationDataSet.setSliceSpace(4f);
            evaluationDataSet.setValueTextSize(18f);
            evaluationDataSet.setValueTextColor(SMASApp.getInstance().getResources().getColor(R.color.white));
            evaluationDataSet.setColors(evaluationColors);

            pieData = new PieData(evaluationDataSet);
            formatter = new PercentValueFormatter();
        } else {
            return;
        }

        // The formatter is set on the whole PieData, so it applies to every slice's value text.
        pieData.setValueFormatter(formatter);
        pieChart.setData(pieData);
        pieChart.invalidate();
        pieChart.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the legend rows by matching each detail entry's trimmed name against fixed category
     * strings. Each matched row gets "name count hs" and the percent from formatPercent. Names
     * that match nothing are skipped, and rows with no matching entry keep whatever text they had
     * before.
     */
    @SuppressLint("SetTextI18n")
    private void updateLegend(ItemScoreStatisticsParent statistics, boolean normalStudent) {
        LinearLayout subjectLegend;
        LinearLayout toHide;

        if (normalStudent) {
            for (ItemScoreStatistics scoreStatistics : statistics.getStatisticDetail()) {
                TextView labelToFill, percentageToFill;

                // Trimming lets names padded with spaces still match a case; matching is exact
                // otherwise, so any change in spelling or letter case falls through to default.
                String key = scoreStatistics.getName().trim();
                switch (key) {
                    case "Trống":
                        labelToFill = pieChartTrongLabel;
                        percentageToFill = pieChartTrongPercent;
                        labelToFill.setText("Trống " + scoreStatistics.getValue() + " hs");
                        percentageToFill.setText(formatPercent(scoreStatistics.getPercent()) + "%");
                        break;
                        
                    case "Giỏi":
                        labelToFill = pieChartGioiLabel;
                        percentageToFill = pieChartGioiPercent;
                        labelToFill.setText("Giỏi " + scoreStatistics.getValue() + " hs");
                        percentageToFill.setText(formatPercent(scoreStatistics.getPercent()) + "%");
                        break;
                    case "Khá":
                        labelToFill = pieChartKhaLabel;
                        percentageToFill = pieChartKhaPercent;
                        labelToFill.setText("Khá " + scoreStatistics.getValue() + " hs");
                        percentageToFill.setText(formatPercent(scoreStatistics.getPercent()) + "%");
                        break;
                    case "Trung bình":
                        labelToFill = pieChartTbLabel;
                        percentageToFill = pieChartTbPercent;
                        labelToFill.setText("TB " + scoreStatistics.getValue() + " hs");
                        percentageToFill.setText(formatPercent(scoreStatistics.getPercent()) + "%");
                        break;
                    case "Yếu":
                        labelToFill = pieChartYeuLabel;
                        percentageToFill = pieChartYeuPercent;
                        labelToFill.setText("Yếu " + scoreStatistics.getValue() + " hs");
                        percentageToFill.setText(formatPercent(scoreStatistics.getPercent()) + "%");
                        break;
                    case "Kém":
                        labelToFill = pieChartKemLabel;
                        percentageToFill = pieChartKemPercent;
                        labelToFill.setText("Kém " + scoreStatistics.getValue() + " hs");
                        percentageToFill.setText(formatPercent(scoreStatistics.getPercent()) + "%");
                        break;
                    default:
                        break;
                }

            }
            // Chooses which legend block to show after the loop; the visibility switch happens
            // once at the end, whatever the detail entries contained.
            subjectLegend = legendNormalSubject;
            toHide = legendEvaluationSubject;
        } else if (!normalStudent) {
            for (ItemScoreStatistics scoreStatistics : statistics.getStatisticDetail()) {
                TextView labelToFill, percentageToFill;

                String key = scoreStatistics.getName().trim();
                switch (key) {
                    case "Đạt":
                        labelToFill = pieChartDatLabel;
                        percentageToFill = pieChartDatPercent;
                        labelToFill.setText("Đạt " + scoreStatistics.getValue() + " hs");
                        percentageToFill.setText(formatPercent(scoreStatistics.getPercent()) + "%");
                        break;

                    case "Chưa đạt":
                        labelToFill = pieChartKhongDatLabel;
                        percentageToFill = pieChartKhongDatPercent;
                        labelToFill.setText("Chưa đạt " + scoreStatistics.getValue() + " hs");
                        percentageToFill.setText(formatPercent(scoreStatistics.getPercent()) + "%");
                        break;

                    case "Trống":
                        labelToFill = pieChartTrongEvalutionLabel;
                        percentageToFill = pieChartTrongEvaluationPercent;
                        labelToFill.setText("Trống " + scoreStatistics.getValue() + " hs");
                        percentageToFill.setText(formatPercent(scoreStatistics.getPercent()) + "%");
                        break;

                    default:
                        break;
                }
            }
            subjectLegend = legendEvaluationSubject;
            toHide = legendNormalSubject;
        } else {
            return;
        }

        // Shows the chosen legend and removes the other from layout with GONE, so it takes no
        // space.
        subjectLegend.setVisibility(View.VISIBLE);
        toHide.setVisibility(View.GONE);
    }

    /**
     * Prints a percent without a decimal part when the value is within
     * PercentValueFormatter.epsilon above a whole number. For example, 40.0 gives "40" and 12.5
     * gives "12.5".
     */
    private String formatPercent(float percent) {
        String toReturn;
        // Only the part above the whole number is tested, so a value just below a whole number,
        // such as 39.9999, prints in full through Float.toString.
        if (Math.abs(percent % 1) < PercentValueFormatter.epsilon) {
            toReturn = Integer.toString((int) percent);
        } else {
            toReturn = Float.toString(percent);
        }

        return toReturn;
    }

    /**
     * Presenter callback. A total of 0 switches to the empty panel with the empty_student text,
     * and any other total shows the chart and stats areas. The chart, legend and totals are still
     * filled whenever the detail list is non-null, even if they are hidden.
     */
    @Override
    public void showScoreStatistics(ItemScoreStatisticsParent statistics) {
        if (statistics.getTotal() == 0) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
        }

        if (statistics.getStatisticDetail() != null) {
            // Field type 1 uses the six-category chart and legend, and field type 2 uses the
            // three-category one. For any other type, or for an empty list, the chart keeps its
            // previous data and only the totals are refreshed.
            if (statistics.getStatisticDetail() != null && statistics.getStatisticDetail().size() > 0 && statistics.getFieldType() == 1) {
                setupPieChart(statistics, true);

                updateLegend(statistics, true);
            } else if (statistics.getStatisticDetail() != null && statistics.getStatisticDetail().size() > 0 && statistics.getFieldType() == 2) {
                setupPieChart(statistics, false);

                updateLegend(statistics, false);
            }

            // The totals are written whenever the detail list is non-null, regardless of field
            // type.
            showTotals(statistics);
        }
    }

    /**
     * Makes one slice per detail entry, in list order, using the entry's percent as the slice
     * value; an empty list gives an empty chart.
     */
    public List<PieEntry> createPieEntries(List<ItemScoreStatistics> statistics) {
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < statistics.size(); i++) {
            PieEntry entry = new PieEntry(statistics.get(i).getPercent(), "");
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Returns the current bundle with RESULT_OK under "ARG_CHOOSE_ENTER_SCORE_BUNDLE", so the
     * caller receives any selection changed through the picker. Taps are ignored when isFastClick
     * reports true.
     */
    @OnClick(R.id.imgBack)
    public void pressBackButton() {
        if (isFastClick()) {
            return;
        }

        Intent data = new Intent();
        data.putExtra("ARG_CHOOSE_ENTER_SCORE_BUNDLE", scoreBundle);

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Writes the three counts as plain integers, for example 35, 18 and 17.
     */
    @SuppressLint("SetTextI18n")
    public void showTotals(ItemScoreStatisticsParent statistics) {
        tvTotalStudent.setText(Integer.toString(statistics.getTotal()));
        tvMaleStudent.setText(Integer.toString(statistics.getTotalMale()));
        tvFemaleStudent.setText(Integer.toString(statistics.getTotalFemale()));
    }

    /**
     * Switches between the empty panel and the chart and stats areas; when empty, it sets the
     * empty_student text.
     */
    public void showEmptyState(boolean value) {
        if (value) {
            chartArea.setVisibility(View.GONE);
            statsArea.setVisibility(View.GONE);
            ctlEmpty.setVisibility(View.VISIBLE);
            tvEmptyTitle.setText(getString(R.string.empty_student));
        } else {
            chartArea.setVisibility(View.VISIBLE);
            statsArea.setVisibility(View.VISIBLE);
            ctlEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Same switch as showEmptyState, but the caller supplies the empty-panel text; onCreate and
     * onActivityResult pass the no_data string for the excluded comment columns.
     */
    public void showEmptyMessage(boolean value, String message) {
        if (value) {
            chartArea.setVisibility(View.GONE);
            statsArea.setVisibility(View.GONE);
            ctlEmpty.setVisibility(View.VISIBLE);
            tvEmptyTitle.setText(message);
        } else {
            chartArea.setVisibility(View.VISIBLE);
            statsArea.setVisibility(View.VISIBLE);
            ctlEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the picker for a new selection. The result comes back through onActivityResult under
     * request code 321.
     */
    @OnClick(R.id.lowerHeader)
    public void lowerHeaderClick() {
        if (isFastClick()) {
            return;
        }

        // With semester position 2, the old semester's id, name and position are first copied into
        // the current-semester fields. This changes the shared bundle before it is handed to the
        // picker.
        if (scoreBundle.getSemesterPosition() == 2) {
            scoreBundle.setSemesterId(scoreBundle.getOldSemesterId());
            scoreBundle.setSemesterName(scoreBundle.getOldSemesterName());
            scoreBundle.setSemesterPosition(scoreBundle.getOldSemesterPosition());
        }
        ScoreListChooseEnterScoreActivity.launch(getActivityContext(), scoreBundle, null, true,
                321, 1, getString(R.string.static_label));
    }

    /**
     * Handles only request code 321 with RESULT_OK and non-null data. It rebuilds both titles from
     * the returned bundle and reloads the statistics, or shows an empty panel when the selection
     * is incomplete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 321) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    ScoreListChooseEnterScoreBundle scoreBundle = data.getParcelableExtra("ARG_CHOOSE_ENTER_SCORE_BUNDLE");

                    // The returned value replaces the field before the null check, so later taps
                    // and back presses use this bundle.
                    this.scoreBundle = scoreBundle;
                    if (scoreBundle != null) {
                        tvTitle.setText(getString(R.string.score_statistics_title, scoreBundle.getClassObject().getClassName()));

                        String columnScorerTitle = scoreBundle.getColumnScoreId().replaceAll("_","");
                        if (scoreBundle.getColumnScoreId().toLowerCase().equals("gk")) {
                            columnScorerTitle = "ĐĐG GK";
                        } else if (scoreBundle.getColumnScoreId().toLowerCase().equals("ck")) {
                            columnScorerTitle = "ĐĐG CK";
                        }

                        // Unlike in onCreate, empty parts are dropped from the caption. With no
                        // subject id, the result is "semester | column"; with an empty column
                        // label, it is "semester | subject".
                        String lowerTitleString =
                                ((scoreBundle.getSemesterPosition() == 2) ? scoreBundle.getOldSemesterName() : scoreBundle.getSemesterName())
                                        + (TextUtils.isEmpty(scoreBundle.getSubjectId()) ? "" : (" | " + scoreBundle.getSubjectName()))
                                        + (TextUtils.isEmpty(columnScorerTitle) ? "" : (" | " + columnScorerTitle));

                        lowerTitle.setText(lowerTitleString);
                        lowerTitle.setSelected(true);

                        // A load is requested only when the subject id, the column id and the
                        // semester id for the chosen position are all non-empty; the old id is
                        // used for position 2, and the current id otherwise. Comment columns still
                        // show no_data first.
                        if (scoreBundle.getColumnScoreId().equals("NX_HK1") || scoreBundle.getColumnScoreId().equals("NX_HK2") || scoreBundle.getColumnScoreId().equals("NX_CN")) {
                            showEmptyMessage(true, getString(R.string.no_data));
                        } else if (!TextUtils.isEmpty(scoreBundle.getSubjectId()) && !TextUtils.isEmpty(scoreBundle.getColumnScoreId())
                                && ((scoreBundle.getSemesterPosition()== 2 && !TextUtils.isEmpty(scoreBundle.getOldSemesterId()) ||
                                (scoreBundle.getSemesterPosition() != 2 && !TextUtils.isEmpty(scoreBundle.getSemesterId()))))) {

                            if (scoreBundle.getSemesterPosition() == 2) {
                                presenter.loadStatistics(scoreBundle.getClassObject(), scoreBundle.getOldSemesterId(), scoreBundle.getSubjectId(), scoreBundle.getColumnScoreId());
                            } else {
                                presenter.loadStatistics(scoreBundle.getClassObject(), scoreBundle.getSemesterId(), scoreBundle.getSubjectId(), scoreBundle.getColumnScoreId());
                            }
                        } else {
                            // An incomplete selection shows the empty_student panel rather than
                            // no_data, and no request is made.
                            showEmptyState(true);
                        }
                    }
                }
            }
        }
    }
}
