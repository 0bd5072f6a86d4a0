/*
 * Fetches evaluation statistics for the class, subject, semester, aspect and evaluation type held
 * in a selection bundle, and passes the result to the view. loadStatistics builds the request with
 * buildStatisticsObservable and moves delivery to the main thread. It sends success to
 * onStatisticsLoaded and failures to the inherited error consumer. The subscription is kept in the
 * shared disposables, so clearing them cancels it.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import com.jalrolix.smas.model.EvaluationVNENStatisticsResponse;
import io.reactivex.Observable;
import app.util.AppUtils;
import app.view.EvaluationStatisticsView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EvaluationStatisticsPresenter2 extends BasePresenter<EvaluationStatisticsView> {

    public EvaluationStatisticsPresenter2() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<EvaluationVNENStatisticsResponse> buildStatisticsObservable(EvaluationSelectionVNENBundle bundle) {
        // Without a connection no request is made; the error observable goes straight to the error
        // consumer set in loadStatistics.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // Preferences are read when the observable is built, on the caller's thread, not when it
        // is subscribed.
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String yearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");

        // Numeric bundle values become strings because the API method takes string arguments; for
        // example, 5 becomes "5".
        String classId = String.valueOf(bundle.getClassObject().getClassId());
        String subjectId = String.valueOf(bundle.getSubjectId());
        String semesterId = String.valueOf(bundle.getSemesterId());
        String aspectId = String.valueOf(bundle.getEvaluationAspectId());
        String evalType = String.valueOf(bundle.getEvaluationType());

        return apiService.getEvaluationStatistics(userId, teacherId, yearId, classId, semesterId, aspectId, subjectId, evalType)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> {
                    // A response flagged unsuccessful is turned into an ApiException, so
                    // server-side failures reach the error consumer instead of onStatisticsLoaded.
                    if (!response.isSuccess()) {
                        throw new ApiException(response.getErrorCode(), response.getErrorMessage());
                    }
                    return response;
                })
                .subscribeOn(Schedulers.computation());
    }

    private void onStatisticsLoaded(EvaluationVNENStatisticsResponse response) throws Exception {
        // closeScreen runs before the success check, so the view gets it whether or not data
        // follows.
        getView().closeScreen();
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        getView().showEvaluationStatistics(response.getData());
    }

    public void loadStatistics(EvaluationSelectionVNENBundle bundle) {
        getView().dismissDialog2();
        disposables.add(buildStatisticsObservable(bundle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onStatisticsLoaded(response), createErrorConsumerWithFlags(false, true)));
    }

}
