/*
 * Loads story data: avatar entries for several users in one request, and the stories of a single
 * user. Both public methods build their request through a private fetch method and run it on the
 * io scheduler. Each delivers its result on the Android main thread and keeps the subscription in
 * the inherited disposables.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.StoryUserCallback;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StoryAvatarUserItem;
import com.jalrolix.smas.model.StoryUserItem;
import com.jalrolix.smas.model.response.StoryAvatarResponse;
import com.jalrolix.smas.model.response.StoryUserResponse;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class StoryPresenter2 extends BasePresenter<StoryUserCallback> {
    public StoryPresenter2() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Each story item becomes one avatar entry holding its id and type, in the same order. An
     * empty list still sends a request, with an empty users list.
     */
    private Observable<StoryAvatarResponse> fetchAvatars(ArrayList<StoryUserItem> items) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        ArrayList<StoryAvatarUserItem> users = new ArrayList<StoryAvatarUserItem>();

        for (int i = 0; i < items.size(); i++) {
            users.add(new StoryAvatarUserItem(items.get(i).getId(), items.get(i).getType()));
        }

        // The map holds Object values because the user list sits beside the string user id.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("users", users);

        return apiService.getStoryAvatarUsers(params);
    }

    private Observable<StoryUserResponse> fetchStories(long userId, long typeId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Sends the stored user id and school year id, plus the target user id and type id
        // converted to strings.
        return apiService.getLikeUserResponse(AppUtils.getPreferenceString("PREF_USER_ID"), AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"), String.valueOf(userId), String.valueOf(typeId));
    }

    private void onAvatarsLoaded(StoryAvatarResponse response) throws Exception {
        getView().showStoryAvatarEntry(response);
    }

    private void onStoriesLoaded(StoryUserResponse response) throws Exception {
        // onStoryUserEmpty is called before showStoryUser on every successful reply.
        getView().onStoryUserEmpty();
        getView().showStoryUser(response);
    }

    public void loadAvatars(ArrayList<StoryUserItem> items) {

        disposables.add(fetchAvatars(items).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> onAvatarsLoaded(res), createErrorConsumer(false)));
    }

    public void loadStories(long userId, long typeId) {
        // onStoryUserError is called before each request is built, whatever that request's
        // outcome.
        getView().onStoryUserError();
        disposables.add(fetchStories(userId, typeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res->onStoriesLoaded(res), createErrorConsumer(false)));
    }
}
