/*
 * Draws an animated stacked bar chart. setData keeps a copy of the columns and, once a width is
 * known, rebuilds one inflated column view per BarColumn, sizing each bar by its total relative to
 * the largest total. onMeasure computes the usable width and height and calls setData again when
 * nothing is drawn yet or the size changed, so data set before layout appears on the first
 * measure. After building, each column's cover view slides up in turn, revealing the bars from
 * left to right. coverViews and columnHeights are filled in column order and must stay parallel,
 * since animateColumn reads both by index.
 */
package com.jalrolix.smas.ui.custom.customchart.custombarchart;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;

import com.jalrolix.smasplus.R;

import androidx.core.view.ViewCompat;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CustomBarChart extends FrameLayout {

    private List<BarColumn> columns = new ArrayList<>();
    private LinearLayout rootLayout;

    /**
     * Inner size in pixels from onMeasure. It is zero until the first measure, so until then
     * setData only stores the data.
     */
    private int chartWidth = 0, chartHeight = 0;
    /**
     * Largest column total rounded to an int; bar heights are scaled against it.
     */
    private int maxValue = 0;
    private Disposable listener = null;
    /**
     * True only while setData rebuilds the views, so a nested setData during the rebuild returns
     * early.
     */
    private boolean isRendering = false;
    private List<View> coverViews = new ArrayList<>();
    private List<Integer> columnHeights = new ArrayList<>();

    public CustomBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The percent is measured from the top of the column's ConstraintLayout.
     */
    private Guideline createGuideline(float guidelinePercet) {
        Guideline guideline = new Guideline(getContext());
        guideline.setId(ViewCompat.generateViewId());
        guideline.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        guideline.setGuidelinePercent(guidelinePercet);
        return guideline;
    }

    /**
     * Each segment view spans from its guideline down to the bottom of the bar, so the segments
     * overlap, and adding at index 0 draws later segments under earlier ones. Example: values 3
     * and 5 of a total of 8 give guidelines at 0.625 and 0. The first segment fills the bottom
     * 37.5%, and the second shows only above it.
     */
    private void addSegmentView(ConstraintLayout chartLayout, BarSegment barSegment, float segmentHeight, int animationDuration) {
        if (chartLayout != null) {
            Guideline guideline = createGuideline(segmentHeight);
            View segmentView = new View(getContext());
            segmentView.setClickable(true);
            segmentView.setFocusable(true);
            segmentView.setId(ViewCompat.generateViewId());
            segmentView.setBackgroundResource(barSegment.getColor().getBackgroundRes());
            segmentView.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));

            chartLayout.addView(guideline, 0);
            chartLayout.addView(segmentView, 0);

            // Cloned after both views are added, so applying the set keeps the constraints of the
            // segments already placed.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(chartLayout);
            constraintSet.create(guideline.getId(), ConstraintSet.HORIZONTAL);
            constraintSet.connect(segmentView.getId(), ConstraintSet.BOTTOM, chartLayout.getId(), ConstraintSet.BOTTOM, 0);
            constraintSet.connect(segmentView.getId(), ConstraintSet.TOP, guideline.getId(), ConstraintSet.TOP, 0);

            constraintSet.connect(segmentView.getId(), ConstraintSet.START, chartLayout.getId(), ConstraintSet.START, 0);
            constraintSet.connect(segmentView.getId(), ConstraintSet.LEFT, chartLayout.getId(), ConstraintSet.LEFT, 0);

            constraintSet.connect(segmentView.getId(), ConstraintSet.END, chartLayout.getId(), ConstraintSet.END, 0);
            constraintSet.connect(segmentView.getId(), ConstraintSet.RIGHT, chartLayout.getId(), ConstraintSet.RIGHT, 0);
            constraintSet.applyTo(chartLayout);

        }
    }

    private void init(Context context) {
        // Inflated without a parent and added afterwards. rootLayout is either the inflated root
        // itself or its rootView child, and it receives the column views.
        View parentView = inflate(context, R.layout.custom_bar_chart, null);
        if (parentView instanceof LinearLayout) {
            rootLayout = (LinearLayout) parentView;
        } else {
            rootLayout = parentView.findViewById(R.id.rootView);
        }
        addView(parentView);
        if (!columns.isEmpty() && chartWidth > 0) {
            setData(columns);
        }
    }

    private void startAnimations() {
        animateColumn(0);
    }

    private void addColumn(BarColumn column, int numberColumns) {
        View columnLayout = inflate(getContext(), R.layout.custom_item_bar_chart, null);
        TextView columnName = columnLayout.findViewById(R.id.columnName);
        View coverView = columnLayout.findViewById(R.id.coverView);
        ConstraintLayout chartLayout = columnLayout.findViewById(R.id.chartLayout);
        columnName.setText(column.getName());
        // Each column gets chartWidth divided by the number of columns as its width.
        int colunmWeight = chartWidth / numberColumns;
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(colunmWeight, LinearLayout.LayoutParams.MATCH_PARENT);
        // Example: chartHeight 600, maxValue 10 and a column total of 5 give round(5 * 600 / 10 *
        // 0.85) = 255 px, so the tallest bar uses 85% of the height.
        int height = Math.round(((column.getTotal() * chartHeight) / maxValue) * 0.85f);
        float segmentTotalPercent = 0f;
        ViewGroup.LayoutParams coverViewLParam = chartLayout.getLayoutParams();
        coverViewLParam.height = height;
        coverViewLParam.width = colunmWeight;
        chartLayout.setLayoutParams(coverViewLParam);
        // Recorded in column order, so animateColumn can pair each cover view with its bar height.
        columnHeights.add(height);
        coverViews.add(coverView);
        rootLayout.addView(columnLayout, layoutParam);
        for (BarSegment segment : column.getSegments()) {
            // segmentTotalPercent is the running fraction of the total up to and including this
            // segment, so the last segment's guideline lands at or near 0, the top of the bar.
            segmentTotalPercent += (segment.getValue() / column.getTotal());
            float segmentPercent = 1 - segmentTotalPercent;
            addSegmentView(chartLayout, segment, segmentPercent, height);
        }
    }

    /**
     * Runs one column at a time. When a column's animation ends or is cancelled, the next index
     * starts, and the chain stops once index passes the last cover view.
     */
    private void animateColumn(int index) {
        if (!coverViews.isEmpty() && (index < coverViews.size())) {
            View targetView = coverViews.get(index);
            // The cover slides up by its own height, and the duration in milliseconds equals the
            // bar's pixel height, so a 255 px bar animates for 255 ms and taller bars take longer.
            ObjectAnimator movement = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, 0f, -coverViews.get(index).getHeight());
            movement.setDuration(columnHeights.get(index));
            movement.setInterpolator(new LinearInterpolator());
            movement.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animateColumn(index + 1);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    animateColumn(index + 1);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            movement.start();
        }
    }

    public void setData(List<BarColumn> columns) {
        // The copy is kept even when drawing is deferred, so onMeasure can call setData with it
        // later.
        this.columns = new ArrayList<>(columns);
        if (rootLayout == null || chartWidth <= 0 || isRendering || columns.isEmpty()) {
            return;
        }
        rootLayout.removeAllViews();
        coverViews.clear();
        columnHeights.clear();
        isRendering = true;
        // Reset before scanning so the maximum comes only from the new columns.
        maxValue = 0;
        for (BarColumn column : columns) {
            if (column.getTotal() > maxValue) {
                maxValue = Math.round(column.getTotal());
            }
        }
        int numberColumns = this.columns.size();
        // At most the first 12 columns are drawn, each with width chartWidth / numberColumns,
        // where numberColumns is the full list size.
        for (int i = 0; i < numberColumns && i < 12; i++) {
            addColumn(this.columns.get(i), numberColumns);
        }
        // Animations start 200 ms later on the calling thread's looper, leaving time for the new
        // views to lay out, since each cover's translation uses its measured height.
        new Handler().postDelayed(()->startAnimations(),200);
        isRendering = false;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int oldWidth = chartWidth, oldHeight = chartHeight;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            // Usable width excludes horizontal padding, using relative start and end padding from
            // API 17 on.
            chartWidth = (wSize - getPaddingEnd()) - getPaddingStart();
        }else {
            chartWidth = (wSize - getPaddingRight()) - getPaddingLeft();
        }
        chartHeight = (hSize - getPaddingTop()) - getPaddingBottom();
        // Caps the chart at a third of the screen height, e.g. 640 px on a screen 1920 px tall.
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        if(chartHeight > (screenHeight/3)){
            chartHeight = screenHeight/3;
        }
        // A measure pass rebuilds the columns through setData only when none are drawn yet or the
        // size changed.
        if (!columns.isEmpty() && ((rootLayout != null && rootLayout.getChildCount() == 0)
                || chartWidth != oldWidth || chartHeight != oldHeight)) {
            setData(columns);
        }
        setMeasuredDimension(wSize, chartHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
