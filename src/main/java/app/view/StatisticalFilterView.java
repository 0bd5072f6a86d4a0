package app.view;

import com.jalrolix.smas.model.StatisticalFilter;

import java.util.List;

/**
 * Every filter level uses StatisticalFilter, so a list passed to the wrong method still compiles.
 */
public interface StatisticalFilterView extends BaseView {
    void showFilterTypes(List<StatisticalFilter> items);

    void showFilterClasses(List<StatisticalFilter> items);

    void showFilterTerms(List<StatisticalFilter> items);

    void showFilterSubjects(List<StatisticalFilter> items);

    void showFilterGrades(List<StatisticalFilter> items);

    void showFilterYears(List<StatisticalFilter> items);

    void showFilterRegions(List<StatisticalFilter> items);
}
