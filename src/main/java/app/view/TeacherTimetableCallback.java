/*
 * Serves timetable views through four methods, each taking a list: two of TeacherTimeTableItem,
 * one of TeacherScheduleItem and one of StudentScheduleItem.
 */
package app.view;

import com.jalrolix.smas.model.StudentScheduleItem;
import com.jalrolix.smas.model.TeacherScheduleItem;
import com.jalrolix.smas.model.TeacherTimeTableItem;

import java.util.List;

public interface TeacherTimetableCallback extends BaseView {
    void showTeacherTimeTable(List<TeacherTimeTableItem> item);
    /**
     * Takes the same item type as showTeacherTimeTable; only the method called tells the view
     * which display the list is for.
     */
    void showTeacherTimeTableSlots(List<TeacherTimeTableItem> item);
    void showTeacherScheduleItems(List<TeacherScheduleItem> item);
    void showStudentSchedule(List<StudentScheduleItem> item);
}
