/*
 * Tells DiffUtil that two Score entries are the same row when their student ids match, and that
 * the row is unchanged when Score.equals holds.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.jalrolix.smas.model.Score;

class ScoreDiffCallback extends DiffUtil.ItemCallback<Score> {

    @Override
    public boolean areContentsTheSame(Score oldScore, Score newScore) {
        return oldScore.equals(newScore);
    }

    @Override
    public boolean areItemsTheSame(Score oldScore, Score newScore) {
        return oldScore.getStudentId() == newScore.getStudentId();
    }
}
