/*
 * Shows the details of one school leave request and lets a reviewer accept or deny it. It is
 * created either from a wrapped list item or from a notification id, and onCreate pulls
 * leaveFormId from whichever is present. onCreateView binds the views and attaches a
 * LeaveFormPresenter. onResume asks the presenter for the detail while the fragment is visible and
 * nothing is loaded yet. The presenter replies through showLeaveFormDetail, which fills the
 * header, the numbered section days and the exchange history, then marks the detail loaded. The
 * review buttons open a dialog whose answer goes to updateLeaveStatus, setLeaveToggles shows the
 * outcome and reloads, and most other callbacks forward to the host BaseActivity.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.GetLeaveFormDetail;
import com.jalrolix.smas.model.ItemLeaveFormContentList;
import com.jalrolix.smas.model.ItemSchoolLeaveList;
import com.jalrolix.smas.model.ItemSectionDay;
import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smas.ui.activity.RequestSchoolLeaveDetailActivity;
import com.jalrolix.smas.ui.activity.SchoolLeaveDetailActivity;
import com.jalrolix.smasplus.R;

import app.dialog.ReviewDialogFactory;
import org.parceler.Parcels;
import app.presenter.LeaveFormPresenter;
import app.util.AppLogger;
import app.view.LeaveFormCallback;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every field except leaveFormId, studentName and notificationId is transient, so Java
 * serialization of this fragment carries only those three.
 */
public class SchoolLeaveDetailFragment extends Fragment implements LeaveFormCallback,Serializable{
	
	private transient LeaveFormPresenter presenter;
	private transient BaseActivity activityHost;
	@BindView(R.id.lvSection)
	transient LinearLayout lvSection;
	@BindView(R.id.tvStudentName)
	transient TextView tvStudentName;
	@BindView(R.id.tvRequestDate)
	transient TextView tvRequestDate;
	@BindView(R.id.tvRequester)
	transient TextView tvRequester;
	@BindView(R.id.tvOffFrom)
	transient TextView tvOffFrom;
	@BindView(R.id.tvStatus)
	transient TextView tvStatus;
	@BindView(R.id.imvStatusIcon)
	transient ImageView imvStatusIcon;
	@BindView(R.id.lvDetail)
	transient LinearLayout lvDetail;
	@BindView(R.id.ivMore)
	transient View ivMore;
	@BindView(R.id.lnReviewRequestLeave)
	transient View lnReviewRequestLeave;
	private transient AlertDialog reviewDialog;
	/**
	 * Stops onResume and setUserVisibleHint from fetching the detail again once it has been
	 * rendered.
	 */
	private transient boolean detailLoaded = false;
	/**
	 * Set from the item, or from the notification arguments with -1 when that key is absent. It is
	 * sent to loadLeaveDetail as a string.
	 */
	private long leaveFormId;
	private String studentName = "";
	/**
	 * Stays null when the fragment is opened from a list item, and is passed as-is to
	 * saveLocalCopy.
	 */
	private String notificationId;
	
