package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.EvaluationPeriodData;
import com.jalrolix.smas.model.GetPupilData;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.SubmitConductPupil;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.ConductConfiguredResponse;
import com.jalrolix.smas.model.response.EvaluationPeriodResponse;
import com.jalrolix.smas.model.response.GetPupilResponse;

import app.api.ApiClient;
import app.api.ApiException;
import d9.j_2;
import util.PrefUtils;
import app.view.ConductConfiguredView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConductPresenter extends Presenter<ConductConfiguredView> {
	public ConductPresenter() {
		apiService = ApiClient.getSmasApi();
	}

	/**
	 * A failed period response becomes an ApiException carrying the server's error code and
	 * message. Only successful data reaches selectCurrentSemester.
	 */
	private static EvaluationPeriodData extractPeriodData(EvaluationPeriodResponse r) throws Exception {
		if (!r.isSuccess()) throw new ApiException(r.getErrorCode(), r.getErrorMessage());
		return r.getData();
	}

	/**
	 * Before a successful result is shown, three flags are forced. Rank-conduct-by-capacity is
	 * always true. Lock is true only when semesterId is exactly "3"; any other value, including
	 * "03", unlocks. Applied-to-all-year is always false.
	 */
	private void onPupilLockLoaded(String semesterId,
								   GetPupilResponse data) throws Exception {
		getView().hideLoading();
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
	 * This has the same error handling as onPupilLockLoaded, but the data is shown without
	 * altering any flags.
	 */
	private void onPupilLoaded(GetPupilResponse data) throws Exception {
		getView().hideLoading();
		if (data.isSuccess()) {
			getView().showPupilData(data.getData());
		} else if (data.getErrorCode().equals("NOT_CONFIG_RANK_CONDUCT")) {
			getView().showConductMessage(data.getErrorMessage());
		} else if (data.getErrorCode().equals("NOT_FOUND_PUPIL")) {
			getView().showConductError(data.getErrorMessage());
		}
	}

	private void onConductSaved(BaseResponse r) throws Exception {
		// The screen closes and the status is shown on success and failure alike. The error
		// message is passed in both cases.
		getView().closeScreen();
		getView().showConductStatus(r.isSuccess(), r.getErrorMessage());
	}

	private void onConductConfigured(ConductConfiguredResponse r) throws Exception {
		getView().closeScreen();
		getView().showConductConfigured(r);
	}

	/**
	 * Only the first semester flagged current is shown. If none is flagged, or the list is empty,
	 * the view gets no semester.
	 */
	private void selectCurrentSemester(EvaluationPeriodData period) throws Exception {
		for (int i = 0; i < period.getListSemester().size(); i++) {
			if (((Semester) period.getListSemester().get(i)).isCurrent()) {
				getView().showSemester((Semester) period.getListSemester().get(i));
				break;
			}
		}
	}

	private j_2<EvaluationPeriodData> requestEvaluationPeriod() {
		if (!SMASApp.getInstance().isNetworkConnected())
			return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		String userID = PrefUtils.getString("PREF_USER_ID"),
				schoolID = PrefUtils.getString("PREF_SCHOOLS_YEAR_ID");
		return apiService.getEvaluationPeriod(userID, schoolID)
				.H(SMASApp.getInstance().getRepository())
				.x(ConductPresenter::extractPeriodData)
				.H(x9.a_2.a());
	}

	private j_2<GetPupilResponse> requestPupilConduct(String classId, String semesterId,
													  String pupilId) {
		if (!SMASApp.getInstance().isNetworkConnected())
			return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		// The conduct and rank requests read the same four preferences and pass them in the same
		// order. Change both together.
		String userID = PrefUtils.getString("PREF_USER_ID"),
				teacherID = PrefUtils.getString("PREF_TEACHER_ID"),
				schoolID = PrefUtils.getString("PREF_SCHOOLS_ID"),
				schoolYearID = PrefUtils.getString("PREF_SCHOOLS_YEAR_ID");
		return apiService.getPupilConduct(userID, teacherID, schoolID, schoolYearID, classId, semesterId, pupilId);
	}

	private j_2<GetPupilResponse> requestPupilRank(String classId, String semesterId,
												   String pupilId) {
		if (!SMASApp.getInstance().isNetworkConnected())
			return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		String userID = PrefUtils.getString("PREF_USER_ID"),
				teacherID = PrefUtils.getString("PREF_TEACHER_ID"),
				schoolID = PrefUtils.getString("PREF_SCHOOLS_ID"),
				schoolYearID = PrefUtils.getString("PREF_SCHOOLS_YEAR_ID");
		return apiService.getPupilRank(userID, teacherID, schoolID, schoolYearID, classId, semesterId,
				pupilId);
	}

	private j_2<ConductConfiguredResponse> requestConductConfig(String class_id) {
		if (!SMASApp.getInstance().isNetworkConnected())
			return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		String userID = PrefUtils.getString("PREF_USER_ID"),
				schoolYearID = PrefUtils.getString("PREF_SCHOOLS_YEAR_ID");
		return apiService.getConductConfigured(userID, schoolYearID, class_id);
	}

	private j_2<BaseResponse> requestConductSubmit(int cid, int sid, int pid, boolean is, ArrayList<SubmitConductPupil> cp, int trainingTypeId) {
		if (!SMASApp.getInstance().isNetworkConnected())
			return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		// Class, semester and period go in as ints, while the ids read from preferences go in as
		// strings.
		Map<String, Object> params = new HashMap<>();
		params.put("academic_year_id", PrefUtils.getString("PREF_SCHOOLS_YEAR_ID"));
		params.put("school_id", PrefUtils.getString("PREF_SCHOOLS_ID"));
		params.put("class_id", cid);
		params.put("user_id", PrefUtils.getString("PREF_USER_ID"));
		params.put("teacher_id", PrefUtils.getString("PREF_TEACHER_ID"));
		params.put("semester_id", sid);
		params.put("period_id", pid);
		// training type 22 does not send the "applied to all year" flag
		if (trainingTypeId != 22) {
			params.put("is_applied_conduct_semester_second_to_all_year", is);
		}
		// The pupils list is placed in the map as given. HashMap also accepts a null here.
		params.put("pupils", cp);

		return apiService.submitConduct(params);
	}

	public void loadEvaluationPeriod() {
		disposables.a(requestEvaluationPeriod().y(g9.a_2.a())
				.E(this::selectCurrentSemester, createErrorConsumer(false)));
	}

	public void loadPupilRank(String classId, String semesterId, String pupilId) {
		getView().showLoading();
		disposables.a(requestPupilRank(classId, semesterId, pupilId).H(x9.a_2.c())
				.y(g9.a_2.a())
				.E(this::onPupilLoaded, createErrorConsumer(false)));
	}

	public void loadPupilConduct(String classId, String semesterId, String pupilId) {
		getView().showLoading();
		disposables.a(requestPupilConduct(classId, semesterId, pupilId).H(x9.a_2.c())
				.y(g9.a_2.a())
				.E(
						(response) -> this.onPupilLockLoaded(semesterId, response),
						createErrorConsumer(false)));
	}

	public void loadConductConfig(String classId) {
		getView().dismissDialog2();
		disposables.a(requestConductConfig(classId).H(SMASApp.getInstance().getRepository())
				.y(g9.a_2.a())
				.E(this::onConductConfigured, createErrorConsumer(false)));
	}

	public void submitConduct(int cid, int sid, int pid, boolean is, ArrayList<SubmitConductPupil> cp, int trainingTypeId) {
		getView().dismissDialog2();
		disposables.a(requestConductSubmit(cid, sid, pid, is, cp, trainingTypeId).H(x9.a_2.c())
				.y(g9.a_2.a())
				.E(this::onConductSaved, createErrorConsumer(false)));
	}
}
