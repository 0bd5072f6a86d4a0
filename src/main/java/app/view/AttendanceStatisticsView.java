/*
 * Screen contract that receives one attendance statistics object, alongside BaseView's common
 * screen methods.
 */
package app.view;

import com.jalrolix.smas.model.StudentAttendanceStatisticsData;

public interface AttendanceStatisticsView extends BaseView {
    void showAttendanceStatistics(StudentAttendanceStatisticsData data);
}
