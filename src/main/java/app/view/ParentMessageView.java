/*
 * Screen contract for messaging parents. It receives the contact list, the list of sent parent
 * messages and the item returned after sending one message.
 */
package app.view;

import com.jalrolix.smas.model.SendParentMsgModel;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.model.response.SendMessageToParentItem;

import java.util.List;

public interface ParentMessageView extends BaseView {
    void showParentContacts(ContactSchoolLevelList contacts);
    void showParentMessages(List<SendParentMsgModel> messages);
    void showSentMessage(SendMessageToParentItem item);
}
