/*
 * Screen contract that receives the list of primary mark details for students.
 */
package app.view;

import com.jalrolix.smas.model.MarkPrimaryStudentDetail;

import java.util.List;

public interface PrimaryMarkView extends BaseView {
    void showPrimaryMarks(List<MarkPrimaryStudentDetail> lst);
}
