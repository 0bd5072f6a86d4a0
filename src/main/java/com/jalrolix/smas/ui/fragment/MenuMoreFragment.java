package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.ui.activity.LoginActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

/**
 * Bottom-end popup menu with settings, contact, help and logout rows. The host Context, or getTargetFragment(),
 * must implement MenuActionListener.
 */
public class MenuMoreFragment extends AppCompatDialogFragment {
    @BindView(R.id.lnSetting)
    LinearLayout lnSetting;
    @BindView(R.id.lnContact)
    LinearLayout lnContact;
    @BindView(R.id.tvSupport)
    TextView tvSupport;
    private Unbinder unbinder;
    private MenuActionListener listener;
    /**
     * Read once when the fragment object is built. In onResume it decides which rows and which height
     * the menu gets.
     */
    private int userRoleId = Integer.parseInt(AppUtils.getPreferenceString("PREF_USER_ROLE_ID"));
    // Set when the menu is left for another screen, so closing it does not report a plain dismissal.
    private boolean navigating = false;

    public static MenuMoreFragment newInstance() {
        return new MenuMoreFragment();
    }

    /**
     * Reports onMenuDismissed only for closes not started by a navigation row. The listener gets
     * either a dismissal or a navigation for one close, not both. After onDetach the listener is null
     * and nothing is reported.
     */
    @Override
    public void dismiss() {
        if (listener != null && !navigating) {
            listener.onMenuDismissed();
        }
        super.dismiss();
    }

    /**
     * The listener is taken from the Context first, then from getTargetFragment(). If neither implements
     * MenuActionListener, this throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MenuActionListener) {
            listener = (MenuActionListener) context;
        } else {
            if (getTargetFragment() instanceof MenuActionListener) {
                listener = (MenuActionListener) getTargetFragment();
            } else {
                throw new IllegalArgumentException("Must implement OnFragmentInteractionListener");
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.OtherMenuDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_menu_more, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Clears the whole preference file, opens login, then closes the menu.
     */
    @OnClick(R.id.lnLogout)
    public void doLogout() {
        SharedPreferences.Editor editor = SMASApp.getInstance().getSharedPreferences(
                "SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE).edit();
        // Read before clear() and saved again after it, so only these two values survive logout.
        boolean booleanJustUpdateApp = AppUtils.getPreferenceBoolean("PREF_JUST_UPDATE_APPLICATION", false);
        String mCurrentVersion = AppUtils.getPreferenceString("PREF_CURRENT_VERSION");
        editor.clear();
        editor.apply();
        AppUtils.savePreferenceBoolean("PREF_JUST_UPDATE_APPLICATION", booleanJustUpdateApp);
        AppUtils.savePreferenceString("PREF_CURRENT_VERSION", mCurrentVersion);
        LoginActivity.startLogin(getActivity());
        dismiss();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * A later dismiss call after this reports nothing, since dismiss checks for a null listener.
     */
    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @OnClick(R.id.lnContact)
    public void moveToContact() {
        // Set before dismiss runs below, so that close skips onMenuDismissed. The host still gets
        // onMenuNavigated when getActivity() is null and no screen is shown.
        navigating = true;
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.showFragment(ContactFragmentTabLayout.newInstance(getString(R.string.menu_contact)),
                    "CONTACT_TAG", false);
        }
        listener.onMenuNavigated();
        dismiss();
    }

    @OnClick(R.id.lnHelp)
    public void moveToHelp() {
        navigating = true;
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.showFragment(HelpFragment.newInstance(getString(R.string.menu_help)),
                    "HELP_TAG", false);
        }
        listener.onMenuNavigated();
        dismiss();
    }

    @OnClick(R.id.lnSetting)
    public void moveToSetting() {
        navigating = true;
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.showFragment(SettingFragment.newInstance(getString(R.string.menu_setting)),
                    "SETTING_TAG", false);
        }
        listener.onMenuNavigated();
        dismiss();
    }

    /**
     * navigating is still false here, so the listener sees this as a plain dismissal.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismiss();
    }

    /**
     * Window size and position are set on every call, because height depends on the role.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setGravity(Gravity.END | Gravity.BOTTOM);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        params.width = getResources().getDimensionPixelSize(R.dimen.other_menu_width);
        // Roles 4 and 5 get a two-row menu, help and logout, with the shorter height and the
        // alternative help text. All other roles see all four rows.
        if (userRoleId == 4 || userRoleId == 5) {
            lnContact.setVisibility(View.GONE);
            lnSetting.setVisibility(View.GONE);
            params.height = getResources().getDimensionPixelSize(R.dimen.other_menu_height_2);
            tvSupport.setText(getText(R.string.menu_help_2));
        } else {
            lnContact.setVisibility(View.VISIBLE);
            lnSetting.setVisibility(View.VISIBLE);
            params.height = getResources().getDimensionPixelSize(R.dimen.other_menu_height);
        }
        // With END|BOTTOM gravity, x and y are offsets from the end and bottom edges. x = 0 keeps
        // the menu flush to the end; y lifts it by other_menu_position_y.
        params.y = getResources().getDimensionPixelSize(R.dimen.other_menu_position_y);
        params.x = 0;
        getDialog().getWindow().setAttributes(params);
    }

    public interface MenuActionListener {
        void onMenuDismissed();

        void onMenuNavigated();
    }
}
