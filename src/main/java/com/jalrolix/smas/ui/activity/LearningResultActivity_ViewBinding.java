/*
 * Binds LearningResultActivity's tab layout, pager, imgExt icon and scholastic spinner from the
 * inflated layout after the base toolbar binding has bound its own views; unbind clears these
 * fields and then lets the base class clear its part.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class LearningResultActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private LearningResultActivity target;

    public LearningResultActivity_ViewBinding(LearningResultActivity target, View source) {
        // The base binding runs first, so the toolbar views are bound before these fields.
        super(target, source);
        this.target = target;

        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.imgExt = Utils.findRequiredViewAsType(source, R.id.imgExt, "field 'imgExt'", ImageView.class);
        target.spnScholastic = Utils.findRequiredViewAsType(source, R.id.spnScholastic, "field 'spnScholastic'", CustomSpinner.class);
    }

    @Override
    public void unbind() {
        LearningResultActivity target = this.target;
        // Only the first unbind clears anything; a second call finds target null and throws
        // IllegalStateException.
        if (target != null) {
            this.target = null;
            target.tab_layout = null;
            target.viewPager = null;
            target.imgExt = null;
            target.spnScholastic = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
