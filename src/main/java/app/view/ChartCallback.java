/*
 * Receives a ChartResponse for the view to display.
 */
package app.view;

import com.jalrolix.smas.model.response.ChartResponse;

public interface ChartCallback extends BaseView {
    void showChart(ChartResponse response);
}
