package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.StudentAttendanceTypeResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.PrefUtils;
import app.view.AttendanceTypeView;

import d9.j_2;

import g9.a_2;

/**
 * Loads attendance statistic types for the signed-in user and the current school year.
 */
public class AttendanceTypePresenter extends BasePresenter<AttendanceTypeView> {

    public AttendanceTypePresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private j_2<StudentAttendanceTypeResponse> fetchAttendanceTypes() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            // When offline, the ApiException is returned and the api service is not called.
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = PrefUtils.getPreferenceString("PREF_USER_ID");
        String schoolYearId = PrefUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        return apiService.getAttendanceStatisticTypes(userId, schoolYearId);
    }

    private void handleAttendanceTypes(StudentAttendanceTypeResponse response) throws Exception {
        getView().closeScreen();
        // The view receives only the response's data, not the whole response.
        getView().showAttendanceType(response.getData());
    }

    public void loadAttendanceTypes() {
        getView().dismissDialog2();
        disposables.a(fetchAttendanceTypes()
                .H(x9.a_2.c())
                .y(a_2.a())
                .E(response -> {
                    handleAttendanceTypes(response);
                }, createErrorConsumer(false)));
    }
}
