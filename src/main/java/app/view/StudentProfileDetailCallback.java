/*
 * Receives a student profile detail search response.
 */
package app.view;

import com.jalrolix.smas.model.StudentProfileDetailSearchResponse;

public interface StudentProfileDetailCallback extends BaseView {
    void showStudentProfileDetail(StudentProfileDetailSearchResponse success);
}
