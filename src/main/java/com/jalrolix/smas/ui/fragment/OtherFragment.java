/*
 * Builds the account menu screen: it fills the profile header from stored preferences, shows the
 * fingerprint row only when the device can authenticate, and sends each menu tap to another
 * fragment in MainActivity or to another activity. The click methods are wired to their rows by
 * OtherFragment_ViewBinding, not by ids in the annotations. Logout goes through
 * DeviceTokenPresenter: doLogout asks it to unregister the device, and the outcome comes back to
 * showMessageResult, which wipes preferences and opens login on success. The presenter is created
 * at the end of onViewCreated, so it is null until the view exists. When the arguments set the
 * quick-menu flag, the school leave screen is pushed on top as soon as the view is created.
 */
package com.jalrolix.smas.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.SchoolLeaveApprovalBundle;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.ui.activity.ChangePasswordActivity;
import com.jalrolix.smas.ui.activity.FingerPrintConfigurationActivity;
import com.jalrolix.smas.ui.activity.LoginActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smasplus.R;

import app.view.BaseActionCallback;

import app.fingerprint.FingerprintSupport;

import app.presenter.DeviceTokenPresenter;

import app.util.AppUtils;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;

import org.parceler.Parcels;

public class OtherFragment extends BaseFragment implements BaseActionCallback {
    @BindView(R.id.imgUser)
    CircleImageView imgUser;

