/*
 * Receives a name list with an int, or a list of HealthKid records, or a signal that there is no
 * data.
 */
package app.view;

import com.jalrolix.smas.model.HealthKid;

import java.util.List;

public interface HealthKidCallback extends BaseView {
    void showNameList(List<String> namelist, int num);
    void showHealthKids(List<HealthKid> healthKidList);
    void onNoData();
}
