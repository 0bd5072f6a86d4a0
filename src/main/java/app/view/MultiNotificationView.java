/*
 * Screen contract that receives notification items, typed as a concrete ArrayList rather than
 * List.
 */
package app.view;

import com.jalrolix.smas.model.MultiNotificationItem;

import java.util.ArrayList;

public interface MultiNotificationView extends BaseView {
    void showMultiNotifications(ArrayList<MultiNotificationItem> lst);
}
