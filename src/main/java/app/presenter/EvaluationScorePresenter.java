/*
 * Loads and saves evaluation and score data for one class through the SMAS API and hands the
 * results to a ScoreVnenGeneralView. Each public method gets a request Observable from a private
 * helper, observes it on the Android main thread and adds the subscription to the inherited
 * disposables. The helpers first check connectivity. They then fill a string map from stored
 * preferences plus the call's own arguments, and map the response through a static checker that
 * turns an unsuccessful response into an ApiException, so a server failure reaches the error
 * consumer instead of the success handler. Every success handler calls closeScreen on the view
 * before passing it the data.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.ScoreListEvaluationGeneralDataVNEN;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.response.SaveScoreVNENResponse;
import com.jalrolix.smas.model.response.ScoreListGeneralEvaluationVNENResponse;
import com.jalrolix.smas.model.response.SemesterResponse;

import app.api.ApiClient;
import app.api.ApiException;

import app.util.AppUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.view.ScoreVnenGeneralView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EvaluationScorePresenter extends BasePresenter<ScoreVnenGeneralView> {

    private ClassObject classObject;

    public EvaluationScorePresenter(ClassObject classObject) {
        this.classObject = classObject;
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * Unwraps the evaluation rows from a successful response. An unsuccessful one becomes an
     * ApiException carrying the server's code and message, and RxJava's map turns that exception
     * into an onError signal.
     */
    private static List<ScoreListEvaluationGeneralDataVNEN> extractEvaluationList(ScoreListGeneralEvaluationVNENResponse response) throws Exception {
        if (response.isSuccess()) {
            return response.getDataList().getScoreListEvaluationGeneralDataVNENs();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * Same pattern as extractEvaluationList, but the semester list sits under getData() rather
     * than getDataList().
     */
    private static List<Semester> extractSemesters(SemesterResponse response) throws Exception {
        if (response.isSuccess()) {
            return response.getData().getSemesters();
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * Keeps the whole response when it succeeded, for the caller that needs more than the row
     * list; a failure is raised as an ApiException.
     */
    private static ScoreListGeneralEvaluationVNENResponse checkScoreListResponse(ScoreListGeneralEvaluationVNENResponse response) throws Exception {
        if (response.isSuccess()) {
            return response;
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * Builds the request whose success value is only the evaluation rows; loadScoreList sends an
     * identical map to the same endpoint but keeps the full response.
     */
    private Observable<List<ScoreListEvaluationGeneralDataVNEN>> requestEvaluationList(
        ClassObject classObject, String semesterId, String subjectId) {
        // When offline, no preference is read and no request map is built. The returned Observable is
        // made from an ApiException coded ERROR_NETWORK_NOT_AVAILABLE with a null message.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Identity fields are read from preferences when this method is called, not when the
        // Observable is subscribed, so a later change to the stored user or school does not alter
        // this request.
        Map<String, String> data = new HashMap<>();
        data.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        data.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        data.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        data.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        data.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        data.put("class_id", String.valueOf(classObject.getClassId()));
        // String.valueOf on a String turns a null semesterId into the text "null", while a null
        // subjectId on the next line is stored as null itself.
        data.put("semester_id", String.valueOf(semesterId));
        data.put("subject_id", subjectId);

        // The request subscribes on the scheduler from getRepository, since in RxJava the
        // subscribeOn nearest the source decides where subscription happens; map then runs on
        // whichever thread delivers the response.
        return apiService.getScoreListGeneralEvaluation(data)
            .subscribeOn(SMASApp.getInstance().getRepository())
            .map(response -> extractEvaluationList(response))
            .subscribeOn(Schedulers.computation());
    }

    /**
     * isViewSemester is forwarded unchanged as is_view_semester, and no class, semester or subject
     * ids are sent; offline, the network error is returned before any preference is read.
     */
    private Observable<List<Semester>> loadSemesters(String isViewSemester) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> data = new HashMap<>();
        data.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        data.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        data.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        data.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        data.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        data.put("is_view_semester", isViewSemester);

        return apiService.getSemesters(data)
            .subscribeOn(SMASApp.getInstance().getRepository())
            .map(response -> extractSemesters(response))
            .subscribeOn(Schedulers.computation());
    }

    /**
     * Same parameters and endpoint as requestEvaluationList, but the success value is the complete
     * response checked by checkScoreListResponse, which the view later receives through
     * showGeneralEvaluation.
     */
    private Observable<ScoreListGeneralEvaluationVNENResponse> loadScoreList(
        ClassObject classObject, String semesterId, String subjectId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> data = new HashMap<>();
        data.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        data.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        data.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        data.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        data.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        data.put("class_id", String.valueOf(classObject.getClassId()));
        data.put("semester_id", String.valueOf(semesterId));
        data.put("subject_id", subjectId);

        return apiService.getScoreListGeneralEvaluation(data)
            .subscribeOn(SMASApp.getInstance().getRepository())
            .map(response -> checkScoreListResponse(response))
            .subscribeOn(Schedulers.computation());
    }

    /**
     * checkFieldSaveResponse and checkScoreSaveResponse behave identically: each returns a
     * successful save response and throws ApiException with the server's code and message
     * otherwise.
     */
    private static SaveScoreVNENResponse checkFieldSaveResponse(SaveScoreVNENResponse response) throws Exception {
        if (response.isSuccess()) {
            return response;
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    private static SaveScoreVNENResponse checkScoreSaveResponse(SaveScoreVNENResponse response) throws Exception {
        if (response.isSuccess()) {
            return response;
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * Saves one value for one student: fieldCode goes out as field_code and value as field_value,
     * sent through updateField together with the class id and the same preference-based identity
     * fields as the load requests.
     */
    private Observable<SaveScoreVNENResponse> saveFieldValue(
        ClassObject classObject, String value, String studentId, String semesterId, String subjectId, String fieldCode) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> data = new HashMap<>();
        data.put("field_value", value);
        data.put("field_code", fieldCode);
        data.put("student_id", studentId);
        data.put("semester_id", semesterId);
        data.put("subject_id", subjectId);
        data.put("class_id", String.valueOf(classObject.getClassId()));
        data.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        data.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        data.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        data.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        data.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.updateField(data)
            .subscribeOn(SMASApp.getInstance().getRepository())
            .map(response -> checkFieldSaveResponse(response))
            .subscribeOn(Schedulers.computation());
    }

    /**
     * Same keys as saveFieldValue minus field_code, sent through updateScore instead of
     * updateField.
     */
    private Observable<SaveScoreVNENResponse> saveScore(
        ClassObject classObject, String value, String studentId, String semesterId, String subjectId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> data = new HashMap<>();
        data.put("field_value", value);
        data.put("student_id", studentId);
        data.put("semester_id", semesterId);
        data.put("subject_id", subjectId);
        data.put("class_id", String.valueOf(classObject.getClassId()));
        data.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        data.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        data.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        data.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        data.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.updateScore(data)
            .subscribeOn(SMASApp.getInstance().getRepository())
            .map(response -> checkScoreSaveResponse(response))
            .subscribeOn(Schedulers.computation());
    }

    /**
     * The raw List receives the List<ScoreListEvaluationGeneralDataVNEN> emitted by
     * requestEvaluationList.
     */
    private void onEvaluationListLoaded(List data) {
        getView().closeScreen();
        getView().showGeneralData(data);
    }

    private void onScoreListLoaded(ScoreListGeneralEvaluationVNENResponse response) {
        getView().closeScreen();
        getView().showGeneralEvaluation(response);
    }

    private void onSemestersLoaded(List data) {
        getView().closeScreen();
        getView().showSemesterData(data);
    }

    /**
     * onFieldSaved and onScoreSaved both pass the checked response to showSaveResult, so the view
     * cannot tell from this call which kind of save finished.
     */
    private void onFieldSaved(SaveScoreVNENResponse response) {
        getView().closeScreen();
        getView().showSaveResult(response);
    }

    private void onScoreSaved(SaveScoreVNENResponse response) {
        getView().closeScreen();
        getView().showSaveResult(response);
    }

    /**
     * Each call adds a new subscription without disposing earlier ones, so overlapping calls may
     * deliver their results in any order.
     */
    public void fetchEvaluationList(ClassObject classObject, String semesterId, String subjectId) {
        disposables.add(
            requestEvaluationList(classObject, semesterId, subjectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEvaluationListLoaded, createErrorConsumer(false))
        );
    }

    /**
     * Uses the full-response variant, so the view gets showGeneralEvaluation here instead of
     * showGeneralData.
     */
    public void loadEvaluationList(ClassObject classObject, String semesterId, String subjectId) {
        disposables.add(
            loadScoreList(classObject, semesterId, subjectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onScoreListLoaded, createErrorConsumer(false))
        );
    }

    /**
     * The semester list reaches the view through showSemesterData after closeScreen.
     */
    public void fetchSemesters(String isViewSemester) {
        disposables.add(
            loadSemesters(isViewSemester)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSemestersLoaded, createErrorConsumer(false))
        );
    }

    /**
     * Both save methods subscribe with createErrorConsumerWithFlags(false, true), where the load
     * methods use createErrorConsumer(false); both consumers are inherited.
     */
    public void saveField(
        ClassObject classObject, String value, String studentId, String semesterId, String subjectId,
        String fieldCode) {
        disposables.add(
            saveFieldValue(classObject, value, studentId, semesterId, subjectId, fieldCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFieldSaved, createErrorConsumerWithFlags(false, true))
        );
    }

    public void saveScoreValue(ClassObject classObject, String value, String studentId, String semesterId, String subjectId) {
        disposables.add(
            saveScore(classObject, value, studentId, semesterId, subjectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onScoreSaved, createErrorConsumerWithFlags(false, true))
        );
    }
}
