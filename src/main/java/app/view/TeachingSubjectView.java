/*
 * Screen contract that receives a teaching subject response, with its own show and hide loading
 * pair.
 */
package app.view;

import com.jalrolix.smas.model.response.TeachingScheduleSubjectResponse;

public interface TeachingSubjectView extends BaseView {
    void showSubjectLoading();
    void hideSubjectLoading();
    void showTeachingSubjects(TeachingScheduleSubjectResponse data);
}
