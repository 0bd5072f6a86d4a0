/*
 * Reads three keys: data as a list of ItemProfileSearch, plus the image and image_url strings. The
 * getters expose the list and image_url. Each value stays null when its key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemProfileSearch;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SchoolProfileInfoForSupervisingDeptSearchResponse extends BaseResponse {
    @SerializedName("data")
    private List<ItemProfileSearch> data;

    @SerializedName("image")
    private String image;

    @SerializedName("image_url")
    private String imageUrl;

    public List<ItemProfileSearch> getData() {
        return data;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
