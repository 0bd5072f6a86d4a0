/*
 * Receives a school profile result as a SchoolProfileInfoForSupervisingDeptSearchResponse.
 */
package app.view;

import com.jalrolix.smas.model.response.SchoolProfileInfoForSupervisingDeptSearchResponse;

public interface SchoolProfileCallback extends BaseView {
    void showSchoolProfile(SchoolProfileInfoForSupervisingDeptSearchResponse response);
}
