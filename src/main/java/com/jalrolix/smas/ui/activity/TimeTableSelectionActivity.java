/*
 * Hosts two selection screens, one per tab: SelectionTeacherFragment first and
 * SelectionClassFragment second. A TabPagerAdapter holds the fragments and their labels, the view
 * pager shows them, and setupWithViewPager links the tab strip to the pager. Whatever view has
 * focus loses the soft keyboard whenever the user leaves a tab.
 */
package com.jalrolix.smas.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smas.ui.custom.CustomViewPager;
import com.jalrolix.smas.ui.fragment.SelectionClassFragment;
import com.jalrolix.smas.ui.fragment.SelectionTeacherFragment;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class TimeTableSelectionActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    CustomViewPager viewPager;

    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;
    @BindView(R.id.messageView)
    TextView tvTitle;

    @OnClick(R.id.imgBack)
    public void onImageBackClicked() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_timetable_selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getString(R.string.selection_timetable));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setupViewPager();


    }

    /**
     * Both fragments are added before the adapter is set on the pager, so the pager reads a count
     * of two from the start. The tab order matches the order of addFragment calls.
     */
    protected void setupViewPager() {

        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SelectionTeacherFragment(), "Giáo viên");
        adapter.addFragment(new SelectionClassFragment(), "Lớp học");
        // The keyboard is hidden when a tab is unselected; the other two callbacks do nothing. The listener is added
        // before setupWithViewPager connects the tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                hideSoftKeyboard();
            }
        });
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * The keyboard is hidden using the window token of the focused view; if nothing has focus, or
     * the input method service is unavailable, nothing happens.
     */
    private void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Keeps two parallel lists. addFragment appends to both in one step, so position i always
     * pairs the fragment with its label.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from the fragment list alone; the titles list has the same length
            // because only addFragment fills either list.
            return this.fragments != null ? this.fragments.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the titles list directly, so positions outside the added range throw.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }
    }

}
