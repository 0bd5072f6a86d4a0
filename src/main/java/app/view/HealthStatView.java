/*
 * Screen contract that receives a health scale statistics model and, separately, its pie chart
 * detail model.
 */
package app.view;

import com.jalrolix.smas.model.HealthScaleStatDetailPieChartModel;
import com.jalrolix.smas.model.HealthScaleStatModel;

public interface HealthStatView extends BaseView {
    void showHealthStat(HealthScaleStatModel data);
    void showHealthStatDetail(HealthScaleStatDetailPieChartModel statDetail);
}
