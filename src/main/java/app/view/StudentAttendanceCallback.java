/*
 * Receives a student's attendance, a success flag paired with a message, or empty and error
 * signals.
 */
package app.view;

import com.jalrolix.smas.model.StudentAttendance;

public interface StudentAttendanceCallback extends BaseView {
    void showStudentAttendance(StudentAttendance item);
    void showAttendanceStatus(boolean success, String message);
    void onStudentAttendanceEmpty();
    void onStudentAttendanceError();
}
