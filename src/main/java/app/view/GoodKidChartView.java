/*
 * Screen contract for chart statistics: it receives a general statistics model and a pie chart
 * detail model as separate calls.
 */
package app.view;

import com.jalrolix.smas.model.chart.GoodKidStatisticsDetailPieChartModel;
import com.jalrolix.smas.model.chart.GoodKidStatisticsGeneral;

public interface GoodKidChartView extends BaseView {
    void showGoodKidDetailChart(GoodKidStatisticsDetailPieChartModel data);
    void showGoodKidGeneralChart(GoodKidStatisticsGeneral data);
}
