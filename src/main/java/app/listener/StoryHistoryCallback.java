/*
 * Declares one callback passing a HistoryStoryData item and its position.
 */
package app.listener;

import com.jalrolix.smas.model.HistoryStoryData;

public interface StoryHistoryCallback {
    void onStoryHistorySelected(HistoryStoryData item, int position);

}
