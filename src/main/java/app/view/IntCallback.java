/*
 * Listener for position-based actions (select item, remove item, select tab); it does not extend
 * BaseView.
 */
package app.view;

public interface IntCallback {
    void selectItem(int position);
    void removeItem(int i);
    void selectTab(int position);
}
