/*
 * Holds the title and image views of a group row in an expandable list, filled by the adapter on
 * each bind.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ClassGroupViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.text_group)
    public TextView textGroup;
    @BindView(R.id.image)
    public ImageView image;

    public ClassGroupViewHolder(View itemView) {
        super(itemView);
        // Both fields are assigned by this lookup in the constructor.
        ButterKnife.bind(this, itemView);
    }
}
