/*
 * Loads one leave form for display, updates its status from an approve flag, and records a leave
 * id in a local Room database. Each network call builds a parameter map from its arguments plus
 * ids from preferences and calls the inherited apiService. It then maps an unsuccessful reply to
 * an ApiException before the view sees anything on the main thread. saveLocalCopy touches only the
 * local database, and cancelRequests clears the shared disposables, which stops pending results
 * from reaching the view.
 */
package app.presenter;

import android.content.Context;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.GetLeaveFormDetail;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.SchoolLeaveDetailResponse;
import com.jalrolix.smas.service.AppDatabase;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.LeaveFormCallback;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import androidx.room.Room;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class LeaveFormPresenter extends BasePresenter<LeaveFormCallback> {
    public  LeaveFormPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private Observable<SchoolLeaveDetailResponse> fetchLeaveFormDetail(String leaveFormId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> parameters = new HashMap<>();
        // leaveFormId goes into the map as given; HashMap accepts a null value, so no check
        // happens here.
        parameters.put("leave_form_id", leaveFormId);
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));

        return apiService.getLeaveFormDetail(parameters)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractLeaveDetail(response))
                .subscribeOn(Schedulers.computation());
    }

    private Observable<BaseResponse> requestLeaveStatus(long leaveFormId, String extraMessage, boolean approve) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // Object values let leave_form_id and status go in as numbers rather than strings, unlike
        // the String map in fetchLeaveFormDetail.
        Map<String, Object> param = new HashMap<>();
        param.put("leave_form_id", leaveFormId);
        param.put("extra_message", extraMessage);
        // approve true sends status 1 and false sends 3; no other status value can be produced
        // here.
        param.put("status", approve ? 1 : 3);
        param.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        param.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        param.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        param.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        param.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));

        // extractBaseResponse runs in map, so an unsuccessful reply becomes an error and never
        // reaches onUpdateResult.
        return apiService.updateLeaveFormStatus(param)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractBaseResponse(response))
                .subscribeOn(Schedulers.computation());
    }

    private static SchoolLeaveDetailResponse extractLeaveDetail(SchoolLeaveDetailResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private static BaseResponse extractBaseResponse(BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private void onLeaveDetailResult(boolean isTeacher, SchoolLeaveDetailResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        GetLeaveFormDetail leaveForm = response.getData();

        // The view receives the form before closeScreen() is called, the reverse of the order in
        // onUpdateResult.
        getView().showLeaveFormDetail(leaveForm, isTeacher);
        getView().closeScreen();
    }

    /**
     * Runs the DAO insert directly, and Room rejects queries on the main thread by default, so
     * callers must be off it; saveLocalCopy schedules this on io().
     */
    private static void cacheLeaveRecord(AppDatabase notificationDb, String leaveId, String currentUserId) {
        notificationDb.notificationDao().insert(leaveId, currentUserId);
    }

    private void onUpdateResult(boolean approve, BaseResponse response) throws Exception {
        getView().closeScreen();
        // response.isSuccess() is always true on this path, since extractBaseResponse turns
        // failures into errors; the approve flag is passed along with it.
        getView().setLeaveToggles(response.isSuccess(), approve);
    }

    public void saveLocalCopy(Context c, String leaveId) {
        // A new database handle named "SMAS+" is built from the given Context on each call, and
        // the user id is read here on the caller's thread before the insert is scheduled.
        final AppDatabase notificationDb = Room.databaseBuilder(c, AppDatabase.class, "SMAS+").build();
        final String currentUserId = AppUtils.getPreferenceString("PREF_USER_ID");
        // The success callback is empty; only failures are handled, by createErrorConsumer(false).
        disposables.add(Completable
                .fromAction(() -> cacheLeaveRecord(notificationDb, leaveId, currentUserId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, createErrorConsumer(false)));
    }

    public void updateLeaveStatus(long leaveFormId, String extraMsg, boolean approve) {
        // requestLeaveStatus already applies the repository scheduler nearer the source, and that
        // inner subscribeOn is the one that takes effect.
        disposables.add(requestLeaveStatus(leaveFormId, extraMsg, approve)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onUpdateResult(approve, response), createErrorConsumer(false)));
    }

    /**
     * clear() is only called when disposables is non-null.
     */
    public void cancelRequests() {
        // Copying to a local makes the null check and clear() act on the same reference.
        CompositeDisposable current = disposables;
        if (current != null) {
            current.clear();
        }
    }

    public void loadLeaveDetail(String leaveId, boolean forTeacher) {
        getView().dismissDialog2();
        disposables.add(fetchLeaveFormDetail(leaveId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onLeaveDetailResult(forTeacher, response), createErrorConsumerWithFlags(false, true)));
    }
}
