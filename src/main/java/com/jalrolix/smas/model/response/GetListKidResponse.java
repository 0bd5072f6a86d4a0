/*
 * Wraps the list of KidItem entries under "data". @Expose matters only if the Gson instance
 * excludes fields without it.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.KidItem;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetListKidResponse extends BaseResponse {

    @Expose
    @SerializedName(value = "data")
    private List<KidItem> kidList;

    public List<KidItem> getKidList() {
        return kidList;
    }
}
