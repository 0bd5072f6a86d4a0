package com.jalrolix.smas.ui.adapter.viewholder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * No bound fields, and the only constructor is protected and takes the item view.
 */
@SuppressLint("NonConstantResourceId")
public class ScheduleViewHolder extends RecyclerView.ViewHolder {
    protected ScheduleViewHolder(View itemView) {
        super(itemView);
    }
}
