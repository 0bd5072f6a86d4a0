/*
 * Exposes a single data-free signal that a refresh is done.
 */
package app.view;

public interface SimpleActionCallback extends BaseView {
    void onRefreshDone();
}
