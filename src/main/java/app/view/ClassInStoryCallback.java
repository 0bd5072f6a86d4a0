/*
 * Receives class-in-story data, or is told that the load came back empty or failed.
 */
package app.view;

import com.jalrolix.smas.model.response.ClassInStoryResponse;

public interface ClassInStoryCallback extends BaseView {
    void showClassInStory(ClassInStoryResponse response);
    void onClassEmpty();
    void onClassError();
}
