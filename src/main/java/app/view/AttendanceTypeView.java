/*
 * Screen contract that receives a single attendance type, alongside BaseView's common screen
 * methods.
 */
package app.view;

import com.jalrolix.smas.model.StudentAttendanceType;

public interface AttendanceTypeView extends BaseView {
    void showAttendanceType(StudentAttendanceType type);
}
