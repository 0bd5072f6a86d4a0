/*
 * Holds the views of a group header row in an expandable list: a title, an image and the row's
 * layout. They are looked up once when the holder is built, so an adapter can fill them on each
 * bind.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ChooseClassHeaderViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.text_group)
    @SuppressLint("NonConstantResourceId")
    public TextView textGroup;
    @BindView(R.id.image)
    @SuppressLint("NonConstantResourceId")
    public ImageView image;
    @BindView(R.id.rlGroup)
    @SuppressLint("NonConstantResourceId")
    public RelativeLayout rlGroup;

    public ChooseClassHeaderViewHolder(View itemView) {
        super(itemView);
        // The three fields stay null until this call fills them from itemView.
        ButterKnife.bind(this, itemView);
    }
}
