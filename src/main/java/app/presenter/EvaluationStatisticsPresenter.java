/*
 * Loads the evaluation statistics for one class and semester and shows them on a
 * PrimaryStatisticsView. loadStatistics gets its Observable from buildStatisticsRequest, which
 * builds a parameter map from the arguments and stored preferences and sends it to the API. The
 * reply then passes through checkStatisticsResponse, which turns an unsuccessful reply into an
 * ApiException error. Results are observed on the Android main thread, where showStatistics
 * updates the view. Each subscription is added to the inherited disposables container.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.ItemPrimaryEvaluationStatisticsParent;
import com.jalrolix.smas.model.response.EvaluationPrimaryStatisticsResponse;

import app.util.AppUtils;

import io.reactivex.Observable;

import app.api.ApiClient;
import app.api.ApiException;

import java.util.HashMap;
import java.util.Map;

import app.view.PrimaryStatisticsView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EvaluationStatisticsPresenter extends BasePresenter<PrimaryStatisticsView> {

    public EvaluationStatisticsPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * When the device is offline, returns an Observable that fails at once with
     * ERROR_NETWORK_NOT_AVAILABLE, so no API call is made; otherwise returns the statistics call.
     */
    private Observable<EvaluationPrimaryStatisticsResponse> buildStatisticsRequest(ClassObject classObject,
                                                                            int semesterId,
                                                                            int subjectId,
                                                                            int evaluationAspectId,
                                                                            String evaluationTypeCode) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        // subject_id is sent only for aspect 1; for any other aspect the key is absent. For
        // example, aspect 2 with subjectId 7 sends no subject_id at all.
        if (evaluationAspectId == 1) {
            params.put("subject_id", Integer.toString(subjectId));
        }

        params.put("semester_id", String.valueOf(semesterId));
        params.put("class_id", String.valueOf(classObject.getClassId()));
        params.put("option_view_id", Integer.toString(evaluationAspectId));
        params.put("evaluation_type_code", evaluationTypeCode);
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        // Sent as a Boolean, not a String: true only when the stored role id equals "2". A missing
        // preference gives false rather than an exception, because the literal is the receiver of
        // equals.
        params.put("is_only_for_teacher", "2".equals(AppUtils.getPreferenceString("PREF_USER_ROLE_ID")));

        // In RxJava only the subscribeOn closest to the source decides where the call is
        // subscribed, so the repository scheduler takes effect here, not the computation one.
        return apiService.getPrimaryStatistics(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(EvaluationStatisticsPresenter::checkStatisticsResponse)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * An unsuccessful reply ends the stream with onError, carrying its error code and message, so
     * the error consumer handles it and showStatistics is not reached.
     */
    private static EvaluationPrimaryStatisticsResponse checkStatisticsResponse(EvaluationPrimaryStatisticsResponse response) throws Exception {
        if (response.isSuccess()) {
            return response;
        }
        throw new ApiException(response.getErrorCode(), response.getErrorMessage());
    }

    private void showStatistics(EvaluationPrimaryStatisticsResponse response) throws Exception {
        // closeScreen runs before the success check, so it also happens for failed replies. An
        // exception thrown inside the subscribe lambda is routed by RxJava to the error consumer.
        getView().closeScreen();
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        ItemPrimaryEvaluationStatisticsParent statisticsContainer = response.getData();
        getView().showPrimaryStatistics(statisticsContainer);
    }

    public void loadStatistics(ClassObject classObject, int semesterId, int subjectId, int evaluationAspectId, String evaluationTypeCode) {
        // Called before the request is built, so it also runs when the device is offline.
        getView().dismissDialog2();
        disposables.add(buildStatisticsRequest(classObject, semesterId, subjectId, evaluationAspectId, evaluationTypeCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showStatistics(response), createErrorConsumerWithFlags(false, true)));
    }
}
