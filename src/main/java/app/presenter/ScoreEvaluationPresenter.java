/*
 * Loads one student's score evaluation list, saves edited score fields, and fetches quick comments
 * for a subject, reporting each result to a ScoreEvaluationCallback. Each public method gets an
 * Observable from a private builder, observes it on the main thread and adds the subscription to
 * disposables, which disposeSubscriptions clears. Every builder fails at once with
 * ERROR_NETWORK_NOT_AVAILABLE when offline. Request maps combine the method arguments with stored
 * school, year, grade and user preferences. Score list replies pass through extractScoreList.
 * Quick comment replies are checked in showQuickComments, and a save result reaches the view only
 * as a success flag.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationSelectionBundle;
import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.GetQuickCommentResponse;
import com.jalrolix.smas.model.response.ScoreListEvaluationVNENResponese;

import app.util.AppLogger;
import app.util.AppUtils;

import io.reactivex.Observable;

import app.api.ApiClient;
import app.api.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.view.ScoreEvaluationCallback;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ScoreEvaluationPresenter extends BasePresenter<ScoreEvaluationCallback> {

    public ScoreEvaluationPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * subject_id is put as a long, not converted to a String as ids are elsewhere in this class,
     * so it is sent as a number.
     */
    private Observable<GetQuickCommentResponse> fetchQuickComments(long subjectId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("subject_id", subjectId);
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        return apiService.getQuickComments(params).subscribeOn(SMASApp.getInstance().getRepository())
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Produces one map per score entry, each tagged with the same studentId; field_name and
     * field_code are both filled from getFieldCode.
     */
    private Observable<BaseResponse> buildSaveScores(int saveType,
                                              long classId,
                                              int semesterId,
                                              int subjectId,
                                              long studentId,
                                              List<ListFieldsScoreListEvaluationDataVNEN> scores) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> request = new HashMap<>();
        List<Map<String, Object>> scoreList = new ArrayList<>();
        // An empty scores list gives an empty score_list, and the save request is still sent.
        for (ListFieldsScoreListEvaluationDataVNEN score : scores) {
            // A score whose getters throw is logged and skipped, so one bad entry does not abort
            // the whole save.
            try {
                Map<String, Object> scoreMap = new HashMap<>();
                scoreMap.put("student_id", studentId);
                scoreMap.put("field_name", score.getFieldCode());
                scoreMap.put("field_code", score.getFieldCode());
                scoreMap.put("field_value", score.getFieldValue());
                scoreList.add(scoreMap);
            } catch (Exception ex) {
                AppLogger.logException(ScorePresenter.class.getSimpleName(),
                        "buildSaveScoreObservable()", ex);
            }
        }

        request.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        request.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        // save_type stays an int, while class, subject and semester ids are converted to Strings.
        request.put("save_type", saveType);
        request.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        request.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        request.put("class_id", String.valueOf(classId));
        request.put("subject_id", String.valueOf(subjectId));
        request.put("semester_id", String.valueOf(semesterId));
        request.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        // The list of per-score maps is nested inside the request map under score_list.
        request.put("score_list", scoreList);

        return apiService.saveScores(request).subscribeOn(SMASApp.getInstance().getRepository())
                .subscribeOn(Schedulers.computation());
    }

    /**
     * studentId is passed through String.valueOf, so a null studentId is sent as the text "null"
     * in pupil_id rather than failing.
     */
    private Observable<List<ScoreListEvaluationDataVNEN>> fetchScoreList(ClassObject classObject,
                                                                  int semesterId,
                                                                  int subjectId,
                                                                  int evaluationAspectId,
                                                                  String studentId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("class_id", String.valueOf(classObject.getClassId()));
        params.put("subject_id", String.valueOf(subjectId));
        params.put("semester_id", String.valueOf(semesterId));
        params.put("option_view_id", String.valueOf(evaluationAspectId));
        params.put("evaluation_type_code", "");
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_name", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("pupil_id", String.valueOf(studentId));

        return apiService.getScoreListEvaluation(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(ScoreEvaluationPresenter::extractScoreList)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * On success, returns the list inside the response's data container. On failure, throws an
     * ApiException, so showScoreList only ever receives data from successful replies.
     */
    private static List<ScoreListEvaluationDataVNEN> extractScoreList(ScoreListEvaluationVNENResponese response)
            throws Exception {
        if (response.isSuccess()) {
            return response.getDataList().getScoreListEvaluationDataVNENs();
        }
        throw new ApiException(response.getErrorCode(), response.getErrorMessage());
    }

    /**
     * closeScreen runs before the check, so it also happens for failed replies. The ApiException
     * thrown afterwards goes to the error consumer, because RxJava routes exceptions from onNext
     * to onError.
     */
    private void showQuickComments(GetQuickCommentResponse response) throws Exception {
        getView().closeScreen();
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        getView().showScoreNames(response.getQuickComments());
    }

    private void showScoreList(List<ScoreListEvaluationDataVNEN> scoreList) throws Exception {
        getView().closeScreen();
        getView().showScoreData(scoreList);
    }

    /**
     * The view receives only the success flag; the error code and message of a failed save are not
     * passed on.
     */
    private void showSaveResult(BaseResponse response) throws Exception {
        getView().closeScreen();
        getView().setScoreLoading(response.isSuccess());
    }

    public void saveScores(int saveType,
                           long classId,
                           int semesterId,
                           int subjectId,
                           long studentId,
                           List<ListFieldsScoreListEvaluationDataVNEN> scores) {
        // dismissDialog2 runs before the offline check inside the builder, so it is called even
        // when no request is sent.
        getView().dismissDialog2();
        disposables.add(buildSaveScores(saveType, classId, semesterId, subjectId, studentId, scores)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showSaveResult(response), createErrorConsumer(false)));
    }

    /**
     * clear disposes every tracked subscription but leaves the container usable for later loads;
     * the null check covers a container that was never set.
     */
    public void disposeSubscriptions() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    public void loadQuickComments(long subjectId) {
        getView().dismissDialog2();
        disposables.add(fetchQuickComments(subjectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showQuickComments(response), createErrorConsumer(false)));
    }

    /**
     * Class, semester, subject and aspect come from the bundle. Unlike saveScores and
     * loadQuickComments, dismissDialog2 is not called first.
     */
    public void loadScoreList(EvaluationSelectionBundle request, String studentId) {
        disposables.add(fetchScoreList(request.getClassObject(),
                request.getSemesterId(),
                request.getSubjectId(),
                request.getEvaluationAspectId(),
                studentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scoreList -> showScoreList(scoreList),
                        createErrorConsumer(false)));
    }
}
