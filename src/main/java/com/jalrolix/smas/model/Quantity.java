package com.jalrolix.smas.model;

import q6.c_2;

public class Quantity {
    @c_2("key")
    private String name;

    @c_2("value")
    private float value;

    public String getName() {
        return name;
    }

    /**
     * value is a primitive float and reads 0.0 when never set.
     */
    public float getValue() {
        return value;
    }
}
