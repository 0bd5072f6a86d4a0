/*
 * Builds and shows a message dialog that has either one close button or a negative and positive
 * pair, using one shared instance that is created on first use. Callers chain the setters to fill
 * fields on that instance and then call show, which builds a new Dialog from those fields.
 * Settings stay on the instance until changed, so a later caller inherits whatever an earlier
 * caller set. The current dialog is held in a field that the dismiss listener clears, and show
 * uses that field to refuse a second dialog while one is showing in a live host.
 */
package app.dialog;

import android.app.Dialog;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalrolix.smasplus.R;

import java.io.Serializable;

public class MessageDialogBuilder {
    /**
     * Created on the first getInstance call and never reset afterwards.
     */
    private static MessageDialogBuilder instance;
    /**
     * Non-null from createDialog until that dialog is dismissed, when onDialogDismiss clears it.
     */
    private Dialog dialog;

    private MessageDialogListener listener;
    private String title, message;
    /**
     * A value of 2 selects the single close button, and any other value selects the negative and
     * positive pair.
     */
    private int buttonType = 2;
    private boolean canceledOnTouchOutside = false;
    private boolean cancelable = true;
    private String positiveText, negativeText;
    private boolean allCaps = true;

    private MessageDialogBuilder() {

    }

    /**
     * Overwrites the field before anything is shown, so any older dialog that reaches this point
     * is no longer tracked.
     */
    private Dialog createDialog(Context context) {
        dialog = new Dialog(context, R.style.CenterAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.reschedule_dialog);
        if (null != dialog.getWindow())
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        //OnDismissListener
        dialog.setOnDismissListener(this::onDialogDismiss);

        return dialog;
    }

    public static MessageDialogBuilder getInstance() {
        if (null == instance) {
            instance = new MessageDialogBuilder();
        }
        return instance;
    }


    /**
     * Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
     * wrapper. A chain that holds no Activity counts as not destroyed. This lets show replace a
     * dialog that is still marked as showing after its activity was destroyed.
     */
    private static boolean isHostDestroyed(Dialog d) {
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && ((Activity) c).isDestroyed();
    }

    /**
     * The field is cleared before the listener runs, so a listener that calls show from onDismiss
     * gets a new dialog instead of being refused.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        this.dialog = null;
        if (null != listener) listener.onDismiss();
    }

    /**
     * The single close button is reported as a positive click, the same as the paired positive
     * button.
     */
    private void onCloseClick(Dialog d, View v) {
        d.dismiss();
        if (null != listener) listener.onPositiveClick();
    }

    private void onNegativeClick(Dialog d, View v) {
        d.dismiss();
        if (null != listener) listener.onNegativeClick();
    }

    private void onPositiveClick(Dialog d, View v) {
        d.dismiss();
        if (null != listener) listener.onPositiveClick();
    }

    public MessageDialogBuilder setButtonTexts(String positiveText, String negativeText) {
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        return this;
    }

    public MessageDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MessageDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public MessageDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialogBuilder setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        return this;
    }

    public MessageDialogBuilder setListener(MessageDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(Context context) {
        if (null != context) {
            // Only one dialog shows at a time. A call made while one is showing in a live host is
            // ignored entirely.
            if (null == dialog || !dialog.isShowing() || isHostDestroyed(dialog)) {
                Dialog dialog = createDialog(context);
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

                TextView tvTitle = dialog.findViewById(R.id.title);
                TextView tvMessage = dialog.findViewById(R.id.message);
                TextView tvClose = dialog.findViewById(R.id.tvClose);
                View layoutOptionAction = dialog.findViewById(R.id.layoutOptionAction);
                TextView tvNeg = dialog.findViewById(R.id.tvNeg);
                TextView tvPod = dialog.findViewById(R.id.tvPod);
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(title);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                tvMessage.setText(message);
                if (2 == buttonType) {
                    tvClose.setVisibility(View.VISIBLE);
                    // positiveText has no default value, so setButtonTexts must be called before
                    // show. With allCaps true and a null text, toUpperCase throws.
                    tvClose.setText(allCaps ? positiveText.toUpperCase() : positiveText);
                    tvClose.setOnClickListener(v -> onCloseClick(dialog, v));
                } else {
                    // Any buttonType other than 2 reaches this branch, for example 1. negativeText
                    // must then be set as well.
                    layoutOptionAction.setVisibility(View.VISIBLE);
                    tvNeg.setText(allCaps ? negativeText.toUpperCase() : negativeText);
                    tvNeg.setOnClickListener(v -> onNegativeClick(dialog, v));
                    tvPod.setText(allCaps ? positiveText.toUpperCase() : positiveText);
                    tvPod.setOnClickListener(v -> onPositiveClick(dialog, v));
                }

                dialog.show();
            }

        }
    }

    public MessageDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialogBuilder setButtonType(int buttonType) {
        this.buttonType = buttonType;
        return this;
    }

    public interface MessageDialogListener extends Serializable {
        void onNegativeClick();

        void onDismiss();

        void onPositiveClick();
    }
}