    /**
     * Clickable fingerprint row; onViewCreated sets it to GONE when fingerprint authentication is
     * not available.
     */
    @BindView(R.id.lnFingerPrint)
    View lnFingerPrint;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvWorkLocation)
    TextView tvWorkLocation;
    @BindView(R.id.tvDb)
    TextView tvDb;
    @BindView(R.id.tvHt)
    TextView tvHt;
    @BindView(R.id.tvCd)
    TextView tvCd;
    @BindView(R.id.tvDx)
    TextView tvDx;
    @BindView(R.id.tvSchoolLeave)
    TextView tvSchoolLeave;
    @BindView(R.id.tvFingerPrint)
    TextView tvFingerPrint;
    @BindView(R.id.tvChangePass)
    TextView tvChangePass;

    /**
     * Null until the end of onViewCreated, which is why doLogout checks it before use.
     */
    private DeviceTokenPresenter presenter;

    /**
     * Read from the arguments in onViewCreated; handed to SchoolLeaveFragment both on the
     * automatic open and on a tap.
     */
    private SchoolLeaveApprovalBundle schoolLeaveBundle;
    /**
     * Stays false when the fragment has no arguments.
     */
    private boolean fromQuickMenu;

    /**
     * The school leave bundle is wrapped with Parcels and must be unwrapped under the same key
     * in onViewCreated. fromQuickMenu decides whether school leave opens on its own.
     */
    public static OtherFragment newInstance(String title, boolean fromQuickMenu, SchoolLeaveApprovalBundle schoolLeaveApprovalBundle) {
        OtherFragment fragment = new OtherFragment();
        Bundle argument = new Bundle();
        argument.putString("TITLE_ARGUMENTS", title);
        argument.putBoolean("ARG_FROM_QUICK_MENU", fromQuickMenu);
        argument.putParcelable("ARG_SCHOOL_LEAVE_BUNDLE", Parcels.wrap(schoolLeaveApprovalBundle));
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public void showMessageResult(BaseResponse baseResponse) {
        // On success, every value that must outlive the logout is read first, because
        // editor.clear() wipes the whole preference file.
        if (baseResponse.isSuccess()) {
            SharedPreferences.Editor editor = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE).edit();
            boolean isJustUpgradeApp = AppUtils.getPreferenceBoolean("PREF_JUST_UPDATE_APPLICATION", false);
            String currentVersion = AppUtils.getPreferenceString("PREF_CURRENT_VERSION");
            // These stay empty when fingerprint login is off, so the stored fingerprint user and
            // password are written back as empty strings, not kept.
            String userName = "";
            String password = "";
            boolean isLoginWithFingerprint = AppUtils.getPreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", false);
            String fcmToken = AppUtils.getPreferenceString("PREF_FIREBASE_DEVICE_TOKEN");
            if (isLoginWithFingerprint) {
                userName = AppUtils.getPreferenceString("PREF_USER_WITH_FINGERPRINT");
                password = AppUtils.getPreferenceString("PREF_PW_WITH_FINGERPRINT");
            }
            editor.clear();
            editor.apply();

            // keep the values that must survive a logout
            AppUtils.savePreferenceBoolean("PREF_JUST_UPDATE_APPLICATION", isJustUpgradeApp);
            AppUtils.savePreferenceString("PREF_CURRENT_VERSION", currentVersion);
            AppUtils.savePreferenceString("PREF_USER_WITH_FINGERPRINT", userName);
            AppUtils.savePreferenceString("PREF_PW_WITH_FINGERPRINT", password);
            AppUtils.savePreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", isLoginWithFingerprint);
            AppUtils.savePreferenceString("PREF_FIREBASE_DEVICE_TOKEN", fcmToken);
            // Login opens only after the kept values have been written back.
            LoginActivity.startLogin(getActivity());
        } else {
            // On failure the preferences are left untouched and the user stays on this screen with
            // a long toast showing the server's error.
            AppUtils.showMessage(getContext2(),baseResponse.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The change password screen is started with this fragment, so its result arrives here. On
        // RESULT_OK a tap on the home tab is simulated. The cast assumes the host is MainActivity.
        if (requestCode == ChangePasswordActivity.REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.findViewById(R.id.tabHome).performClick();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status bar gets the primary colour on Lollipop and later. On Marshmallow and later
        // the light status bar flag is removed, keeping the rest of the flags.
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getContext2(), R.color.colorPrimary));
        }

        View decorView = getActivity().getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)); //set status text  light
        }
        // initView inflates the layout into rootView, the field returned below.
        initView(inflater, R.layout.fragment_others, container, savedInstanceState, false, false);
        return rootView;
    }

    /**
     * Bound to the lnChangePass row. The activity is started from the fragment so that
     * onActivityResult here gets its result.
     */
    @OnClick
    public void doChangePass(){
        ChangePasswordActivity.startChangePassword(this);
    }

    @OnClick
    public void doFingerPrint(){
        FingerPrintConfigurationActivity.start(getContext());
    }

    /**
     * Does nothing if tapped before onViewCreated has created the presenter. The result is handled
     * in showMessageResult.
     */
    @OnClick
    public void doLogout() {
        if (presenter != null) {
            presenter.unregisterDevice();
        }
    }

    /**
     * Each navigation method does nothing when the fragment is detached (activity null). Otherwise
     * it builds the target fragment with a localized title and shows it through
     * MainActivity.showFragment under a tag.
     */
    @OnClick
    public void moveToContact() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            ContactFragmentTabLayout fragment = ContactFragmentTabLayout.newInstance(getString(R.string.menu_contact));
            activity.showFragment(fragment, "CONTACT_TAG", false);
        }
    }

    @OnClick
    public void moveToHelp() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            HelpFragment fragment = HelpFragment.newInstance(getString(R.string.menu_help));
            activity.showFragment(fragment, "HELP_TAG", false);
        }
    }

    /**
     * Passes false for the quick-menu flag, unlike the automatic open in onViewCreated, which
     * passes true.
     */
    @OnClick
    public void moveToSchoolLeave() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            SchoolLeaveFragment fragment =
                SchoolLeaveFragment.createWithArgs(getString(R.string.school_leave_title), schoolLeaveBundle, false);
            activity.showFragment(fragment, "HELP_TAG", false);
        }
    }

    @OnClick
    public void moveToSetting() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            SettingFragment fragment = SettingFragment.newInstance(getString(R.string.menu_setting));
            activity.showFragment(fragment, "SETTING_TAG", false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments != null) {
            fromQuickMenu = arguments.getBoolean("ARG_FROM_QUICK_MENU", false);
            schoolLeaveBundle = Parcels.unwrap(arguments.getParcelable("ARG_SCHOOL_LEAVE_BUNDLE"));
        }

        // Opened from the quick menu: school leave is stacked on top at once, using the same
        // bundle.
        if (fromQuickMenu) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                SchoolLeaveFragment fragment =
                    SchoolLeaveFragment.createWithArgs(getString(R.string.school_leave_title), schoolLeaveBundle, fromQuickMenu);
                activity.showFragment(fragment, "HELP_TAG", false);
            }
        }

        if (lnFingerPrint != null) {
            lnFingerPrint.setVisibility(!FingerprintSupport.canAuthenticate(getContext()) ? View.GONE : View.VISIBLE);
        }

        String userName = AppUtils.getPreferenceString("TEACHER_NAME");
        // A null or empty stored name shows as an empty string.
        tvName.setText(TextUtils.isEmpty(userName) ? "" : userName);
        tvWorkLocation.setText(!TextUtils.isEmpty(AppUtils.getPreferenceString("PREF_SCHOOL_NAME"))
            ? AppUtils.getPreferenceString("PREF_SCHOOL_NAME")
            : "");

        // A stored image value is loaded with Glide; with none, the placeholder avatar is shown.
        String userImage = AppUtils.getPreferenceString("PREF_USER_IMAGE");
        if (!TextUtils.isEmpty(userImage)) {
            Glide.with(getContext2())
                .load(userImage)
                .into(imgUser);
        } else {
            imgUser.setImageResource(R.drawable.ic_avatar_null_home);
        }

        // Puts the same accessory icon on every menu label; the position code 1002 is passed
        // through as is.
        AppUtils.setDrawableAtPosition(tvDb, R.drawable.ic_accessory_14dp, getActivity(), 1002);
        AppUtils.setDrawableAtPosition(tvHt, R.drawable.ic_accessory_14dp, getActivity(), 1002);
        AppUtils.setDrawableAtPosition(tvCd, R.drawable.ic_accessory_14dp, getActivity(), 1002);
        AppUtils.setDrawableAtPosition(tvDx, R.drawable.ic_accessory_14dp, getActivity(), 1002);
        AppUtils.setDrawableAtPosition(tvSchoolLeave, R.drawable.ic_accessory_14dp, getActivity(), 1002);
        AppUtils.setDrawableAtPosition(tvFingerPrint, R.drawable.ic_accessory_14dp, getActivity(), 1002);
        AppUtils.setDrawableAtPosition(tvChangePass, R.drawable.ic_accessory_14dp, getActivity(), 1002);

        // Created last and attached with this fragment as its view, so results from
        // unregisterDevice can be reported through showMessageResult.
        presenter = new DeviceTokenPresenter();
        presenter.attachView(this);
    }
}
