/*
 * Holds one row of a department chart: a label, a list of Quantity counts, a matching list of
 * percentages, and an integer taken from the JSON key "type". getTotalValue and getTotalPercent
 * sum a whole list, while the FromIndex methods sum a prefix of it. As a Parcelable it writes only
 * the label and that integer, so after a trip through a Parcel both Quantity lists are null.
 */
package com.jalrolix.smas.model.chart;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolix.smas.model.Quantity;
import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChartDepartmentItem extends BaseResponse implements Parcelable {

    public static final Creator<ChartDepartmentItem> CREATOR = new Creator<ChartDepartmentItem>() {
        @Override
        public ChartDepartmentItem createFromParcel(Parcel in) {
            return new ChartDepartmentItem(in);
        }

        @Override
        public ChartDepartmentItem[] newArray(int size) {
            return new ChartDepartmentItem[size];
        }
    };

    /**
     * Filled from the JSON key "name"; ChartDepartmentDto sorts rows by this label with accents
     * removed.
     */
    @SerializedName("name")
    private String labelLeft;


    @SerializedName("quantity")
    private List<Quantity> quantityValue;

    @SerializedName("percent")
    private List<Quantity> percentValue;

    /**
     * Read from the JSON key "type"; getStringTotalValueChart and toString show this value, not
     * the summed quantities.
     */
    @SerializedName("type")
    private int valueChart;

    private int maxValue;

    /**
     * Reads the label and then valueChart, the same order that writeToParcel writes them.
     */
    protected ChartDepartmentItem(Parcel in) {
        labelLeft = in.readString();
        valueChart = in.readInt();
    }


    public String getLabelLeft() {
        return labelLeft;
    }


    public List<Quantity> getQuantityValue() {
        return quantityValue;
    }

    public List<Quantity> getPercentValue() {
        return percentValue;
    }

    public String getStringTotalValueChart() {
        return String.valueOf(getValueChart());
    }

    /**
     * Adds every Quantity value in the list; ChartDepartmentDto compares rows by this sum.
     */
    public int getTotalValue() {
        int value = 0;
        for (Quantity quantity : quantityValue) {
            value += quantity.getValue();
        }
        return value;
    }

    public float getTotalPercent() {
        float value = 0f;
        for (Quantity quantity : percentValue) {
            value += quantity.getValue();
        }
        return value;
    }

    /**
     * Sums entries 0 through index inclusive, so with values 2, 3, 4 and index 1 it returns 5;
     * index must be below the list size.
     */
    public float getTotalValueFromIndex(int index) {
        float value = 0f;
        for (int i = 0; i <= index; i++) {
            value += quantityValue.get(i).getValue();
        }
        return value;
    }

    public float getTotalPercentFromIndex(int index) {
        float value = 0f;
        for (int i = 0; i <= index; i++) {
            value += percentValue.get(i).getValue();
        }
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(labelLeft);
        dest.writeInt(valueChart);
    }

    public int getValueChart() {
        return valueChart;
    }

    @Override
    public String toString() {
        return "ChartDepartmentItem: {\n" +
                "LabelLeft: " + labelLeft + "\n" +
                "TotalData: " + getValueChart() + "\n" +
                "}";
    }
}
