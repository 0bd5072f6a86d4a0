/*
 * Feeds a RecyclerView with the per-recipient rows of one message-sending history: a running
 * number with the name, the phone, the item's type text, and a status whose color and text follow
 * the item's boolean flag. Rows are only ever added through appendItems, and a tap on a row hands
 * that row's item to the listener given to setItemListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.HistorySendMessageTeacherDetailItem;
import com.jalrolix.smas.ui.adapter.viewholder.HistorySendMessageTeacherDetailViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.HistoryDetailCallback;

public class HistorySendMessageTeacherDetailAdapter extends RecyclerView.Adapter<HistorySendMessageTeacherDetailViewHolder> {
    private HistoryDetailCallback itemListener;
    private List<HistorySendMessageTeacherDetailItem> items = new ArrayList<>();
    private boolean successMode = false;
    private boolean failureMode = false;

    public HistorySendMessageTeacherDetailAdapter() {
    }

    /**
     * setItemListener must have been called before the first row is tapped, because the listener
     * is used without a check.
     */
    private void onItemClicked(HistorySendMessageTeacherDetailItem item, View v) {
        itemListener.onHistoryDetailSelected(item);
    }

    @Override
    public int getItemCount() {

        return items != null ? items.size() : 0;
    }

    /**
     * Adds the given items after the existing ones, keeping their order, then redraws every row
     * because no changed range is reported.
     */
    public void appendItems(List<HistorySendMessageTeacherDetailItem> scheduleItems) {
        for (HistorySendMessageTeacherDetailItem item : scheduleItems) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HistorySendMessageTeacherDetailViewHolder holder, int position) {
        HistorySendMessageTeacherDetailItem historyItem = items.get(position);
        // The number comes from the adapter position, not from the item: position 0 shows "1. "
        // before the full name.
        holder.mIvNameTeacher.setText(String.valueOf(position + 1) + ". " + historyItem.getFullName());
        holder.mTvPhone.setText("SDT: " + historyItem.getMobile());
        // Both branches set the color and the text, so a recycled row never keeps the other
        // status.
        if (historyItem.getStatus()) {
            holder.mTvColorStatus.setBackgroundResource(R.color.color_success_message_teacher);
            holder.mIvStatus.setText("Trạng thái: Gửi thành công");
        } else {
            holder.mTvColorStatus.setBackgroundResource(R.color.color_fail_message_teacher);
            holder.mIvStatus.setText("Trạng thái: Không thành công");
        }
        holder.mIvSMS.setText(historyItem.getType());
        // The listener is set again on every bind and captures this item, so a reused view reports
        // the item it now shows.
        holder.itemView.setOnClickListener(v -> onItemClicked(historyItem, v));
    }

    @Override
    public HistorySendMessageTeacherDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_send_message_teacher_detail, parent, false);
        return new HistorySendMessageTeacherDetailViewHolder(v);
    }

    public void setItemListener(HistoryDetailCallback itemListener) {
        this.itemListener = itemListener;
    }

    public void setSuccessMode(boolean mode) {
        this.successMode = mode;
        // The two flags always hold opposite values, and every row is then redrawn.
        this.failureMode = !mode;
        notifyDataSetChanged();
    }
}
