package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StudentProfileDetailSearchResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.BaseView;
import app.view.ProfileSearchView;

import d9.j_2;

import x9.a_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one teacher's profile detail for the supervising department stored in preferences.
 */
public class StudentProfilePresenter4 extends BasePresenter<ProfileSearchView> {
    private BaseView.Callback clearListener = new BaseView.Callback() {
        @Override
        public void onComplete() {
            disposables.d();
        }
    };

    public StudentProfilePresenter4() {
        apiService = ApiClient.getSmasApi();
    }

    private j_2<StudentProfileDetailSearchResponse> fetchProfilesByTeacher(String teacherId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> query = new HashMap<String, String>();
        query.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        query.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        // teacherId is put into the query as given; HashMap keeps a null value.
        query.put("teacher_id", teacherId);
        return apiService.getTeacherProfileForSupervisingDept(query)
                .H(SMASApp.getInstance().getRepository())
                .x(response -> requireSuccessProfile(response))
                .H(a_2.a());
    }

    private static StudentProfileDetailSearchResponse requireSuccessProfile(StudentProfileDetailSearchResponse response)
            throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }
    private void showProfiles(StudentProfileDetailSearchResponse response) throws Exception {
        getView().closeScreen();
        getView().showProfileSearchResult(response);
    }

    public void loadProfiles(String teacherId) {
        // Registered before every request. There is no in-flight guard, so repeated calls each
        // start a request and register the listener again.
        getView().runAfter(clearListener);

        disposables.a(fetchProfilesByTeacher(teacherId)
                .y(g9.a_2.a())
                .E(response -> showProfiles(response)
                        , createErrorConsumerWithFlags(false, true)));
    }
}
