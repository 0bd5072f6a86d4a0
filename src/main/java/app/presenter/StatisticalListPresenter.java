/*
 * Loads two filter lists for the stored user and supervising department. Results from the
 * user-filter endpoint are shown as filter groups, and results from the year-filter endpoint are
 * shown as filter items. Before each request, the load method passes backListener to the view
 * through runAfter. When the view invokes it, every subscription in disposables is cleared,
 * including those from the other load method. Each request turns unsuccessful responses into an
 * ApiException. Each handler closes the screen and then shows its list or a toast.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StatisticalFilter;
import com.jalrolix.smas.model.response.StatisticalFilterResponse;

import app.api.ApiClient;
import app.api.ApiException;
import io.reactivex.Observable;
import app.util.AppUtils;
import app.view.BaseView;
import app.view.FilterItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StatisticalListPresenter extends BasePresenter<FilterItemView> {
	// drops the pending requests when the view fires the callback
	private BaseView.Callback backListener = () -> disposables.clear();

	public StatisticalListPresenter() {
		apiService = ApiClient.getSmasApi();
	}

	private static StatisticalFilterResponse checkUserFilterResponse(StatisticalFilterResponse response) throws Exception {
		if (!response.isSuccess()) throw new ApiException(response.getErrorCode(), response.getErrorMessage());
		return response;
	}

	private static StatisticalFilterResponse checkSupervisingFilterResponse(StatisticalFilterResponse response) throws Exception {
		if (!response.isSuccess()) throw new ApiException(response.getErrorCode(), response.getErrorMessage());
		return response;
	}

	/**
	 * Offline calls fail at once with ERROR_NETWORK_NOT_AVAILABLE. Otherwise the request is
	 * subscribed on the repository scheduler, the one nearest the source.
	 */
	private Observable<StatisticalFilterResponse> requestUserFilters() {
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
		params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
		return apiService.getUserFilters(params)
				.subscribeOn(SMASApp.getInstance().getRepository())
				.map(StatisticalListPresenter::checkUserFilterResponse)
				.subscribeOn(Schedulers.computation());
	}

	/**
	 * Sends the same two ids as requestUserFilters, but to the year-filter endpoint. The results
	 * are shown through showFilterItems.
	 */
	private Observable<StatisticalFilterResponse> requestSupervisingFilters() {
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
		params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
		return apiService.getYearFilters(params)
				.subscribeOn(SMASApp.getInstance().getRepository())
				.map(StatisticalListPresenter::checkSupervisingFilterResponse)
				.subscribeOn(Schedulers.computation());
	}

	/**
	 * Runs on the main thread and calls closeScreen before either showing the groups or the toast.
	 */
	private void onUserFiltersLoaded(StatisticalFilterResponse response) throws Exception {
		getView().closeScreen();
		if (response.isSuccess()) {
			List<StatisticalFilter> data = response.getData();
			getView().showFilterGroups(data);
		} else {
			getView().showToast(response.getErrorMessage());
		}
	}

	private void onSupervisingFiltersLoaded(StatisticalFilterResponse response) throws Exception {
		getView().closeScreen();
		if (response.isSuccess()) {
			List<StatisticalFilter> data = response.getData();
			getView().showFilterItems(data);
		} else {
			getView().showToast(response.getErrorMessage());
		}
	}

	public void loadUserFilters() {
		// The listener is registered before the request is added to disposables. A clear triggered
		// by the view also disposes this new request.
		getView().runAfter(backListener);
		disposables.add(requestUserFilters().observeOn(AndroidSchedulers.mainThread()).subscribe(
				this::onUserFiltersLoaded,
				createErrorConsumerWithFlags(false, true)));
	}

	public void loadSupervisingFilters() {
		getView().runAfter(backListener);
		disposables.add(requestSupervisingFilters().observeOn(AndroidSchedulers.mainThread()).subscribe(
				this::onSupervisingFiltersLoaded,
				createErrorConsumerWithFlags(false, true)));
	}
}
