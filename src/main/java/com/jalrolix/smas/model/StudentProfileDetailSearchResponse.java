/*
 * Search response for a student profile. On top of the BaseResponse fields, Gson fills a list of
 * ItemProfileSearch results from "data", plus the full name and the "image_url" and "image"
 * strings.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StudentProfileDetailSearchResponse extends BaseResponse {
   
    @SerializedName("data")
    private List<ItemProfileSearch> data;

    
    @SerializedName("full_name")
    private String fullName;

    
    @SerializedName("image_url")
    private String imageUrl;

    
    @SerializedName("image")
    private String image;


    public List<ItemProfileSearch> getData() {
        return this.data;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

}
