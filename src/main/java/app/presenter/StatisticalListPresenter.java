package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StatisticalFilter;
import com.jalrolix.smas.model.response.StatisticalFilterResponse;

import app.api.ApiClient;
import app.api.ApiException;
import d9.j_2;
import util.PrefUtils;
import app.view.BaseView;
import app.view.FilterItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads two filter lists built from identical params. User filters feed showFilterGroups and
 * supervising filters feed showFilterItems.
 */
public class StatisticalListPresenter extends Presenter<FilterItemView> {
	// drops the pending requests when the view fires the callback
	private BaseView.Callback backListener = () -> disposables.d();

	public StatisticalListPresenter() {
		apiService = ApiClient.getSmasApi();
	}

	/**
	 * This check is identical to checkSupervisingFilterResponse. A failed response becomes an
	 * ApiException with the server's code and message.
	 */
	private static StatisticalFilterResponse checkUserFilterResponse(StatisticalFilterResponse response) throws Exception {
		if (!response.isSuccess()) throw new ApiException(response.getErrorCode(), response.getErrorMessage());
		return response;
	}

	private static StatisticalFilterResponse checkSupervisingFilterResponse(StatisticalFilterResponse response) throws Exception {
		if (!response.isSuccess()) throw new ApiException(response.getErrorCode(), response.getErrorMessage());
		return response;
	}

	private j_2<StatisticalFilterResponse> requestUserFilters() {
		if (!SMASApp.getInstance().isNetworkConnected())
			return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		// These params match requestSupervisingFilters exactly, so a new key belongs in both.
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", PrefUtils.getString("PREF_USER_ID"));
		params.put("supervising_dept_id", PrefUtils.getString("PREF_SUPER_VISING_DEPT_ID"));
		return apiService.getUserFilters(params)
				.H(SMASApp.getInstance().getRepository())
				.x(StatisticalListPresenter::checkUserFilterResponse)
				.H(x9.a_2.a());
	}

	private j_2<StatisticalFilterResponse> requestSupervisingFilters() {
		if (!SMASApp.getInstance().isNetworkConnected())
			return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", PrefUtils.getString("PREF_USER_ID"));
		params.put("supervising_dept_id", PrefUtils.getString("PREF_SUPER_VISING_DEPT_ID"));
		return apiService.getSupervisingFilters(params)
				.H(SMASApp.getInstance().getRepository())
				.x(StatisticalListPresenter::checkSupervisingFilterResponse)
				.H(x9.a_2.a());
	}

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
		// The listener is registered before the request is added. Both loads hand the view the
		// same backListener instance, so one callback serves requests from either load.
		getView().runAfter(backListener);
		disposables.a(requestUserFilters().y(g9.a_2.a()).E(
				this::onUserFiltersLoaded,
				createErrorConsumerWithFlags(false, true)));
	}

	public void loadSupervisingFilters() {
		getView().runAfter(backListener);
		disposables.a(requestSupervisingFilters().y(g9.a_2.a()).E(
				this::onSupervisingFiltersLoaded,
				createErrorConsumerWithFlags(false, true)));
	}
}
