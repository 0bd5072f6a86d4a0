/*
 * Screen contract for the score list. It receives the raw response, a processed data bundle and
 * the score column names, and has its own loading pair.
 */
package app.view;

import com.jalrolix.smas.model.ScoreListData;
import com.jalrolix.smas.model.response.ScoreListResponse;

import java.util.List;

public interface ScoreListView extends BaseView {
    void showScoreLoading();
    void hideScoreLoading();
    void showScoreResponse(ScoreListResponse data);
    void showScoreData(ScoreListData bundle);
    void showScoreNames(List<String> scoresName);
    /**
     * Enables or disables exporting; resetScoreForm takes no data and clears the form state.
     */
    void setExportEnabled(boolean isEnable);
    void resetScoreForm();
}
