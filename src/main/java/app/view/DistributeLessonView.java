/*
 * Screen contract that receives the lesson distribution response for the teaching schedule.
 */
package app.view;

import com.jalrolix.smas.model.response.TeachingScheduleDistributeLessonResponse;

public interface DistributeLessonView extends BaseView {
    void showDistributeLessons(TeachingScheduleDistributeLessonResponse data);
}
