/*
 * Declares three callbacks: two take a boolean selection flag and one takes an int count.
 */
package app.listener;

public interface SelectionCallback {
    void onSelectAllChanged(boolean selected);
    void onSelectionChanged(boolean selected);
    void onCountChanged(int count);
}
