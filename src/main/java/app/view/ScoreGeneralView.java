/*
 * Screen contract that receives the general score list and can show a general loading state.
 */
package app.view;

import com.jalrolix.smas.model.ScoreGeneralList;

import java.util.List;

public interface ScoreGeneralView extends BaseView {
    void showGeneralLoading();
    void showGeneralScores(List<ScoreGeneralList> data);
}
