/*
 * Loads, saves and looks up quick comments for a class's scores on behalf of the signed-in
 * teacher. Each build method checks the network, fills a parameter map from saved preferences plus
 * its arguments, and calls one endpoint. The matching public method observes on the main thread,
 * stores the subscription in the shared disposables, and sends the result to a show method or
 * errors to the base error consumer. The two loadScoreList overloads call different endpoints: one
 * filters by a mark title code, and the other queries the whole class with an empty code. A failed
 * response is handled differently on each path: it may reset the form, throw an ApiException, or
 * be passed on as a flag.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.ScoreListView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.Score;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.GetQuickCommentResponse;
import com.jalrolix.smas.model.response.ScoreListResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * File name : ScorePresenter.java
 */
public class ScorePresenter extends BasePresenter<ScoreListView> {
    public ScorePresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Information saved successfully
     */
    private void onSaveScoreResult(BaseResponse response) throws Exception {
        // This runs for successful and failed responses alike; the view's export control is
        // enabled only when the save succeeded.
        getView().closeScreen();
        getView().setExportEnabled(response.isSuccess());
    }

    /**
     * Builds the score query for one mark title. Offline, it returns an error Observable without
     * reading preferences.
     */
    private Observable<ScoreListResponse> buildScoreListObservable(long ClassId, String journalTitle, String subject, String schoolSession) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("class_id", String.valueOf(ClassId));
        params.put("semester_id", String.valueOf(journalTitle));
        params.put("subject_id", String.valueOf(subject));
        params.put("mark_title_code", String.valueOf(schoolSession));
        // pupil_id is sent here as the integer 0, while the class-wide query sends the string "0".
        params.put("pupil_id", 0);

        // In RxJava the subscribeOn nearest the source wins, so the request is subscribed on the
        // repository scheduler.
        return apiService.getScoreList(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Build a request interface to query quick commentary
     */
    private Observable<GetQuickCommentResponse> buildQuickCommentObservable(long subjectID) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        final HashMap<String, Object> map = new HashMap<>();
        // subject_id goes in as a long, while the other entries are preference strings.
        map.put("subject_id", subjectID);
        map.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        map.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        map.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));

        return apiService.getQuickComments(map)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Build save score request interface
     */
    private Observable<BaseResponse> buildSaveScoreObservable2(long classID, String semester, String classSubject, List<Score> scores) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        // Holds one map for each student with a readable score; the whole list is sent as
        // score_list.
        List<HashMap> listScores = new ArrayList<>();
        // A student whose score cannot be read is skipped
        String scoreEntered = "";
        //Add children
        for (Score objScore : scores) {
            HashMap<String, Object> pupilScore = new HashMap<>();
            try {
                // Students without a score value are not sent
                if (objScore.getScoreFields().get(0).getFieldValue().get(0).getScoreValue() == null) {
                    continue;
                }
                // Known labels are mapped to codes before sending: "CĐ" becomes "2", "Đ" becomes
                // "1", and any other value, such as "7.5", is sent as it is.
                scoreEntered = objScore.getScoreFields().get(0).getFieldValue().get(0).getScoreValue().equals("CĐ") ? "2"
                        : objScore.getScoreFields().get(0).getFieldValue().get(0).getScoreValue().equals("Đ") ? "1"
                        : objScore.getScoreFields().get(0).getFieldValue().get(0).getScoreValue();
            }catch (Exception e){
                // The error is logged and the student skipped, so one malformed entry does not
                // stop the save; the other students are still sent.
                AppLogger.logException(ScorePresenter.class.getSimpleName(), "buildSaveScoreObservable()", e);
                continue;
            }

            // These reads are outside the try. They are reached only when the score fields and
            // values were read successfully above.
            pupilScore.put("student_id", objScore.getStudentId());
            pupilScore.put("field_name", objScore.getScoreFields().get(0).getFieldValue().get(0).getScoreName());
            // field_name and field_code both take the score name of that first value.
            pupilScore.put("field_code", objScore.getScoreFields().get(0).getFieldValue().get(0).getScoreName());
            pupilScore.put("field_value", scoreEntered);
            listScores.add(pupilScore);
        }

        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("class_id", String.valueOf(classID));
        params.put("subject_id", String.valueOf(classSubject));
        // semester and classSubject go through String.valueOf, so a null becomes the text "null".
        params.put("semester_id", String.valueOf(semester));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("score_list", listScores);

        // teacher_id is added only when the saved role id equals "2"; for any other role the map
        // has no teacher_id.
        if ("2".equals(AppUtils.getPreferenceString("PREF_USER_ROLE_ID"))) {
            params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        }

        return apiService.saveScoreList(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Build classroom grades/points queries
     */
    private Observable<ScoreListResponse> buildClassScoreListObservable(ClassItem classInfo, String journalTitle, String subject) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> map = new HashMap<>();

        map.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        map.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        map.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        map.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        map.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        map.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        map.put("class_id", String.valueOf(classInfo.getClassId()));
        map.put("semester_id", journalTitle);
        map.put("subject_id", subject);
        map.put("mark_title_code", "");
        map.put("pupil_id", "0");

        return apiService.getClassScoreList(map)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Display query grade information
     */
    private void showScoreList(ScoreListResponse response) throws Exception {
        // A failed response is not treated as an error here: the form is reset and the error
        // consumer is not called.
        if (response.isSuccess()) {
            getView().showScoreData(response.getData());
        } else {
            getView().resetScoreForm();
        }
    }

    /**
     * Quick comment query results
     */
    private void showQuickComments(GetQuickCommentResponse response) throws Exception {
        // The screen is closed before the success check, so it also closes on failures. A throw
        // inside onNext is routed by RxJava to the error consumer passed to subscribe.
        getView().closeScreen();
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        getView().showScoreNames(response.getQuickComments());
    }

    /**
     * Grade information enter the success page
     */
    private void showScoreListPage(ScoreListResponse response) throws Exception {
        // The whole response goes to the view without an isSuccess check, unlike in showScoreList.
        getView().showScoreLoading();
        getView().showScoreResponse(response);
    }

    /**
     * Save grade and point information
     */
    public void saveScores(long classID, String semester, String classSubject, List<Score> scores) {
        // This is called before the save request is built. If scores holds no readable values, an
        // empty score_list is still sent.
        getView().dismissDialog2();
        disposables.add(buildSaveScoreObservable2(classID, semester, classSubject, scores)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveScoreResult, createErrorConsumer(false)));
    }

    /**
     * Grades and points information enter the page load grade information
     */
    public void loadScoreList(long ClassId, String journalTitle, String subject, String schoolSession) {
        // Unlike the other public loads, no view method is called before this request starts.
        disposables.add(buildScoreListObservable(ClassId, journalTitle, subject, schoolSession)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showScoreList, createErrorConsumer(false)));
    }

    /**
     * Quickly comment query
     */
    public void loadQuickComments(long subjectId) {
        getView().dismissDialog2();
        disposables.add(buildQuickCommentObservable(subjectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showQuickComments, createErrorConsumer(false)));
    }

    /**
     * Grades and points are queried by class
     */
    public void loadScoreList(ClassItem classInfo, String journalTitle, String subject) {
        // This is the class-wide query: it sends an empty mark_title_code and pupil_id "0", and
        // its results go through showScoreListPage.
        getView().hideScoreLoading();
        disposables.add(buildClassScoreListObservable(classInfo, journalTitle, subject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showScoreListPage, createErrorConsumer(false)));
    }
}
