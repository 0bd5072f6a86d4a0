/*
 * Shows good-kid evaluation statistics for the class, month and week held in a
 * GoodKidSelectionBundle. For one class it draws a two-slice pie chart; for the whole school it
 * draws horizontal bars plus per-class stacked bars grouped by class group. onCreate reads the
 * bundle, attaches itself to GoodKidStatisticsPresenter and requests the pie chart, and results
 * come back through the GoodKidChartView callbacks. Tapping the header opens
 * GoodKidSelectionActivity with request code 97, and onActivityResult swaps in the returned bundle
 * and reloads. bundle, classObject, monthItem and selectedWeek form the shared filter state, and
 * lastColor carries a bar colour from the whole-school list into the per-class bars.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.GoodKidSelectionBundle;
import com.jalrolix.smas.model.MonthItem;
import com.jalrolix.smas.model.chart.GoodKidStatisticsDetail;
import com.jalrolix.smas.model.chart.GoodKidStatisticsDetailPieChartModel;
import com.jalrolix.smas.model.chart.GoodKidStatisticsGeneral;
import com.jalrolix.smas.model.chart.GoodKidStatisticsItemModel;
import com.jalrolix.smas.model.chart.GoodkidStatisticsModel;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.PercentValueFormatter;

import app.presenter.GoodKidStatisticsPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.view.GoodKidChartView;

import androidx.transition.TransitionManager;

/**
 * Implements GoodKidChartView so the attached presenter can deliver both the single-class and the
 * whole-school results to this screen.
 */
public class GoodKidStatisticsActivity extends BaseToolbarActivity implements GoodKidChartView {
    /**
     * Package-private so GoodKidStatisticsActivity_ViewBinding can assign each of these view
     * fields directly.
     */
    @BindView(R.id.messageView)
    TextView tvTitle;
    @BindView(R.id.lowerTitle)
    TextView tvFilter;
    @BindView(R.id.tvTotalStudent)
    TextView tvTotalStudent;
    @BindView(R.id.tvMaleStudent)
    TextView tvMaleStudent;
    @BindView(R.id.tvFemaleStudent)
    TextView tvFemaleStudent;
    @BindView(R.id.ctlEmpty)
    View emptyBlock;
    @BindView(R.id.piechart)
    PieChart pieChart;
    @BindView(R.id.pieChartBoxGoodKid)
    AppCompatImageView boxGoodKid;
    @BindView(R.id.pieChartBoxEmpty)
    AppCompatImageView boxEmpty;
    @BindView(R.id.pieChartGoodKidLabel)
    TextView tvGoodKid;
    @BindView(R.id.pieChartEmptyLabel)
    TextView tvEmpty;
    @BindView(R.id.statsArea)
    LinearLayout statsArea;
    @BindView(R.id.pieChartGoodKidPercent)
    TextView tvGoodKidPercent;
    @BindView(R.id.pieChartEmptyPercent)
    TextView tvEmptyPercent;
    @BindView(R.id.chartArea)
    LinearLayout chartArea;
    @BindView(R.id.ctlAllSchool)
    ConstraintLayout ctlAllSchool;
    @BindView(R.id.contentBlock)
    LinearLayout contentBlock;
    @BindView(R.id.tvStudentCount)
    TextView tvStudentCount;
    @BindView(R.id.llAllSchool)
    LinearLayout llAllSchool;
    @BindView(R.id.nsvAllSchool)
    NestedScrollView nsvAllSchool;

    private GoodKidStatisticsPresenter presenter;
    /**
     * Slice colours, rebuilt for each detail response and sized to its model count; it must be
     * filled before setupPieChart hands it to the data set.
     */
    private int[] sliceColors;
    private GoodKidSelectionBundle bundle;
    private MonthItem monthItem;
    private ClassObject classObject;

    /**
     * Colour of the last whole-school bar drawn by showGoodKidGeneralChart. addGroupView uses it
     * for the zero bar of classes with no entries, and it stays 0, which is fully transparent,
     * until a whole-school list has been drawn.
     */
    int lastColor = 0;
    /**
     * Week label from the bundle. It is shown verbatim in the filter line and parsed by getWeekId
     * for the presenter.
     */
    private String selectedWeek;


