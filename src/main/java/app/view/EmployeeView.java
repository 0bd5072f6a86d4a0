/*
 * Screen contract that receives one page of employees, the page number and an employee flag.
 */
package app.view;

import com.jalrolix.smas.model.EmployeeForSupervisingDeptItem;

import java.util.List;

public interface EmployeeView extends BaseView {
    void showEmployees(List<EmployeeForSupervisingDeptItem> lst, int page, boolean isEmployee);
}
