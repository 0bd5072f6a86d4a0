/*
 * Displays a class's summary data as a pie chart on one of three screens picked by screenType,
 * with two spinners as filters. start() packs the class and screen type into the intent, and
 * onCreate reads them, attaches a GrowEvaluationPresenter and asks it for evaluation types. The
 * presenter answers through the SummaryChartCallback methods: showChartLabels fills the first
 * spinner and showChartNames the second. Each fill may request the next load or the chart itself,
 * which arrives in showDevelopmentSummary, showGoodChildrenSummary or showPhysicalChart. Spinner
 * changes re-request data through onItemSelected. For screen type 1, spinner positions index
 * straight into the presenter's type and index lists, so those lists must match the spinner labels
 * in order.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.ItemDataChartPhysical;
import com.jalrolix.smas.model.ItemSummaryDevelopment;
import com.jalrolix.smas.model.ItemSummaryGoodChildren;
import com.jalrolix.smasplus.R;

import app.presenter.GrowEvaluationPresenter;

import app.util.AppUtils;

import app.view.SummaryChartCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Serves as both the presenter's view and the selection listener for both spinners, so one
 * onItemSelected handles the two filters by view id.
 */
public class KidChartActivity extends BaseToolbarActivity implements SummaryChartCallback, AdapterView.OnItemSelectedListener {

    @BindView(R.id.spinFilter1)
    Spinner mSpinFilter1;
    @BindView(R.id.spinFilter2)
    Spinner mSpinFilter2;
    @BindView(R.id.act_kid_chart_pie_chart)
    PieChart chart;

    /**
     * Fixed palettes built once when the class loads, each entry passed through parseHexColor and
     * so fully opaque.
     */
    public static final int[] THREE_SLICE_COLORS = new int[] {
            parseHexColor("#29b6f6"),
            parseHexColor("#ff7043"),
            parseHexColor("#9e9e9e")
    };
    public static final int[] FOUR_SLICE_COLORS = new int[] {
            parseHexColor("#29b6f6"),
            parseHexColor("#ff7043"),
            parseHexColor("#9e9e9e"),
            parseHexColor("#ffee58")
    };

    // 1: growth, 2: good evaluation, 3: health
    private int screenType;

    /**
     * Parses a "#RRGGBB" string as base 16, takes the low three bytes as red, green and blue, and
     * rebuilds the color with Color.rgb, which forces full alpha; for example "#123456" gives red
     * 0x12, green 0x34, blue 0x56. Any higher byte, such as an alpha prefix, is dropped, and a
     * string that is not hex throws NumberFormatException.
     */
    public static int parseHexColor(String color) {
        // Parsing as a long and then casting lets eight-digit values above Integer.MAX_VALUE parse
        // without an overflow error.
        int parsedColor = (int) Long.parseLong(color.replace("#", ""), 16);
        int red = (parsedColor >> 16) & 0xFF;
        int green = (parsedColor >> 8) & 0xFF;
        int blue = (parsedColor >> 0) & 0xFF;
        return Color.rgb(red, green, blue);
    }

    private ClassObject classObject;

