/*
 * Sends a password-reset request for a username and phone number and shows the resulting notice
 * text. resetPassword dismisses a dialog and starts the request. getResetMessage turns the
 * response into either the message to show or an ApiException. handleResetResult then closes the
 * screen and shows the text on the main thread.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smasplus.R;

import app.api.ApiClient;
import app.api.ApiException;
import app.view.NoticeCallback;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ResetPasswordPresenter extends BasePresenter<NoticeCallback> {

    public ResetPasswordPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<String> sendResetPassword(String username, String phoneNumber) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("username", username);
        hashMap.put("phonenumber", phoneNumber);
        return this.apiService.resetPassword(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> getResetMessage(response)).subscribeOn(Schedulers.computation());
    }

    /**
     * On success, the server's message field is shown if present, even though it is read through
     * getErrorMessage; a null message falls back to the localized success text. On failure, the
     * code and message become an ApiException for the error consumer.
     */
    private static String getResetMessage(BaseResponse baseResponse) throws Exception {
        if (!baseResponse.isSuccess()) {
            throw new ApiException(baseResponse.getErrorCode(), baseResponse.getErrorMessage());
        } else if (baseResponse.getErrorMessage() != null) {
            return baseResponse.getErrorMessage();
        } else {
            return SMASApp.getInstance().getString(R.string.reset_password_success);
        }
    }

    private void handleResetResult(String str) throws Exception {
        getView().closeScreen();
        getView().showNoticeText(str);
    }

    public void resetPassword(String username, String phoneNumber) {
        getView().dismissDialog2();
        this.disposables.add(sendResetPassword(username, phoneNumber).observeOn(AndroidSchedulers.mainThread()).subscribe(message -> handleResetResult(message), createErrorConsumer(false)));
    }
}
