/*
 * Lists attachments as rows showing the file name and the size in parentheses. Each row's delete
 * icon follows the state of the host NotificationManagementNewsActivity. For a new item it is
 * always active. Otherwise it is active only when the item can be edited and the stored user id
 * matches the creator id. Delete and row clicks are passed to the listener given to setListener,
 * and removeAttachment changes the shared list and redraws all rows.
 */
package com.jalrolix.smas.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.AttachmentListData;
import com.jalrolix.smas.ui.activity.NotificationManagementNewsActivity;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import java.util.ArrayList;

public class AttachmentListAdapter extends RecyclerView.Adapter<AttachmentListAdapter.AttachmentListViewHolder> {

    /**
     * The caller's list is kept by reference, so removals here also change the caller's copy.
     */
    public ArrayList<AttachmentListData> attachments;
    public Activity activity;
    private AttachmentActionListener listener;
    /**
     * Read once when the adapter is created. A later change to the preference is not seen by this
     * adapter.
     */
    String userId = AppUtils.getPreferenceString("PREF_USER_ID");

    public AttachmentListAdapter(ArrayList<AttachmentListData> attachments, Activity activity) {
        this.attachments = attachments;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    /**
     * Removes the first element equal to the argument, then redraws every row. If no element
     * matches, the list is unchanged but the rows are still redrawn.
     */
    public void removeAttachment(AttachmentListData fileID) {
        attachments.remove(fileID);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AttachmentListViewHolder holder, int position) {
        AttachmentListData attachment = attachments.get(position);
        holder.bind(attachment, position);
    }

    @Override
    public AttachmentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment
                , parent, false);
        return new AttachmentListViewHolder(view, activity, attachments);
    }

    public class AttachmentListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvFileName)
        TextView tvFileName;

        @BindView(R.id.imgDeleteFile)
        ImageView imgDeleteFile;

        @BindView(R.id.lnFileInfor)
        LinearLayout lnFileInfor;

        @BindView(R.id.tvFileSize)
        TextView tvFileSize;

        public AttachmentListViewHolder(View itemView, Activity activty, ArrayList<AttachmentListData> attachments) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(AttachmentListData attachment, int position) {
            tvFileName.setText(attachment.getFileName());
            tvFileSize.setText("(" + attachment.getFileSize() + ")");
            // The activity must be a NotificationManagementNewsActivity, or this cast throws when
            // a row is bound.
            boolean canEdit = ((NotificationManagementNewsActivity) activity).newsBundle.getCanEdit();
            new StringBuilder().append("onBind: ").append(canEdit);
            if(((NotificationManagementNewsActivity) activity).isNew){
                imgDeleteFile.setVisibility(View.VISIBLE);
                imgDeleteFile.setEnabled(true);
                imgDeleteFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at click time, so setListener must have run before
                        // the icon is tapped.
                        listener.onDeleteClick(attachment);
                    }
                });
            } else {
                // The creator id goes through String.valueOf, so a creator id of 42 matches a
                // stored user id of "42".
                if (((NotificationManagementNewsActivity) activity).newsBundle.getCanEdit() && userId.equals(String.valueOf(((NotificationManagementNewsActivity) activity).newsBundle.getCreatedUserId()))) {
                    imgDeleteFile.setVisibility(View.VISIBLE);
                    imgDeleteFile.setEnabled(true);
                    imgDeleteFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onDeleteClick(attachment);
                        }
                    });
                } else {
                    // Hiding and disabling the icon keeps it from acting on a reused row, even
                    // though its old listener stays attached.
                    imgDeleteFile.setVisibility(View.GONE);
                    imgDeleteFile.setEnabled(false);
                }

            }
                // Taps elsewhere on the row go to onClick below.
                this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // This is the holder's current place in the adapter. It can be -1 while an update is
            // still pending.
            listener.onItemClick(view, getAdapterPosition());
        }
    }


    public void setListener(AttachmentActionListener listener) {
        this.listener = listener;
    }

    public interface AttachmentActionListener {
        void onDeleteClick(AttachmentListData attachment);

        void onItemClick(View view, int position);
    }
}
