/*
 * Holds the three views of one student list row. The constructor hands the item view to
 * ButterKnife, which fills the annotated fields through StudentListViewHolder_ViewBinding, so the
 * fields are set once the constructor returns.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvStudentName)
    public TextView tvStudentName;

    @BindView(R.id.tvStudentStatus)
    public TextView tvStudentStatus;

    @BindView(R.id.imgAvatar)
    public CircleImageView imgAvatar;

    public StudentListViewHolder(View itemView) {
        super(itemView);
        // The Unbinder that bind returns is not kept by this holder.
        ButterKnife.bind(this, itemView);
    }
}
