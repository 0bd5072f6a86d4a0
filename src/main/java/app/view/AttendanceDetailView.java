/*
 * Screen contract for attendance: it takes a detail response, one student's attendance data, a
 * whole class's attendance, and an outcome as flag plus message. It also has its own show and hide
 * loading pair, apart from BaseView.showProgress.
 */
package app.view;

import com.jalrolix.smas.model.ClassStudentAttendanceData;
import com.jalrolix.smas.model.StudentAttendanceData;
import com.jalrolix.smas.model.response.StudentAttendanceDetailResponse;

public interface AttendanceDetailView extends BaseView {
    void showAttendanceLoading();
    void hideAttendanceLoading();
    void showAttendanceDetail(StudentAttendanceDetailResponse data);
    void showAttendanceData(StudentAttendanceData data);
    void showClassAttendance(ClassStudentAttendanceData data);
    void showAttendanceResult(boolean success, String msg);
}
