/*
 * Screen contract that receives one score statistics parent object to display.
 */
package app.view;

import com.jalrolix.smas.model.ItemScoreStatisticsParent;

public interface ScoreStatisticsView extends BaseView {
    void showScoreStatistics(ItemScoreStatisticsParent data);
}
