/*
 * Loads home-screen data in three ways that share one structure. A private builder returns the
 * request Observable, or an immediate ApiException when offline. A public load subscribes to it on
 * io, delivers on the main thread and keeps the subscription in disposables. loadHomeData zips the
 * version check with the general information, so onCombinedResults runs once with both, or the
 * error consumer runs once if either fails. The PREF_IS_FIRST_START preference links the loads:
 * only onGeneralInformation clears it, and loadHomeData reads it to decide whether to dismiss
 * dialog2 first.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.HomeCallback;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.GetVersionResponse;
import com.jalrolix.smas.model.HomeGeneralInformationResponse;
import com.jalrolix.smas.model.HomeNotificationListResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the home screen.
 * <p>
 * Fetches notifications, general info & app version from the server.
 */
public class HomeDepartmentPresenter extends BasePresenter<HomeCallback> {

    // region Init
    // ── Construction ─────────────────────────────────────────────

    public HomeDepartmentPresenter() {
        // Every request method in this class uses the API client taken once here.
        this.apiService = ApiClient.getSmasApi();
    }

    // endregion

    // region Flow


    private Observable<HomeGeneralInformationResponse> fetchGeneralInformation() {
        // Without a connection no request is made; an ApiException with code
        // ERROR_NETWORK_NOT_AVAILABLE is returned instead.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Preferences are read when the builder runs, which in every load is before subscription,
        // on the caller's thread.
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        return apiService
                .getGeneralInformation(userId);
    }


    /**
     * _page is not checked: any int, including zero or a negative, is sent as its decimal text.
     */
    private Observable<HomeNotificationListResponse> fetchNotificationList(final int _page) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolId = AppUtils.getPreferenceString("PREF_SCHOOLS_ID");
        // The page number is sent as a string, e.g. page 2 is sent as "2".
        String page = String.valueOf(_page);
        return apiService
                .getNotificationList(userId, teacherId, schoolId, page);
    }

    /**
     * Checks the app version.
     */
    private Observable<GetVersionResponse> fetchVersion() {
        SMASApp app = SMASApp.getInstance();

        if (!app.isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // Values have mixed types, so the map holds Object; type is an Integer and the other
        // values are Strings.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("app_name", "SMAS_PLUS");
        String version = AppUtils.getAppVersion();
        // When no version is available, the current_version key is left out rather than sent as
        // null.
        if (version != null) {
            params.put("current_version", version);
        }

        // The repository scheduler set here sits nearest the source, so it decides where the
        // version request subscribes. The io() in loadHomeData then applies only to the
        // general-information request, which sets no scheduler of its own.
        return apiService
                .getVersion(params)
                .subscribeOn(app.getRepository());
    }

    // endregion

    // region Helpers
    // ── Result handlers ──────────────────────────────────────────

    private void onGeneralInformation(HomeGeneralInformationResponse response) throws Exception {
        getView().closeScreen();
        // Clearing this flag makes later loadHomeData calls dismiss the dialog first. Until the
        // first successful general-information load, the flag stays at its default of true.
        AppUtils.savePreferenceBoolean("PREF_IS_FIRST_START", Boolean.FALSE);
        getView().showHomeInfo(response);
    }

    private void onNotificationList(HomeNotificationListResponse response) throws Exception {
        // Unlike the general-information handlers, this one does not call closeScreen.
        getView().showNotifications(response, true);
    }

    /**
     * Zip combiner that returns the combined results unchanged.
     */
    private static Object[] passThrough(Object[] results) throws Exception {
        // Hands zip's Object[] on unchanged, so position 0 holds the version response and position
        // 1 the general information, following the request list.
        return results;
    }

    /**
     * Results are matched by type, not by position, so the order of requests in loadHomeData does
     * not matter here. Any other result type is ignored.
     */
    private void onCombinedResults(Object[] results) throws Exception {
        // closeScreen runs once, before either result is shown.
        getView().closeScreen();
        for (Object result : results) {
            if (result instanceof GetVersionResponse) {
                GetVersionResponse versionResponse = (GetVersionResponse) result;
                // A successful version check passes the version description to showHomeError. A
                // failed one shows the server's error message as a toast.
                if (versionResponse.isSuccess()) {
                    getView().showHomeError(versionResponse.getVersionResponse().getDescription());
                } else {
                    getView().showToast(versionResponse.getErrorMessage());
                }
            } else if (result instanceof HomeGeneralInformationResponse) {
                // Unlike onGeneralInformation, this path shows the data without clearing
                // PREF_IS_FIRST_START.
                getView().showHomeInfo((HomeGeneralInformationResponse) result);
            }
        }
    }

    // endregion

    // region Actions
    // ── Public API ───────────────────────────────────────────────

    /**
     * Loads the general information (home screen data).
     */
    public void loadGeneralInformation() {
        // Always called here, whereas loadHomeData skips it on first start.
        getView().dismissDialog2();

        disposables.add(fetchGeneralInformation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGeneralInformation,
                        createErrorConsumer(false)
                ));
    }

    /**
     * Loads the notification list for a given page.
     */
    public void loadNotifications(final int _page) {
        // Calls neither dismissDialog2 nor closeScreen; only the response handler and the error
        // consumer touch the view.
        disposables.add(fetchNotificationList(_page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onNotificationList,
                        createErrorConsumer(false)
                ));
    }

    /**
     * Loads the version check and the general information together.
     */
    @SuppressWarnings("unchecked")
    public void loadHomeData() {
        // This defaults to true when it has never been stored, so the very first launch skips
        // dismissDialog2 below.
        boolean isFirstStart = AppUtils.getPreferenceBoolean("PREF_IS_FIRST_START", true);

        if (!isFirstStart) {
            getView().dismissDialog2();
        }

        // Both requests go into one combined call. onCombinedResults must handle every response
        // type added here.
        List<Observable<?>> requests = new ArrayList<>();
        // Both builders run now, so each checks connectivity on its own; offline, both return
        // errors and zip reports a single failure.
        requests.add(fetchVersion());
        requests.add(fetchGeneralInformation());

        // zip waits for one item from each request and emits a single array. An error from either
        // ends the zip, disposes the other request and skips onCombinedResults.
        disposables.add(Observable.zip(requests,
                        results -> HomeDepartmentPresenter.passThrough(results))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onCombinedResults,
                        createErrorConsumerWithFlags(false, true)
                ));
    }

    // endregion
}
