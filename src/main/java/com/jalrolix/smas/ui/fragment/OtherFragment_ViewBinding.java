/*
 * Binds OtherFragment's layout views to its fields and attaches click listeners that call its menu
 * methods. The constructor does every lookup and wiring in one pass after the base binding has
 * run. The row views are kept in private fields only so that unbind can detach their listeners.
 * unbind nulls the fragment fields, removes each listener and then unbinds the base; it may run
 * once per binding.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private OtherFragment target;

    /**
     * Each row view is kept only so unbind can remove its listener.
     */
    private View fingerPrintView;

    private View contactView;

    private View settingView;

    private View helpView;

    private View schoolLeaveView;

    private View logoutView;

    private View changePassView;

    public OtherFragment_ViewBinding(final OtherFragment target, View source) {
        // The base class binds BaseFragment's own fields first.
        super(target, source);
        this.target = target;
        // Each required lookup fails with an exception naming the given field if the id is missing
        // or the view has a different type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvWorkLocation = Utils.findRequiredViewAsType(source, R.id.tvWorkLocation, "field 'tvWorkLocation'", TextView.class);
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
        target.tvDb = Utils.findRequiredViewAsType(source, R.id.tvDb, "field 'tvDb'", TextView.class);
        target.tvCd = Utils.findRequiredViewAsType(source, R.id.tvCd, "field 'tvCd'", TextView.class);
        target.tvHt = Utils.findRequiredViewAsType(source, R.id.tvHt, "field 'tvHt'", TextView.class);
        target.tvDx = Utils.findRequiredViewAsType(source, R.id.tvDx, "field 'tvDx'", TextView.class);
        target.tvSchoolLeave = Utils.findRequiredViewAsType(source, R.id.tvSchoolLeave, "field 'tvSchoolLeave'", TextView.class);
        target.tvFingerPrint = Utils.findRequiredViewAsType(source, R.id.tvFingerPrint, "field 'tvFingerPrint'", TextView.class);
        target.tvChangePass = Utils.findRequiredViewAsType(source, R.id.tvChangePass, "field 'tvChangePass'", TextView.class);
        View view;
        // The fingerprint row is both a field on the fragment and a click target, so it is stored
        // in both places.
        view = Utils.findRequiredView(source, R.id.lnFingerPrint, "field 'lnFingerPrint' and method 'doFingerPrint'");
        target.lnFingerPrint = view;
        fingerPrintView = view;
        // DebouncingOnClickListener drops a click that follows another one too quickly, so a
        // double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doFingerPrint();
            }
        });
        // Contact, setting, help, school leave, logout and change password rows are click targets
        // only, with no field on the fragment.
        view = Utils.findRequiredView(source, R.id.lnContact, "method 'moveToContact'");
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moveToContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnSetting, "method 'moveToSetting'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moveToSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnHelp, "method 'moveToHelp'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moveToHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnSchoolLeave, "method 'moveToSchoolLeave'");
        schoolLeaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moveToSchoolLeave();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnLogout, "method 'doLogout'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doLogout();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnChangePass, "method 'doChangePass'");
        changePassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doChangePass();
            }
        });
    }

    @Override
    public void unbind() {
        OtherFragment target = this.target;
        // A second unbind call fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvWorkLocation = null;
        target.imgUser = null;
        target.tvDb = null;
        target.tvCd = null;
        target.tvHt = null;
        target.tvDx = null;
        target.tvSchoolLeave = null;
        target.tvFingerPrint = null;
        target.tvChangePass = null;
        target.lnFingerPrint = null;

        // Listeners are cleared so the views no longer hold a reference to the fragment.
        fingerPrintView.setOnClickListener(null);
        fingerPrintView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        schoolLeaveView.setOnClickListener(null);
        schoolLeaveView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        changePassView.setOnClickListener(null);
        changePassView = null;

        // The base unbind runs last, after this class's own fields are released.
        super.unbind();
    }
}
