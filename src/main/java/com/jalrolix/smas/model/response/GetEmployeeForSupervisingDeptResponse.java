/*
 * A page of employee items plus a total count. Both fields carry @Expose, which changes parsing
 * only when the Gson instance is built to skip fields that lack it.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.EmployeeForSupervisingDeptItem;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEmployeeForSupervisingDeptResponse extends BaseResponse {
    @Expose
    @SerializedName(value = "data")
    private List<EmployeeForSupervisingDeptItem> employeeItemList;//nhan vien cua truong
    /**
     * Read separately from the list, so nothing ties it to the list's size; a missing key gives 0.
     */
    @Expose
    @SerializedName(value = "total_items")
    private int totalItems;


    public List<EmployeeForSupervisingDeptItem> getEmployeeItemList() {
        return employeeItemList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
