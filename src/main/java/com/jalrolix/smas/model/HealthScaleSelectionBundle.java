/*
 * Carries a selected class, a month and a month index between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the three values in the same order, and the
 * platform uses CREATOR to rebuild instances.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthScaleSelectionBundle implements Parcelable {

    public static final Creator<HealthScaleSelectionBundle> CREATOR = new Creator<HealthScaleSelectionBundle>() {
        @Override
        public HealthScaleSelectionBundle createFromParcel(Parcel source) {
            return new HealthScaleSelectionBundle(source);
        }

        @Override
        public HealthScaleSelectionBundle[] newArray(int size) {
            return new HealthScaleSelectionBundle[size];
        }
    };


    private ClassObject classObject;
    private MonthItem monthItem;
    /**
     * Stays -1 unless the three-argument constructor, setSelectedMonth or unparcelling sets it.
     */
    private int selectedMonth=-1;

    public HealthScaleSelectionBundle() {
    }

    /**
     * Reads in the same order writeToParcel writes: the class, then the month item, then the int.
     * Changing one side without the other shifts every later value. Each nested object is rebuilt
     * with its own class loader, and a null written with writeParcelable reads back as null.
     */
    protected HealthScaleSelectionBundle(Parcel in) {
        classObject = in.readParcelable(ClassObject.class.getClassLoader());
        monthItem = in.readParcelable(MonthItem.class.getClassLoader());
        this.selectedMonth=in.readInt();
    }

    public HealthScaleSelectionBundle(ClassObject classObject, MonthItem monthItem,int selectedMonth) {
        this.classObject = classObject;
        this.monthItem = monthItem;
        this.selectedMonth=selectedMonth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ClassObject getClassObject() {
        return classObject;
    }

    public MonthItem getMonthItem() {
        return monthItem;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public void setClassObject(ClassObject classObject) {
        this.classObject = classObject;
    }

    public void setMonthItem(MonthItem monthItem) {
        this.monthItem = monthItem;
    }

    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.classObject, flags);
        dest.writeParcelable(this.monthItem, flags);
        dest.writeInt(this.selectedMonth);
    }
}
