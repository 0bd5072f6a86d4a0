/*
 * Fetches the current teacher's class attendance for the school year and grade stored in
 * preferences. It fills in missing section lists on each class and hands the data to the view. The
 * request is built by createAttendanceRequest, runs on the io scheduler and is delivered on the
 * main thread to onAttendanceLoaded.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.response.ClassStudentAttendanceResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.AttendanceCallback;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class ClassAttendancePresenter extends BasePresenter<AttendanceCallback> {

    public ClassAttendancePresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * When offline, an error Observable is returned at build time instead of calling the server;
     * the four preference values are read at that same moment.
     */
    private Observable<ClassStudentAttendanceResponse> createAttendanceRequest() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String grade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");

        return apiService.getClassStudentAttendance(userId, teacherId, schoolYearId, grade);
    }

    private void onAttendanceLoaded(ClassStudentAttendanceResponse response) throws Exception {
        getView().onAttendanceEmpty();
        if (response.isSuccess() && response.getData().getEducations() != null) {
            // Map model từ server sang model dùng chung
            List<ClassBlockData> blocks = response.getData().getEducations();
            for (int i = 0; i < blocks.size(); i++) {
                List<ClassObject> classes = blocks.get(i).getLstClass();
                for (int j = 0; j < classes.size(); j++) {
                    ClassObject classObject = classes.get(j);
                    // Sections are filled only when they are null, by copying
                    // getAttendanceSections(), so a class that already has sections keeps them;
                    // the objects are changed in place before they reach the view.
                    if (classObject.getSections() == null) {
                        classObject.setSections(classObject.getAttendanceSections());
                    }
                }
            }
        }

        // This runs for every response, so getData() is passed on whether or not isSuccess() held.
        getView().showClassAttendance(response.getData());
    }

    public void loadAttendance() {
        getView().onAttendanceError();

        disposables.add(createAttendanceRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAttendanceLoaded, createErrorConsumer(false)));
    }
}
