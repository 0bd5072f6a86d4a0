/*
 * Connects the three bound fields of MarkPrimaryDetailActivity to views in its layout, on top of
 * the bindings made by the toolbar base class, and clears them again on unbind.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class MarkPrimaryDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    /**
     * Kept only so unbind can clear the fields; null once unbound.
     */
    private MarkPrimaryDetailActivity target21;

    public MarkPrimaryDetailActivity_ViewBinding(MarkPrimaryDetailActivity target, View source) {
        super(target, source);
        this.target21 = target;

        // Each lookup throws if the view is missing or has another type, and the field name
        // appears in the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.textMessage = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'textMessage'", TextView.class);
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.mViewPagerIndicator, "field 'mViewPagerIndicator'", ScrollingPagerIndicator.class);
    }

    @Override
    public void unbind() {
        MarkPrimaryDetailActivity target21 = this.target21;
        if (target21 == null) {
            // A second unbind is rejected.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target21 = null;
            target21.mViewPager = null;
            target21.textMessage = null;
            target21.mViewPagerIndicator = null;

            // The subclass fields are cleared first, then the base bindings.
            super.unbind();
        }
    }
}
