/*
 * Looks up every view the statistics screen needs inside a given root view, stores each one in the
 * matching field of the activity, and attaches debounced click handlers to the lower header and
 * the back image. Each lookup is required, so a missing id or a view of the wrong type fails
 * inside the constructor, and the quoted description appears in the error message. unbind reverses
 * this work: it nulls the same fields, removes both listeners and refuses a second call.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

/**
 * Implements Unbinder so the activity can release every binding made here with one unbind call.
 */
public class EvaluationVNENStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind nulls this reference and uses that null to detect
   * a second call.
   */
  private EvaluationVNENStatisticsActivity target;

  /**
   * Kept only so unbind can detach the lower header's click listener, because the activity's own
   * lowerHeader field is already cleared by that point.
   */
  private View viewLowerHeader;

  /**
   * The back image has no field in the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View viewImgBack;

  public EvaluationVNENStatisticsActivity_ViewBinding(
      final EvaluationVNENStatisticsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it, so one call covers the lookup and
    // the type check.
    target.lowerTitle = Utils.findRequiredViewAsType(source, R.id.lowerTitle, "field 'lowerTitle'", TextView.class);
    // One lookup serves both the lowerHeader field and the lowerHeaderClick handler, which is why
    // the description names both.
    View view = Utils.findRequiredView(source, R.id.lowerHeader, "field 'lowerHeader' and method 'lowerHeaderClick'");
    // castView checks the view already found against ConstraintLayout without searching the
    // hierarchy a second time.
    target.lowerHeader = Utils.castView(view, R.id.lowerHeader, "field 'lowerHeader'", ConstraintLayout.class);
    viewLowerHeader = view;
    // The debouncing listener drops further clicks until the main thread has run the reset it
    // posts after a click, so a quick double tap calls lowerHeaderClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lowerHeaderClick();
      }
    });
    // The field tvTitle is bound to the view with id messageView; field name and id differ, so a
    // layout change must keep that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    target.tvTotalStudent = Utils.findRequiredViewAsType(source, R.id.tvTotalStudent, "field 'tvTotalStudent'", TextView.class);
    target.tvMaleStudent = Utils.findRequiredViewAsType(source, R.id.tvMaleStudent, "field 'tvMaleStudent'", TextView.class);
    target.tvFemaleStudent = Utils.findRequiredViewAsType(source, R.id.tvFemaleStudent, "field 'tvFemaleStudent'", TextView.class);
    // contentBlock and emptyBlock are plain View fields, so any kind of view may carry these ids.
    target.contentBlock = Utils.findRequiredView(source, R.id.contentBlock, "field 'contentBlock'");
    // emptyBlock is found through the ctlEmpty id, not an id of its own name.
    target.emptyBlock = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'emptyBlock'");
    target.chartNArea = Utils.findRequiredViewAsType(source, R.id.chartNArea, "field 'chartNArea'", ConstraintLayout.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'pieChart'", PieChart.class);
    target.statsContent1 = Utils.findRequiredViewAsType(source, R.id.statsContent1, "field 'statsContent1'", TextView.class);
    target.statsPercent1 = Utils.findRequiredViewAsType(source, R.id.statsPercent1, "field 'statsPercent1'", TextView.class);
    target.statsContent2 = Utils.findRequiredViewAsType(source, R.id.statsContent2, "field 'statsContent2'", TextView.class);
    target.statsPercent2 = Utils.findRequiredViewAsType(source, R.id.statsPercent2, "field 'statsPercent2'", TextView.class);
    target.statsContent3 = Utils.findRequiredViewAsType(source, R.id.statsContent3, "field 'statsContent3'", TextView.class);
    target.statsPercent3 = Utils.findRequiredViewAsType(source, R.id.statsPercent3, "field 'statsPercent3'", TextView.class);
    target.statsContent4 = Utils.findRequiredViewAsType(source, R.id.statsContent4, "field 'statsContent4'", TextView.class);
    target.statsPercent4 = Utils.findRequiredViewAsType(source, R.id.statsPercent4, "field 'statsPercent4'", TextView.class);
    target.blue1Icon = Utils.findRequiredViewAsType(source, R.id.blue1Icon, "field 'blue1Icon'", ImageView.class);
    target.blue2Icon = Utils.findRequiredViewAsType(source, R.id.blue2Icon, "field 'blue2Icon'", ImageView.class);
    target.blue3Icon = Utils.findRequiredViewAsType(source, R.id.blue3Icon, "field 'blue3Icon'", ImageView.class);
    target.blue4Icon = Utils.findRequiredViewAsType(source, R.id.blue4Icon, "field 'blue4Icon'", ImageView.class);
    target.legendArea = Utils.findRequiredView(source, R.id.legendArea, "field 'legendArea'");
    target.pieChartGioiLabel = Utils.findRequiredViewAsType(source, R.id.pieChartGioiLabel, "field 'pieChartGioiLabel'", TextView.class);
    target.pieChartKhaLabel = Utils.findRequiredViewAsType(source, R.id.pieChartKhaLabel, "field 'pieChartKhaLabel'", TextView.class);
    target.pieChartTbLabel = Utils.findRequiredViewAsType(source, R.id.pieChartTbLabel, "field 'pieChartTbLabel'", TextView.class);
    target.pieChartYeuLabel = Utils.findRequiredViewAsType(source, R.id.pieChartYeuLabel, "field 'pieChartYeuLabel'", TextView.class);
    target.pieChartKemLabel = Utils.findRequiredViewAsType(source, R.id.pieChartKemLabel, "field 'pieChartKemLabel'", TextView.class);
    target.pieChartTrongLabel = Utils.findRequiredViewAsType(source, R.id.pieChartTrongLabel, "field 'pieChartTrongLabel'", TextView.class);
    target.pieChartGioiPercent = Utils.findRequiredViewAsType(source, R.id.pieChartGioiPercent, "field 'pieChartGioiPercent'", TextView.class);
    target.pieChartKhaPercent = Utils.findRequiredViewAsType(source, R.id.pieChartKhaPercent, "field 'pieChartKhaPercent'", TextView.class);
    target.pieChartTbPercent = Utils.findRequiredViewAsType(source, R.id.pieChartTbPercent, "field 'pieChartTbPercent'", TextView.class);
    target.pieChartYeuPercent = Utils.findRequiredViewAsType(source, R.id.pieChartYeuPercent, "field 'pieChartYeuPercent'", TextView.class);
    target.pieChartKemPercent = Utils.findRequiredViewAsType(source, R.id.pieChartKemPercent, "field 'pieChartKemPercent'", TextView.class);
    target.pieChartTrongPercent = Utils.findRequiredViewAsType(source, R.id.pieChartTrongPercent, "field 'pieChartTrongPercent'", TextView.class);
    target.pieChartBoxGioi = Utils.findRequiredViewAsType(source, R.id.pieChartBoxGioi, "field 'pieChartBoxGioi'", ImageView.class);
    target.pieChartBoxKha = Utils.findRequiredViewAsType(source, R.id.pieChartBoxKha, "field 'pieChartBoxKha'", ImageView.class);
    target.pieChartBoxTb = Utils.findRequiredViewAsType(source, R.id.pieChartBoxTb, "field 'pieChartBoxTb'", ImageView.class);
    target.pieChartBoxYeu = Utils.findRequiredViewAsType(source, R.id.pieChartBoxYeu, "field 'pieChartBoxYeu'", ImageView.class);
    target.pieChartBoxKem = Utils.findRequiredViewAsType(source, R.id.pieChartBoxKem, "field 'pieChartBoxKem'", ImageView.class);
    target.pieChartBoxTrong = Utils.findRequiredViewAsType(source, R.id.pieChartBoxTrong, "field 'pieChartBoxTrong'", ImageView.class);
    target.legendNormalSubject = Utils.findRequiredView(source, R.id.legendNormalSubject, "field 'legendNormalSubject'");
    target.dataItem4 = Utils.findRequiredView(source, R.id.dataItem4, "field 'dataItem4'");
    // The back image only has a click method, so the view is kept in viewImgBack rather than in a
    // field of the activity.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'pressBackButton'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressBackButton();
      }
    });
  }

  /**
   * Clears everything the constructor set; it can run only once per binding.
   */
  @Override
  public void unbind() {
    EvaluationVNENStatisticsActivity target = this.target;
    // A second call finds the null left by the first and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so the binding counts as released even while the
    // remaining steps run.
    this.target = null;

    target.lowerTitle = null;
    target.lowerHeader = null;
    target.tvTitle = null;
    target.tvTotalStudent = null;
    target.tvMaleStudent = null;
    target.tvFemaleStudent = null;
    target.contentBlock = null;
    target.emptyBlock = null;
    target.chartNArea = null;
    target.pieChart = null;
    target.statsContent1 = null;
    target.statsPercent1 = null;
    target.statsContent2 = null;
    target.statsPercent2 = null;
    target.statsContent3 = null;
    target.statsPercent3 = null;
    target.statsContent4 = null;
    target.statsPercent4 = null;
    target.blue1Icon = null;
    target.blue2Icon = null;
    target.blue3Icon = null;
    target.blue4Icon = null;
    target.legendArea = null;
    target.pieChartGioiLabel = null;
    target.pieChartKhaLabel = null;
    target.pieChartTbLabel = null;
    target.pieChartYeuLabel = null;
    target.pieChartKemLabel = null;
    target.pieChartTrongLabel = null;
    target.pieChartGioiPercent = null;
    target.pieChartKhaPercent = null;
    target.pieChartTbPercent = null;
    target.pieChartYeuPercent = null;
    target.pieChartKemPercent = null;
    target.pieChartTrongPercent = null;
    target.pieChartBoxGioi = null;
    target.pieChartBoxKha = null;
    target.pieChartBoxTb = null;
    target.pieChartBoxYeu = null;
    target.pieChartBoxKem = null;
    target.pieChartBoxTrong = null;
    target.legendNormalSubject = null;
    target.dataItem4 = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // that outlives the screen would otherwise keep the activity reachable.
    viewLowerHeader.setOnClickListener(null);
    viewLowerHeader = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
