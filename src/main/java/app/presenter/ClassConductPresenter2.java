/*
 * Fetches a teacher's class conduct data and the current evaluation period from the SMAS API and
 * passes each result to a ClassConductDataView. Each public load method takes an Observable from a
 * private fetch method, delivers it on the Android main thread and adds the subscription to the
 * inherited disposables. Failures go to the base presenter's error consumer. The loading flag
 * stops a second evaluation-period request from starting while one is pending, and it is cleared
 * on a result or on an error.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ClassConductDataView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.EvaluationPeriodData;
import com.jalrolix.smas.model.response.ClassConductResponse;
import com.jalrolix.smas.model.response.EvaluationPeriodResponse;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ClassConductPresenter2 extends BasePresenter<ClassConductDataView> {
    // Set while an evaluation-period request is running, so it is not sent twice
    private boolean loading = false;

    public ClassConductPresenter2() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<ClassConductResponse> fetchClassConduct() {
        // Connectivity is checked when the load method calls this, not when the Observable is
        // subscribed, so a connection lost after this point is not reported as
        // ERROR_NETWORK_NOT_AVAILABLE.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Preference values are read at call time, so each load sends whatever IDs are stored at
        // that moment.
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String grade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        return this.apiService.getClassConduct(userId, teacherId, schoolYearId, grade);
    }

    private Observable<EvaluationPeriodData> fetchEvaluationPeriod() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        // With two subscribeOn calls, the one nearest the source decides the thread the API call
        // is subscribed on. The map step turns an unsuccessful response into an ApiException, so
        // that response reaches the error consumer instead of the view.
        return this.apiService.getEvaluationPeriod(userId, schoolYearId).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> ClassConductPresenter2.unwrapPeriodData(response)).subscribeOn(Schedulers.computation());
    }

    private static EvaluationPeriodData unwrapPeriodData(EvaluationPeriodResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response.getData();
    }

    /**
     * There is no unwrap step for this request, so getData() goes to the view without a success
     * check.
     */
    private void onClassConductLoaded(ClassConductResponse response) throws Exception {
        this.getView().closeScreen();
        this.getView().showClassConductData(response.getData());
    }

    private void onPeriodLoaded(EvaluationPeriodData data) throws Exception {
        this.loading = false;
        this.getView().showEvaluationPeriod(data);
    }

    public void loadClassConduct() {
        this.getView().dismissDialog2();
        this.disposables.add(this.fetchClassConduct().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> this.onClassConductLoaded(response), this.createErrorConsumer(false)));
    }

    public void loadEvaluationPeriod() {
        if (this.loading) {
            return;
        }
        // The flag is set before subscribing, so a call made while this request runs returns at
        // the guard above.
        this.loading = true;
        // doOnError comes after observeOn, so the flag is reset on the main thread before the
        // error consumer runs. Without it, one failed request would leave the flag set and block
        // every later call.
        this.disposables.add(this.fetchEvaluationPeriod().observeOn(AndroidSchedulers.mainThread()).doOnError(error -> this.loading = false).subscribe(data -> this.onPeriodLoaded(data), this.createErrorConsumer(false)));
    }
}
