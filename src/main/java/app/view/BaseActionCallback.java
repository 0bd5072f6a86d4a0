/*
 * Receives a BaseResponse as the result of an action.
 */
package app.view;

import com.jalrolix.smas.model.response.BaseResponse;

public interface BaseActionCallback extends BaseView {
    void showMessageResult(BaseResponse response);
}
