/*
 * Loads what the VNEN score screens show: semesters, subjects, terms, month and option
 * evaluations, and general evaluations. It also saves field scores and month evaluations. Each
 * load or save builds a parameter map from the ids passed in and from the user, teacher, school,
 * year and grade preferences. It fails early when offline, calls the API on the repository
 * scheduler and maps an unsuccessful response to an ApiException. Results reach a display or saved
 * method that updates the view. The class object given to the constructor is read only by the
 * month evaluation save; every other request takes its class from its own arguments.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationGeneralDataVNEN;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.TermListItem;
import com.jalrolix.smas.model.response.SaveScoreVNENResponse;
import com.jalrolix.smas.model.response.ScoreListEvaluationVNENResponese;
import com.jalrolix.smas.model.response.ScoreListGeneralEvaluationVNENResponse;
import com.jalrolix.smas.model.response.SemesterResponse;
import com.jalrolix.smas.model.response.SubjectResponse;
import com.jalrolix.smas.model.response.TermListResponse;

import app.util.AppUtils;

import io.reactivex.Observable;

import app.api.ApiClient;
import app.api.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.view.ScoreVnenView;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the VNEN score screens. Every public request follows one pattern. It builds an
 * Observable, delivers it on the main thread, and adds the subscription to disposables so the
 * base class can dispose of it. Loads report errors through createErrorConsumer(false), and saves
 * use createErrorConsumerWithFlags(false, true).
 */
public class ScoreEvaluationVnenPresenter extends BasePresenter<ScoreVnenView> {

    /**
     * Most methods take a classObject parameter that shadows this field; only saveMonthEvaluation
     * reads the field, for class_id.
     */
    private ClassObject classObject;

    public ScoreEvaluationVnenPresenter(ClassObject classObject) {

        // Must be non-null before either month evaluation submit is called, because
        // saveMonthEvaluation calls getClassId on it while building the request on the caller's
        // thread.
        this.classObject = classObject;

        apiService = ApiClient.getSmasApi();

    }

