/*
 * Holds one conduct range from JSON: a "from" and "to" float bound with its conduct value, conduct
 * name and order. It implements Parcelable so configurations can move between Android components.
 * writeToParcel and the protected constructor must keep the same order and types for the round
 * trip to restore each field.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConductViolate  implements Parcelable{
    @SerializedName("field_order")
    private int fieldOrder;
    @SerializedName("from")
    private float from;
    @SerializedName("to")
    private float to;
    @SerializedName("conduct_value")
    private int conductValue;
    @SerializedName("conduct_name")
    private String conductName;

    /**
     * Reads in exactly the sequence writeToParcel writes: int, float, float, int, string.
     */
    protected ConductViolate(Parcel in) {
        fieldOrder = in.readInt();
        from = in.readFloat();
        to = in.readFloat();
        conductValue = in.readInt();
        conductName = in.readString();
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

    public float getFrom() {
        return from;
    }

    public float getTo() {
        return to;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fieldOrder);
        dest.writeFloat(from);
        dest.writeFloat(to);
        dest.writeInt(conductValue);
        dest.writeString(conductName);
    }

    /**
     * Android finds this static CREATOR to rebuild instances and arrays; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<ConductViolate> CREATOR = new Creator<ConductViolate>() {
        @Override
        public ConductViolate createFromParcel(Parcel in) {
            return new ConductViolate(in);
        }

        @Override
        public ConductViolate[] newArray(int size) {
            return new ConductViolate[size];
        }
    };
}
