/*
 * Feeds the home dashboard piece by piece: general info, menus, classes, teaching schedule,
 * notifications and timetable, each through its own method. Each of the six show methods takes a
 * clear flag alongside its response. Empty and error results and free-text messages arrive on
 * separate callbacks.
 */
package app.view;

import com.jalrolix.smas.model.HomeGeneralInformationResponse;
import com.jalrolix.smas.model.HomeListClassResponse;
import com.jalrolix.smas.model.HomeListMenuResponse;
import com.jalrolix.smas.model.HomeNotificationListResponse;
import com.jalrolix.smas.model.HomeTeachingScheduleResponse;
import com.jalrolix.smas.model.HomeTimeTableResponse;

public interface HomeDashboardCallback extends BaseView {
    void showGeneralInfo(HomeGeneralInformationResponse response,boolean clear);
    void showMenuList(HomeListMenuResponse response,boolean clear);
    void showClassList(HomeListClassResponse response,boolean clear);
    void showTeachingSchedule(HomeTeachingScheduleResponse response,boolean clear);
    void showNotificationList(HomeNotificationListResponse response,boolean clear);
    void showTimeTable(HomeTimeTableResponse response,boolean clear);
    /**
     * Signals an empty result. It is separate from onHomeError, and from showHomeMessage, which
     * carries text.
     */
    void onHomeEmpty();
    void onHomeError();
    void showHomeMessage(String message);
}
