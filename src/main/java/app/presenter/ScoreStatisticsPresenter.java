/*
 * Fetches score statistics for one class, filtered by semester, subject and mark code, together
 * with the user, teacher, school, school-year and grade values from preferences, and shows them on
 * the main thread. checkResponse turns failures reported by the server into ApiException, and they
 * go to the error consumer.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ItemScoreStatisticsParent;
import com.jalrolix.smas.model.response.ScoreStatisticsFilterResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ScoreStatisticsView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ScoreStatisticsPresenter extends BasePresenter<ScoreStatisticsView> {

    public ScoreStatisticsPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<ScoreStatisticsFilterResponse> createStatisticsRequest(
            ClassItem classItem, String semesterId, String subjectId, String markCode) {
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
        // classItem is dereferenced while the request is built, so it must not be null; the three
        // string filters go through String.valueOf, which turns a null into the text "null".
        params.put("class_id", String.valueOf(classItem.getClassId()));
        params.put("subject_id", String.valueOf(subjectId));
        params.put("semester_id", String.valueOf(semesterId));
        params.put("mark_code", String.valueOf(markCode));

        // The request runs on the repository scheduler; the following subscribeOn does not move
        // it, because the one nearest the source takes effect.
        return apiService.getScoreStatisticsFilter(params).subscribeOn(SMASApp.getInstance().getRepository())
                .map(ScoreStatisticsPresenter::checkResponse).subscribeOn(Schedulers.computation());
    }

    /**
     * Lets only successful responses through; any other becomes ApiException carrying the server's
     * code and message.
     */
    private static ScoreStatisticsFilterResponse checkResponse(
            ScoreStatisticsFilterResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private void onStatisticsLoaded(ScoreStatisticsFilterResponse response) throws Exception {
        getView().closeScreen();
        // A throw here is delivered by RxJava to the error consumer rather than crashing, after
        // closeScreen has already run.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        ItemScoreStatisticsParent data = response.getData();
        getView().showScoreStatistics(data);
    }

    public void loadStatistics(ClassItem classItem, String semesterId, String subjectId,
                               String markCode) {
        getView().dismissDialog2();

        disposables.add(createStatisticsRequest(classItem, semesterId,
                subjectId, markCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStatisticsLoaded, createErrorConsumerWithFlags(false, true)));
    }
}
