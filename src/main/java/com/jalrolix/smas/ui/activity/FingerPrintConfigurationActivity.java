package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.jalrolix.smasplus.R;

import util.PrefUtils;

public class FingerPrintConfigurationActivity extends BaseActivity {

    @BindView(R.id.messageView)
    TextView tvTitle;
    @BindView(R.id.switchBtn)
    SwitchButton switchBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fingerprint_configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitle.setText(R.string.fingerprint_configuration_title);
        switchBtn.setChecked(PrefUtils.getPreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", false));
        switchBtn.setOnCheckedChangeListener((view, isChecked) -> saveFingerprintPreference(view, isChecked));
    }

    @OnClick(R.id.imgBack)
    public void pressBackButton() {
        if (isFastClick()) return;
        finish();
    }

    public static void start(final Context context) {
        Intent intent = new Intent(context, FingerPrintConfigurationActivity.class);
        context.startActivity(intent);
    }

    private static void saveFingerprintPreference(SwitchButton view, boolean isChecked) {
        boolean preferenceIsChecked = PrefUtils.getPreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", false);
        if (preferenceIsChecked == isChecked) {
            return;
        }
        if (isChecked) {
            PrefUtils.savePreferenceString("PREF_USER_WITH_FINGERPRINT", PrefUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
            PrefUtils.savePreferenceString("PREF_PW_WITH_FINGERPRINT", PrefUtils.getPreferenceString("PREF_LOGIN_PW"));
            PrefUtils.savePreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", true);
        } else {
            PrefUtils.savePreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", false);
            PrefUtils.savePreferenceString("PREF_USER_WITH_FINGERPRINT", "");
            PrefUtils.savePreferenceString("PREF_PW_WITH_FINGERPRINT", "");
        }
    }
}
