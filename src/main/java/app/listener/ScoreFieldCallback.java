/*
 * Declares one callback passing a position with its changed ScoreFieldDetail.
 */
package app.listener;

import com.jalrolix.smas.model.ScoreFieldDetail;

public interface ScoreFieldCallback {
    void onScoreFieldChanged(int position, ScoreFieldDetail field);
}
