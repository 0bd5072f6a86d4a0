/*
 * Declares one callback delivering a list of selected strings.
 */
package app.listener;

import java.util.List;

public interface StringListCallback {
    void onStringsSelected(List<String> data);
}
