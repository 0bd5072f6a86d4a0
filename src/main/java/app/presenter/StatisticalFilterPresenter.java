package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.FilterListView;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StatisticalFilter;
import com.jalrolix.smas.model.response.StatisticalFilterResponse;

import d9.j_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import x9.a_2;

/**
 * Each public load method pairs one private request builder with one view handler. Every builder
 * checks connectivity first, reads the user id from preferences and passes the response to a
 * validator.
 */
public class StatisticalFilterPresenter extends BasePresenter<FilterListView> {
    public StatisticalFilterPresenter() {
        apiService = ApiClient.getSmasApi();
    }


    private j_2<StatisticalFilterResponse> loadBySupervisingDept() {
        // When offline, the service is never called and no preferences are read. An ApiException
        // coded ERROR_NETWORK_NOT_AVAILABLE is wrapped and returned in its place.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // The key is read exactly as spelled and must match the key the department id is stored
        // under.
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

        return apiService.P0(params).H(SMASApp.getInstance().getRepository()).x(StatisticalFilterPresenter::validateSchoolStats).H(a_2.a());
    }

    private j_2<StatisticalFilterResponse> loadBySchool(String schoolId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_id", schoolId);
        return apiService.X(params).H(SMASApp.getInstance().getRepository()).x(StatisticalFilterPresenter::validateSchoolList).H(a_2.a());
    }

    private j_2<StatisticalFilterResponse> loadByClassLevel(String schoolId, String academicYearId, String classLevelId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_id", schoolId);
        params.put("academic_year_id", academicYearId);
        params.put("class_level_id", classLevelId);
        return apiService.N0(params).H(SMASApp.getInstance().getRepository()).x(StatisticalFilterPresenter::validateClassLevelStats).H(a_2.a());
    }

    /**
     * Sends the same parameters as loadBySupervisingDept but to a different service method. Its
     * result reaches showSchoolFilter through loadSupervising.
     */
    private j_2<StatisticalFilterResponse> loadBySupervisingDeptStats() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

