/*
 * Connects SchoolLeaveDetailActivity to its layout: the title, pager indicator and ViewPager are
 * looked up by id and stored in the activity's fields, and the back button's clicks are passed to
 * onClick through a debouncing listener. unbind nulls those fields and removes the listener, and
 * it throws if called twice.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class SchoolLeaveDetailActivity_ViewBinding implements Unbinder {

    private SchoolLeaveDetailActivity target;

    /**
     * Kept so unbind can detach the back listener after the target reference is cleared.
     */
    private View backView;

    public SchoolLeaveDetailActivity_ViewBinding(SchoolLeaveDetailActivity target, View source) {

        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.mViewPagerIndicator, "field 'mViewPagerIndicator'", ScrollingPagerIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

        // The back button is not stored on the activity; it is looked up only to attach the click
        // forwarder.
        View view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SchoolLeaveDetailActivity target = this.target;
        // A repeated unbind throws, since the target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mViewPagerIndicator = null;
        target.viewPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
