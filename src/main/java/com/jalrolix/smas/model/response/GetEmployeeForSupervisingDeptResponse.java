package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.EmployeeForSupervisingDeptItem;

import java.util.List;

import q6.JsonFlag;
import q6.JsonName;

/**
 * Holds the employee list and its total under separate keys. totalItems is not derived from the
 * list size.
 */
public class GetEmployeeForSupervisingDeptResponse extends BaseResponse {
    @JsonFlag
    @JsonName(value = "data")
    private List<EmployeeForSupervisingDeptItem> employeeItemList;//nhan vien cua truong
    @JsonFlag
    @JsonName(value = "total_items")
    private int totalItems;


    public List<EmployeeForSupervisingDeptItem> getEmployeeItemList() {
        return employeeItemList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
