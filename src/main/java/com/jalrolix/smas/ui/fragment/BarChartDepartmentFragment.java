/*
 * Shows one bar per department from a ChartResponse, read back from the fragment arguments as a
 * ChartDepartmentDto. onViewCreated loads that object, and setupChart either wires the sort
 * spinner and percent checkbox or shows the empty-state view. Bars are drawn by renderChart
 * whenever a sort is picked or the checkbox changes. Sorting and percent mode both work on the one
 * shared chartData. Tapping a bar opens a reused popup holding another BarChartDepartmentView for
 * that item.
 */
package com.jalrolix.smas.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.jalrolix.smas.model.chart.ChartDepartmentDto;
import com.jalrolix.smas.model.chart.ChartDepartmentItem;
import com.jalrolix.smas.model.response.ChartResponse;
import com.jalrolix.smas.ui.activity.StatisticalActivity;
import com.jalrolix.smas.ui.widget.BarChartDepartmentView;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseFragment2;

public class BarChartDepartmentFragment extends BaseFragment2 implements AdapterView.OnItemSelectedListener, BarChartDepartmentView.ItemClickListener, CustomSpinner.SpinnerEventsListener {
    @BindView(R.id.llChartData)
    LinearLayoutCompat llChartData;
    @BindView(R.id.llChartDescribe)
    LinearLayoutCompat llChartDescribe;

    @BindView(R.id.spinnerSort)
    CustomSpinner spinnerSort;
    @BindView(R.id.tvRangeStart)
    AppCompatTextView tvRangeStart;
    @BindView(R.id.tvRangeCenter)
    AppCompatTextView tvRangeCenter;
    @BindView(R.id.tvRangeEnd)
    AppCompatTextView tvRangeEnd;
    @BindView(R.id.cb_statistical_percent)
    CheckBox cbStatisticalPercent;
    @BindView(R.id.ctlCharBar)
    ViewGroup ctlCharBar;
    @BindView(R.id.llEmptyChar)
    ViewGroup llEmptyChar;

    /**
     * Set once in onViewCreated from the arguments. sortData is called on this same object before
     * each render, so both bars and popups read the sorted state.
     */
    private ChartDepartmentDto chartData;

    /**
     * Created on the first bar tap and reused after that; only its content changes from tap to
     * tap.
     */
    private PopupWindow detailPopup;

    /**
     * The cast needs getDepartmentItemList() to return an ArrayList at runtime, or it throws
     * ClassCastException. The chart type is copied from StatisticalActivity.statisticalType now, so
     * later changes to that field don't reach this instance.
     */
    public static BarChartDepartmentFragment newInstance(ChartResponse datas) {
        BarChartDepartmentFragment fragment = new BarChartDepartmentFragment();
        Bundle args = new Bundle();
        ChartDepartmentDto barData = new ChartDepartmentDto((ArrayList<ChartDepartmentItem>) datas.getDepartmentItemList());
        barData.setType(StatisticalActivity.statisticalType);
        // This key must match the one read in onViewCreated.
        args.putParcelable("DATA_ARGUMENTS", barData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_chart_department;
    }

    private void setupChart() {
        // Null data, a null list and an empty list all take the else branch and show the
        // empty-state view.
        if (chartData != null && chartData.getListData() != null && chartData.getListData().size() > 0) {
            ctlCharBar.setVisibility(View.VISIBLE);
            llEmptyChar.setVisibility(View.GONE);
            // setup sort spinner
            String[] cateGroupSpin = this.chartData.getType() == 0 ? getResources().getStringArray(R.array.school_sort_chart) : getResources().getStringArray(R.array.sort_chart);
            ArrayAdapter<String> cateGroupAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_sort, cateGroupSpin);
            cateGroupAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
            spinnerSort.setAdapter(cateGroupAdapter);
            spinnerSort.setOnItemSelectedListener(this);
            spinnerSort.setSpinnerEventsListener(this);

            // INVISIBLE rather than GONE keeps the legend's space, so the layout doesn't shift
            // between types.
            if (this.chartData.getType() == 0) {
                llChartDescribe.setVisibility(View.INVISIBLE);
            } else {
                llChartDescribe.setVisibility(View.VISIBLE);
            }
            // No bars are drawn in this method; they appear only through onItemSelected or this
            // listener.
            cbStatisticalPercent.setOnCheckedChangeListener((buttonView, isChecked) -> onPercentToggled(buttonView, isChecked));
        } else {
            ctlCharBar.setVisibility(View.GONE);
            llEmptyChar.setVisibility(View.VISIBLE);
        }
    }

