/*
 * Screen contract for a kid's schedule. It receives the kid list and contacts, plus a month view
 * built from string rows, a year and week dates. A week view arrives as subject strings plus two
 * ints and a WeekItem. A plain message and a no-argument empty state come through their own calls.
 */
package app.view;

import com.jalrolix.smas.model.KidItem;
import com.jalrolix.smas.model.MonthItem;
import com.jalrolix.smas.model.WeekItem;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;

import java.util.List;

public interface KidScheduleView extends BaseView {
    void showKidMessage(String message);
    void showMonthSchedule(List<String> lstBr, int currentYear, List<String> lstWeekDates, MonthItem item);
    void showKids(List<KidItem> data);
    void showWeekSchedule(List<String> lstSubject, int itemBig, WeekItem item, int index_);
    void showKidContacts(ContactSchoolLevelList data);
    void showKidEmpty();
}