    @SuppressLint("SetTextI18n")
    private void showStatsSummary(GoodKidStatisticsDetailPieChartModel pieChartModel) {
        // Reveals the totals row and writes the total, male and female counts as plain integers.
        statsArea.setVisibility(View.VISIBLE);
        tvTotalStudent.setText(Integer.toString(pieChartModel.getTotal()));
        tvMaleStudent.setText(Integer.toString(pieChartModel.getTotalMale()));
        tvFemaleStudent.setText(Integer.toString(pieChartModel.getTotalFemale()));
    }

    private String formatPercent(float percent) {
        // Values whose fractional part is under the epsilon print without decimals, so 50.0 shows
        // as 50. Anything else goes through Float.toString, so 33.5 shows as 33.5.
        if (Math.abs(percent % 1) < PercentValueFormatter.epsilon)
            return Integer.toString((int) percent);
        else
            return Float.toString(percent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_good_kid_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key must match the one written by launch and read again in onActivityResult.
        bundle = getIntent().getParcelableExtra("ARG_GOOD_KID_EVALUATION_BUNDLE");
        if (bundle != null){
            classObject = bundle.getClassObject();
            monthItem = bundle.getMonthItem();
            selectedWeek = bundle.getSelectedWeek();
        }
        presenter = new GoodKidStatisticsPresenter();
        // The view is attached before loadPieChart so the result has somewhere to go.
        presenter.attachView(this);
        tvTitle.setText(getString(R.string.act_evaluation_good_kid_statictis_title, bundle.getClassObject().getClassName()));
        tvFilter.setText(String.format("%s | %s | %s", classObject.getClassName(), monthItem.getMonthId(), selectedWeek));
        tvFilter.setSelected(true);
        // The first load is always the single-class pie chart, whatever class id the bundle holds;
        // only onActivityResult branches on class id 0.
        presenter.loadPieChart(bundle.getClassObject(), bundle.getMonthItem().getMonthId(), getWeekId());
    }

    private void showEmptyState(boolean isEmpty) {
        // Exactly one of the chart area and the empty placeholder is visible afterwards.
        if (isEmpty) {
            chartArea.setVisibility(View.GONE);
            emptyBlock.setVisibility(View.VISIBLE);
        } else {
            chartArea.setVisibility(View.VISIBLE);
            emptyBlock.setVisibility(View.GONE);
        }
    }

    public static void launch(Activity activity, GoodKidSelectionBundle bundle, int requestCode) {
        Intent intent = new Intent(activity, GoodKidStatisticsActivity.class);
        // Stores the selection under the key that onCreate reads.
        intent.putExtra("ARG_GOOD_KID_EVALUATION_BUNDLE", bundle);
        activity.startActivity(intent);
    }

    public List<PieEntry> toPieEntries(List<GoodkidStatisticsModel> data) {
        List<PieEntry> pieEntries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Each model's percent becomes the slice value, with an empty label and in list order,
            // so slice i takes sliceColors[i].
            pieEntries.add(new PieEntry(data.get(i).getPercent(), ""));
        }
        return pieEntries;
    }

