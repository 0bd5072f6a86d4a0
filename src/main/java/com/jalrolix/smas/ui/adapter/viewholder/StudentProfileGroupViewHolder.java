/*
 * Declares an expandable-item holder from the advrecyclerview utilities whose only constructor is
 * protected and takes no arguments.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class StudentProfileGroupViewHolder extends AbstractExpandableItemViewHolder {
    protected StudentProfileGroupViewHolder() {
        super(null);
    }
}
