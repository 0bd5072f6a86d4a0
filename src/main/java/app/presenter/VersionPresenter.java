package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.PrefUtils;
import app.view.VersionCallback;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.GetVersionResponse;
import d9.j_2;
import g9.a_2;

import java.util.HashMap;
import java.util.Map;

public class VersionPresenter extends BasePresenter<VersionCallback> {
    public VersionPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    public void checkVersion() {
        disposables.a(requestVersion()
                .y(a_2.a())
                .E(this::onVersionLoaded, createErrorConsumerWithFlags(false, true)));
    }

    /**
     * The screen is closed in both outcomes. Failures go to showVersionError, not to a toast.
     */
    private void onVersionLoaded(GetVersionResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            getView().showVersion(response.getVersionResponse());
        } else
            getView().showVersionError(response.getErrorMessage());
    }

    /**
     * Asks for version data for this app with type 1 and app_name SMAS_PLUS. When the app version
     * is null, current_version is left out entirely instead of being sent as null.
     */
    private j_2<GetVersionResponse> requestVersion() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("app_name", "SMAS_PLUS");
        String version = PrefUtils.getAppVersion();
        if (version != null)
            params.put("current_version", version);
        return apiService.getVersion(params)
                .H(SMASApp.getInstance().getBackgroundScheduler());
    }
}
