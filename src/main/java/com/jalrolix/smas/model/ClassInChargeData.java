/*
 * Gson model whose only content is the "list_block" array of class blocks, null when the key is
 * absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ClassInChargeData {
    @SerializedName("list_block")
    private List<ClassBlockData> lstBlockClass;

    public List<ClassBlockData> getLstBlockClass() {
        return lstBlockClass;
    }
}
