/*
 * Fills and clears the four view fields of a ChooseClassChildForTeachingScheduleViewHolder: the
 * constructor looks each up by id in the row view, and unbind nulls them after dropping the
 * holder.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ChooseClassChildForTeachingScheduleViewHolder_ViewBinding implements Unbinder {

    private ChooseClassChildForTeachingScheduleViewHolder target;

    @Override
    public void unbind() {
        ChooseClassChildForTeachingScheduleViewHolder target = this.target;
        // target is null only after an earlier unbind, so a repeat throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rootView = null;
        target.title = null;
        target.imvCheck = null;
        target.line = null;
    }

    public ChooseClassChildForTeachingScheduleViewHolder_ViewBinding(ChooseClassChildForTeachingScheduleViewHolder target, View source) {
        this.target = target;
        // rootView must be a RelativeLayout, since the holder declares it as one; other view types
        // under that id throw.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'title'", TextView.class);
        target.imvCheck = Utils.findRequiredViewAsType(source, R.id.imvCheck, "field 'imvCheck'", ImageView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }
}
