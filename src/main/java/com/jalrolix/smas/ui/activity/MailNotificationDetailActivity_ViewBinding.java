/*
 * Extends the toolbar activity binding with the view pager lookup. unbind clears viewPager before
 * the base class releases its own bindings, and a second call throws.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MailNotificationDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private MailNotificationDetailActivity target;

    public MailNotificationDetailActivity_ViewBinding(MailNotificationDetailActivity target, View source) {
        // The base binding runs first, so the toolbar views are bound before the pager is looked
        // up.
        super(target, source);

        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MailNotificationDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;

        super.unbind();
    }
}
