/*
 * Binds four views of the detail activity onto its fields: a scrolling page indicator, a view
 * pager and two text views. It builds on the bindings its parent binding class makes and clears
 * these fields again on unbind.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class EvaluationInputDetailVNENActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private EvaluationInputDetailVNENActivity target;

    public EvaluationInputDetailVNENActivity_ViewBinding(EvaluationInputDetailVNENActivity target, View source) {
        // The parent constructor runs first, so the base toolbar views are bound before this
        // class's own four fields.
        super(target, source);

        this.target = target;

        target.vViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.vViewPagerIndicator, "field 'vViewPagerIndicator'", ScrollingPagerIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvViewTitle = Utils.findRequiredViewAsType(source, R.id.tvViewTitle, "field 'tvViewTitle'", AppCompatTextView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        EvaluationInputDetailVNENActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vViewPagerIndicator = null;
        target.viewPager = null;
        target.tvViewTitle = null;
        target.tvStudentName = null;

        // Own fields are cleared before the parent's, the reverse of the order used in the
        // constructor.
        super.unbind();
    }
}
