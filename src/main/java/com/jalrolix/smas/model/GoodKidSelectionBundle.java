/*
 * Bundles a class, week, month and week-list selection so it can be written to, and rebuilt from,
 * an Android Parcel. writeToParcel and the Parcel constructor handle the eleven fields in the same
 * fixed order, and that order is the whole format: a field added, removed or moved in one must
 * change in the other. The no-argument constructor keeps the field defaults, while the full
 * constructor overwrites every field; setters and getters change single values in between.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodKidSelectionBundle implements Parcelable {
    private ClassObject classObject;
    private WeekItem weekItems;
    /**
     * With the no-argument constructor, the index-like fields start at -1 and numWeek at 0; the
     * parcel keeps whatever values they hold.
     */
    private int selectedLstWeeks = -1;
    private int selectedMonth = -1;
    private MonthItem monthItem;
    private int numWeek = 0;
    private List<String> lstWeek;

    private int positionWeek = -1;
    /**
     * Starts as an empty string, not null; a null set later is still written and reads back as
     * null.
     */
    private String selectedWeek = "";

    private int positionMonth = -1;
    private int positionLstWeek = -1;

    /**
     * Android's entry point for rebuilding; createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<GoodKidSelectionBundle> CREATOR = new Creator<GoodKidSelectionBundle>() {
        @Override
        public GoodKidSelectionBundle createFromParcel(Parcel in) {
            return new GoodKidSelectionBundle(in);
        }

        @Override
        public GoodKidSelectionBundle[] newArray(int size) {
            return new GoodKidSelectionBundle[size];
        }
    };

    /**
     * Sets every field from its argument without checks; lstWeek is stored by reference, so later
     * changes to the caller's list show here.
     */
    public GoodKidSelectionBundle(ClassObject classObject, WeekItem weekItems, int selectedLstWeeks, int selectedMonth, MonthItem monthItem, int numWeek, List<String> lstWeek, int positionWeek, String selectedWeek, int positionMonth, int positionLstWeek) {
        this.classObject = classObject;
        this.weekItems = weekItems;
        this.selectedLstWeeks = selectedLstWeeks;
        this.selectedMonth = selectedMonth;
        this.monthItem = monthItem;
        this.numWeek = numWeek;
        this.lstWeek = lstWeek;
        this.positionWeek = positionWeek;
        this.selectedWeek = selectedWeek;
        this.positionMonth = positionMonth;
        this.positionLstWeek = positionLstWeek;
    }

    /**
     * Returns the same static CREATOR.
     */
    public static Creator<GoodKidSelectionBundle> getCREATOR() {
        return CREATOR;
    }

    /**
     * Must read in exactly writeToParcel's order, since Parcel values carry no names; one value
     * read out of place shifts every later one.
     */
    protected GoodKidSelectionBundle(Parcel in) {
        // The class loaders let readParcelable find ClassObject, WeekItem and MonthItem; a null
        // written by writeParcelable comes back as null.
        classObject = in.readParcelable(ClassObject.class.getClassLoader());
        weekItems = in.readParcelable(WeekItem.class.getClassLoader());
        selectedLstWeeks = in.readInt();
        selectedMonth = in.readInt();
        monthItem = in.readParcelable(MonthItem.class.getClassLoader());
        numWeek = in.readInt();
        // Comes back as an ArrayList, or as null if null was written.
        lstWeek = in.createStringArrayList();
        positionWeek = in.readInt();
        selectedWeek = in.readString();
        positionMonth = in.readInt();
        positionLstWeek = in.readInt();
    }

    public GoodKidSelectionBundle() {
    }

    /**
     * The order here defines the format that the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on to each nested Parcelable.
        dest.writeParcelable(classObject, flags);
        dest.writeParcelable(weekItems, flags);
        dest.writeInt(selectedLstWeeks);
        dest.writeInt(selectedMonth);
        dest.writeParcelable(monthItem, flags);
        dest.writeInt(numWeek);
        dest.writeStringList(lstWeek);
        dest.writeInt(positionWeek);
        dest.writeString(selectedWeek);
        dest.writeInt(positionMonth);
        dest.writeInt(positionLstWeek);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ClassObject getClassObject() {
        return classObject;
    }

    public List<String> getLstWeek() {
        return lstWeek;
    }

    public MonthItem getMonthItem() {
        return monthItem;
    }

    public int getNumWeek() {
        return numWeek;
    }

    public int getPositionLstWeek() {
        return positionLstWeek;
    }

    public int getPositionMonth() {
        return positionMonth;
    }

    public int getPositionWeek() {
        return positionWeek;
    }

    public int getSelectedLstWeeks() {
        return selectedLstWeeks;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public String getSelectedWeek() {
        return selectedWeek;
    }

    public WeekItem getWeekItems() {
        return weekItems;
    }

    public void setClassObject(ClassObject classObject) {
        this.classObject = classObject;
    }

    public void setLstWeek(List<String> lstWeek) {
        this.lstWeek = lstWeek;
    }

    public void setMonthItem(MonthItem monthItem) {
        this.monthItem = monthItem;
    }

    public void setNumWeek(int numWeek) {
        this.numWeek = numWeek;
    }

    public void setPositionLstWeek(int positionLstWeek) {
        this.positionLstWeek = positionLstWeek;
    }

    public void setPositionMonth(int positionMonth) {
        this.positionMonth = positionMonth;
    }

    public void setPositionWeek(int positionWeek) {
        this.positionWeek = positionWeek;
    }

    public void setSelectedLstWeeks(int selectedLstWeeks) {
        this.selectedLstWeeks = selectedLstWeeks;
    }

    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public void setSelectedWeek(String selectedWeek) {
        this.selectedWeek = selectedWeek;
    }

    public void setWeekItems(WeekItem weekItems) {
        this.weekItems = weekItems;
    }
}
