/*
 * Binds the detail layout to a StudentAttendanceDetailActivity on top of the toolbar binding. The
 * pager, page dots, message banner, its text and its Yes button go into the activity's fields. A
 * debounced click on Yes is passed to the activity's onClick with the clicked view, and that
 * method switches on its id. unbind clears these fields and the listener before the parent unbinds
 * its own views.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.NonSwipeableViewPager;
import com.jalrolix.smasplus.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class StudentAttendanceDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private StudentAttendanceDetailActivity target;

    /**
     * Kept so unbind can detach the Yes listener.
     */
    private View tvYesView;

    public StudentAttendanceDetailActivity_ViewBinding(StudentAttendanceDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // The pager must be the custom non-swipeable type, because the typed lookup checks the
        // class and throws on a mismatch.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", NonSwipeableViewPager.class);
        target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", ScrollingPagerIndicator.class);
        target.layoutMessage = Utils.findRequiredViewAsType(source, R.id.layoutMessage, "field 'layoutMessage'", RelativeLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvYes, "field 'tvYes' and method 'onClick'");
        target.tvYes = Utils.castView(view, R.id.tvYes, "field 'tvYes'", TextView.class);
        tvYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        StudentAttendanceDetailActivity target = this.target;
        // A repeated unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.dots = null;
        target.layoutMessage = null;
        target.tvMessage = null;
        target.tvYes = null;

        tvYesView.setOnClickListener(null);
        tvYesView = null;

        // Runs last so the parent's views are released after this subclass's views.
        super.unbind();
    }
}
