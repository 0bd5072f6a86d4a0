/*
 * Shows a permission-denied screen whose title comes from the launching intent's "title" extra;
 * the back icon and the back button both just go back.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smasplus.R;

public class PermissionDeniedActivity extends BaseActivity {

    @BindView(R.id.tvErrorMessage)
    TextView tvError;

    @BindView(R.id.messageView)
    TextView tvMessage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_permission_denied;
    }

    @OnClick({R.id.imgBack, R.id.btnBack})
    public void onClickButton() {
        onBackPressed();
    }

    /**
     * With no title extra, getStringExtra returns null and the title view shows empty text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        tvMessage.setText(intent.getStringExtra("title"));
    }
}
