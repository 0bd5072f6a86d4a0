/*
 * Named item with a quantity and a classify value that can pass between Android components as a
 * Parcelable; the public constructor or setters fill it, and the Parcel constructor rebuilds it
 * through CREATOR.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeachingAid implements Parcelable {

    private String name;
    private int quantity;
    private int classify;

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public TeachingAid(String name, int quantity, int classify) {
        this.name = name;
        this.quantity = quantity;
        this.classify = classify;
    }


    /**
     * Reads in the order writeToParcel writes: name, quantity, classify; changing one order
     * without the other shifts every later field into the wrong slot.
     */
    protected TeachingAid(Parcel in) {
        name = in.readString();
        quantity = in.readInt();
        classify = in.readInt();
    }

    public static final Creator<TeachingAid> CREATOR = new Creator<TeachingAid>() {
        @Override
        public TeachingAid createFromParcel(Parcel in) {
            return new TeachingAid(in);
        }

        @Override
        public TeachingAid[] newArray(int size) {
            return new TeachingAid[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(quantity);
        dest.writeInt(classify);
    }
}
