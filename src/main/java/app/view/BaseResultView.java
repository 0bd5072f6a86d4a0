/*
 * Screen contract that separates save and delete outcomes, which share one BaseResponse type.
 */
package app.view;

import com.jalrolix.smas.model.response.BaseResponse;

public interface BaseResultView extends BaseView {
    void showSaveResponse(BaseResponse data);
    void showDeleteResponse(BaseResponse data);
}