    /**
     * Reads the extras written by start(). With no extras it throws IllegalArgumentException, and
     * without a class object it throws NullPointerException, so the activity never runs without a
     * class; a missing screen type falls back to 1.
     */
    private void readArguments() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            throw new IllegalArgumentException("MUST create KidChartActivity " +
                    "starter static function");
        }

        classObject = Parcels.unwrap(args.getParcelable("ARG_CLASS_INFO"));

        screenType = args.getInt("ARG_SCREEN_TYPE", 1);

        if (classObject == null) {
            throw new NullPointerException("No ARG_CLASS_INFO provided for " +
                    "PieChartTabLayoutActivity creation.");
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kid_chart;
    }

    private GrowEvaluationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so screenType and classObject are already set
        // if anything during the base setup, such as getAppTitle, reads them.
        readArguments();
        super.onCreate(savedInstanceState);
        presenter = new GrowEvaluationPresenter();
        presenter.attachView(this);

        // Runs after super.onCreate because it looks up the filter containers by id, which must
        // already be in the content view.
        adjustFilterLayout();

        // Type 1 asks for the class's evaluation types; type 2 passes 0 and also requests indexes
        // with zero ids; any other type asks for types only and requests its indexes later in
        // setFilter1Items.
        if (screenType == 1) {
            presenter.loadEvaluationTypes(screenType,
                    classObject.getClassId());
        } else {
            if (screenType == 2) {
                presenter.loadEvaluationTypes(screenType, 0);
                presenter.loadEvaluationIndexes(screenType, 0, 0);
            } else {
                presenter.loadEvaluationTypes(screenType, 0);
            }
        }


        setupChart();

    }

    @Override
    protected void onDestroy() {
        // The null check makes a repeated call harmless; the presenter is released before the base
        // teardown.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * Intended entry point: writes the class, wrapped with Parceler, and the screen type under the
     * keys readArguments expects.
     */
    public static void start(Context context,
                             ClassObject classObject,
                             int screenType) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        args.putInt("ARG_SCREEN_TYPE", screenType);
        Intent intent = new Intent(context, KidChartActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Skips values under 0.1, so zero, negative and tiny counts leave no sliver slice or legend
     * entry: 0.05 is dropped, 0.1 is kept.
     */
    private void addEntry(ArrayList<PieEntry> entries,
                          float value,
                          String label,
                          Drawable icon) {
        if (value >= 0.1f) {
            entries.add(new PieEntry(value, label, icon));
        }

    }

    /**
     * Sets the chart's fixed look once; the chart builders later replace only data and center
     * text. With percent values on, each slice value reaches the formatter as its share of the
     * total, not the raw count. The transparent ring runs from the 58% hole to 61%, a 3-point
     * band, and entry labels are off, so slice names appear only in the legend.
     */
    private void setupChart() {
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        // Placeholder center text shown until the first data set arrives.
        chart.setCenterText("Chưa có dữ liệu");

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(20f);
        l.setWordWrapEnabled(true);
        l.setYEntrySpace(5f);
        l.setYOffset(20f);

        // entry label styling
        chart.setEntryLabelColor(Color.BLACK);
        chart.setDrawEntryLabels(false);
        chart.setEntryLabelTextSize(12f);
    }

    /**
     * Only screen type 1 changes the filter row: it stacks the two filters vertically at full
     * width with 8-pixel gaps, since layout param values are in pixels. Other types keep the sizes
     * from the layout XML.
     */
    private void adjustFilterLayout() {
        LinearLayoutCompat linFilter = findViewById(R.id.act_kid_chart_lin_filter);
        RelativeLayout.LayoutParams filterParams =
                (RelativeLayout.LayoutParams) linFilter.getLayoutParams();
        LinearLayoutCompat.LayoutParams param1 = (LinearLayoutCompat.LayoutParams) findViewById(
                R.id.act_kid_chart_lin_filter_1).getLayoutParams();
        LinearLayoutCompat.LayoutParams param2 = (LinearLayoutCompat.LayoutParams) findViewById(
                R.id.act_kid_chart_lin_filter_2).getLayoutParams();

        if (screenType == 1) {
            linFilter.setOrientation(LinearLayoutCompat.VERTICAL);
            filterParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            param1.width = LinearLayoutCompat.LayoutParams.MATCH_PARENT;
            param1.bottomMargin = 8;

            param2.width = LinearLayoutCompat.LayoutParams.MATCH_PARENT;
            param2.height = LinearLayoutCompat.LayoutParams.WRAP_CONTENT;
            param2.topMargin = 8;
        }
    }

    /**
     * Current label lists of the two spinners, kept to check for emptiness before requesting data.
     */
    private List<String> filter1Items;
    private List<String> filter2Items;

    /**
     * Installs the first spinner's labels, selects currentDateIndex without animation, and only
     * then attaches the listener. It then starts the next load for the current type: type 3
     * requests indexes and the chart for the selected range and label. Type 1 requests the indexes
     * for the selected type's group, or draws an empty chart when there are no types. Type 2 does
     * nothing here and waits for the second spinner.
     */
    private void setFilter1Items(List<String> labels, int currentDateIndex) {
        filter1Items = labels;

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext2(),
                R.layout.spinner_item,
                filter1Items);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinFilter1.setAdapter(adapter);
        mSpinFilter1.setSelection(currentDateIndex, false);
        adapter.notifyDataSetChanged();

        mSpinFilter1.setOnItemSelectedListener(this);

        if (screenType == 3) {
            presenter.loadEvaluationIndexes(screenType, 0, 0);
        }

        if (screenType == 3) {
            String selectedRange = mSpinFilter1.getSelectedItem().toString();
            String selectedLabel = mSpinFilter2.getSelectedItem().toString();
            presenter.loadChartByType(screenType, String.valueOf(classObject.getClassId()), selectedRange, null, selectedLabel);
        }

        if (screenType == 1 && !AppUtils.isCollectionEmpty(presenter.getTypeList())) {
            // The spinner position indexes the presenter's type list directly, so the labels must
            // be in the same order as that list.
            int catId = presenter.getTypeList().get(mSpinFilter1.getSelectedItemPosition()).getEvaluationGroupId();
            presenter.loadEvaluationIndexes(screenType, classObject.getClassId(), catId);
        } else if (screenType == 1) {
            // draw empty chart
            ItemSummaryDevelopment item = new ItemSummaryDevelopment();
            // An empty summary replaces any old chart; showDevelopmentChart shows the no-data text
            // when all three counts are zero.
            showDevelopmentChart(item);
        }

    }

    // reverse with filter1
    private void setFilter2Items(List<String> labels, int currentDateIndex) {
        // Installs the second spinner the same way as the first. Type 2 then loads the chart for
        // the category in spinner 1 and week = position + 1, so position 0 sends "1". Type 1 loads
        // the development summary for the selected group and index once both presenter lists
        // exist, and otherwise draws an empty chart.
        filter2Items = labels;

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext2(), R.layout.spinner_item, filter2Items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinFilter2.setAdapter(adapter);
        mSpinFilter2.setSelection(currentDateIndex, false);
        adapter.notifyDataSetChanged();

        mSpinFilter2.setOnItemSelectedListener(this);

        if (screenType == 2) {
            String category = mSpinFilter1.getSelectedItem().toString();
            int week = mSpinFilter2.getSelectedItemPosition() + 1;
            presenter.loadChartByType(screenType, String.valueOf(classObject.getClassId()), category, String.valueOf(week), null);
        }

        if (screenType == 1 && !AppUtils.isCollectionEmpty(filter2Items)
                && presenter.getTypeList() != null
                && presenter.getIndexList() != null) {
            int catId = presenter.getTypeList()
                    .get(mSpinFilter1.getSelectedItemPosition())
                    .getEvaluationGroupId();
            // Second spinner positions map one to one onto the presenter's index list.
            int indexId = presenter.getIndexList()
                    .get(mSpinFilter2.getSelectedItemPosition())
                    .getEvaluationDevIndexId();

            presenter.loadSummaryDevelopment(String.valueOf(classObject.getClassId()), catId, indexId);
        } else if (screenType == 1) {
            // draw empty chart
            ItemSummaryDevelopment item = new ItemSummaryDevelopment();
            showDevelopmentChart(item);
        }
    }

    @Override
    public void showGoodChildrenSummary(ItemSummaryGoodChildren summary) {
        showGoodChildrenChart(summary);
    }

    /**
     * Builds the good-evaluation pie. The title uses spinner position + 1 as the week number:
     * position 2 gives week 3, and position 5, numbered 6, switches to the monthly title. When all
     * three counts truncate to 0, the no-data string replaces the title and no slices are added;
     * because of the int cast, a count of 0.9 also counts as zero.
     */
    private void showGoodChildrenChart(ItemSummaryGoodChildren summary) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        int pos = mSpinFilter2.getSelectedItemPosition() + 1;
        String centerText = "Bé ngoan tuần " + pos;
        if (pos == 6)
            centerText = "Bé ngoan tháng";
        if ((int) summary.getGood() == 0 && (int) summary.getNotGood() == 0 && (int) summary.getNoneEvalution() == 0) {
            centerText = getString(R.string.kid_chart_no_data);
        } else {
            addEntry(entries, summary.getGood(), "Bé ngoan", null);
            addEntry(entries, summary.getNotGood(), "Chưa ngoan/Chưa đánh giá", null);
            addEntry(entries, summary.getNoneEvalution(), "Chưa đánh giá", null);
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Several ColorTemplate palettes plus holo blue are concatenated, and slices take these
        // colors in order, so the first slice always gets the first VORDIPLOM color.
        for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);

        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Receives percentages because setUsePercentValues is on. Whole values print
                // without decimals and others with one, e.g. 50.0 gives " 50 %" and 33.333 gives "
                // 33.3 %"; the leading space and the quoted % are literal text in the pattern.
                DecimalFormat mFormat = new DecimalFormat(" #,##0.0 '%'");
                DecimalFormat numberFormat = new DecimalFormat(" #,##0 '%'");
                // value % 1 is the fractional part, so an exact zero means a whole percentage.
                if (Float.compare(value % 1, 0) == 0)
                    return numberFormat.format(value);
                else
                    return mFormat.format(value);
            }
        });

        chart.setData(data);

        // undo all highlights
        chart.setCenterText(centerText);
        chart.setCenterTextSize(20);
        // Null clears any highlight left from the previous data; invalidate then redraws with the
        // new set.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * Builds the health pie for one measurement kind: "E_WEIGHT" and "E_HIGH" each map to their
     * own five categories, and any other type adds no slices. The title is the second spinner's
     * label, replaced by the no-data string only when the type is null.
     */
    private void showPhysicalChart2(ItemDataChartPhysical item) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        String centerText = mSpinFilter2.getSelectedItem().toString();
        if ("E_WEIGHT".equals(item.getType())) {
            addEntry(entries, item.getNormal(), "Bình thường", null);
            addEntry(entries, item.getWeightThanAge(), "Nặng hơn so với tuổi", null);
            addEntry(entries, item.getHeavyMalnutrition(), "Suy dinh dưỡng nặng", null);
            addEntry(entries, item.getLightMalnutrition(), "Suy dinh dưỡng nhẹ", null);
            addEntry(entries, item.getNoneData(), "Chưa nhập dữ liệu", null);
        }

        if ("E_HIGH".equals(item.getType())) {
            addEntry(entries, item.getNormal(), "Bình thường", null);
            addEntry(entries, item.getHigherThanAge(), "Cao hơn so với tuổi", null);
            addEntry(entries, item.getLowWhistleLevel1(), "Thấp còi cấp độ 1", null);
            addEntry(entries, item.getLowwhistleLevel2(), "Thấp còi cấp độ 2", null);
            addEntry(entries, item.getNoneData(), "Chưa nhập dữ liệu", null);
        }

        if (item.getType() == null) {
            centerText = getString(R.string.kid_chart_no_data);
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);

        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat mFormat = new DecimalFormat(" #,##0.0 '%'");
                DecimalFormat numberFormat = new DecimalFormat(" #,##0 '%'");
                if (Float.compare(value % 1, 0) == 0)
                    return numberFormat.format(value);
                else
                    return mFormat.format(value);
            }
        });
        chart.setData(data);

        // undo all highlights
        chart.setCenterText(centerText);
        chart.setCenterTextSize(20);
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * Builds the development pie with pass, fail and not-entered slices, titled with the selected
     * index name.
     */
    private void showDevelopmentChart(ItemSummaryDevelopment item) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // The title is the second spinner's label cut before its " -" separator: for "A1 - text",
        // indexOf("-") is 3, so substring(0, 2) gives "A1". With no selection the title is empty.
        String centerText = mSpinFilter2.getSelectedItem() != null ? mSpinFilter2.getSelectedItem().toString().substring(0, mSpinFilter2.getSelectedItem().toString().indexOf("-") - 1) : "";
        // The int casts truncate, so counts below 1 all count as zero when choosing the no-data
        // text.
        if ((int) item.getPass() == 0 && (int) item.getFail() == 0 && (int) item.getNoChoise() == 0) {
            centerText = getString(R.string.kid_chart_no_data);
        } else {
            addEntry(entries, item.getPass(), "Đạt", null);
            addEntry(entries, item.getFail(), "Không đạt", null);
            addEntry(entries, item.getNoChoise(), "Chưa Nhập", null);
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);

        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat mFormat = new DecimalFormat(" #,##0.0 '%'");
                DecimalFormat numberFormat = new DecimalFormat(" #,##0 '%'");
                if (Float.compare(value % 1, 0) == 0)
                    return numberFormat.format(value);
                else
                    return mFormat.format(value);
            }
        });
        chart.setData(data);

        // undo all highlights
        chart.setCenterText(centerText);
        chart.setCenterTextSize(20);
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * Presenter callback that delivers the first spinner's labels.
     */
    @Override
    public void showChartLabels(List<String> labels, int currentDateIndex) {
        setFilter1Items(labels, currentDateIndex);
    }

    /**
     * Presenter callback that delivers the second spinner's labels.
     */
    @Override
    public void showChartNames(List<String> names, int currentDateIndex) {
        setFilter2Items(names, currentDateIndex);
    }

    /**
     * Presenter callback with the development summary for the current group and index.
     */
    @Override
    public void showDevelopmentSummary(ItemSummaryDevelopment summary) {
        showDevelopmentChart(summary);
    }

    /**
     * One handler for both spinners, told apart by view id; it re-reads the selections rather than
     * using the position argument. On types 2 and 3, a change in filter 1 first resets spinner 2
     * to its first entry, so a new category restarts at week 1 or the first label, and then
     * reloads the chart.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        switch (adapterView.getId()) {
            case R.id.spinFilter1:
                if (screenType == 1 && presenter.getTypeList() != null) {
                    // A new group on type 1 reloads its indexes, which later refill spinner 2
                    // through showChartNames.
                    int catId = presenter.getTypeList().get(mSpinFilter1.getSelectedItemPosition()).getEvaluationGroupId();
                    if (!AppUtils.isCollectionEmpty(filter1Items)) {
                        presenter.loadEvaluationIndexes(screenType, classObject.getClassId(), catId);
                    }
                } else if (screenType == 2) {
                    mSpinFilter2.setSelection(0);
                    String category = mSpinFilter1.getSelectedItem().toString();
                    int week = mSpinFilter2.getSelectedItemPosition() + 1;
                    presenter.loadChartByType(screenType, String.valueOf(classObject.getClassId()), category, String.valueOf(week), null);
                } else if (screenType == 3) {
                    mSpinFilter2.setSelection(0);
                    String selectedRange = mSpinFilter1.getSelectedItem().toString();
                    String selectedLabel = mSpinFilter2.getSelectedItem().toString();
                    presenter.loadChartByType(screenType, String.valueOf(classObject.getClassId()), selectedRange, null, selectedLabel);
                }
                break;
            // A change in filter 2 reloads only the chart for the current pair of selections.
            case R.id.spinFilter2:
                if (screenType == 1 && presenter.getTypeList() != null
                        && presenter.getIndexList() != null) {
                    int catId = presenter.getTypeList()
                            .get(mSpinFilter1.getSelectedItemPosition())
                            .getEvaluationGroupId();
                    int devId = presenter.getIndexList()
                            .get(mSpinFilter2.getSelectedItemPosition())
                            .getEvaluationDevIndexId();

                    presenter.loadSummaryDevelopment(String.valueOf(classObject.getClassId()), catId, devId);
                } else if (screenType == 2) {
                    String category = mSpinFilter1.getSelectedItem().toString();
                    int week = mSpinFilter2.getSelectedItemPosition() + 1;
                    presenter.loadChartByType(screenType, String.valueOf(classObject.getClassId()), category, String.valueOf(week), null);
                } else if (screenType == 3) {
                    String selectedRange = mSpinFilter1.getSelectedItem().toString();
                    String selectedLabel = mSpinFilter2.getSelectedItem().toString();
                    presenter.loadChartByType(screenType, String.valueOf(classObject.getClassId()), selectedRange, null, selectedLabel);
                }
                break;
        }
    }

    /**
     * No-op: the chart keeps its last data when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Fills the title string with the class name; unknown screen types fall back to the growth
     * title.
     */
    @Override
    public String getAppTitle() {
        int titleRes;
        switch (screenType) {
            case 1:
                titleRes = R.string.kid_chart_summary_growth;
                break;
            case 2: {
                titleRes = R.string.kid_chart_summary_good_evaluation;
                break;
            }
            case 3:
                titleRes = R.string.kid_chart_summary_health;
                break;
            default:
                titleRes = R.string.kid_chart_summary_growth;
                break;
        }

        return getString(titleRes, classObject.getClassName());
    }

    /**
     * Presenter callback for health data; drawing is delegated to showPhysicalChart2.
     */
    @Override
    public void showPhysicalChart(ItemDataChartPhysical phychalChart) {
        showPhysicalChart2(phychalChart);
    }
}