    private void onPercentToggled(CompoundButton buttonView, boolean isChecked) {
        renderChart(isChecked);
    }

    private void renderChart(boolean isPercent) {
        // Old bars are removed first, because every call adds a complete new set.
        llChartData.removeAllViews();
        DecimalFormat df = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.getDefault()));
        // Percent max is rounded to two places: 37.456 becomes round(3745.6) = 3746, then 37.46.
        // The ###.## pattern drops trailing zeros, so 40.0 prints as 40, and the decimal separator
        // follows the device locale. The plain max goes through String.valueOf with no formatting.
        tvRangeEnd.setText(String.valueOf(isPercent ? df.format(Math.round(chartData.calMaxPercent() * 100) / 100.0) : chartData.calMaxValue()));
        for (ChartDepartmentItem item : chartData.getListData()) {
            BarChartDepartmentView barView = new BarChartDepartmentView(context);
            // The list bars pass false here; the popup copy in onItemClicked passes true.
            barView.bindData(chartData, item, isPercent, false);
            barView.setListener(this);
            llChartData.addView(barView);
        }
    }

    /**
     * Mirrors the dropdown's open state onto the spinner and its shown item. getSelectedView is
     * null while the spinner shows no item, and then the second call is skipped.
     */
    private void setSpinnerSelected(Spinner spinner, boolean isSelect) {
        if (spinner == null) {
            return;
        }
        spinner.setSelected(isSelect);
        if (spinner.getSelectedView() == null) return;
        spinner.getSelectedView().setSelected(isSelect);
    }

    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerSelected(spinner, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerSelected(spinner, false);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the sort spinner is handled. The position picks the sort order, and the current
        // percent mode is kept when redrawing.
        if (parent == spinnerSort) {
            chartData.sortData(position);
            renderChart(cbStatisticalPercent.isChecked());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            this.chartData = getArguments().getParcelable("DATA_ARGUMENTS");

        }
        setupChart();
    }

    @Override
    public void onItemClicked(View view, ChartDepartmentItem item) {
        if (detailPopup == null) {
            // The popup is full width and 50dp tall. It is made focusable and outside-touchable,
            // and with the transparent ColorDrawable background a tap outside dismisses it.
            View viewPopup = getLayoutInflater().inflate(R.layout.popup_show_chart_detail, null);
            detailPopup = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(50), false);
            detailPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            detailPopup.setOutsideTouchable(true);
            detailPopup.setFocusable(true);
            detailPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The cast assumes the root of the popup layout is a RelativeLayout. Each tap replaces its
        // child with a new bar view carrying the current percent mode.
        RelativeLayout contentView = (RelativeLayout) detailPopup.getContentView();
        if (contentView != null) {
            contentView.removeAllViews();
            BarChartDepartmentView barView = new BarChartDepartmentView(context);
            barView.bindData(chartData, item, cbStatisticalPercent.isChecked(), true);
            contentView.addView(barView);
        }
        // Place the detail popup above the tapped bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Worked for a 40px bar: -(5*40/2) - 10 = -110px from the anchor's bottom, which puts
            // the popup's top about 70px above the bar's top. Note that 5*h/2 uses integer
            // division. The Gravity overload exists only from API 19, hence the branch.
            detailPopup.showAsDropDown(view, 0, -(5 * view.getHeight() / 2) - 10, Gravity.END);
        } else {
            detailPopup.showAsDropDown(view, 0, -(5 * view.getHeight() / 2) - 10);
        }
    }
}
