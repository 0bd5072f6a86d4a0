/*
 * Loads the evaluation score list and quick-comment templates for the score-entry view and saves
 * entered scores. Each public method subscribes to a private builder that checks the network,
 * fills a parameter map from its arguments and stored preferences, and calls the API on the
 * repository scheduler. Results are observed on the main thread and passed to onScoresLoaded,
 * onQuickComments or onScoresSaved, and errors go to the shared error consumer. Only fetchScores
 * unwraps its reply before the handler; quick comments are checked inside their handler, and saves
 * are reported through their success flag.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.ScoreListCallback;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.EvaluationSelectionBundle;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.GetQuickCommentResponse;
import com.jalrolix.smas.model.response.ScoreListEvaluationVNENResponese;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the score-entry (evaluation) screen.
 * <p>
 * Loads score lists, quick comments and supports saving
 * scores to the server.
 */
public class ScoreEvaluationPresenter2 extends BasePresenter<ScoreListCallback> {

    // region Init
    // ── Construction ─────────────────────────────────────────────

    public ScoreEvaluationPresenter2() {
        this.apiService = ApiClient.getSmasApi();
    }

    // endregion

    // region Flow


    private Observable<GetQuickCommentResponse> fetchQuickComments(final long subjectId) {
        SMASApp app = SMASApp.getInstance();

        // Offline, each builder here returns an Observable that fails at once with an ApiException
        // coded ERROR_NETWORK_NOT_AVAILABLE, so nothing is sent.
        if (!app.isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        // subject_id goes in as a long, while fetchScores and buildSaveRequest send their ids as
        // strings.
        params.put("subject_id", subjectId);
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));

