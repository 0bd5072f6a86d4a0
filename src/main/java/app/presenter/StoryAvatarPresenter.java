/*
 * Loads story avatars for a list of users, and the story history of one student in a class,
 * passing each raw response to a StoryCallback. Both loaders subscribe on the io scheduler,
 * observe on the main thread and add their subscription to disposables. When offline, both request
 * builders return an ApiException error without calling the API. No isSuccess check is made, so
 * the view receives replies whatever their status.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StoryAvatarUserItem;
import com.jalrolix.smas.model.response.HistoryStoryResponse;
import com.jalrolix.smas.model.response.StoryAvatarResponse;

import app.util.AppUtils;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.api.ApiClient;
import app.api.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.view.StoryCallback;
import io.reactivex.schedulers.Schedulers;

public class StoryAvatarPresenter extends BasePresenter<StoryCallback> {

    public StoryAvatarPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private Observable<StoryAvatarResponse> buildAvatarRequest(ArrayList<StoryAvatarUserItem> userList) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // The list object itself goes into the map; turning it into request data is left to the
        // API layer.
        params.put("users", userList);
        return apiService.getStoryAvatarUsers(params);
    }

    private Observable<HistoryStoryResponse> buildHistoryRequest(String studentId, String classId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userIdPref = AppUtils.getPreferenceString("PREF_USER_ID");
        String yearIdPref = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        // The argument order is user id, school year id, student id, class id; swapping the last
        // two would send a class id as the student.
        return apiService.getStoryHistory(userIdPref, yearIdPref, studentId, classId);
    }

    private void showStoryAvatars(StoryAvatarResponse response) throws Exception {
        getView().showStoryAvatar(response);
    }

    /**
     * onStoryEmpty is called before showStoryHistory on every reply, including ones that carry
     * data.
     */
    private void showStoryHistory(HistoryStoryResponse response) throws Exception {
        getView().onStoryEmpty();
        getView().showStoryHistory(response);
    }

    public void loadStoryAvatars(ArrayList<StoryAvatarUserItem> userList) {
        disposables.add(buildAvatarRequest(userList).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showStoryAvatars(response),
                        createErrorConsumer(false)));
    }

    public void loadStoryHistory(String studentId, String classId) {
        // Called before the request starts, on every load, including loads made while offline.
        getView().onStoryError();
        disposables.add(buildHistoryRequest(studentId, classId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showStoryHistory(response),
                        createErrorConsumer(false)));
    }
}
