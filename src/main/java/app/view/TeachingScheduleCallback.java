/*
 * Receives a school week schedule response and a teacher list schedule response, each through its
 * own method.
 */
package app.view;

import com.jalrolix.smas.model.TeachingScheduleSchoolWeekResponse;
import com.jalrolix.smas.model.TeachingScheduleTeacherListResponse;

public interface TeachingScheduleCallback extends BaseView {
    void showSchoolWeekSchedule(TeachingScheduleSchoolWeekResponse response);
    void showTeacherSchedule(TeachingScheduleTeacherListResponse response);
}
