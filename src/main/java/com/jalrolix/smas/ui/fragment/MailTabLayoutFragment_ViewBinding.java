/*
 * Fills the fragment's three bound view fields from the inflated layout after the base binding has
 * handled its own fields, and clears them again on unbind. Each lookup is required, so a missing
 * id or a view of the wrong type fails at bind time instead of leaving a null field.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smasplus.R;

public class MailTabLayoutFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MailTabLayoutFragment target;

    public MailTabLayoutFragment_ViewBinding(MailTabLayoutFragment target, View source) {
        super(target, source);
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'textViewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MailTabLayoutFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw. super.unbind runs last, so the base
        // class's fields are released after these.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.textViewTitle = null;

        super.unbind();
    }
}
