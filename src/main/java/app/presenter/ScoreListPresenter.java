/*
 * Fetches the evaluation score rows for one class, semester, subject and aspect and shows them in
 * the view. loadScoreList unpacks an EvaluationSelectionBundle into buildScoreListRequest. That
 * method adds ids from preferences, calls the inherited apiService and passes the reply through
 * extractScoreList. showScoreList then closes the screen and hands the rows over on the main
 * thread.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationSelectionBundle;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.response.ScoreListEvaluationVNENResponese;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ScoreCallback;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ScoreListPresenter extends BasePresenter<ScoreCallback> {

    public ScoreListPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private Observable<List<ScoreListEvaluationDataVNEN>> buildScoreListRequest(ClassObject classObject, int semesterId, int subjectId, int aspectId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> parameters = new HashMap<>();
        // classObject must be non-null: getClassId() is called while the request is built, so a
        // null throws before any Observable exists.
        parameters.put("class_id", String.valueOf(classObject.getClassId()));
        parameters.put("subject_id", String.valueOf(subjectId));
        parameters.put("semester_id", String.valueOf(semesterId));
        // The bundle's evaluation aspect id is sent under the key option_view_id.
        parameters.put("option_view_id", String.valueOf(aspectId));
        parameters.put("evaluation_type_code", "");
        parameters.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("user_name", AppUtils.getPreferenceString("PREF_USER_ID"));
        parameters.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        parameters.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        parameters.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        parameters.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        // pupil_id is fixed at "0" for every request built here.
        parameters.put("pupil_id", String.valueOf(0));

        // map runs once the reply arrives, so unwrapping and the success check happen before
        // observeOn in loadScoreList moves delivery to the main thread.
        return apiService.getScoreListEvaluation(parameters)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractScoreList(response))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * The list goes to the view call unchanged. An unsuccessful reply becomes an
     * ApiException carrying the server code and message, so no list reaches the view.
     */
    private static List<ScoreListEvaluationDataVNEN> extractScoreList(ScoreListEvaluationVNENResponese response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getDataList().getScoreListEvaluationDataVNENs();
    }

    /**
     * Takes a raw List so it can serve as the consumer for the List<ScoreListEvaluationDataVNEN>
     * stream; the view closes its screen before the rows are shown.
     */
    private void showScoreList(List response) throws Exception {
        getView().closeScreen();
        getView().showScoreList(response);
    }

    public void loadScoreList(EvaluationSelectionBundle bundle) {
        disposables.add(buildScoreListRequest(bundle.getClassObject(), bundle.getSemesterId(), bundle.getSubjectId(), bundle.getEvaluationAspectId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showScoreList, createErrorConsumer(false)));
    }
}
