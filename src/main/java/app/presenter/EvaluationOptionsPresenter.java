/*
 * Fetches the choices a teacher picks from before evaluating: classes in charge, evaluation
 * aspects, semesters, subjects and evaluation types. Each of these goes to a
 * ClassInChargeSubjectView. Every public load method calls dismissDialog2, builds an Observable
 * that checks connectivity and sends a preference-filled parameter map, moves the result to the
 * main thread and adds the subscription to the inherited disposables. Most builders chain a static
 * check that turns an unsuccessful response into an ApiException, so errors reach
 * createErrorConsumer(false). The class-list builder does not chain such a check. The boolean z
 * passed to several load methods is carried into the matching show method, where it decides
 * whether closeScreen is called.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationAspectResponse;
import com.jalrolix.smas.model.EvaluationTypeResponse;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.response.ClassInChargeResponse;
import com.jalrolix.smas.model.response.SemesterResponse;
import com.jalrolix.smas.model.response.SubjectResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import app.view.ClassInChargeSubjectView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EvaluationOptionsPresenter extends BasePresenter<ClassInChargeSubjectView> {
    public EvaluationOptionsPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * checkEvaluationTypeResponse, checkEvaluationAspectResponse, extractSemesters and
     * extractSubjects all follow one rule: a response without success throws an ApiException
     * carrying the server's code and message. The two extract helpers also unwrap the list, so
     * their Observables emit plain lists.
     */
    private static EvaluationTypeResponse checkEvaluationTypeResponse(EvaluationTypeResponse evaluationTypeResponse) throws Exception {
        if (!evaluationTypeResponse.isSuccess()) {
            throw new ApiException(evaluationTypeResponse.getErrorCode(), evaluationTypeResponse.getErrorMessage());
        }
        return evaluationTypeResponse;
    }

    private static EvaluationAspectResponse checkEvaluationAspectResponse(EvaluationAspectResponse evaluationAspectResponse) throws Exception {
        if (!evaluationAspectResponse.isSuccess()) {
            throw new ApiException(evaluationAspectResponse.getErrorCode(), evaluationAspectResponse.getErrorMessage());
        }
        return evaluationAspectResponse;
    }

    private static List<Semester> extractSemesters(SemesterResponse semesterResponse) throws Exception {
        if (!semesterResponse.isSuccess()) {
            throw new ApiException(semesterResponse.getErrorCode(), semesterResponse.getErrorMessage());
        }
        return semesterResponse.getData().getSemesters();
    }

    private static List<Subject> extractSubjects(SubjectResponse subjectResponse) throws Exception {
        if (!subjectResponse.isSuccess()) {
            throw new ApiException(subjectResponse.getErrorCode(), subjectResponse.getErrorMessage());
        }
        return subjectResponse.getData().getSubjectList();
    }

    /**
     * closeScreen runs only when z is false. The response is shown either way, even when it does
     * not report success, because no check is chained for this call.
     */
    private void showClassList(boolean z, ClassInChargeResponse classInChargeResponse) throws Exception {
        if (!z) {
            getView().closeScreen();
        }
        getView().showClassInCharge(classInChargeResponse);
    }

    /**
     * closeScreen runs when z is false or the aspect list is null or empty. For example, z true
     * with three aspects leaves the screen open, while z true with zero aspects closes it. The
     * list, possibly null, is passed on in every case.
     */
    private void showEvaluationAspects(boolean z, EvaluationAspectResponse evaluationAspectResponse) throws Exception {
        if (!z || evaluationAspectResponse.getItemEvaluationAspects() == null || evaluationAspectResponse.getItemEvaluationAspects().size() == 0) {
            getView().closeScreen();
        }
        getView().showEvaluationAspects(evaluationAspectResponse.getItemEvaluationAspects());
    }

    /**
     * Evaluation types always close the screen before the list is shown; there is no z flag for
     * this call.
     */
    private void showEvaluationTypes(EvaluationTypeResponse evaluationTypeResponse) throws Exception {
        getView().closeScreen();
        getView().showEvaluationTypeList(evaluationTypeResponse.getItemEvaluationTypes());
    }

    /**
     * This uses the same rule as the aspects: z true with a non-empty list keeps the screen open,
     * and anything else closes it. The list must not be null, because size() is called on it.
     */
    private void showSemesters(boolean z, List list) throws Exception {
        if (!z || list.size() == 0) {
            getView().closeScreen();
        }
        getView().showSemesterOptions(list);
    }

    /**
     * This uses the same closing rule as showSemesters, applied to the subject list.
     */
    private void showSubjects(boolean z, List list) throws Exception {
        if (!z || list.size() == 0) {
            getView().closeScreen();
        }
        getView().showSubjectList(list);
    }

    /**
     * Only this builder chains no map step, so the raw response, successful or not, goes to
     * showClassList.
     */
    private Observable<ClassInChargeResponse> buildClassInChargeObservable() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        return apiService.getClassInCharge(hashMap).subscribeOn(SMASApp.getInstance().getRepository());
    }

    /**
     * optionViewId is option_view_id, subjectId is subject_id, semesterId is semester_id, and classId is class_id. These four are
     * put as boxed numbers, not strings.
     */
    private Observable<EvaluationTypeResponse> buildEvaluationTypeObservable(int optionViewId, int subjectId, int semesterId, long classId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // The school year preference is sent twice, under school_year_id and under
        // academic_year_id.
        HashMap hashMap = new HashMap();
        hashMap.put("subject_id", subjectId);
        hashMap.put("semester_id", semesterId);
        hashMap.put("class_id", classId);
        hashMap.put("option_view_id", optionViewId);
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        return apiService.getEvaluationType(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> checkEvaluationTypeResponse(response)).subscribeOn(Schedulers.computation());
    }

    /**
     * Here class_id is sent as a string, while buildEvaluationTypeObservable puts the same key as
     * a boxed long.
     */
    private Observable<EvaluationAspectResponse> buildEvaluationAspectObservable(long classId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        hashMap.put("class_id", String.valueOf(classId));
        return apiService.getEvaluationAspect(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> checkEvaluationAspectResponse(response)).subscribeOn(Schedulers.computation());
    }

    private Observable<List<Semester>> buildSemesterObservable() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        // is_view_semester is always sent as the string "1".
        hashMap.put("is_view_semester", String.valueOf(1));
        return apiService.getSemesters(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> extractSemesters(response)).subscribeOn(Schedulers.computation());
    }

    /**
     * semesterId is the semester id.
     */
    private Observable<List<Subject>> buildSubjectObservable(int semesterId, ClassObject classObject) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        // Both values come from the ClassObject. String.valueOf on the boolean sends is_vnen as
        // "true" or "false".
        hashMap.put("class_id", String.valueOf(classObject.getClassId()));
        hashMap.put("is_vnen", String.valueOf(classObject.isClassVNEN()));
        hashMap.put("semester_id", String.valueOf(semesterId));
        return apiService.getSubjectList(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> extractSubjects(response)).subscribeOn(Schedulers.computation());
    }

    /**
     * z is captured in the lambda and passed on to showClassList.
     */
    public void loadClassList(boolean z) {
        getView().dismissDialog2();
        disposables.add(buildClassInChargeObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(classInChargeResponse -> showClassList(z, classInChargeResponse), createErrorConsumer(false)));
    }

    /**
     * Connectivity is checked when the Observable is built, so an offline call fails through
     * createErrorConsumer(false) without sending anything.
     */
    public void loadEvaluationAspects(boolean z, long classId) {
        getView().dismissDialog2();
        disposables.add(buildEvaluationAspectObservable(classId).observeOn(AndroidSchedulers.mainThread()).subscribe(evaluationAspectResponse -> showEvaluationAspects(z, evaluationAspectResponse), createErrorConsumer(false)));
    }

    /**
     * All four ids are forwarded unchanged to the request. The result always closes the screen
     * before the type list is shown.
     */
    public void loadEvaluationTypes(int optionViewId, int subjectId, int semesterId, long classId) {
        getView().dismissDialog2();
        disposables.add(buildEvaluationTypeObservable(optionViewId, subjectId, semesterId, classId).observeOn(AndroidSchedulers.mainThread()).subscribe(evaluationTypeResponse -> showEvaluationTypes(evaluationTypeResponse), createErrorConsumer(false)));
    }

    /**
     * The emitted list is already unwrapped and checked for success, so showSemesters only decides
     * whether to close the screen.
     */
    public void loadSemesters(boolean z) {
        getView().dismissDialog2();
        disposables.add(buildSemesterObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> showSemesters(z, list), createErrorConsumer(false)));
    }

    /**
     * The argument order here differs from buildSubjectObservable's: z comes last and is kept for
     * showSubjects, while semesterId and classObject go into the request.
     */
    public void loadSubjects(int semesterId, ClassObject classObject, boolean z) {
        getView().dismissDialog2();
        disposables.add(buildSubjectObservable(semesterId, classObject).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> showSubjects(z, list), createErrorConsumer(false)));
    }
}
