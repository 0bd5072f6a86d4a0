/*
 * Loads the teacher's home dashboard data from the SMAS API and passes each response to a
 * HomeDashboardCallback view. Each private request method checks connectivity when it is called,
 * reads the user, teacher and school identifiers from preferences and returns the API Observable.
 * The public load methods subscribe on the IO scheduler, observe on the Android main thread and
 * keep the subscription in the inherited disposables. loadAllHomeData zips the version check with
 * the general information request so that both reach one callback. The stored PREF_IS_FIRST_START
 * flag defaults to true and is cleared only after loadHome succeeds; it decides whether the
 * combined load calls onHomeError and onHomeEmpty.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.GetVersionResponse;
import com.jalrolix.smas.model.HomeGeneralInformationResponse;
import com.jalrolix.smas.model.HomeListClassResponse;
import com.jalrolix.smas.model.HomeListMenuResponse;
import com.jalrolix.smas.model.HomeNotificationListResponse;
import com.jalrolix.smas.model.HomeTeachingScheduleResponse;
import com.jalrolix.smas.model.HomeTimeTableResponse;

import app.api.ApiClient;
import app.api.ApiException;

import app.util.AppUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.view.HomeDashboardCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomeDashboardCallback> {
    private boolean loaded = false;

    public HomePresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * The map holds Object values so type can be the Integer 1 beside the string values;
     * current_version is left out entirely when getAppVersion returns null.
     */
    private Observable<GetVersionResponse> requestAppVersion() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("type", 1);
        data.put("app_name", "SMAS_PLUS");

        String version = AppUtils.getAppVersion();
        if (version != null) {
            data.put("current_version", version);
        }
        // This request sets its own scheduler; the other request methods rely on the subscribeOn
        // in their public caller or, for the zipped load, on the zip's.
        return apiService.getVersion(data)
            .subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<HomeGeneralInformationResponse> requestGeneralInfo() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // General information is requested by the stored user id alone.
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        return apiService.getGeneralInformation(userId);
    }

    /**
     * The int argument is sent as its decimal string, so position 2 becomes "2", passed last after
     * the user, teacher and school year ids.
     */
    private Observable<HomeListClassResponse> requestClassList(int position) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String positionIndex = String.valueOf(position);
        return apiService.getClassList(userId, teacherId, schoolYearId, positionIndex);
    }

    private Observable<HomeListMenuResponse> requestMenuList(int menuType) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String menuTypeValue = String.valueOf(menuType);
        return apiService.getMenuList(userId, teacherId, schoolYearId, menuTypeValue);
    }

    private Observable<HomeTimeTableResponse> requestTimeTable(int index) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String timeTableIndex = String.valueOf(index);
        return apiService.getTimeTable(userId, teacherId, schoolYearId, timeTableIndex);
    }

    private Observable<HomeTeachingScheduleResponse> requestTeachingSchedule(int index) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String teachingScheduleIndex = String.valueOf(index);
        return apiService.getTeachingSchedule(userId, teacherId, schoolYearId, teachingScheduleIndex);
    }

    /**
     * Passes the school id where the class, menu, time table and schedule requests pass the school
     * year id.
     */
    private Observable<HomeNotificationListResponse> requestNotificationList(int index) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolId = AppUtils.getPreferenceString("PREF_SCHOOLS_ID");
        String notificationListIndex = String.valueOf(index);
        return apiService.getNotificationList(userId, teacherId, schoolId, notificationListIndex);
    }

    /**
     * Order matters: onHomeEmpty runs first, then the first-start flag is stored as false, then
     * the info is shown; once the flag is false, later loadAllHomeData calls and their results
     * call onHomeError and onHomeEmpty.
     */
    private void onGeneralInfoLoaded(HomeGeneralInformationResponse response) {
        getView().onHomeEmpty();
        AppUtils.savePreferenceBoolean("PREF_IS_FIRST_START", Boolean.valueOf(false));
        getView().showGeneralInfo(response, true);
    }

    private void onClassListLoaded(HomeListClassResponse response) {
        getView().showClassList(response, true);
    }

    private void onMenuListLoaded(HomeListMenuResponse response) {
        getView().showMenuList(response, true);
    }

    private void onTimeTableLoaded(HomeTimeTableResponse response) {
        getView().showTimeTable(response, true);
    }

    private void onTeachingScheduleLoaded(HomeTeachingScheduleResponse response) {
        getView().showTeachingSchedule(response, true);
    }

    private void onNotificationListLoaded(HomeNotificationListResponse response) {
        getView().showNotificationList(response, true);
    }

    // Zip combiner: hands the responses on unchanged.
    private static Object[] passThroughResults(Object[] results) throws Exception {
        return results;
    }

    private void onHomeDataLoaded(Object[] results) {
        // getPreferenceBoolean defaults to true, so until loadHome has succeeded the flag reads as
        // first start and onHomeEmpty is skipped; this method never writes the flag itself.
        if (!AppUtils.getPreferenceBoolean("PREF_IS_FIRST_START", true)) {
            getView().onHomeEmpty();
        }
        // The instanceof checks make handling independent of the zip order, and any other result
        // type is ignored. Example: [failed GetVersionResponse, HomeGeneralInformationResponse]
        // gives a toast with the version error, then shows the general info.
        for (Object result : results) {
            if (result instanceof GetVersionResponse) {
                GetVersionResponse version = (GetVersionResponse) result;
                if (version.isSuccess()) {
                    // Only a successful version response is unwrapped; its description goes to
                    // showHomeMessage.
                    getView().showHomeMessage(version.getVersionResponse().getDescription());
                } else {
                    getView().showToast(version.getErrorMessage());
                }
            } else if (result instanceof HomeGeneralInformationResponse) {
                getView().showGeneralInfo((HomeGeneralInformationResponse) result, true);
            }
        }
    }

    /**
     * onHomeError runs on every call, before the request is built and regardless of the
     * first-start flag.
     */
    public void loadHome() {
        getView().onHomeError();
        disposables.add(requestGeneralInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onGeneralInfoLoaded, createErrorConsumer(false)));
    }

    /**
     * Class and menu lists fail through createErrorConsumerWithFlags(false, true); the time table,
     * schedule and notification loads use createErrorConsumer(false).
     */
    public void loadClassList(int index) {
        disposables.add(requestClassList(index)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onClassListLoaded, createErrorConsumerWithFlags(false, true)));
    }

    public void loadMenuList(int menuType) {
        disposables.add(requestMenuList(menuType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onMenuListLoaded, createErrorConsumerWithFlags(false, true)));
    }

    public void loadTimeTable(int index) {
        disposables.add(requestTimeTable(index)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onTimeTableLoaded, createErrorConsumer(false)));
    }

    public void loadTeachingSchedule(int index) {
        disposables.add(requestTeachingSchedule(index)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onTeachingScheduleLoaded, createErrorConsumer(false)));
    }

    public void loadNotifications(int index) {
        disposables.add(requestNotificationList(index)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onNotificationListLoaded, createErrorConsumer(false)));
    }

    public void loadAllHomeData() {
        // Same default-true read as in onHomeDataLoaded, so on first start neither onHomeError nor
        // onHomeEmpty is called for the combined load.
        if (!AppUtils.getPreferenceBoolean("PREF_IS_FIRST_START", true)) {
            getView().onHomeError();
        }
        List<Observable<?>> data = new ArrayList<>();
        // The version check is added first and general info second. Both go into one combined Observable
        // whose results reach onHomeDataLoaded together. When offline, each request method returns
        // its own network-unavailable ApiException.
        data.add(requestAppVersion());
        data.add(requestGeneralInfo());
        // Observable.zip waits for one item from each source and passes them as an Object[] in
        // list order, here [version, general info]. If either source signals an error, including
        // the offline error, the whole zip fails and onHomeDataLoaded is not called, so that error
        // also hides the other response.
        disposables.add(Observable.zip(data, results -> passThroughResults(results))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onHomeDataLoaded, createErrorConsumerWithFlags(false, true)));
    }
}
