package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import q6.c_2;

/**
 * Here "data" is a single String, not a list or an object.
 */
public class ImageDetailModel extends BaseResponse {

    @c_2(value = "data")
    private String data;

    public String getData() {
        return data;
    }
}
