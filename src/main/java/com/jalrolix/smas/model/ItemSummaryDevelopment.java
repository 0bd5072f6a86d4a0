package com.jalrolix.smas.model;

import q6.c_2;

public class ItemSummaryDevelopment {
    @c_2("pass")
    private float pass;

    /**
     * The keys "faile" and "no_choise" must match the payload spelling exactly. Only the Java
     * field names can change freely.
     */
    @c_2("faile")
    private float fail;

    @c_2("no_choise")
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
