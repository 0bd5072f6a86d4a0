/*
 * Extends the toolbar binding. super binds the shared toolbar views first, then this class assigns
 * the recycler and the member-count text. unbind clears these two fields and then hands over to
 * the base unbind.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class GroupDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private GroupDetailActivity target;

    public GroupDetailActivity_ViewBinding(GroupDetailActivity target, View source) {
        // The toolbar views are bound by the base class before this class's own fields.
        super(target, source);

        this.target = target;

        target.mRcvGroupView = Utils.findRequiredViewAsType(source, R.id.rcvContact, "field 'mRcvGroupView'", RecyclerView.class);
        target.mTvTotalMember = Utils.findRequiredViewAsType(source, R.id.tvTotalMember, "field 'mTvTotalMember'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcvGroupView = null;
        target.mTvTotalMember = null;

        // The base bindings are released last, after this class's fields are cleared.
        super.unbind();
    }
}
