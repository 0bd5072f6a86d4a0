/*
 * Pairs with HealthScaleStatAdapter$HealthScaleStatViewHolder. The constructor looks up the
 * required groupName TextView in the given view, then executes throw null, which throws a
 * NullPointerException. unbind throws IllegalStateException on every call.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HealthScaleStatAdapter$HealthScaleStatViewHolder_ViewBinding implements Unbinder
{
    public HealthScaleStatAdapter$HealthScaleStatViewHolder_ViewBinding(final HealthScaleStatAdapter$HealthScaleStatViewHolder healthScaleStatViewHolder, final View view) {
        TextView groupName = Utils.findRequiredViewAsType(view, R.id.groupName, "field 'groupName'", TextView.class);
        throw null;
    }
    
    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
