/*
 * Binds SearchTabLayoutFragment's tab layout, pager, title and top bar by id after the base
 * binding has run. unbind clears them and then hands off to the base unbind.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

public class SearchTabLayoutFragment_ViewBinding
        extends BaseFragment_ViewBinding {
    private SearchTabLayoutFragment target;

    public SearchTabLayoutFragment_ViewBinding(SearchTabLayoutFragment target, View view) {
        // The base binding runs first, so its fields are ready before these four.
        super(target, view);
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.messageView, "field 'textViewTitle'", TextView.class);
        target.lnTopBar = Utils.findRequiredViewAsType(view, R.id.lnTopBar, "field 'lnTopBar'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SearchTabLayoutFragment searchTabLayoutFragment = target;
        if (searchTabLayoutFragment == null) {
            // Fails on a second unbind, before any field is touched.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        searchTabLayoutFragment.tabLayout = null;
        searchTabLayoutFragment.viewPager = null;
        searchTabLayoutFragment.textViewTitle = null;
        searchTabLayoutFragment.lnTopBar = null;
        // The base fields are released last, reversing the order of binding.
        super.unbind();
    }

}
