/*
 * A dialog fragment where the user types a reason and submits it, together with a boolean status,
 * to a ReasonListener. newInstance puts the status and the listener into the arguments, and
 * onCreate reads them back. onViewCreated sets the title and the initial Send state from the
 * status and watches the text. When status is true Send is enabled from the start; when it is
 * false Send is enabled only while the text is non-empty. The back key, the exit view, a tap on
 * dialogContainer and a submit all end in dismissAllowingStateLoss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.jalrolix.smasplus.R;

import java.io.Serializable;

public class ReviewDialogFactory extends AppCompatDialogFragment implements Serializable {

    private boolean status;
    private ReasonListener listener;

    /**
     * Handles only the release of the back key and consumes it; every other key event, including
     * the down event of the back press, is left to the dialog's default handling.
     */
    private boolean onKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onOutsideClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Sends the text as typed, which can be empty when status is true because Send is then enabled
     * regardless; the dialog closes after the callback.
     */
    private void onSubmitClicked(EditText editText, View view) {
        listener.onReasonSubmitted(editText.getText().toString(), status);
        dismissAllowingStateLoss();
    }

    public static ReviewDialogFactory newInstance(boolean status, ReasonListener listener) {
        ReviewDialogFactory instance = new ReviewDialogFactory();
        Bundle bundle = new Bundle();
        bundle.putBoolean("BUNDLE_STATUS", status);
        // The listener must be Serializable to go into the bundle, which ReasonListener ensures by
        // extending it.
        bundle.putSerializable("BUNDLE_LISTENER", listener);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnKeyListener(this::onKeyBack);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing status defaults to false, the mode that needs a reason before Send is
            // enabled.
            status = getArguments().getBoolean("BUNDLE_STATUS", false);
            listener = (ReasonListener) getArguments().getSerializable("BUNDLE_LISTENER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_action_for_leave, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            // The window fills the screen with a transparent background and centred gravity, so
            // the layout's own views set what is visible.
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.title);
        EditText edContent = view.findViewById(R.id.edContent);

        View tvExit = view.findViewById(R.id.tvExit);
        View tvSend = view.findViewById(R.id.tvSend);

        View container = view.findViewById(R.id.dialogContainer);

        // The title is one of two fixed strings chosen by status.
        tvTitle.setText(status ? "Đồng ý" : "Từ chối");
        // Initial state: enabled when status is true, disabled when it is false until text is
        // entered.
        tvSend.setEnabled(status);
        // Init
        tvExit.setOnClickListener(this::onCloseClicked);
        container.setOnClickListener(this::onOutsideClicked);
        tvSend.setOnClickListener(web -> onSubmitClicked(edContent, web));

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the false mode reacts. Example: typing "a" enables Send and deleting it
                // disables Send again; in true mode Send stays enabled.
                if (!status) {
                    tvSend.setEnabled(!TextUtils.isEmpty(s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public interface ReasonListener extends Serializable {

        void onReasonSubmitted(String reason, boolean status);
    }
}
