/*
 * Lets the user pick contacts from two tabs, teachers and parents, and hands the picks back.
 * newInstance stores the current member ids. onCreateView reads them before setupViewPager passes
 * that same list object to both child fragments, and the pager starts on the tab chosen by
 * teacherFirst. Tapping the save icon passes the teacher fragment's selectedTeachers to the
 * callback set through setSelectionCallback, then goes back. Switching tabs hides the soft
 * keyboard.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smasplus.R;

import app.listener.StringListCallback;

import java.util.ArrayList;
import java.util.List;

public class AddMemberIntoContactGroupFramentTabLayout extends BaseFragment {


    /**
     * Stays null when no arguments were given, and the child fragments then receive null.
     */
    ArrayList<String> memberIds;
    private StringListCallback selectionCallback;
    private TabPagerAdapter adapter;
    private ContactListTeacherToAddFragment teacherFragment;
    private ContactListParentToAddFragment parentFragment;
    /**
     * Read in setupViewPager: FALSE starts on the parent tab, while null or TRUE starts on the
     * teacher tab. It must therefore be set before onCreateView.
     */
    public Boolean teacherFirst;

    /**
     * The id list travels under ARG_LISTMEMBERID and is read back in onCreateView.
     */
    public static AddMemberIntoContactGroupFramentTabLayout newInstance(ArrayList<String> listMemberid) {
        AddMemberIntoContactGroupFramentTabLayout fragment = new AddMemberIntoContactGroupFramentTabLayout();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("ARG_LISTMEMBERID", listMemberid);

        fragment.setArguments(arguments);
        return fragment;
    }

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.messageView)
    TextView textViewTitle;
    @BindView(R.id.imgExt)
    ImageView mImageSave;

    public AddMemberIntoContactGroupFramentTabLayout() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initView(inflater, R.layout.fragment_contact_tablayout, container, savedInstanceState, true, true);
        // Arguments are read after initView but before setupViewPager, which needs memberIds.
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberIds = bundle.getStringArrayList("ARG_LISTMEMBERID");
        }
        textViewTitle.setText("Danh bạ");
        mImageSave.setImageResource(R.drawable.ic_check);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Hides the keyboard each time a different tab is selected; reselecting or unselecting
        // does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                hideKeyboard();
            }
        });
        return rootView;
    }

    private void hideKeyboard() {
        // Acts only when some view has focus, whose window token tells the input method which
        // keyboard to hide. With no focused view or no InputMethodManager, nothing happens.
        View view = getContext2().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext2().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @OnClick(R.id.imgExt)
    public void saveAction() {
        // Without a callback, save only navigates back; only the teacher fragment's list is
        // passed.
        if (selectionCallback != null) {
            selectionCallback.onStringsSelected(teacherFragment.selectedTeachers);
        }
        goBack();
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new TabPagerAdapter(getChildFragmentManager());
        teacherFragment = new ContactListTeacherToAddFragment();
        teacherFragment.selectedTeachers = memberIds;
        adapter.addFragment(teacherFragment, getResources().getString(R.string.giaovien));
        parentFragment = new ContactListParentToAddFragment();
        parentFragment.selectedUsernames = memberIds;
        adapter.addFragment(parentFragment, getResources().getString(R.string.phhs));

        viewPager.setAdapter(adapter);
        // A limit of 5 is above the two pages, so both child fragments stay created while the user
        // swipes.
        viewPager.setOffscreenPageLimit(5);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Makes the first onPageScrolled call the only one that acts.
            private boolean settled;
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (settled) {
                    return;
                }
                settled = true;
                // Both null and TRUE take this branch. With two pages, moving to 1 and back to 0
                // passes through the parent page and ends on the teacher page.
                if (!Boolean.FALSE.equals(teacherFirst)) {
                    if (viewPager.getAdapter().getCount() > 1) {
                        viewPager.setCurrentItem(1);
                        viewPager.setCurrentItem(0);
                    }
                } else {
                    // The count is 2 here, so ViewPager clamps item 2 to page 1, and both calls
                    // land on page 1, the parent page.
                    if (viewPager.getAdapter().getCount() > 1) {
                        viewPager.setCurrentItem(2);
                        viewPager.setCurrentItem(1);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        // When teacherFirst is null the teacher tab is shown first. Page indexes follow
        // addFragment order: 0 is teachers, 1 is parents.
        if (Boolean.FALSE.equals(teacherFirst)) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Keeps page fragments and titles in two parallel lists. addFragment appends to both, so index
     * i names the same page in each.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            // Both branches give the list size, which is 0 when empty and 2 after setupViewPager.
            return fragments.isEmpty() ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * May be set any time before the save tap; null leaves save doing navigation only.
     */
    public void setSelectionCallback(StringListCallback callback) {
        selectionCallback = callback;
    }
}
