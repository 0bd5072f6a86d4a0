/*
 * Declares one callback that hands over an ItemScoreEditHistory entry.
 */
package app.listener;

import com.jalrolix.smas.model.ItemScoreEditHistory;

public interface ScoreHistoryCallback {
    void onScoreHistorySelected(ItemScoreEditHistory history);
}
