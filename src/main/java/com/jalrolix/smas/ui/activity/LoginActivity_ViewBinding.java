/*
 * Wires LoginActivity's views and click handlers from the inflated layout. The constructor looks
 * up each required view, failing with the quoted description if an id is missing, assigns the
 * activity fields, and installs debouncing listeners that forward taps to the activity's handlers.
 * It keeps its own references to every clicked view so unbind can detach those listeners and null
 * the fields; unbind may run only once.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Held only so unbind can remove the listeners; the forgot-password, sign-up and show-hide
     * views have no field on the activity.
     */
    private View fingerprintView;
    private View signInView;
    private View forgotPasswordView;
    private View signUpView;
    private View showHidePassView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout mismatch surfaces at bind time rather than as a null later.
        target.edtUser = Utils.findRequiredViewAsType(source, R.id.edtUser, "field 'edtUser'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
        target.passRevealImv = Utils.findRequiredViewAsType(source, R.id.passRevealImv, "field 'passRevealImv'", ImageView.class);

        View view;
        // llFingerprint is both a bound field and a click target, so the same view is stored on
        // the activity and here.
        view = Utils.findRequiredView(source, R.id.llFingerprint, "field 'llFingerprint' and method 'onFingerClicked'");
        target.llFingerprint = view;
        fingerprintView = view;
        // DebouncingOnClickListener ignores further clicks until the next frame once one is
        // handled, so a double tap does not start two fingerprint prompts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFingerClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'submit'");
        // The sign-in view was first found untyped for the listener, so castView checks its type
        // separately before assigning the field.
        target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
        signInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'forgotPassword'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgotPassword(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvSignUp, "method 'signUp'");
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signUp(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.showHidePassBtn, "method 'showPassword'");
        showHidePassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPassword();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtUser = null;
        target.edtPassword = null;
        target.root = null;
        target.passRevealImv = null;
        target.llFingerprint = null;
        target.btnSignIn = null;

        fingerprintView.setOnClickListener(null);
        fingerprintView = null;
        signInView.setOnClickListener(null);
        signInView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
        showHidePassView.setOnClickListener(null);
        showHidePassView = null;
    }
}
