/*
 * Receives an ImageDetailModel for the view to show.
 */
package app.view;

import com.jalrolix.smas.model.ImageDetailModel;

public interface ImageDetailCallback extends BaseView {
    void showImageDetail(ImageDetailModel response);
}
