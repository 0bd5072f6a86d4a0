/*
 * Screen contract with seven setters for StatisticalFilter lists, one each for type, class, term,
 * subject, grade, year and region. All share the same element type, so the method called decides
 * which filter is filled.
 */
package app.view;

import com.jalrolix.smas.model.StatisticalFilter;

import java.util.List;

public interface StatisticalFilterView extends BaseView {
    void showFilterByType(List<StatisticalFilter> items);

    void showFilterByClass(List<StatisticalFilter> items);

    void showFilterByTerm(List<StatisticalFilter> items);

    void showFilterBySubject(List<StatisticalFilter> items);

    void showFilterByGrade(List<StatisticalFilter> items);

    void showFilterByYear(List<StatisticalFilter> items);

    void showFilterByRegion(List<StatisticalFilter> items);
}
