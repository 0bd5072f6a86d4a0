/*
 * Sends an unregister-device request for the stored user and Firebase device token and shows the
 * server's reply. unregisterDevice subscribes to buildUnregisterRequest, which runs the call on
 * the repository scheduler. The reply is observed on the main thread and passed to onUnregistered,
 * while errors go to the consumer built by createErrorConsumerWithFlags(true, false).
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.BaseActionCallback;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter that sends the user's Firebase device token to the server.
 */
public class DeviceTokenPresenter extends BasePresenter<BaseActionCallback> {

    // region Init
    // ── Construction ─────────────────────────────────────────────

    public DeviceTokenPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    // endregion

    // region Flow


    private Observable<BaseResponse> buildUnregisterRequest() {
        SMASApp app = SMASApp.getInstance();

        // Offline, no request is sent; the stream fails at once with an ApiException coded
        // ERROR_NETWORK_NOT_AVAILABLE.
        if (!app.isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String fbDeviceToken = AppUtils.getPreferenceString("PREF_FIREBASE_DEVICE_TOKEN");

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("device_code", fbDeviceToken);
        // device_type is sent as the integer 1, not as a string like the other values.
        params.put("device_type", 1);

        return apiService
                .unregisterDevice(params)
                .subscribeOn(app.getRepository());
    }

    // endregion

    // region Helpers
    // ── Result handlers ──────────────────────────────────────────


    private void onUnregistered(BaseResponse response) throws Exception {
        // No success check is made, so both successful and failed replies reach showMessageResult;
        // only stream errors go to the error consumer.
        getView().closeScreen();
        getView().showMessageResult(response);
    }

    // endregion

    // region Actions
    // ── Public API ───────────────────────────────────────────────

    /**
     * Sends the device-token request to the server.
     */
    public void unregisterDevice() {
        getView().dismissDialog2();

        disposables.add(buildUnregisterRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onUnregistered,
                        createErrorConsumerWithFlags(true, false)
                ));
    }

    // endregion
}
