/*
 * Holds per-class conduct statistics deserialized by Gson: class name, male, female and overall
 * totals, and the "chart_info" entries as ConductStatItemModel. getSize derives a count from those
 * entries; the other accessors return fields as received.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConductStatDetailModel {
    @SerializedName("class_name")
    private String className;
    @SerializedName("total_male")
    private int totalMale;
    @SerializedName("total_female")
    private int totalFemale;
    @SerializedName("total")
    private int total;
    @SerializedName("chart_info")
    private List<ConductStatItemModel> conductStatItemModels;

    public String getClassName() {
        return className;
    }

    public List<ConductStatItemModel> getConductStatItemModels() {
        return conductStatItemModels;
    }

    /**
     * Counts only entries whose integer value is above zero. For example, values 5, 0 and 3 give
     * 2. A null or empty list gives 0.
     */
    public int getSize() {
        int count = 0;
        if (conductStatItemModels != null && !conductStatItemModels.isEmpty()) {
            for (ConductStatItemModel itemModel : conductStatItemModels) {
                if (itemModel.getFieldValue() > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalFemale() {
        return totalFemale;
    }

    public int getTotalMale() {
        return totalMale;
    }
}
