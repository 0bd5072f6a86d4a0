/*
 * Connects ConductStatisticsInfoOverFragment to its layout. The constructor finds five views by id
 * and stores them in the fragment's fields, failing with the field name in the message if any view
 * is absent or of the wrong type. unbind clears those fields so the fragment drops its view
 * references, and it may run only once per binding.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ConductStatisticsInfoOverFragment_ViewBinding implements Unbinder {
	private ConductStatisticsInfoOverFragment target;

	public ConductStatisticsInfoOverFragment_ViewBinding(ConductStatisticsInfoOverFragment target, View view) {
		this.target = target;
		target.ctlAllSchool = Utils.findRequiredViewAsType(view, com.jalrolix.smasplus.R.id.ctlAllSchool, "field 'ctlAllSchool'", ConstraintLayout.class);
		target.contentBlock = Utils.findRequiredViewAsType(view, com.jalrolix.smasplus.R.id.contentBlock, "field 'contentBlock'", LinearLayout.class);
		target.emptyBlock = Utils.findRequiredView(view, com.jalrolix.smasplus.R.id.ctlEmpty, "field 'emptyBlock'");
		target.tvStudentCount = Utils.findRequiredViewAsType(view, com.jalrolix.smasplus.R.id.tvStudentCount, "field 'tvStudentCount'", TextView.class);
		target.llAllSchool = Utils.findRequiredViewAsType(view, com.jalrolix.smasplus.R.id.llAllSchool, "field 'llAllSchool'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		// A second call finds target already null and throws.
		ConductStatisticsInfoOverFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.ctlAllSchool = null;
		target.contentBlock = null;
		target.emptyBlock = null;
		target.tvStudentCount = null;
		target.llAllSchool = null;
	}
}
