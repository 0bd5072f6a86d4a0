/*
 * Serves statistical filters. Each of nine methods delivers a List of StatisticalFilter, and which
 * method is called tells the view which filter the list belongs to, such as year, region or grade.
 * onStatisticsEmpty covers an empty result and carries no list.
 */
package app.view;

import com.jalrolix.smas.model.StatisticalFilter;

import java.util.List;

public interface StatisticalFilterCallback extends BaseView {
    void showFilterByYear(List<StatisticalFilter> response);
    void showFilterByRegion(List<StatisticalFilter> response);
    void showFilterByQualification(List<StatisticalFilter> response);
    void showFilterByType(List<StatisticalFilter> response);
    void showFilterByGender(List<StatisticalFilter> response);
    void showFilterByStatus(List<StatisticalFilter> response);
    void showFilterBySubject(List<StatisticalFilter> response);
    void showFilterByPeriod(List<StatisticalFilter> response);
    void showFilterByGrade(List<StatisticalFilter> response);
    void onStatisticsEmpty();
}
