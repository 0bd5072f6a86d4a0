/*
 * Drives a class story feed: loading pages of stories, fetching user avatars, and sending like,
 * comment-enable, visibility and delete actions for single stories. Each public method runs its
 * request on the io scheduler and delivers the raw response to a view callback on the main thread.
 * The toggle and delete callbacks also receive the story id or item they were made for. None of
 * these responses is checked for success here, and being offline produces an error that goes to
 * the shared error consumer.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StoryAvatarUserItem;
import com.jalrolix.smas.model.StoryItem;
import com.jalrolix.smas.model.StoryUserItem;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.StoryAvatarResponse;
import com.jalrolix.smas.model.response.StoryResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.StoryItemCallback;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import io.reactivex.schedulers.Schedulers;

public class StoryPresenter extends BasePresenter<StoryItemCallback> {

    public StoryPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * Receives the response of the delete call started by loadStoryDetail, together with the
     * original item, so the view knows which story it concerns.
     */
    private void onStoryItemResult(StoryItem storyItem, BaseResponse baseResponse) throws Exception {
        getView().closeScreen();
        getView().onStoryItemUpdated(baseResponse, storyItem);
    }

    private void onAvatarsLoaded(StoryAvatarResponse storyAvatarResponse) throws Exception {
        getView().showStoryAvatarItem(storyAvatarResponse);
    }

    private void onStoriesLoaded(StoryResponse storyResponse) throws Exception {
        getView().onCommentEmpty();
        getView().showStory(storyResponse);
    }

    /**
     * Passes back the storyId and commentEnabled captured when the call was made, since the
     * response itself is not inspected here.
     */
    private void onCommentToggled(long storyId, boolean commentEnabled, BaseResponse baseResponse) throws Exception {
        getView().onStoryCommentToggled(baseResponse, storyId, commentEnabled);
    }

    /**
     * Only the story id is returned with the response; the like value that was sent is not.
     */
    private void onLikeToggled(long storyId, BaseResponse baseResponse) throws Exception {
        getView().onStoryLikeToggled(baseResponse, storyId);
    }

    private void onVisibilityToggled(long storyId, boolean visible, BaseResponse baseResponse) throws Exception {
        getView().closeScreen();
        getView().onStoryVisibilityToggled(baseResponse, storyId, visible);
    }

    /**
     * Sends the user id and class_story_id to the api's delete call and returns that response
     * unchanged, with no success check.
     */
    private Observable<BaseResponse> requestStoryDetail(long storyId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("class_story_id", String.valueOf(storyId));
        return this.apiService.delete(hashMap);
    }

    /**
     * Each user is copied into a StoryAvatarUserItem that holds only its id and type, in the same
     * order; an empty list sends an empty users list.
     */
    private Observable<StoryAvatarResponse> requestStoryAvatars(ArrayList<StoryUserItem> users) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        ArrayList avatarUsers = new ArrayList();
        for (int i = 0; i < users.size(); i++) {
            StoryAvatarUserItem storyAvatarUserItem = new StoryAvatarUserItem(users.get(i).getId(), users.get(i).getType());
            avatarUsers.add(storyAvatarUserItem);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("users", avatarUsers);
        return this.apiService.getStoryAvatarUsers(hashMap);
    }

    /**
     * Arguments go positionally as strings in this order: user id, school year id, classId, page. Swapping
     * them changes the query without any error.
     */
    private Observable<StoryResponse> requestStories(long classId, int page) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        return this.apiService.getStoryResponse(AppUtils.getPreferenceString("PREF_USER_ID"), AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"), String.valueOf(classId), String.valueOf(page));
    }

    private Observable<BaseResponse> requestCommentToggle(long storyId, boolean commentEnabled) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("class_story_id", String.valueOf(storyId));
        // comment_enable goes in as a Boolean, unlike the two id fields, which are sent as text.
        hashMap.put("comment_enable", Boolean.valueOf(commentEnabled));
        return this.apiService.commentEnable(hashMap);
    }

    private Observable<BaseResponse> requestLikeToggle(long storyId, boolean liked) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("class_story_id", String.valueOf(storyId));
        // The requested like state is sent as a Boolean, and the server response is returned
        // without inspection.
        hashMap.put("like", Boolean.valueOf(liked));
        return this.apiService.likeStory(hashMap);
    }

    /**
     * Sends the requested visibility as a Boolean under visible, together with the user and story
     * ids.
     */
    private Observable<BaseResponse> requestVisibilityToggle(long storyId, boolean visible) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("class_story_id", String.valueOf(storyId));
        hashMap.put("visible", Boolean.valueOf(visible));
        return this.apiService.visible(hashMap);
    }

    public void loadStories(long classId, int page) {
        getView().onCommentError();
        // doOnError calls onStoriesError first, and the error then still reaches the shared error
        // consumer, so a failure triggers both.
        this.disposables.add(requestStories(classId, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(error -> getView().onStoriesError()).subscribe(response -> onStoriesLoaded(response), createErrorConsumer(false)));
    }

    public void toggleComment(long storyId, boolean commentEnabled) {
        // No dialog is dismissed here, unlike in toggleVisibility and loadStoryDetail.
        this.disposables.add(requestCommentToggle(storyId, commentEnabled).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onCommentToggled(storyId, commentEnabled, response), createErrorConsumer(false)));
    }

    public void toggleLike(long storyId, boolean liked) {
        // Like toggleComment, this makes no dialog change, and on completion the view learns only
        // the story id.
        this.disposables.add(requestLikeToggle(storyId, liked).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onLikeToggled(storyId, response), createErrorConsumer(false)));
    }

    public void toggleVisibility(long storyId, boolean visible) {
        // dismissDialog2 runs before the request, and onVisibilityToggled later closes the screen.
        getView().dismissDialog2();
        this.disposables.add(requestVisibilityToggle(storyId, visible).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onVisibilityToggled(storyId, visible, response), createErrorConsumer(false)));
    }

    public void loadStoryDetail(StoryItem storyItem) {
        getView().dismissDialog2();
        // Only the item's class story id is sent; the whole item is kept in the lambda and handed
        // back with the response.
        this.disposables.add(requestStoryDetail(storyItem.getClassStoryId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onStoryItemResult(storyItem, response), createErrorConsumer(false)));
    }

    public void loadStoryAvatars(ArrayList<StoryUserItem> arrayList) {
        // The avatar response goes to the view without a success check; errors raised before any
        // response arrives go to the error consumer.
        this.disposables.add(requestStoryAvatars(arrayList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onAvatarsLoaded(response), createErrorConsumer(false)));
    }
}
