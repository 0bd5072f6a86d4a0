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

import util.PrefUtils;

/**
 * Bottom-end popup menu with settings, contact, help and logout rows. The host Context, or x5(),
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
     * Read once when the fragment object is built. In s6 it decides which rows and which height
     * the menu gets.
     */
    private int userRoleId = Integer.parseInt(PrefUtils.getPreferenceString("PREF_USER_ROLE_ID"));
    // Set when the menu is left for another screen, so closing it does not report a plain dismissal.
    private boolean navigating = false;

    public static MenuMoreFragment newInstance() {
        return new MenuMoreFragment();
    }

    /**
     * Reports onMenuDismissed only for closes not started by a navigation row. The listener gets
     * either a dismissal or a navigation for one close, not both. After f6 the listener is null
     * and nothing is reported.
     */
    @Override
    public void A7() {
        if (listener != null && !navigating) {
            listener.onMenuDismissed();
        }
        super.A7();
    }

    /**
     * The listener is taken from the Context first, then from x5(). If neither implements
     * MenuActionListener, this throws.
     */
    @Override
    public void U5(Context context) {
        super.U5(context);
        if (context instanceof MenuActionListener) {
            listener = (MenuActionListener) context;
        } else {
            if (x5() instanceof MenuActionListener) {
                listener = (MenuActionListener) x5();
            } else {
                throw new IllegalArgumentException("Must implement OnFragmentInteractionListener");
            }
        }
    }


    @Override
    public void X5(Bundle savedInstanceState) {
        super.X5(savedInstanceState);
        L7(STYLE_NO_FRAME, R.style.OtherMenuDialog);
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
        boolean booleanJustUpdateApp = PrefUtils.getPreferenceBoolean("PREF_JUST_UPDATE_APPLICATION", false);
        String mCurrentVersion = PrefUtils.getPreferenceString("PREF_CURRENT_VERSION");
        editor.clear();
        editor.apply();
        PrefUtils.savePreferenceBoolean("PREF_JUST_UPDATE_APPLICATION", booleanJustUpdateApp);
        PrefUtils.savePreferenceString("PREF_CURRENT_VERSION", mCurrentVersion);
        LoginActivity.startLogin(M4());
        A7();
    }

    @Override
    public void e6() {
        unbinder.unbind();
        super.e6();
    }

    /**
     * A later A7 call after this reports nothing, since A7 checks for a null listener.
     */
    @Override
    public void f6() {
        listener = null;
        super.f6();
    }

    @OnClick(R.id.lnContact)
    public void moveToContact() {
        // Set before A7 runs below, so that close skips onMenuDismissed. The host still gets
        // onMenuNavigated when M4() is null and no screen is shown.
        navigating = true;
        MainActivity mainActivity = (MainActivity) M4();
        if (mainActivity != null) {
            mainActivity.showFragment(ContactFragmentTabLayout.newInstance(u5(R.string.menu_contact)),
                    "CONTACT_TAG", false);
        }
        listener.onMenuNavigated();
        A7();
    }

    @OnClick(R.id.lnHelp)
    public void moveToHelp() {
        navigating = true;
        MainActivity mainActivity = (MainActivity) M4();
        if (mainActivity != null) {
            mainActivity.showFragment(HelpFragment.newInstance(u5(R.string.menu_help)),
                    "HELP_TAG", false);
        }
        listener.onMenuNavigated();
        A7();
    }

    @OnClick(R.id.lnSetting)
    public void moveToSetting() {
        navigating = true;
        MainActivity mainActivity = (MainActivity) M4();
        if (mainActivity != null) {
            mainActivity.showFragment(SettingFragment.newInstance(u5(R.string.menu_setting)),
                    "SETTING_TAG", false);
        }
        listener.onMenuNavigated();
        A7();
    }

    /**
     * navigating is still false here, so the listener sees this as a plain dismissal.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        A7();
    }

    /**
     * Window size and position are set on every call, because height depends on the role.
     */
    @Override
    public void s6() {
        super.s6();
        if (D7().getWindow() != null)
            D7().getWindow().setGravity(Gravity.END | Gravity.BOTTOM);
        WindowManager.LayoutParams params = D7().getWindow().getAttributes();
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        params.width = o5().getDimensionPixelSize(R.dimen.other_menu_width);
        // Roles 4 and 5 get a two-row menu, help and logout, with the shorter height and the
        // alternative help text. All other roles see all four rows.
        if (userRoleId == 4 || userRoleId == 5) {
            lnContact.setVisibility(View.GONE);
            lnSetting.setVisibility(View.GONE);
            params.height = o5().getDimensionPixelSize(R.dimen.other_menu_height_2);
            tvSupport.setText(y5(R.string.menu_help_2));
        } else {
            lnContact.setVisibility(View.VISIBLE);
            lnSetting.setVisibility(View.VISIBLE);
            params.height = o5().getDimensionPixelSize(R.dimen.other_menu_height);
        }
        // With END|BOTTOM gravity, x and y are offsets from the end and bottom edges. x = 0 keeps
        // the menu flush to the end; y lifts it by other_menu_position_y.
        params.y = o5().getDimensionPixelSize(R.dimen.other_menu_position_y);
        params.x = 0;
        D7().getWindow().setAttributes(params);
    }

    public interface MenuActionListener {
        void onMenuDismissed();

        void onMenuNavigated();
    }
}
