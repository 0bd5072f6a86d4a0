/*
 * Screen contract for login: success and failure both carry a ServerResponseLogin. setLoginEnabled
 * toggles whether login can be triggered.
 */
package app.view;

import com.jalrolix.smas.model.response.ServerResponseLogin;

public interface LoginView extends BaseView {
    void showLoginSuccess(ServerResponseLogin item);
    void showLoginFailure(ServerResponseLogin msg);
    void setLoginEnabled(boolean isLogin);
}
