/*
 * Declares one callback that hands over a Lesson.
 */
package app.listener;

import com.jalrolix.smas.model.Lesson;

public interface LessonCallback {
    void onLessonSelected(Lesson lesson);
}
