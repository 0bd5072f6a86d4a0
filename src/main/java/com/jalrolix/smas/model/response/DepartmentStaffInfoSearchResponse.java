/*
 * Wraps a list of ItemProfileSearch entries under "data", the same item type that
 * EmployeeProfileSupervisingDeptSearchResponse uses, and null if the key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemProfileSearch;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DepartmentStaffInfoSearchResponse extends BaseResponse {
    @SerializedName(value = "data")
    private List<ItemProfileSearch> data;

    public List<ItemProfileSearch> getData() {
        return data;
    }
}
