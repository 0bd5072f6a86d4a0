/*
 * Screen contract that receives filter groups and filter items as two lists of StatisticalFilter.
 */
package app.view;

import com.jalrolix.smas.model.StatisticalFilter;

import java.util.List;

public interface FilterItemView extends BaseView {
    void showFilterGroups(List<StatisticalFilter> items);
    void showFilterItems(List<StatisticalFilter> items);
}
