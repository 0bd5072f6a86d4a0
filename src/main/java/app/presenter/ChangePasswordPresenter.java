/*
 * Sends a change-password request built from the two passwords plus the stored user ID and login
 * name. The response goes back to the view on the main thread, and the screen is closed first.
 * Network loss and request errors go to the shared error consumer instead.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.BaseResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.BaseResponseView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordPresenter extends BasePresenter<BaseResponseView> {
    public ChangePasswordPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    // region Request APIs

    private Observable<BaseResponse> requestChangePassword(String oldPassword, String newPassword) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        // User ID and login name come from stored preferences, so a change is always sent for the
        // logged-in account.
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("old_pw", oldPassword);
        params.put("new_pw", newPassword);
        // In RxJava the subscribeOn nearest the source decides where the request is subscribed, so
        // the repository scheduler takes precedence over the later io() call.
        return apiService.changePassword(params).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> passThroughResponse(response))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the response unchanged without checking isSuccess, so an unsuccessful response still
     * reaches onPasswordChanged and is shown like a successful one.
     */
    private static BaseResponse passThroughResponse(BaseResponse response)
            throws Exception {
        return response;
    }

    // endregion Request APIs

    private void onPasswordChanged(BaseResponse response) throws Exception {
        // Runs for every response that arrives, successful or not; closeScreen is called before
        // showResponse.
        getView().closeScreen();
        getView().showResponse(response);
    }

    // region Actions

    public void changePassword(String oldPassword, String newPassword) {
        // Called before the request is built, so it runs even when the device is offline and the
        // request fails at once.
        getView().dismissDialog2();
        disposables.add(requestChangePassword(oldPassword, newPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onPasswordChanged(response),
                        createErrorConsumerWithFlags(false, true)));
    }

    // endregion
}
