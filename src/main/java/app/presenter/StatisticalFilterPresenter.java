/*
 * Fetches the option lists for a set of statistics filters and passes each list to the matching
 * show method of the view. Each public load method calls the view's dismissDialog2, asks one
 * private loader for an Observable, observes it on the Android main thread and keeps the
 * subscription in the inherited disposables. Each loader checks the network, builds a parameter
 * map from stored preferences and arguments, calls one API endpoint and maps the reply through a
 * validator. Successful replies reach a handler that closes the screen and shows the data, while
 * errors reach the consumer built by createErrorConsumerWithFlags.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.FilterListView;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StatisticalFilter;
import com.jalrolix.smas.model.response.StatisticalFilterResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class StatisticalFilterPresenter extends BasePresenter<FilterListView> {
    public StatisticalFilterPresenter() {
        apiService = ApiClient.getSmasApi();
    }


    /**
     * Backs loadAll by sending the user id and the stored supervising department id to
     * getSupervisorFilters. The network test runs when this method is called, not when the
     * Observable is subscribed, so an offline call yields an error Observable and no request.
     */
    private Observable<StatisticalFilterResponse> loadBySupervisingDept() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // A new map is built on each call, so no parameter carries over from an earlier request.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

        // In RxJava the subscribeOn nearest the source decides where the subscription starts, so
        // the API call is subscribed on the repository scheduler. The validate step then runs on
        // whichever thread delivers the reply.
        return apiService.getSupervisorFilters(params).subscribeOn(SMASApp.getInstance().getRepository()).map(StatisticalFilterPresenter::validateSchoolStats).subscribeOn(Schedulers.computation());
    }

    /**
     * Backs loadSchool: only the stored user id and the given school id are sent, to
     * getClassLevels.
     */
    private Observable<StatisticalFilterResponse> loadBySchool(String schoolId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_id", schoolId);
        return apiService.getClassLevels(params).subscribeOn(SMASApp.getInstance().getRepository()).map(StatisticalFilterPresenter::validateSchoolList).subscribeOn(Schedulers.computation());
    }

    /**
     * Backs loadClassLevel: all three arguments go into the map as given, beside the stored user
     * id, and the reply comes from getClassesFilter.
     */
    private Observable<StatisticalFilterResponse> loadByClassLevel(String schoolId, String academicYearId, String classLevelId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_id", schoolId);
        params.put("academic_year_id", academicYearId);
        params.put("class_level_id", classLevelId);
        return apiService.getClassesFilter(params).subscribeOn(SMASApp.getInstance().getRepository()).map(StatisticalFilterPresenter::validateClassLevelStats).subscribeOn(Schedulers.computation());
    }

    /**
     * Backs loadSupervising with the same two parameters as loadBySupervisingDept, but they are
     * sent to getYearFilters and the reply is checked by validateSupervisingStats.
     */
    private Observable<StatisticalFilterResponse> loadBySupervisingDeptStats() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

        return apiService.getYearFilters(params).subscribeOn(SMASApp.getInstance().getRepository()).map(StatisticalFilterPresenter::validateSupervisingStats).subscribeOn(Schedulers.computation());
    }

    /**
     * Backs loadSchoolYears: only the user id is sent, to getPeriodFilters.
     */
    private Observable<StatisticalFilterResponse> loadByUser() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.getPeriodFilters(params).subscribeOn(SMASApp.getInstance().getRepository()).map(StatisticalFilterPresenter::validateUserStats).subscribeOn(Schedulers.computation());
    }

    /**
     * Backs loadDistrict: the stored user and supervising department ids, plus the given year and
     * district id, go to getListSchoolsByDistrictId.
     */
    private Observable<StatisticalFilterResponse> loadByDistrict(String districtId, String year) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        params.put("year", year);
        params.put("district_id", districtId);
        return apiService.getListSchoolsByDistrictId(params).subscribeOn(SMASApp.getInstance().getRepository()).map(StatisticalFilterPresenter::validateDistrictStats).subscribeOn(Schedulers.computation());
    }

    /**
     * Backs loadDept by sending the user id alone to getPolicyTargets.
     */
    private Observable<StatisticalFilterResponse> loadByUserDetails() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.getPolicyTargets(params).subscribeOn(SMASApp.getInstance().getRepository()).map(StatisticalFilterPresenter::validateDeptStats).subscribeOn(Schedulers.computation());
    }

    /**
     * Backs loadUserDetails by sending the user id alone to getReligions.
     */
    private Observable<StatisticalFilterResponse> loadByUserSummary() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.getReligions(params).subscribeOn(SMASApp.getInstance().getRepository()).map(StatisticalFilterPresenter::validateTeacherStats).subscribeOn(Schedulers.computation());
    }


    /**
     * Backs loadTeacher by sending the user id alone to getStudentStatuses.
     */
    private Observable<StatisticalFilterResponse> loadByUserReport() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.getStudentStatuses(params).subscribeOn(SMASApp.getInstance().getRepository()).map(StatisticalFilterPresenter::validateSemesterStats).subscribeOn(Schedulers.computation());
    }


    /**
     * Each validator passes a successful response through unchanged and otherwise throws an
     * ApiException carrying the server's error code and message. Thrown inside map, the exception
     * ends the stream and goes to the subscriber's error consumer instead of the success handler.
     * This one is used only by loadBySupervisingDept.
     */
    private static StatisticalFilterResponse validateSchoolStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }



    /**
     * Used only by loadBySchool.
     */
    private static StatisticalFilterResponse validateSchoolList(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    /**
     * Used only by loadByClassLevel.
     */
    private static StatisticalFilterResponse validateClassLevelStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    /**
     * Used only by loadBySupervisingDeptStats.
     */
    private static StatisticalFilterResponse validateSupervisingStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    /**
     * Used only by loadByUser.
     */
    private static StatisticalFilterResponse validateUserStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    /**
     * Used only by loadByDistrict.
     */
    private static StatisticalFilterResponse validateDistrictStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }



    /**
     * Used only by loadByUserDetails.
     */
    private static StatisticalFilterResponse validateDeptStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }


    /**
     * Used only by loadByUserSummary.
     */
    private static StatisticalFilterResponse validateTeacherStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }


    /**
     * Used only by loadByUserReport.
     */
    private static StatisticalFilterResponse validateSemesterStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }


    /**
     * Success handler for loadAll that runs on the main thread. It closes the screen first and
     * then gives the response's list to showAcademicYearFilter.
     */
    private void onAllSchoolsLoaded(StatisticalFilterResponse response) throws Exception {

        getView().closeScreen();
        if (response.isSuccess()) {
            List<StatisticalFilter> data = response.getData();
            getView().showAcademicYearFilter(data);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    /**
     * Success handler for loadClassLevel; the list goes to showCategoryFilter after the screen is
     * closed.
     */
    private void onClassLevelLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            List<StatisticalFilter> data = response.getData();
            getView().showCategoryFilter(data);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }


    /**
     * Success handler for loadSchool; the list goes to showTypeFilter, and unlike most handlers
     * here it has no toast branch.
     */
    private void onSchoolLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {

            List<StatisticalFilter> data = response.getData();
            getView().showTypeFilter(data);
        }
    }

    /**
     * Success handler for loadSupervising; the list goes to showSchoolFilter.
     */
    private void onSupervisingLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {

            List<StatisticalFilter> data = response.getData();
            getView().showSchoolFilter(data);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    /**
     * Success handler for loadSchoolYears; the list goes to showLevelFilter.
     */
    private void onUserLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {

            List<StatisticalFilter> data = response.getData();
            getView().showLevelFilter(data);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    /**
     * Success handler for loadDistrict; the list goes to showGradeFilter, and like onSchoolLoaded
     * it has no toast branch.
     */
    private void onDistrictLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {

            List<StatisticalFilter> data = response.getData();
            getView().showGradeFilter(data);
        }
    }

    /**
     * Success handler for loadDept; the list goes to showRoleFilter.
     */
    private void onDeptLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {

            List<StatisticalFilter> data = response.getData();
            getView().showRoleFilter(data);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    /**
     * Success handler for loadUserDetails; the list goes to showPeriodFilter.
     */
    private void onUserDetailsLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {

            List<StatisticalFilter> data = response.getData();
            getView().showPeriodFilter(data);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }


    /**
     * Success handler for loadTeacher; the list goes to showYearFilter.
     */
    private void onTeacherLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {

            List<StatisticalFilter> data = response.getData();
            getView().showYearFilter(data);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    /**
     * dismissDialog2 is called before the loader runs its network check, so it happens even when
     * the request fails at once. Every public loader here passes the error flags (false, true)
     * except loadSchool and loadDistrict, which pass (false, false).
     */
    public void loadAll() {
        getView().dismissDialog2();
        disposables.add(loadBySupervisingDept().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onAllSchoolsLoaded, createErrorConsumerWithFlags(false, true)));
    }
    /**
     * The three ids are handed to loadByClassLevel unchanged, with no check made on them here.
     */
    public void loadClassLevel(String schoolId, String academicYearId, String classLevelId) {
        getView().dismissDialog2();
        disposables.add(loadByClassLevel(schoolId, academicYearId, classLevelId).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onClassLevelLoaded, createErrorConsumerWithFlags(false, true)));
    }

    /**
     * Uses the (false, false) error flags, as loadDistrict does.
     */
    public void loadSchool(String schoolId) {
        getView().dismissDialog2();
        disposables.add(loadBySchool(schoolId).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSchoolLoaded, createErrorConsumerWithFlags(false, false)));
    }


    /**
     * The reply comes from getYearFilters but is shown through showSchoolFilter by
     * onSupervisingLoaded.
     */
    public void loadSupervising() {
        getView().dismissDialog2();
        disposables.add(loadBySupervisingDeptStats().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSupervisingLoaded, createErrorConsumerWithFlags(false, true)));
    }


    /**
     * The reply comes from getPeriodFilters and is shown through showLevelFilter.
     */
    public void loadSchoolYears() {
        getView().dismissDialog2();
        disposables.add(loadByUser().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onUserLoaded, createErrorConsumerWithFlags(false, true)));
    }

    /**
     * The year and district id are sent as given, and errors use the (false, false) flags.
     */
    public void loadDistrict(String districtId, String year) {
        getView().dismissDialog2();
        disposables.add(loadByDistrict(districtId, year).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDistrictLoaded, createErrorConsumerWithFlags(false, false)));
    }

    /**
     * The reply comes from getPolicyTargets and is shown through showRoleFilter.
     */
    public void loadDept() {
        getView().dismissDialog2();
        disposables.add(loadByUserDetails().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDeptLoaded, createErrorConsumerWithFlags(false, true)));
    }

    /**
     * The reply comes from getReligions and is shown through showPeriodFilter.
     */
    public void loadUserDetails() {
        getView().dismissDialog2();
        disposables.add(loadByUserSummary().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onUserDetailsLoaded, createErrorConsumerWithFlags(false, true)));
    }
    /**
     * The reply comes from getStudentStatuses and is shown through showYearFilter.
     */
    public void loadTeacher() {
        getView().dismissDialog2();
        disposables.add(loadByUserReport().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onTeacherLoaded, createErrorConsumerWithFlags(false, true)));
    }
}
