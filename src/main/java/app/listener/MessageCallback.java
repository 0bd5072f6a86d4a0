/*
 * Declares one callback that hands over a Message.
 */
package app.listener;

import com.jalrolix.smas.model.Message;

public interface MessageCallback {
    void onMessageSelected(Message message);
}
