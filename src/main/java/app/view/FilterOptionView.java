/*
 * Screen contract that receives subject and class filter options as StatisticalFilter lists.
 */
package app.view;

import com.jalrolix.smas.model.StatisticalFilter;

import java.util.List;

public interface FilterOptionView extends BaseView {
    void showFilterSubjects(List<StatisticalFilter> lst);
    void showFilterClasses(List<StatisticalFilter> lst);
}
