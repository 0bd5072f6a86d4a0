/*
 * Declares a plain RecyclerView holder whose only constructor is protected and takes no arguments.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

public class TeacherScheduleViewHolder extends RecyclerView.ViewHolder {
    protected TeacherScheduleViewHolder() {
        super(null);
    }
}
