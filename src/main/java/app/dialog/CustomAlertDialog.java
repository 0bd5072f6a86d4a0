/*
 * Builds and shows a simple alert Dialog from settings held in one shared instance obtained
 * through getInstance. Callers chain the setters, then call show, which creates a fresh Dialog
 * from the custom_dialog layout, fills the title, message and buttons from the stored fields, and
 * wires the buttons to dismiss and notify the DialogActionListener. The dialog field tracks the
 * currently open dialog so show does nothing while it is showing, and the dismiss listener clears
 * it. Settings stay on the shared instance between calls, so each caller must set every field it
 * relies on.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalrolix.smasplus.R;

import java.io.Serializable;

public class CustomAlertDialog {
    /**
     * Created lazily by getInstance and never replaced, so every caller shares the same settings
     * and open-dialog reference.
     */
    private static CustomAlertDialog instance;
    private Dialog dialog;
    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    // 2 shows a single close button, any other value shows negative/positive buttons
    private int buttonType = 2;
    private boolean cancelOnTouchOutside = false;
    private boolean cancelable = true;
    private boolean allCaps = true;
    private DialogActionListener listener;

    private CustomAlertDialog() {
    }

    /**
     * Overwrites the dialog field with the new Dialog. The owner activity is recorded only when
     * the context is an Activity, and show later reads it to check isFinishing. The window
     * background is made transparent so only the layout draws.
     */
    private Dialog createDialog(Context context) {
        dialog = new Dialog(context, R.style.CenterAlertDialog);
        if (context instanceof Activity)
            dialog.setOwnerActivity((Activity) context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Clearing the field on dismissal lets the next show build a new dialog.
        dialog.setOnDismissListener(this::onDismiss);
        return dialog;
    }

    public static CustomAlertDialog getInstance() {
        if (instance == null) {
            instance = new CustomAlertDialog();
        }
        return instance;
    }

    private void onDismiss(DialogInterface dialog) {
        this.dialog = null;
    }

    /**
     * The single close button reports onPositive, the same callback as the positive button.
     */
    private void onCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
        if (listener != null)
            listener.onPositive();
    }

    private void onNegativeClick(Dialog dialog, View view) {
        dialog.dismiss();
        if (listener != null)
            listener.onNegative();
    }

    private void onPositiveClick(Dialog dialog, View view) {
        dialog.dismiss();
        if (listener != null)
            listener.onPositive();
    }

    /**
     * positiveText is also the label of the single close button; negativeText is read only when
     * buttonType is not 2.
     */
    public CustomAlertDialog setButtonTexts(String positiveText, String negativeText) {
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        return this;
    }

    /**
     * These flags apply to the next Dialog that show creates, not to one already open.
     */
    public CustomAlertDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CustomAlertDialog setCanceledOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    public CustomAlertDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomAlertDialog setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        return this;
    }

    public CustomAlertDialog setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(Context context) {
        if (context == null)
            return;

        // A dialog whose owner activity is finishing is dropped, so a new one is built for the
        // given context even if the old one still reports showing. Example: activity A finishes
        // with its dialog up and activity B calls show; the field is cleared and B gets its own
        // dialog.
        Activity owner = dialog != null ? dialog.getOwnerActivity() : null;
        if (owner != null && owner.isFinishing())
            dialog = null;

        // While a live dialog is showing, the call does nothing and the new settings are not
        // applied to it.
        if (dialog == null || !dialog.isShowing()) {
            // This local is the same object createDialog stored in the field; the button lambdas
            // capture it.
            Dialog dialog = createDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

            TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
            TextView tvMsg = (TextView) dialog.findViewById(R.id.message);

            TextView tvClose = (TextView) dialog.findViewById(R.id.tvClose);

            View layoutOption = dialog.findViewById(R.id.layoutOptionAction);
            TextView tvNeg = (TextView) dialog.findViewById(R.id.tvNeg);
            TextView tvPod = (TextView) dialog.findViewById(R.id.tvPod);

            // A null or empty title hides the title view.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            tvMsg.setText(message);
            // Type 2 shows only tvClose, labelled with positiveText; any other value shows the
            // layoutOption pair. Example: setButtonType(1) and setButtonTexts("OK", "Cancel") with
            // allCaps true show CANCEL on tvNeg and OK on tvPod.
            if (this.buttonType == 2) {
                tvClose.setVisibility(View.VISIBLE);
                tvClose.setText(allCaps ? positiveText.toUpperCase() : positiveText);
                tvClose.setOnClickListener(v -> onCloseClick(dialog, v));
            } else {
                layoutOption.setVisibility(View.VISIBLE);
                tvNeg.setText(allCaps ? negativeText.toUpperCase() : negativeText);
                tvNeg.setOnClickListener(v -> onNegativeClick(dialog, v));

                tvPod.setText(allCaps ? positiveText.toUpperCase() : positiveText);
                tvPod.setOnClickListener(v -> onPositiveClick(dialog, v));
            }

            dialog.show();
        }
    }

    public CustomAlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomAlertDialog setButtonType(int buttonType) {
        this.buttonType = buttonType;
        return this;
    }

    public interface DialogActionListener extends Serializable {

        void onNegative();

        void onPositive();
    }
}
