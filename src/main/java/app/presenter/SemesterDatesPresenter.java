package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.PrefUtils;
import app.view.ReportDetailView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.ClassStudentAttendanceResponse;
import d9.j_2;
import g9.a_2;

/**
 * Uses the class attendance request only for the semester dates it carries.
 */
public class SemesterDatesPresenter extends BasePresenter<ReportDetailView> {
    public SemesterDatesPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    public void loadSemesterDates() {
        getView().showProgress();
        disposables.a(requestClassList()
                .H(x9.a_2.c())
                .y(a_2.a())
                .E(this::onSemesterDatesLoaded, createErrorConsumer(false)));
    }

    /**
     * Closes the screen, then passes on four dates in this order: first semester start, first
     * semester end, second semester start, second semester end.
     */
    private void onSemesterDatesLoaded(ClassStudentAttendanceResponse response) throws Exception {
        getView().closeScreen();
        getView().showReportDetails(response.getData().getFirstSemesterStartDate(),
                response.getData().getFirstSemesterEndDate(), response.getData().getSecondSemesterStartDate(),
                response.getData().getSecondSemesterEndDate());

    }

    private j_2<ClassStudentAttendanceResponse> requestClassList() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = PrefUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = PrefUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = PrefUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String grade = PrefUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        return apiService.getClassStudentAttendance(userId, teacherId, schoolYearId, grade);
    }
}
