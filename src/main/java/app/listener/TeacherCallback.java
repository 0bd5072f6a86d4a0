/*
 * Declares select and long-press callbacks, each with a position and a ListTeacher.
 */
package app.listener;

import com.jalrolix.smas.model.ListTeacher;

public interface TeacherCallback {
    void onTeacherSelected(int position, ListTeacher teacher);
    void onTeacherLongPress(int position, ListTeacher teacher);
}
