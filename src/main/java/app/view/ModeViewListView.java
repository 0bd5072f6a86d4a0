/*
 * Screen contract that receives mode view list items and, separately, a school-level contact list.
 */
package app.view;

import com.jalrolix.smas.model.ModeViewListItem;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;

import java.util.List;

public interface ModeViewListView extends BaseView {
    void showModeViews(List<ModeViewListItem> data);
    void showModeContacts(ContactSchoolLevelList data);
}
