/*
 * Declares one callback that hands over a ContactTeacherGroupItem.
 */
package app.listener;

import com.jalrolix.smas.model.ContactTeacherGroupItem;

public interface TeacherGroupCallback {
    void onTeacherGroupSelected(ContactTeacherGroupItem group);
}
