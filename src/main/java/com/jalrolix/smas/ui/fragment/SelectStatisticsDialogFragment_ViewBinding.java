/*
 * Binds the statistics selection dialog's views to its fragment. The constructor lets the base
 * binding run first, binds the top bar container, and sends clicks on the students, staff and
 * school statistics items to one onItemClick handler. unbind undoes all of this and may run only
 * once.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class SelectStatisticsDialogFragment_ViewBinding extends
		BaseFragment_ViewBinding {
	/**
	 * Set to null by unbind, and a null value here is how a second unbind call is detected.
	 */
	private SelectStatisticsDialogFragment target;

	private View statisticsStudentsView;

	private View statisticsStaffView;

	private View schoolStatisticsView;

	public SelectStatisticsDialogFragment_ViewBinding(final SelectStatisticsDialogFragment target,
			View source) {
		super(target, source);
		this.target = target;

		View view;
		target.lnTopBar = Utils.findRequiredViewAsType(source, R.id.lnTopBar,
				"field 'lnTopBar'", ViewGroup.class);
		view = Utils.findRequiredView(source, R.id.tvStatisticsStudents,
				"method 'onItemClick'");
		statisticsStudentsView = view;
		// Each listener passes the clicked view itself, so onItemClick must tell the three items
		// apart by that view. The debouncing base class drops clicks that arrive in quick
		// succession.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onItemClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvStatisticsStaff,
				"method 'onItemClick'");
		statisticsStaffView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onItemClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvSchoolStatistics,
				"method 'onItemClick'");
		schoolStatisticsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onItemClick(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		SelectStatisticsDialogFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lnTopBar = null;

		// Listeners are removed before the view references are dropped, so the views no longer
		// hold listeners that capture the fragment.
		statisticsStudentsView.setOnClickListener(null);
		statisticsStudentsView = null;
		statisticsStaffView.setOnClickListener(null);
		statisticsStaffView = null;
		schoolStatisticsView.setOnClickListener(null);
		schoolStatisticsView = null;

		// This class clears its own bindings first, then the base class clears the ones it made in
		// the constructor.
		super.unbind();
	}
}
