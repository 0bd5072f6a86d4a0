/*
 * Wraps the list found under the "mark_primarys" JSON key; it stays null when that key is absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MarkPrimaryData {
    @SerializedName("mark_primarys") private List<MarkPrimaryStudentDetail> detailList;

    public List<MarkPrimaryStudentDetail> getDetailList() {
        return detailList;
    }
}
