/*
 * Receives a BaseResponse result through its single method.
 */
package app.view;

import com.jalrolix.smas.model.response.BaseResponse;

public interface BaseResponseCallback extends BaseView {
    void showBaseResult(BaseResponse result);
}
