/*
 * Gson model of one pupil with a default week, a good flag, a status, a selection flag and
 * per-week comments, plus a currentCommentWeekId with no JSON mapping. cloneItem builds a copy
 * whose comment list is rebuilt from each WeekComment's own cloneItem. This lets the copy be
 * edited apart from the original.
 */
package com.jalrolix.smas.model;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KidItem {

    @Expose
    @SerializedName("PupilID")
    private String pupilId;
    @Expose
    @SerializedName("PupilName")
    private String pupilName;
    @Expose
    @SerializedName("DefaultWeek")
    private int defaultWeek;
    @Expose
    @SerializedName("IsGood")
    private boolean isGood;
    @Expose
    @SerializedName("Status")
    private int status;

    @Expose
    @SerializedName("CommentWeek")
    private List<WeekComment> weekCommentList;

    @Expose
    @SerializedName("selected")
    private boolean isSelected;
    private int currentCommentWeekId;

    /**
     * @return Create New object
     */
    public KidItem cloneItem() {
        // All eight fields are copied. A new field must be added here too, or the copy will hold
        // that field's default value.
        KidItem item = new KidItem();
        item.setCurrentCommentWeekId(currentCommentWeekId);
        item.pupilId = this.pupilId;
        item.status = this.status;
        // When isCollectionEmpty reports the list empty, the copy's weekCommentList stays null
        // rather than becoming an empty list.
        if (!AppUtils.isCollectionEmpty(weekCommentList)) {
            item.weekCommentList = new ArrayList<>();
            for (WeekComment weekComment : this.weekCommentList) {
                item.weekCommentList.add(weekComment.cloneItem());
            }
        }
        item.defaultWeek = this.defaultWeek;
        item.isGood = this.isGood;
        item.isSelected = this.isSelected;
        item.pupilName = this.pupilName;
        return item;
    }

    public int getCurrentCommentWeekId() {
        return currentCommentWeekId;
    }

    public int getDefaultWeek() {
        return defaultWeek;
    }

    public String getPupilId() {
        return pupilId;
    }

    public String getPupilName() {
        return pupilName;
    }

    public int getStatus() {
        return status;
    }

    public List<WeekComment> getWeekCommentList() {
        return weekCommentList;
    }

    public boolean isGood() {
        return isGood;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCurrentCommentWeekId(int currentCommentWeekId) {
        this.currentCommentWeekId = currentCommentWeekId;
    }

    public void setGood(boolean good) {
        isGood = good;
    }

    public void setWeekCommentList(List<WeekComment> weekCommentList) {
        this.weekCommentList = weekCommentList;
    }
}
