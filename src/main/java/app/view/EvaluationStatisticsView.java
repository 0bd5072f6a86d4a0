/*
 * Screen contract that receives one evaluation statistics data object to display.
 */
package app.view;

import com.jalrolix.smas.model.EvaluationVNENStatisticsData;

public interface EvaluationStatisticsView extends BaseView {
    void showEvaluationStatistics(EvaluationVNENStatisticsData data);
}
