// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts), which no registry serves:
// a plain view that keeps the data and settings it is given and draws them as a pie (slices, hole,
// value labels, centre text and a one-line legend).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends View {

    /**
     * Never drawn by this stub, unlike the library, which draws the description text unless it is
     * disabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    /**
     * Only stored: onDraw never reads it, so a highlighted slice is not pushed out by the data
     * set's selection shift as it is in the library.
     */
    private Highlight[] highlighted;
    private String noDataText = "No chart data available.";
    private boolean usePercentValues;
    private float[] extraOffsets = new float[4];
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawHoleEnabled = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float centerTextSizeDp = 12f;
    private int centerTextColor = Color.BLACK;
    private Typeface centerTextTypeface;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean touchEnabled = true;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSizeDp = 13f;
    private boolean drawRoundedSlices;
    private float phaseY = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** Removes the data; the chart then shows the no-data text. */
    public void clear() {
        this.data = null;
        this.highlighted = null;
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.extraOffsets = new float[]{left, top, right, bottom};
    }

    /**
     * This stub has no touch handling, so this value and the rotation, tap-highlight and touch
     * switches are only stored, whereas the library uses them when the chart is dragged or tapped.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHoleEnabled = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextSize(float sizeDp) {
        this.centerTextSizeDp = sizeDp;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        this.centerTextTypeface = typeface;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        this.entryLabelTextSizeDp = sizeDp;
    }

    /**
     * Kept but never read by onDraw, unlike the library, which rounds the slice ends when this is
     * on.
     */
    public void setDrawRoundedSlices(boolean enabled) {
        this.drawRoundedSlices = enabled;
    }

    /** Grows the slices from nothing to their full size along the easing curve. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + dp(extraOffsets[0]);
        float top = getPaddingTop() + dp(extraOffsets[1]);
        float right = getWidth() - getPaddingRight() - dp(extraOffsets[2]);
        float bottom = getHeight() - getPaddingBottom() - dp(extraOffsets[3]);
        PieDataSet set = data == null ? null : data.getDataSet();
        float sum = data == null ? 0f : data.getYValueSum();
        if (set == null || set.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        if (legend.isEnabled()) {
            bottom -= drawLegend(canvas, set, left, right, bottom);
        }
        float size = Math.min(right - left, bottom - top);
        if (size <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float radius = size / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        // The slice space is used as degrees of arc here, trimmed half from each side of a slice
        // wider than it, unlike the library, which treats it as a pixel gap between slices.
        float space = set.getSliceSpace();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = sum == 0f ? 0f : entry.getValue() / sum * 360f * phaseY;
            if (sweep > 0f) {
                paint.setColor(set.getColor(i));
                float gap = sweep > space ? space / 2f : 0f;
                canvas.drawArc(oval, angle + gap, sweep - 2 * gap, true, paint);
            }
            angle += sweep;
        }

        float holeRadius = radius * holeRadiusPercent / 100f;
        if (drawHoleEnabled) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
            paint.setAlpha(255);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeRadius, paint);
        }

        drawLabels(canvas, set, sum, cx, cy, radius, drawHoleEnabled ? holeRadius : 0f);

        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(dp(centerTextSizeDp));
            paint.setTypeface(centerTextTypeface);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
            paint.setTypeface(null);
        }
    }

    /** Writes each slice's value (and label, when enabled) at the middle of the slice. */
    private void drawLabels(Canvas canvas, PieDataSet set, float sum, float cx, float cy, float radius, float inner) {
        if (sum == 0f) {
            return;
        }
        ValueFormatter formatter = data.getValueFormatter();
        float labelRadius = inner > 0f ? (radius + inner) / 2f : radius * 0.65f;
        float angle = rotationAngle;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = entry.getValue() / sum * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (labelRadius * Math.cos(mid));
            float y = cy + (float) (labelRadius * Math.sin(mid));
            float value = usePercentValues ? entry.getValue() / sum * 100f : entry.getValue();
            if (set.isDrawValuesEnabled() && sweep > 0f) {
                String text = formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(text, x, y, paint);
                y += paint.getTextSize();
            }
            if (drawEntryLabels && entry.getLabel() != null && entry.getLabel().length() > 0 && sweep > 0f) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(dp(entryLabelTextSizeDp));
                canvas.drawText(entry.getLabel(), x, y, paint);
            }
            angle += sweep;
        }
    }

    /** Draws the labelled slices as one wrapped row per line at the bottom; returns the height used. */
    private float drawLegend(Canvas canvas, PieDataSet set, float left, float right, float bottom) {
        // The legend is always laid out under the pie from the left edge, and orientation,
        // direction, alignments and draw-inside are ignored, unlike the library.
        paint.setTextSize(dp(11f));
        paint.setTextAlign(Paint.Align.LEFT);
        float formSize = dp(8f);
        float lineHeight = Math.max(formSize, paint.getTextSize()) + dp(legend.getYEntrySpace() + 4f);
        float maxWidth = (right - left) * legend.getMaxSizePercent();
        int lines = 1;
        float x = 0f;
        for (PieEntry entry : set.getEntries()) {
            if (entry.getLabel() == null || entry.getLabel().isEmpty()) {
                continue;
            }
            float w = formSize + dp(4f) + paint.measureText(entry.getLabel()) + dp(legend.getXEntrySpace());
            if (x > 0f && x + w > maxWidth && legend.isWordWrapEnabled()) {
                lines++;
                x = 0f;
            }
            x += w;
        }
        if (x == 0f && lines == 1) {
            return 0f;
        }
        float height = lines * lineHeight + dp(legend.getYOffset());
        float y = bottom - height + lineHeight;
        x = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntries().get(i);
            if (entry.getLabel() == null || entry.getLabel().isEmpty()) {
                continue;
            }
            float w = formSize + dp(4f) + paint.measureText(entry.getLabel()) + dp(legend.getXEntrySpace());
            if (x > 0f && x + w > maxWidth && legend.isWordWrapEnabled()) {
                y += lineHeight;
                x = 0f;
            }
            paint.setColor(set.getColor(i));
            float fx = left + x;
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(fx + formSize / 2f, y - formSize / 2f, formSize / 2f, paint);
            } else {
                canvas.drawRect(fx, y - formSize, fx + formSize, y, paint);
            }
            paint.setColor(Color.BLACK);
            canvas.drawText(entry.getLabel(), fx + formSize + dp(4f), y, paint);
            x += w;
        }
        return height;
    }
}
