/*
 * Shows a screen from layout_no_check_permission_activity whose back text button and back image
 * both leave it.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smasplus.R;

import app.util.AppUtils;

public class NoCheckPermissionsActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    TextView btnBack;

    @BindView(R.id.messageView)
    TextView messageView;

    /**
     * Starts the screen with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NoCheckPermissionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_no_check_permission_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.attachDimTouchListener(btnBack);
        messageView.setText("");
    }

    /**
     * Both ids run onBackPressed, so either one leaves the screen as the system back action would.
     */
    @OnClick({R.id.btnBack, R.id.imgBack})
    public void goBack(View button) {
        onBackPressed();
    }
}
