/*
 * Declares one callback passing a list position with its ClassObject.
 */
package app.listener;

import com.jalrolix.smas.model.ClassObject;

public interface ClassObjectCallback {
    void onClassSelected(int position, ClassObject classObject);
}
