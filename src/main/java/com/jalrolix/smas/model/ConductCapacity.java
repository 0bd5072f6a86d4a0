/*
 * Holds one conduct capacity entry: its order, key, display name, conduct value and conduct name.
 * Gson fills the fields from the JSON keys in the annotations. The object implements Parcelable so
 * it can pass between Android components. writeToParcel and the protected Parcel constructor must
 * keep the same field order and types, or values come back shifted into the wrong fields.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConductCapacity implements Parcelable {
    @SerializedName("field_order")
    private int fieldOrder;
    @SerializedName("capacities_key")
    private String capacitiesKey;
    @SerializedName("capacities_name")
    private String capacitiesName;
    @SerializedName("conduct_value")
    private int conductValue;
    @SerializedName("conduct_name")
    private String conductName;

    /**
     * Reads in exactly the sequence writeToParcel writes: int, string, string, int, string.
     */
    protected ConductCapacity(Parcel in) {
        fieldOrder = in.readInt();
        capacitiesKey = in.readString();
        capacitiesName = in.readString();
        conductValue = in.readInt();
        conductName = in.readString();
    }

    public String getCapacitiesKey() {
        return capacitiesKey;
    }

    public String getCapacitiesName() {
        return capacitiesName;
    }

    public String getConductName() {
        return conductName;
    }

    public int getConductValue() {
        return conductValue;
    }

    public int getFieldOrder() {
        return fieldOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fieldOrder);
        dest.writeString(capacitiesKey);
        dest.writeString(capacitiesName);
        dest.writeInt(conductValue);
        dest.writeString(conductName);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<ConductCapacity> CREATOR = new Creator<ConductCapacity>() {
        @Override
        public ConductCapacity createFromParcel(Parcel in) {
            return new ConductCapacity(in);
        }

        @Override
        public ConductCapacity[] newArray(int size) {
            return new ConductCapacity[size];
        }
    };
}
