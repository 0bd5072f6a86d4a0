/*
 * Screen contract for pie charts. Three setters take the same List of PieEntry: entries, legend
 * and data. Because they share a type, only the method called separates them. Subjects and
 * evaluation aspects arrive through their own calls.
 */
package app.view;

import com.github.mikephil.charting.data.PieEntry;
import com.jalrolix.smas.model.ItemEvaluationAspect;
import com.jalrolix.smas.model.Subject;

import java.util.List;

public interface PieChartView extends BaseView {
    void showPieEntries(List<PieEntry> lstEntry);
    void showPieSubjects(List<Subject> lst);
    void showPieLegend(List<PieEntry> lstEntry);
    void showPieData(List<PieEntry> lstEntry);
    void showAspectPie(List<ItemEvaluationAspect> data);
}
