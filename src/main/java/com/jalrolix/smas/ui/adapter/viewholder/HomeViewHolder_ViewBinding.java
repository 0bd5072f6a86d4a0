/*
 * Implements ButterKnife's Unbinder for HomeViewHolder; the constructor looks up a required
 * TextView with id tvClass in the source view, and unbind throws IllegalStateException on every
 * call.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HomeViewHolder_ViewBinding implements Unbinder {
    public HomeViewHolder_ViewBinding(HomeViewHolder target, View source) {
        TextView mTvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
