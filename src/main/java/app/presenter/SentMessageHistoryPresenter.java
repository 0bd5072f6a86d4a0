/*
 * Loads a teacher's sent-message history for a class, and the detail of one sent message, for a
 * SentMessageHistoryCallback view. Both requests send the stored school-year ID with a stringified
 * class or message ID, and return an error Observable when there is no network. Each public method
 * calls onSentError on the view before subscribing, runs the request on the io scheduler and calls
 * onSentEmpty before showing the response on the main thread. Failures go to the base presenter's
 * error consumer.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.SentMessageHistoryCallback;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.HistorySendMessageTeacherDetailResponse;
import com.jalrolix.smas.model.HistorySendMessageTeacherResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SentMessageHistoryPresenter extends BasePresenter<SentMessageHistoryCallback> {
    public SentMessageHistoryPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<HistorySendMessageTeacherResponse> requestSentHistory(int classId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        // The int class ID is sent as its decimal string, for example 42 becomes "42".
        String classIdString = String.valueOf(classId);
        return this.apiService.getHistorySendMessageTeacher(schoolYearId, classIdString);
    }

    private Observable<HistorySendMessageTeacherDetailResponse> requestSentDetail(Long messageId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        // messageId is a Long object, so String.valueOf uses the Object overload: a null ID is
        // sent as the text "null" instead of throwing.
        String messageIdString = String.valueOf(messageId);
        return this.apiService.getHistorySendMessageTeacherDetail(schoolYearId, messageIdString);
    }

    /**
     * The response goes to the view without a success check, so unsuccessful responses are shown
     * through the same path as successful ones.
     */
    private void onDetailLoaded(HistorySendMessageTeacherDetailResponse response) throws Exception {
        this.getView().onSentEmpty();
        this.getView().showSentMessageDetail(response);
    }

    private void onHistoryLoaded(HistorySendMessageTeacherResponse response) throws Exception {
        this.getView().onSentEmpty();
        this.getView().showSentMessageHistory(response);
    }

    public void loadSentDetail(Long messageId) {
        // onSentError is called before the request starts, and onSentEmpty is called when a
        // response arrives.
        this.getView().onSentError();
        this.disposables.add(this.requestSentDetail(messageId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> this.onDetailLoaded(response), this.createErrorConsumer(false)));
    }

    public void loadSentHistory(int classId) {
        this.getView().onSentError();
        // The subscription joins the shared disposables, so disposing them drops any pending
        // history request.
        this.disposables.add(this.requestSentHistory(classId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> this.onHistoryLoaded(response), this.createErrorConsumer(false)));
    }
}
