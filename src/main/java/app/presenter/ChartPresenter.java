/*
 * Loads three kinds of chart data (work group, ethnic and training) and passes each one to the
 * same showChart method on the view. Each public load method calls dismissDialog2 on the view and
 * then builds its request through a private request method. That method checks connectivity, puts
 * the stored user and supervising department ids into a parameter map along with only the
 * non-empty filters, and turns any unsuccessful response into an ApiException. Results are
 * observed on the Android main thread, where the handler closes the screen and shows the chart.
 * Failures go to createErrorConsumer(false), and every subscription is kept in disposables.
 */
package app.presenter;

import android.text.TextUtils;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.ChartResponse;

import app.api.ApiClient;
import app.api.ApiException;
import io.reactivex.Observable;
import app.util.AppUtils;
import app.view.ChartCallback;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChartPresenter extends BasePresenter<ChartCallback> {
	public ChartPresenter() {
		apiService = ApiClient.getSmasApi();
	}

	/**
	 * A response whose success flag is false becomes an ApiException with its error code and
	 * message, so the stream fails and the error consumer gets it instead of the chart handler.
	 * Successful responses pass through unchanged.
	 */
	private static ChartResponse checkWorkGroupResponse(ChartResponse r) throws Exception {
		if (!r.isSuccess()) throw new ApiException(r.getErrorCode(), r.getErrorMessage());
		return r;
	}

	private static ChartResponse checkTrainingResponse(ChartResponse r) throws Exception {
		if (!r.isSuccess()) throw new ApiException(r.getErrorCode(), r.getErrorMessage());
		return r;
	}

	private static ChartResponse checkEthnicResponse(ChartResponse r) throws Exception {
		if (!r.isSuccess()) throw new ApiException(r.getErrorCode(), r.getErrorMessage());
		return r;
	}

	/**
	 * Runs on the main thread after a successful check. It closes the screen first and then hands
	 * the whole response, not just its data, to showChart.
	 */
	private void onWorkGroupChartLoaded(ChartResponse response) throws Exception {
		getView().closeScreen();
		getView().showChart(response);
	}

	private void onEthnicChartLoaded(ChartResponse response) throws Exception {
		getView().closeScreen();
		getView().showChart(response);
	}

	private void onTrainingChartLoaded(ChartResponse response) throws Exception {
		getView().closeScreen();
		getView().showChart(response);
	}

	/**
	 * A filter that is null or empty (TextUtils.isEmpty accepts both) is left out of the map
	 * rather than sent blank. For example, if district_id is "5" and every other filter is "", the
	 * map holds three keys: user_id, supervising_dept_id and district_id.
	 */
	private Observable<ChartResponse> requestWorkGroupChart(String year, String district_id,
													 String training_level_id,
													 String work_group_type_id,
													 String work_type_id,
													 String contract_type_id,
													 String age_from, String age_to) {
		// When offline, no preferences are read and no API call is made. The method returns an
		// Observable that fails at once with code ERROR_NETWORK_NOT_AVAILABLE.
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		Map<String, Object> params = new HashMap<>();
		// Both ids are read from preferences on every call and always put in the map, unlike the
		// optional filters below.
		params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
		params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
		if (!TextUtils.isEmpty(work_group_type_id)) {
			params.put("work_group_type_id", work_group_type_id);
		}
		if (!TextUtils.isEmpty(work_type_id)) {
			params.put("work_type_id", work_type_id);
		}

		if (!TextUtils.isEmpty(training_level_id)) {
			params.put("training_level_id", training_level_id);
		}

		if (!TextUtils.isEmpty(contract_type_id)) {
			params.put("contract_type_id", contract_type_id);
		}

		if (!TextUtils.isEmpty(district_id)) {
			params.put("district_id", district_id);
		}
		if (!TextUtils.isEmpty(year)) {
			params.put("year", year);
		}
		if (!TextUtils.isEmpty(age_from)) {
			params.put("age_from", age_from);
		}
		if (!TextUtils.isEmpty(age_to)) {
			params.put("age_to", age_to);
		}
		// With two subscribeOn calls, the one nearest the source (the repository scheduler)
		// decides where the request is subscribed. The outer computation scheduler only carries
		// the subscription step that comes before it.
		return apiService.getWorkGroupChart(params)
				.subscribeOn(SMASApp.getInstance().getRepository())
				.map(ChartPresenter::checkWorkGroupResponse)
				.subscribeOn(Schedulers.computation());
	}

	private Observable<ChartResponse> requestEthnicChart(String year, String district_id, String training_type_id, String ethnic_id, String applied_level_id) {
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
		params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

		if (!TextUtils.isEmpty(applied_level_id)) {
			params.put("applied_level_id", applied_level_id);
		}

		if (!TextUtils.isEmpty(year)) {
			params.put("year", year);
		}

		if (!TextUtils.isEmpty(district_id)) {
			params.put("district_id", district_id);
		}
		if (!TextUtils.isEmpty(training_type_id)) {
			params.put("training_type_id", training_type_id);
		}

		if (!TextUtils.isEmpty(ethnic_id)) {
			params.put("ethnic_id", ethnic_id);
		}

		return apiService.getEthnicChart(params)
				.subscribeOn(SMASApp.getInstance().getRepository())
				.map(ChartPresenter::checkEthnicResponse)
				.subscribeOn(Schedulers.computation());
	}

	/**
	 * applied_level_id comes first here, but year comes first in requestEthnicChart. All the
	 * arguments are Strings, so a caller that swaps the order still compiles and sends the values
	 * under the wrong keys.
	 */
	private Observable<ChartResponse> requestTrainingChart(String applied_level_id, String year, String district_id, String training_type_id) {
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
		params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));

		if (!TextUtils.isEmpty(applied_level_id)) {
			params.put("applied_level_id", applied_level_id);
		}

		if (!TextUtils.isEmpty(year)) {
			params.put("year", year);
		}

		if (!TextUtils.isEmpty(district_id)) {
			params.put("district_id", district_id);
		}
		if (!TextUtils.isEmpty(training_type_id)) {
			params.put("training_type_id", training_type_id);
		}

		return apiService.getTrainingChart(params)
				.subscribeOn(SMASApp.getInstance().getRepository())
				.map(ChartPresenter::checkTrainingResponse)
				.subscribeOn(Schedulers.computation());
	}

	public void loadWorkGroupChart(String year, String district_id, String training_level_id,
								   String work_group_type_id, String work_type_id,
								   String contract_type_id, String age_from, String age_to) {
		// dismissDialog2 runs at once on the caller's thread, before the request starts. The
		// matching closeScreen runs only in the success handler.
		getView().dismissDialog2();
		disposables.add(requestWorkGroupChart(year, district_id, training_level_id,
				work_group_type_id, work_type_id, contract_type_id, age_from, age_to)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onWorkGroupChartLoaded, createErrorConsumer(false)));
	}

	public void loadEthnicChart(String year, String district_id, String training_type_id, String ethnic_id, String applied_level_id) {
		getView().dismissDialog2();
		disposables.add(requestEthnicChart(year, district_id, training_type_id, ethnic_id, applied_level_id)
				.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onEthnicChartLoaded, createErrorConsumer(false)));
	}

	public void loadTrainingChart(String applied_level_id, String year, String district_id, String training_type_id) {
		getView().dismissDialog2();
		disposables.add(requestTrainingChart(applied_level_id, year, district_id, training_type_id)
				.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onTrainingChartLoaded, createErrorConsumer(false)));
	}
}
