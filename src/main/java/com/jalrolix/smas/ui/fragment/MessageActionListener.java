/*
 * Handles the actions for one chat message, using the fragment, message and list position captured
 * at construction. removeItem opens an edit dialog and selectItem deletes the message from the
 * room. Neither uses its index argument.
 */
package com.jalrolix.smas.ui.fragment;

import com.jalrolix.smas.model.ChatModel.MessageModel;

import app.dialog.ChatEditDialog;
import app.util.ChatFirebaseRepository;

import app.view.IntCallback;

class MessageActionListener implements IntCallback {

    final MessageModel model;
    final int position;
    final ChatViewFragment fragment;

    MessageActionListener(ChatViewFragment fragment, MessageModel model, int position){
        this.fragment = fragment;
        this.model = model;
        this.position = position;
    }

    @Override
    public void removeItem(int index) {
        ChatEditDialog editDialog = new ChatEditDialog();
        editDialog.showDialog("Chỉnh sửa", model.getContent(), fragment.getContextActivity(), position);
        // The confirmation reads this listener's model, position and fragment.
        editDialog.setListener(new EditConfirmListener(this));
    }

    @Override
    public void selectItem(int index) {
        // Only the repository is told to delete; the fragment's list is not changed here.
        ChatFirebaseRepository.getInstance().deleteMessage(model.getMessageID(), fragment.roomInfo.getRoomID());
    }

    @Override
    public void selectTab(int index) {
    }
}
