/*
 * Shows a modal fingerprint prompt on behalf of FingerprintAuthenticator, which creates it with
 * the caller's AuthCallback and the scan's CancellationSignal. The user's cancel actions stop the
 * scan through that signal and notify the callback, and showMessage displays status text with a
 * short shake. The views are looked up in onCreate, so showMessage depends on the dialog having
 * been shown first.
 */
package app.fingerprint;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.jalrolix.smasplus.R;

import androidx.core.os.CancellationSignal;

/**
 * Modal fingerprint prompt. The back key and the cancel view both call cancel() on the signal when isCanceled()
 * is false and report onCancelled. Only the cancel view also dismisses.
 */
class FingerprintDialog extends Dialog {

    /**
     * Null until onCreate runs.
     */
    private TextView messageView;

    private FingerprintAuthenticator.AuthCallback listener;

    private CancellationSignal cancellationSignal;

    FingerprintDialog(Context context, int themeResId, FingerprintAuthenticator.AuthCallback listener, CancellationSignal cancellationSignal) {
        super(context, themeResId);
        this.listener = listener;
        this.cancellationSignal = cancellationSignal;
    }

    /**
     * Reacts only to ACTION_UP, so one back press reports onCancelled once rather than on both key
     * down and key up; returning false leaves the event to the default handling.
     */
    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back Press
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (cancellationSignal != null) {
                // The isCanceled check means a back press followed by a cancel click calls
                // cancel() on the signal only once, though onCancelled is reported each time.
                if (!cancellationSignal.isCanceled()) {
                    cancellationSignal.cancel();
                }
            }

            if (listener != null) {
                listener.onCancelled();
            }
        }
        return false;
    }

    private void onCancelClick(View v) {
        if (cancellationSignal != null) {
            if (!cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
        }

        if (listener != null) {
            listener.onCancelled();
        }
        dismiss();
    }

    void showMessage(String message) {
        // Null or empty text is replaced by the try_desc string, which is how a plain failed
        // attempt gets its message.
        messageView.setText(TextUtils.isEmpty(message) ? getContext().getString(R.string.try_desc) : message);
        // Slides the text in from 0.1 of the parent width to the right over 100 ms, then the end
        // listener slides it in from 0.1 to the left, for a bounce of about 200 ms.
        Animation animationLeftRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.1F,
                Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F);
        animationLeftRight.setDuration(100);
        animationLeftRight.setInterpolator(new BounceInterpolator());
        animationLeftRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation animationReverse = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.1F,
                        Animation.RELATIVE_TO_PARENT, 0.0F,
                        Animation.RELATIVE_TO_PARENT, 0.0F,
                        Animation.RELATIVE_TO_PARENT, 0.0F);
                animationReverse.setDuration(100);
                animationReverse.setInterpolator(new BounceInterpolator());
                messageView.startAnimation(animationReverse);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        messageView.startAnimation(animationLeftRight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before the content view is set, as a window feature has to be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Touching outside never closes the prompt, and with cancelable off the back key does not
        // close it either.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.custom_finger_dialog);
        setOnKeyListener(this::onKey);
        View cancelView = findViewById(R.id.tvAction);
        messageView = findViewById(R.id.message);
        // A layout without the tvAction view simply has no cancel action.
        if (cancelView != null) {
            cancelView.setOnClickListener(this::onCancelClick);
        }
    }
}
