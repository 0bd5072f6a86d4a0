/*
 * Lists the attachments of one notification, showing each file's name, its size in brackets, and
 * either a download or an open icon. Each bind builds the path where the file would be stored
 * locally and checks whether it exists. Row taps go to the OnItemClickListener set through
 * setOnItemClickListener, together with the row's adapter position, and refreshItem rebinds a
 * single row so its icon can switch once the file is on disk.
 */
package com.jalrolix.smas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.AttachmentListData;
import com.jalrolix.smas.model.Notification;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class FileNotificationDetailAdapter extends RecyclerView.Adapter<FileNotificationDetailAdapter.ViewHolder> {

    /**
     * The caller's list is kept as given; getItemCount reads its size directly, so it must not be
     * null.
     */
    private ArrayList<AttachmentListData> attachments;
    private boolean selectionMode = false;
    private OnItemClickListener listener;
    private Context context;
    private Notification notification;

    public FileNotificationDetailAdapter(ArrayList<AttachmentListData> fileList, Context context, Notification notification) {
        this.attachments = fileList;
        this.context = context;
        this.notification = notification;
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(attachments.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_notification_detail, parent, false);
        return new ViewHolder(v, context, attachments);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.rlDownload)
        RelativeLayout rlDownload;
        @BindView(R.id.llFile)
        LinearLayout llFile;
        @BindView(R.id.tvFile)
        TextView tvFile;
        @BindView(R.id.tvFileSize)
        TextView tvFileSize;
        @BindView(R.id.imgDownload)
        ImageView imgDownload;
        @BindView(R.id.imgOpen)
        ImageView imgOpen;
        @BindView(R.id.progress)
        ProgressBar progressBar;

        /**
         * The context and fileList arguments are not kept; bind reads context and notification
         * from the enclosing adapter.
         */
        public ViewHolder(View v, Context context, ArrayList<AttachmentListData> fileList) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(AttachmentListData attachmentListData, int position) {
            tvFile.setText(attachmentListData.getFileName());
            tvFileSize.setText("("+attachmentListData.getFileSize()+")");

            // Example: files dir, then the PREF_USER_ID preference, the notification id and the
            // file name, joined by File.separator. The name comes from notification.getFiles() at
            // this position, not from attachmentListData, so both lists must be in the same order.
            String path = context.getExternalFilesDir("")
                    + File.separator
                    + AppUtils.getPreferenceString("PREF_USER_ID")
                    + File.separator
                    + notification.getNotificationId()
                    + File.separator
                    + notification.getFiles().get(position).getFileName();

            // an already downloaded file shows the open icon instead of the download icon
            if(new File(path).exists()){
                imgDownload.setVisibility(View.GONE);
                imgOpen.setVisibility(View.VISIBLE);
            }else{
                imgDownload.setVisibility(View.VISIBLE);
                imgOpen.setVisibility(View.GONE);
            }


            // The holder itself is the click listener; the position is read when the click
            // happens, not captured at bind time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // setOnItemClickListener must be called before any row is tapped, because listener is
            // used without a null check.
            listener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    /**
     * Rebinds one row, for example after its file finished downloading.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }
}
