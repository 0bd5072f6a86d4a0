/*
 * Wraps a list of DepartmentStaffDetailItem read from the "general_info" key, not "data" as in the
 * other responses here; it is null when that key is absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.DepartmentStaffDetailItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DepartmentStaffDetailReponse extends BaseResponse {
    @SerializedName(value = "general_info")
    private List<DepartmentStaffDetailItem> generalInfo;

    public List<DepartmentStaffDetailItem> getGeneralInfo() {
        return generalInfo;
    }
}
