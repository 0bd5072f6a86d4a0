/*
 * Fetches teacher contact groups and sends a message to chosen teachers for a teacher-message
 * view. Both requests check connectivity and, when offline, emit an ApiException with code
 * "ERROR_NETWORK_NOT_AVAILABLE". Otherwise they read the school year from preferences and
 * subscribe on the application's repository scheduler. The check methods pass a successful
 * response through whole and turn any other into ApiException. The results are observed on the
 * Android main thread, where a show method closes the screen and hands the full response to the
 * view.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.SendMessageTeacherResponse;
import com.jalrolix.smas.model.TeacherMessageResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.TeacherMessageCallback;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TeacherMessagePresenter extends BasePresenter<TeacherMessageCallback> {
    public TeacherMessagePresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private Observable<SendMessageTeacherResponse> sendTeacherMessage(int contactGroupId, int formSend, boolean isAllowSignMessage, String content, ArrayList<Integer> teacherIds) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        // Object values are needed because the map mixes the year string, int ids, a boolean flag
        // and the teacher id list, which is put in as the given list.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("academic_year_id", schoolYearId);
        parameters.put("contact_group_id", contactGroupId);
        parameters.put("form_send", formSend);
        parameters.put("is_allow_sign_message", isAllowSignMessage);
        parameters.put("content", content);
        parameters.put("list_teacher_id", teacherIds);
        return apiService.getSendMessageTeacherResponse(parameters).subscribeOn(
                SMASApp.getInstance().getRepository()).map(response -> checkSendResponse(response)).subscribeOn(Schedulers.computation());
    }

    private Observable<TeacherMessageResponse> requestTeacherMessages(String type) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        // The school year and type go to the API as two separate arguments instead of a parameter
        // map.
        return apiService.getContactGroupTeacher(schoolYearId, type).subscribeOn(
                SMASApp.getInstance().getRepository()).map(response -> checkMessageResponse(response)).subscribeOn(Schedulers.computation());
    }

    /**
     * Returns the response object itself, not an inner payload, so the view receives the whole
     * response on success.
     */
    private static SendMessageTeacherResponse checkSendResponse(SendMessageTeacherResponse response) throws Exception {
        if (response.isSuccess()) {
            return response;
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    private static TeacherMessageResponse checkMessageResponse(TeacherMessageResponse response) throws Exception {
        if (response.isSuccess()) {
            return response;
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    private void showTeacherMessages(TeacherMessageResponse response) throws Exception {
        getView().closeScreen();
        getView().showTeacherMessage(response);
    }

    private void showSendResult(SendMessageTeacherResponse response) throws Exception {
        getView().closeScreen();
        getView().showSendMessageResult(response);
    }

    public void fetchTeacherMessages(String type) {
        getView().dismissDialog2();
        disposables.add(requestTeacherMessages(type).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> showTeacherMessages(response), createErrorConsumer(false)));
    }

    public void sendMessage(int contactGroupId, int formSend, boolean isAllowSignMessage, String content, ArrayList<Integer> teacherIds) {
        // The dialog is dismissed before the request starts, so this also happens when the offline
        // error follows.
        getView().dismissDialog2();
        disposables.add(sendTeacherMessage(contactGroupId, formSend, isAllowSignMessage, content, teacherIds).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> showSendResult(response), createErrorConsumer(false)));
    }
}
