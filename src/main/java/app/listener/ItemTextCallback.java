/*
 * Declares one callback carrying a text value and its position.
 */
package app.listener;

public interface ItemTextCallback {
    void onItemTextSelected(String text, int position);
}
