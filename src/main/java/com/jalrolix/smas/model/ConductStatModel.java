/*
 * Gson maps the "data" object of ConductStatResponse to this class. "general_info" becomes the
 * overall ConductStatOverModel summary, and "statistic_detail" becomes the list of groups holding
 * per-class details.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConductStatModel {
    @SerializedName("general_info")
    private ConductStatOverModel conductStatOverModel;
    @SerializedName("statistic_detail")
    private List<ConductStatDetailGroupModel> conductStatDetailGroupModels;

    public List<ConductStatDetailGroupModel> getConductStatDetailGroupModels() {
        return conductStatDetailGroupModels;
    }

    public ConductStatOverModel getConductStatOverModel() {
        return conductStatOverModel;
    }
}
