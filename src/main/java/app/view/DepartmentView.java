/*
 * Screen contract that receives the department list, alongside BaseView's common screen methods.
 */
package app.view;

import com.jalrolix.smas.model.Department;

import java.util.List;

public interface DepartmentView extends BaseView {
    void showDepartments(List<Department> lstDepartment);
}
