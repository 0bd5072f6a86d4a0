package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import q6.c_2;

public class HomeGeneralInformationResponse extends BaseResponse {

    /**
     * Holds whatever the constructor received until setHomeGeneralInformationModel replaces it.
     * Null is accepted.
     */
    @c_2("data")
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
