package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ReportDetailView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.ClassStudentAttendanceResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Uses the class attendance request only for the semester dates it carries.
 */
public class SemesterDatesPresenter extends BasePresenter<ReportDetailView> {
    public SemesterDatesPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    public void loadSemesterDates() {
        getView().showProgress();
        disposables.add(requestClassList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSemesterDatesLoaded, createErrorConsumer(false)));
    }

    /**
     * Closes the screen, then passes on four dates in this order: first semester start, first
     * semester end, second semester start, second semester end. An unsuccessful reply becomes an
     * ApiException carrying the server code and message instead, so no dates reach the view.
     */
    private void onSemesterDatesLoaded(ClassStudentAttendanceResponse response) throws Exception {
        getView().closeScreen();
        if (!response.isSuccess()) throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        getView().showReportDetails(response.getData().getFirstSemesterStartDate(),
                response.getData().getFirstSemesterEndDate(), response.getData().getSecondSemesterStartDate(),
                response.getData().getSecondSemesterEndDate());

    }

    private Observable<ClassStudentAttendanceResponse> requestClassList() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String grade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        return apiService.getClassStudentAttendance(userId, teacherId, schoolYearId, grade);
    }
}
