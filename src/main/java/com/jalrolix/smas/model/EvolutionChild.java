/*
 * Holds one student's entry as Gson parses it from the student_id, student_name and is_achieve
 * keys, plus two check flags that callers set and read.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class EvolutionChild {
    @SerializedName("student_id")
    private long id;
    @SerializedName("student_name")
    private String name;
    /**
     * Kept as a raw String and returned unchanged by getAchieve; nothing here turns it into a
     * boolean.
     */
    @SerializedName("is_achieve")
    private String isAchieve;

    private boolean checkedAchieve;

    private boolean checkedUnAchieve;

    public String getAchieve() {
        return isAchieve;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheckedAchieve() {
        return checkedAchieve;
    }

    public boolean isCheckedUnAchieve() {
        return checkedUnAchieve;
    }

    public void setCheckedAchieve(boolean checkedAchieve) {
        this.checkedAchieve = checkedAchieve;
    }

    public void setCheckedUnAchieve(boolean checkedUnAchieve) {
        this.checkedUnAchieve = checkedUnAchieve;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsAchieve(String achieve) {
        isAchieve = achieve;
    }

    public void setName(String name) {
        this.name = name;
    }
}
