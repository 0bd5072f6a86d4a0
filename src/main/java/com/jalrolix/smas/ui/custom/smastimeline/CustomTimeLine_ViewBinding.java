/*
 * Binds CustomTimeLine: the constructor looks up the required rootContainer ViewGroup in the
 * source view. If that view is missing or has the wrong type, the lookup throws, and its message
 * names the field.
 */
package com.jalrolix.smas.ui.custom.smastimeline;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class CustomTimeLine_ViewBinding implements Unbinder {
    public CustomTimeLine_ViewBinding(CustomTimeLine target, View source) {
        ViewGroup rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'mRootContainer'", ViewGroup.class);
        // Always throws a NullPointerException.
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
