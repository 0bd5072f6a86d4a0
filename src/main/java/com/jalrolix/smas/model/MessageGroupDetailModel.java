/*
 * Summarises one group conversation from Gson: id, last message and time, sender avatar, name and
 * member count. It can be cloned, Java-serialized and compared. Equality rests on id, lastMsg and
 * lastTime, while hashing uses id alone, so the two setters can change equality but not the hash.
 * toString renders the name with the member count.
 */
package com.jalrolix.smas.model;

import java.io.Serializable;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class MessageGroupDetailModel implements CloneableObject<MessageGroupDetailModel>, Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("last_msg")
    private String lastMsg;

    @SerializedName("last_time")
    private String lastTime;

    @SerializedName("sender_avatar")
    private String senderAvatar;

    @SerializedName("item_name")
    private String itemName;

    /**
     * Member count from num_members, which toString shows in brackets.
     */
    @SerializedName("num_members")
    private int itemSize;

    @Override
    public MessageGroupDetailModel cloneObject() {
        // All fields are Strings or an int, so the clone is independent of the source.
        MessageGroupDetailModel result = new MessageGroupDetailModel();
        result.id = this.id;
        result.lastMsg = this.lastMsg;
        result.lastTime = this.lastTime;
        result.senderAvatar = this.senderAvatar;
        result.itemName = this.itemName;
        result.itemSize = this.itemSize;
        return result;
    }

    @Override
    public boolean equals(Object source) {
        if (this == source) {
            return true;
        }
        if (source == null) {
            return false;
        }
        // Compares exact classes, so an instance never equals an object of another class,
        // subclasses included.
        if (this.getClass() != source.getClass()) {
            return false;
        }
        MessageGroupDetailModel sourceGroup = (MessageGroupDetailModel) source;
        // Otherwise equal only when id, lastMsg and lastTime are all non-null and match. itemName,
        // senderAvatar and itemSize are ignored.
        return id != null
                && id.equals(sourceGroup.getId())
                && lastMsg != null
                && lastMsg.equals(sourceGroup.getLastMsg())
                && lastTime != null
                && lastTime.equals(sourceGroup.getLastTime());
    }

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemSize() {
        return itemSize;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    @Override
    public int hashCode() {
        // Hashes the id string; a null id gives 0. Equal objects share an id, so they share a hash.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * lastMsg takes part in equals but not in hashCode, so updating it leaves the object's hash
     * bucket unchanged.
     */
    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    @Override
    public String toString() {
        // Example: itemName "Class 5A" and itemSize 30 give "Class 5A (30)", and a null itemName
        // prints as "null". The default locale decides how the number is formatted.
        return String.format(Locale.getDefault(), "%s (%d)", itemName, itemSize);
    }
}
