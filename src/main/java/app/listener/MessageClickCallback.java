/*
 * Declares one callback that hands a clicked Message to the implementer.
 */
package app.listener;

import com.jalrolix.smas.model.Message;

public interface MessageClickCallback {
    void onMessageClick(Message message);
}
