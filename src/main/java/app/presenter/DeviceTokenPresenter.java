package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.BaseActionCallback;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.BaseResponse;

import d9.j_2;

import java.util.HashMap;
import java.util.Map;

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


    private j_2<BaseResponse> buildUnregisterRequest() {
        SMASApp app = SMASApp.getInstance();

        if (!app.isNetworkConnected()) {
            return j_2.k(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // The server receives these as user_id and device_code, and device_type is always 1.
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String fbDeviceToken = AppUtils.getPreferenceString("PREF_FIREBASE_DEVICE_TOKEN");

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("device_code", fbDeviceToken);
        params.put("device_type", 1);

        return apiService
                .unregisterDevice(params)
                .H(app.getRepository());
    }

    // endregion

    // region Helpers
    // ── Result handlers ──────────────────────────────────────────


    private void onUnregistered(BaseResponse response) throws Exception {
        // The response is passed on without an isSuccess check. closeScreen runs for success and
        // failure responses alike.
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

        disposables.a(buildUnregisterRequest()
                .y(g9.a_2.a())
                .E(
                        this::onUnregistered,
                        createErrorConsumerWithFlags(true, false)
                ));
    }

    // endregion
}
