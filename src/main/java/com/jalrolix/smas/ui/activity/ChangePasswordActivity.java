/*
 * Lets a signed-in user change their password. Three password fields, each with its own show/hide
 * toggle and clear button, go through a chain of local checks before ChangePasswordPresenter is
 * asked to make the change. The presenter reports back through showResponse. On success,
 * showResponse stores the new password under PREF_LOGIN_PW, returns RESULT_OK to the starting
 * fragment and closes the screen. The debounced text streams, held in one CompositeDisposable, and
 * the focus listeners keep one shared rule: only the focused field's clear button is shown, and
 * only while that field has text. onCreate relies on the views already being bound when
 * super.onCreate returns.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smasplus.R;

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding3.widget.RxTextView;

import app.util.StringUtils;
import app.util.AppUtils;

import app.presenter.ChangePasswordPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.view.BaseResponseView;

public class ChangePasswordActivity extends BaseActivity implements BaseResponseView {

    /**
     * Reveal state per field. Each show/hide handler flips its own flag, and onCreate resets all
     * three so every field starts masked.
     */
    private boolean isOldPassVisible, isNewPassVisible, isConfirmPassVisible;
    /**
     * Needs at least one digit, one lowercase letter, one uppercase letter and one of @#$%^&+=
     * anywhere in the text, with 8 or more characters in total. For example, "Passw0rd" fails
     * because it has no symbol from the set, while "Passw0rd#" passes (9 characters, with upper,
     * lower, digit and #).
     */
    private String PASSWORD_PATTERN = "(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=]).{8,}";

    @BindView(R.id.edtOldPass)
    TextView edtOldPass;
    @BindView(R.id.edtNewPass)
    TextView edtNewPass;
    @BindView(R.id.messageView)
    TextView tvTitle;
    @BindView(R.id.edtNewPassConfirm)
    TextView edtNewPassConfirm;
    @BindView(R.id.oldPassRevealImv)
    ImageView oldPassRevealImv;
    @BindView(R.id.newPassRevealImv)
    ImageView newPassRevealImv;
    @BindView(R.id.confirmPassRevealImv)
    ImageView confirmPassRevealImv;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.deleteOldPass)
    View deleteOldPass;
    @BindView(R.id.deleteNewPass)
    View deleteNewPass;
    @BindView(R.id.deleteNewPassConfirm)
    View deleteNewPassConfirm;
    @BindView(R.id.parent)
    View parent;

    @BindView(R.id.btnChangePass)
    Button btnChangePass;

    /**
     * Request code passed by startChangePassword, so the starting fragment can tell this screen's
     * result apart in onActivityResult.
     */
    public static int REQUEST_CODE = 4554;

    /**
     * Owns the three text-change subscriptions made in bindInputEvents, so onDestroy can end them
     * all with one call.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private ChangePasswordPresenter presenter;

    @Override
    protected int getLayoutResId() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Lay the content out behind a transparent status bar
        if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // setStatusBarColor exists only from Lollipop on, so the transparent color sits behind its
        // own, higher version check.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }
        return R.layout.activity_change_pass;
    }

    /**
     * The binding attaches this to the imgBack view. The inherited isFastClick guard drops a
     * repeated tap instead of finishing twice.
     */
    @OnClick
    public void pressBackButton() {
        if (isFastClick()) return;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isOldPassVisible = isNewPassVisible = isConfirmPassVisible = false;

        presenter = new ChangePasswordPresenter();

        presenter.attachView(this);

        // Passes the layout root, so that tapping anywhere outside a text box hides the keyboard.
        setupUI(parent);
        tvTitle.setText(getString(R.string.change_pass_title));
        // Shows the username saved under PREF_LOGIN_USERNAME above the fields.
        tvAccount.setText(AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));

        bindInputEvents();

        AppUtils.attachDimTouchListener(btnChangePass);
    }

    /**
     * Toggles the old-password field between plain and masked text and swaps the eye icon to
     * match. It then focuses the field and applies the same clear-button rule as the focus
     * listener.
     */
    @OnClick(R.id.showHideOldPassBtn)
    public void showHideOldPassword() {

        isOldPassVisible = !isOldPassVisible;

        edtOldPass.setTransformationMethod(isOldPassVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Sets the typeface back to the default after each transformation swap, so the masked and
        // plain states use the same font.
        edtOldPass.setTypeface(Typeface.DEFAULT);
        oldPassRevealImv.setImageResource(isOldPassVisible ? R.drawable.ic_login_show_password_reveal : R.drawable.ic_login_show_password);

        edtOldPass.requestFocus();
        // The button is only ever shown here. An empty field keeps whatever the text stream last
        // set, and the other two buttons are always hidden.
        if (!TextUtils.isEmpty(edtOldPass.getText().toString()))
            deleteOldPass.setVisibility(View.VISIBLE);
        deleteNewPass.setVisibility(View.GONE);
        deleteNewPassConfirm.setVisibility(View.GONE);
    }

    /**
     * Same steps as showHideOldPassword, applied to the new-password field and its flag, icon and
     * clear button.
     */
    @OnClick(R.id.showHideNewPassBtn)
    public void showHidePassword() {

        isNewPassVisible = !isNewPassVisible;

        edtNewPass.setTransformationMethod(isNewPassVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        edtNewPass.setTypeface(Typeface.DEFAULT);
        newPassRevealImv.setImageResource(isNewPassVisible ? R.drawable.ic_login_show_password_reveal : R.drawable.ic_login_show_password);

        edtNewPass.requestFocus();
        if (!TextUtils.isEmpty(edtNewPass.getText().toString()))
            deleteNewPass.setVisibility(View.VISIBLE);
        deleteOldPass.setVisibility(View.GONE);
        deleteNewPassConfirm.setVisibility(View.GONE);
    }

    /**
     * Same steps as showHideOldPassword, applied to the confirmation field.
     */
    @OnClick(R.id.showHideConfirmPassBtn)
    public void showHideConfirmPassword() {

        isConfirmPassVisible = !isConfirmPassVisible;

        edtNewPassConfirm.setTransformationMethod(isConfirmPassVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        edtNewPassConfirm.setTypeface(Typeface.DEFAULT);
        confirmPassRevealImv.setImageResource(isConfirmPassVisible ? R.drawable.ic_login_show_password_reveal : R.drawable.ic_login_show_password);

        edtNewPassConfirm.requestFocus();
        if (!TextUtils.isEmpty(edtNewPassConfirm.getText().toString()))
            deleteNewPassConfirm.setVisibility(View.VISIBLE);
        deleteOldPass.setVisibility(View.GONE);
        deleteNewPass.setVisibility(View.GONE);
    }

    /**
     * Receives the server result from the presenter. On success, the text still in the
     * new-password field is saved under PREF_LOGIN_PW and RESULT_OK is set before the screen
     * closes. On failure, the server's error message is shown and the screen stays open for
     * another try.
     */
    @Override
    public void showResponse(BaseResponse baseResponse) {

        if (baseResponse.isSuccess()) {
            AppUtils.showMessage(this, getString(R.string.change_pass_success), Toast.LENGTH_SHORT, 1);
            AppUtils.savePreferenceString("PREF_LOGIN_PW", edtNewPass.getText().toString());
            this.setResult(Activity.RESULT_OK);
            finish();
            onBackPressed();
        } else {
            AppUtils.showMessage(this, baseResponse.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Starts the screen for a result, so the fragment's onActivityResult gets REQUEST_CODE with
     * RESULT_OK after a successful change.
     */
    public static void startChangePassword(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), ChangePasswordActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Checks the fields in screen order and returns at the first empty one, so only one message
     * shows at a time. That field's label is passed as the format argument of
     * change_pass_empty_field.
     */
    private boolean validateEmptyFields() {
        String errorMessage;
        if (StringUtils.isNullOrEmpty(edtOldPass.getText().toString())) {
            errorMessage = getString(R.string.change_pass_empty_field, "Mật khẩu cũ");
            AppUtils.showMessage(this, errorMessage, Toast.LENGTH_LONG, 0);
            return false;
        }
        if (StringUtils.isNullOrEmpty(edtNewPass.getText().toString())) {
            errorMessage = getString(R.string.change_pass_empty_field, "Mật khẩu mới");
            AppUtils.showMessage(this, errorMessage, Toast.LENGTH_LONG, 0);
            return false;
        }

        if (StringUtils.isNullOrEmpty(edtNewPassConfirm.getText().toString())) {
            errorMessage = getString(R.string.change_pass_empty_field, "Xác nhận mật khẩu mới");
            AppUtils.showMessage(this, errorMessage, Toast.LENGTH_LONG, 0);
            return false;
        }

        return true;
    }

    /**
     * Exact, case-sensitive comparison: "Passw0rd#" against "passw0rd#" fails. It runs only after
     * both fields are known to be non-empty.
     */
    private boolean validatePasswordMatch() {
        if (edtNewPass.getText().toString().equals(edtNewPassConfirm.getText().toString())) {
            return true;
        }

        AppUtils.showMessage(this, getString(R.string.change_pass_matching_field), Toast.LENGTH_LONG, 0);
        return false;
    }

    /**
     * Compiles the pattern on every call. matches() must cover the whole input, and only the new
     * password is checked, since the confirmation has already been required to equal it.
     */
    private boolean validateNewPassword() {

        String input = edtNewPass.getText().toString();

        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(input);
        if (matcher.matches()) {
            return true;
        }
        AppUtils.showMessage(this, getString(R.string.change_pass_incorrect_validation), Toast.LENGTH_LONG, 1);

        return false;
    }

    /**
     * Disposes the subscriptions before the activity is torn down, so a debounced event still
     * pending cannot update views afterwards.
     */
    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.btnChangePass)
    public void btnChangePassClick() {
        // Ignores a tap that isFastClick treats as a repeat, so the presenter is not called twice.
        if (isFastClick()) return;

        edtOldPass.clearFocus();
        edtNewPass.clearFocus();
        edtNewPassConfirm.clearFocus();

        String newPass = edtNewPass.getText().toString();
        String oldPass = edtOldPass.getText().toString();

        // The && chain short-circuits: later checks, and their messages, run only if the earlier
        // ones pass, and the presenter is called only when all three succeed.
        if (validateEmptyFields() && validatePasswordMatch() && validateNewPassword()) {
            presenter.changePassword(oldPass, newPass);
        }
    }

    /**
     * For each field, a text stream debounced by 100 ms decides whether its clear button shows, so
     * fast typing causes one update per pause. debounce delivers on a background scheduler, so
     * observeOn moves the update back to the main thread before views are touched. Focus listeners
     * hide the other buttons. Each clear button empties its field, which emits an empty text event
     * that hides that button again.
     */
    public void bindInputEvents() {
        disposables.add(RxTextView.textChangeEvents(edtOldPass)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showDeleteButtonOldPass(event))
        );

        edtOldPass.setOnFocusChangeListener(onOldPassFocusChangeAction);
        deleteOldPass.setOnClickListener(onClearOldPassAction);

        disposables.add(RxTextView.textChangeEvents(edtNewPass)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showDeleteButtonNewPass(event))
        );

        edtNewPass.setOnFocusChangeListener(onNewPassFocusChangeAction);
        deleteNewPass.setOnClickListener(onClearNewPassAction);

        disposables.add(RxTextView.textChangeEvents(edtNewPassConfirm)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showDeleteButtonConfirmPass(event))
        );

        edtNewPassConfirm.setOnFocusChangeListener(onConfirmPassFocusChangeAction);
        deleteNewPassConfirm.setOnClickListener(onClearConfirmPassAction);
    }

    /**
     * Walks the view tree depth-first from the given root. Every view that is not an EditText,
     * containers included, gets a touch listener that hides the keyboard.
     */
    public void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(ChangePasswordActivity.this);
                    // Returning false leaves the touch unconsumed, so buttons and fields still get
                    // their normal click and focus handling.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Function to check the old pass
     */
    private void showDeleteButtonOldPass(TextViewTextChangeEvent event) throws Exception {
        // The null checks skip the update if the event is missing or the view field has been
        // cleared, such as after unbinding.
        if (event != null && deleteOldPass != null)
            deleteOldPass.setVisibility(TextUtils.isEmpty(event.getText()) ? View.GONE : View.VISIBLE);
    }
    /**
     * Function to check on focus old pass
     */
    private View.OnFocusChangeListener onOldPassFocusChangeAction = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus changes nothing. Gaining focus hides the other two clear buttons and
            // shows this one only when the field has text.
            if (hasFocus) {
                deleteNewPass.setVisibility(View.GONE);
                deleteNewPassConfirm.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(edtOldPass.getText()))
                    deleteOldPass.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Function to clear old pass
     */
    private View.OnClickListener onClearOldPassAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Setting empty text fires a text-change event, and after the debounce that event
            // hides this button.
            edtOldPass.setText("");
        }
    };

    /**
     * Function to check the new pass
     */
    private void showDeleteButtonNewPass(TextViewTextChangeEvent event) throws Exception {
        // Same guard and rule as showDeleteButtonOldPass, for the new-password clear button.
        if (event != null && deleteNewPass != null)
            deleteNewPass.setVisibility(TextUtils.isEmpty(event.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Function to check on focus new pass
     */
    private View.OnFocusChangeListener onNewPassFocusChangeAction = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Mirrors the old-password focus rule: hide the other two buttons, then show this one
            // if the field has text.
            if (hasFocus) {
                deleteOldPass.setVisibility(View.GONE);
                deleteNewPassConfirm.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(edtNewPass.getText()))
                    deleteNewPass.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Function to clear new pass
     */
    private View.OnClickListener onClearNewPassAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The resulting empty-text event hides this clear button after the debounce.
            edtNewPass.setText("");
        }
    };

    /**
     * Function to check the confirm pass
     */
    private void showDeleteButtonConfirmPass(TextViewTextChangeEvent event) throws Exception {
        // Same guard and rule as showDeleteButtonOldPass, for the confirmation clear button.
        if (event != null && deleteNewPassConfirm != null)
            deleteNewPassConfirm.setVisibility(TextUtils.isEmpty(event.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Function to check on focus confirm pass
     */
    private View.OnFocusChangeListener onConfirmPassFocusChangeAction = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Mirrors the old-password focus rule for the confirmation field.
            if (hasFocus) {
                deleteOldPass.setVisibility(View.GONE);
                deleteNewPass.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(edtNewPassConfirm.getText()))
                    deleteNewPassConfirm.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Function to clear confirm pass
     */
    private View.OnClickListener onClearConfirmPassAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing fires an empty-text event that hides this button once the debounce passes.
            edtNewPassConfirm.setText("");
        }
    };
}
