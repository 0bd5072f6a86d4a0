/*
 * Loads the departments for the signed-in teacher and shows them in the view. loadDepartments sets
 * a busy flag and sends the teacher-list request built from saved preferences. extractDepartments
 * unwraps the departments, and onDepartmentsLoaded receives them on the main thread. The flag is
 * cleared on success and on error, so a new load can start once the previous one ends.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.Department;
import com.jalrolix.smas.model.response.TeacherListResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.DepartmentView;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DepartmentPresenter extends BasePresenter<DepartmentView> {
    /**
     * True from the start of a request until its success or error callback runs, and used to stop
     * overlapping requests.
     */
    private boolean loading;

    public DepartmentPresenter() {
        this.loading = false;
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<List<Department>> requestDepartments() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        hashMap.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        hashMap.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        hashMap.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        return this.apiService.getTeacherList(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> extractDepartments(response)).subscribeOn(Schedulers.computation());
    }

    /**
     * A response that reports failure becomes an ApiException with the server's code and message,
     * so it reaches the error consumer instead of the success path.
     */
    private static List<Department> extractDepartments(TeacherListResponse teacherListResponse) throws Exception {
        if (teacherListResponse.isSuccess()) {
            return teacherListResponse.getData().getDepartment();
        }
        throw new ApiException(teacherListResponse.getErrorCode(), teacherListResponse.getErrorMessage());
    }

    private void onDepartmentsLoaded(List list) throws Exception {
        this.loading = false;
        getView().closeScreen();
        getView().showDepartments(list);
    }

    public void loadDepartments() {
        getView().dismissDialog2();
        // skip while a request is already running
        if (!this.loading) {
            this.loading = true;
            // doOnError clears the flag before the error consumer runs; without it, one failed
            // request would leave the flag set and block every later load.
            this.disposables.add(requestDepartments().observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> this.loading = false).subscribe(departments -> onDepartmentsLoaded(departments), createErrorConsumer(false)));
        }
    }
}
