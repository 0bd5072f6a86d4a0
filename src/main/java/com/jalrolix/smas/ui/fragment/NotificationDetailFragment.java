/*
 * Shows one notification's details and lets the user download and open its attachments.
 * newInstance stores the notification in the arguments, onCreate unwraps it, and onViewCreated
 * marks it read through the presenter and binds the views only if it is published. A tap on an
 * attachment row goes through a permission check to either openFile or a FileDownloadTask, both
 * using the path externalFilesDir/userId/notificationId/fileName. selectedPosition, the
 * downloading flag and the row views captured in onPreExecute are shared between the click
 * handlers, the permission callback and the task's background and main-thread steps.
 */
package com.jalrolix.smas.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrolix.smas.model.AttachmentListData;
import com.jalrolix.smas.model.Message;
import com.jalrolix.smas.model.Notification;
import com.jalrolix.smas.ui.adapter.FileNotificationDetailAdapter;
import com.jalrolix.smas.ui.adapter.FileNotificationDetailAdapter.OnItemClickListener;
import com.jalrolix.smasplus.R;

import app.presenter.MessageNotificationPresenter;
import app.util.AppUtils;
import app.view.NotificationListView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import base.BaseFragment2;
import org.parceler.Parcels;

public class NotificationDetailFragment extends BaseFragment2 implements NotificationListView, OnItemClickListener {
    private Notification notification;
    private MessageNotificationPresenter presenter;
    private FileNotificationDetailAdapter adapter;
    private ArrayList<AttachmentListData> files = new ArrayList<>();
    private ProgressBar progressBar;
    /**
     * Row index of the last tapped attachment; the permission callback and the download task read
     * it later, so a new tap changes which file they act on.
     */
    private int selectedPosition;
    /**
     * True from onPreExecute until onPostExecute; the download loop reads it for each chunk, so
     * clearing it from a tap stops the transfer.
     */
    private boolean downloading = false;
    private ImageView downloadIcon;
    private ImageView openIcon;
    /**
     * Row view of the attachment being downloaded, set in onPreExecute; the background step also
     * takes its Context from it.
     */
    private View itemView;

