/*
 * Shows a dialog listing a news item's attachments and lets the user open or delete them.
 * newInstance3 parcels the NotificationManagementNewsBundle into the arguments, and onCreate
 * unwraps it. onCreateView binds views and sets up the blur. onViewCreated copies the attached
 * files into the host NotificationManagementNewsActivity's attachments list and shows it through
 * AttachmentListAdapter, with this fragment as listener. Opening either uses a local file or shows
 * a download dialog, depending on the announcement id. Deleting updates the adapter, the bundle
 * and the host's save button and count, so the host must be a NotificationManagementNewsActivity.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrolix.smas.model.AttachmentListData;
import com.jalrolix.smas.model.NotificationManagementNewsBundle;
import com.jalrolix.smas.ui.activity.NotificationManagementNewsActivity;
import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smas.ui.adapter.AttachmentListAdapter;
import com.jalrolix.smasplus.R;

import blur.BlurHelper;
import androidx.core.content.ContextCompat;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.parceler.Parcels;

public class AttachmentListFragment extends AppCompatDialogFragment implements AttachmentListAdapter.AttachmentActionListener {
    @BindView(R.id.rlAttachmentList)
    RelativeLayout rlAttachment;
    @BindView(R.id.rcvAttachment)
    RecyclerView rcvAttachment;
    @BindView(R.id.tvCloseAttachmentList)
    TextView tvCloseAttachmentList;
    @BindView(R.id.tvFileAttachment)
    TextView tvFileAttachment;
    @BindView(R.id.lnAttachmentFile)
    LinearLayout lnAttachmentFile;
    /**
     * Host activity from onAttach, cast later to NotificationManagementNewsActivity to reach its
     * attachments list and update methods.
     */
    private BaseActivity listener;
    private View blurFilterView;
    private Unbinder unbinder;
    /**
     * Set in onCreate by readArguments; every later use assumes it is non-null.
     */
    private NotificationManagementNewsBundle newsBundle;
    private AttachmentListAdapter adapter;
    /**
     * Holds the most recent download dialog shown by onItemClick.
     */
    private OpenFileFragment openFileFragment;



    /**
     * The bundle goes through Parcels.wrap here and is read back through Parcels.unwrap in readArguments
     * under the same key.
     */
    public static AttachmentListFragment newInstance3(NotificationManagementNewsBundle newsBundle) {
        AttachmentListFragment fragment = new AttachmentListFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("ARG_NOTIFICATION_MANAGEMENT_ITEM", Parcels.wrap(newsBundle));
        fragment.setArguments(arguments);
        return fragment;
    }

    public AttachmentListFragment() {
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attachment_list, container);
        unbinder = ButterKnife.bind(this, view);

        blurFilterView = view.findViewById(R.id.blurFilter);
        FrameLayout fll = view.findViewById(R.id.transBackground);
        BlurHelper.getInstance().with(getActivity()).
                setRadius(100).into(fll);

        return view;
    }

    /**
     * Has no ids here; the binding class wires the blurFilter tap to this method.
     */
    @OnClick
    public void dismissDialog() {
        dismiss();
    }

    private void openAttachment(File file, int position) {
        // position indexes newsBundle's attachedFiles, so it must refer to the same entry as file.
        // An extension that MimeTypeMap does not know yields a null type.
        String ext = newsBundle.getAttachedFiles().get(position).getExtension();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent openAttachmentIntent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared by the app, and the file must lie under
        // its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(getContext(), "com.jalrolix.smasplus.provider", file);
        openAttachmentIntent.setDataAndType(fileUri, type);
        // Grants the app that handles the intent read and write access to the content URI.
        openAttachmentIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        PackageManager packageManager = getContext().getPackageManager();
        List apps = packageManager.queryIntentActivities(openAttachmentIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // An empty match list means no installed app handles this data and type, so a not-found
        // message replaces the chooser.
        boolean isIntentSafe = apps.size() > 0;

        if (isIntentSafe) {
            startActivity(Intent.createChooser(openAttachmentIntent, "Open file"));
        } else {
            AppUtils.showMessage(getContext(), getString(R.string.label_not_found_application), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings before the superclass tears the view down.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host extends BaseActivity.
        this.listener = (BaseActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only before Lollipop: removes the title and paints the window background black.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow()
                        .setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(listener, R.color.black)));
            }
        }

        setupRecyclerView();

    }

    /**
     * Replaces the host's attachments with a fresh copy of newsBundle's attached files each time
     * the view is created, so entries never pile up across recreations. With no attached files,
     * the RecyclerView gets neither a layout manager nor an adapter.
     */
    private void setupRecyclerView() {
        ((NotificationManagementNewsActivity) listener).attachments = new ArrayList<>();

        if (newsBundle.getAttachedFiles() != null) {
            for (int i = 0; i < newsBundle.getAttachedFiles().size(); i++) {
                ((NotificationManagementNewsActivity) listener).attachments.add(newsBundle.getAttachedFiles().get(i));
            }
            rcvAttachment.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcvAttachment.setLayoutManager(linearLayoutManager);
            adapter = new AttachmentListAdapter(((NotificationManagementNewsActivity) listener).attachments, listener);
            adapter.setListener(this);
            rcvAttachment.setAdapter(adapter);
        }
    }

    @Override
    public void onDeleteClick(AttachmentListData attachment) {
        // The adapter drops the entry first; then the first newsBundle entry with the same file
        // name is removed, so of two files sharing a name only one goes. Breaking right after
        // remove(i) avoids reading indexes that have just shifted.
        adapter.removeAttachment(attachment);
        for (int i = 0; i < newsBundle.getAttachedFiles().size(); i++) {
            if (newsBundle.getAttachedFiles().get(i).getFileName().equals(attachment.getFileName())) {
                newsBundle.getAttachedFiles().remove(i);
                break;
            }
        }

        ((NotificationManagementNewsActivity) listener).updateSaveButton();
        ((NotificationManagementNewsActivity) listener).updateAttachmentCount();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any id other than -1 means the file is looked for in a per-user, per-announcement
        // folder. With -1, fileUrl itself is used as a local file path.
        if (newsBundle.getAnnouncementId() != -1) {
            // Example: user id u1, announcement 42 and file a.pdf give the path
            // external-files-dir/u1/42/a.pdf.
            String dirPath = getContext().getExternalFilesDir("") + File.separator + AppUtils.getPreferenceString("PREF_USER_ID")
                    + File.separator + newsBundle.getAnnouncementId() + File.separator;
            File file = new File(dirPath);
            File attachment = new File(file.getAbsolutePath() + File.separator + newsBundle.getAttachedFiles().get(position).getFileName());
            // A file already on disk opens directly; otherwise OpenFileFragment is shown as a
            // child dialog with the file's URL.
            if (attachment.exists()) {
                openAttachment(attachment, position);
            } else {
                openFileFragment = OpenFileFragment.newInstance(newsBundle.getAttachedFiles().get(position).getFileUrl());
                openFileFragment.show(getChildFragmentManager(), null);
            }
        } else {
            File file = new File(newsBundle.getAttachedFiles().get(position).getFileUrl());
            openAttachment(file, position);
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Arguments exist only when newInstance3 built the fragment; any other construction fails
        // here.
        if (arguments == null) {
            throw new IllegalArgumentException("You must create ClassDetailMenuDialogFragment via newInstance().");
        }
        newsBundle = new NotificationManagementNewsBundle();
        newsBundle = Parcels.unwrap(arguments.getParcelable("ARG_NOTIFICATION_MANAGEMENT_ITEM"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read first so that newsBundle is ready before onViewCreated and the click
        // handlers use it.
        readArguments();

        // The dialog style applies only when the fragment is shown as a dialog.
        if (getShowsDialog()) {
            setStyle(1, R.style.ClassDetailMenuDialog);
        }
    }

    /**
     * The binding class wires tvCloseAttachmentList to this method.
     */
    @OnClick
    public void onClick() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills the screen in both directions; unlike MessageDetailFragment, no later onResume
        // changes the height.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.dimAmount = 0.f; // dim level: 0 = none, 1 = black
        layoutParams.flags |= (WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }


}
