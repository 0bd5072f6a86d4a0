/*
 * Connects the four views of a FilterReceiverAdapter row to its ReceiverFilterViewHolder fields
 * and releases them. The constructor looks up the checkbox and three text views by id and type,
 * and unbind clears the holder reference and then those fields.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class FilterReceiverAdapter$ReceiverFilterViewHolder_ViewBinding implements Unbinder
{
    private FilterReceiverAdapter.ReceiverFilterViewHolder target;
    
    /**
     * All four lookups are required, so item_filter_receiver must contain these ids as AppCompat
     * widgets; the quoted field names appear only in the failure message.
     */
    public FilterReceiverAdapter$ReceiverFilterViewHolder_ViewBinding(final FilterReceiverAdapter.ReceiverFilterViewHolder target, final View view) {
        this.target = target;
        target.cbTitle = Utils.findRequiredViewAsType(view, R.id.item_filter_receiver_cb_title, "field 'cbTitle'", AppCompatCheckBox.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(view, R.id.item_filter_receiver_tv_phone_number, "field 'tvPhoneNumber'", AppCompatTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.item_filter_receiver_tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvRemainingMessages = Utils.findRequiredViewAsType(view, R.id.item_filter_receiver_tv_remaining_messages, "field 'tvRemainingMessages'", AppCompatTextView.class);
    }
    
    @Override
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw IllegalStateException.
        final FilterReceiverAdapter.ReceiverFilterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cbTitle = null;
        target.tvPhoneNumber = null;
        target.tvTitle = null;
        target.tvRemainingMessages = null;
    }
}
