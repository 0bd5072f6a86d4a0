/*
 * Binds StudentProfileListActivity's pager, dot indicator and back icon to views found under the
 * given root view, and routes clicks on the back icon to onBack. Because it extends the toolbar
 * activity's binding, the parent's bindings are made first in the constructor and cleared last in
 * unbind.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class StudentProfileListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Held only so unbind can clear the activity's fields. It becomes null after the first unbind,
     * which makes a second call throw.
     */
    private StudentProfileListActivity target32;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View imgBackView;

    public StudentProfileListActivity_ViewBinding(StudentProfileListActivity target, View source) {
        super(target, source);

        this.target32 = target;

        // A view that is missing from the layout, or is of another type, fails here with an
        // exception that names the field.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.instadot = Utils.findRequiredViewAsType(source, R.id.instadot, "field 'instadot'", ScrollingPagerIndicator.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBack'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener ignores a click that comes right after another one, so a quick
        // double tap calls onBack only once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p2) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        StudentProfileListActivity target = this.target32;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target32 = null;

        target.mViewPager = null;
        target.instadot = null;
        target.imgBack = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
        super.unbind();
    }
}
