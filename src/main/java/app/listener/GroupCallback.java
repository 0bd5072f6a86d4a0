/*
 * Declares two callbacks, one for selecting and one for long-clicking a ListGroup.
 */
package app.listener;

import com.jalrolix.smas.model.ListGroup;

public interface GroupCallback {
    void onGroupSelected(ListGroup group);

    void onGroupLongClick(ListGroup group);

}
