/*
 * Gson model of three float values read from the JSON keys pass, faile and no_choise, exposed as
 * pass, fail and noChoise through plain getters and setters.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ItemSummaryDevelopment {
    @SerializedName("pass")
    private float pass;

    /**
     * The JSON key is faile, not fail.
     */
    @SerializedName("faile")
    private float fail;

    @SerializedName("no_choise")
    private float noChoise;

    public float getFail() {
        return fail;
    }

    public float getNoChoise() {
        return noChoise;
    }

    public float getPass() {
        return pass;
    }

    public void setFail(float fail) {
        this.fail = fail;
    }

    public void setNoChoise(float noChoise) {
        this.noChoise = noChoise;
    }

    public void setPass(float pass) {
        this.pass = pass;
    }
}
