/*
 * Callback for picking a class; it does not extend BaseView and carries both the list index and
 * the chosen item.
 */
package app.view;

import com.jalrolix.smas.model.ClassItem;

public interface ClassItemListener {
    void onClassSelected(int index, ClassItem classItem);
}
