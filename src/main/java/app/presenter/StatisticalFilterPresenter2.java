/*
 * Loads the supervisor's statistical filter list for the stored user and supervising department
 * and shows it on the view. The request checks connectivity, sends the two ids in a map and turns
 * unsuccessful responses into an ApiException. The main-thread handler closes the screen before
 * showing the filters, and errors go to the consumer built with flags false and true.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StatisticalFilter;
import com.jalrolix.smas.model.response.StatisticalFilterResponse;

import app.api.ApiClient;
import app.api.ApiException;
import io.reactivex.Observable;
import app.util.AppUtils;
import app.view.StatisticalFilterListCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StatisticalFilterPresenter2 extends BasePresenter<StatisticalFilterListCallback> {
	public StatisticalFilterPresenter2() {
		apiService = ApiClient.getSmasApi();
	}

	private static StatisticalFilterResponse checkFilterResponse(StatisticalFilterResponse response) throws Exception {
		if (!response.isSuccess()) throw new ApiException(response.getErrorCode(), response.getErrorMessage());
		return response;
	}

	private Observable<StatisticalFilterResponse> requestStatisticalFilters() {
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
		params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
		return apiService.getSupervisorFilters(params)
				.subscribeOn(SMASApp.getInstance().getRepository())
				.map(StatisticalFilterPresenter2::checkFilterResponse)
				.subscribeOn(Schedulers.computation());
	}

	/**
	 * Runs on the main thread. It calls closeScreen first, and then either shows the filter list
	 * or shows the error message as a toast, depending on the success flag.
	 */
	private void onFiltersLoaded(StatisticalFilterResponse response) throws Exception {
		getView().closeScreen();
		if (response.isSuccess()) {
			List<StatisticalFilter> data = response.getData();
			getView().showStatisticalFilters(data);
		} else {
			getView().showToast(response.getErrorMessage());
		}
	}

	public void loadStatisticalFilters() {
		getView().dismissDialog2();
		// The error consumer comes from createErrorConsumerWithFlags(false, true), not from
		// createErrorConsumer(false) as in the chart and conduct presenters.
		disposables.add(requestStatisticalFilters().observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onFiltersLoaded, createErrorConsumerWithFlags(false, true)));
	}
}
