/*
 * Declares one callback carrying a single int position.
 */
package app.listener;

public interface PositionCallback {
    void onPositionSelected(int position);
}
