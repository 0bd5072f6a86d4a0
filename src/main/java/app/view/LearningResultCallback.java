/*
 * Receives a learning result response for display.
 */
package app.view;

import com.jalrolix.smas.model.LearningResultResponse;

public interface LearningResultCallback extends BaseView {
    void showLearningResult(LearningResultResponse response);
}
