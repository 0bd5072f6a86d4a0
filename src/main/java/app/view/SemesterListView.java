/*
 * Screen contract that receives the semester list, alongside BaseView's common screen methods.
 */
package app.view;

import com.jalrolix.smas.model.Semester;

import java.util.List;

public interface SemesterListView extends BaseView {
    void showSemesterList(List<Semester> lstSemester);
}
