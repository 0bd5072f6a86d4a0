/*
 * Screen contract with one setter per filter dimension: school, grade, academic year, type, level,
 * period, role, category and year. All nine setters take a list of the same StatisticalFilter
 * type, so only the method called tells the implementer which picker to fill.
 */
package app.view;

import com.jalrolix.smas.model.StatisticalFilter;

import java.util.List;

public interface FilterListView extends BaseView {
    void showSchoolFilter(List<StatisticalFilter> items);
    void showGradeFilter(List<StatisticalFilter> items);
    void showAcademicYearFilter(List<StatisticalFilter> items);
    void showTypeFilter(List<StatisticalFilter> items);
    void showLevelFilter(List<StatisticalFilter> items);
    void showPeriodFilter(List<StatisticalFilter> items);
    void showRoleFilter(List<StatisticalFilter> items);
    void showCategoryFilter(List<StatisticalFilter> items);
    void showYearFilter(List<StatisticalFilter> items);
}
