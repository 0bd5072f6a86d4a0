/*
 * Receives one list of statistical filters.
 */
package app.view;

import com.jalrolix.smas.model.StatisticalFilter;

import java.util.List;

public interface StatisticalFilterListCallback extends BaseView {
    void showStatisticalFilters(List<StatisticalFilter> item);
}
