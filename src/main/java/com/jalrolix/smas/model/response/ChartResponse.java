/*
 * Holds a parsed chart reply. Gson fills each field from the JSON key named in its
 * @SerializedName, and a key missing from the reply leaves that field null. "summary" becomes the
 * overview model and "data" becomes the per-item list.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.chart.ChartDepartmentItem;
import com.jalrolix.smas.model.chart.OverviewDepartmentModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChartResponse extends BaseResponse {

    @SerializedName(value = "summary")
    private OverviewDepartmentModel departmentModel;
    @SerializedName (value = "data")
    private List<ChartDepartmentItem> departmentItemList;
    /**
     * Only the district name has a setter, so callers can replace it after parsing while the
     * summary and item list stay as they were read.
     */
    @SerializedName(value = "district_name")
    private String districtName;

    public List<ChartDepartmentItem> getDepartmentItemList() {
        return departmentItemList;
    }

    public OverviewDepartmentModel getDepartmentModel() {
        return departmentModel;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
