/*
 * Receives an EmployeeProfileSupervisingDeptSearchResponse through one method.
 */
package app.view;

import com.jalrolix.smas.model.response.EmployeeProfileSupervisingDeptSearchResponse;

public interface EmployeeProfileCallback extends BaseView {
    void showEmployeeProfile(EmployeeProfileSupervisingDeptSearchResponse response);
}
