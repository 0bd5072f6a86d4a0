/*
 * Connects ProfileSchoolActivity's annotated fields to views found by id under a source view, and
 * forwards imgBack clicks to onBack through a debouncing listener. unbind reverses this exactly
 * once.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileSchoolActivity_ViewBinding implements Unbinder {
    private ProfileSchoolActivity target;
    /**
     * Kept so that unbind can detach the click listener it installed.
     */
    private View imgBackView;

    /**
     * Each lookup is required, so a missing id or a view of the wrong type fails during
     * construction instead of leaving a field null.
     */
    public ProfileSchoolActivity_ViewBinding(ProfileSchoolActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
        target.ciAvatarSchool = Utils.findRequiredViewAsType(source, R.id.ciAvatarSchool, "field 'ciAvatarSchool'", CircleImageView.class);
        target.linDynamicData = Utils.findRequiredViewAsType(source, R.id.act_school_profile_lin_data, "field 'linDynamicData'", LinearLayout.class);
        target.llShowFirst = Utils.findRequiredView(source, R.id.llShowFirst, "field 'llShowFirst'");
        imgBackView = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
        // The debouncing listener drops rapid repeat clicks before they reach onBack.
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    /**
     * Clearing target first makes a second unbind call throw IllegalStateException; the view
     * fields and the listener are then released.
     */
    @Override
    public void unbind() {
        final ProfileSchoolActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvSchoolName = null;
        target.ciAvatarSchool = null;
        target.linDynamicData = null;
        target.llShowFirst = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
