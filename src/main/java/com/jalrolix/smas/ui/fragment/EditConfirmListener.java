/*
 * Applies a confirmed edit to one chat message. It marks the model held by the owning
 * MessageActionListener as edited and gives it the new text, then writes it into the fragment's
 * message list and to the repository. Finally it refreshes the room's last-message summary.
 */
package com.jalrolix.smas.ui.fragment;

import com.jalrolix.smas.model.ChatModel.MessageModel;

import app.util.ChatFirebaseRepository;

import app.view.IndexTextCallback;

class EditConfirmListener implements IndexTextCallback {

    final MessageActionListener messageActionListener;

    EditConfirmListener(MessageActionListener messageActionListener){
        this.messageActionListener = messageActionListener;
    }

    @Override
    public void onIndexTextChanged(int index, String content) {
        messageActionListener.model.setIsEdited(true);

        messageActionListener.model.setContent(content);
        // The index argument is not used. The list slot comes from the position captured by
        // MessageActionListener, so the edit replaces the message whose action opened the dialog.
        messageActionListener.fragment.messages.set(messageActionListener.position, messageActionListener.model);
        // The write reuses the message's own ID and the fragment's room ID as its keys.
        ChatFirebaseRepository.getInstance().sendMessage(messageActionListener.model.getMessageID(),
                messageActionListener.fragment.roomInfo.getRoomID(), messageActionListener.model);

        // The summary is always the newest list entry; for example, with three messages it is
        // messages.get(2), even if an earlier message was edited. An empty list passes null.
        if(messageActionListener.fragment.messages.size() > 0) {
            MessageModel lastMessage =
                    messageActionListener.fragment.messages.get(messageActionListener.fragment.messages.size() - 1);
            ChatFirebaseRepository.getInstance().updateLastMessage(lastMessage,
                    messageActionListener.fragment.roomInfo.getRoomID());
        }else {
            ChatFirebaseRepository.getInstance().updateLastMessage(null,
                    messageActionListener.fragment.roomInfo.getRoomID());
        }
    }
}
