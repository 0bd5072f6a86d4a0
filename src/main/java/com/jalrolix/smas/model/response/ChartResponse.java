package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.chart.ChartDepartmentItem;
import com.jalrolix.smas.model.chart.OverviewDepartmentModel;

import java.util.List;

import q6.JsonName;

/**
 * Chart response with a summary, per-item data and a district name. Only the district name can be
 * replaced through this class.
 */
public class ChartResponse extends BaseResponse {

    @JsonName(value = "summary")
    private OverviewDepartmentModel departmentModel;
    @JsonName (value = "data")
    private List<ChartDepartmentItem> departmentItemList;
    @JsonName(value = "district_name")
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
