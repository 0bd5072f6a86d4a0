/*
 * Screen contract for messaging a supervising department. It receives the result of sending,
 * members, a draft, group messages, and receivers paired with the chosen conversation model. It
 * also receives conversation detail for an initial load and for a refresh, plus a deleted-message
 * notice.
 */
package app.view;

import com.jalrolix.smas.model.DraftMessageObject;
import com.jalrolix.smas.model.GetReceiverResponse;
import com.jalrolix.smas.model.MessageGroupDetailModel;
import com.jalrolix.smas.model.response.ConversationsSupervisingDeptDetail;
import com.jalrolix.smas.model.response.ConversationsSupervisingDeptDetailModel;
import com.jalrolix.smas.model.response.MemberSupervisingDepartResponse;
import com.jalrolix.smas.model.response.SendSMSToSupervisingDept;

import java.util.List;

public interface SupervisingMessageView extends BaseView {
    void showSmsSent(SendSMSToSupervisingDept data);
    void showMembers(List<MemberSupervisingDepartResponse> data);
    void showDraft(DraftMessageObject data);
    void showGroupMessages(List<MessageGroupDetailModel> lst);
    /**
     * Receivers come with the conversation model they belong to, so the implementer can match them
     * to the current conversation.
     */
    void showReceivers(GetReceiverResponse data, ConversationsSupervisingDeptDetailModel receiver);
    /**
     * The deleted message is reported as a single long value rather than a response object.
     */
    void showDeletedMessage(long data);
    void showConversationDetail(ConversationsSupervisingDeptDetail data);
    /**
     * Same ConversationsSupervisingDeptDetail type as showConversationDetail; a separate method
     * keeps refresh handling apart from the first load.
     */
    void showConversationRefresh(ConversationsSupervisingDeptDetail conversationDetail);
}
