/*
 * Holds one grade from JSON, with its id, name and nested class list, plus a checked flag;
 * updateClassItem appends a class to the nested list and creates that list first when it is
 * absent.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GradleItem {
    @SerializedName(value = "education_level_id")
    private long gradeId;
    @SerializedName(value = "education_level_name")
    private String gradeName;
    private boolean checked;
    @SerializedName(value = "list_contract_class")
    private List<ClassItem> classItems;

    public GradleItem(String gradeName, long gradeId, List<ClassItem> classItems) {
        this.gradeName = gradeName;
        this.gradeId = gradeId;
        this.classItems = classItems;
    }

    public List<ClassItem> getClassItems() {
        return classItems;
    }

    public long getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void set(int i, ClassItem classItem) {
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setClassItems(List<ClassItem> classItems) {
        this.classItems = classItems;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    /**
     * Appends without checking for duplicates, so adding the same ClassItem twice lists it twice.
     * A null list, from JSON or from the constructor, is first replaced by an empty ArrayList.
     */
    public void updateClassItem(ClassItem classItem) {
        if (classItems == null)
            classItems = new ArrayList<>();
        classItems.add(classItem);
    }
}
