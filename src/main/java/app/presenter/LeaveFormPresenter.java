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

import d9.b_2;
import d9.j_2;

import java.util.HashMap;
import java.util.Map;

import t0.d_2;

import x9.a_2;

public class LeaveFormPresenter extends Presenter<LeaveFormCallback> {
    public  LeaveFormPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Unlike requestLeaveStatus, this request also sends school_id.
     */
    private j_2<SchoolLeaveDetailResponse> fetchLeaveFormDetail(String leaveFormId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> parameters = new HashMap<>();
        parameters.put("leave_form_id", leaveFormId);
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));

        return apiService.getLeaveFormDetail(parameters)
                .H(SMASApp.getInstance().getRepository())
                .x(response -> extractLeaveDetail(response))
                .H(a_2.a());
    }

    /**
     * status is 1 when approving and 3 otherwise. leave_form_id stays a long in the Object map.
     */
    private j_2<BaseResponse> requestLeaveStatus(long leaveFormId, String extraMessage, boolean approve) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> param = new HashMap<>();
        param.put("leave_form_id", leaveFormId);
        param.put("extra_message", extraMessage);
        param.put("status", approve ? 1 : 3);
        param.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        param.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        param.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        param.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        param.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));

        return apiService.updateLeaveFormStatus(param)
                .H(SMASApp.getInstance().getRepository())
                .x(response -> extractBaseResponse(response))
                .H(a_2.a());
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

    /**
     * extractLeaveDetail already throws on failure, so this check repeats it. Here the detail is
     * shown before closeScreen, the reverse of the other handlers.
     */
    private void onLeaveDetailResult(boolean isTeacher, SchoolLeaveDetailResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        GetLeaveFormDetail leaveForm = response.getData();

        getView().showLeaveFormDetail(leaveForm, isTeacher);
        getView().closeScreen();
    }

    /**
     * Stores the leave id paired with the user id read in saveLocalCopy.
     */
    private static void cacheLeaveRecord(AppDatabase notificationDb, String leaveId, String currentUserId) {
        notificationDb.notificationDao().saveRecord(leaveId, currentUserId);
    }

    /**
     * Failed replies were already thrown by extractBaseResponse, so isSuccess here is true for
     * every result that arrives.
     */
    private void onUpdateResult(boolean approve, BaseResponse response) throws Exception {
        getView().closeScreen();
        getView().setLeaveToggles(response.isSuccess(), approve);
    }

    /**
     * A database named "SMAS+" is built on every call. The user id is read here, before the
     * deferred write runs.
     */
    public void saveLocalCopy(Context c, String leaveId) {
        final AppDatabase notificationDb = d_2.a(c, AppDatabase.class, "SMAS+").a();
        final String currentUserId = AppUtils.getPreferenceString("PREF_USER_ID");
        disposables.a(b_2
                .b(() -> cacheLeaveRecord(notificationDb, leaveId, currentUserId))
                .h(a_2.c())
                .c(g9.a_2.a())
                .d());
    }

    /**
     * requestLeaveStatus already applies getRepository; it is applied a second time here.
     */
    public void updateLeaveStatus(long leaveFormId, String extraMsg, boolean approve) {
        disposables.a(requestLeaveStatus(leaveFormId, extraMsg, approve)
                .H(SMASApp.getInstance().getRepository())
                .y(g9.a_2.a())
                .E(response -> onUpdateResult(approve, response), createErrorConsumer(false)));
    }

    /**
     * d() is only called when disposables is non-null.
     */
    public void cancelRequests() {
        h9.b_2 current = disposables;
        if (current != null) {
            current.d();
        }
    }

    /**
     * Uses the flags (false, true), unlike the plain createErrorConsumer(false) used by
     * updateLeaveStatus.
     */
    public void loadLeaveDetail(String leaveId, boolean forTeacher) {
        getView().dismissDialog2();
        disposables.a(fetchLeaveFormDetail(leaveId)
                .y(g9.a_2.a())
                .E(response -> onLeaveDetailResult(forTeacher, response), createErrorConsumerWithFlags(false, true)));
    }
}
