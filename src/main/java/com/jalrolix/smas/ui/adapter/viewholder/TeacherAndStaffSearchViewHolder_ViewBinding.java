/*
 * Fills and clears the seven view fields of TeacherAndStaffSearchViewHolder. The constructor
 * resolves every view from the source by id and type, and unbind sets the same fields back to
 * null. A binding instance supports exactly one unbind.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherAndStaffSearchViewHolder_ViewBinding implements Unbinder {
    private TeacherAndStaffSearchViewHolder target;

    /**
     * The target is stored before the lookups run. If one lookup fails partway through, the fields
     * assigned before it keep their views.
     */
    public TeacherAndStaffSearchViewHolder_ViewBinding(TeacherAndStaffSearchViewHolder target, View source) {
        this.target = target;

        // The id avatar maps to the field imgViewAvatar. The string passed in is used only in the
        // error message when the lookup fails.
        target.imgViewAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'imgViewAvatar'", CircleImageView.class);
        target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tvStaffName, "field 'tvStaffName'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
        target.tvWorkingPlace = Utils.findRequiredViewAsType(source, R.id.tvWorkingPlace, "field 'tvWorkingPlace'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        // detailCBGV is fetched as a plain ImageView, while the avatar must be a CircleImageView.
        target.detailCBGV = Utils.findRequiredViewAsType(source, R.id.detailCBGV, "field 'detailCBGV'", ImageView.class);
    }

    @Override
    public void unbind() {
        TeacherAndStaffSearchViewHolder target = this.target;
        // A null target here means unbind was already called, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding stops referring to the holder
        // even though the fields are cleared through the local copy.
        this.target = null;

        target.imgViewAvatar = null;
        target.tvStaffName = null;
        target.tvPosition = null;
        target.tvWorkingPlace = null;
        target.tvPhoneNumber = null;
        target.tvEmail = null;
        target.detailCBGV = null;
    }
}
