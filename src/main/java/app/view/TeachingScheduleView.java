/*
 * Screen contract for the teaching schedule. It receives detail and main list responses, an error
 * response, and a result with an int isDetail marker. It also has its own loading pair.
 */
package app.view;

import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.TeachingScheduleMainResponse;

public interface TeachingScheduleView extends BaseView {
    void showScheduleError(BaseResponse data);
    /**
     * isDetail is an int, not a boolean, so its values are defined by the calling code.
     */
    void showScheduleResult(BaseResponse data, int isDetail);
    void showScheduleDetail(TeachingScheduleMainResponse data);
    void showScheduleMainList(TeachingScheduleMainResponse data);
    void showScheduleLoading();
    void hideScheduleLoading();
}
