/*
 * Screen contract that receives the response returned after saving a story.
 */
package app.view;

import com.jalrolix.smas.model.response.SaveStoryResponse;

public interface StorySaveView extends BaseView {
    void showStorySaved(SaveStoryResponse data);
}
