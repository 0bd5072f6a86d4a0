/*
 * Child row holder for the advrecyclerview expandable list. It exposes a name TextView and a check
 * ImageView bound by ButterKnife in the constructor. It holds no data, so the adapter sets the
 * name and check image through the public fields.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ContactTeacherChildToAddViewHolder extends AbstractExpandableItemViewHolder {

    @BindView(R.id.tvName)
    public TextView tvName;

    @BindView(R.id.imgCheck)
    public ImageView imgCheck;

    public ContactTeacherChildToAddViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
