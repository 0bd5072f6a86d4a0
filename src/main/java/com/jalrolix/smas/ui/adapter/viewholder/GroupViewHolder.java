package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds no views of its own; the only constructor is protected and passes its item view to the base class.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    protected GroupViewHolder(View itemView) {
        super(itemView);
    }
}
