/*
 * Declares one callback delivering a NotificationManagementNewsListLimitData response.
 */
package app.listener;

import com.jalrolix.smas.model.NotificationManagementNewsListLimitData;

public interface NewsLimitCallback {
    void onNewsLimitLoaded(NotificationManagementNewsListLimitData response);
}
