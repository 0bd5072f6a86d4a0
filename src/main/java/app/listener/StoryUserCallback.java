/*
 * Declares one callback that hands over a StoryUserItem.
 */
package app.listener;

import com.jalrolix.smas.model.StoryUserItem;

public interface StoryUserCallback {
    void onStoryUserSelected(StoryUserItem user);
}
