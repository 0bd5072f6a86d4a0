/*
 * Requests one teacher's profile detail from the remote API, using the user and
 * supervising-department ids kept in preferences, and hands a successful response to the view.
 * loadProfiles is the only entry point. It registers a listener that clears all subscriptions,
 * then builds the request through fetchProfilesByTeacher. The response is filtered through
 * requireSuccessProfile and delivered on the Android main thread to showProfiles.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StudentProfileDetailSearchResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.BaseView;
import app.view.ProfileSearchView;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads one teacher's profile detail for the supervising department stored in preferences.
 */
public class StaffProfilePresenter extends BasePresenter<ProfileSearchView> {
    /**
     * When the view calls onComplete, every subscription in disposables is disposed. That cancels
     * any request still running, not only the latest one.
     */
    private BaseView.Callback clearListener = new BaseView.Callback() {
        @Override
        public void onComplete() {
            disposables.clear();
        }
    };

    public StaffProfilePresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private Observable<StudentProfileDetailSearchResponse> fetchProfilesByTeacher(String teacherId) {
        // The connectivity check runs when the observable is built, not when it is subscribed.
        // When offline, the caller gets an error observable, so the same error consumer handles it
        // as an API failure.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> query = new HashMap<String, String>();
        query.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        query.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        // teacherId is put into the query as given; HashMap keeps a null value.
        query.put("teacher_id", teacherId);
        return apiService.getTeacherProfileForSupervisingDept(query)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> requireSuccessProfile(response))
                .subscribeOn(Schedulers.computation());
    }

    private static StudentProfileDetailSearchResponse requireSuccessProfile(StudentProfileDetailSearchResponse response)
            throws Exception {
        // A response that arrives but reports failure becomes an ApiException carrying its error
        // code and message, so showProfiles only ever sees successful responses.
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

        disposables.add(fetchProfilesByTeacher(teacherId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showProfiles(response)
                        , createErrorConsumerWithFlags(false, true)));
    }
}
