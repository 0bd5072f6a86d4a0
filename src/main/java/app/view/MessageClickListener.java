/*
 * Click callback for a chat message; it does not extend BaseView and passes the item's position.
 */
package app.view;

import com.jalrolix.smas.model.ChatModel.MessageModel;

public interface MessageClickListener {
    void onMessageClicked(MessageModel message, int position);
}
