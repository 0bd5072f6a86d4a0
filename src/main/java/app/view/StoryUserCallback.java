/*
 * Receives a story user response and a story avatar entry, or an empty or error signal.
 */
package app.view;

import com.jalrolix.smas.model.response.StoryAvatarResponse;
import com.jalrolix.smas.model.response.StoryUserResponse;

public interface StoryUserCallback extends BaseView {
    void showStoryUser(StoryUserResponse response);
    void showStoryAvatarEntry(StoryAvatarResponse item);
    void onStoryUserEmpty();
    void onStoryUserError();
}
