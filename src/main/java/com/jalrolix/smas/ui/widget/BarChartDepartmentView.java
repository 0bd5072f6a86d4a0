/*
 * The constructor inflates the row layout into this view. bindData rebuilds the bar on each call:
 * it clears llBar, adds one weighted TextView per positive value, then adds a filler View weighted
 * max minus total. Segment weights plus filler therefore sum to max, and each segment takes
 * value/max of the bar's width. The click handler reads the listener at tap time, so setListener
 * may be called before or after bindData.
 */
package com.jalrolix.smas.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalrolix.smas.model.chart.ChartDepartmentDto;
import com.jalrolix.smas.model.chart.ChartDepartmentItem;
import com.jalrolix.smas.model.Quantity;
import com.jalrolix.smasplus.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * One horizontal bar of the department chart: the item's label, its quantities (or percentages)
 * as coloured segments scaled against the chart's largest total, and the total at the end. A tap
 * on the bar is passed to the listener; the detail form (for the popup) also writes each
 * segment's value inside it.
 */
public class BarChartDepartmentView extends LinearLayout {

    private final TextView tvBarLabel;
    private final LinearLayout llBar;
    private final TextView tvBarValue;
    /**
     * May stay null; the tap handler checks it on every click.
     */
    private ItemClickListener listener;

    public BarChartDepartmentView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_bar_chart_department, this, true);
        tvBarLabel = findViewById(R.id.tvBarLabel);
        llBar = findViewById(R.id.llBar);
        tvBarValue = findViewById(R.id.tvBarValue);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Type 0 charts draw one colour; the others draw one colour per quantity (male, female). When
     * the item's quantity lists are missing, its chart value is drawn as a single segment.
     */
    public void bindData(ChartDepartmentDto chart, ChartDepartmentItem item, boolean isPercent, boolean isDetail) {
        // Prints at most two decimals and no trailing zeros: 12.5 gives "12.5", and 33.333 gives
        // "33.33".
        DecimalFormat df = new DecimalFormat("###.##");
        // Colours set on the chart take precedence; otherwise the chart type picks one of the
        // default palettes.
        int[] colorsBG = chart.getColorBGChart() != null ? chart.getColorBGChart()
                : chart.getType() == 0 ? ChartDepartmentDto.getColorsBG() : ChartDepartmentDto.getColorsBGs();
        int[] colorsText = chart.getColorTextChart() != null ? chart.getColorTextChart()
                : chart.getType() == 0 ? ChartDepartmentDto.getColorsText() : ChartDepartmentDto.getColorsTexts();
        List<Quantity> values = isPercent ? item.getPercentValue() : item.getQuantityValue();
        // max is the common scale for the weights: a bar whose total equals max fills the whole
        // row.
        float max = isPercent ? chart.calMaxPercent() : chart.calMaxValue();

        tvBarLabel.setText(item.getLabelLeft());
        // Cleared so that binding a reused view again does not stack new segments onto old ones.
        llBar.removeAllViews();
        float total = 0f;
        if (values == null) {
            total = item.getValueChart();
            addSegment(total, max, colorsBG[0], colorsText[0], isDetail ? item.getStringTotalValueChart() : null);
        } else {
            for (int i = 0; i < values.size(); i++) {
                float value = values.get(i).getValue();
                total += value;
                String text = isDetail ? df.format(value) + (isPercent ? "%" : "") : null;
                // Colours cycle by index: with two colours, the third quantity reuses colour 0.
                addSegment(value, max, colorsBG[i % colorsBG.length], colorsText[i % colorsText.length], text);
            }
        }
        // The rest of the row stays empty, so bars of smaller totals end earlier.
        View rest = new View(getContext());
        // Example: max 100 with segments 30 and 20 gives a filler of 50, so the bar fills half the
        // row. If total exceeds max, the filler weight is 0 and the segments share the whole row
        // in proportion.
        llBar.addView(rest, new LayoutParams(0, LayoutParams.MATCH_PARENT, Math.max(max - total, 0f)));
        // Percentages keep up to two decimals; counts are rounded to a whole number, so 12.6 is
        // shown as "13".
        tvBarValue.setText(isPercent ? df.format(total) + "%" : String.valueOf(Math.round(total)));

        // The detail form attaches no tap handler.
        if (!isDetail) {
            llBar.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClicked(v, item);
                }
            });
        }
    }

    private void addSegment(float value, float max, int colorRes, int textColorRes, String text) {
        // A zero or negative weight would give the segment no width or break the layout, so such
        // values add nothing. They are still counted in total, because the caller adds them before
        // calling.
        if (value <= 0f || max <= 0f) {
            return;
        }
        TextView segment = new TextView(getContext());
        segment.setGravity(Gravity.CENTER);
        segment.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        segment.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        segment.setMaxLines(1);
        if (text != null) {
            segment.setText(text);
        }
        llBar.addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, value));
    }

    public interface ItemClickListener {
        void onItemClicked(View view, ChartDepartmentItem item);
    }
}
