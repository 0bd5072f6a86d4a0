/*
 * Declares one callback carrying a single int index.
 */
package app.listener;

public interface IndexCallback {
    void onIndexSelected(int index);
}
