/*
 * Screen contract that receives the month list and, separately, a school-level contact list.
 */
package app.view;

import com.jalrolix.smas.model.MonthItem;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;

import java.util.List;

public interface MonthListView extends BaseView {
    void showMonthContacts(ContactSchoolLevelList data);
    void showMonths(List<MonthItem> viewData);
}