        return apiService.W1(params).H(SMASApp.getInstance().getRepository()).x(StatisticalFilterPresenter::validateSupervisingStats).H(a_2.a());
    }

    private j_2<StatisticalFilterResponse> loadByUser() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.y(params).H(SMASApp.getInstance().getRepository()).x(StatisticalFilterPresenter::validateUserStats).H(a_2.a());
    }

    /**
     * District and year come from the caller, while the user and supervising department come from
     * preferences. A null argument goes into the map as it is.
     */
    private j_2<StatisticalFilterResponse> loadByDistrict(String districtId, String year) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        params.put("year", year);
        params.put("district_id", districtId);
        return apiService.Z(params).H(SMASApp.getInstance().getRepository()).x(StatisticalFilterPresenter::validateDistrictStats).H(a_2.a());
    }

    /**
     * Backs loadDept, whose result is shown through onDeptLoaded and showRoleFilter.
     */
    private j_2<StatisticalFilterResponse> loadByUserDetails() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.D1(params).H(SMASApp.getInstance().getRepository()).x(StatisticalFilterPresenter::validateDeptStats).H(a_2.a());
    }

    /**
     * Backs loadUserDetails, whose result is shown through showPeriodFilter.
     */
    private j_2<StatisticalFilterResponse> loadByUserSummary() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.C1(params).H(SMASApp.getInstance().getRepository()).x(StatisticalFilterPresenter::validateTeacherStats).H(a_2.a());
    }


    /**
     * Backs loadTeacher, whose result is shown through showYearFilter.
     */
    private j_2<StatisticalFilterResponse> loadByUserReport() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.L(params).H(SMASApp.getInstance().getRepository()).x(StatisticalFilterPresenter::validateSemesterStats).H(a_2.a());
    }


    /**
     * All the validators below keep one rule. A response whose isSuccess is false becomes an
     * ApiException with its error code and message. A successful response is returned unchanged,
     * as the same object.
     */
    private static StatisticalFilterResponse validateSchoolStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }



    private static StatisticalFilterResponse validateSchoolList(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private static StatisticalFilterResponse validateClassLevelStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private static StatisticalFilterResponse validateSupervisingStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private static StatisticalFilterResponse validateUserStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private static StatisticalFilterResponse validateDistrictStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }



    private static StatisticalFilterResponse validateDeptStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }


    private static StatisticalFilterResponse validateTeacherStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }


    private static StatisticalFilterResponse validateSemesterStats(StatisticalFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }


    /**
     * closeScreen runs before the success check, so it runs for failed responses too. A failed
     * response shows its error message as a toast instead of the list.
     */
    private void onAllSchoolsLoaded(StatisticalFilterResponse response) throws Exception {

        getView().closeScreen();
        if (response.isSuccess()) {
            List<StatisticalFilter> data = response.getData();
            getView().showStatusFilter(data);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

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
     * On a failed response this handler closes the screen and shows nothing, with no toast.
     */
    private void onSchoolLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {

            List<StatisticalFilter> data = response.getData();
            getView().showTypeFilter(data);
        }
    }

    private void onSupervisingLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {

            List<StatisticalFilter> data = response.getData();
            getView().showSchoolFilter(data);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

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
     * As in onSchoolLoaded, a failed response only closes the screen.
     */
    private void onDistrictLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {

            List<StatisticalFilter> data = response.getData();
            getView().showGradeFilter(data);
        }
    }

    private void onDeptLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {

            List<StatisticalFilter> data = response.getData();
            getView().showRoleFilter(data);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    private void onUserDetailsLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {

            List<StatisticalFilter> data = response.getData();
            getView().showPeriodFilter(data);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }


    private void onTeacherLoaded(StatisticalFilterResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {

            List<StatisticalFilter> data = response.getData();
            getView().showYearFilter(data);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    public void loadAll() {
        // dismissDialog2 runs before the request is built, so it runs even when the device is
        // offline.
        getView().dismissDialog2();
        StatisticalFilterPresenter self = this;
        // self::onAllSchoolsLoaded binds the handler to this presenter, the same as
        // this::onAllSchoolsLoaded.
        disposables.a(loadBySupervisingDept().y(g9.a_2.a()).E(self::onAllSchoolsLoaded, createErrorConsumerWithFlags(false, true)));
    }
    public void loadClassLevel(String schoolId, String academicYearId, String classLevelId) {
        getView().dismissDialog2();
        StatisticalFilterPresenter self = this;
        disposables.a(loadByClassLevel(schoolId, academicYearId, classLevelId).y(g9.a_2.a()).E(self::onClassLevelLoaded, createErrorConsumerWithFlags(false, true)));
    }

    public void loadSchool(String schoolId) {
        getView().dismissDialog2();
        StatisticalFilterPresenter self = this;
        // This and loadDistrict pass false as the second flag where the other loads pass true.
        // Their handlers also skip the toast on failure.
        disposables.a(loadBySchool(schoolId).y(g9.a_2.a()).E(self::onSchoolLoaded, createErrorConsumerWithFlags(false, false)));
    }


    public void loadSupervising() {
        getView().dismissDialog2();
        StatisticalFilterPresenter self = this;
        disposables.a(loadBySupervisingDeptStats().y(g9.a_2.a()).E(self::onSupervisingLoaded, createErrorConsumerWithFlags(false, true)));
    }


    public void loadUser() {
        getView().dismissDialog2();
        StatisticalFilterPresenter self = this;
        disposables.a(loadByUser().y(g9.a_2.a()).E(self::onUserLoaded, createErrorConsumerWithFlags(false, true)));
    }

    public void loadDistrict(String districtId, String year) {
        getView().dismissDialog2();
        StatisticalFilterPresenter self = this;
        disposables.a(loadByDistrict(districtId, year).y(g9.a_2.a()).E(self::onDistrictLoaded, createErrorConsumerWithFlags(false, false)));
    }

    public void loadDept() {
        getView().dismissDialog2();
        StatisticalFilterPresenter self = this;
        disposables.a(loadByUserDetails().y(g9.a_2.a()).E(self::onDeptLoaded, createErrorConsumerWithFlags(false, true)));
    }

    public void loadUserDetails() {
        getView().dismissDialog2();
        StatisticalFilterPresenter self = this;
        disposables.a(loadByUserSummary().y(g9.a_2.a()).E(self::onUserDetailsLoaded, createErrorConsumerWithFlags(false, true)));
    }
    public void loadTeacher() {
        getView().dismissDialog2();
        StatisticalFilterPresenter self = this;
        disposables.a(loadByUserReport().y(g9.a_2.a()).E(self::onTeacherLoaded, createErrorConsumerWithFlags(false, true)));
    }
}
