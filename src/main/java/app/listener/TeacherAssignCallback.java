/*
 * Declares one callback passing a position, a Teacher and a subject name.
 */
package app.listener;

import com.jalrolix.smas.model.Teacher;

public interface TeacherAssignCallback {
    void onTeacherAssigned(int position, Teacher teacher, String subjectName);
}
