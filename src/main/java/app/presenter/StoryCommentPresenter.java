/*
 * Handles a class story's comment thread: loading comments page by page, loading the story's users
 * and their avatars, saving, deleting and hiding comments, and liking the story. Each private
 * request method checks the network, assembles a request with the user id from preferences and
 * calls one SmasService endpoint. Each public method subscribes that request on the IO scheduler,
 * observes on the main thread, keeps the subscription in the inherited disposables and hands the
 * response to one view callback. Failures, including having no network, reach the shared error
 * consumer.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.CommentItem;
import com.jalrolix.smas.model.StoryAvatarUserItem;
import com.jalrolix.smas.model.StoryUserItem;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.CommentResponse;
import com.jalrolix.smas.model.response.SaveCommentResponse;
import com.jalrolix.smas.model.response.StoryAvatarResponse;
import com.jalrolix.smas.model.response.StoryUserResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.CommentCallback;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class StoryCommentPresenter extends BasePresenter<CommentCallback> {

    public StoryCommentPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<BaseResponse> requestLike(long storyId, boolean liked) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            // The error Observable passes through the same subscribeOn and observeOn chain, so the
            // offline case reaches the error consumer on the main thread like a server error.
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> body = new HashMap<>();
        body.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        body.put("class_story_id", String.valueOf(storyId));
        // like is put as a Boolean while the ids are sent as strings, which is why the body is a
        // Map of String to Object.
        body.put("like", liked);
        return apiService.likeStory(body);
    }

    private Observable<BaseResponse> requestCommentVisibility(long storyId, String commentId, boolean visible) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> body = new HashMap<>();
        body.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        body.put("class_story_id", String.valueOf(storyId));
        body.put("class_story_comment_id", commentId);
        // visible is sent as a Boolean and the comment id as given, so a null commentId leaves a
        // null value in the body.
        body.put("visible", visible);
        return apiService.updateStoryCommentVisible(body);
    }

    /**
     * Result handler for removeComment; after closeScreen, the view gets both the server response
     * and the comment item that was removed.
     */
    private void handleCommentUpdated(CommentItem comment, BaseResponse response) throws Exception {
        getView().closeScreen();
        getView().onCommentEdited(response, comment);
    }

    /**
     * Receives the whole CommentResponse for a page, not just its items.
     */
    private void handleCommentsLoaded(CommentResponse response) throws Exception {
        getView().onCommentEmpty();
        getView().showComments(response);
    }

    /**
     * Result handler for loadAvatars. loadUserAvatars sends the same request but lands in
     * handleStoryAvatars, so the two differ only in which view callback receives the avatars.
     */
    private void handleAvatarsLoaded(StoryAvatarResponse response) throws Exception {
        getView().showStoryAvatarList(response);
    }

    private void handleStoryUsersLoaded(StoryUserResponse response) throws Exception {
        getView().showCommentStoryUser((response));
    }

    private void handleStoryAvatars(StoryAvatarResponse response) throws Exception {
        getView().showCommentStoryAvatar(response);
    }

    private void handleCommentSaved(SaveCommentResponse response) throws Exception {
        getView().closeScreen();
        getView().onCommentSaved(response);
    }

    private void handleLikeResult(BaseResponse response) throws Exception {
        getView().onLikeToggled(response);
    }

    /**
     * Result handler for setCommentVisibility; the view receives the comment's id and the
     * requested visible flag, not the comment object.
     */
    private void handleCommentVisibilityChanged(CommentItem comment, boolean visible, BaseResponse response) throws Exception {
        getView().closeScreen();
        getView().onCommentPosted(response, comment.getClassStoryCommentId(), visible);
    }


    private Observable<BaseResponse> requestDeleteComment(long storyId, String commentId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> body = new HashMap<>();
        body.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        body.put("class_story_id", String.valueOf(storyId));
        body.put("class_story_comment_id", commentId);
        return apiService.deleteStoryComment(body);
    }

    private Observable<StoryAvatarResponse> fetchStoryAvatars(ArrayList<StoryUserItem> users) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        ArrayList<StoryAvatarUserItem> avatarUserList = new ArrayList<>();

        // Each user is reduced to its id and type. An empty list sends an empty users list, and a
        // null list throws NullPointerException out of loadAvatars instead of reaching the error
        // consumer.
        for (int i = 0; i < users.size(); i++) {
            avatarUserList.add(new StoryAvatarUserItem(users.get(i).getId(), users.get(i).getType()));
        }

        Map<String, Object> body = new HashMap<>();
        body.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        body.put("users", avatarUserList);
        return apiService.getStoryAvatarUsers(body);
    }

    private Observable<CommentResponse> fetchComments(long storyId, long classId, int page, String userId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Preference values are read when loadComments runs. page and the story and class ids go
        // out as decimal strings; for example, page 2 becomes "2".
        String prefUserId = AppUtils.getPreferenceString("PREF_USER_ID");
        String prefSchoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String storyIdStr = String.valueOf(storyId);
        String classIdStr = String.valueOf(classId);
        String pageStr = String.valueOf(page);
        // userId is the caller's argument and is sent alongside the logged-in user id taken from
        // preferences.
        return apiService.getStoryComments(prefUserId, prefSchoolYearId, storyIdStr, classIdStr, pageStr, userId);
    }

    private Observable<StoryAvatarResponse> fetchUserAvatars(ArrayList<StoryUserItem> users) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        ArrayList<StoryAvatarUserItem> avatarUserList = new ArrayList<>();

        // The conversion is the same as in fetchStoryAvatars: id and type per user, in list order.
        for (int i = 0; i < users.size(); i++) {
            StoryAvatarUserItem user = new StoryAvatarUserItem(users.get(i).getId(), users.get(i).getType());
            avatarUserList.add(user);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        body.put("users", avatarUserList);
        return apiService.getStoryAvatarUsers(body);
    }

    private Observable<StoryUserResponse> fetchStoryUsers(long storyId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String prefUserId = AppUtils.getPreferenceString("PREF_USER_ID");
        String prefSchoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String storyIdStr = String.valueOf(storyId);
        // Reads the same user and school-year preferences as fetchComments; the story id is sent
        // as a decimal string.
        return apiService.getStoryUserTags(prefUserId, prefSchoolYearId, storyIdStr);
    }

    private Observable<SaveCommentResponse> requestSaveComment(long storyId, String commentId, long classId, String content, ArrayList<String> mentionedUsers) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, Object> body = new HashMap<>();
        body.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        body.put("class_story_id", String.valueOf(storyId));
        body.put("class_story_comment_id", commentId);
        body.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        body.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        body.put("class_id", String.valueOf(classId));
        body.put("content", content);
        // mentionedUsers is placed in the body as the list object itself, and academic_year_id
        // comes from the school-year preference.
        body.put("user_mentioned", mentionedUsers);
        return apiService.saveStoryComment(body);
    }

    /**
     * The comment id is read from comment before subscribing, so a null comment throws here. The
     * same comment object is passed to the view on success.
     */
    public void removeComment(long storyId, CommentItem comment) {
        getView().dismissDialog2();
        disposables.add(requestDeleteComment(storyId, comment.getClassStoryCommentId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    handleCommentUpdated(comment, o);
                }, createErrorConsumer(false)));
    }

    public void loadComments(long storyId, long classId, int page, String userId) {
        // onCommentError is called on the view before each page request starts, ahead of any
        // response.
        getView().onCommentError();
        disposables.add(fetchComments(storyId, classId, page, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    handleCommentsLoaded(r);
                }, createErrorConsumer(false)));
    }

    /**
     * This method, loadStoryUsers, loadUserAvatars, submitComment and toggleLike call no view
     * method before the request, unlike removeComment and setCommentVisibility.
     */
    public void loadAvatars(ArrayList<StoryUserItem> users) {
        disposables.add(fetchStoryAvatars(users)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    handleAvatarsLoaded(r);
                }, createErrorConsumer(false)));
    }

    public void loadStoryUsers(long storyId) {
        disposables.add(fetchStoryUsers(storyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    handleStoryUsersLoaded(r);
                }, createErrorConsumer(false)));
    }

    public void loadUserAvatars(ArrayList<StoryUserItem> users) {
        disposables.add(fetchUserAvatars(users)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    handleStoryAvatars(r);
                }, createErrorConsumer(false)));
    }

    /**
     * taggedUsers becomes the user_mentioned body entry; the view learns of success through
     * onCommentSaved after closeScreen.
     */
    public void submitComment(long storyId, String commentId, long classId, String content, ArrayList<String> taggedUsers) {
        disposables.add(requestSaveComment(storyId, commentId, classId, content, taggedUsers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    handleCommentSaved(r);
                }, createErrorConsumer(false)));
    }

    /**
     * The liked flag is sent as given; the result reaches only onLikeToggled, with no closeScreen
     * call.
     */
    public void toggleLike(long storyId, boolean liked) {
        disposables.add(requestLike(storyId, liked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    handleLikeResult(r);
                }, createErrorConsumer(false)));
    }

    /**
     * visible is captured by the success lambda, so the view learns which state was requested
     * together with the response.
     */
    public void setCommentVisibility(long storyId, CommentItem comment, boolean visible) {
        getView().dismissDialog2();
        disposables.add(requestCommentVisibility(storyId, comment.getClassStoryCommentId(), visible)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    handleCommentVisibilityChanged(comment, visible, o);
                }, createErrorConsumer(false)));
    }
}
