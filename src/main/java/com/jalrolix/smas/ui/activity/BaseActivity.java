/*
 * Base screen that sets the subclass's layout, binds its views with ButterKnife and implements the
 * BaseView calls through one loading dialog and one message dialog. The loading dialog is built
 * lazily by whichever of showProgress, runAfter or dismissDialog2 runs first, and the same
 * instance is reused until onDestroy. closeScreen hides the loading dialog after a short delay.
 * Permission results matching the stored request code are reduced to one success flag and passed
 * to PermissionUtil.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrolix.smasplus.R;

import app.util.PermissionUtil;

import app.view.BaseView;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Time of the last accepted click on the elapsedRealtime clock. It starts at 0, so the first
     * check passes once the device has been up longer than the window.
     */
    protected long lastClickTime;

    /**
     * When set, dismissDialog2 returns at once without touching the loading dialog.
     */
    protected boolean suppressLoading = false;
    protected abstract int getLayoutResId();

    private Unbinder unbinder;
    private AppCompatDialog loadingDialog;
    private AlertDialog alertDialog;
    private boolean dismissOnClose;
    private int permissionRequestCode;

    /**
     * Returns true when less than 1200 ms have passed since the last accepted click. Rejected
     * clicks do not move the timestamp. Example: accepted at 1000, checks at 2100 (gap 1100,
     * rejected) and 2300 (gap 1300, accepted and recorded).
     */
    public boolean isFastClick(){
        long SPACE_TIME = 1200;
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime < SPACE_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @Override
    public void showProgress() {
        if (loadingDialog == null) {
            createLoadingDialog();
        }
        loadingDialog.show();
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showMessage(String message, boolean dismiss) {
        // Built once. Later calls reuse it, and the close button follows the dismiss flag of the
        // message shown.
        if (alertDialog == null) {
            // The button reads the dismissOnClose field when it is clicked, not when the dialog is
            // built, so it always acts on the flag of the message currently shown.
            alertDialog = new AlertDialog.Builder(this)
                    .setMessage(Html.fromHtml(message))
                    .setCancelable(false)
                    .setOnCancelListener(DialogInterface::dismiss)
                    .setPositiveButton(R.string.action_close, (dialog, which) -> onSessionDialogClick(dismissOnClose, dialog, which))
                    .create();
        }
        // While the dialog is showing, a new message is dropped and the close flag keeps its
        // earlier value.
        if (!isFinishing() && !alertDialog.isShowing()) {
            dismissOnClose = dismiss;
            alertDialog.setMessage(Html.fromHtml(message));
            alertDialog.show();
        }
    }

    /**
     * Always closes the dialog. When the flag is set, it also opens the login screen.
     */
    private void onSessionDialogClick(boolean dismiss, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dismiss) {
            LoginActivity.startLogin(this);
        }
    }

    @Override
    public void showWarning(String message) {
        showMessage(message, false);
    }

    @Override
    public void runAfter(BaseView.Callback callback) {
        if (loadingDialog == null) {
            createLoadingDialog();
        }
        // Shows the cancel view of the indicator layout and ties it to the callback. The callback
        // runs before the dialog is hidden.
        if (callback != null && loadingDialog != null) {
            View cancel = loadingDialog.findViewById(R.id.tvCancel);
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(view -> onCancelClick(callback, view));
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }

    /** The screen's own context, under the names the screens call it by. */
    public Context getContext() {
        return getContext2();
    }

    public Context getActivityContext() {
        return getContext2();
    }

    /**
     * Despite its name, this shows the loading dialog with its indicator visible, unless
     * suppressLoading is set.
     */
    @Override
    public void dismissDialog2() {
        if (suppressLoading) {
            return;
        }
        if (loadingDialog == null) {
            createLoadingDialog();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadingDialog.findViewById(R.id.lcivLoading).setVisibility(View.VISIBLE);
    }

    private void onCancelClick(BaseView.Callback callback, View view) {
        callback.onComplete();
        closeScreen();
    }

    @Override
    public void closeScreen() {
        // The Handler binds to the calling thread's looper. If onDestroy has already cleared the
        // dialog, dismissLoading finds null and does nothing.
        new Handler().postDelayed(this::dismissLoading, 500);
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Neither back nor an outside touch closes it, so it stays up until dismissLoading or
     * onDestroy.
     */
    private void createLoadingDialog() {
        loadingDialog = new AppCompatDialog(this, R.style.Dialog_Theme_Translucent);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(R.layout.dialog_custom_indicator);
        loadingDialog.findViewById(R.id.lcivLoading).setVisibility(View.VISIBLE);
    }


    public void onRetry() {

    }

    public void setPermissionRequestCode(int permissionRequestCode) {
        this.permissionRequestCode = permissionRequestCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before binding, since ButterKnife looks up the bound views
        // inside it.
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed and dropped here, so none of them outlives the screen. The
        // unbinder comes from onCreate.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The stored code stays 0 unless setPermissionRequestCode was called. Other codes go to
        // the superclass.
        if (requestCode == permissionRequestCode) {
            boolean success = true;
            // Success needs every result to be granted. An empty result array counts as success.
            for (int permission : grantResults) {
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    success = false;
                    break;
                }
            }
            PermissionUtil.notifyPermissionResult(success);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
