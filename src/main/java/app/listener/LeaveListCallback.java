/*
 * Declares one callback delivering a list of ItemSchoolLeaveList entries with a page number.
 */
package app.listener;

import com.jalrolix.smas.model.ItemSchoolLeaveList;

import java.util.List;

public interface LeaveListCallback {
    void onLeaveListLoaded(List<ItemSchoolLeaveList> data, int page);
}
