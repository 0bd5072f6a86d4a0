/*
 * Loads the data a class-evaluation screen needs: the class list, the semesters, a class's
 * evaluation aspects, its subjects and the evaluation types for one subject, each from one call on
 * the inherited apiService. Each public load method pairs a private fetch method with a private
 * handler. The fetch method checks connectivity and reads ids such as the user and school-year id
 * from preferences. The handler forwards the reply to the view on the main thread. Failures, the
 * offline case included, go to createErrorConsumer(false), and each subscription is added to the
 * inherited disposables, so clearing that container disposes pending loads.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassGetAllEvaluationVNENResponse;
import com.jalrolix.smas.model.ClassGetEvaluationSelectionVNENListSubjectResponse;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationsTypeVNENListResponse;
import com.jalrolix.smas.model.ScoreListChooseClassResponse;
import com.jalrolix.smas.model.response.SemesterResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ClassEvaluationView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ClassEvaluationPresenter extends BasePresenter<ClassEvaluationView> {

    public ClassEvaluationPresenter() {
        // The API client is fetched once here and kept in the inherited apiService field that
        // every fetch method below calls through.
        apiService = ApiClient.getSmasApi();
    }

    private void onChooseClassResult(ScoreListChooseClassResponse response) throws Exception {
        getView().showChooseClasses(response);
    }

    /**
     * Closes the screen before handing the reply to the view, as the subject and type handlers do;
     * onChooseClassResult and onSemesterResult only forward their reply.
     */
    private void onAllEvaluationResult(ClassGetAllEvaluationVNENResponse response) throws Exception {
        getView().closeScreen();
        getView().showAllEvaluations(response);
    }

    private void onSelectionSubjectResult(ClassGetEvaluationSelectionVNENListSubjectResponse response) throws Exception {
        getView().closeScreen();
        getView().showEvaluationSubjects(response);
    }

    private void onEvaluationTypeResult(EvaluationsTypeVNENListResponse result) throws Exception {
        getView().closeScreen();
        getView().showEvaluationTypes(result);
    }

    private void onSemesterResult(SemesterResponse result) throws Exception {
        getView().showSemesterResponse(result);
    }

    private Observable<ScoreListChooseClassResponse> fetchChooseClassList() {
        // Offline, no request is made; the chain fails at once with an ApiException coded
        // ERROR_NETWORK_NOT_AVAILABLE, which reaches the error consumer given by the calling load
        // method.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // Preferences are read while the Observable is built, that is on the caller's thread
        // during the load call, not later at subscription time.
        String currentUser = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String yearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");

        return apiService.getScoreListChooseClass(currentUser, teacherId, yearId);
    }

    private Observable<ClassGetAllEvaluationVNENResponse> fetchAllEvaluations(long classId, int semesterId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String uid = AppUtils.getPreferenceString("PREF_USER_ID");
        String yid = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");

        // Ids go to the API as decimal strings, e.g. classId 12 and semesterId 1 become "12" and
        // "1"; no teacher id is sent in this call.
        return apiService.getEvaluationAspects(uid, yid, String.valueOf(classId), String.valueOf(semesterId));
    }

    private Observable<ClassGetEvaluationSelectionVNENListSubjectResponse> fetchSelectionSubjects(int semesterId, ClassObject clsObj) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String currentUser = AppUtils.getPreferenceString("PREF_USER_ID");
        String currentYear = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        // Only the class id is taken from clsObj, so clsObj must be non-null; a null one throws
        // NullPointerException here, inside loadSelectionSubjects, before any Observable exists.
        String classId = String.valueOf(clsObj.getClassId());
        String semesterId2 = String.valueOf(semesterId);

        return apiService.getEvaluationSubjects(currentUser, currentYear, classId, semesterId2);
    }

    private Observable<EvaluationsTypeVNENListResponse> fetchEvaluationTypes(ClassObject clsObj, int semesterId, int subjectId, int getAchievementRank, int getEvaluationAspectId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String currentUser = AppUtils.getPreferenceString("PREF_USER_ID");
        String currentYear = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String classId = String.valueOf(clsObj.getClassId());
        String semesterId2 = String.valueOf(semesterId);
        String subjectId2 = String.valueOf(subjectId);
        String getAchievementRank2 = String.valueOf(getAchievementRank);
        // Every int argument is sent as its decimal string, e.g. a rank of 2 becomes "2", in the
        // positional order that getEvaluationsTypeVNENList takes them.
        String getEvaluationAspectId2 = String.valueOf(getEvaluationAspectId);

        return apiService.getEvaluationsTypeVNENList(currentUser, currentYear, classId, semesterId2, subjectId2, getAchievementRank2, getEvaluationAspectId2);
    }

    private Observable<SemesterResponse> fetchSemesters() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // Unlike the other fetches, this one passes a single string map, and is_view_semester is
        // always "1".
        Map<String, String> param = new HashMap<>();
        param.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        param.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        param.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        param.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        param.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        param.put("is_view_semester", String.valueOf(1));

        // With several subscribeOn calls in one chain, RxJava subscribes on the one nearest the
        // source, so the repository scheduler, not computation() here or io() in loadSemesters, is
        // where the request is subscribed.
        return apiService.getSemesters(param)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Results are observed on the Android main thread so onSemesterResult can touch the view.
     */
    public void loadSemesters() {
        disposables.add(fetchSemesters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSemesterResult, createErrorConsumer(false)));
    }

    public void loadChooseClass() {
        disposables.add(fetchChooseClassList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChooseClassResult, createErrorConsumer(false)));
    }

    public void loadAllEvaluations(long classId, int semesterId) {
        // The view's dismissDialog2() runs synchronously before the request is built, so it
        // happens even when the device is offline.
        getView().dismissDialog2();
        disposables.add(fetchAllEvaluations(classId, semesterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAllEvaluationResult, createErrorConsumer(false)));
    }

    public void loadSelectionSubjects(int semesterId, ClassObject classObj, boolean z) {
        getView().dismissDialog2();
        disposables.add(fetchSelectionSubjects(semesterId, classObj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSelectionSubjectResult, createErrorConsumer(false)));
    }

    /**
     * Subscribed with a result consumer and createErrorConsumer(false), like the other loads.
     */
    public void loadEvaluationTypes(ClassObject classObj, int semesterId, int subjectId, int getAchievementRank, int getEvaluationAspectId) {
        // Unlike loadAllEvaluations and loadSelectionSubjects, this load makes no dismissDialog2()
        // call before the request.
        disposables.add(fetchEvaluationTypes(classObj, semesterId, subjectId, getAchievementRank, getEvaluationAspectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEvaluationTypeResult, createErrorConsumer(false)));
    }
}
