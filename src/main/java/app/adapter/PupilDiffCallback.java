/*
 * Tells DiffUtil that two pupil entries are the same row when their pupil ids match, and that a
 * row needs no rebind only when equals reports the two objects equal.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.jalrolix.smas.model.EvaluationPupilVNENListPupils;

class PupilDiffCallback extends DiffUtil.ItemCallback<EvaluationPupilVNENListPupils> {
    @Override
    public boolean areContentsTheSame(EvaluationPupilVNENListPupils oldItem, EvaluationPupilVNENListPupils newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(EvaluationPupilVNENListPupils oldItem, EvaluationPupilVNENListPupils newItem) {
        return oldItem.getPupilId() == newItem.getPupilId();
    }
}
