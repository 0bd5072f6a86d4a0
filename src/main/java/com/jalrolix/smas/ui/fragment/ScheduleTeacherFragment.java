/*
 * Shows one teacher's lesson schedule in an expandable list and lets the user pick another
 * teacher. onViewCreated reads the teacher id and name from the arguments, builds the recycler,
 * and attaches a new SchedulePresenter. It then branches on the stored user role: role "2" loads
 * the given teacher's schedule at once, while roles "1" and "3" show a prompt and open
 * ChooseTeacherActivity with request code 99. A pick comes back through onActivityResult, which
 * replaces the teacher fields, relabels, and reloads. The presenter answers through
 * showTeacherScheduleItems, while the other callbacks do nothing, and onDestroyView destroys the
 * presenter.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundRelativeLayout;
import com.jalrolix.smas.model.StudentScheduleItem;
import com.jalrolix.smas.model.TeacherScheduleItem;
import com.jalrolix.smas.model.TeacherTimeTableItem;
import com.jalrolix.smas.ui.activity.ChooseTeacherActivity;
import com.jalrolix.smasplus.R;

import app.adapter.TeacherLessonExpandableAdapter;
import base.BaseFragment2;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import app.presenter.SchedulePresenter;
import app.util.AppUtils;
import app.view.TeacherTimetableCallback;

import java.util.List;

public class ScheduleTeacherFragment extends BaseFragment2 implements TeacherTimetableCallback {

	private SchedulePresenter presenter;
	@BindView(R.id.btnSelect)
	RoundRelativeLayout btnSelect;
	@BindView(R.id.tvTeacherName)
	TextView tvTeacherName;
	@BindView(R.id.rcvSchedule)
	RecyclerView mRecycler;
	/**
	 * Starts from the arguments and is replaced by each pick. It is sent to ChooseTeacherActivity
	 * as the "teacher_id" extra and to loadTeacherSchedule.
	 */
	private long teacherId;
	private String teacherName = "";
	private TeacherLessonExpandableAdapter adapter;

	/**
	 * Only a pick result sets this. When it is non-empty, the label shows it on a second line
	 * under the teacher name.
	 */
	private String departmentName = "";

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_admin_teacher_schedule;
	}

	/**
	 * Runs on every onViewCreated, so teacherId and teacherName go back to the argument values and
	 * overwrite any earlier pick. It throws when there are no arguments or no name, and the id
	 * reads as 0 when its key is absent.
	 */
	private void readArguments() {
		Bundle args = getArguments();
		if (args == null) {
			throw new IllegalArgumentException("MUST create ScheduleTeacherFragment starter static function.");
		}
		teacherName = args.getString("ARG_TEACHER_NAME");
		if (teacherName == null) {
			throw new NullPointerException("No ARG_TEACHER_NAME provided for ScheduleTeacherFragment creation.");
		}
		teacherId = args.getLong("ARG_TEACHER_ID");
	}

	/**
	 * The keys here must match the ones readArguments reads.
	 */
	public static ScheduleTeacherFragment newInstance(long id, String teacherName) {
		ScheduleTeacherFragment fragment = new ScheduleTeacherFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("ARG_TEACHER_ID", id);
		bundle.putString("ARG_TEACHER_NAME", teacherName);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled chooser keeps the current teacher and schedule.
		if (resultCode != android.app.Activity.RESULT_OK) {
			return;
		}

		Bundle bundle = data.getExtras();
		if (bundle == null) return;

		// 99: teacher picked in ChooseTeacherActivity
		if (requestCode == 99) {
			teacherId = bundle.getLong("ARG_TEACHER_ID");
			teacherName = bundle.getString("ARG_TEACHER_NAME");
			departmentName = bundle.getString("ARG_DEPARTMENT_NAME");
			// With name "An" and department "Math", the label becomes "An\nMath". With no name it
			// shows the two prompt strings joined.
			if (TextUtils.isEmpty(teacherName)) {
				tvTeacherName.setText((getString(R.string.admin_schedule_no_teacher)).concat(getString(R.string.admin_click_to_select)));
			} else {
				if (TextUtils.isEmpty(departmentName)) {
					tvTeacherName.setText(teacherName);
				} else {
					tvTeacherName.setText(teacherName.concat("\n").concat(departmentName));
				}
			}
			// Reloads with whatever id came back, even when the returned name is empty.
			presenter.loadTeacherSchedule(teacherId);
		}
	}

	// Detaches the presenter.
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		presenter.destroy();
	}

	/**
	 * The inner adapter is wrapped by RecyclerViewExpandableItemManager. The order of steps
	 * matters: the wrapper is created before setAdapter, and attachRecyclerView comes last, after
	 * the wrapped adapter is installed.
	 */
	private void setupRecycler() {
		// setup recycler
		adapter = new TeacherLessonExpandableAdapter();
		adapter.setHasStableIds(true);
		// Passing null saved state means no expansion state is restored, so every group starts
		// expanded.
		final RecyclerViewExpandableItemManager wrappedAdapter = new RecyclerViewExpandableItemManager(null);
		wrappedAdapter.setDefaultGroupsExpandedState(true);
		((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mRecycler.setLayoutManager(layoutManager);
		mRecycler.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
		final RecyclerView.Adapter adapterWrapper = wrappedAdapter.createWrappedAdapter(adapter);
		mRecycler.setAdapter(adapterWrapper);
		wrappedAdapter.attachRecyclerView(mRecycler);
	}

	@OnClick(R.id.btnSelect)
	public void onClick() {
		Intent intent = new Intent(this.getActivity(), ChooseTeacherActivity.class);
		intent.putExtra("teacher_id", teacherId);
		startActivityForResult(intent, 99);
	}

	@Override
	public void showTeacherScheduleItems(List<TeacherScheduleItem> teacherScheduleItems) {
		adapter.setSchedules(teacherScheduleItems);
	}

	@Override
	public void showTeacherTimeTableSlots(List<TeacherTimeTableItem> teacherTimeTableItems) {

	}

	@Override
	public void showStudentSchedule(List<StudentScheduleItem> studentScheduleItems) {

	}

	@Override
	public void showTeacherTimeTable(List<TeacherTimeTableItem> teacherTimeTableItems) {

	}

	/**
	 * The order matters: arguments are read before the label uses them, and the presenter is
	 * attached before any load.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		readArguments();
		setupRecycler();
		this.presenter = new SchedulePresenter();
		this.presenter.attachView(this);
		// The role is trimmed before comparing. A null role or any other value loads nothing and
		// leaves the label as the layout set it.
		final String userRole = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");
		if (userRole != null && userRole.trim().equals("2")) {
			// On first creation departmentName is still "". Only an earlier pick on this instance
			// makes the two-line label appear here.
			if (TextUtils.isEmpty(teacherName)) {
				tvTeacherName.setText((getString(R.string.admin_schedule_no_teacher)).concat(getString(R.string.admin_click_to_select)));
			} else {
				if (TextUtils.isEmpty(departmentName)) {
					tvTeacherName.setText(teacherName);
				} else {
					tvTeacherName.setText(teacherName.concat("\n").concat(departmentName));
				}
			}
			this.presenter.loadTeacherSchedule(teacherId);
		} else if (userRole != null && (userRole.trim().equals("1") || userRole.trim().equals("3"))) {
			tvTeacherName.setText((getString(R.string.admin_schedule_no_teacher)).concat(getString(R.string.admin_click_to_select)));
			Intent intent = new Intent(this.getActivity(), ChooseTeacherActivity.class);
			intent.putExtra("teacher_id", teacherId);
			startActivityForResult(intent, 99);
		}
	}
}
