/*
 * Receives a class's student attendance data, or is told that the load came back empty or failed.
 */
package app.view;

import com.jalrolix.smas.model.ClassStudentAttendanceData;

public interface AttendanceCallback extends BaseView {
    void showClassAttendance(ClassStudentAttendanceData item);
    void onAttendanceEmpty();
    void onAttendanceError();
}
