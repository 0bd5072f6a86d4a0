/*
 * Lets DiffUtil compare evaluation score rows: two rows are the same item when their student ids
 * match, and their contents match when equals returns true.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;

class ScoreEvaluationDiffCallback extends DiffUtil.ItemCallback<ScoreListEvaluationDataVNEN> {

    @Override
    public boolean areContentsTheSame(ScoreListEvaluationDataVNEN oldItem, ScoreListEvaluationDataVNEN newItem) {
        // The model's equals alone decides whether a row is redrawn when its student stays the
        // same.
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(ScoreListEvaluationDataVNEN oldItem, ScoreListEvaluationDataVNEN newItem) {
        return oldItem.getStudentid() == newItem.getStudentid();
    }
}
