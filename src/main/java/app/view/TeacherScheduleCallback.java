/*
 * Receives a teaching schedule teacher list response.
 */
package app.view;

import com.jalrolix.smas.model.TeachingScheduleTeacherListResponse;

public interface TeacherScheduleCallback extends BaseView {
    void showTeacherTimetable(TeachingScheduleTeacherListResponse response);
}
