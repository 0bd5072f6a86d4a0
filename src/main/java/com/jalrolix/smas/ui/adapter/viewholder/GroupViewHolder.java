package com.jalrolix.smas.ui.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds no views of its own; the only constructor is protected and passes null to the base class.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    protected GroupViewHolder() {
        super(null);
    }
}
