/*
 * Receives a list of students together with an int total count.
 */
package app.view;

import com.jalrolix.smas.model.StudentItem;

import java.util.List;

public interface StudentListCallback extends BaseView {
    void showStudentList(List<StudentItem> item, int totalCount);
}
