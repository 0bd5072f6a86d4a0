package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import expandable.BaseViewHolder;

/**
 * Group header row; ButterKnife injects its views in the constructor.
 */
public class TeachingScheduleTeacherHeaderViewHolder extends BaseViewHolder {
  @BindView
  public TextView textGroup;

  @BindView
  public ImageView image;

  public TeachingScheduleTeacherHeaderViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
