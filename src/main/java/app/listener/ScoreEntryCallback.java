/*
 * Declares one callback passing subject and pupil indexes, the Student, and the evaluation field
 * data for an entered score.
 */
package app.listener;

import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.Student;

public interface ScoreEntryCallback {
    void onScoreEntered(int subjectIndex, int pupilIndex, Student student,
                        ListFieldsScoreListEvaluationDataVNEN evaluationData);
}
