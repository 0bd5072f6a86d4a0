/*
 * Wires GrantPasswordActivity to its layout. Each annotated field is assigned from a required view
 * looked up by id in the source view. Debounced clicks on btnNewPassword go to onClick, and clicks
 * on tvReturn go to turnBack. unbind clears the target's fields and both listeners. It throws
 * IllegalStateException if called a second time.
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

public class GrantPasswordActivity_ViewBinding implements Unbinder {
    private GrantPasswordActivity target;

    /**
     * These two views are kept only so unbind can detach their click listeners.
     */
    private View btnNewPasswordView;
    private View turnBackView;

    public GrantPasswordActivity_ViewBinding(GrantPasswordActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, which is why the description
        // string names both for the lookup's error message.
        view = Utils.findRequiredView(source, R.id.btnNewPassword, "field 'btnNewPassword' and method 'onClick'");
        target.btnNewPassword = Utils.castView(view, R.id.btnNewPassword, "field 'btnNewPassword'", Button.class);
        btnNewPasswordView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", EditText.class);
        target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
        target.editReCaptcha = Utils.findRequiredViewAsType(source, R.id.editReCaptcha, "field 'editReCaptcha'", EditText.class);
        target.editCaptcha = Utils.findRequiredViewAsType(source, R.id.editCaptcha, "field 'editCaptcha'", EditText.class);
        target.buttonRefresh = Utils.findRequiredViewAsType(source, R.id.btnRefresh, "field 'buttonRefresh'", ImageView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
        // tvReturn has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tvReturn, "method 'turnBack'");
        turnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.turnBack(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GrantPasswordActivity target = this.target;
        // target is nulled before anything else, so a repeated unbind fails at once instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNewPassword = null;
        target.edtPhoneNumber = null;
        target.edtUserName = null;
        target.editReCaptcha = null;
        target.editCaptcha = null;
        target.buttonRefresh = null;
        target.root = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listener classes.
        btnNewPasswordView.setOnClickListener(null);
        btnNewPasswordView = null;
        turnBackView.setOnClickListener(null);
        turnBackView = null;
    }
}
