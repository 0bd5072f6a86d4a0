/*
 * Fetches one employee's profile for a supervising department and passes it to an
 * EmployeeProfileCallback view. loadEmployeeProfile guards against overlapping requests with the
 * loading flag. It registers retryListener with the view and subscribes a stream that checks
 * connectivity, sends the request, turns an unsuccessful response into an ApiException and
 * delivers the result on the main thread. The loading flag is reset on success, on error and on
 * disposal. This lets the next call go through whichever way the request ends.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.EmployeeProfileSupervisingDeptSearchResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;

import io.reactivex.Observable;

import java.util.HashMap;

import app.view.BaseView;
import app.view.EmployeeProfileCallback;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EmployeeProfilePresenter extends BasePresenter<EmployeeProfileCallback> {
    /**
     * Handed to the view through runAfter on every load. When the view calls onComplete, every
     * tracked subscription is cleared. That disposes a running request, and through doOnDispose it
     * also resets loading.
     */
    private BaseView.Callback retryListener = new BaseView.Callback() {
        @Override
        public void onComplete() {
            disposables.clear();
        }
    };
    // Set while a request is running; further load calls are ignored meanwhile
    private boolean loading = false;

    /**
     * apiService is assigned here so that the builder has a client before the first load.
     */
    public EmployeeProfilePresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * employeeId is the employee id and supervisingDeptId is the supervising dept id; the user id comes from
     * preferences.
     */
    private Observable<EmployeeProfileSupervisingDeptSearchResponse> buildEmployeeProfileObservable(String employeeId, String supervisingDeptId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("employee_id", employeeId);
        hashMap.put("supervising_dept_id", supervisingDeptId);
        // An unsuccessful response is turned into an ApiException by checkEmployeeProfileResponse,
        // so it reaches the error consumer instead of showEmployeeProfile.
        return apiService.searchEmployeeProfile(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> checkEmployeeProfileResponse(response)).subscribeOn(Schedulers.computation());
    }

    private static EmployeeProfileSupervisingDeptSearchResponse checkEmployeeProfileResponse(EmployeeProfileSupervisingDeptSearchResponse employeeProfileSupervisingDeptSearchResponse) throws Exception {
        if (!employeeProfileSupervisingDeptSearchResponse.isSuccess()) {
            throw new ApiException(employeeProfileSupervisingDeptSearchResponse.getErrorCode(), employeeProfileSupervisingDeptSearchResponse.getErrorMessage());
        }
        return employeeProfileSupervisingDeptSearchResponse;
    }

    /**
     * loading is cleared before the view is touched, so a view callback that starts a new load is
     * not ignored.
     */
    private void showEmployeeProfile(EmployeeProfileSupervisingDeptSearchResponse employeeProfileSupervisingDeptSearchResponse) throws Exception {
        loading = false;
        getView().closeScreen();
        if (employeeProfileSupervisingDeptSearchResponse.isSuccess()) {
            getView().showEmployeeProfile(employeeProfileSupervisingDeptSearchResponse);
        } else {
            getView().showToast(employeeProfileSupervisingDeptSearchResponse.getErrorMessage());
        }
    }

    /**
     * Only one request runs at a time. For example, a second tap while the first request is
     * pending returns at once without contacting the server.
     */
    public void loadEmployeeProfile(String employeeId, String supervisingDeptId) {
        if (loading) {
            return;
        }
        loading = true;
        getView().runAfter(retryListener);
        // doOnTerminate covers both success and error, and doOnDispose covers a clear before the
        // request finishes. Without them, a failed or cancelled request would leave loading true
        // and block every later call.
        disposables.add(buildEmployeeProfileObservable(employeeId, supervisingDeptId).observeOn(AndroidSchedulers.mainThread()).doOnTerminate(() -> loading = false).doOnDispose(() -> loading = false).subscribe(employeeProfileSupervisingDeptSearchResponse -> showEmployeeProfile(employeeProfileSupervisingDeptSearchResponse), createErrorConsumerWithFlags(false, true)));
    }
}
