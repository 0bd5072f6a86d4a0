/*
 * Screen contract that receives one score list data bundle to display on screen.
 */
package app.view;

import com.jalrolix.smas.model.ScoreListData;

public interface ScoreListDataView extends BaseView {
    void showScoreList(ScoreListData scoreBundle);
}
