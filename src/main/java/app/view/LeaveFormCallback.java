/*
 * Receives leave form detail with a clear flag, and two boolean toggle states.
 */
package app.view;

import com.jalrolix.smas.model.GetLeaveFormDetail;

public interface LeaveFormCallback extends BaseView {
    void showLeaveFormDetail(GetLeaveFormDetail response,boolean clear);
    void setLeaveToggles(boolean toggle1, boolean toggle2);
}
