/*
 * Wraps the general-information call: whatever BaseResponse declares, plus the "data" object, read
 * by Gson into a HomeGeneralInformationModel. The constructor sets only that model and leaves the
 * base class's fields as BaseResponse initialises them.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class HomeGeneralInformationResponse extends BaseResponse {

    @SerializedName("data")
    private HomeGeneralInformationModel homeGeneralInformationModel;

    public HomeGeneralInformationResponse(HomeGeneralInformationModel homeGeneralInformationModel) {
        this.homeGeneralInformationModel = homeGeneralInformationModel;
    }

    public HomeGeneralInformationModel getHomeGeneralInformationModel() {
        return homeGeneralInformationModel;
    }

    public void setHomeGeneralInformationModel(HomeGeneralInformationModel homeGeneralInformationModel) {
        this.homeGeneralInformationModel = homeGeneralInformationModel;
    }
}
