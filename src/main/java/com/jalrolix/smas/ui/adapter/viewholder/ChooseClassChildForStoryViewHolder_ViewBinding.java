/*
 * Fills and clears the title, check-icon and divider fields of a
 * ChooseClassChildForStoryViewHolder: the constructor finds them by id in the row view, and unbind
 * nulls them.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ChooseClassChildForStoryViewHolder_ViewBinding implements Unbinder {

    private ChooseClassChildForStoryViewHolder target;

    @Override
    public void unbind() {
        ChooseClassChildForStoryViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields lets the check above reject a repeated unbind.
        this.target = null;
        target.title = null;
        target.imvCheck = null;
        target.line = null;
    }

    public ChooseClassChildForStoryViewHolder_ViewBinding(ChooseClassChildForStoryViewHolder target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'title'", TextView.class);
        target.imvCheck = Utils.findRequiredViewAsType(source, R.id.imvCheck, "field 'imvCheck'", ImageView.class);
        // line stays a plain View, so it is found with findRequiredView and no cast.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }
}
