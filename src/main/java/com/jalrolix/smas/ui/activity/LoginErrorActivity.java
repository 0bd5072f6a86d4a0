/*
 * Shows why a login failed and how many attempts remain, then closes when the user taps back.
 * start packs the message and both counts into extras and opens the screen for a result, so the
 * caller's request code comes back to its onActivityResult when this finishes. onCreate reads the
 * extras before the base setup, then fills the two text views.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smasplus.R;

public class LoginErrorActivity extends BaseActivity {
    private static final String ARG_ERROR_MESSAGE = "ARG_ERROR_MESSAGE";
    private static final String ARG_FAILED_COUNT = "ARG_FAILED_COUNT";
    private static final String ARG_MAX_FAILED_COUNT = "ARG_MAX_FAILED_COUNT";

    /**
     * The caller picks requestCode; LoginActivity passes 1234 and checks for it on return.
     */
    public static void start(Activity from, String message, int failedCount, int maxFailedCount, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ERROR_MESSAGE, message);
        bundle.putInt(ARG_FAILED_COUNT, failedCount);
        bundle.putInt(ARG_MAX_FAILED_COUNT, maxFailedCount);
        Intent i = new Intent(from, LoginErrorActivity.class);
        i.putExtras(bundle);
        from.startActivityForResult(i, requestCode);
        from.overridePendingTransition(0, 0);
    }

    private String errorMessage;
    private int failedCount;
    private int maxFailedCount;

    /**
     * Missing extras throw, so the screen must be opened through start; a missing count key reads
     * as 0.
     */
    private void readArguments() {
        Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            throw new IllegalArgumentException("MUST create LoginErrorActivity starter static function");
        }
        errorMessage = arguments.getString(ARG_ERROR_MESSAGE);
        failedCount = arguments.getInt(ARG_FAILED_COUNT);
        maxFailedCount = arguments.getInt(ARG_MAX_FAILED_COUNT);
    }

    @BindView(R.id.tvError)
    TextView tvError;

    @BindView(R.id.tvWarning)
    TextView tvWarning;

    @Override
    protected int getLayoutResId() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        return R.layout.activity_login_error;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Arguments are read first, so a missing-extras failure happens before any layout work.
        readArguments();
        super.onCreate(savedInstanceState);
        // Remaining attempts are a plain difference: max 5 with 3 failed formats as 2, and nothing
        // bounds the result.
        int remainingTimes = this.maxFailedCount - this.failedCount;
        tvWarning.setText(String.format(getString(R.string.login_warning), remainingTimes));
        tvError.setText(errorMessage);
    }

    @OnClick
    public void turnBack(View v) {
        // No result is set, so the caller receives RESULT_CANCELED; LoginActivity decides by
        // request code alone.
        finish();
    }
}
