/*
 * Receives the list of school weeks and, through a separate method, the list of teaching schedule
 * days.
 */
package app.view;

import com.jalrolix.smas.model.SchoolWeek;
import com.jalrolix.smas.model.TeachingScheduleDay;

import java.util.List;

public interface SchoolWeekCallback extends BaseView {
    void showSchoolWeeks(List<SchoolWeek> item);
    void showScheduleDays(List<TeachingScheduleDay> item);
}
