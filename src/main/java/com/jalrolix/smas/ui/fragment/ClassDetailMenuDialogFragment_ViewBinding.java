/*
 * Connects the dialog's blurFilter view to dismissDialog through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind removes the listener and
 * releases the fragment, and a second unbind throws IllegalStateException.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ClassDetailMenuDialogFragment_ViewBinding implements Unbinder {
	private ClassDetailMenuDialogFragment target;
	private View blurFilterView;

	public ClassDetailMenuDialogFragment_ViewBinding(final ClassDetailMenuDialogFragment target, View source) {
		this.target = target;

		// findRequiredView throws if the layout has no blurFilter view.
		blurFilterView = Utils.findRequiredView(source, R.id.blurFilter, "method 'dismissDialog'");
		blurFilterView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.dismissDialog();
			}
		});
	}

	@Override
	public void unbind() {
		ClassDetailMenuDialogFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		blurFilterView.setOnClickListener(null);
		blurFilterView = null;
	}
}