    // Rounds the outer corners of the first and last segment of a stacked bar.
    private void styleSegment(View item, int position, int count, int color) {
        // Position 0, or the only segment, counts as first; the final index of a multi-segment bar
        // counts as last; everything between counts as middle. For count 3, positions 0, 1 and 2
        // map to first, middle and last.
        int firstSegment, middleSegment, lastSegment;
        firstSegment = 1;
        middleSegment = 2;
        lastSegment = 3;
        int type;
        if (position == count - 1 && count > 1) {
            type = lastSegment;
        } else if (position >= 1 && position < count - 1) {
            type = middleSegment;
        } else {
            type = firstSegment;
        }
        int margin = -5;
        int radius = 10;

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        // Corner radii run top-left, top-right, bottom-right, bottom-left as x/y pairs. A lone
        // segment is rounded on all corners, first rounds only its left side, last only its right
        // side, and middle keeps square corners.
        if (count == 1) {
            gd.setCornerRadius(radius);
        } else if (type == firstSegment) {
            gd.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        } else if (type == lastSegment) {
            gd.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
        }
        gd.setStroke(0, color);
        gd.setColor(color);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gd});

        if (count != 1) {
            if (type == lastSegment) {
                margin = 0;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                layerDrawable.setLayerInsetRelative(0, 0, 0, margin, 0);
            } else {
                layerDrawable.setLayerInset(0, 0, 0, margin, 0);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            item.setBackground(gd);
        } else {
            item.setBackgroundDrawable(gd);
        }
    }

    // Keeps a small non-zero segment at least 2% wide so it stays visible.
    private void adjustPercentages(GoodkidStatisticsModel firstSegment, GoodkidStatisticsModel secondSegment, int totalStudent) {
        // These are fractions in 0..1. With 100 children and values 1 and 99, the first fraction
        // 0.01 is raised to 0.02 and the second is set to 0.98. An exact zero is left at 0.
        float firstPercent = firstSegment.getFieldValue() * 1f / totalStudent;
        float secondPercent = secondSegment.getFieldValue() * 1f / totalStudent;
        // If both fractions are small, only the first one is raised.
        if (0 < firstPercent && firstPercent < 0.02f) {
            firstSegment.setPercentToVisible(0.02f);
            secondSegment.setPercentToVisible(0.98f);
        } else if (0 < secondPercent && secondPercent < 0.02f) {
            secondSegment.setPercentToVisible(0.02f);
            firstSegment.setPercentToVisible(0.98f);
        } else {
            firstSegment.setPercentToVisible(firstPercent);
            secondSegment.setPercentToVisible(secondPercent);
        }
    }

    /**
     * Builds one class-group card: a header with the group name and, for each class, a row with
     * its child count and a stacked bar. Each bar segment is weighted by that model's share of the
     * class total. Rows go into the card's llContent, and the card goes into contentBlock, which
     * the caller clears beforehand.
     */
    private void addGroupView(GoodKidStatisticsDetail goodKidStatisticsDetail, LinearLayout contentBlock) {
        // Inflated with a null parent, so the root's layout params from XML are dropped; views are
        // attached later with addView.
        View groupView = LayoutInflater.from(SMASApp.getInstance()).inflate(R.layout.item_health_scale_stat_group, null, false);
        TextView tvGroupName = groupView.findViewById(R.id.groupName);
        LinearLayout llContent = groupView.findViewById(R.id.llContent);
        tvGroupName.setText(String.format("Nhóm lớp %s", goodKidStatisticsDetail.getGroupName()));
        for (GoodKidStatisticsDetailPieChartModel pieChart : goodKidStatisticsDetail.getGoodKidStatisticsDetailPieChartModels()) {
            View item = LayoutInflater.from(SMASApp.getInstance()).inflate(R.layout.item_health_scale_stat_detail, null, false);
            TextView tvStatCount = item.findViewById(R.id.tvStatCount);
            TextView className = item.findViewById(R.id.className);
            LinearLayout statBar = item.findViewById(R.id.llContent);
            tvStatCount.setText(String.format(Locale.getDefault(), "%d Trẻ", pieChart.getTotal()));
            className.setText(pieChart.getClassName());

            List<GoodkidStatisticsModel> lst = pieChart.getGoodkidStatisticsModels();
            // A class with a null or empty model list gets a row with no bar.
            if (lst != null && lst.size() != 0) {
                int totalStudent = pieChart.getTotal();
                int size = pieChart.getSize();
                // getSize() chooses between a real bar and a single zero bar. It is also the count
                // passed to styleSegment, so segment corners follow it rather than the list
                // length.
                if (size > 0) {
                    // The weight sum equals the class total, and each segment's weight is its
                    // fraction times the total. A total of 40 with values 10 and 30 gives weights
                    // 10 and 30.
                    statBar.setWeightSum(totalStudent * 1f);
                    int list_size = lst.size();
                    // Only two-segment bars get the 2% minimum width.
                    if (list_size == 2) {
                        adjustPercentages(lst.get(0), lst.get(1), totalStudent);
                    }
                    int i = 0;
                    for (GoodkidStatisticsModel goodkidStatisticsModel : lst) {
                        // Negative values get no segment and do not advance i, so positions count
                        // only the drawn segments.
                        if (goodkidStatisticsModel.getFieldValue() >= 0) {
                            View temp = LayoutInflater.from(SMASApp.getInstance()).inflate(R.layout.item_health_scale_stat_detail_class, null, false);
                            TextView statCount = temp.findViewById(R.id.tvStatCount);
                            View backgroundView = temp.findViewById(R.id.backgroundStat);
                            statCount.setText(String.format(Locale.getDefault(), "%d", goodkidStatisticsModel.getFieldValue()));
                            // Color.parseColor throws IllegalArgumentException for a malformed
                            // colour string, which ends the building of the whole card.
                            statCount.setTextColor(Color.parseColor(goodkidStatisticsModel.getFieldColor()));
                            styleSegment(backgroundView, i, size, Color.parseColor(goodkidStatisticsModel.getFieldColor()));
                            float statPercent = goodkidStatisticsModel.getPercentToVisible();
                            // Other list sizes use the raw fraction. A zero total divides by 1
                            // instead, and multiplying by that zero total then gives a weight of
                            // 0.
                            if (list_size != 2) {
                                statPercent = goodkidStatisticsModel.getFieldValue() * 1f / (totalStudent > 0 ? totalStudent : 1);
                            }
                            statBar.addView(temp, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, statPercent * totalStudent * 1f));
                            i++;
                        }
                    }
                } else {
                    // With no entries the row gets one full-width bar showing 0 in lastColor, so
                    // its colour depends on the whole-school bars drawn earlier in the same call.
                    statBar.setWeightSum(1f);
                    View temp = LayoutInflater.from(SMASApp.getInstance()).inflate(R.layout.item_health_scale_stat_detail_class, null, false);
                    TextView statCount = temp.findViewById(R.id.tvStatCount);
                    View backgroundView = temp.findViewById(R.id.backgroundStat);
                    statCount.setText(String.format(Locale.getDefault(), "%d", 0));
                    styleSegment(backgroundView, 0, 1, lastColor);
                    statCount.setTextColor(lastColor);
                    statBar.addView(temp, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                }
            }
            llContent.addView(item);
        }
        contentBlock.addView(groupView);
    }

    private void setupPieChart(GoodKidStatisticsDetailPieChartModel response) {
        // Slice order must line up with sliceColors. The value text is white and is formatted by
        // PercentValueFormatter.
        PieDataSet dataSet = new PieDataSet(toPieEntries(response.getGoodkidStatisticsModels()), "");
        dataSet.setSliceSpace(4f);
        dataSet.setValueTextSize(16f);
        dataSet.setValueTextColor(SMASApp.getInstance().getResources().getColor(R.color.white));
        dataSet.setColors(sliceColors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentValueFormatter());
        pieChart.setData(data);
        // Forces a redraw with the new data set.
        pieChart.invalidate();
        pieChart.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes the title and filter line from the current bundle after a new selection.
     */
    private void updateHeader() {
        tvTitle.setText(getString(R.string.act_evaluation_good_kid_statictis_title, bundle.getClassObject().getClassName()));
        tvFilter.setText(String.format("%s | %s | %s", classObject.getClassName(), monthItem.getMonthId(), selectedWeek));
    }

    /**
     * Renders the single-class pie chart and hides the whole-school scroll view. It shows the
     * empty placeholder when the response is null, has no models, or has a total of 0 or less;
     * otherwise it fills the summary, the two legend rows and the chart.
     */
    @Override
    public void showGoodKidDetailChart(GoodKidStatisticsDetailPieChartModel responses) {
        chartArea.setVisibility(View.VISIBLE);
        nsvAllSchool.setVisibility(View.GONE);

        if (responses == null || responses.getGoodkidStatisticsModels() == null || responses.getTotal() <= 0) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
            sliceColors = new int[responses.getGoodkidStatisticsModels().size()];
            showStatsSummary(responses);
            // Reads the first two models, so at least two are expected. The first feeds the
            // good-kid legend row and the second the other row, and their colours fill sliceColors
            // indices 0 and 1.
            GoodkidStatisticsModel entryA = responses.getGoodkidStatisticsModels().get(0);
            GoodkidStatisticsModel entryB = responses.getGoodkidStatisticsModels().get(1);
            sliceColors[0] = Color.parseColor(entryA.getFieldColor());
            // SRC_OVER draws the slice colour over the legend box background so the box matches
            // its slice.
            boxGoodKid.getBackground().setColorFilter(Color.parseColor(entryA.getFieldColor()), PorterDuff.Mode.SRC_OVER);
            tvGoodKid.setText(String.format("Bé ngoan   %s trẻ", entryA.getFieldValue()));
            tvGoodKidPercent.setText(String.format("%s%%", formatPercent(entryA.getPercent())));

            sliceColors[1] = Color.parseColor(entryB.getFieldColor());
            boxEmpty.getBackground().setColorFilter(Color.parseColor(entryB.getFieldColor()), PorterDuff.Mode.SRC_OVER);
            tvEmpty.setText(String.format("Trống + chưa đạt   %s trẻ", entryB.getFieldValue()));
            tvEmptyPercent.setText(String.format("%s%%", formatPercent(entryB.getPercent())));

            // The legend, description and entry labels are turned off because the legend rows
            // beside the chart show the names and counts.
            pieChart.getLegend().setEnabled(false);
            pieChart.getDescription().setEnabled(false);
            // Fixes the start angle at -90 degrees and stops touch rotation.
            pieChart.setRotationAngle(-90);
            pieChart.setRotationEnabled(false);
            pieChart.setDrawHoleEnabled(true);
            pieChart.setTransparentCircleRadius(30);
            pieChart.setHoleRadius(50);
            pieChart.setDrawEntryLabels(false);
            // Percent mode displays each slice as its share of the sum of the getPercent values.
            pieChart.setUsePercentValues(true);
            setupPieChart(responses);
        }
    }

    /**
     * Renders whole-school statistics: one horizontal bar per item, scaled against the largest
     * item, followed by a card per class group built by addGroupView.
     */
    @Override
    public void showGoodKidGeneralChart(GoodKidStatisticsGeneral response) {
        // Cleared first so repeated loads do not stack old group cards.
        contentBlock.removeAllViews();
        boolean isInvisible = true;
        if (response != null) {
            if (response.getGoodKidGeneral() != null && response.getGoodKidGeneral().getGoodKidStatisticsItemModel() != null && !response.getGoodKidGeneral().getGoodKidStatisticsItemModel().isEmpty()) {
                ctlAllSchool.setVisibility(View.VISIBLE);
                tvStudentCount.setText(String.format(Locale.getDefault(), "%d Trẻ", response.getGoodKidGeneral().getTotal()));
                llAllSchool.removeAllViews();
                // A maxItem of 0 becomes 1 so the division below never divides by zero.
                int maxItem = response.getGoodKidGeneral().getMaxItem() == 0 ? 1 : response.getGoodKidGeneral().getMaxItem();
                List<GoodKidStatisticsItemModel> lst = response.getGoodKidGeneral().getGoodKidStatisticsItemModel();
                // Leave more room for the count label when it has more digits
                float maxWidth = 0.52f;
                // The thresholds shrink the bar range. The longest bar ends at 0.885 of the width,
                // at 0.86 from 1000, and at 0.835 from 10000.
                int totalChild = 1 * maxItem;
                if (totalChild >= 10000) {
                    maxWidth = 0.47f;
                } else if (totalChild >= 1000) {
                    maxWidth = 0.495f;
                }
                for (GoodKidStatisticsItemModel model : lst) {
                    View item = LayoutInflater.from(this).inflate(R.layout.item_health_scale_stat, null, false);
                    TextView tvStatName = item.findViewById(R.id.tvStatName);
                    View backgroundView = item.findViewById(R.id.backgroundStat);
                    TextView tvStatCount = item.findViewById(R.id.tvStatCount);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setCornerRadius(10);
                    gd.setColor(Color.parseColor(model.getFieldColor()));
                    // The guideline moves only when the inflated root is a ConstraintLayout;
                    // otherwise the bar keeps the layout's own length.
                    if (item instanceof ConstraintLayout) {
                        ConstraintSet set = new ConstraintSet();
                        ConstraintLayout constraintLayout = (ConstraintLayout) item;
                        set.clone(constraintLayout);
                        // Animates the guideline change.
                        TransitionManager.beginDelayedTransition((ViewGroup) item);
                        // Move the end guideline so the bar length is proportional to the value
                        float percent = model.getFieldValue() * 1f / maxItem;
                        // The guideline sits at 0.365 plus maxWidth times the value's share of the
                        // maximum. With a maximum of 200, a value of 100 and maxWidth 0.52, it
                        // lands at 0.625.
                        set.setGuidelinePercent(R.id.glEnd, 0.365f + maxWidth * percent);
                        set.applyTo(constraintLayout);
                    }
                    tvStatName.setText(model.getFieldName());
                    tvStatCount.setText(String.format(Locale.getDefault(), "%d", model.getFieldValue() * 1));
                    // Overwritten on every item, so after the loop it holds the last item's colour
                    // for the zero bars drawn by addGroupView.
                    lastColor = Color.parseColor(model.getFieldColor());
                    tvStatCount.setTextColor(Color.parseColor(model.getFieldColor()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        backgroundView.setBackground(gd);
                    } else {
                        backgroundView.setBackgroundDrawable(gd);
                    }
                    llAllSchool.addView(item);
                }
            } else {
                // With no items the whole-school bar block is hidden, but group cards are still
                // drawn below.
                ctlAllSchool.setVisibility(View.GONE);
            }
            List<GoodKidStatisticsDetail> detailList = response.getGoodKidStatisticsDetailList();
            if (detailList != null && !detailList.isEmpty()) {
                for (GoodKidStatisticsDetail goodKidStatisticsDetail : detailList) {
                    addGroupView(goodKidStatisticsDetail, contentBlock);
                }
            }
            // Any non-null response counts as non-empty, even with no items and no groups.
            isInvisible = false;
        }
        showEmptyState(isInvisible);
    }

    @OnClick(R.id.lowerHeader)
    public void goToFilter() {
        // Request code 97 is matched in onActivityResult, and the current bundle seeds the
        // selection screen.
        GoodKidSelectionActivity.launch(getContext(), bundle, GoodKidStatisticsActivity.class, true, 97, 2);
    }

    /**
     * Parses the token after the first space of the week label, so "Week 3" gives 3. A label with
     * no space, or whose second token is not a number, returns 6; parse failures are logged first.
     */
    public int getWeekId() {
        String[] arr = selectedWeek.split(" ");

        if (arr.length > 1) {
            try {
                return Integer.parseInt(arr[1]);
            } catch (Exception e) {
                AppLogger.logException("GoodKidStatisticsActivity", "getValueWeekId()", e);
            }
        }

        return 6;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and a missing result intent are ignored.
        if (requestCode == 97 && resultCode == RESULT_OK && data != null) {
            bundle = data.getParcelableExtra("ARG_GOOD_KID_EVALUATION_BUNDLE");
            classObject = bundle.getClassObject();
            monthItem = bundle.getMonthItem();
            selectedWeek = bundle.getSelectedWeek();
            // Class id 0 switches to whole-school mode: the pie chart and totals are hidden and
            // statistics load into the scroll view. Any other id reloads the pie chart, whose
            // callback hides the scroll view again.
            if (classObject.getClassId() == 0) {
                chartArea.setVisibility(View.GONE);
                statsArea.setVisibility(View.GONE);
                nsvAllSchool.setVisibility(View.VISIBLE);
                presenter.loadStatistics(classObject, monthItem.getMonthId(), getWeekId());
            } else {
                presenter.loadPieChart(classObject, monthItem.getMonthId(), getWeekId());
            }
            // The header is refreshed right after the load request, before any result arrives.
            updateHeader();
        }
    }
}
