/*
 * Receives the contact teacher groups response.
 */
package app.view;

import com.jalrolix.smas.model.ContactTeacherGroupResponse;

public interface ContactGroupCallback extends BaseView {
    void showContactGroups(ContactTeacherGroupResponse response);
}
