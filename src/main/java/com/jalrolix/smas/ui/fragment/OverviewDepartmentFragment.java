/*
 * Shows one summary card of the statistics screen: a district value, the school count, male and
 * female counts with percentages, and a donut pie chart of the split. newInstance puts the
 * department model and district name from a ChartResponse into the arguments. onAttach reads them
 * back before the view exists, and onViewCreated fills the views from them. The chart block is
 * shown and built only when the model exists, the type is not 0 and there are members; in that
 * case setupChart styles the chart and updateChartData fills it. The type comes from
 * StatisticalActivity.statisticalType, not from the arguments.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.jalrolix.smas.model.chart.OverviewDepartmentModel;
import com.jalrolix.smas.model.response.ChartResponse;
import com.jalrolix.smas.ui.activity.StatisticalActivity;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseFragment2;

public class OverviewDepartmentFragment extends BaseFragment2 {

    @BindView(R.id.tvDistrictValue)
    AppCompatTextView tvDistrictValue;
    @BindView(R.id.tvDistrictLabel)
    AppCompatTextView tvDistrictLabel;
    @BindView(R.id.tvSchoolValue)
    AppCompatTextView tvSchoolValue;

    @BindView(R.id.tvNumMale)
    TextView tvNumMale;
    @BindView(R.id.tvNumFemale)
    TextView tvNumFemale;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.llChartData)
    ViewGroup llChartData;

    @BindView(R.id.overviewDepartmentPieChart)
    PieChart chart;

    /**
     * Null when no arguments were given; onViewCreated then hides the chart block.
     */
    private OverviewDepartmentModel model;
    private String districtName;

    /**
     * Styles a donut with a hole radius of 76 and no legend, description, entry labels, rotation
     * or tap highlighting. The centre text set here stays until updateChartData replaces it with
     * the member total.
     */
    private void setupChart() {

        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setCenterText("Chưa có dữ liệu");
        chart.setCenterTextSize(30f);
        chart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setHoleRadius(76f);
        chart.setDrawCenterText(true);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        // entry label styling
        chart.setEntryLabelColor(Color.BLACK);
        chart.setDrawEntryLabels(false);
        chart.setEntryLabelTextSize(12f);
    }

    /**
     * The department model must be Parcelable. The district name goes under an argument key that
     * onAttach reads back from the arguments.
     */
    public static OverviewDepartmentFragment newInstance(ChartResponse response) {
        OverviewDepartmentFragment fragment = new OverviewDepartmentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA_ARGUMENTS", response.getDepartmentModel());
        bundle.putString("PREF_DISTRICT_NAME", response.getDistrictName());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Colours follow entry order in updateChartData: the first goes to the female slice, the
     * second to the male slice.
     */
    private static final int[] chartColors = {
        AppUtils.parseHexColor("#FF7A00"),
        AppUtils.parseHexColor("#017284"),

    };

    /**
     * With members, two slices are added, female then male, with the two chart colours. With no
     * members, one full grey slice of 100 is drawn.
     */
    private void updateChartData() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        if (model.getTotalMember() > 0) {
            entries.add(new PieEntry(model.getPercentFemale(), (String) null, (Drawable) null));
            entries.add(new PieEntry(model.getPercentMale(), (String) null, (Drawable) null));
            for (int color : chartColors) {
                colors.add(color);
            }
        } else {
            // single grey slice when there is no data
            entries.add(new PieEntry(100f, (String) null, (Drawable) null));
            colors.add(AppUtils.parseHexColor("#9A9A9A"));
        }

        colors.add(ColorTemplate.getHoloBlue());

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(false);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return AppUtils.formatNumber(value);
            }
        });
        chart.setData(data);
        // The centre shows the member total, or "0" when there are no members.
        chart.setCenterText(model.getTotalMember() > 0 ? String.valueOf(model.getTotalMember()) : "0");
        chart.setCenterTextSize(30f);
        chart.setDrawRoundedSlices(true);
        // undo all highlights
        chart.highlightValues(null);

        chart.invalidate();
    }


    /**
     * Reads the arguments here so the model and district name are ready when onViewCreated runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("DATA_ARGUMENTS");
            districtName = bundle.getString("PREF_DISTRICT_NAME");
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (model != null) {

            // The pattern shows at most two decimals with the locale's separator, for example
            // 33.333 as "33.33" and 50.0 as "50".
            DecimalFormat format = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.getDefault()));
            // The model's type is overwritten with the activity's current statistical type before
            // anything reads it.
            model.setType(StatisticalActivity.statisticalType);


            // The text size is 20 on large screens and 8 otherwise, converted through dpToPixels.
            int size = AppUtils.isLargeScreen(getActivity()) ? 20 : 8;
            // For role "5" the district comes from preferences, not from the arguments, and the
            // label is hidden.
            if ("5".equals(AppUtils.getPreferenceString("PREF_USER_ROLE_ID"))) {
                tvDistrictLabel.setVisibility(View.GONE);
                tvDistrictValue.setText(AppUtils.getPreferenceString("PREF_DISTRICT_NAME"));
                tvDistrictValue.setTextSize(AppUtils.dpToPixels(size));
            } else {
                // If the "all districts" entry is selected, the number of districts is shown with
                // its label. Otherwise the chosen district's name replaces the number and the
                // label is hidden.
                if (districtName.equals(getString(R.string.statistical_district_all))) {
                    tvDistrictValue.setText(String.valueOf(model.getNumDistrict()));
                } else {
                    tvDistrictLabel.setVisibility(View.GONE);
                    tvDistrictValue.setText(districtName);
                    tvDistrictValue.setTextSize(AppUtils.dpToPixels(size));
                }
            }


            tvSchoolValue.setText(String.valueOf(model.getNumSchool()));
            // With type 0 or no members, the chart block is hidden and the method returns before
            // the chart is set up.
            if (model.getType() == 0 || model.getTotalMember() == 0) {
                llChartData.setVisibility(View.GONE);
                return;
            }
            llChartData.setVisibility(View.VISIBLE);


            String numMale = String.valueOf(model.getNumMale());
            String percentMale = String.valueOf(0);
            if (model.getTotalMember() > 0) {
                // The count times 100 is rounded, then divided by the total. For example, 1 male
                // of 3 members gives 100 / 3 = 33.333, shown as "33.33".
                percentMale = format.format((double) Math.round(model.getNumMale() * 100) / model.getTotalMember());
            }

            // The string resource takes the count and the percentage and is read as HTML for its
            // markup.
            tvNumMale.setText(Html.fromHtml(getString(R.string.statistic_summary_male, numMale, percentMale)));

            String numFemale = String.valueOf(model.getNumFemale());
            String percentFemale = String.valueOf(0);
            if (model.getTotalMember() > 0) {
                percentFemale = format.format((double) Math.round(model.getNumFemale() * 100) / model.getTotalMember());
            }
            tvNumFemale.setText(Html.fromHtml(getString(R.string.statistic_summary_female, numFemale, percentFemale)));

            // setupChart must run before updateChartData, which replaces the placeholder centre
            // text.
            setupChart();
            updateChartData();
            // Type 1 labels the figures as staff; any other non-zero type labels them as students.
            if (model.getType() == 1)
                tvType.setText(getResources().getString(R.string.statistical_staff));
            else
                tvType.setText(getResources().getString(R.string.statistical_students));
        } else {
            llChartData.setVisibility(View.GONE);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orverview_department;
    }

}
