/*
 * Screen contract that receives a single information string to display on screen.
 */
package app.view;

public interface InfoView extends BaseView {
    void showInfo(String data);
}
