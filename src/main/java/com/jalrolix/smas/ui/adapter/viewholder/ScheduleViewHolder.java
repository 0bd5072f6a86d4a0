package com.jalrolix.smas.ui.adapter.viewholder;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

/**
 * No bound fields, and the only constructor is protected and takes no item view.
 */
@SuppressLint("NonConstantResourceId")
public class ScheduleViewHolder extends RecyclerView.ViewHolder {
    protected ScheduleViewHolder() {
        super(null);
    }
}
