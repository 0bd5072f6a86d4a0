/*
 * Generic screen contract that receives a plain BaseResponse, for screens that only need a status
 * result.
 */
package app.view;

import com.jalrolix.smas.model.response.BaseResponse;

public interface BaseResponseView extends BaseView {
    void showResponse(BaseResponse data);
}
