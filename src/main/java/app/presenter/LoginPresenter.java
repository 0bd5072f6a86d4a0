/*
 * Drives the login screen. checkVersion asks the server about the installed app version and
 * enables or disables login from the reply. login sends the credentials with device details and
 * shows success or failure. Both requests are subscribed on the repository scheduler and observed
 * on the main thread, and a failed or unreachable version check leaves login enabled.
 */
package app.presenter;

import android.os.Build;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.GetVersionResponse;
import com.jalrolix.smas.model.response.ServerResponseLogin;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.LoginView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private Observable<ServerResponseLogin> requestLogin(String username, String password) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String deviceToken = AppUtils.getPreferenceString("PREF_FIREBASE_DEVICE_TOKEN");

        Map<String, String> parameters = new HashMap<>();
        parameters.put("username", username);
        parameters.put("password", password);
        parameters.put("device_code", deviceToken);
        // device_name joins brand and model with one space, e.g. brand "Acme" and model "X1" give
        // "Acme X1".
        parameters.put("device_name", Build.BRAND + " " + Build.MODEL);
        parameters.put("device_type", "1");
        // version carries the Android OS release string, not the app's own version.
        parameters.put("version", Build.VERSION.RELEASE);

        return apiService.login(parameters).subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<GetVersionResponse> requestVersionCheck() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("type", 1);
        parameters.put("app_name", "SMAS_PLUS");
        String currentVersion = AppUtils.getAppVersion();
        // current_version is left out of the map entirely when the app version cannot be read,
        // rather than sent as null.
        if (currentVersion != null) {
            parameters.put("current_version", currentVersion);
        }

        return apiService.getVersion(parameters).subscribeOn(SMASApp.getInstance().getRepository());
    }

    private void onLoginResult(ServerResponseLogin result) throws Exception {
        // Both outcomes arrive as normal items; only offline or transport errors go to the error
        // consumer.
        if (result.isSuccess()) {
            getView().showLoginSuccess(result);
        } else {
            getView().showLoginFailure(result);
        }
    }

    private void onVersionResult(GetVersionResponse response) throws Exception {
        if (response.isSuccess()) {
            // On success the upgraded flag alone decides whether login is enabled; an unsuccessful
            // reply, like an error in onVersionError, enables it.
            getView().setLoginEnabled(response.getVersionResponse().isUpgraded());
        } else {
            getView().setLoginEnabled(true);
        }
    }

    private void onVersionError(Throwable throwable) throws Exception {
        getView().setLoginEnabled(true);
    }

    public void login(String username, String password) {
        disposables.add(requestLogin(username, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginResult, createErrorConsumerWithFlags(true, false)));
    }

    public void checkVersion() {
        disposables.add(requestVersionCheck()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVersionResult, this::onVersionError));
    }
}
