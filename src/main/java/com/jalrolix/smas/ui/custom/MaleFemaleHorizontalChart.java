/*
 * Draws a horizontal bar for the male share of a male/female head count and labels both counts.
 * setCounts turns the counts into a percentage on a 0–100 ProgressBar, using both progress and
 * secondary progress. It then fills the two labels from string resources. Only the AttributeSet
 * constructor exists, so the view is meant to be created from XML.
 */
package com.jalrolix.smas.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smasplus.R;

public class MaleFemaleHorizontalChart extends LinearLayout {

  @BindView(R.id.chart)
  ProgressBar chart;

  @BindView(R.id.tvMaleNum)
  TextView tvMaleNum;

  @BindView(R.id.tvFemaleNum)
  TextView tvFemaleNum;


  public MaleFemaleHorizontalChart(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateLayout(context);
  }

  private void inflateLayout(Context context) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rootView = inflater.inflate(R.layout.layout_custom_mf_horizontal_chart, this);
    ButterKnife.bind(this, rootView);
  }

  public void setCounts(int maleCount, int femaleCount) {
    chart.setMax(100);

    if ((maleCount == 0 && femaleCount == 0) || (maleCount < 0 || femaleCount < 0)) {
      // both are 0 or either of them < 0
      chart.setProgress(0);
      chart.setSecondaryProgress(0);
    } else {
      // Progress is kept one point above the secondary progress; 99% is shifted down to 98/99
      // so that it still fits within the maximum of 100
      int percent = (maleCount * 100) / (maleCount + femaleCount);
      if (percent == 99) {
        chart.setSecondaryProgress(
            percent - 1);
        chart.setProgress(percent);
      } else if (percent == 0) {
        chart.setSecondaryProgress(0);
        chart.setProgress(0);
      } else {
        chart.setSecondaryProgress(percent);
        chart.setProgress(percent + 1);
      }
    }

    // The labels are written in every case, including the negative-count case, so they show the
    // counts exactly as passed.
    tvMaleNum.setText(String.format(SMASApp.getInstance().getString(R.string.class_male_chart_title),
        maleCount));
    tvFemaleNum.setText(String.format(SMASApp.getInstance().getString(R.string.class_female_chart_title),
        femaleCount));
  }
}
