/*
 * Declares an expandable-row holder with no bound views, whose only constructor is protected and
 * passes null as the item view.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ScoreGeneralChildViewHolder extends AbstractExpandableItemViewHolder {

    protected ScoreGeneralChildViewHolder() {
        super(null);
    }
}
