/*
 * Screen contract that receives a class schedule response, with its own show and hide loading
 * pair.
 */
package app.view;

import com.jalrolix.smas.model.response.TeachingScheduleClassResponse;

public interface TeachingScheduleClassView extends BaseView {
    void showClassSchedule(TeachingScheduleClassResponse data);
    void hideClassScheduleLoading();
    void showClassScheduleLoading();
}
