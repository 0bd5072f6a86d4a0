/*
 * Holds a contact group row's name and quantity TextViews, which ButterKnife finds in the
 * constructor. There is no bind method, so callers set both through the public fields.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class ContactGroupMessageTeacherViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvContactGroupName)
    public TextView mTvName;

    @BindView(R.id.tvContactGroupQuantity)
    public TextView mIvQuantity;

    public ContactGroupMessageTeacherViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
