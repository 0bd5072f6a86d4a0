/*
 * Fetches the score edit history for a class, semester, subject and mark title, and the edit
 * detail for one pupil, then passes them to the attached view. Both build methods check the
 * network first and fill a parameter map from the same saved preferences. Each maps its response
 * through a static extractor that turns a failed response into an ApiException, so failures reach
 * the error consumer and not the show methods. The load methods observe on the main thread and
 * keep each subscription in the shared disposables.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.BaseView;
import app.view.ScoreEditHistoryCallback;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ItemScoreEditHistory;
import com.jalrolix.smas.model.ItemScoreEditHistoryDetail;
import com.jalrolix.smas.model.response.ScoreEditHistoryDetailResponse;
import com.jalrolix.smas.model.response.ScoreEditHistoryResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * File name : ScoreEditHistoryPresenter.java
 */
public class ScoreEditHistoryPresenter extends BasePresenter<ScoreEditHistoryCallback> {
    private BaseView.Callback retryCallback = this::releaseLoading;

    public ScoreEditHistoryPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Release resources
     */
    private void releaseLoading() {
        // Clearing the shared disposables cancels pending list and detail loads, so their results
        // no longer reach the view.
        disposables.clear();
    }

    /**
     * Verify the response data of the score edit history query interface
     *
     */
    private static List<ItemScoreEditHistory> extractLogMarks(ScoreEditHistoryResponse response)
            throws Exception {
        // This runs inside map, so the thrown ApiException ends the stream and carries the
        // server's error code and message to the error consumer. On success only the log mark list
        // is emitted.
        if (!response.isSuccess()) throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        return response.getScoreEditHistoryData().getLogMark();
    }

    /**
     * Verify the response data of the score editing details query interface
     *
     * @param response request return
     */
    private static ItemScoreEditHistoryDetail extractHistoryDetail(ScoreEditHistoryDetailResponse response)
            throws Exception {
        if (!response.isSuccess()) throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        // Same check as extractLogMarks; only the detail object is passed on and the rest of the
        // response is dropped.
        return response.getScoreEditHistoryDetail();
    }

    /**
     * Display the score edit history list
     *
     * @param itemList list of edit information
     */
    private void showHistoryList(List<ItemScoreEditHistory> itemList) throws Exception {
        getView().onScoreEditStart();
        getView().showScoreEditHistory(itemList);
    }

    /**
     * Display edit details
     */
    private void showHistoryDetail(ItemScoreEditHistoryDetail detail) throws Exception {
        getView().closeScreen();
        getView().showScoreEditDetail(detail);
    }

    /**
     * Build the request for the score edit history query interface
     *
     * @return observable
     */
    public Observable<List<ItemScoreEditHistory>> buildHistoryListObservable(ClassItem classInfo, String journalTitle, String subject, String sessionIdentifying) {
        // Offline, an error Observable is returned at once and no parameters are built.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        // classInfo must not be null, because its class id is read here before any request.
        // String.valueOf on the String arguments turns a null into the text "null" instead of
        // failing.
        params.put("class_id", String.valueOf(classInfo.getClassId()));
        params.put("semester_id", String.valueOf(journalTitle));
        params.put("subject_id", String.valueOf(subject));
        params.put("mark_title", String.valueOf(sessionIdentifying));

        // In RxJava the subscribeOn nearest the source decides where subscription happens, so the
        // request is started on the repository scheduler. The extractor then runs on whichever
        // thread delivers the response.
        return apiService.getScoreEditHistory(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(ScoreEditHistoryPresenter::extractLogMarks)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Build the request for the score editing details query interface
     *
     * @return observable
     */
    public Observable<ItemScoreEditHistoryDetail> buildHistoryDetailObservable(ClassItem classInfo, String journalTitle, String subject, String sessionIdentifying, String pupilID) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        // This is the only parameter the list query does not send. pupilID is put as given, so a
        // null stays null.
        params.put("pupil_id", pupilID);
        params.put("class_id", String.valueOf(classInfo.getClassId()));
        params.put("semester_id", String.valueOf(journalTitle));
        params.put("subject_id", String.valueOf(subject));
        params.put("mark_title", String.valueOf(sessionIdentifying));

        return apiService.getScoreEditHistoryDetail(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(ScoreEditHistoryPresenter::extractHistoryDetail)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Request error callback
     */
    public Consumer<Throwable> errorHandler() {
        // These view calls run when errorHandler() itself is called. In loadHistoryList that
        // happens while subscribing, before any result or error arrives; only the returned
        // consumer runs on error.
        getView().onScoreEditStart();
        getView().onScoreEditEmpty();
        return createErrorConsumer(false);
    }

    /**
     * load edit information list
     */
    public void loadHistoryList(ClassItem classInfo, String journalTitle, String subject, String sessionIdentifying) {
        // This is called on the view before the request is built, so it also runs when the device
        // is offline.
        getView().onScoreEditError();
        disposables.add(buildHistoryListObservable(classInfo, journalTitle, subject, sessionIdentifying)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showHistoryList, errorHandler()));
    }

    /**
     * load edit details
     */
    public void loadHistoryDetail(ClassItem classInfo, String journalTitle, String subject, String sessionIdentifying, String studentId) {
        // This runs before the request is built. Unlike loadHistoryList, errors here go straight
        // to the base consumer, without the extra view calls in errorHandler.
        getView().dismissDialog2();
        disposables.add(buildHistoryDetailObservable(classInfo, journalTitle, subject, sessionIdentifying, studentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showHistoryDetail, createErrorConsumer(false)));
    }

    /**
     * Attaches the screen that receives the history callbacks.
     */
    public void retryCallback(ScoreEditHistoryCallback callback) {
        // The load methods call getView() before subscribing, so the screen should be attached
        // through here before any load.
        attachView(callback);
    }
}
