/*
 * Screen contract that receives one primary evaluation statistics parent object to display.
 */
package app.view;

import com.jalrolix.smas.model.ItemPrimaryEvaluationStatisticsParent;

public interface PrimaryStatisticsView extends BaseView {
    void showPrimaryStatistics(ItemPrimaryEvaluationStatisticsParent data);
}
