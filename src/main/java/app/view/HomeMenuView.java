/*
 * Screen contract that receives the home menu response, alongside BaseView's common screen
 * methods.
 */
package app.view;

import com.jalrolix.smas.model.HomeListMenuResponse;

public interface HomeMenuView extends BaseView {
    void showHomeMenu(HomeListMenuResponse data);
}
