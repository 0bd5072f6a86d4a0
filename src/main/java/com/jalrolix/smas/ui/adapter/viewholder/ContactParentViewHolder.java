/*
 * A RecyclerView holder with no view fields and only a protected no-argument constructor.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

public class ContactParentViewHolder extends RecyclerView.ViewHolder {
    protected ContactParentViewHolder(){
        super(null);
    }

}
