/*
 * One message in a conversation, parsed by Gson, with a derived overall status and a shallow copy.
 * getMessageStatus folds the receivers' status flags into a single value. cloneObject builds a new
 * instance that shares the receivers list with this one.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.CloneableObject;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConversationsSupervisingDeptDetailModel implements CloneableObject<ConversationsSupervisingDeptDetailModel> {

    @SerializedName(value = "sender_id")
    private int senderId;
    @SerializedName(value = "sender_name")
    private String senderName;
    @SerializedName(value = "content")
    private String content;
    @SerializedName(value = "sent_date")
    private String sentDate;
    /**
     * Parsed independently of the receivers list, so it need not match receivers.size().
     */
    @SerializedName(value = "receiver_counter")
    private int receiverCount;
    @SerializedName(value = "receiver_items")
    private List<ConversationsSupervisingDeptReceiver> receivers;


    public String getContent() {
        return content;
    }

    /**
     * Returns true only when the receivers list exists and every receiver reports true. A null
     * list gives false; an empty list gives true because the loop never runs. Example: flags true,
     * false returns false at the second receiver; flags true, true returns true.
     */
    public boolean getMessageStatus() {
        boolean status = true;
        // This guard must come before the loop, since iterating a null list would throw
        // NullPointerException.
        if (receivers == null) {
            return false;
        }
        for (ConversationsSupervisingDeptReceiver receiver : receivers) {
            // Returns at the first receiver whose flag is false, so later receivers are not
            // checked.
            if (!receiver.getReceiverStatus())
                return false;
        }
        return status;
    }

    public int getReceiverCount() {
        return receiverCount;
    }

    public List<ConversationsSupervisingDeptReceiver> getReceivers() {
        return receivers;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSentDate() {
        return sentDate;
    }

    @Override
    public ConversationsSupervisingDeptDetailModel cloneObject() {
        ConversationsSupervisingDeptDetailModel conversationsSupervisingDeptDetailModel = new ConversationsSupervisingDeptDetailModel();
        conversationsSupervisingDeptDetailModel.content = content;
        conversationsSupervisingDeptDetailModel.senderId = senderId;
        conversationsSupervisingDeptDetailModel.senderName = senderName;
        conversationsSupervisingDeptDetailModel.sentDate = sentDate;
        conversationsSupervisingDeptDetailModel.receiverCount = receiverCount;
        conversationsSupervisingDeptDetailModel.receivers = receivers;
        return conversationsSupervisingDeptDetailModel;
    }
}
