/*
 * Wraps the list of HealthKid entries under "data". @Expose matters only if the Gson instance
 * excludes fields without it.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.HealthKid;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetListHealthResponse extends BaseResponse {
    @Expose
    @SerializedName(value = "data")
    private List<HealthKid> healthList;

    public List<HealthKid> getHealthList() {
        return healthList;
    }
}
