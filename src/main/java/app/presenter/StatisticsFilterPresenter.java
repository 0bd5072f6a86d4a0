/*
 * Loads two statistics filter lists for the stored user and supervising department. The
 * staff-position list is shown as filter classes, and the department-name list as filter subjects.
 * Each response is checked in a map step, so failures become ApiExceptions and reach the error
 * consumer. loadFilterData keeps only one request in flight with isLoading and registers
 * refreshListener with the view.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StatisticalFilter;
import com.jalrolix.smas.model.response.StatisticalFilterResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.BaseView;
import app.view.FilterOptionView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsFilterPresenter extends BasePresenter<FilterOptionView> {
    /**
     * Set when loadFilterData starts a request and cleared when it succeeds or fails;
     * loadFilterList ignores it.
     */
    private boolean isLoading = false;
    /**
     * When the view calls onComplete, clear is called on the disposables container that both
     * loaders add their subscriptions to.
     */
    private BaseView.Callback refreshListener = new BaseView.Callback() {
        @Override
        public void onComplete() {
            disposables.clear();
        }
    };

    public StatisticsFilterPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    // region Request APis

    private Observable<StatisticalFilterResponse> requestFilterList() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("supervising_dept_id",
                AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        // checkFilterResponse throws for an unsuccessful response, so failures go to the error
        // consumer instead of onFilterListLoaded.
        return apiService.getStaffPositions(params).subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> checkFilterResponse(response))
                .subscribeOn(Schedulers.io());
    }

    private Observable<StatisticalFilterResponse> requestFilterData() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("supervising_dept_id",
                AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        return apiService.getSupervisingDeptName(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> checkFilterDataResponse(response))
                .subscribeOn(Schedulers.io());
    }

    // endregion Request APis

    // region Checkers

    private static StatisticalFilterResponse checkFilterResponse(StatisticalFilterResponse response)
        throws Exception {
        // Converts a failed response into an ApiException carrying the server's code and message.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private static StatisticalFilterResponse checkFilterDataResponse(StatisticalFilterResponse response)
            throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    // endregion Checkers

    // region Subscribers

    private void onFilterListLoaded(StatisticalFilterResponse response) throws Exception {
        // The screen is closed before the filter classes or the message are shown.
        getView().closeScreen();
        if (response.isSuccess()) {
            List<StatisticalFilter> filterList = response.getData();
            getView().showFilterClasses(filterList);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    private void onFilterDataLoaded(StatisticalFilterResponse response) throws Exception {
        // Reset first so the next loadFilterData call can start a request.
        isLoading = false;
        getView().closeScreen();
        if (response.isSuccess()) {
            List<StatisticalFilter> filterList = response.getData();
            getView().showFilterSubjects(filterList);
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    // endregion Subscribers

    // region Params

    public void loadFilterList() {
        getView().dismissDialog2();
        disposables.add(requestFilterList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onFilterListLoaded(response),
                        createErrorConsumerWithFlags(false, true)));
    }

    public void loadFilterData() {
        // The callback is registered on every call, including calls dropped below because a
        // request is already running.
        getView().runAfter(refreshListener);
        // Calls made while a request is pending are ignored, not queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        disposables.add(requestFilterData()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> isLoading = false)
                .subscribe(response -> onFilterDataLoaded(response),
                        createErrorConsumerWithFlags(false, true)));
    }

    // endregion Params
}
