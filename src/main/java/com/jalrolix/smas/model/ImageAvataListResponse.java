package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import q6.c_2;

public class ImageAvataListResponse extends BaseResponse {

    @c_2(value = "data")
    private List<ImageAvatar> listImageAvata;

    public List<ImageAvatar> getListImageAvata() {
        return listImageAvata;
    }
}
