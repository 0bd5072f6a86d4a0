package com.jalrolix.smas.model;

import q6.c_2;

public class ImageAvatar {
    @c_2(value = "Image_url")
    private String imageUrl;

    @c_2(value = "Image")
    private String imageAvata;

    @c_2(value = "pupil_id")
    private String pupilId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPupilId() {
        return pupilId;
    }
}
