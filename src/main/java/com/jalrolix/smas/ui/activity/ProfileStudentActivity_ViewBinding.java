/*
 * Connects ProfileStudentActivity's view fields to the inflated layout. The constructor first lets
 * the base binding fill its own fields, then looks up each of the nine views here by id.
 * Utils.findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong
 * type, naming the field in the message. unbind clears the same fields before handing off to the
 * base.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileStudentActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private ProfileStudentActivity target;

    public ProfileStudentActivity_ViewBinding(ProfileStudentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.imgAvatarProfile = Utils.findRequiredViewAsType(source, R.id.imgAvatarProfile, "field 'imgAvatarProfile'", CircleImageView.class);
        target.txtNameProfile = Utils.findRequiredViewAsType(source, R.id.txtNameProfile, "field 'txtNameProfile'", TextView.class);
        target.txtClassGradle = Utils.findRequiredViewAsType(source, R.id.txtClassGradle, "field 'txtClassGradle'", TextView.class);
        target.btnViewResult = Utils.findRequiredViewAsType(source, R.id.btnViewResult, "field 'btnViewResult'", Button.class);
        target.lnTopBar = Utils.findRequiredViewAsType(source, R.id.top, "field 'lnTopBar'", ViewGroup.class);
        target.linDynamicData = Utils.findRequiredViewAsType(source, R.id.act_student_profile_lin_data, "field 'linDynamicData'", LinearLayout.class);
        target.imgExt = Utils.findRequiredViewAsType(source, R.id.imgExt, "field 'imgExt'", ImageView.class);
        target.spnScholastic = Utils.findRequiredViewAsType(source, R.id.spnScholastic, "field 'spnScholastic'", Spinner.class);

        // llShowFirst is declared as a plain View, so no type check is made for it.
        target.llShowFirst = Utils.findRequiredView(source, R.id.llShowFirst, "field 'llShowFirst'");
    }

    @Override
    public void unbind() {
        // A second unbind call throws IllegalStateException instead of clearing the fields twice.
        final ProfileStudentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgAvatarProfile = null;
        target.txtNameProfile = null;
        target.txtClassGradle = null;
        target.btnViewResult = null;
        target.lnTopBar = null;
        target.linDynamicData = null;

        target.imgExt = null;
        target.spnScholastic = null;
        target.llShowFirst = null;

        // The base binding's fields are cleared last, after this class's own fields.
        super.unbind();
    }
}
