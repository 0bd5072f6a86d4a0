/*
 * Listener told of a user's status change at a list position; it does not extend BaseView.
 */
package app.view;

import com.jalrolix.smas.model.ChatModel.UserModel;

public interface UserChatCallback {
    void onUserStatusChanged(int position, UserModel user);
}
