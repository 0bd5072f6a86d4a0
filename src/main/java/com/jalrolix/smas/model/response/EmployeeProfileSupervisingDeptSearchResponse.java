package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemProfileSearch;

import java.util.List;

import q6.JsonName;

/**
 * Holds search results together with a name and image fields. The "image" field has no getter, so
 * only imageUrl can be read.
 */
public class EmployeeProfileSupervisingDeptSearchResponse extends BaseResponse {
    @JsonName(value = "data")
    private List<ItemProfileSearch> data;
    @JsonName(value = "full_name")
    private String fullName;
    @JsonName(value = "image")
    private String image;
    @JsonName(value = "image_url")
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
