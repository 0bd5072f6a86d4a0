/*
 * Shows a title passed through newInstance above a tab strip linked to a two-page ViewPager
 * holding ContactListTeacherFragment and ContactListParentFragment. onCreateView inflates the
 * layout through the base class, fills in the title, builds the pager and then links the tabs.
 * Selecting any tab hides the soft keyboard. TabPagerAdapter keeps pages and titles in two
 * parallel lists filled in the same order, so index i in one matches index i in the other.
 */
package com.jalrolix.smas.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ContactFragmentTabLayout extends BaseFragment {

	@BindView(com.jalrolix.smasplus.R.id.tabs)
	TabLayout tabLayout;

	@BindView(com.jalrolix.smasplus.R.id.viewpager)
	ViewPager viewPager;

	@BindView(com.jalrolix.smasplus.R.id.messageView)
	TextView textViewTitle;

	public ContactFragmentTabLayout() {
		// Required empty public constructor
	}

	public static ContactFragmentTabLayout newInstance(String title) {
		ContactFragmentTabLayout fragment = new ContactFragmentTabLayout();
		Bundle args = new Bundle();
		args.putString("TITLE_ARGUMENTS", title);
		fragment.setArguments(args);
		return fragment;
	}

	private class TabPagerAdapter extends FragmentPagerAdapter {

		private final List<Fragment> fragments = new ArrayList<>();
		private final List<String> titles = new ArrayList<>();

		TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		private void addFragment(Fragment fragment, String title) {
			this.fragments.add(fragment);
			this.titles.add(title);
		}

		@Override
		public int getCount() {
			return !fragments.isEmpty() ? fragments.size() : 0;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Relies on titles having an entry for every page index, which addFragment ensures by
			// adding to both lists together.
			return titles.get(position);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		super.onCreateView(inflater, container, savedInstanceState);
		initView(inflater, com.jalrolix.smasplus.R.layout.fragment_contact_tablayout, container, savedInstanceState, false, false);
		Bundle bundle = getArguments();
		// Stays empty when there are no arguments. If the bundle lacks the key, getString returns
		// null.
		String title = "";
		if (bundle != null) {
			title = bundle.getString("TITLE_ARGUMENTS");
		}
		textViewTitle.setText(title);
		setupViewPager(viewPager);
		// Must follow setupViewPager, because setupWithViewPager builds its tabs from the adapter
		// already set on the pager and from that adapter's page titles.
		tabLayout.setupWithViewPager(viewPager);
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
		// Does nothing when no view has focus, since the window token comes from the focused view.
		View view = getContext2().getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getContext2().getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	private void setupViewPager(ViewPager viewPager) {
		TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
		adapter.addFragment(new ContactListTeacherFragment(), getResources().getString(com.jalrolix.smasplus.R.string.giaovien));
		adapter.addFragment(new ContactListParentFragment(), getResources().getString(com.jalrolix.smasplus.R.string.phhs));
		viewPager.setAdapter(adapter);
		// With two pages, a limit of 2 keeps both pages alive, so switching tabs does not destroy
		// the other list's view.
		viewPager.setOffscreenPageLimit(2);
	}
}
