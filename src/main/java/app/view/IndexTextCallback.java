/*
 * Listener for a text value changing at a position; it does not extend BaseView.
 */
package app.view;

public interface IndexTextCallback {
    void onIndexTextChanged(int position, String value);
}
