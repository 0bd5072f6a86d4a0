/*
 * Declares five callbacks, each passing the StoryItem that an action applies to.
 */
package app.listener;

import com.jalrolix.smas.model.StoryItem;

public interface StoryMenuCallback {
    void onStorySelected(StoryItem story);

    void onStoryRemove(StoryItem story);

    void onStoryEditMenu(StoryItem story);

    void onStoryShareMenu(StoryItem story);

    void onStoryHide(StoryItem story);

}
