package app.view;

import com.jalrolix.smas.model.StoryItem;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.StoryAvatarResponse;
import com.jalrolix.smas.model.response.StoryResponse;

/**
 * The like, unlike and delete results carry the story id alongside the BaseResponse. Like and
 * unlike also pass a boolean.
 */
public interface StoryItemCallback extends BaseView {
    void showStory(StoryResponse response);
    void showStoryAvatarItem(StoryAvatarResponse item);
    void onStoryLiked(BaseResponse response, long id, boolean like);
    void onStoryUnliked(BaseResponse response, long id, boolean like);
    void onStoryDeleted(BaseResponse response, long id);
    void onStoryItemUpdated(BaseResponse response, StoryItem item);
    void onCommentEmpty();
    void onCommentError();
    /** A story page request failed without a response, e.g. with the network down. */
    default void onStoriesError() {
    }
}
