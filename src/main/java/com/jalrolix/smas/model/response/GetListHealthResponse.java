package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.HealthKid;

import java.util.List;

import q6.JsonFlag;
import q6.JsonName;

/**
 * Holds the health list under "data". getHealthList returns null if the field was never set.
 */
public class GetListHealthResponse extends BaseResponse {
    @JsonFlag
    @JsonName(value = "data")
    private List<HealthKid> healthList;

    public List<HealthKid> getHealthList() {
        return healthList;
    }
}
