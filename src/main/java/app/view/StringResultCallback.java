/*
 * Receives a single string message.
 */
package app.view;

public interface StringResultCallback extends BaseView {
    void showMessage(String item);
}
