/*
 * Fills and clears the two view fields of TeachingScheduleChooseSubjectViewHolder. The constructor
 * resolves tvSubjectName and rootView by id and type, and unbind nulls both. unbind may run once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleChooseSubjectViewHolder_ViewBinding implements Unbinder {
    private TeachingScheduleChooseSubjectViewHolder target;

    /**
     * It can write the holder's fields only because they are not private. Each lookup throws if
     * the id is missing or has the wrong view type.
     */
    public TeachingScheduleChooseSubjectViewHolder_ViewBinding(TeachingScheduleChooseSubjectViewHolder target, View source) {
        this.target = target;

        target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tvSubjectName, "field 'tvSubjectName'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TeachingScheduleChooseSubjectViewHolder target = this.target;
        // A second call finds the target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubjectName = null;
        target.rootView = null;
    }
}
