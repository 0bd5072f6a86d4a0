/*
 * One page of HistorySendMessageTeacherItem results, holding the page number, the page count, the
 * item count and the items, filled by Gson or by the constructor. It implements Parcelable so a
 * page can be passed between Android components, and CREATOR rebuilds it from a Parcel.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HistorySendMessageTeacherData implements Parcelable {
    @SerializedName("page")
    private int page;
    @SerializedName("total_pages")
    private int totalPages;
    @SerializedName("total_items")
    private int totalItems;
    @SerializedName("items")
    private ArrayList<HistorySendMessageTeacherItem> items;

    public HistorySendMessageTeacherData(int page, int totalPages, int totalItems, ArrayList<HistorySendMessageTeacherItem> items) {
        this.page = page;
        this.totalPages = totalPages;
        this.totalItems = totalItems;
        this.items = items;
    }

    /**
     * Must read in the same order writeToParcel writes: page, totalPages, totalItems, then the
     * list. The items are rebuilt with HistorySendMessageTeacherItem.CREATOR, so that type must
     * stay Parcelable.
     */
    protected HistorySendMessageTeacherData(Parcel in) {
        page = in.readInt();
        totalPages = in.readInt();
        totalItems = in.readInt();
        items = in.createTypedArrayList(HistorySendMessageTeacherItem.CREATOR);
    }

    public static final Creator<HistorySendMessageTeacherData> CREATOR = new Creator<HistorySendMessageTeacherData>() {
        @Override
        public HistorySendMessageTeacherData createFromParcel(Parcel in) {
            return new HistorySendMessageTeacherData(in);
        }

        @Override
        public HistorySendMessageTeacherData[] newArray(int size) {
            return new HistorySendMessageTeacherData[size];
        }
    };

    public ArrayList<HistorySendMessageTeacherItem> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setItems(ArrayList<HistorySendMessageTeacherItem> items) {
        this.items = items;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(totalPages);
        dest.writeInt(totalItems);
        // writeTypedList records the list size before the items. A null list is written as -1, so
        // createTypedArrayList reads it back as null rather than as an empty list.
        dest.writeTypedList(items);
    }
}
