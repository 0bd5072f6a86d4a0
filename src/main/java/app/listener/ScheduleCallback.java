/*
 * Declares one callback passing a position, a schedule item and a time string.
 */
package app.listener;

import com.jalrolix.smas.model.TeachingScheduleTeacherList;

public interface ScheduleCallback {
    void onScheduleSelected(int position, TeachingScheduleTeacherList item, String time);
}
