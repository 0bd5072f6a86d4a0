/*
 * Shows a small frameless popup menu with two rows, one opening the notifications screen and one
 * opening the messages screen, and marks the icon of the screen already showing. It is created
 * with anchor offsets and the current fragment. It takes its listener from the host context or the
 * target fragment when attached, and positions its window toward the bottom-right in onResume.
 * Choosing a row sets navigated, asks MainActivity to show the chosen fragment and then dismisses.
 * A dismissal with no choice made reports onMenuDismissed to the listener.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;

public class MenuMailboxFragment extends AppCompatDialogFragment {

    private Unbinder unbinder;
    @BindView(R.id.lnNotification)
    LinearLayout lnNotification;
    @BindView(R.id.lnMailBox)
    LinearLayout lnMailBox;
    @BindView(R.id.imgIconMail)
    ImageView imgIconMail;
    @BindView(R.id.imgIconNotification)
    ImageView imgIconNotification;

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the dialog is detached.
     */
    private MenuMoreFragment.MenuActionListener listener;
    /**
     * These values and selectedFragment are kept in plain fields rather than the arguments bundle,
     * so an instance recreated by the framework starts with 0 and null.
     */
    private int anchorOffsetY;
    private int offsetY;
    /**
     * Used only to choose the highlighted icon, by comparing its tag with NOTIFI_TAG and
     * MESSAGE_TAG.
     */
    private Fragment selectedFragment;
    private boolean navigated = false;

    public static MenuMailboxFragment newInstance(int anchorOffsetY, int offsetY, Fragment fragment) {
        MenuMailboxFragment newInstance = new MenuMailboxFragment();
        newInstance.anchorOffsetY = anchorOffsetY;
        newInstance.offsetY = offsetY;
        newInstance.selectedFragment = fragment;
        return newInstance;
    }

    @Override
    public void dismiss() {
        // onMenuDismissed fires only when no row was chosen. Both click handlers set navigated
        // before calling dismiss().
        if (listener != null && !navigated) {
            listener.onMenuDismissed();
        }
        super.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Either the context or getTargetFragment() must implement MenuActionListener, otherwise attaching
        // throws.
        if (context instanceof MenuMoreFragment.MenuActionListener) {
            listener = (MenuMoreFragment.MenuActionListener) context;
        } else if (getTargetFragment() instanceof MenuMoreFragment.MenuActionListener) {
            listener = (MenuMoreFragment.MenuActionListener) getTargetFragment();
        } else {
            throw new IllegalArgumentException("Must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, R.style.OtherMenuMailboxDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_menu_mailbox, container);

        unbinder = ButterKnife.bind(this, rootView);

        // These tags match the ones the click handlers pass to showFragment, so the current
        // screen's icon shows as selected. When one icon is highlighted the other keeps the
        // layout's default. With no fragment or another tag, both default icons are set.
        if (selectedFragment != null && "NOTIFI_TAG".equals(selectedFragment.getTag())) {
            imgIconNotification.setImageResource(R.drawable.icon_notification_selected);
        } else if (selectedFragment != null && "MESSAGE_TAG".equals(selectedFragment.getTag())) {
            imgIconMail.setImageResource(R.drawable.icon_new_message_selected);
        } else {
            imgIconNotification.setImageResource(R.drawable.ic_notification);
            imgIconMail.setImageResource(R.drawable.icon_new_message);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding here drops the view references and row click listeners when the dialog's view
        // goes away.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @OnClick(R.id.lnMailBox)
    public void moveToMailbox() {
        // navigated is set before dismiss so that dismiss skips onMenuDismissed.
        navigated = true;
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.showFragment(MessageFragment.newInstance(getString(R.string.message), false), "MESSAGE_TAG", false);
        }
        dismiss();
    }

    @OnClick(R.id.lnNotification)
    public void moveToNotification() {
        MainActivity activity = (MainActivity) getActivity();
        navigated = true;
        if (activity != null) {
            activity.showFragment(MailNotificationFragment.newInstance(getString(R.string.mail_label_notification)), "NOTIFI_TAG", false);
        }
        dismiss();
    }

    /**
     * Sends back-press and outside-tap cancels through dismiss, so onMenuDismissed fires for them
     * as well.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.END);
        }

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;

        // maxY is the decor height minus both offsets. For example, a height of 2000 with
        // anchorOffsetY 150 and offsetY 50 gives 1800. It stays 0 if there is no activity or the
        // lookup throws.
        int maxY = 0;
        if (getActivity() != null) {
            try {
                maxY = getActivity().getWindow().getDecorView().getHeight() - anchorOffsetY - offsetY;
            } catch (Exception ex) {
                AppLogger.logException(MenuMailboxFragment.class.getSimpleName(), "onResume()", ex);
            }
        }

        int screenWidthTenth = AppUtils.getScreenWidth(getActivity()) / 10;
        lp.width = getResources().getDimensionPixelSize(R.dimen.other_menu_width_2);
        lp.height = getResources().getDimensionPixelSize(R.dimen.other_menu_height_3);
        // With BOTTOM and END gravity, y and x are offsets from the bottom and right edges.
        // Division runs before multiplication, so a height of 301 adds 100 * 2 = 200.
        lp.y = maxY + lp.height / 3 * 2;
        // Centers the menu at seven tenths of the screen width. A 1080-pixel screen gives 108 * 7
        // = 756, and with a 400-pixel menu x is 756 - 200 = 556.
        lp.x = screenWidthTenth * 7 - lp.width / 2;

        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().setAttributes(lp);
    }
}
