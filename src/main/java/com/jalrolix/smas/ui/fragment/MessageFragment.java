/*
 * Hosts two message tabs, one for group messages and one for department messages, in a ViewPager
 * linked to a tab strip. onViewCreated sets the title, shows or hides the new-message icon for the
 * first tab, then builds the pager. A page listener updates the icon from a per-tab preference as
 * the user switches tabs. Tapping the icon opens the compose screen with a type derived from the
 * current tab.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smas.ui.activity.NewMessageActivity;
import com.jalrolix.smas.ui.widget.CustomSearchView;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import io.reactivex.disposables.CompositeDisposable;

import app.adapter.MessageFragmentPagerAdapter;

public class MessageFragment extends Fragment {
    private Unbinder unbinder;
    @BindView(R.id.tlMessage)
    CustomTabLayout tlMessage;
    @BindView(R.id.vpMessage)
    ViewPager vpMessage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.svSearchMsg)
    CustomSearchView svSearchMsg;
    @BindView(R.id.ivNewMsg)
    ImageView ivNewMsg;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The type is the current page plus one. Tab 0 (group) opens type 1 and tab 1 (department)
     * opens type 2, the same numbers given to MessageItemFragment.newInstance in setupTabs. The
     * null argument passes no message model.
     */
    private void openNewMessage(View view) {
        NewMessageActivity.launch(getActivity(), null, vpMessage.getCurrentItem() + 1);
    }

    private void setupTabs() {
        MessageFragmentPagerAdapter pagerAdapter = new MessageFragmentPagerAdapter(getChildFragmentManager());

        // The order matters: the page index maps to the type in openNewMessage and to a preference
        // in onPageSelected.
        pagerAdapter.addFragment(MessageItemFragment.newInstance(1),
                getString(R.string.mail_label_message_for_group));

        pagerAdapter.addFragment(MessageItemFragment.newInstance(2),
                getString(R.string.mail_label_message_for_department));

        vpMessage.setAdapter(pagerAdapter);
        tlMessage.setupWithViewPager(vpMessage);
        vpMessage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                boolean canAdd;
                // Page 0 checks the group-send flag and any other page checks the general send
                // flag. Both default to false, so the icon stays hidden when a flag is unset.
                if (position == 0) {
                    canAdd = AppUtils.getPreferenceBoolean("PREF_USER_CAN_SEND_MSG_GROUP", false);
                } else {
                    canAdd = AppUtils.getPreferenceBoolean("PREF_USER_CAN_SEND_MSG", false);
                }
                ivNewMsg.setVisibility(canAdd ? View.VISIBLE : View.GONE);
            }
        });

        // Makes a tap on a tab switch the pager to that page.
        tlMessage.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpMessage));
    }

    public static MessageFragment newInstance(String tag, boolean canBack) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString("TITLE_ARGUMENTS", tag);
        args.putBoolean("CAN_BACK_ARGUMENTS", canBack);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindListeners() {
        ivNewMsg.setOnClickListener(this::openNewMessage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_tab_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        disposables.dispose();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a TITLE_ARGUMENTS entry the title falls back to menu_default; with no arguments
        // at all the title keeps the layout's text.
        if (getArguments() != null) {
            String title = getArguments().getString("TITLE_ARGUMENTS",
                    getString(R.string.menu_default));
            tvTitle.setText(title);
        }
        // ViewPager does not call onPageSelected for the page shown at start, so the first tab's
        // rule is applied here by hand.
        boolean canAdd = AppUtils.getPreferenceBoolean("PREF_USER_CAN_SEND_MSG_GROUP", false);
        ivNewMsg.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        bindListeners();
        setupTabs();
    }
}
