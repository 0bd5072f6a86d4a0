/*
 * A view holder with no bound views, whose protected constructor hands null to the base class.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

public class ContactTeacherViewHolder extends RecyclerView.ViewHolder {

    protected ContactTeacherViewHolder() {
        super(null);
    }
}
