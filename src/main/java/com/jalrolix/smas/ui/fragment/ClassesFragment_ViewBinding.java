/*
 * ButterKnife binding that fills six view fields of ClassesFragment after the BaseFragment binding
 * has run in the superclass constructor. Each lookup uses findRequiredViewAsType, which throws if
 * the layout lacks the id or the view has a different type. unbind nulls the fields before calling
 * the parent unbind.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ClassesFragment_ViewBinding extends BaseFragment_ViewBinding {
	private ClassesFragment target;

	public ClassesFragment_ViewBinding(ClassesFragment target, View source) {
		super(target, source);

		// Kept so unbind can clear this fragment's fields; setting it to null marks the bindings
		// as cleared, which makes a second unbind throw IllegalStateException.
		this.target = target;

		target.mRcvClass = Utils.findRequiredViewAsType(source, R.id.rcvClass, "field 'mRcvClass'", RecyclerView.class);
		target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", AppCompatEditText.class);
		target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClearText, "field 'btnClear'", ImageButton.class);
		target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
		target.searchArea = Utils.findRequiredViewAsType(source, R.id.searchArea, "field 'searchArea'", FrameLayout.class);
		target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
	}

	@Override
	public void unbind() {
		ClassesFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The fields are nulled before super.unbind, so the base binding is released last, in the
		// reverse of the constructor's order.
		target.mRcvClass = null;
		target.edtSearch = null;
		target.btnClear = null;
		target.parent = null;
		target.searchArea = null;
		target.emptyView = null;

		super.unbind();
	}
}
