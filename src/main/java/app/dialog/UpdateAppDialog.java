/*
 * Shows a full-screen dialog that either lists what is new in the installed version (type 1) or
 * announces an available update (any other type), and routes taps and the back key to an
 * UpdateListener. newInstance packs every input, including the Serializable listener, into the
 * arguments bundle, and onCreate reads them back into fields. onCreateDialog blocks outside
 * touches and default cancelling and installs the back-key handler, onResume stretches the window,
 * and onViewCreated shows the button set for the type and the forceUpdate flag. Every button
 * handler dismisses the dialog with state loss allowed and notifies the listener; the close button
 * notifies before dismissing, the others after.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.jalrolix.smasplus.R;

import java.io.Serializable;
import java.util.Locale;

import app.util.AppUtils;

public class UpdateAppDialog extends AppCompatDialogFragment {
    private UpdateListener listener;
    private String message;
    private boolean forceUpdate;
    /**
     * A value of 1 gives the what's-new layout, and any other value, such as 2, gives the update
     * notice.
     */
    private int type;
    private String link;
    private String version;

    /**
     * Only the release of the back key is handled and consumed, and the press returns false. For
     * type 2 with forceUpdate, finish() is called on getActivity() instead of closing the dialog.
     */
    private boolean onKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Only type 2 with forceUpdate finishes the activity. A different non-1 type with
            // forceUpdate, such as 3, shows the forced button but still cancels and dismisses on
            // back.
            if (type == 2 && forceUpdate && getActivity() != null) {
                getActivity().finish();
            } else {
                if (listener != null)
                    listener.onCancelled();
                dismissAllowingStateLoss();
            }
            return true;
        }
        return false;
    }

    /**
     * This is type 1's only button. It passes the link to the listener before dismissing.
     */
    private void onCloseClick(View v) {
        if (listener != null)
            listener.openLink(link);
        dismissAllowingStateLoss();
    }

    private void onUpdateClick(View v) {
        dismissAllowingStateLoss();
        if (listener != null)
            listener.openLink(link);
    }

    private void onSkipClick(View v) {
        dismissAllowingStateLoss();
        if (listener != null)
            listener.onCancelled();
    }

    private void onNextClick(View v) {
        dismissAllowingStateLoss();
        if (listener != null)
            listener.openLink(link);
    }

    /**
     * link and version may be null. version appears only in the text for non-1 types, and link is
     * passed to openLink unchanged.
     */
    public static UpdateAppDialog newInstance(int type, String message, boolean forceUpdate, String version, String link, UpdateListener listener) {

        Bundle args = new Bundle();
        UpdateAppDialog fragment = new UpdateAppDialog();
        args.putInt(BUNDLE_TYPE, type);
        args.putString(BUNDLE_MESSAGE, message);
        args.putString(BUNDLE_LINK, link);
        args.putString(BUNDLE_VERSION, version);
        args.putBoolean(BUNDLE_FORCE_UPDATE, forceUpdate);
        args.putSerializable(BUNDLE_LISTENER, listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog cannot be cancelled, back presses reach only onKeyBack, which decides
        // what back does for each type and flag.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(this::onKeyBack);
        return dialog;
    }

    private static final String BUNDLE_MESSAGE = "BUNDLE_MESSAGE";
    private static final String BUNDLE_FORCE_UPDATE = "BUNDLE_FORCE_UPDATE";
    private static final String BUNDLE_LISTENER = "BUNDLE_LISTENER";
    private static final String BUNDLE_TYPE = "BUNDLE_TYPE";
    private static final String BUNDLE_LINK = "BUNDLE_LINK";
    private static final String BUNDLE_VERSION = "BUNDLE_VERSION";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the fragment was created without arguments, type stays 0, and onViewCreated
            // treats 0 as an update notice.
            type = getArguments().getInt(BUNDLE_TYPE, 1);
            forceUpdate = getArguments().getBoolean(BUNDLE_FORCE_UPDATE, false);
            message = getArguments().getString(BUNDLE_MESSAGE);
            listener = (UpdateListener) getArguments().getSerializable(BUNDLE_LISTENER);
            link = getArguments().getString(BUNDLE_LINK);
            version = getArguments().getString(BUNDLE_VERSION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_update_application, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window size and background are set on every resume.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.title);
        TextView tvMessage = view.findViewById(R.id.message);
        View tvClose = view.findViewById(R.id.tvClose);
        View tvAction = view.findViewById(R.id.tvAction);
        View layoutOptionAction = view.findViewById(R.id.layoutOptionAction);
        View tvNext = view.findViewById(R.id.tvNext);
        View tvSkip = view.findViewById(R.id.tvSkip);

        if (type == 1) {
            tvClose.setVisibility(View.VISIBLE);
            tvClose.setOnClickListener(this::onCloseClick);
            // The title uses the installed app version from AppUtils, not the version argument.
            // %1s is %s with a minimum width of 1, so the version text is inserted in full.
            tvTitle.setText(String.format(Locale.getDefault(), "Phiên bản %1s có gì mới?", AppUtils.getAppVersion()));
            tvMessage.setGravity(Gravity.START);
            tvMessage.setText(message);
        } else {
            // This uses the version argument, and forceUpdate chooses between the two sentence
            // endings.
            tvMessage.setText(String.format(Locale.getDefault(), "Đã có bản cập nhật SMAS %1s, %2s",
                    version, forceUpdate ? "thầy/cô cần thực hiện nâng cấp để sử dụng." : "thầy/cô đã có thể nâng cấp để sử dụng."));
            tvMessage.setTextColor(Color.parseColor("#939393"));
            // A forced update shows only the single update button, and an optional one shows the
            // skip and next pair. Skip reports onCancelled, while next and update both open the
            // link.
            if (forceUpdate) {
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setOnClickListener(this::onUpdateClick);
            } else {
                layoutOptionAction.setVisibility(View.VISIBLE);
                tvSkip.setOnClickListener(this::onSkipClick);
                tvNext.setOnClickListener(this::onNextClick);
            }
        }
    }

    public interface UpdateListener extends Serializable {
        void openLink(String link);

        void onCancelled();
    }

}
