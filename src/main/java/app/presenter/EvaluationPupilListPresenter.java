/*
 * Loads the VNEN evaluation pupil list for a selected class, semester, aspect and period, and
 * passes the whole response to a PupilEvaluationView. fetchPupilList fills the request from stored
 * preference IDs and the bundle. It sends subject and month IDs only when the evaluation aspect is
 * 1. loadPupilList runs it on the io scheduler and delivers the result on the main thread.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.PupilEvaluationView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.EvaluationPupilVNENListResponse;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EvaluationPupilListPresenter extends BasePresenter<PupilEvaluationView> {
    public EvaluationPupilListPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<EvaluationPupilVNENListResponse> fetchPupilList(EvaluationSelectionVNENBundle bundle) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String classId = String.valueOf(bundle.getClassObject().getClassId());
        // Example: aspect 1 with subject 4 and month 2 sends "4" and "2". Aspect 2 sends "0" and
        // "0" whatever the bundle holds.
        String subjectId = bundle.getEvaluationAspectId() == 1 ? String.valueOf(bundle.getSubjectId()) : String.valueOf(0);
        String semesterId = String.valueOf(bundle.getSemesterId());
        String aspectId = String.valueOf(bundle.getEvaluationAspectId());
        String monthId = bundle.getEvaluationAspectId() == 1 ? String.valueOf(bundle.getMonthId()) : String.valueOf(0);
        return this.apiService.getEvaluationPupilVNENList(userId, teacherId, schoolYearId, classId, semesterId, aspectId, subjectId, monthId, String.valueOf(0));
    }

    /**
     * The full response goes to the view unchanged. There is no success check here, so
     * unsuccessful responses are handled by the view.
     */
    private void onPupilListLoaded(EvaluationPupilVNENListResponse response) throws Exception {
        this.getView().closeScreen();
        this.getView().showPupilEvaluations(response);
    }

    public void loadPupilList(EvaluationSelectionVNENBundle bundle) {
        // The subscription joins the shared disposables, so it is dropped when the base presenter
        // disposes or clears them.
        this.disposables.add(this.fetchPupilList(bundle).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> this.onPupilListLoaded(response), this.createErrorConsumer(false)));
    }
}
