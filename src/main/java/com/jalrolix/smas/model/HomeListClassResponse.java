/*
 * Response body whose "data" key Gson decodes into a list of HomeClassObject entries, on top of
 * the fields from BaseResponse; the list is null if the key is absent.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HomeListClassResponse extends BaseResponse {

    @SerializedName("data")
    private ArrayList<HomeClassObject> data;

    public HomeListClassResponse(ArrayList<HomeClassObject> data) {
        this.data = data;
    }

    public ArrayList<HomeClassObject> getData() {
        return data;
    }

    public void setData(ArrayList<HomeClassObject> data) {
        this.data = data;
    }
}