	/**
	 * The item is wrapped with Parceler under schoolLeaveItemArg, and onCreate unwraps it with the
	 * same key.
	 */
	public static SchoolLeaveDetailFragment newInstance(ItemSchoolLeaveList itemSchoolLeaveList) {
		
		Bundle args = new Bundle();
		SchoolLeaveDetailFragment fragment = new SchoolLeaveDetailFragment();
		args.putParcelable(schoolLeaveItemArg, Parcels.wrap(itemSchoolLeaveList));
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Puts no item argument, so it serves the onCreate path where no leave item is found.
	 */
	public static SchoolLeaveDetailFragment newInstanceByNotification(String notificationId, long leaveId) {
		SchoolLeaveDetailFragment fragment = new SchoolLeaveDetailFragment();
		Bundle args = new Bundle();
		args.putString("ARG_NOTIFICATION_ID", notificationId);
		args.putLong(leaveFormIdArg, leaveId);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be a BaseActivity, or this cast throws.
		activityHost = (BaseActivity) context;
	}
	
	// Reads either the wrapped leave item or, when opened from a notification, its id.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// When an item is present, both the id and the student name come from it. Otherwise
			// only the notification id and the leave id are read.
			leaveItem = (ItemSchoolLeaveList) Parcels.unwrap(getArguments().getParcelable(schoolLeaveItemArg));
			if (leaveItem == null) {
				notificationId = getArguments().getString("ARG_NOTIFICATION_ID");
				leaveFormId = getArguments().getLong(leaveFormIdArg, -1L);
			} else {
				leaveFormId = leaveItem.getLeaveFormId();
				studentName = leaveItem.getStudentName();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_school_leave_detail, container, false);
		// The unbinder is kept so onDestroyView can release these views.
		unbinder = ButterKnife.bind(this, view);
		// A new presenter is made for each view and destroyed in onDestroyView.
		presenter = new LeaveFormPresenter();
		presenter.attachView(this);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	private transient Unbinder unbinder;
	@OnClick(R.id.ivMore)
	synchronized void moreClick(View view) {
		boolean isSelected = view.isSelected();
		
		view.setSelected(!isSelected);
		
		lvSection.setVisibility(!isSelected ? View.GONE : View.VISIBLE);
		
	}
	
	// Loads the detail once per created view.
	@Override
	public void onResume() {
		super.onResume();
		// The user-visible hint defaults to true, so a fragment that is not in a pager loads on
		// its first resume.
		if (getUserVisibleHint() && !detailLoaded) {
			presenter.loadLeaveDetail(String.valueOf(leaveFormId), false);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(presenter != null) {
			presenter.destroy();
		}
		if (unbinder != null) {
			unbinder.unbind();
		}
		// Reset so that a recreated view fetches the detail again.
		detailLoaded = false;
	}
	
	private transient ItemSchoolLeaveList leaveItem;
	
	@Override
	public void showLeaveFormDetail(GetLeaveFormDetail leaveDetail, boolean fromExpand) {
		presenter.saveLocalCopy(getContext2(), notificationId);
		studentName = leaveDetail.getStudentName();
		tvStudentName.setText(leaveDetail.getStudentName());
		tvRequester.setText(leaveDetail.getRequester());
		tvRequestDate.setText(leaveDetail.getSubmittedDay());
		// status 1: accepted, 2: waiting for review, otherwise denied
		lnReviewRequestLeave.setVisibility(leaveDetail.getStatusId() == 2 ? View.VISIBLE : View.GONE);
		tvOffFrom.setText(String.format("%s - %s", leaveDetail.getOffFrom(), leaveDetail.getOffTo()));
		tvStatus.setText(leaveDetail.getStatusName());
		// The expand button is hidden when there are no section days.
		ivMore.setVisibility(leaveDetail.getItemSectionDays().isEmpty() ? View.GONE : View.VISIBLE);
		
		final int src;
		if (leaveDetail.getStatusId() == 1) {
			src = R.drawable.ic_school_leave_accept_eduone;
		} else {
			if (leaveDetail.getStatusId() == 2) {
				src = R.drawable.ic_school_leaving_pending;
			} else {
				src = R.drawable.ic_school_leaving_deny;
			}
		}
		imvStatusIcon.setImageResource(src);
		
		lvSection.setVisibility(leaveDetail.getItemSectionDays().isEmpty() ? View.GONE : View.VISIBLE);
		if (leaveDetail.getItemSectionDays() != null && !leaveDetail.getItemSectionDays().isEmpty()) {
			lvSection.removeAllViews();
			// Rows are numbered from one, so a detail with three days shows "1.", "2." and "3.".
			for (int i = 0, sz = leaveDetail.getItemSectionDays().size(); i < sz; i++) {
				ItemSectionDay section = leaveDetail.getItemSectionDays().get(i);
				
				View sectionView = LayoutInflater.from(getContext()).inflate(R.layout.item_section_date, null, false);
				
				TextView tvIndex = sectionView.findViewById(R.id.tvIndex);
				TextView sectionName = sectionView.findViewById(R.id.sectionName);
				CheckBox cbSelect = sectionView.findViewById(R.id.cbSelect);
				
				tvIndex.setText(String.format(Locale.getDefault(), "%d.", i + 1));
				sectionName.setText(section.getSectionName());
				// INVISIBLE keeps the checkbox's space in the row but shows no selection here.
				cbSelect.setVisibility(View.INVISIBLE);
				
				lvSection.addView(sectionView);
			}
		}
		lvDetail.setVisibility(leaveDetail.getExchangeContent().isEmpty() ? View.GONE : View.VISIBLE);
		
		if (leaveDetail.getExchangeContent() != null && !leaveDetail.getExchangeContent().isEmpty()) {
			lvDetail.removeAllViews();
			
			for (int i = 0, sz = leaveDetail.getExchangeContent().size(); i < sz; i++) {
				View view = LayoutInflater.from(getContext()).inflate(R.layout.item_leave_content, null, false);
				
				ItemLeaveFormContentList data = leaveDetail.getExchangeContent().get(i);
				if(data != null) {
					TextView tvDate = view.findViewById(R.id.tvDate);
					View status = view.findViewById(R.id.status);
					View line = view.findViewById(R.id.line);
					View tvGotoDetail = view.findViewById(R.id.tvGotoDetail);
					TextView tvTime = view.findViewById(R.id.tvTime);
					TextView tvSender = view.findViewById(R.id.tvSender);
					TextView tvContent = view.findViewById(R.id.tvContent);
					
					// Each submission time is parsed as "dd/MM HH:mm" and reformatted in two
					// parts. For example, "05/03 14:30" shows as "05/03" and "14:30". A parse
					// failure is logged and leaves both texts as inflated.
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM HH:mm", Locale.getDefault());
					
					
					// Hides the connecting line under the last row.
					line.setVisibility(sz == 1 || i == sz - 1 ? View.GONE : View.VISIBLE);
					
					Date dateTime;
					try {
						dateTime = sdf.parse(data.getDaySubmitted());
					} catch (Exception e) {
						dateTime = null;
						AppLogger.logException(SMASApp.class.getSimpleName(),"updateSchoolLeaveDetailData" , e);
					}
					
					if (dateTime != null) {
						sdf.applyPattern("dd/MM");
						tvDate.setText(sdf.format(dateTime));
						
						sdf.applyPattern("HH:mm");
						tvTime.setText(sdf.format(dateTime));
					}
					
					
					tvSender.setText(data.getWriter());
					tvContent.setText(data.getContent());
					
					// Only the first row offers the link to the full request.
					tvGotoDetail.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
					// A status of 2 leaves the view neither selected nor activated. A status of 1
					// makes it both, and any other status makes it selected only.
					status.setSelected(data.getStatus() != 2);
					status.setActivated(data.getStatus() == 1);
					
					tvGotoDetail.setOnClickListener((v) -> openRequestDetail(leaveDetail, v));
					
				}
				
				// A null entry still adds an unfilled row.
				lvDetail.addView(view);
			}
			// fromExpand is true only on the reloads from onActivityResult and setLeaveToggles. It
			// needs the host to be a SchoolLeaveDetailActivity, and it runs only when there is
			// exchange content.
			if(fromExpand) {
				((SchoolLeaveDetailActivity)getActivity()).markSubmitted();
			}
		}
		
		// Set after rendering, so onResume does not fetch again while this stays true.
		detailLoaded = true;
	}
	
	/**
	 * The argument keys shared by the factories and onCreate.
	 */
	public static String schoolLeaveItemArg = "ARG_SCHOOL_LEAVE_ITEM";
	
	public static String leaveFormIdArg = "ARG_LEAVE_FORM_ID";
	
	/**
	 * The clicked button decides approve: true for accept, false for deny. The dialog calls back
	 * into submitReview. commitAllowingStateLoss lets the add go through even after state is
	 * saved.
	 */
	@OnClick(value = {R.id.tvReviewRequestLeaveAccept, R.id.tvReviewRequestLeaveDenied})
	void sendRequest (View view) {
		if (getFragmentManager() != null) {
			boolean approve = view.getId() == R.id.tvReviewRequestLeaveAccept;
			getFragmentManager().beginTransaction()
					.add(ReviewDialogFactory.newInstance(approve, this::submitReview),null)
					.commitAllowingStateLoss();
		}
	}
	
	/**
	 * Passed to RequestSchoolLeaveDetailActivity.start and matched in onActivityResult.
	 */
	public static int requestCodeLeaveDetail = 569;
	
	private void submitReview(String content, boolean accept) {
		// Uses the leaveFormId read in onCreate together with the text typed in the dialog.
		presenter.updateLeaveStatus(leaveFormId, content, accept);
	}
	
	private void openRequestDetail(GetLeaveFormDetail leaveFormDetail, View view) {
		// studentName comes from the last rendered detail, or from the list item before any
		// render.
		RequestSchoolLeaveDetailActivity.start(this, leaveFormDetail, studentName, requestCodeLeaveDetail);
	}
	
	/**
	 * @param success whether the review was submitted successfully
	 * @param accept whether the request was accepted or denied
	 */
	public void showReviewResult(boolean success, boolean accept) {
		// The two flags pick one of four messages: accepted or denied, each with success or
		// failure.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		String message;
		if(success) {
			message = "Đã " +
					(accept ? "đồng ý " : "từ chối ") +
					"đơn thành công";
		} else {
			message = (accept ? "Đồng ý " : "Từ chối ") +
					"đơn không thành công";
		}
		
		// The dialog cannot be cancelled, so only the close button dismisses it.
		builder.setMessage(Html.fromHtml(message))
				.setCancelable(false)
				.setOnCancelListener((dialog) -> dialog.dismiss())
				.setPositiveButton(R.string.action_close, (d, w) -> dismissDialog(d, w));
		
		// Skipped while the host activity is finishing.
		if (!getActivity().isFinishing()) {
			reviewDialog = builder.create();
			reviewDialog.show();
		}
	}
	
	private static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
	// Reloads when shown again, otherwise cancels pending requests.
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Calls onResume directly, so a load still happens only while detailLoaded is false. The
		// presenter is null before onCreateView.
		if (isVisibleToUser && isResumed()) {
			onResume();
		} else {
			if(presenter != null) {
				presenter.cancelRequests();
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestCodeLeaveDetail && resultCode == android.app.Activity.RESULT_OK) {
			// A successful return from the request screen reloads with fromExpand true.
			presenter.loadLeaveDetail(String.valueOf(leaveFormId), true);
		}
	}
	
	@Override
	public Context getContext2() {
		return activityHost;
	}
	
	@Override
	public void showMessage(String message, boolean finishOnClose) {
		// This and the forwarding methods below do nothing when no host is attached.
		if (activityHost != null) activityHost.showMessage(message, finishOnClose);
	}
	
	@Override
	public void showToast(String text) {
		if (activityHost != null) activityHost.showToast(text);
	}
	
	@Override
	public void closeScreen() {
		if (activityHost != null) activityHost.closeScreen();
	}
	
	@Override
	public void dismissDialog2() {
		if (activityHost != null) activityHost.dismissDialog2();
	}

	@Override
	public void showProgress() {
		if (activityHost != null) activityHost.showProgress();
	}
	
	@Override
	public void showWarning(String message) {
		if (activityHost != null) activityHost.showWarning(message);
	}
	
	@Override
	public void runAfter(Callback callback) {
		if (activityHost != null) activityHost.runAfter(callback);
	}
	
	@Override
	public void setLeaveToggles(boolean leaveRequestMarked, boolean leaveRequestAccepted) {
		if(leaveRequestMarked) {
			showReviewResult(leaveRequestMarked, leaveRequestAccepted);
			presenter.loadLeaveDetail(String.valueOf(leaveFormId), true);
		}
	}
}
