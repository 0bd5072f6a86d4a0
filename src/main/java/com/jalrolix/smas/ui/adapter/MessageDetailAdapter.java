/*
 * Shows the messages of one conversation from its own list, which callers can replace, append to
 * or prepend to. Each change is followed by a full refresh, and appends and prepends also get a
 * listener callback saying which end grew. Each row shows content, time and a receiver count, and
 * tapping the count asks the listener to resend; a shared flag then blocks further resends for 500
 * ms. After addMessage, the next bind of the last row shows a success or failure banner for 1.5
 * seconds.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.response.ConversationsSupervisingDeptDetailModel;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import io.reactivex.Completable;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import androidx.core.content.ContextCompat;

public class MessageDetailAdapter extends RecyclerView.Adapter<MessageDetailAdapter.MessageDetailOwnerViewHolder> {
    public interface OnMessageDetailListener {
        void onItemClick();

        void onDataAppended(boolean isPrepend);

        void onResendRequested(ConversationsSupervisingDeptDetailModel model);
    }

    private List<ConversationsSupervisingDeptDetailModel> items;
    private OnMessageDetailListener listener;

    /**
     * Shared by every holder of this adapter, so while one resend is in flight a tap on any row's
     * status is ignored until the timer clears it.
     */
    private boolean isSending;
    // Set when a message was just added, so the last item shows its send result once.
    private boolean hasPendingSend;

    public MessageDetailAdapter(OnMessageDetailListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public MessageDetailOwnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageDetailOwnerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_new_message_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageDetailOwnerViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void setMessages(List<ConversationsSupervisingDeptDetailModel> list) {
        items = AppUtils.cloneList(list);
        notifyDataSetChanged();
    }

    public void addMessage(ConversationsSupervisingDeptDetailModel item) {
        if (item != null) {
            // Set before the refresh so the rebind of the new last row sees it; a null item
            // changes nothing and triggers no callback.
            hasPendingSend = true;
            items.add(item);
            notifyDataSetChanged();

            if (listener != null) listener.onDataAppended(false);
        }
    }

    public void prependMessages(List<ConversationsSupervisingDeptDetailModel> list) {
        // Inserts at the front in list order, so the first prepended item becomes position 0 and
        // existing rows shift down.
        items.addAll(0, list);
        notifyDataSetChanged();
        if (listener != null) listener.onDataAppended(true);
    }

    public class MessageDetailOwnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMsgContent)
        public TextView tvMsgContent;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.tvStatus)
        public TextView tvStatus;
        @BindView(R.id.ivAvatar)
        public ImageView ivAvatar;
        @BindView(R.id.tvInfoSend)
        public TextView tvInfoSend;

        private Disposable sendStatusTask = null;
        private Disposable statusClickTask = null;

        private ConversationsSupervisingDeptDetailModel model;

        MessageDetailOwnerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            setClickListeners();
        }

        private void setClickListeners() {
            itemView.setOnClickListener(this::onContentClick);
            tvStatus.setOnClickListener(this::onStatusClick);
        }

        private void onContentClick(View view) {
            if (listener != null && model != null) listener.onItemClick();
        }

        private void onStatusClick(View view) {
            if (listener != null && model != null && !isSending) {
                // Rows with no receivers give nothing to resend, so the tap is ignored and the
                // flag stays clear.
                if (model.getReceiverCount() > 0) {
                    isSending = true;
                    listener.onResendRequested(model);
                    // Stored so resetSending can call dispose() on it after clearing the flag.
                    statusClickTask = Completable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(this::resetSending);
                }
            }
        }

        private void hideSendStatus() throws Exception {
            // Called on the main thread when the 1500 ms timer fires.
            tvInfoSend.setVisibility(View.GONE);
            sendStatusTask.dispose();
        }

        private void resetSending() throws Exception {
            // Runs on an io thread when the 500 ms timer fires, reopening resends for all rows.
            isSending = false;
            statusClickTask.dispose();
        }

        public void bind(ConversationsSupervisingDeptDetailModel model) {
            this.model = model;
            tvMsgContent.setText(model.getContent());
            tvStatus.setText(itemView.getContext()
                    .getString(R.string.msg_receiver_count, model.getReceiverCount()));
            tvTime.setText(model.getSentDate());

            // Only the last position shows the banner, and only once per addMessage. With 5 items,
            // position 4 matches because 5 == 4 + 1, and the flag is cleared at once so later
            // rebinds skip it.
            if (getItemCount() == getAdapterPosition() + 1 && hasPendingSend) {
                hasPendingSend = false;
                tvInfoSend.setVisibility(View.VISIBLE);
                // Selected state, text and color all follow getMessageStatus: true gives the
                // success text in the primary color, false the failure text in the failure color.
                tvInfoSend.setSelected(model.getMessageStatus());
                tvInfoSend.setText(
                        itemView.getContext()
                                .getString(model.getMessageStatus() ? R.string.msg_send_status_success
                                        : R.string.msg_send_status_failed));
                tvInfoSend.setTextColor(ContextCompat.getColor(itemView.getContext(), model.getMessageStatus()
                        ? R.color.colorPrimary
                        : R.color.text_send_msg_failed));
                // Stored so hideSendStatus can call dispose() on it after hiding the banner.
                sendStatusTask = Completable.timer(1500, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::hideSendStatus);
            }
        }
    }

}
