/*
 * Receives two boolean toggle states in one call.
 */
package app.view;

public interface ToggleCallback extends BaseView{
    void setToggles(boolean toggle1, boolean toggle2);

}
