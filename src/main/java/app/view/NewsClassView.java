/*
 * Screen contract that receives news class data as an ArrayList, with its own show and hide
 * loading pair.
 */
package app.view;

import com.jalrolix.smas.model.NotificationManagementNewsListClassData;

import java.util.ArrayList;

public interface NewsClassView extends BaseView {
    void showNewsLoading();
    void hideNewsLoading();
    void showNewsClasses(ArrayList<NotificationManagementNewsListClassData> data);
}
