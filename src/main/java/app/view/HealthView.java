/*
 * Screen contract for health entry: it receives the scale selection bundle, the list of health
 * records per kid and the result of saving a list.
 */
package app.view;

import com.jalrolix.smas.model.HealthKid;
import com.jalrolix.smas.model.HealthScaleSelectionBundle;
import com.jalrolix.smas.model.response.SaveListHealthResponse;

import java.util.List;

public interface HealthView extends BaseView {
    void showSaveHealthResult(SaveListHealthResponse data);
    void showHealthScaleSelection(HealthScaleSelectionBundle selectionBundle);
    void showHealthKids(List<HealthKid> data);
}
