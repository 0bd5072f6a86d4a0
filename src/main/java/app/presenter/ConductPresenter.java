/*
 * Loads the evaluation period, pupil conduct, pupil rank and conduct configuration, and submits
 * conduct marks for a class. The evaluation period flow unwraps the data and shows the semester
 * marked current. The pupil conduct and rank flows do not turn failures into exceptions; their
 * handlers read the success flag and error code themselves. Each request method reads user,
 * teacher, school or school-year ids from preferences at call time and fails at once with
 * ERROR_NETWORK_NOT_AVAILABLE when offline. All subscriptions are observed on the main thread and
 * added to disposables.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.EvaluationPeriodData;
import com.jalrolix.smas.model.GetPupilData;
import com.jalrolix.smas.model.SubmitConductPupil;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.ConductConfiguredResponse;
import com.jalrolix.smas.model.response.EvaluationPeriodResponse;
import com.jalrolix.smas.model.response.GetPupilResponse;

import app.api.ApiClient;
import app.api.ApiException;
import io.reactivex.Observable;
import app.util.AppUtils;
import app.view.ConductConfiguredView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConductPresenter extends BasePresenter<ConductConfiguredView> {
	public ConductPresenter() {
		apiService = ApiClient.getSmasApi();
	}

	/**
	 * Unsuccessful responses become an ApiException, so selectCurrentSemester only receives data
	 * from successful responses.
	 */
	private static EvaluationPeriodData extractPeriodData(EvaluationPeriodResponse r) throws Exception {
		if (!r.isSuccess()) throw new ApiException(r.getErrorCode(), r.getErrorMessage());
		return r.getData();
	}

	/**
	 * Before showing the data, this handler sets rank-by-capacity to true and the
	 * applied-to-all-year flag to false. It sets the lock to true only when semesterId equals "3";
	 * for example, "1" or "2" unlock it. semesterId must be non-null because equals is called on
	 * it.
	 */
	private void onPupilLockLoaded(String semesterId,
								   GetPupilResponse data) throws Exception {
		// Runs first on every path, so it runs even when no branch below matches.
		getView().showConductLoading2();
		if (data.isSuccess()) {
			GetPupilData getPupilData = data.getData();
			getPupilData.setRankConductByCapacity(true);
			if (semesterId.equals("3")) {
				getPupilData.setLock(true);
			} else {
				getPupilData.setLock(false);
			}
			getPupilData.setAppliedConductSemesterSecondToAllYear(false);
			getView().showPupilData(data.getData());
		} else if (data.getErrorCode().equals("NOT_CONFIG_RANK_CONDUCT")) {
			getView().showConductMessage(data.getErrorMessage());
		} else if (data.getErrorCode().equals("NOT_FOUND_PUPIL")) {
			getView().showConductError(data.getErrorMessage());
		}
	}

	/**
	 * Has the same branches as onPupilLockLoaded, but shows the pupil data exactly as received.
	 */
	private void onPupilLoaded(GetPupilResponse data) throws Exception {
		getView().showConductLoading2();
		if (data.isSuccess()) {
			getView().showPupilData(data.getData());
		} else if (data.getErrorCode().equals("NOT_CONFIG_RANK_CONDUCT")) {
			getView().showConductMessage(data.getErrorMessage());
		} else if (data.getErrorCode().equals("NOT_FOUND_PUPIL")) {
			getView().showConductError(data.getErrorMessage());
		}
	}

	/**
	 * The submit request is not checked for success, so both outcomes arrive here. The view gets
	 * the success flag and the error message together.
	 */
	private void onConductSaved(BaseResponse r) throws Exception {
		getView().closeScreen();
		getView().showConductStatus(r.isSuccess(), r.getErrorMessage());
	}

	private void onConductConfigured(ConductConfiguredResponse r) throws Exception {
		getView().closeScreen();
		getView().showConductConfigured(r);
	}

	/**
	 * Walks the semester list in order and shows only the first entry whose isCurrent is true. If
	 * the list is empty or no entry is current, the view gets no call.
	 */
	private void selectCurrentSemester(EvaluationPeriodData period) throws Exception {
		for (int i = 0; i < period.getListSemester().size(); i++) {
			if (period.getListSemester().get(i).isCurrent()) {
				getView().showSemester(period.getListSemester().get(i));
				break;
			}
		}
	}

	private Observable<EvaluationPeriodData> requestEvaluationPeriod() {
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		// The second API argument is read from PREF_SCHOOLS_YEAR_ID.
		String userID = AppUtils.getPreferenceString("PREF_USER_ID"),
				schoolID = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
		return apiService.getEvaluationPeriod(userID, schoolID)
				.subscribeOn(SMASApp.getInstance().getRepository())
				.map(ConductPresenter::extractPeriodData)
				.subscribeOn(Schedulers.computation());
	}

	/**
	 * There is no success check and no scheduler here. loadPupilConduct adds Schedulers.io(), and
	 * onPupilLockLoaded receives failed responses as they are.
	 */
	private Observable<GetPupilResponse> requestPupilConduct(String classId, String semesterId,
													  String pupilId) {
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		String userID = AppUtils.getPreferenceString("PREF_USER_ID"),
				teacherID = AppUtils.getPreferenceString("PREF_TEACHER_ID"),
				schoolID = AppUtils.getPreferenceString("PREF_SCHOOLS_ID"),
				schoolYearID = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
		return apiService.getPupilConduct(userID, teacherID, schoolID, schoolYearID, classId, semesterId, pupilId);
	}

	private Observable<GetPupilResponse> requestPupilRank(String classId, String semesterId,
												   String pupilId) {
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		String userID = AppUtils.getPreferenceString("PREF_USER_ID"),
				teacherID = AppUtils.getPreferenceString("PREF_TEACHER_ID"),
				schoolID = AppUtils.getPreferenceString("PREF_SCHOOLS_ID"),
				schoolYearID = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
		return apiService.getPupilRank(userID, teacherID, schoolID, schoolYearID, classId, semesterId,
				pupilId);
	}

	private Observable<ConductConfiguredResponse> requestConductConfig(String class_id) {
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		String userID = AppUtils.getPreferenceString("PREF_USER_ID"),
				schoolYearID = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
		return apiService.getConductConfigured(userID, schoolYearID, class_id);
	}

	private Observable<BaseResponse> requestConductSubmit(int cid, int sid, int pid, boolean is, ArrayList<SubmitConductPupil> cp, int trainingTypeId) {
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		// The map ends up with nine keys. When trainingTypeId is 22 it has eight, because the flag
		// is omitted.
		Map<String, Object> params = new HashMap<>();
		params.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
		params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
		params.put("class_id", cid);
		params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
		params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
		params.put("semester_id", sid);
		params.put("period_id", pid);
		// training type 22 does not send the "applied to all year" flag
		if (trainingTypeId != 22) {
			params.put("is_applied_conduct_semester_second_to_all_year", is);
		}
		params.put("pupils", cp);

		return apiService.submitConduct(params);
	}

	/**
	 * No dialog call is made before this request. Errors go to createErrorConsumer(false).
	 */
	public void loadEvaluationPeriod() {
		disposables.add(requestEvaluationPeriod().observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::selectCurrentSemester, createErrorConsumer(false)));
	}

	public void loadPupilRank(String classId, String semesterId, String pupilId) {
		// The loading call here is paired with showConductLoading2, which the response handler
		// calls on every path.
		getView().hideConductLoading2();
		disposables.add(requestPupilRank(classId, semesterId, pupilId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onPupilLoaded, createErrorConsumer(false)));
	}

	public void loadPupilConduct(String classId, String semesterId, String pupilId) {
		getView().hideConductLoading2();
		disposables.add(requestPupilConduct(classId, semesterId, pupilId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						(response) -> this.onPupilLockLoaded(semesterId, response),
						createErrorConsumer(false)));
	}

	public void loadConductConfig(String classId) {
		getView().dismissDialog2();
		// Unlike the other request methods, requestConductConfig sets no scheduler. The repository
		// scheduler is therefore applied here, in the load method.
		disposables.add(requestConductConfig(classId).subscribeOn(SMASApp.getInstance().getRepository())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onConductConfigured, createErrorConsumer(false)));
	}

	public void submitConduct(int cid, int sid, int pid, boolean is, ArrayList<SubmitConductPupil> cp, int trainingTypeId) {
		getView().dismissDialog2();
		disposables.add(requestConductSubmit(cid, sid, pid, is, cp, trainingTypeId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onConductSaved, createErrorConsumer(false)));
	}
}
