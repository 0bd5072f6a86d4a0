/*
 * Receives home screen data: general information, notifications with a clear flag passed along,
 * and an error message string.
 */
package app.view;

import com.jalrolix.smas.model.HomeGeneralInformationResponse;
import com.jalrolix.smas.model.HomeNotificationListResponse;

public interface HomeCallback extends BaseView {
    void showHomeInfo(HomeGeneralInformationResponse response);
    void showNotifications(HomeNotificationListResponse response,boolean clear);
    void showHomeError(String message);
}
