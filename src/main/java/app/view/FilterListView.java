package app.view;

import com.jalrolix.smas.model.StatisticalFilter;

import java.util.List;

/**
 * All nine methods take List<StatisticalFilter>, so a list sent to the wrong method compiles
 * unnoticed.
 */
public interface FilterListView extends BaseView {
    void showFilterSchools(List<StatisticalFilter> items);
    void showFilterButtons(List<StatisticalFilter> items);
    void showFilterStatuses(List<StatisticalFilter> items);
    void showFilterTypes(List<StatisticalFilter> items);
    void showFilterLevels(List<StatisticalFilter> items);
    void showFilterPeriods(List<StatisticalFilter> items);
    void showFilterRoles(List<StatisticalFilter> items);
    void showFilterCategories(List<StatisticalFilter> items);
    void showFilterYears(List<StatisticalFilter> items);
}
