/*
 * Declares a plain list holder with no bound views, whose only constructor is protected and passes
 * null as the item view.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

public class SingleChooseViewHolder extends RecyclerView.ViewHolder {

    protected SingleChooseViewHolder() {
        super(null);
    }
}
