package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrolix.smasplus.R;

/**
 * Holds the teacher's name view. The constructor is protected, so only subclasses and this
 * package can create one.
 */
public class AdminTeacherListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvName)
    public TextView tvName;

    protected AdminTeacherListViewHolder(View itemView) {
        super(itemView);
    }
}
