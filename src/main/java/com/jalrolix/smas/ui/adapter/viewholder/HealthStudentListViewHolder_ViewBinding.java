/*
 * Fills and clears the view fields of HealthStudentListViewHolder. The constructor looks up each
 * view under the source view by id and casts it to the field's type, and unbind sets the same six
 * fields back to null.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HealthStudentListViewHolder_ViewBinding implements Unbinder {
    private HealthStudentListViewHolder target;

    public HealthStudentListViewHolder_ViewBinding(HealthStudentListViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another class, naming the quoted
        // field in the message; fields bound before the failing one stay set.
        target.txtNameChild = Utils.findRequiredViewAsType(source, R.id.txtNameChild, "field 'txtNameChild'", TextView.class);
        target.txtHeightStatus = Utils.findRequiredViewAsType(source, R.id.txtHeightStatus, "field 'txtHeightStatus'", TextView.class);
        target.txtWeightStatus = Utils.findRequiredViewAsType(source, R.id.txtWeightStatus, "field 'txtWeightStatus'", TextView.class);
        target.txtHeight = Utils.findRequiredViewAsType(source, R.id.txtHeight, "field 'txtHeight'", EditText.class);
        target.txtWeight = Utils.findRequiredViewAsType(source, R.id.txtWeight, "field 'txtWeight'", EditText.class);
        target.imgChartHealth = Utils.findRequiredViewAsType(source, R.id.imgChartHealth, "field 'imgChartHealth'", ImageView.class);
    }

    @Override
    public void unbind() {
        HealthStudentListViewHolder target = this.target;
        // A second unbind call stops here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the six bound views are cleared; heightWatcher and weightWatcher keep whatever they
        // hold.
        target.txtNameChild = null;
        target.txtHeightStatus = null;
        target.txtWeightStatus = null;
        target.txtHeight = null;
        target.txtWeight = null;
        target.imgChartHealth = null;
    }
}
