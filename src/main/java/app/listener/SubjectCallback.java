/*
 * Declares one callback that hands over a TeachingScheduleSubject.
 */
package app.listener;

import com.jalrolix.smas.model.TeachingScheduleSubject;

public interface SubjectCallback {
    void onSubjectSelected(TeachingScheduleSubject subject);
}
