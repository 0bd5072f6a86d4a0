/*
 * Serves score edit history. It receives the history list or a single detail item, plus start,
 * empty and error signals that carry no data.
 */
package app.view;

import com.jalrolix.smas.model.ItemScoreEditHistory;
import com.jalrolix.smas.model.ItemScoreEditHistoryDetail;

import java.util.List;

public interface ScoreEditHistoryCallback extends BaseView {
    void showScoreEditHistory(List<ItemScoreEditHistory> history);
    void showScoreEditDetail(ItemScoreEditHistoryDetail response);
    void onScoreEditEmpty();
    void onScoreEditStart();
    void onScoreEditError();
}
