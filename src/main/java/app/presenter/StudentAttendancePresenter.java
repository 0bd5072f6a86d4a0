/*
 * Loads a class's attendance detail for a date and saves an edited attendance list. Both flows
 * read teacher, user and school-year ids from preferences, fail at once when offline, run the
 * request on Schedulers.io() and handle the result on the main thread. The detail flow calls
 * onStudentAttendanceError before the request and onStudentAttendanceEmpty before showing the
 * data. The save flow calls dismissDialog2 before posting, and its handler closes the screen and
 * reports the success flag with the message.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StudentAttendance;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.StudentAttendanceDetailResponse;

import app.api.ApiClient;
import app.api.ApiException;
import io.reactivex.Observable;
import app.util.AppUtils;
import app.view.StudentAttendanceCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StudentAttendancePresenter extends BasePresenter<StudentAttendanceCallback> {
	public StudentAttendancePresenter() {
		apiService = ApiClient.getSmasApi();
	}

	/**
	 * The response's success flag is not checked. onStudentAttendanceEmpty always runs just before
	 * showStudentAttendance receives the data.
	 */
	private void onAttendanceDetailLoaded(StudentAttendanceDetailResponse response) throws
			Exception {
		getView().onStudentAttendanceEmpty();
		getView().showStudentAttendance(response.getData());
	}

	private void onAttendanceSaved(BaseResponse response) throws Exception {
		getView().closeScreen();
		getView().showAttendanceStatus(response.isSuccess(), response.getErrorMessage());
	}

	/**
	 * The date is sent as given, without the slash replacement used for the detail request.
	 * classId and sectionId go into the map as boxed numbers, and attendanceImage and the pupil
	 * list are put even when they are null.
	 */
	private Observable<BaseResponse> requestSaveAttendance(String date,
													int sectionId,
													long classId,
													String attendanceImage,
													ArrayList<StudentAttendance> attendanceList) {
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
		params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
		params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
		params.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
		params.put("class_id", classId);
		params.put("date", date);
		params.put("section_id", sectionId);
		params.put("attendance_image", attendanceImage);
		params.put("pupils", attendanceList);
		return apiService.saveStudentAttendance(params);
	}

	private Observable<StudentAttendanceDetailResponse> requestAttendanceDetail(String date,
																		 long classId,
																		 String subjectId,
																		 String sectionId) {
		if (!SMASApp.getInstance().isNetworkConnected())
			return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
		String userID = AppUtils.getPreferenceString("PREF_USER_ID"),
				teacherID = AppUtils.getPreferenceString("PREF_TEACHER_ID"),
				schoolYearID = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"),
				classID = String.valueOf(classId);
		// Each "/" becomes "-", so a date written with slash separators reaches the API with dash
		// separators. date must be non-null, because replace runs synchronously in the caller.
		date = date.replace("/", "-");
		return apiService.getStudentAttendanceDetail(userID, teacherID, schoolYearID, classID, sectionId,
				date, subjectId);
	}

	public void loadAttendanceDetail(String date, long classId, String subjectId,
									 String sectionId) {
		// This view call is made before the request is built or subscribed.
		getView().onStudentAttendanceError();
		disposables.add(requestAttendanceDetail(date, classId, subjectId, sectionId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onAttendanceDetailLoaded, createErrorConsumer(false)));
	}

	public void saveAttendance(String date,
							   int sectionId,
							   long classId,
							   String attendanceImage,
							   ArrayList<StudentAttendance> attendanceList) {
		// dismissDialog2 runs before the save request starts. onAttendanceSaved calls closeScreen
		// once the response arrives.
		getView().dismissDialog2();
		disposables.add(requestSaveAttendance(date, sectionId, classId, attendanceImage, attendanceList).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onAttendanceSaved, createErrorConsumer(false)));
	}

}
