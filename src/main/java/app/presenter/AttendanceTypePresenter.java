/*
 * Loads the attendance statistic types for the user and school year saved in preferences and hands
 * the response's data to the view. loadAttendanceTypes builds the request through
 * fetchAttendanceTypes and runs it on the IO scheduler, then handleAttendanceTypes delivers the
 * result on the Android main thread.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.StudentAttendanceTypeResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.AttendanceTypeView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AttendanceTypePresenter extends BasePresenter<AttendanceTypeView> {

    public AttendanceTypePresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<StudentAttendanceTypeResponse> fetchAttendanceTypes() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            // With no network, an error Observable is returned instead of a request, so the
            // failure reaches the same error consumer as a server failure rather than being thrown
            // here.
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        return apiService.getAttendanceStatisticTypes(userId, schoolYearId);
    }

    private void handleAttendanceTypes(StudentAttendanceTypeResponse response) throws Exception {
        getView().closeScreen();
        getView().showAttendanceType(response.getData());
    }

    public void loadAttendanceTypes() {
        getView().dismissDialog2();
        disposables.add(fetchAttendanceTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    handleAttendanceTypes(response);
                }, createErrorConsumer(false)));
    }
}
