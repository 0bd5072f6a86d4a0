/*
 * Holds a user id and an int type, mapped by Gson to the keys user_id and type; the constructor
 * sets both, and either can be replaced later through its setter.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class StoryAvatarUserItem {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("type")
    private int type;

    public StoryAvatarUserItem(String userId, int type) {
        this.userId = userId;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
