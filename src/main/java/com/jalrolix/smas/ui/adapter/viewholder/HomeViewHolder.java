/*
 * Minimal RecyclerView holder that only wraps its item view and binds no child views.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HomeViewHolder extends RecyclerView.ViewHolder {

    protected HomeViewHolder(View itemView) {
        super(itemView);
    }

}
