/*
 * Serves the comment screen. It receives comment lists, story avatar and user data, and the
 * outcomes of saving, posting, editing and liking a comment, plus empty and error signals. None of
 * its methods has a default, so an implementer must provide all ten.
 */
package app.view;

import com.jalrolix.smas.model.CommentItem;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.CommentResponse;
import com.jalrolix.smas.model.response.SaveCommentResponse;
import com.jalrolix.smas.model.response.StoryAvatarResponse;
import com.jalrolix.smas.model.response.StoryUserResponse;

public interface CommentCallback extends BaseView {
    void showComments(CommentResponse response);
    void showCommentStoryAvatar(StoryAvatarResponse item);
    void showStoryAvatarList(StoryAvatarResponse response);
    void showCommentStoryUser(StoryUserResponse item);
    void onCommentSaved(SaveCommentResponse response);
    void onLikeToggled(BaseResponse response);
    /**
     * Besides the response, receives the posted text and a landscape flag passed along by the
     * caller.
     */
    void onCommentPosted(BaseResponse response, String cmt, boolean landscape);
    /**
     * Receives the edited CommentItem together with the response for that edit.
     */
    void onCommentEdited(BaseResponse response, CommentItem commentItem);
    void onCommentEmpty();
    void onCommentError();
}
