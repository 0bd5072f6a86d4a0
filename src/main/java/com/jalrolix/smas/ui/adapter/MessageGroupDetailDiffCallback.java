/*
 * Tells DiffUtil that two MessageGroupDetailModel rows are the same item when their ids are equal,
 * and redraws a matched row only when the two models are not equal.
 */
package com.jalrolix.smas.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.jalrolix.smas.model.MessageGroupDetailModel;

class MessageGroupDetailDiffCallback extends DiffUtil.ItemCallback<MessageGroupDetailModel> {
    @Override
    public boolean areItemsTheSame(MessageGroupDetailModel oldItem, MessageGroupDetailModel newItem) {
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(MessageGroupDetailModel oldItem, MessageGroupDetailModel newItem) {
        return oldItem.equals(newItem);
    }
}
