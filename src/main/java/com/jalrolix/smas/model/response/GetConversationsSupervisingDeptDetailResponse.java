package com.jalrolix.smas.model.response;

import q6.JsonName;

/**
 * Wraps the conversation detail page under "data". The page's totalItems is separate from its
 * message count.
 */
public class GetConversationsSupervisingDeptDetailResponse extends BaseResponse {
    @JsonName(value = "data")
    private ConversationsSupervisingDeptDetail conversationsSupervisingDeptDetail;

    public ConversationsSupervisingDeptDetail getConversationsSupervisingDeptDetail() {
        return conversationsSupervisingDeptDetail;
    }
}
