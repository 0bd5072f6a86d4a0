/*
 * Lets DiffUtil match ScoreGeneralList rows by student id compared with ==, then redraw a matched
 * row only when the two objects are not equal.
 */
package com.jalrolix.smas.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.jalrolix.smas.model.ScoreGeneralList;

class ScoreGeneralListDiffCallback extends DiffUtil.ItemCallback<ScoreGeneralList> {
    @Override
    public boolean areItemsTheSame(ScoreGeneralList oldItem, ScoreGeneralList newItem) {
        return oldItem.getStudentid() == newItem.getStudentid();
    }

    @Override
    public boolean areContentsTheSame(ScoreGeneralList oldItem, ScoreGeneralList newItem) {
        return oldItem.equals(newItem);
    }
}
