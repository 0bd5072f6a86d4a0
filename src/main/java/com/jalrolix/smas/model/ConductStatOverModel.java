/*
 * Overall conduct summary: a "total" count and the "chart_info" entries as ConductStatItemModel,
 * with getMaxItem deriving the largest entry value.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConductStatOverModel {
    @SerializedName("total")
    private int total;
    @SerializedName("chart_info")
    private List<ConductStatItemModel> conductStatItemModels;

    public List<ConductStatItemModel> getConductStatItemModels() {
        return conductStatItemModels;
    }

    /**
     * Keeps the largest value seen, starting from 0. For example, values 12, 30 and 7 give 30,
     * while a null or empty list, or one with only zero or negative values, gives 0.
     */
    public int getMaxItem() {
        int maxItem = 0;
        if (conductStatItemModels != null && !conductStatItemModels.isEmpty()) {
            for (ConductStatItemModel itemModel : conductStatItemModels) {
                if (itemModel.getFieldValue() > maxItem) {
                    maxItem = itemModel.getFieldValue();
                }
            }
        }
        return maxItem;
    }

    public int getTotal() {
        return total;
    }
}
