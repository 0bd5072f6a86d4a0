/*
 * Loads one student's learning results from the remote API and passes them to the attached view.
 * loadLearningResults calls dismissDialog2 on the view, then subscribes to fetchLearningResult,
 * which builds the request and runs the call. checkLearningResponse turns a response that reports
 * failure into an ApiException, so that response goes to the inherited error consumer instead of
 * onLearningResultLoaded. Results are observed on the Android main thread, and the subscription is
 * kept in disposables.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.LearningResultResponse;
import com.jalrolix.smas.model.StudentItem;

import app.api.ApiClient;
import app.api.ApiException;

import app.util.AppUtils;

import app.view.LearningResultCallback;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LearningResultPresenter extends BasePresenter<LearningResultCallback> {
    LearningResultResponse learningResult = new LearningResultResponse();

    public LearningResultPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * With no network connection, the returned Observable fails at once with an ApiException and
     * no request is built. newYearFrom is sent as the semester value and newYearTo as the school
     * year id.
     */
    private Observable<LearningResultResponse> fetchLearningResult(StudentItem student, String newYearTo, String newYearFrom) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable
                    .error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_id", student.getSchoolId());
        params.put("class_id", student.getClassId());
        params.put("pupil_id", student.getId());
        params.put("semester", newYearFrom);
        params.put("school_year_id", newYearTo);
        Observable<LearningResultResponse> apiCall = apiService.getLearningResult(params);
        // The check is chained after the call. A failed response therefore becomes an error before
        // loadLearningResults moves delivery to the main thread.
        return apiCall
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map((response) -> {
                    return checkLearningResponse(response);
                })
                .subscribeOn(Schedulers.computation());
    }

    private static LearningResultResponse checkLearningResponse(LearningResultResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        } else {
            return response;
        }
    }

    /**
     * Runs on the main thread only after checkLearningResponse has passed. closeScreen is called
     * before either branch.
     */
    private void onLearningResultLoaded(LearningResultResponse response) throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            new LearningResultResponse();
            getView().showLearningResult(response);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    public void loadLearningResults(StudentItem studentItem, String newYearTo, String newYearFrom) {
        getView().dismissDialog2();
        disposables.add(fetchLearningResult(studentItem, newYearTo, newYearFrom)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onLearningResultLoaded(response), createErrorConsumerWithFlags(false, true)));
    }

}