        // In RxJava the subscribeOn nearest the source sets where the call is subscribed, here the
        // repository scheduler.
        return apiService
                .getQuickComments(params)
                .subscribeOn(app.getRepository())
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Saves scores (or marks) to the server.
     */
    private Observable<BaseResponse> buildSaveRequest(
            final int saveType,
            final long classId,
            final int semesterId,
            final int subjectId,
            final List<ScoreListEvaluationDataVNEN> scores) {
        SMASApp app = SMASApp.getInstance();

        if (!app.isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // Only the first field entry of each student is read. An entry whose first value is null
        // is skipped; an entry whose field list is null or empty throws inside the try, is logged
        // and skipped, and the loop goes on. For example, three students with one null value and
        // one empty field list leave one map in score_list.
        Map<String, Object> params = new HashMap<>();
        List<Map<String, Object>> scoreList = new ArrayList<>();

        // Flatten each score entry that has a value into a field map.
        for (ScoreListEvaluationDataVNEN score : scores) {
            try {
                if (score
                        .getListFieldsScoreListEvalutionDataVNENs()
                        .get(0)
                        .getFieldValue() == null) {
                    continue;
                }
                Map<String, Object> fieldModel = new HashMap<>();
                fieldModel.put("student_id", score.getStudentid());
                // field_name and field_code both take the value of getFieldCode.
                fieldModel.put(
                        "field_name",
                        score
                                .getListFieldsScoreListEvalutionDataVNENs()
                                .get(0)
                                .getFieldCode());
                fieldModel.put(
                        "field_code",
                        score
                                .getListFieldsScoreListEvalutionDataVNENs()
                                .get(0)
                                .getFieldCode());
                fieldModel.put(
                        "field_value",
                        score
                                .getListFieldsScoreListEvalutionDataVNENs()
                                .get(0)
                                .getFieldValue());
                scoreList.add(fieldModel);
            } catch (Exception e) {
                AppLogger.logException(
                        ScorePresenter.class.getSimpleName(),
                        "buildSaveScoreObservable()",
                        e);
            }
        }

        params.put(
                "school_year_id",
                AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // save_type is passed on as an int, while class, subject and semester ids become strings;
        // an empty score_list is still sent.
        params.put("save_type", saveType);
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("class_id", String.valueOf(classId));
        params.put("subject_id", String.valueOf(subjectId));
        params.put("semester_id", String.valueOf(semesterId));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("score_list", scoreList);

        return apiService
                .saveScores(params)
                .subscribeOn(app.getRepository())
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Fetches the scores list for the given selection.
     */
    private Observable<List<ScoreListEvaluationDataVNEN>> fetchScores(
            EvaluationSelectionBundle bundle) {
        SMASApp app = SMASApp.getInstance();

        if (!app.isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        // bundle.getClassObject() is dereferenced here, so when online a bundle without a class
        // object throws from loadScores itself, before any subscription.
        params.put("class_id", String.valueOf(bundle.getClassObject().getClassId()));
        params.put("subject_id", String.valueOf(bundle.getSubjectId()));
        params.put("semester_id", String.valueOf(bundle.getSemesterId()));
        params.put("option_view_id", String.valueOf(bundle.getEvaluationAspectId()));
        params.put("evaluation_type_code", String.valueOf(bundle.getEvaluationTypeCode()));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // user_name carries the PREF_USER_ID value, the same as user_id.
        params.put("user_name", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        // pupil_id is sent as the string "0".
        params.put("pupil_id", String.valueOf(0));

        return apiService
                .getScoreListEvaluation(params)
                .subscribeOn(app.getRepository())
                .map(responese -> extractScores(responese))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Extracts the score list from the API response.
     */
    private static List<ScoreListEvaluationDataVNEN> extractScores(
            ScoreListEvaluationVNENResponese responese) throws Exception {
        // A failed reply becomes an ApiException thrown in map, so it reaches the error consumer;
        // a successful one is reduced to its nested score list.
        if (!responese.isSuccess()) {
            throw new ApiException(responese.getErrorCode(), responese.getErrorMessage());
        }
        return responese.getDataList().getScoreListEvaluationDataVNENs();
    }

    // endregion

    // region Helpers
    // ── Result handlers ──────────────────────────────────────────


    private void onScoresLoaded(List data) throws Exception {
        // Receives the list from extractScores as a raw List and passes it on unchanged after
        // closeScreen.
        getView().closeScreen();
        getView().showRatingList(data);
    }


    private void onQuickComments(GetQuickCommentResponse response) throws Exception {
        getView().closeScreen();
        // closeScreen runs first; an ApiException thrown here for a failed reply is caught by
        // RxJava's subscriber and passed to the error consumer, so showRatingNames only sees
        // successful replies.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        getView().showRatingNames(response.getQuickComments());
    }


    private void onScoresSaved(BaseResponse response) throws Exception {
        getView().closeScreen();
        // A failed save raises no exception; the view gets the reply's success flag through
        // setRatingLoading.
        getView().setRatingLoading(response.isSuccess());
    }

    // endregion

    // region Actions
    // ── Public API ───────────────────────────────────────────────

    /**
     * Loads the scores for the given evaluation selection.
     */
    public void loadScores(EvaluationSelectionBundle bundle) {
        // Unlike loadQuickComments and saveScores, no dismissDialog2 call comes before this
        // request.
        disposables.add(fetchScores(bundle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onScoresLoaded,
                        createErrorConsumer(false)
                ));
    }

    /**
     * Loads quick-comments templates for the subject.
     */
    public void loadQuickComments(long subjectId) {
        getView().dismissDialog2();

        disposables.add(fetchQuickComments(subjectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onQuickComments,
                        createErrorConsumer(false)
                ));
    }

    /**
     * Saves the given scores to the server.
     */
    public void saveScores(
            int saveType,
            long classId,
            int semesterId,
            int subjectId,
            List<ScoreListEvaluationDataVNEN> scores) {
        getView().dismissDialog2();

        // scores must be non-null when online: the loop in buildSaveRequest runs before subscribe,
        // so a null list throws from saveScores rather than reaching the error consumer.
        disposables.add(buildSaveRequest(saveType, classId, semesterId, subjectId, scores)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onScoresSaved,
                        createErrorConsumer(false)
                ));
    }

    // endregion
}
