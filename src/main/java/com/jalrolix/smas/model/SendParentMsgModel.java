/*
 * Holds one pupil's entry in a parent message list: an id and name, the message in two content
 * forms, a server-sent permission flag and a local checked state. Gson would still fill checked by
 * its field name if the JSON had that key. cloneObject copies every field, so a copy keeps the
 * selection.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class SendParentMsgModel implements CloneableObject<SendParentMsgModel> {
    @SerializedName("pupil_id")
    private long id;
    @SerializedName("full_name")
    private String name;
    @SerializedName("content")
    private String accentedContent;
    @SerializedName("content2")
    private String noAccented;
    /**
     * Unlike the other fields, checked has no SerializedName annotation.
     */
    private boolean checked;
    /**
     * Filled from is_allowed_sending_signed_message. Its accessors are named isSendAll and
     * setSendAll.
     */
    @SerializedName("is_allowed_sending_signed_message")
    private boolean isSendAll;

    /**
     * Copies all six fields, including the local checked state, into a new instance.
     */
    public SendParentMsgModel cloneObject() {
        SendParentMsgModel obj = new SendParentMsgModel();
        obj.checked = this.checked;
        obj.id = this.id;
        obj.accentedContent = this.accentedContent;
        obj.noAccented = this.noAccented;
        obj.name = this.name;
        obj.isSendAll = this.isSendAll;
        return obj;
    }

    public SendParentMsgModel() {}

    public String getAccentedContent() {
        return accentedContent;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNoAccented() {
        return noAccented;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSendAll() {
        return isSendAll;
    }

    public void setSendAll(boolean sendAll) {
        isSendAll = sendAll;
    }
}
