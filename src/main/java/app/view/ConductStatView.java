/*
 * Screen contract that receives a conduct statistics model and, separately, its pie chart detail
 * model.
 */
package app.view;

import com.jalrolix.smas.model.ConductStatDetailPieChartModel;
import com.jalrolix.smas.model.ConductStatModel;

public interface ConductStatView extends BaseView {
    void showConductStat(ConductStatModel data);
    void showConductStatDetail(ConductStatDetailPieChartModel statDetail);
}
