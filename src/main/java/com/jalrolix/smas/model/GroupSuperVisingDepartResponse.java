/*
 * Response filled by Gson that holds a list of MessageGroupDetailModel items, with the JSON id and
 * type kept as strings; it has only getters, so every value comes from parsing.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GroupSuperVisingDepartResponse {
    @SerializedName("items")
    private List<MessageGroupDetailModel> items;
    @SerializedName("id")
    private String msgId;
    @SerializedName("type")
    private String type;

    public List<MessageGroupDetailModel> getItems() {
        return items;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getType() {
        return type;
    }
}
