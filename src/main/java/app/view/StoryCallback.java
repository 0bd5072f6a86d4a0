/*
 * Receives story avatars and story history, or an empty or error signal.
 */
package app.view;

import com.jalrolix.smas.model.response.HistoryStoryResponse;
import com.jalrolix.smas.model.response.StoryAvatarResponse;

public interface StoryCallback extends BaseView {
    void showStoryAvatar(StoryAvatarResponse item);
    void showStoryHistory(HistoryStoryResponse item);
    void onStoryEmpty();
    void onStoryError();
}
