/*
 * Gson target for one score_list entry: summary_name maps to summaryName and the capitalised
 * Fields key to a list of FieldsList, with keys matched case-sensitively.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ScoreListItem {
    @SerializedName("summary_name")
    private String summaryName;

    @SerializedName("Fields")
    private List<FieldsList> fieldsList;

    public List<FieldsList> getFieldsList() {
        return fieldsList;
    }
}
