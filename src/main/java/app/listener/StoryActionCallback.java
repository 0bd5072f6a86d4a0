/*
 * Declares eight story callbacks. Six take a StoryItem, and the click callback also takes the
 * story's position. The other two take no arguments.
 */
package app.listener;

import com.jalrolix.smas.model.StoryItem;

public interface StoryActionCallback {
    void onStoryClick(StoryItem story, int position);

    void onStoryLike(StoryItem story);

    void onAddStory();

    void onStoryComment(StoryItem story);

    void onStoryShare(StoryItem story);

    void onStoryDelete(StoryItem story);

    void onStoryEdit(StoryItem story);

    void onStoryRefresh();

}
