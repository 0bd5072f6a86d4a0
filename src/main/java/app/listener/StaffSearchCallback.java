/*
 * Declares one callback passing a position with its TeacherAndStaffSearchItem.
 */
package app.listener;

import com.jalrolix.smas.model.TeacherAndStaffSearchItem;

public interface StaffSearchCallback {
    void onStaffSelected(int position, TeacherAndStaffSearchItem staff);
}
