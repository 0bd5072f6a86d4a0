package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.KidItem;

import java.util.List;

import q6.JsonFlag;
import q6.JsonName;

/**
 * Holds the kid list under "data". getKidList returns null if the field was never set.
 */
public class GetListKidResponse extends BaseResponse {

    @JsonFlag
    @JsonName(value = "data")
    private List<KidItem> kidList;

    public List<KidItem> getKidList() {
        return kidList;
    }
}
