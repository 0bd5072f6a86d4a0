package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds no views of its own. The constructor is protected, so only subclasses and this package can
 * create one.
 */
public class AdminTeacherListViewHolder extends RecyclerView.ViewHolder {
    protected AdminTeacherListViewHolder(View itemView) {
        super(itemView);
    }
}
