/*
 * Wraps a ConversationsSupervisingDeptDetail under "data"; its getter is the path to the message
 * list, the item count and the ewallet value.
 */
package com.jalrolix.smas.model.response;

import com.google.gson.annotations.SerializedName;

public class GetConversationsSupervisingDeptDetailResponse extends BaseResponse {
    @SerializedName(value = "data")
    private ConversationsSupervisingDeptDetail conversationsSupervisingDeptDetail;

    public ConversationsSupervisingDeptDetail getConversationsSupervisingDeptDetail() {
        return conversationsSupervisingDeptDetail;
    }
}
