/*
 * Settings screen with one switch for fingerprint login, initialised from the stored flag. Turning
 * it on copies the stored login username and password preferences into the fingerprint preferences
 * and sets the flag; turning it off clears both and resets the flag.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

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
        switchBtn.setChecked(AppUtils.getPreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", false));
        // The listener is attached after setChecked, so setting the initial state does not trigger
        // a save.
        switchBtn.setOnCheckedChangeListener((view, isChecked) -> saveFingerprintPreference(view, isChecked));
    }

    @OnClick(R.id.imgBack)
    public void pressBackButton() {
        // Repeated fast taps are ignored before finishing.
        if (isFastClick()) return;
        finish();
    }

    public static void start(final Context context) {
        Intent intent = new Intent(context, FingerPrintConfigurationActivity.class);
        context.startActivity(intent);
    }

    private static void saveFingerprintPreference(SwitchButton view, boolean isChecked) {
        boolean preferenceIsChecked = AppUtils.getPreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", false);
        // Nothing is written when the stored flag already equals the new state.
        if (preferenceIsChecked == isChecked) {
            return;
        }
        if (isChecked) {
            AppUtils.savePreferenceString("PREF_USER_WITH_FINGERPRINT", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
            AppUtils.savePreferenceString("PREF_PW_WITH_FINGERPRINT", AppUtils.getPreferenceString("PREF_LOGIN_PW"));
            AppUtils.savePreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", true);
        } else {
            AppUtils.savePreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", false);
            AppUtils.savePreferenceString("PREF_USER_WITH_FINGERPRINT", "");
            AppUtils.savePreferenceString("PREF_PW_WITH_FINGERPRINT", "");
        }
    }
}
