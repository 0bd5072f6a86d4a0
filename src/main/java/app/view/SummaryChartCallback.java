/*
 * Serves summary charts. It receives development, good-children and physical chart data items,
 * plus two string lists, names and labels, each paired with an int passed through unchanged.
 */
package app.view;

import com.jalrolix.smas.model.ItemDataChartPhysical;
import com.jalrolix.smas.model.ItemSummaryDevelopment;
import com.jalrolix.smas.model.ItemSummaryGoodChildren;

import java.util.List;

public interface SummaryChartCallback extends BaseView{
    void showDevelopmentSummary(ItemSummaryDevelopment item);
    void showGoodChildrenSummary(ItemSummaryGoodChildren item);
    void showPhysicalChart(ItemDataChartPhysical item);
    void showChartNames(List<String> namelist, int num);
    void showChartLabels(List<String> namelist, int num);
}
