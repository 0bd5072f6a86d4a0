/*
 * Declares two callbacks, for selection and long press, each passing a position with its
 * ParentsContactListPupils entry.
 */
package app.listener;

import com.jalrolix.smas.model.ParentsContactListPupils;

public interface ParentsContactCallback {
    void onContactSelected(int position, ParentsContactListPupils contact);
    void onContactLongPress(int position, ParentsContactListPupils contact);
}
