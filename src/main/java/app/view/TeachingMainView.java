/*
 * Screen contract for the teaching schedule. It receives the main schedule response and separate
 * save, update and delete outcomes, all typed as BaseResponse.
 */
package app.view;

import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.TeachingScheduleMainResponse;

public interface TeachingMainView extends BaseView {
    void showScheduleSaved(BaseResponse data);
    void showScheduleUpdated(BaseResponse data);
    void showScheduleDeleted(BaseResponse data);
    void showScheduleMain(TeachingScheduleMainResponse data);
}
