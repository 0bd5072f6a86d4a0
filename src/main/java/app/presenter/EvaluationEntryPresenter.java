/*
 * Loads quick comments and a single pupil's evaluation, and submits that pupil's evaluations, on
 * behalf of an EvaluationCallback view. Each request method builds its parameters from stored
 * preferences plus the caller's arguments, or returns an error Observable when there is no
 * network. The public methods subscribe on the main thread and add the subscription to the shared
 * disposables, which release() clears. In both the pupil list and the save body, subject and month
 * IDs are sent only when the aspect or type equals 1, and "0" is sent otherwise.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.EvaluationCallback;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.EvaluationPupilVNENListPupils;
import com.jalrolix.smas.model.EvaluationPupilVNENListPupilsEvaluation;
import com.jalrolix.smas.model.EvaluationPupilVNENListResponse;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.GetQuickCommentResponse;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EvaluationEntryPresenter extends BasePresenter<EvaluationCallback> {
    public EvaluationEntryPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<GetQuickCommentResponse> requestQuickComments(long subjectId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // subject_id is put as a long, while the other entries are preference strings.
        HashMap map = new HashMap();
        map.put("subject_id", subjectId);
        map.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        map.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        map.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        // The repository scheduler, being the subscribeOn nearest the source, decides where the
        // request is subscribed.
        return this.apiService.getQuickComments(map).subscribeOn(SMASApp.getInstance().getRepository()).subscribeOn(Schedulers.computation());
    }

    private Observable<BaseResponse> requestSaveEvaluations(int evaluationType, long classId, int semesterId, int subjectId, long pupilId, int monthId, List<EvaluationPupilVNENListPupilsEvaluation> evaluations) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // The body wraps one pupil in a "pupils" list. That pupil carries a list of key/value
        // maps, one per evaluation, in list order. An empty evaluations list sends an empty
        // "evaluations" array.
        HashMap map = new HashMap();
        ArrayList pupils = new ArrayList();
        HashMap pupil = new HashMap();
        ArrayList evaluations1 = new ArrayList();
        for (EvaluationPupilVNENListPupilsEvaluation evaluation : evaluations) {
            HashMap evaluation1 = new HashMap();
            evaluation1.put("key", evaluation.getKey());
            evaluation1.put("value", evaluation.getValue());
            evaluations1.add(evaluation1);
        }

        pupil.put("pupil_id", pupilId);
        pupil.put("evaluations", evaluations1);

        pupils.add(pupil);
        map.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        map.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        map.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        map.put("class_id", String.valueOf(classId));
        // Example: evaluationType 1, subjectId 5 and monthId 3 send subject_id "5" and month_id
        // "3". Any other type sends "0" for both, and "type" carries the type itself.
        map.put("subject_id", evaluationType == 1 ? String.valueOf(subjectId) : String.valueOf(0));
        map.put("semester_id", String.valueOf(semesterId));
        map.put("type", String.valueOf(evaluationType));
        // submit_type is an Integer, while most other scalar values are sent as strings.
        map.put("submit_type", 2);
        map.put("month_id", evaluationType == 1 ? String.valueOf(monthId) : String.valueOf(0));
        map.put("evaluation", String.valueOf(0));
        map.put("pupils", pupils);
        return this.apiService.saveEvaluationVnen(map).subscribeOn(SMASApp.getInstance().getRepository()).subscribeOn(Schedulers.computation());
    }

    private Observable<EvaluationPupilVNENListResponse> requestPupilList(EvaluationSelectionVNENBundle bundle) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String classId = String.valueOf(bundle.getClassObject().getClassId());
        // The same rule as the save body applies: aspect 1 sends the real subject and month IDs,
        // and any other aspect sends "0".
        String subjectId = bundle.getEvaluationAspectId() == 1 ? String.valueOf(bundle.getSubjectId()) : "0";
        String semesterId = String.valueOf(bundle.getSemesterId());
        String aspectId = String.valueOf(bundle.getEvaluationAspectId());
        String monthId = bundle.getEvaluationAspectId() == 1 ? String.valueOf(bundle.getMonthId()) : "0";
        return this.apiService.getEvaluationPupilVNENList(userId, teacherId, schoolYearId, classId, semesterId, aspectId, subjectId, monthId, "0");
    }

    private void onQuickCommentsLoaded(GetQuickCommentResponse response) throws Exception {
        this.getView().closeScreen();
        // closeScreen runs before the check. An exception thrown inside an RxJava onNext consumer
        // is passed to that subscription's error consumer, so an unsuccessful response ends up in
        // createErrorConsumer.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        this.getView().showNameOptions(response.getQuickComments());
    }

    public void release() {
        // clear() disposes the pending requests but keeps the container usable, so later load
        // calls can still add to it.
        if (this.disposables != null) {
            this.disposables.clear();
        }
    }

    // Shows only the pupil whose id matches among the loaded list
    private void onPupilFound(String pupilId, EvaluationPupilVNENListResponse response) throws Exception {
        // Linear scan that compares the stringified numeric ID with the given string, so "007"
        // does not match pupil 7. The first match wins and stops the loop. With no match, neither
        // closeScreen nor showPupilEvaluation is called.
        int i = 0;
        while (i < response.getData().getEvaluationPupilVNENListPupils().size()) {
            EvaluationPupilVNENListPupils pupil = response.getData().getEvaluationPupilVNENListPupils().get(i);
            if (String.valueOf(pupil.getPupilId()).equals(pupilId)) {
                this.getView().closeScreen();
                this.getView().showPupilEvaluation(pupil, response.getData().isLock());
                break;
            }
            ++i;
        }
    }

    private void onEvaluationsSaved(BaseResponse response) throws Exception {
        this.getView().closeScreen();
        // An unsuccessful save is not routed to the error consumer. Its result reaches the view
        // only as the boolean passed to setLoading.
        this.getView().setLoading(response.isSuccess() ? true : false);
    }

    public void loadQuickComments(long subjectId) {
        this.getView().dismissDialog2();
        this.disposables.add(this.requestQuickComments(subjectId).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> this.onQuickCommentsLoaded(response), this.createErrorConsumer(false)));
    }

    public void loadPupilEvaluation(EvaluationSelectionVNENBundle bundle, String pupilId) {
        // requestPupilList has no scheduler of its own, so the io scheduler set here decides where
        // the request runs.
        this.disposables.add(this.requestPupilList(bundle).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> this.onPupilFound(pupilId, response), this.createErrorConsumer(false)));
    }

    public void saveEvaluations(int evaluationType, long classId, int semesterId, int subjectId, long pupilId, int monthId, List<EvaluationPupilVNENListPupilsEvaluation> evaluations) {
        this.getView().dismissDialog2();
        this.disposables.add(this.requestSaveEvaluations(evaluationType, classId, semesterId, subjectId, pupilId, monthId, evaluations).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> this.onEvaluationsSaved(response), this.createErrorConsumer(false)));
    }
}
