/*
 * Screen contract that receives the news limit response from notification management.
 */
package app.view;

import com.jalrolix.smas.model.response.NotificationManagementNewsListLimitResponse;

public interface NewsLimitView extends BaseView {
    void showNewsLimit(NotificationManagementNewsListLimitResponse data);
}
