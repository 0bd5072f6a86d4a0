/*
 * Group header holder for the advrecyclerview expandable teacher list. It exposes a group title
 * TextView and an ImageView found by ButterKnife. Without bind logic, the adapter fills both
 * through the public fields.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ContactTeacherGroupViewHolder extends AbstractExpandableItemViewHolder {

    @BindView(R.id.text_group)
    public TextView textGroup;
    @BindView(R.id.image)
    public ImageView image;

    public ContactTeacherGroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
