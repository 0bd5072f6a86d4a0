/*
 * Shows the activity_create_account layout and handles a single click. overridePendingTransition
 * must come right after finish() for its animations to apply to this closing transition.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smasplus.R;

/**
 * Sign-up screen opened from the login screen. Accounts are issued by the school, so the screen
 * only tells how to get one. btnTurnBack closes it, sliding out the way it came in.
 */
public class CreateAccountActivity extends BaseActivity {

    @BindView(R.id.btnTurnBack)
    Button btnTurnBack;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_account;
    }

    @OnClick(R.id.btnTurnBack)
    public void turnBack(View v) {
        finish();
        overridePendingTransition(R.anim.none, R.anim.exit_to_bottom);
    }
}
