/*
 * Carries one thread entry for display, adding a type code and an isJustAction flag to the fields
 * of MessageDetail. mapper copies a MessageDetail in with a given type, and the three-argument
 * constructor builds an entry with only type, id and time. cloneObject returns a field-by-field
 * copy.
 */
package com.jalrolix.smas.model;

public class MessageDetailDTO implements CloneableObject<MessageDetailDTO> {

    /**
     * Set from mapper's inputType or from a constructor argument; no value is checked here.
     */
    private int type;

    private String msgId;

    private String ownerId;

    private boolean isOwner;

    private String dateTime;

    private String msgContent;

    private String senderAvatar;

    private int sendFail;

    private int sendTotal;

    /**
     * The only field that can change after construction, through setJustAction. It is false unless
     * the ten-argument constructor or setJustAction sets it.
     */
    private boolean isJustAction;

    /**
     * Private and used only by cloneObject, which then fills every field itself.
     */
    private MessageDetailDTO() {
    }

    /**
     * ownerId, msgContent and senderAvatar stay null, isOwner and isJustAction stay false, and
     * both counts stay 0.
     */
    public MessageDetailDTO(int type, String msgId, String dateTime) {
        this.type = type;
        this.msgId = msgId;
        this.dateTime = dateTime;
    }

    public MessageDetailDTO(int type, String msgId, String ownerId, boolean isOwner, String dateTime, String msgContent, String senderAvatar, int sendFail, int sendTotal) {
        // Delegates with isJustAction set to false.
        this(type, msgId, ownerId, isOwner, dateTime, msgContent, senderAvatar, sendFail, sendTotal, false);
    }

    public MessageDetailDTO(int type, String msgId, String ownerId, boolean isOwner, String dateTime, String msgContent, String senderAvatar, int sendFail, int sendTotal, boolean isJustAction) {
        this.type = type;
        this.msgId = msgId;
        this.ownerId = ownerId;
        this.isOwner = isOwner;
        this.dateTime = dateTime;
        this.msgContent = msgContent;
        this.senderAvatar = senderAvatar;
        this.sendFail = sendFail;
        this.sendTotal = sendTotal;
        this.isJustAction = isJustAction;
    }

    /**
     * A null input throws NullPointerException at the first getter.
     */
    static MessageDetailDTO mapper(MessageDetail input, int inputType) {
        return new MessageDetailDTO(inputType, input.getMsgId(), input.getMsgId(), input.isOwner(), input.getDateTime(), input.getMsgContent(), input.getSenderAvatar(), input.getSendFail(), input.getSendTotal());
    }

    @Override
    public MessageDetailDTO cloneObject() {
        MessageDetailDTO result = new MessageDetailDTO();
        result.type = this.type;
        result.msgId = this.msgId;
        result.ownerId = this.ownerId;
        result.isOwner = this.isOwner;
        result.dateTime = this.dateTime;
        result.msgContent = this.msgContent;
        result.senderAvatar = this.senderAvatar;
        result.sendFail = this.sendFail;
        result.sendTotal = this.sendTotal;
        result.isJustAction = this.isJustAction;
        return result;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getSendFail() {
        return sendFail;
    }

    public int getSendTotal() {
        return sendTotal;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public boolean isJustAction() {
        return isJustAction;
    }

    public int getType() {
        return type;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setJustAction(boolean justAction) {
        isJustAction = justAction;
    }
}
