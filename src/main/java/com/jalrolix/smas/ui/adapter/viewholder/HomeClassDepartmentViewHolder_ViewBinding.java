/*
 * Looks up the four text views of a class row in a source view, writes them into the holder's
 * fields, and unbind clears them again; the holder fields must stay non-private since they are
 * assigned directly here.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HomeClassDepartmentViewHolder_ViewBinding implements Unbinder {
    private HomeClassDepartmentViewHolder target;

    /**
     * Each lookup throws, naming the field, if the id is absent or the view is not a TextView.
     */
    public HomeClassDepartmentViewHolder_ViewBinding(HomeClassDepartmentViewHolder target, View source) {
        this.target = target;

        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvClassNumber = Utils.findRequiredViewAsType(source, R.id.tvClassNumber, "field 'tvClassNumber'", TextView.class);
        target.tvClassTeacherName = Utils.findRequiredViewAsType(source, R.id.tvClassTeacherName, "field 'tvClassTeacherName'", TextView.class);
        target.subTeacherName = Utils.findRequiredViewAsType(source, R.id.tvClassTeacherName2, "field 'subTeacherName'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeClassDepartmentViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClassName = null;
        target.tvClassNumber = null;
        target.tvClassTeacherName = null;
        target.subTeacherName = null;
    }
}
