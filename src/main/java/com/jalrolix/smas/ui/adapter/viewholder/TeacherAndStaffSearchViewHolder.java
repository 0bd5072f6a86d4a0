/*
 * Holds the views of one row in the teacher and staff search list: an avatar, name, position,
 * working place, phone number, email and one extra image. The constructor binds all seven fields
 * through ButterKnife, so an adapter can fill them right after building the holder.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherAndStaffSearchViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field is bound to the view with id avatar, not to an id that matches the field's name.
     */
    @BindView(R.id.avatar)
    public CircleImageView imgViewAvatar;

    @BindView(R.id.tvStaffName)
    public TextView tvStaffName;

    @BindView(R.id.tvPosition)
    public TextView tvPosition;

    @BindView(R.id.tvWorkingPlace)
    public TextView tvWorkingPlace;

    @BindView(R.id.tvPhoneNumber)
    public TextView tvPhoneNumber;

    @BindView(R.id.tvEmail)
    public TextView tvEmail;

    @BindView(R.id.detailCBGV)
    public ImageView detailCBGV;

    public TeacherAndStaffSearchViewHolder(View itemView) {
        super(itemView);
        // The Unbinder returned by bind is not stored by this holder.
        ButterKnife.bind(this, itemView);
    }
}
