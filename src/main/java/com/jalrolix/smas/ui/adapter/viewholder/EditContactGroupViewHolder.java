/*
 * Holds a name TextView and the image found under the id imgCheck, stored as imgDelete, for a row
 * of an expandable list built on AbstractExpandableItemViewHolder. The constructor binds both
 * through Butter Knife.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class EditContactGroupViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.imgCheck)
    public ImageView imgDelete;

    public EditContactGroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
