/*
 * Screen contract that receives either the enter-score bundle or an error message string.
 */
package app.view;

import com.jalrolix.smas.model.ScoreListChooseEnterScoreBundle;

public interface EnterScoreView extends BaseView {
    void showEnterScoreBundle(ScoreListChooseEnterScoreBundle data);
    void showEnterScoreError(String errMsg);
}
