/*
 * Binds AddMemberIntoContactGroupFramentTabLayout on top of BaseFragment_ViewBinding. The
 * superclass constructor binds its fields first; then this class binds the tabs, pager, title text
 * and save icon, and wires the icon's debounced click to saveAction. unbind undoes this in
 * reverse, clearing its own fields and listener before calling super.unbind.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smasplus.R;

public class AddMemberIntoContactGroupFramentTabLayout_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null on unbind, so a second unbind throws here before super.unbind runs.
     */
    private AddMemberIntoContactGroupFramentTabLayout target34;

    private View imageSaveView;

    public AddMemberIntoContactGroupFramentTabLayout_ViewBinding(final AddMemberIntoContactGroupFramentTabLayout target, View source) {
        super(target, source);

        target34 = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'textViewTitle'", TextView.class);
        // imgExt is looked up once and used both as the mImageSave field, after a type-checked
        // cast, and as the click source.
        View view = Utils.findRequiredView(source, R.id.imgExt, "field 'mImageSave' and method 'saveAction'");
        target.mImageSave = Utils.castView(view, R.id.imgExt, "field 'mImageSave'", ImageView.class);
        imageSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveAction();
            }
        });
    }

    @Override
    public void unbind() {
        AddMemberIntoContactGroupFramentTabLayout target = this.target34;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target34 = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.textViewTitle = null;
        target.mImageSave = null;

        imageSaveView.setOnClickListener(null);
        imageSaveView = null;

        // Superclass fields are released last, mirroring the constructor, where they were bound
        // first.
        super.unbind();
    }
}
