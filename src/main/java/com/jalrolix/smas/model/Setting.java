package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import q6.c_2;

public class Setting extends BaseResponse{

    /**
     * choice is a primitive, so it is false until set.
     */
    @c_2("choice")
    private boolean choice;
}