    /**
     * Sends the value with a field code to updateField, while saveFieldScore2 sends no code to
     * updateScore; both end in showSaveScoreResult after closeScreen.
     */
    public void saveFieldScoreWithCode2(ClassObject classObject, String content, String pupilId, String semesterId,
                                        String subjectId, String fieldCode) {

        Observable<SaveScoreVNENResponse> resp = saveFieldScoreWithCode(classObject, content, pupilId, semesterId,
                                                                        subjectId, fieldCode);

        // observeOn brings the response to the main thread before onFieldScoreSaved touches the
        // view, and the kept Disposable lets the base class dispose of a save still in flight.
        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            onFieldScoreSaved(item);
        }, createErrorConsumerWithFlags(false, true)));
    }

    /**
     * The per-subject general evaluations go to showGeneralDataList; loadAggregate reaches the
     * server only through this method.
     */
    public void requestSubjectGeneralEvaluations(final ClassObject classObject, String semesterId, String subjectId) {

        Observable<List<ScoreListEvaluationGeneralDataVNEN>> resp = loadSubjectGeneralEvaluations(classObject,
                                                                                                  semesterId, subjectId);

        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            displaySubjectGeneralEvaluations(item);
        }, createErrorConsumer(false)));
    }

    /**
     * Builds exactly the same request as submitMonthEvaluationUpdate; the two differ only in the
     * view callback, showSaveResultB here and showSaveResultA there.
     */
    public void submitMonthEvaluation(String monthId, String content, String fieldName, String evalationType, String pupilId, String semesterId, String subjectId) {

        Observable<SaveScoreVNENResponse> resp = saveMonthEvaluation(monthId, content, fieldName, evalationType, pupilId,
                                                                     semesterId, subjectId);

        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {

            onMonthScoreSaved(item);

        }, createErrorConsumerWithFlags(false, true)));
    }

    /**
     * No field code is sent, so the request goes to updateScore rather than updateField.
     */
    public void saveFieldScore2(ClassObject classObject, String fieldValue, String pupilId, String semesterId, String subjectId) {

        Observable<SaveScoreVNENResponse> resp = saveFieldScore(classObject, fieldValue, pupilId, semesterId, subjectId);
        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            onScoreSaved(item);
        }, createErrorConsumerWithFlags(false, true)));
    }

    /**
     * The month's evaluations reach showMonthEvaluations after closeScreen; the month id is sent
     * as month_id alongside the semester and subject.
     */
    public void requestScoreList(ClassObject classObject, String semesterId, String subjectId, String monthId) {

        Observable<List<ScoreListEvaluationDataVNEN>> resp = loadMonthEvaluations(classObject, semesterId, subjectId,
                                                                                  monthId);

        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            displayEvaluationData(item);
        }, createErrorConsumer(false)));
    }

    /**
     * isViewSemester is passed through untouched as is_view_semester, next to the user, teacher,
     * school, year and grade preferences.
     */
    public void requestSemesters(String isViewSemester) {

        Observable<List<Semester>> resp = loadSemesters(isViewSemester);

        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            displaySemesters(item);
        }, createErrorConsumer(false)));
    }

    /**
     * Yields the same item type as requestScoreList but from getScoreListEvaluation, selected by
     * an option view id instead of a month, and shown through showEvaluationDataList.
     */
    public void requestOptionEvaluations(ClassObject classObject, String semesterId, String subjectId, String optionId) {

        Observable<List<ScoreListEvaluationDataVNEN>> resp = loadOptionEvaluations(classObject, semesterId, subjectId,
                                                                                   optionId);

        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            displayOptionEvaluations(item);
        }, createErrorConsumer(false)));

    }

    public void requestGeneralEvaluations(ClassObject classObject, String semesterId, String subjectId) {

        Observable<List<ScoreListEvaluationGeneralDataVNEN>> resp = loadGeneralEvaluations(classObject, semesterId,
                                                                                           subjectId);

        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            displayGeneralEvaluations(item);
        }, createErrorConsumer(false)));

    }

    public void submitMonthEvaluationUpdate(String monthId, String content, String fieldName, String evalationType, String pupilId, String semesterId, String subjectId) {

        Observable<SaveScoreVNENResponse> resp = saveMonthEvaluation(monthId, content, fieldName, evalationType, pupilId,
                                                                     semesterId, subjectId);

        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {

            onMonthScoreUpdated(item);

        }, createErrorConsumerWithFlags(false, true)));
    }

    /**
     * semesterId is an int here and is turned into decimal text, while the evaluation requests
     * take it already as a string.
     */
    public void requestSubjects(ClassObject classObject, int semesterId) {
        Observable<List<Subject>> resp = loadSubjects(classObject, semesterId);

        disposables.add(resp.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            displaySubjects(item);
        }, createErrorConsumer(false)));

    }

    /**
     * Takes a bare class id rather than a ClassObject, so the term list can be asked for without
     * one.
     */
    public void requestTermList(long classId, int semesterId) {

        Observable<List<TermListItem>> reply = loadTermList(classId, semesterId);

        disposables.add(reply.observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            displayTermList(item);
        }, createErrorConsumer(false)));
    }

    ////////////////////// Service Network ////////////////////////////////////////////////////////

    private Observable<List<Semester>> loadSemesters(String isViewSemester) {

        // The check runs when the Observable is built, not when it is subscribed; Observable.error
        // then reaches createErrorConsumer like a server failure, without any request being sent.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // Preferences are read on the caller's thread while the map is built, so a value changed
        // later only takes effect in a new request.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        map.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        map.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        map.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        map.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        map.put("is_view_semester", isViewSemester);

        // The subscribeOn nearest the API call decides where the request is subscribed, so it runs
        // on the repository scheduler, and extractSemesters runs on the thread that delivers the
        // response.
        return apiService.getSemesters(map).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractSemesters(response))
                .subscribeOn(Schedulers.io());
    }

    private Observable<List<Subject>> loadSubjects(ClassObject classObject, int semesterId) {

        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        map.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        map.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        map.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        map.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        map.put("class_id", String.valueOf(classObject.getClassId()));

        // Grade "1" sends no is_vnen key; any other grade, e.g. "2", adds is_vnen with the class's
        // VNEN flag as text.
        if (!AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE").equalsIgnoreCase(String.valueOf(1))) {
            map.put("is_vnen", String.valueOf(classObject.isClassVNEN()));
        }

        map.put("semester_id", String.valueOf(semesterId));

        return apiService.getSubjectList(map).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractSubjects(response))
                .subscribeOn(Schedulers.io());
    }

    private Observable<List<TermListItem>> loadTermList(long classId, int semesterId) {

        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("class_id", String.valueOf(classId));
        map.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        map.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        map.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        map.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        map.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        map.put("semester_id", String.valueOf(semesterId));

        return apiService.getTermList(map).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractTermList(response))
                .subscribeOn(Schedulers.io());
    }

    private Observable<List<ScoreListEvaluationDataVNEN>> loadMonthEvaluations(ClassObject classObject,
                                                                                              String semesterId,
                                                                                              String subjectId,
                                                                                              String monthId) {

        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        map.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        map.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        map.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        map.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        map.put("class_id", String.valueOf(classObject.getClassId()));
        // String.valueOf on a String argument resolves to valueOf(Object), so a null semester,
        // subject or month id becomes the text "null" instead of a null map value.
        map.put("semester_id", String.valueOf(semesterId));
        map.put("subject_id", String.valueOf(subjectId));
        map.put("month_id", String.valueOf(monthId));

        return apiService.getMonthEvaluations(map).subscribeOn(SMASApp.getInstance().getRepository())
                .map(responese -> extractMonthEvaluations(responese))
                .subscribeOn(Schedulers.io());
    }

    private Observable<List<ScoreListEvaluationDataVNEN>> loadOptionEvaluations(ClassObject classObject, String semesterId, String subjectId, String optionViewId) {

        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // The option request sends a wider key set than the other loads, including option_view_id
        // and evaluation_type_code.
        Map<String, String> serviceParams = new HashMap<>();
        serviceParams.put("class_id", String.valueOf(classObject.getClassId()));
        serviceParams.put("subject_id", String.valueOf(subjectId));
        serviceParams.put("semester_id", String.valueOf(semesterId));
        serviceParams.put("option_view_id", String.valueOf(optionViewId));
        serviceParams.put("evaluation_type_code", "");
        // pupil_id is fixed at "0", and user_name carries the same user id preference as user_id.
        serviceParams.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        serviceParams.put("user_name", AppUtils.getPreferenceString("PREF_USER_ID"));
        serviceParams.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        serviceParams.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        serviceParams.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        serviceParams.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        serviceParams.put("pupil_id", String.valueOf(0));

        return apiService.getScoreListEvaluation(serviceParams).subscribeOn(SMASApp.getInstance().getRepository())
                .map(responese -> extractOptionEvaluations(responese))
                .subscribeOn(Schedulers.io());
    }

    private Observable<List<ScoreListEvaluationGeneralDataVNEN>> loadSubjectGeneralEvaluations(ClassObject classObject, String semesterId, String subjectId) {

        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        map.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        map.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        map.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        map.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        map.put("class_id", String.valueOf(classObject.getClassId()));
        map.put("semester_id", String.valueOf(semesterId));
        // subject_id is put as given, unlike semester_id, so a null subject id stays null in the
        // map instead of becoming "null".
        map.put("subject_id", subjectId);

        return apiService.getScoreListGeneralEvaluation(map).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractSubjectGeneralEvaluations(response))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Takes the same parameters as loadSubjectGeneralEvaluations but calls getGeneralEvaluations,
     * whose list goes to showGeneralDataSummary instead of showGeneralDataList.
     */
    private Observable<List<ScoreListEvaluationGeneralDataVNEN>> loadGeneralEvaluations(final ClassObject classObject, String semesterId, String subjectId) {

        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        map.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        map.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        map.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        map.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        map.put("class_id", String.valueOf(classObject.getClassId()));
        map.put("semester_id", String.valueOf(semesterId));
        map.put("subject_id", subjectId);

        return apiService.getGeneralEvaluations(map).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> extractGeneralEvaluations(response))
                .subscribeOn(Schedulers.io());
    }

   ///////////// Module Score ///////////////////////////////////////////////////////////////////

    private Observable<SaveScoreVNENResponse> saveFieldScore(ClassObject classObject, String fieldValue, String pupilId, String semesterId, String subjectId) {

        // Saves check connectivity too, so an offline save reaches the flagged error consumer
        // without any request being sent.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // Carries the score update: field_value with the student, semester, subject and class ids
        // plus the preferences, and no field_code.
        Map<String, String> notificationParam = new HashMap<>();
        notificationParam.put("field_value", fieldValue);
        notificationParam.put("student_id", pupilId);
        notificationParam.put("semester_id", semesterId);
        notificationParam.put("subject_id", subjectId);
        notificationParam.put("class_id", String.valueOf(classObject.getClassId()));
        notificationParam.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        notificationParam.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        notificationParam.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        notificationParam.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        notificationParam.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.updateScore(notificationParam).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> validateScoreResponse(response))
                .subscribeOn(Schedulers.io());
    }

    private Observable<SaveScoreVNENResponse> saveFieldScoreWithCode(ClassObject classObject, String fieldValue, String pupilId, String semesterId, String subjectId, String fieldCode) {

        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> notificationParam = new HashMap<>();
        notificationParam.put("field_value", fieldValue);
        // field_code is the only key added over saveFieldScore's map, and the request goes to
        // updateField instead of updateScore.
        notificationParam.put("field_code", fieldCode);
        notificationParam.put("student_id", pupilId);
        notificationParam.put("semester_id", semesterId);
        notificationParam.put("subject_id", subjectId);
        notificationParam.put("class_id", String.valueOf(classObject.getClassId()));
        notificationParam.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        notificationParam.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        notificationParam.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        notificationParam.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        notificationParam.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.updateField(notificationParam).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> validateFieldScoreResponse(response))
                .subscribeOn(Schedulers.io());
    }

    private Observable<SaveScoreVNENResponse> saveMonthEvaluation(String monthId, String content, String fieldName, String evalationType, String pupilId, String semesterId, String subjectId) {

        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> serviceParams = new HashMap<>();
        serviceParams.put("month_id", monthId);
        // field_name and field_code both receive fieldName, e.g. a field name "A" sends "A" under
        // both keys, and evalationType is sent as save_type.
        serviceParams.put("field_value", String.valueOf(content));
        serviceParams.put("field_name", fieldName);
        serviceParams.put("field_code", fieldName);
        serviceParams.put("save_type", evalationType);
        serviceParams.put("student_id", pupilId);
        serviceParams.put("semester_id", String.valueOf(semesterId));
        serviceParams.put("subject_id", String.valueOf(subjectId));
        // class_id comes from the field set in the constructor, not from an argument, which is why
        // that field must be set for month saves.
        serviceParams.put("class_id", String.valueOf(classObject.getClassId()));
        serviceParams.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        serviceParams.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        serviceParams.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        serviceParams.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        serviceParams.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.saveMonthEvaluation(serviceParams).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> validateMonthScoreResponse(response))
                .subscribeOn(Schedulers.io());
    }

    ///////// Parsing Data Responses /////////////////////////////////////////////////////////////

    private static List<Subject> extractSubjects(SubjectResponse response) throws Exception {

        // The ApiException is thrown inside map, so it ends the stream and reaches the
        // subscriber's error consumer with the server's code and message. Only a successful
        // response yields a list.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        return response.getData().getSubjectList();
    }

    private static List<TermListItem> extractTermList(TermListResponse response) throws Exception {

        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        // The term items sit one level down, inside the object returned by getTermList.
        return response.getTermList().getTermListItems();
    }

    private static List<ScoreListEvaluationGeneralDataVNEN> extractSubjectGeneralEvaluations(ScoreListGeneralEvaluationVNENResponse response) throws Exception {

        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        return response.getDataList().getScoreListEvaluationGeneralDataVNENs();
    }

    private static List<ScoreListEvaluationDataVNEN> extractMonthEvaluations(ScoreListEvaluationVNENResponese responese) throws Exception {

        if (!responese.isSuccess()) {
            throw new ApiException(responese.getErrorCode(), responese.getErrorMessage());
        }

        // Month and option evaluations share this response type and unwrap the same nested list;
        // extractOptionEvaluations repeats these steps for the option stream.
        return responese.getDataList().getScoreListEvaluationDataVNENs();
    }

    private static List<ScoreListEvaluationDataVNEN> extractOptionEvaluations(ScoreListEvaluationVNENResponese responese) throws Exception {

        if (!responese.isSuccess()) {
            throw new ApiException(responese.getErrorCode(), responese.getErrorMessage());
        }

        return responese.getDataList().getScoreListEvaluationDataVNENs();
    }

    private static List<ScoreListEvaluationGeneralDataVNEN> extractGeneralEvaluations(ScoreListGeneralEvaluationVNENResponse response) throws Exception {

        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        return response.getDataList().getScoreListEvaluationGeneralDataVNENs();
    }

    private static List<Semester> extractSemesters(SemesterResponse response) throws Exception {

        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        return response.getData().getSemesters();
    }

    private static SaveScoreVNENResponse validateFieldScoreResponse(SaveScoreVNENResponse response) throws Exception {

        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        // On success the response is passed on whole, so the saved callbacks can hand it to
        // showSaveScoreResult or the month save results.
        return response;
    }

    private static SaveScoreVNENResponse validateScoreResponse(SaveScoreVNENResponse response) throws Exception {

        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        return response;
    }

    private static SaveScoreVNENResponse validateMonthScoreResponse(SaveScoreVNENResponse response) throws Exception {

        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        return response;
    }

    /////////////////// Display Data on the Lay-out ///////////////////////////////////////////////

    private void displaySubjectGeneralEvaluations(List generalEvaluationItems) throws Exception {

        // Update view
        getView().closeScreen();
        // The list reaches the view only after closeScreen; every display here follows that order
        // except displayOptionEvaluations.
        getView().showGeneralDataList(generalEvaluationItems);
    }

    private void displaySemesters(List semesters) throws Exception {

        getView().closeScreen();
        getView().showSemesters(semesters);
    }

    private void displaySubjects(List subjects) throws Exception {

        getView().closeScreen();
        getView().showSubjectOptions(subjects);
    }

    private void displayTermList(List terms) throws Exception {

        getView().closeScreen();
        getView().showTerms(terms);
    }

    private void displayGeneralEvaluations(List items) throws Exception {

        // Update view
        getView().closeScreen();
        getView().showGeneralDataSummary(items);
    }

    private void displayEvaluationData(List generalEvaluationItems) throws Exception {

        // Update view
        getView().closeScreen();
        getView().showMonthEvaluations(generalEvaluationItems);
    }

    /**
     * Alone among the display methods here, no closeScreen call comes before the list is shown.
     */
    private void displayOptionEvaluations(List generalEvaluationItems) throws Exception {

        // Update view
        getView().showEvaluationDataList(generalEvaluationItems);
    }

    /**
     * Makes the same view calls as onScoreSaved, so the two field score saves look alike to the
     * view.
     */
    private void onFieldScoreSaved(SaveScoreVNENResponse response) throws Exception {

        getView().closeScreen();
        getView().showSaveScoreResult(response);
    }

    private void onScoreSaved(SaveScoreVNENResponse response) throws Exception {

        getView().closeScreen();
        getView().showSaveScoreResult(response);
    }

    /**
     * The month save and update differ only here, in which of showSaveResultB and showSaveResultA
     * receives the response.
     */
    private void onMonthScoreSaved(SaveScoreVNENResponse response) throws Exception {

        getView().closeScreen();
        getView().showSaveResultB(response);
    }

    private void onMonthScoreUpdated(SaveScoreVNENResponse response) throws Exception {

        getView().closeScreen();
        getView().showSaveResultA(response);
    }

    /**
     * The aggregate screen passes the grade type it picked ("1" for a grade 2 school, "0"
     * otherwise); no request here reads it.
     */
    public void setGradeType(String gradeType) {
    }

    /**
     * The grade one aggregate: the general evaluations, shown through showGeneralDataSummary.
     */
    public void loadAggregateGradeOne(ClassObject classObject, String semesterId, String subjectId) {
        // Each call adds a new subscription without disposing of an earlier one, so two quick
        // calls run two requests and whichever finishes last is shown last.
        requestGeneralEvaluations(classObject, semesterId, subjectId);
    }

    /**
     * The aggregate for the other grades: the per-subject general evaluations, shown through
     * showGeneralDataList.
     */
    public void loadAggregate(ClassObject classObject, String semesterId, String subjectId) {
        // Passes the argument classObject, not the field, so the aggregate can be for a different
        // class than the one given to the constructor.
        requestSubjectGeneralEvaluations(classObject, semesterId, subjectId);
    }
}
