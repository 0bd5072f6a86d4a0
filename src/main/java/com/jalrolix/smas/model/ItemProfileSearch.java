package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class ItemProfileSearch {

    @c_2(value = "key")
    private String info;

    @c_2(value = "value")
    private List<DetailProfileItem> value;

    public String getInfo() {
        return info;
    }

    public List<DetailProfileItem> getValue() {
        return value;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setValue(List<DetailProfileItem> value) {
        this.value = value;
    }
}
