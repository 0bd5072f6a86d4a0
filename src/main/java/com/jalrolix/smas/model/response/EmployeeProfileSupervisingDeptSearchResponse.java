/*
 * Search reply carrying a list of ItemProfileSearch entries under "data", plus top-level name and
 * image fields. Each is bound by Gson from its own JSON key and stays null when that key is
 * missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemProfileSearch;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EmployeeProfileSupervisingDeptSearchResponse extends BaseResponse {
    @SerializedName(value = "data")
    private List<ItemProfileSearch> data;
    @SerializedName(value = "full_name")
    private String fullName;
    @SerializedName(value = "image")
    private String image;
    @SerializedName(value = "image_url")
    private String imageUrl;


    public List<ItemProfileSearch> getData() {
        return data;
    }

    public String getFullName() {
        return fullName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
