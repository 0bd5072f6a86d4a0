/*
 * Screen contract, on top of BaseView, that receives activity plans, activity items and an outcome
 * whose success value arrives as a String.
 */
package app.view;

import com.jalrolix.smas.model.ActivityItem;
import com.jalrolix.smas.model.ActivityPlanItem;

import java.util.List;

public interface ActivityView extends BaseView {
    void showActivityPlans(List<ActivityPlanItem> items);
    void showActivities(List<ActivityItem> items);
    void showActivityResult(String success, String errMsg);
}
