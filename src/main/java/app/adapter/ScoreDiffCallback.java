package app.adapter;

import androidx.recyclerview.widget.h_2;

import com.jalrolix.smas.model.Score;

/**
 * Items match by student id alone; their contents match by Score.equals.
 */
class ScoreDiffCallback extends h_2.d_2<Score> {

    @Override
    public boolean a(Score oldScore, Score newScore) {
        return oldScore.equals(newScore);
    }

    @Override
    public boolean b(Score oldScore, Score newScore) {
        return oldScore.getStudentId() == newScore.getStudentId();
    }
}
