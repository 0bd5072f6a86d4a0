/*
 * Screen contract that receives paged messages and paged notifications, each with the current
 * page, plus a plain note string.
 */
package app.view;

import com.jalrolix.smas.model.Message;
import com.jalrolix.smas.model.Notification;

import java.util.List;

public interface NotificationListView extends BaseView {
    void showMessages(List<Message> lstMes, int currentPage);
    void showNotifications(List<Notification> lstNotify, int currentPage);
    void showNotice(String strNote);
}
