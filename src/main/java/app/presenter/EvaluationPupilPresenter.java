/*
 * Loads the pupil evaluation list for one class, subject, semester, aspect and month, and hands it
 * to the view. loadEvaluation builds the request through fetchEvaluation and runs it on the io
 * scheduler. The reply is delivered on the Android main thread, and the subscription is kept in
 * the inherited disposables.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.PupilEvaluationCallback;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.EvaluationPupilVNENListResponse;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EvaluationPupilPresenter extends BasePresenter<PupilEvaluationCallback> {
    public EvaluationPupilPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private Observable<EvaluationPupilVNENListResponse> fetchEvaluation(EvaluationSelectionVNENBundle pupilEvaluationSelectionBundle) {
        // This check runs when the request is built, so with no network no call is made and the
        // error goes straight to the error consumer.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String academicYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String classId = String.valueOf(pupilEvaluationSelectionBundle.getClassObject().getClassId());
        String subjectId = String.valueOf(pupilEvaluationSelectionBundle.getSubjectId());
        String semester = String.valueOf(pupilEvaluationSelectionBundle.getSemesterId());
        // The aspect id is sent as the evaluation period and the month id as the evaluation type,
        // while the week number is always sent as "0".
        String evaluationPeriod = String.valueOf(pupilEvaluationSelectionBundle.getEvaluationAspectId());
        String evaluationType = String.valueOf(pupilEvaluationSelectionBundle.getMonthId());
        String weekNumber = "0";

        // The argument order differs from the declaration order above: subjectId is passed after
        // evaluationPeriod.
        return apiService.getEvaluationPupilVNENList(userId, teacherId, academicYearId, classId, semester, evaluationPeriod, subjectId, evaluationType, weekNumber);
    }

    private void onEvaluationLoaded(EvaluationPupilVNENListResponse response) throws Exception {
        // The screen is closed before the pupils are shown, and the list is read from the data
        // object inside the response.
        getView().closeScreen();
        getView().showPupilEvaluations(response.getData().getEvaluationPupilVNENListPupils());
    }

    public void loadEvaluation(EvaluationSelectionVNENBundle evaluationBundle) {
        disposables.add(fetchEvaluation(evaluationBundle).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                res-> onEvaluationLoaded(res), createErrorConsumer(false)));
    }
}
