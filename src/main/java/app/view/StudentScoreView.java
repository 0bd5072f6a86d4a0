/*
 * Screen contract for one student's scores: it receives the score field bundle, the score column
 * names and a save outcome as flag plus message.
 */
package app.view;

import com.jalrolix.smas.model.StudentScoreField;

import java.util.List;

public interface StudentScoreView extends BaseView {
    void showStudentScoreField(StudentScoreField bundle);
    void showScoreSaved(boolean isSuccess, String errMsg);
    void showScoreNames(List<String> scoresName);
}
