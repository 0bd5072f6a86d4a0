package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StoryAvatarUserItem;
import com.jalrolix.smas.model.response.HistoryStoryResponse;
import com.jalrolix.smas.model.response.StoryAvatarResponse;

import app.util.AppUtils;

import d9.j_2;

import g9.a_2;

import app.api.ApiClient;
import app.api.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.view.StoryCallback;

/**
 * Loads story avatars for a list of users and the story history for one student in one class.
 */
public class StoryAvatarPresenter extends BasePresenter<StoryCallback> {

    public StoryAvatarPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private j_2<StoryAvatarResponse> buildAvatarRequest(ArrayList<StoryAvatarUserItem> userList) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("users", userList);
        // The service call's result is returned as is. The caller adds the remaining steps in
        // loadStoryAvatars.
        return apiService.getStoryAvatars(params);
    }

    private j_2<HistoryStoryResponse> buildHistoryRequest(String studentId, String classId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userIdPref = AppUtils.getPreferenceString("PREF_USER_ID");
        String yearIdPref = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        // The ids go out as positional arguments, in the order user, school year, student, class.
        return apiService.getStoryHistory(userIdPref, yearIdPref, studentId, classId);
    }

    private void showStoryAvatars(StoryAvatarResponse response) throws Exception {
        getView().showStoryAvatar(response);
    }

    private void showStoryHistory(HistoryStoryResponse response) throws Exception {
        // onStoryEmpty runs on every successful reply, before the history is shown.
        getView().onStoryEmpty();
        getView().showStoryHistory(response);
    }

    public void loadStoryAvatars(ArrayList<StoryAvatarUserItem> userList) {
        disposables.a(buildAvatarRequest(userList).H(x9.a_2.c())
                .y(a_2.a())
                .E(response -> showStoryAvatars(response),
                        createErrorConsumer(false)));
    }

    public void loadStoryHistory(String studentId, String classId) {
        // onStoryError is called before every history request, whether or not it later fails.
        getView().onStoryError();
        disposables.a(buildHistoryRequest(studentId, classId).H(x9.a_2.c())
                .y(a_2.a())
                .E(response -> showStoryHistory(response),
                        createErrorConsumer(false)));
    }
}
