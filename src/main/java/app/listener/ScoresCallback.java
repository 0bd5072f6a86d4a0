/*
 * Declares one callback delivering a list of Score items with the page number.
 */
package app.listener;

import com.jalrolix.smas.model.Score;

import java.util.List;

public interface ScoresCallback {
    void onScoresLoaded(List<Score> data, int page);
}