    @BindView(R.id.tvConversationTitle)
    TextView mTvConversationTitle;
    @BindView(R.id.tvConversationContent)
    WebView mTvConversationContent;
    @BindView(R.id.tvSender)
    TextView mTvSender;
    @BindView(R.id.tvConversationSent)
    TextView mTvConversationSent;
    @BindView(R.id.scvMain)
    CardView mScvMain;
    @BindView(R.id.rcvDowload)
    RecyclerView rcvDowload;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.rlFiles)
    RelativeLayout rlFiles;
    @BindView(R.id.imgDownloadState)
    ImageView imgDownloadState;
    @BindView(R.id.tvDownloadState)
    AppCompatTextView tvDownloadState;

    /**
     * The notification is wrapped with Parceler because onCreate reads it back from the arguments
     * under the same key.
     */
    public static NotificationDetailFragment newInstance(Notification notification) {
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_NOTIFICATION_DETAIL", Parcels.wrap(notification));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_detail;
    }

    /**
     * Fills the card from the notification; each text field is set only when its value is
     * non-null, so a missing field keeps the layout's default text.
     */
    protected void bindNotification() {
        if (notification == null) {
            mScvMain.setVisibility(View.GONE);
            return;
        }
        mScvMain.setVisibility(View.VISIBLE);
        // Conversation title
        if (notification.getSubject() != null) {
            // Html.fromHtml with a mode flag exists only from API 24 (N); older devices use the
            // single-argument form.
            mTvConversationTitle.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(
                    notification.getSubject(),
                    Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(notification.getSubject()));
        }


        // Conversation content
        if (notification.getContent() != null) {
            mTvConversationContent.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            mTvConversationContent.getSettings().setJavaScriptEnabled(true);
            mTvConversationContent.loadDataWithBaseURL(null, notification.getContent(), "text/html", "utf-8", null);
        }


        // Conversation sent date
        if (notification.getSentDate() != null) {
            // Values longer than 10 characters are split on spaces and only the second token is
            // shown, such as the time in a "date time" value; shorter values are shown whole.
            if (notification.getSentDate().length() > 10) {
                String sDate = notification.getSentDate();
                String arr[] = sDate.split(" ");
                mTvConversationSent.setText(arr[1]);
            } else {
                mTvConversationSent.setText(notification.getSentDate());
            }
        }


        if (notification.getSenderName() != null) {
            mTvSender.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(
                    notification.getSenderName(),
                    Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(notification.getSenderName()));
        }

        // Expects getFiles() to return a list, possibly empty; an empty list hides the attachment
        // section.
        if (!notification.getFiles().isEmpty()) {
            rlFiles.setVisibility(View.VISIBLE);
            rcvDowload.setVisibility(View.VISIBLE);
            setupFileList();
        } else {
            rlFiles.setVisibility(View.GONE);
            rcvDowload.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNotice(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    /**
     * Fails fast when the fragment was not built through newInstance, so every later method can
     * use notification without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("MUST create NotificationDetailFragment via getInstance().");
        }
        notification = Parcels.unwrap(arguments.getParcelable("ARG_NOTIFICATION_DETAIL"));
        if (notification == null) {
            throw new IllegalArgumentException("ARG_NOTIFICATION_DETAIL must not be null.");
        }

    }

    /**
     * An existing local file is opened after a read-permission check, a missing one is downloaded
     * after a write-permission check; request codes 1 and 2 tell onRequestPermissionsResult which
     * action to resume.
     */
    @Override
    public void onItemClick(View view, int position) {
        this.selectedPosition = position;
        if (!downloading) {
            // Builds the same per-user, per-notification directory that FileDownloadTask writes
            // into and onPostExecute checks.
            File dir = new File(requireContext().getExternalFilesDir("") + File.separator + AppUtils.getPreferenceString("PREF_USER_ID") + File.separator +
                    notification.getNotificationId() + File.separator);
            File f = new File(dir.getAbsolutePath() + File.separator + notification.getFiles().get(position).getFileName());
            if (f.exists()) {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openFile(f, position);
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            } else {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    downloadFile(position);
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                }
            }
        } else {
            // A tap during a download acts as cancel: the flag makes the read loop break, and the
            // short file is then deleted.
            downloading = false;
        }
    }


    /**
     * Resumes the action that asked for permission, using selectedPosition saved before the
     * request; the permission is checked again, and grantResults is not read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openFile(new File(requireContext().getExternalFilesDir("") + File.separator + AppUtils.getPreferenceString("PREF_USER_ID") +
                        File.separator + notification.getNotificationId() + File.separator + notification.getFiles().get(selectedPosition).getFileName()),
                        selectedPosition);
            }
        } else if (requestCode == 2) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                downloadFile(selectedPosition);
            }
        }
    }

    /**
     * The MIME type comes from the attachment's stored extension rather than from the file, and
     * the file is shared through the FileProvider authority with read and write grants.
     */
    private void openFile(File file, int position) {
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        String mimeType = myMime.getMimeTypeFromExtension(notification.getFiles().get(position).getExtension());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(getContext(), "com.jalrolix.smasplus.provider", file);
        intent.setDataAndType(uri, mimeType);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        PackageManager packageManager = getContext().getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // A chooser is started only if some activity can handle the type; otherwise a message is
        // shown.
        boolean isIntentSafe = activities.size() > 0;
        if (isIntentSafe) {
            startActivity(Intent.createChooser(intent, "Open file"));
        } else {
            AppUtils.showMessage(getContext(), getString(R.string.label_not_found_application), Toast.LENGTH_LONG, 0);
        }
    }


    /**
     * Copies the attachments into the adapter's list and wires this fragment as the row click
     * listener.
     */
    private void setupFileList() {
        for (int i = 0; i < notification.getFiles().size(); i++) {
            files.add(notification.getFiles().get(i));
        }
        rcvDowload.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcvDowload.setLayoutManager(linearLayoutManager);
        adapter = new FileNotificationDetailAdapter(files, getContext(), notification);
        adapter.setOnItemClickListener(this);
        rcvDowload.setAdapter(adapter);
    }

    /**
     * The task's parameters are read by position: 0 is the URL, 1 the notification id used as a
     * folder name, 2 the file name.
     */
    private void downloadFile(int position) {
        final String fileUrl = notification.getFiles().get(position).getFileUrl();
        final String methodName = String.valueOf(notification.getNotificationId());
        final String fileName= notification.getFiles().get(position).getFileName();
        final FileDownloadTask downloadTask = new FileDownloadTask();
        downloadTask.execute(fileUrl,methodName,fileName);
    }

    /**
     * Runs off the main thread; its callbacks update the row captured in onPreExecute and then
     * refresh it through the adapter.
     */
    @SuppressLint("StaticFieldLeak")
    class FileDownloadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... sUrl) {
            int count;
            File partial = null;
            try {
                URL url = new URL(sUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // The server-reported length is the divisor for progress and the target for
                // deciding whether the file is complete.
                int fileLength = connection.getContentLength();
                InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
                String methodName = AppUtils.getPreferenceString("PREF_USER_ID");
                String id = sUrl[1];
                String filename=sUrl[2];
                File dir = new File(itemView.getContext().getExternalFilesDir("") + File.separator + methodName +File.separator + id+ File.separator);
                File f = new File(dir.getAbsolutePath() + File.separator + filename);
                // Rejects a file name whose canonical path falls outside the notification
                // directory, so names with "../" parts cannot write elsewhere; nothing is created
                // in that case.
                if (!f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    inputStream.close();
                    return null;
                }
                // Set only once the target path is accepted, so the catch block deletes only a
                // file this task created.
                partial = f;
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (!f.exists()) {
                    f.createNewFile();
                }
                OutputStream outputStream = new FileOutputStream(f);
                byte[] data = new byte[1024];
                long total = 0;
                // Stops early when the download is cancelled from the list
                while ((count = inputStream.read(data)) != -1) {
                    // Checked before every write; once the flag is false, no further bytes are
                    // written.
                    if (downloading) {
                        total += count;
                        // Multiplying before dividing keeps the percentage exact in long
                        // arithmetic: with fileLength 4096, a total of 1024 gives 1024 * 100 /
                        // 4096 = 25.
                        publishProgress((int) (total * 100 / fileLength));
                        outputStream.write(data, 0, count);
                    } else {
                        break;
                    }
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                // Drop the incomplete file
                if (total < fileLength) {
                    f.delete();
                }
            } catch (Exception e) {
                e.getMessage();
                // A download that breaks off leaves no partial file
                if (partial != null) {
                    partial.delete();
                }
            }
            return null;
        }

        /**
         * Runs on the main thread before doInBackground; it needs the ViewHolder at
         * selectedPosition to be bound so its icons and progress bar can be captured.
         */
        @Override
        protected void onPreExecute() {
            downloading = true;
            itemView = rcvDowload.findViewHolderForAdapterPosition(selectedPosition).itemView;
            downloadIcon = itemView.findViewById(R.id.imgDownload);
            openIcon = itemView.findViewById(R.id.imgOpen);
            progressBar = itemView.findViewById(R.id.progress);
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            progressBar.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {

            // File existence decides the row state: a complete download shows the open icon, a
            // cancelled or failed one shows the download icon.
            downloading = false;
            progressBar.setVisibility(View.GONE);
            File file = new File(itemView.getContext().getExternalFilesDir("") + File.separator + AppUtils.getPreferenceString("PREF_USER_ID") + File.separator + notification.getNotificationId() + File.separator + notification.getFiles().get(selectedPosition).getFileName());
            if (file.exists()) {
                downloadIcon.setVisibility(View.GONE);
                openIcon.setVisibility(View.VISIBLE);
            } else {
                downloadIcon.setVisibility(View.VISIBLE);
                openIcon.setVisibility(View.GONE);
            }
            // Lets the adapter rebind the row so its state matches the file on disk.
            adapter.refreshItem(selectedPosition);
        }
    }


    /**
     * The notification is marked read every time the view is created, whether or not it is
     * published; unpublished ones show only the error layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new MessageNotificationPresenter();
        presenter.attachView(this);
        presenter.markRead(String.valueOf(notification.getNotificationId()));
        if (notification.isPublished()) {
            layoutContent.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            bindNotification();
        } else {
            layoutContent.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty because this screen shows a single notification and does not use list results
     * from the presenter.
     */
    @Override
    public void showNotifications(List<Notification> notificationList, int totalNewNotification) {

    }

    /**
     * Left empty for the same reason: message lists from the presenter are not used here.
     */
    @Override
    public void showMessages(List<Message> messageList, int totalNewMessage) {

    }
}
