/*
 * Asks the server about app versions and reports the answer to a VersionCallback. The request
 * sends type 1, a fixed app name and, when known, the installed version. It runs on the app's
 * repository scheduler and is delivered on the main thread.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.VersionCallback;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.GetVersionResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class VersionPresenter extends BasePresenter<VersionCallback> {
    public VersionPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    public void checkVersion() {
        disposables.add(requestVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVersionLoaded, createErrorConsumerWithFlags(false, true)));
    }

    /**
     * A failed check is shown as a warning rather than a toast; closeScreen runs first either way.
     */
    private void onVersionLoaded(GetVersionResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            getView().showVersion(response.getVersionResponse());
        } else
            getView().showWarning(response.getErrorMessage());
    }

    private Observable<GetVersionResponse> requestVersion() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("app_name", "SMAS_PLUS");
        String version = AppUtils.getAppVersion();
        // When the installed version is unknown, the current_version key is left out of the map
        // entirely.
        if (version != null)
            params.put("current_version", version);
        return apiService.getVersion(params)
                .subscribeOn(SMASApp.getInstance().getRepository());
    }
}
