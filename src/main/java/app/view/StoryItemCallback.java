package app.view;

import com.jalrolix.smas.model.StoryItem;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.StoryAvatarResponse;
import com.jalrolix.smas.model.response.StoryResponse;

/**
 * The visibility, comment and like toggle results carry the story id alongside the BaseResponse.
 * Visibility and comment also pass the new flag.
 */
public interface StoryItemCallback extends BaseView {
    void showStory(StoryResponse response);
    void showStoryAvatarItem(StoryAvatarResponse item);
    void onStoryVisibilityToggled(BaseResponse response, long id, boolean visible);
    void onStoryCommentToggled(BaseResponse response, long id, boolean commentEnabled);
    void onStoryLikeToggled(BaseResponse response, long id);
    void onStoryItemUpdated(BaseResponse response, StoryItem item);
    void onCommentEmpty();
    void onCommentError();
    /** A story page request failed without a response, e.g. with the network down. */
    default void onStoriesError() {
    }
}
