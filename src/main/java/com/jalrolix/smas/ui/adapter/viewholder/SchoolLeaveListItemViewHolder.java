/*
 * Holds one school leave list row: a container layout, texts for student name, requester, off-from
 * and status, and an indicator image. ButterKnife binds them in the constructor.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class SchoolLeaveListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.schoolLeaveContainer)
    public LinearLayout schoolLeaveContainer;

    @BindView(R.id.tvStudentName)
    public TextView tvStudentName;

    @BindView(R.id.tvRequester)
    public TextView tvRequester;

    @BindView(R.id.tvOffFrom)
    public TextView tvOffFrom;

    @BindView(R.id.tvStatus)
    public TextView tvStatus;

    @BindView(R.id.schoolLeaveIndicator)
    public ImageView schoolLeaveIndicator;

    /**
     * Every field is required, so construction fails with IllegalStateException if the row layout
     * lacks any of these ids.
     */
    public SchoolLeaveListItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
