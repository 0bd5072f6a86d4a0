package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemProfileSearch;

import java.util.List;

import q6.c_2;

/**
 * Both image and imageUrl are annotated, but only imageUrl has a getter; image is never read here.
 */
public class SchoolProfileInfoForSupervisingDeptSearchResponse extends BaseResponse {
    @c_2("data")
    private List<ItemProfileSearch> data;

    @c_2("image")
    private String image;

    @c_2("image_url")
    private String imageUrl;

    public List<ItemProfileSearch> getData() {
        return data;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
