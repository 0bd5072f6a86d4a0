/*
 * Loads a class's evaluation list and a subject's quick comments, and saves one evaluation per
 * pupil, reporting the results to an EvaluationListCallback. Each public method builds an
 * Observable that checks connectivity first. It then calls the API with preference values plus the
 * caller's ids, observes on the main thread and adds the subscription to the inherited
 * disposables. No builder here chains a success check. Quick comments are checked in
 * showQuickComments, save results are passed to the view as a flag, and the evaluation list is
 * shown as received.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.EvaluationPupilVNENListPupils;
import com.jalrolix.smas.model.EvaluationPupilVNENListResponse;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.GetQuickCommentResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppLogger;
import app.util.AppUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.view.EvaluationListCallback;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EvaluationPresenter3 extends BasePresenter<EvaluationListCallback> {
    public EvaluationPresenter3() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * subject_id is put as a Long here, while the other ids are preference strings.
     */
    private Observable<GetQuickCommentResponse> buildQuickCommentObservable(long subjectId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("subject_id", Long.valueOf(subjectId));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        return apiService.getQuickComments(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).subscribeOn(Schedulers.computation());
    }

    /**
     * Parameter mapping: aspectId is type, evaluationType is evaluation, classId is class_id, semesterId is semester_id, subjectId is
     * subject_id, monthId is month_id. evaluationIndex is the index of the evaluation sent for each pupil.
     */
    private Observable<BaseResponse> buildSaveScoreObservable4(int aspectId, int evaluationType, long classId, int semesterId, int subjectId, List<EvaluationPupilVNENListPupils> pupils, int monthId, int evaluationIndex) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        // arrayList gathers the pupil entries. If every pupil is skipped or fails, an empty pupils
        // list is still sent.
        ArrayList arrayList = new ArrayList();
        // Each included pupil contributes exactly one entry, for example {pupil_id, evaluations:
        // [{key, value}]} taken from evaluation evaluationIndex.
        for (EvaluationPupilVNENListPupils evaluationPupilVNENListPupils : pupils) {
            try {
                // Pupils whose evaluation evaluationIndex has no value are skipped
                if (evaluationPupilVNENListPupils.getEvaluationPupilVNENListPupilsEvaluations().get(evaluationIndex).getValue() != null) {
                    HashMap pupilEntry = new HashMap();
                    ArrayList evaluations = new ArrayList();
                    HashMap evaluationEntry = new HashMap();
                    evaluationEntry.put("key", evaluationPupilVNENListPupils.getEvaluationPupilVNENListPupilsEvaluations().get(evaluationIndex).getKey());
                    evaluationEntry.put("value", evaluationPupilVNENListPupils.getEvaluationPupilVNENListPupilsEvaluations().get(evaluationIndex).getValue());
                    evaluations.add(evaluationEntry);
                    pupilEntry.put("pupil_id", evaluationPupilVNENListPupils.getPupilId());
                    pupilEntry.put("evaluations", evaluations);
                    arrayList.add(pupilEntry);
                }
            } catch (Exception e) {
                // A pupil that throws, for example when evaluationIndex is out of range, is logged and left
                // out; the remaining pupils are still sent. The log entry carries ScorePresenter's
                // name and buildSaveScoreObservable().
                AppLogger.logException(ScorePresenter.class.getSimpleName(), "buildSaveScoreObservable()", e);
            }
        }
        // The three preference ids are read after the loop, when the body is assembled, and are
        // not tied to any pupil.
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        hashMap.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("class_id", String.valueOf(classId));
        hashMap.put("subject_id", String.valueOf(subjectId));
        hashMap.put("semester_id", String.valueOf(semesterId));
        hashMap.put("type", String.valueOf(aspectId));
        // submit_type is always 1. month_id and evaluation go out as boxed Integers, while the ids
        // and type are strings.
        hashMap.put("submit_type", 1);
        hashMap.put("month_id", Integer.valueOf(monthId));
        hashMap.put("evaluation", Integer.valueOf(evaluationType));
        hashMap.put("pupils", arrayList);
        return apiService.saveEvaluationVnen(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).subscribeOn(Schedulers.computation());
    }

    /**
     * The nine values are passed as separate call arguments instead of a map; the bundle's numeric
     * fields are converted with String.valueOf. No subscribeOn is chained here, so the caller
     * supplies the scheduler.
     */
    private Observable<EvaluationPupilVNENListResponse> buildEvaluationListObservable(EvaluationSelectionVNENBundle evaluationSelectionVNENBundle) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        return apiService.getEvaluationPupilVNENList(userId, teacherId, schoolYearId, String.valueOf(evaluationSelectionVNENBundle.getClassObject().getClassId()), String.valueOf(evaluationSelectionVNENBundle.getSemesterId()), String.valueOf(evaluationSelectionVNENBundle.getEvaluationAspectId()), String.valueOf(evaluationSelectionVNENBundle.getSubjectId()), String.valueOf(evaluationSelectionVNENBundle.getMonthId()), String.valueOf(evaluationSelectionVNENBundle.getEvaluationType()));
    }

    /**
     * The response is shown without a success check; closeScreen always runs first.
     */
    private void showEvaluationList(EvaluationPupilVNENListResponse evaluationPupilVNENListResponse) throws Exception {
        getView().closeScreen();
        getView().showEvaluationList(evaluationPupilVNENListResponse);
    }

    /**
     * The ApiException is thrown inside the subscriber's success callback. RxJava then routes it
     * to the subscription's error consumer. closeScreen has already run by then.
     */
    private void showQuickComments(GetQuickCommentResponse getQuickCommentResponse) throws Exception {
        getView().closeScreen();
        if (!getQuickCommentResponse.isSuccess()) {
            throw new ApiException(getQuickCommentResponse.getErrorCode(), getQuickCommentResponse.getErrorMessage());
        }
        getView().showEvaluationNames(getQuickCommentResponse.getQuickComments());
    }

    /**
     * A failed save does not reach the error consumer. The view receives isSuccess() as the value
     * for setEvaluationLoading.
     */
    private void showSaveResult(BaseResponse baseResponse) throws Exception {
        getView().closeScreen();
        getView().setEvaluationLoading(baseResponse.isSuccess());
    }

    public void loadEvaluationList(EvaluationSelectionVNENBundle evaluationSelectionVNENBundle) {
        // The builder does not chain subscribeOn itself, so Schedulers.io() is chained here. This load skips
        // dismissDialog2.
        disposables.add(buildEvaluationListObservable(evaluationSelectionVNENBundle).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(evaluationPupilVNENListResponse -> showEvaluationList(evaluationPupilVNENListResponse), createErrorConsumer(false)));
    }

    /**
     * subjectId is forwarded unchanged and sent as a Long.
     */
    public void loadQuickComments(long subjectId) {
        getView().dismissDialog2();
        disposables.add(buildQuickCommentObservable(subjectId).observeOn(AndroidSchedulers.mainThread()).subscribe(getQuickCommentResponse -> showQuickComments(getQuickCommentResponse), createErrorConsumer(false)));
    }

    /**
     * All arguments are forwarded unchanged to the builder. The pupils list is read while the
     * Observable is built, so changes made to it after this call are not sent.
     */
    public void saveScores(int aspectId, int evaluationType, long classId, int semesterId, int subjectId, List<EvaluationPupilVNENListPupils> pupils, int monthId, int evaluationIndex) {
        getView().dismissDialog2();
        disposables.add(buildSaveScoreObservable4(aspectId, evaluationType, classId, semesterId, subjectId, pupils, monthId, evaluationIndex).observeOn(AndroidSchedulers.mainThread()).subscribe(baseResponse -> showSaveResult(baseResponse), createErrorConsumer(false)));
    }
}
