/*
 * Screen contract that receives one page of teacher and staff search results with its page number.
 */
package app.view;

import com.jalrolix.smas.model.TeacherAndStaffSearchItem;

import java.util.List;

public interface TeacherSearchView extends BaseView {
    void showTeacherSearchResults(List<TeacherAndStaffSearchItem> lst, int page);
}
