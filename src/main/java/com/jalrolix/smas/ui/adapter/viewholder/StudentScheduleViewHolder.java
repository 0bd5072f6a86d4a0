/*
 * Declares a plain RecyclerView holder whose only constructor is protected and takes no arguments.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

public class StudentScheduleViewHolder extends RecyclerView.ViewHolder {
    protected StudentScheduleViewHolder() {
        super(null);
    }
}
