/*
 * Month option that Gson fills from the display, monthID and selected keys and that can travel
 * through an Android Parcel. Parceling writes display, monthId, then isSelected as one byte, and
 * the Parcel constructor reads them back in that same order.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthItem implements Parcelable {
    /**
     * Expose only matters when the Gson instance excludes fields without it; with such a Gson all
     * three fields here still take part.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("display")
    private String  display;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("monthID")
    private String  monthId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("selected")
    private boolean isSelected;

    public static final Creator<MonthItem> CREATOR = new Creator<MonthItem>() {
                                                       @Override
                                                       public MonthItem createFromParcel(Parcel in) {
                                                           return new MonthItem(in);
                                                       }

                                                       @Override
                                                       public MonthItem[] newArray(int size) {
                                                           return new MonthItem[ size ];
                                                       }
                                                   };

    protected MonthItem(Parcel in) {
        display = in.readString();
        monthId = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getDisplay() {
        return display;
    }

    public String getMonthId() {
        return monthId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public String toString() {
        return display;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(display);
        dest.writeString(monthId);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
