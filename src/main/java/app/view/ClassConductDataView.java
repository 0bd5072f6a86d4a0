/*
 * Screen contract that receives an evaluation period and the class conduct data as two separate
 * calls.
 */
package app.view;

import com.jalrolix.smas.model.ClassConductData;
import com.jalrolix.smas.model.EvaluationPeriodData;

public interface ClassConductDataView extends BaseView {
    void showEvaluationPeriod(EvaluationPeriodData data);
    void showClassConductData(ClassConductData data);
}
