/*
 * Shows one error message on its own screen. start puts the text into the extras under
 * "ARG_ERROR_MESSAGE" and launches this activity for a result. onCreate reads the text before
 * super.onCreate and then puts it into tvError. turnBack reports RESULT_OK and finishes.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smasplus.R;

public class GrantPasswordErrorActivity extends BaseActivity {
    @BindView(R.id.tvError)
    TextView tvError;
    private String errorMessage;

    /**
     * Throws when the intent has no extras at all. If the key is missing, errorMessage stays null
     * and tvError shows empty text.
     */
    private void readErrorMessage() {
        Bundle bundleData = getIntent().getExtras();
        if (bundleData == null) {
            throw new IllegalArgumentException("MUST create LoginErrorActivity starter static function");
        }
        errorMessage = bundleData.getString("ARG_ERROR_MESSAGE");
    }

    /**
     * GrantPasswordActivity calls this from showMessage after a submit. The launch uses request
     * code 996 and FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Activity activity, String errorMessage) {
        Bundle bundleData = new Bundle();
        bundleData.putString("ARG_ERROR_MESSAGE", errorMessage);
        Intent i = new Intent(activity, GrantPasswordErrorActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtras(bundleData);
        activity.startActivityForResult(i, 996);
    }

    @Override
    protected int getLayoutResId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        return R.layout.activity_grant_pass_error;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so a missing bundle fails before any layout
        // work; tvError is touched only afterwards.
        readErrorMessage();
        super.onCreate(savedInstanceState);

        tvError.setText(errorMessage);
    }

    @OnClick
    public void turnBack(View view) {
        // Always reports RESULT_OK to the caller, whatever the message was.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
