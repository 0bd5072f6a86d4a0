/*
 * Screen contract that receives subjects, semesters, a school-level contact list and score mark
 * titles. Each arrives through its own call, so they can be filled independently.
 */
package app.view;

import com.jalrolix.smas.model.ItemScoreMarkTitle;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;

import java.util.List;

public interface SemesterSubjectView extends BaseView {
    void showSubjects(List<Subject> subjects);
    void showSemesters(List<Semester> semesters);
    void showContactLevels(ContactSchoolLevelList contactSchoolLevelList);
    void showMarkTitles(List<ItemScoreMarkTitle> data);
}
