/*
 * Presents the login screen and decides, on each resume, whether to check the app version, sign in
 * automatically with stored credentials, or wait for the user. onCreate fills the fields from the
 * saved username and password preferences and arms autoLoginEnabled when both exist. onResume then
 * either asks VersionPresenter for a version, whose showVersion callback continues to autoLogin,
 * or calls autoLogin directly. autoLogin, the fingerprint callbacks and loginWithSavedCredentials
 * share the username and password fields, and a complete pair is stored before MainActivity
 * launches. When started with a failed login response, the screen hands off to LoginErrorActivity
 * and resultHandled suppresses automatic sign-in.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.VersionResponse;
import com.jalrolix.smas.model.response.ServerResponseLogin;
import com.jalrolix.smasplus.R;

import app.fingerprint.FingerprintAuthenticator;
import app.fingerprint.FingerprintSupport;
import app.presenter.VersionPresenter;
import app.util.AppUtils;
import app.view.VersionCallback;

public class LoginActivity extends BaseActivity implements VersionCallback {
    private static final String ARG_LOGIN_RESPONSE = "ARG_LOGIN_RESPONSE";
    private static final String ARG_LOGIN_RESPONSE_ERROR_MESSAGE = "ARG_LOGIN_RESPONSE_ERROR_MESSAGE";

    /**
     * Opens the login screen as the root of a fresh task, so every activity already on the back
     * stack is cleared, with no transition animation.
     */
    public static void startLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Like startLogin, but carries a failed login response; the error message is copied out as its
     * own string extra, and onCreate uses the response's presence to divert to LoginErrorActivity.
     * response must be non-null because getErrorMessage is called on it.
     */
    public static void startWithLoginResponse(Activity from, ServerResponseLogin response) {
        Intent intent = new Intent(from, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_LOGIN_RESPONSE, response);
        arguments.putString(ARG_LOGIN_RESPONSE_ERROR_MESSAGE, response.getErrorMessage());
        intent.putExtras(arguments);
        from.startActivity(intent);
        from.overridePendingTransition(0, 0);
    }

    @BindView(R.id.edtUser)
    EditText edtUser;

    @BindView(R.id.edtPassword)
    EditText edtPassword;

    @BindView(R.id.root)
    ConstraintLayout root;

    private VersionPresenter presenter;
    private int autoLoginDelay = 2000;
    /**
     * True only when both saved username and password were non-empty at onCreate; cleared once
     * LoginErrorActivity returns, which stops later passes from signing in automatically.
     */
    private boolean autoLoginEnabled = false;
    private boolean passwordVisible = false;
    /**
     * Credentials for the current attempt: loaded from preferences, replaced by the
     * fingerprint-stored pair on a successful scan, or read from the text fields in submit.
     */
    private String username, password;

    FingerprintAuthenticator fingerprintHelper;

    /**
     * Set when this instance was started with a login response or has come back from
     * LoginErrorActivity; onResume and onRetry return early while it is set, so no version check
     * or auto-login runs.
     */
    private boolean resultHandled;
    /**
     * When true, finish() wipes the saved login pair; it is set only on the error path, so the
     * rejected credentials are not reloaded by the next login screen.
     */
    private boolean clearCredentialsOnFinish;

    @BindView(R.id.llFingerprint)
    View llFingerprint;

    @BindView(R.id.passRevealImv)
    ImageView passRevealImv;

    @BindView(R.id.btnSignIn)
    Button btnSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dismissProgress();

        AppUtils.savePreferenceBoolean("PREF_IS_FIRST_START", true);

        //version check
        this.presenter = new VersionPresenter();
        this.presenter.attachView(this);

        // The password field starts masked; the typeface is reset after the input type because the
        // password variation otherwise switches the field to a monospace font.
        edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edtPassword.setTypeface(Typeface.DEFAULT);

        this.username = AppUtils.getPreferenceString("PREF_LOGIN_USERNAME");
        this.password = AppUtils.getPreferenceString("PREF_LOGIN_PW");
        edtUser.setText(this.username);
        edtPassword.setText(this.password);
        // For example, a saved username with an empty saved password leaves auto-login off, and
        // the user must tap sign in.
        this.autoLoginEnabled = !TextUtils.isEmpty(this.username) && !TextUtils.isEmpty(this.password);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        AppUtils.attachHideKeyboardListener(root, this);

        //handle error
        this.resultHandled = false;
        // Both flags are reset before the extras are read, so only an intent carrying
        // ARG_LOGIN_RESPONSE enables the error path.
        this.clearCredentialsOnFinish = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            ServerResponseLogin response = getIntent().getExtras().getParcelable(ARG_LOGIN_RESPONSE);
            String errorMessage = getIntent().getExtras().getString(ARG_LOGIN_RESPONSE_ERROR_MESSAGE);
            if (response != null) {
                this.resultHandled = true;
                this.clearCredentialsOnFinish = true;
                AppUtils.setEnabledRecursive(root, true);
                // Request code 1234 is matched in onActivityResult to turn auto-login off once the
                // error screen closes; the form is enabled just before so it is usable on return.
                LoginErrorActivity.start(this, errorMessage, response.getFailedPasswordAttempCount(), response.getMaxFailedPasswordAttempCount(), 1234);
            }
        }
        AppUtils.attachDimTouchListener(btnSignIn);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        // Supplying the layout id also lets the window extend outside the screen limits on API 19
        // and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        return R.layout.activity_login;
    }

    /**
     * Retry hook from the base class. After the base work it refreshes the fingerprint row and,
     * unless the result is already handled, tries auto-login, but only when SMASApp is already
     * marked in the foreground; unlike onResume it never starts a version check.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        if (this.resultHandled) {
            return;
        }
        // The fingerprint row is visible only on API 23+ with a sensor that can authenticate, and
        // the authenticator is created lazily once; every other case hides the row.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (FingerprintSupport.canAuthenticate(this)) {
                if(fingerprintHelper == null) {
                    fingerprintHelper = new FingerprintAuthenticator(this);
                }
                if (llFingerprint != null) {
                    llFingerprint.setVisibility(View.VISIBLE);
                }
            } else {
                if (llFingerprint != null) {
                    llFingerprint.setVisibility(View.GONE);
                }
            }
        } else {
            if (llFingerprint != null) {
                llFingerprint.setVisibility(View.GONE);
            }
        }

        if (SMASApp.isInForeground() && this.autoLoginEnabled) {
            autoLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from LoginErrorActivity
        if (requestCode == 1234) {
            // Any return from the error screen counts, including the back key with no result set:
            // auto-login stays off and onResume will not retry.
            autoLoginEnabled = false;
            resultHandled = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fingerprint visibility is refreshed before the resultHandled check, so the row is
        // correct even on the error path.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (FingerprintSupport.canAuthenticate(this)) {
                if(fingerprintHelper == null) {
                    fingerprintHelper = new FingerprintAuthenticator(this);
                }
                if (llFingerprint != null) {
                    llFingerprint.setVisibility(View.VISIBLE);
                }
            } else {
                if (llFingerprint != null) {
                    llFingerprint.setVisibility(View.GONE);
                }
            }
        } else {
            if (llFingerprint != null) {
                llFingerprint.setVisibility(View.GONE);
            }
        }
        if (this.resultHandled) {
            return;
        }
        // While SMASApp is not yet marked in the foreground, a version check runs and showVersion
        // sets the mark and continues to autoLogin; later resumes skip the check.
        if (!SMASApp.isInForeground()) {
            presenter.checkVersion();
        } else if (this.autoLoginEnabled) {
            autoLogin();
        } else {
            // No stored pair: the form is simply unlocked for manual entry.
            AppUtils.setEnabledRecursive(root, true);
        }
    }

    /**
     * Shows the not-validated message and returns false when either value is empty; submit trims
     * both values first, so whitespace-only input is rejected.
     */
    private boolean validateInput(String username, String password) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showMessage(getString(R.string.login_not_validate), false);
            return false;
        }
        return true;
    }

    /**
     * Prefers fingerprint login when the user turned it on, the sensor can authenticate, the API
     * is 23+, and a fingerprint username and password are both stored; otherwise it reloads the
     * plain saved pair and tries that directly.
     */
    private void autoLogin() {
        boolean isFingerprint = AppUtils.getPreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", false);
        final String username = AppUtils.getPreferenceString("PREF_USER_WITH_FINGERPRINT");
        final String pw = AppUtils.getPreferenceString("PREF_PW_WITH_FINGERPRINT");
        if (isFingerprint && FingerprintSupport.canAuthenticate(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(pw)) {

            // On cancel the username is restored and the password field emptied so the stored one
            // is not shown; on success the fingerprint pair replaces the current credentials
            // before logging in.
            this.fingerprintHelper.authenticate(new FingerprintAuthenticator.NoOpAuthCallback() {
                @Override
                public void onCancelled() {
                    edtUser.setText(LoginActivity.this.username);
                    edtPassword.setText("");
                    AppUtils.setEnabledRecursive(root, true);
                }

                @Override
                public void onSucceeded() {
                    LoginActivity.this.username = username;
                    LoginActivity.this.password = pw;
                    loginWithSavedCredentials();
                }
            });
        } else {
            // The form is unlocked first; loginWithSavedCredentials locks it again when the
            // reloaded pair is complete.
            AppUtils.setEnabledRecursive(root, true);
            this.username = AppUtils.getPreferenceString("PREF_LOGIN_USERNAME");
            this.password = AppUtils.getPreferenceString("PREF_LOGIN_PW");
            loginWithSavedCredentials();
        }
    }

    /**
     * With a complete pair, locks the form and shows the values; only when SMASApp is marked in
     * the foreground does it save them as the plain pair and launch MainActivity. An incomplete
     * pair just unlocks the form.
     */
    private void loginWithSavedCredentials() {
        if (!TextUtils.isEmpty(this.username) && !TextUtils.isEmpty(this.password)) {
            AppUtils.setEnabledRecursive(root, false);
            edtUser.setText(this.username);
            edtPassword.setText(this.password);
            if (SMASApp.isInForeground()) {
                AppUtils.savePreferenceString("PREF_LOGIN_USERNAME", this.username);
                AppUtils.savePreferenceString("PREF_LOGIN_PW", this.password);
                this.autoLoginDelay = 2000;
                MainActivity.launch(this);
            }
        } else {
            AppUtils.setEnabledRecursive(root, true);
        }
    }

    @Override
    public void showVersion(VersionResponse versionResponse) {
        SMASApp.setInForeground(true);
        if (versionResponse == null) {
            return;
        }

        // An upgrade is available: the current app version and description are recorded, the
        // just-updated flag cleared, and the update details broadcast instead of logging in.
        if (versionResponse.isUpgraded()) {
            AppUtils.setEnabledRecursive(root, true);
            AppUtils.savePreferenceBoolean("PREF_JUST_UPDATE_APPLICATION", false);
            AppUtils.savePreferenceString("PREF_CURRENT_VERSION", AppUtils.getAppVersion());
            AppUtils.savePreferenceString("PREF_CURRENT_VERSION_CONTENT", versionResponse.getDescription());

            sendUpdateBroadcast(versionResponse.isForceUpgraded(),
                    versionResponse.getDescription(),
                    versionResponse.getLinkUrl(),
                    versionResponse.getVersion());
        } else {
            autoLogin();
        }
    }

    /**
     * Sends a broadcast with the force flag, description, link and version under fixed extra keys;
     * a receiver for this action reads the same keys.
     */
    private void sendUpdateBroadcast(boolean isForceUpdate, String description, String updateLink, String version) {
        Intent intent = new Intent();
        intent.setAction("com.jalrolix.smas_AUTO_UPDATE_APPLICATION");
        intent.putExtra("com.jalrolix.smas_AUTO_UPDATE_FORCE", isForceUpdate);
        intent.putExtra("com.jalrolix.smas_AUTO_UPDATE_DESC", description);
        intent.putExtra("com.jalrolix.smas_AUTO_UPDATE_LINK_INTENT", updateLink);
        intent.putExtra("com.jalrolix.smas_AUTO_UPDATE_VERSION_INTENT", version);
        sendBroadcast(intent);
    }

    private void openGrantPassword() {
        Intent login = new Intent(LoginActivity.this, GrantPasswordActivity.class);
        startActivity(login);
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.none);
    }

    @OnClick
    public void forgotPassword(View view) {
        openGrantPassword();
    }

    @OnClick
    public void signUp(View view) {
        openSignUp();
    }

    @OnClick
    public void showPassword(){
        // Each tap flips the state; the typeface is reset after every input type change so the
        // font stays the same masked or plain, and the eye icon follows the state.
        passwordVisible = !passwordVisible;
        edtPassword.setInputType(passwordVisible ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edtPassword.setTypeface(Typeface.DEFAULT);

        passRevealImv.setImageResource(passwordVisible? R.drawable.ic_login_show_password_reveal: R.drawable.ic_login_show_password);
    }

    @OnClick
    public void submit(View view) {
        // If SMASApp is not yet marked in the foreground, tapping sign in only starts a version
        // check; the typed values are not read, and any login then goes through showVersion's
        // auto-login.
        if (SMASApp.isInForeground()) {
            username = edtUser.getText().toString().trim();
            password = edtPassword.getText().toString().trim();

            if (validateInput(username, password)) {
                // Valid input overwrites the saved pair before MainActivity is launched.
                AppUtils.setEnabledRecursive(root, true);
                this.autoLoginDelay = 1000;
                AppUtils.savePreferenceString("PREF_LOGIN_USERNAME", username);
                AppUtils.savePreferenceString("PREF_LOGIN_PW", password);
                MainActivity.launch(this);
            }
        } else {
            presenter.checkVersion();
        }
    }

    private void openSignUp() {
        Intent signUp = new Intent(LoginActivity.this, CreateAccountActivity.class);
        startActivity(signUp);
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.none);
    }

    private void showRoot() {
        AppUtils.setEnabledRecursive(root, true);
    }

    @Override
    public void finish() {
        // Runs before super.finish, so the saved pair is already empty when a new login screen
        // reads it.
        if (clearCredentialsOnFinish) {
            AppUtils.savePreferenceString("PREF_LOGIN_USERNAME", "");
            AppUtils.savePreferenceString("PREF_LOGIN_PW", "");
        }
        super.finish();
    }

    private void dismissProgress() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void showWarning(String message) {
        // The form is enabled both before and after the warning; the posted showRoot runs on a
        // later pass of the main thread, after work already queued ahead of it.
        AppUtils.setEnabledRecursive(root, true);
        super.showWarning(message);
        if (root != null) {
            root.post(this::showRoot);
        }
    }

    /**
     * Builds a rounded dialog whose single OK button dismisses it, and shows it only if the
     * activity is not finishing.
     */
    private void showFingerprintHint(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomMenuAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_rounded_corners, null, false);
        Button btnOk = (Button) dialogView.findViewById(R.id.buttonOk);
        final TextView textView = (TextView) dialogView.findViewById(R.id.tvContent);
        textView.setText(content);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        btnOk.setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });

        if (!isFinishing()) {
            dialog.show();
        }
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    @OnClick
    public void onFingerClicked() {
        if (FingerprintSupport.canAuthenticate(this)
                && AppUtils.getPreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", false)) {
            final String username = AppUtils.getPreferenceString("PREF_USER_WITH_FINGERPRINT");
            final String pw = AppUtils.getPreferenceString("PREF_PW_WITH_FINGERPRINT");
            if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pw)) {
                this.fingerprintHelper.authenticate(new FingerprintAuthenticator.NoOpAuthCallback() {
                    @Override
                    public void onCancelled() {
                        edtUser.setText(LoginActivity.this.username);
                        edtPassword.setText("");
                        AppUtils.setEnabledRecursive(root, true);
                    }

                    @Override
                    public void onSucceeded() {
                        LoginActivity.this.username = username;
                        LoginActivity.this.password = pw;
                        loginWithSavedCredentials();
                    }
                });
                return;
            }
        }
        showFingerprintHint("Quý thầy/cô vui lòng đăng nhập bằng mật khẩu sau đó vào phần Khác để tùy chọn cài đặt đăng nhập bằng vân tay cho các lần đăng nhập sau.");
    }
}
