/*
 * Binds ContactFragmentTabLayout's tab strip, pager and title view after the base binding has
 * bound the fields inherited from BaseFragment. unbind clears these three fields first and then
 * calls the base unbind. Calling unbind twice throws.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smasplus.R;

public class ContactFragmentTabLayout_ViewBinding extends BaseFragment_ViewBinding {
	private ContactFragmentTabLayout target;

	public ContactFragmentTabLayout_ViewBinding(ContactFragmentTabLayout target, View view) {
		// The base constructor runs first so that the inherited fields are bound before this
		// class's own.
		super(target, view);
		this.target = target;

		target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
		target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.messageView, "field 'textViewTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		ContactFragmentTabLayout target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tabLayout = null;
		target.viewPager = null;
		target.textViewTitle = null;
		super.unbind();
	}
}
