/*
 * The adapter holds the message list and an accented-mode flag, and each bind works out whether to
 * show the checkbox and the message text. Row taps and checkbox changes go only to the
 * OnMessageActionListener. The adapter itself never changes an item's checked state.
 */
package com.jalrolix.smas.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.SendParentMsgModel;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the list of messages to parents, each with its name, content and a checkbox.
 */
public class CustomAdapterSendParentMsg extends RecyclerView.Adapter<CustomAdapterSendParentMsg.MyViewHolder> {
    private List<SendParentMsgModel> messages = new ArrayList<>();

    private OnMessageActionListener listener;

    private boolean accentedMode; //Chế độ có/ko sử dụng dấu tiếng việt

    public CustomAdapterSendParentMsg(OnMessageActionListener listener, boolean accentedMode) {
        this.listener = listener;
        this.accentedMode = accentedMode;
    }

    private void onItemClick(SendParentMsgModel item, View view) {
        listener.onMessageClicked(item);
    }

    /**
     * Neither the new state nor the button reaches the listener, only the bind-time position and
     * the item.
     */
    private void onItemCheckChanged(int position, SendParentMsgModel item, CompoundButton buttonView, boolean isChecked) {
        listener.onMessageChecked(position, item);
    }

    @Override
    public int getItemCount() {
        // A list set to null through setMessages counts as empty.
        return messages != null ? messages.size() : 0;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<SendParentMsgModel> getMessages(){
        return messages;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SendParentMsgModel item = messages.get(position);

        // Only the last row loses the name padding. Because holders are never recycled, no bind
        // has to restore it.
        if(position == messages.size() - 1)
            holder.textViewName.setPadding(0,0,0,0);

        holder.cbSelect.setVisibility(View.VISIBLE);

        // The old listener is removed before setChecked, so restoring the saved state does not
        // report a change for this row.
        holder.cbSelect.setOnCheckedChangeListener(null);

        holder.textViewName.setText(item.getName() != null ? item.getName() : "");
        holder.cbSelect.setTag(holder.getAdapterPosition());

        // ở chế độ gửi cho phụ huynh / người thân không có tin nhắn mới
        if("Không có tin mới.".equalsIgnoreCase(item.getAccentedContent())
                || "Không có tin mới.".equals(item.getNoAccented())){
            holder.cbSelect.setChecked(false);
            holder.cbSelect.setVisibility(View.GONE);
        }
        else {
            holder.cbSelect.setChecked(item.isChecked());
            holder.cbSelect.setVisibility(View.VISIBLE);
        }

        RelativeLayout.LayoutParams paramsCheckBox = (RelativeLayout.LayoutParams) holder.textViewName.getLayoutParams();

        // With no accented content the message is hidden and the name is centred vertically.
        // Otherwise the centring rule is removed, because addRule with 0 clears it.
        if (TextUtils.isEmpty(item.getAccentedContent())) {
            holder.textMessage.setVisibility(View.GONE);

            paramsCheckBox.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            holder.textMessage.setVisibility(View.VISIBLE);

            if (accentedMode) {
                holder.textMessage.setText(item.getAccentedContent() != null ? item.getAccentedContent() : "");

                // In accented mode a message that is not marked send-all has no checkbox, even
                // when the item is checked.
                if(!item.isSendAll())
                    holder.cbSelect.setVisibility(View.GONE);
            }
            else {
                // Without accents the text falls back to hidden when the unaccented version is
                // empty, although the accented content exists.
                if (TextUtils.isEmpty(item.getNoAccented()))
                    holder.textMessage.setVisibility(View.GONE);
                else
                    holder.textMessage.setText(item.getNoAccented());
            }

            paramsCheckBox.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        }

        holder.itemView.setOnClickListener(view -> onItemClick(item, view));

        // position is fixed at bind time. The callback can report a stale index if rows move
        // without a rebind.
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> onItemCheckChanged(position, item, buttonView, isChecked));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_transfer, parent, false);
        return new MyViewHolder(v, listener);
    }

    /**
     * Keeps the caller's list by reference and switches the text mode for all rows.
     */
    public void setMessages(List<SendParentMsgModel> messages, boolean accentedMode) {
        this.accentedMode = accentedMode;
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Copies the elements into a new list, so later adds or removes on the caller's list do not
     * reach the adapter.
     */
    public void replaceMessages(List<SendParentMsgModel> messages, boolean accentedMode){
        this.messages = new ArrayList<>();
        this.accentedMode = accentedMode;
        for(SendParentMsgModel messageModel : messages)
            this.messages.add(messageModel);

        notifyDataSetChanged();
    }

    public interface OnMessageActionListener {
        void onMessageClicked(SendParentMsgModel message);
        void onMessageChecked(int position, SendParentMsgModel message);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtname)
        TextView textViewName;
        @BindView(R.id.tvMessage)
        TextView textMessage;
        @BindView(R.id.cbselect)
        CheckBox cbSelect;
        @BindView(R.id.viewLine)
        View viewLine;

        MyViewHolder(View view, OnMessageActionListener listener) {
            super(view);
            // RecyclerView will not recycle these holders, so each one keeps the layout changes
            // made in bind.
            setIsRecyclable(false);
            ButterKnife.bind(this, view);
            // Writes the given listener into the adapter's field. onCreateViewHolder passes the
            // adapter's own listener, so the value does not change.
            CustomAdapterSendParentMsg.this.listener = listener;
        }
    }
}
