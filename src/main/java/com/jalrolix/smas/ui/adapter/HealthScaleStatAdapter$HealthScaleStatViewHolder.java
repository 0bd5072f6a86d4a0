/*
 * Declares a RecyclerView.ViewHolder subclass whose only constructor passes a null item view
 * upward.
 */
package com.jalrolix.smas.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

class HealthScaleStatAdapter$HealthScaleStatViewHolder extends RecyclerView.ViewHolder
{
    protected HealthScaleStatAdapter$HealthScaleStatViewHolder() {
        super(null);
    }
}
