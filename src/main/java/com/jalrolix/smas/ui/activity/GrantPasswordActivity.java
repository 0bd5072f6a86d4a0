/*
 * Runs a password-reset request that is keyed by user name and phone number and guarded by a
 * captcha generated on the device. onCreate generates a captcha, shows it in editCaptcha and
 * attaches a ResetPasswordPresenter. The submit click calls validateInput. Only when every check
 * passes does it set submitted and hand the trimmed user name and phone to the presenter.
 * Validation errors and presenter replies both go through showMessage. That method uses the
 * submitted flag to choose between the base-class display and GrantPasswordErrorActivity. It then
 * issues a new captcha and clears the typed one, so every attempt needs a fresh code. onDestroy
 * releases the presenter.
 */
package com.jalrolix.smas.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.presenter.ResetPasswordPresenter;
import app.util.AppUtils;
import app.view.NoticeCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smasplus.R;

import java.math.BigInteger;
import java.security.SecureRandom;

public class GrantPasswordActivity extends BaseActivity implements NoticeCallback {
    @BindView(R.id.btnNewPassword)
    Button btnNewPassword;
    @BindView(R.id.edtPhoneNumber)
    EditText edtPhoneNumber;
    @BindView(R.id.edtUserName)
    EditText edtUserName;
    @BindView(R.id.editReCaptcha)
    EditText editReCaptcha;
    @BindView(R.id.editCaptcha)
    EditText editCaptcha;
    @BindView(R.id.btnRefresh)
    ImageView buttonRefresh;
    @BindView(R.id.root)
    ConstraintLayout root;
    /**
     * The code currently shown in editCaptcha. generateCaptcha replaces it on create, on refresh
     * and after every message.
     */
    private String captcha;
    private ResetPasswordPresenter presenter;
    /**
     * True from a validated submit until the next showMessage, which sends that one message to the
     * error screen and clears the flag.
     */
    private boolean submitted = false;

    private void generateCaptcha() {
        SecureRandom random = new SecureRandom();
        // A random 30-bit value (0 to 2^30−1) in base 32 gives at most six characters from 0-9 and
        // a-v, which are then uppercased. Leading zeros are dropped, so small values give shorter
        // codes: for example, 1023 becomes "VV".
        captcha = new BigInteger(30, random).toString(32).toUpperCase();
    }

    private void hideActionBar() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Takes a View only so it fits the click listener set in onCreate; the view itself is not
     * used.
     */
    private void refreshCaptcha(View view) {
        generateCaptcha();
        editCaptcha.setText(captcha);
    }

    /**
     * Checks the user name, then the phone, then that a code was typed, then that it matches. Only
     * the first failure is reported. Returns true only when all four pass.
     */
    private boolean validateInput() {
        int messageRes;
        if (TextUtils.isEmpty(edtUserName.getText().toString().trim())) {
            messageRes = R.string.grant_not_empty_user_name;
        } else if (TextUtils.isEmpty(edtPhoneNumber.getText().toString().trim())) {
            messageRes = R.string.grant_not_empty_phone;
        } else {
            String enteredCaptcha = editReCaptcha.getText().toString().trim();
            if (TextUtils.isEmpty(enteredCaptcha)) {
                messageRes = R.string.enter_invalid_authentication_string;
            } else if (!editCaptcha.getText().toString().trim().equalsIgnoreCase(enteredCaptcha)) {
                messageRes = R.string.invalid_verified_code;
            } else return true;
        }
        // showMessage also replaces the captcha, so any failed check forces the user to type a new
        // code.
        showMessage(getString(messageRes), false);
        return false;
    }

    @Override
    public void showNoticeText(String noticeText) {
        AppUtils.showMessage(this, noticeText, Toast.LENGTH_SHORT, 0);
    }

    /**
     * Called both for local validation errors and for presenter replies. Clearing submitted after
     * opening the error screen returns later messages to the normal display.
     */
    @Override
    public void showMessage(String newMsg, boolean showImmediate) {
        // After a reset request, the message is shown on a separate error screen
        if (!submitted) {
            super.showMessage(newMsg, showImmediate);
        } else {
            GrantPasswordErrorActivity.start(this, newMsg);
            submitted = false;
        }
        // A new code follows every message, success or error, so one typed code never serves two
        // requests.
        generateCaptcha();
        editCaptcha.setText(captcha);
        editReCaptcha.setText("");
    }

    @Override
    protected int getLayoutResId() {
        // The no-limits window flag is set only on API 19 (KitKat) and later, before the layout id
        // is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        return R.layout.activity_grant_password;
    }

    /**
     * Finishes with a slide-down exit animation in place of the default transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.none, R.anim.exit_to_bottom);
    }

    @OnClick()
    public void onClick(View view) {
        if (validateInput()) {
            // Set before the presenter call so that the reply, whatever it is, reaches the error
            // screen through showMessage.
            submitted = true;
            String username = edtUserName.getText().toString().trim();
            String phone = edtPhoneNumber.getText().toString().trim();
            presenter.resetPassword(username, phone);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        generateCaptcha();
        editCaptcha.setText(captcha);
        buttonRefresh.setOnClickListener(this::refreshCaptcha);
        presenter = new ResetPasswordPresenter();
        presenter.attachView(this);
        // Keeps the soft keyboard closed when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        AppUtils.attachHideKeyboardListener(root, this);
        AppUtils.attachDimTouchListener(btnNewPassword);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base-class teardown.
        presenter.destroy();
        super.onDestroy();
    }

    @OnClick()
    public void turnBack(View view) {
        onBackPressed();
    }
}
