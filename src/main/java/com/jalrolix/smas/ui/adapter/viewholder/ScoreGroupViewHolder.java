package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import base.BaseViewHolder;

/**
 * Group header row; the text and image views are found once and reused on rebind.
 */
public class ScoreGroupViewHolder extends BaseViewHolder {
    @BindView(R.id.text_group)
    public TextView textGroup;
    @BindView(R.id.image)
    public ImageView image;

    public ScoreGroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
