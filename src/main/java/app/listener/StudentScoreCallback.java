/*
 * Declares two callbacks. One passes a Student; the other passes a group and field index, the
 * Student, and its evaluation field data.
 */
package app.listener;

import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.Student;

public interface StudentScoreCallback {
    void onStudentSelected(Student student);

    void onScoreChanged(int group, int field, Student student,
                        ListFieldsScoreListEvaluationDataVNEN evaluationData);
}
