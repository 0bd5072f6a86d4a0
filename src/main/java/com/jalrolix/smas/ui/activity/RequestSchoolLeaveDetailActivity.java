/*
 * Shows the details of one leave request passed in through the launching Intent, and lets the
 * reviewer accept or deny it. start packs the model and the student name into extras and launches
 * the screen for a result. onCreate reads those extras back, attaches a LeaveFormStatusPresenter
 * and fills the views. Tapping accept or deny opens a review dialog whose callback sends the
 * message and decision through the presenter. setToggles, the ToggleCallback entry point, can set
 * resultOk and show a result dialog. Closing that dialog finishes the screen with RESULT_OK or
 * RESULT_CANCELED, depending on resultOk.
 */
package com.jalrolix.smas.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jalrolix.smas.model.ItemSectionDay;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;

import app.presenter.LeaveFormStatusPresenter;

import java.util.List;

import app.dialog.ReviewDialogFactory;

import app.view.ToggleCallback;

public class RequestSchoolLeaveDetailActivity extends BaseActivity implements ToggleCallback {

    @BindView(R.id.rlReviewRequestLeave)
    View rlReviewRequestLeave;
    @BindView(R.id.tvReasonContent)
    TextView tvReasonContent;
    @BindView(R.id.tvReasonDesc)
    TextView tvReasonDesc;
    @BindView(R.id.tvReasonEnd)
    TextView tvReasonEnd;
    @BindView(R.id.lvSection)
    LinearLayout lvSection;
    @BindView(R.id.tvTimeLeaveLabel)
    TextView tvTimeLeaveLabel;
    @BindView(R.id.tvSenderInfo)
    TextView tvSenderInfo;
    @BindView(R.id.tvSendWith)
    TextView tvSendWith;

    /**
     * Read once in onCreate from the ARG_MODEL extra. Both populateViews and sendReview
     * dereference it, so the screen expects that extra to be present.
     */
    private GetLeaveFormDetail leaveForm;

    /**
     * Decides the result code sent back on finish. Only setToggles sets it to true, and the back
     * arrow clears it again.
     */
    private boolean resultOk = false;

    private AlertDialog resultDialog;
    Unbinder unbinder;
    private LeaveFormStatusPresenter presenter;
    /**
     * Overwritten in onCreate by the ARG_STUDENT_NAME extra, which may be null. It is used only in
     * the parent-sender text.
     */
    private String studentName = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_write_request_leave_detail_layout;
    }

    @Override
    public void setToggles(boolean isApproved, boolean isReviewed) {
        // Only an approved outcome shows the dialog and marks the result OK. Any other call does
        // nothing and leaves resultOk unchanged.
        if (isApproved) {
            resultOk = true;
            showResultDialog(isApproved, isReviewed);
        }
    }

    @Override
    public void onBackPressed() {
        // No data Intent is attached, so the caller learns the outcome only from the result code.
        setResult(resultOk ? RESULT_OK : RESULT_CANCELED, null);
        finish();
    }

    @OnClick(R.id.iv_contact_back)
    void onClickedBack() {
        // The back arrow always reports RESULT_CANCELED, even after a successful review.
        resultOk = false;
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        studentName = getIntent().getStringExtra("ARG_STUDENT_NAME");
        leaveForm = (GetLeaveFormDetail) getIntent().getSerializableExtra("ARG_MODEL");
        presenter = new LeaveFormStatusPresenter();
        presenter.attachView(this);
        populateViews();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    private void populateViews() {
        // The list is read outside the try, so the section rows below still render if filling the
        // header fails.
        List<ItemSectionDay> itemSectionDays = leaveForm.getItemSectionDays();
        try {
            // The name is upper-cased so the match below catches any casing. For example, "Lớp
            // 10A" becomes "LỚP 10A" and then "10A" after the replace and trim.
            String className = leaveForm.getClassName().toUpperCase();
            if (className.contains("LỚP")) {
                className = className.replace("LỚP", "").trim();
            }
            tvSendWith.setText(getString(R.string.request_leave_send_to, className));
            tvReasonEnd.setText(getString(R.string.write_leave_end, leaveForm.getSubmittedDay(), leaveForm.getRequester()));
            // A student sender and a parent sender get different sender text, time label and
            // description. Only the parent version also includes studentName.
            if (leaveForm.isFromStudent()) {
                tvSenderInfo.setText(getString(R.string.sender_info_student, leaveForm.getRequester(), className));
                tvTimeLeaveLabel.setText(getString(R.string.sender_request_time_leave_title));
                tvReasonDesc.setText(getString(R.string.request_leave_end_desc_student));
            } else {
                tvSenderInfo.setText(getString(R.string.sender_info_parent, leaveForm.getRequester(), studentName, className));
                tvTimeLeaveLabel.setText(getString(R.string.parent_sender_request_time_leave_title));
                tvReasonDesc.setText(getString(R.string.request_leave_end_desc_parent));
            }
            // Only the first exchange entry is shown. An empty list throws into the catch, which
            // skips the review-panel visibility line.
            tvReasonContent.setText(getString(R.string.reason_leave_content,
                    leaveForm.getExchangeContent().get(0).getContent()));
            // The accept/deny panel is visible only when the status id equals 2, and is hidden for
            // any other value.
            rlReviewRequestLeave.setVisibility(leaveForm.getStatusId() == 2 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // Any failure in the block is logged and swallowed. Views set before the failure keep
            // their new text, and the rest keep their layout defaults.
            AppLogger.logException(SMASApp.class.getSimpleName(), "init", e);
        }
        // With a null or empty list, lvSection is left exactly as the layout defines it.
        if (itemSectionDays == null || itemSectionDays.isEmpty()) return;
        // Clearing first keeps rows from being duplicated if the list is filled again.
        lvSection.removeAllViews();
        for (int i = 0, size = itemSectionDays.size(); i < size; i++) {
            ItemSectionDay itemSectionDay = itemSectionDays.get(i);
            // Inflating with a null parent drops the layout params of the item's root view.
            View item = LayoutInflater.from(this).inflate(R.layout.item_select_section_item, null, false);
            // Text is set only when the inflated root is a TextView. It uses the item's toString,
            // so "X" is shown as "+ X"; any other root is added blank.
            if (item instanceof TextView) {
                ((TextView) item).setText(String.format("+ %s", itemSectionDay));
            }
            lvSection.addView(item);
        }
    }

    @OnClick({R.id.tvReviewRequestLeaveAccept, R.id.tvReviewRequestLeaveDenied})
    void sendRequest(View view) {
        // Which view was tapped decides accept or deny. The dialog's callback is sendReview, and
        // commitAllowingStateLoss lets the dialog commit even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(ReviewDialogFactory.newInstance(view.getId() == R.id.tvReviewRequestLeaveAccept, this::sendReview), null)
                .commitAllowingStateLoss();
    }

    private void sendReview(String message, boolean isAccept) {
        // Only the form's id, the reviewer's message and the decision go to the presenter.
        presenter.updateLeaveStatus(leaveForm.getId(), message, isAccept);
    }

    /**
     * The extra keys must match the ones onCreate reads. Launching through the Fragment delivers
     * the result to that Fragment's onActivityResult.
     */
    public static void start(Fragment context, GetLeaveFormDetail model, String studentName, int requestCode) {
        Intent intent = new Intent(context.getContext(), RequestSchoolLeaveDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("ARG_MODEL", model);
        extras.putString("ARG_STUDENT_NAME", studentName);
        intent.putExtras(extras);
        context.startActivityForResult(intent, requestCode);
    }

    /* Shows whether accepting or denying the leave request was sent. */
    public void showResultDialog(boolean isReviewed, boolean isApprove) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // isReviewed picks the success or failure wording, and isApprove picks the accept or deny
        // verb inside either one.
        builder.setMessage(Html.fromHtml(isReviewed ? "Đã " + (isApprove ? "đồng ý " : "từ chối ") + "đơn thành công" : (isApprove ? "Đồng ý " : "Từ chối ") + "đơn không thành công"))
                .setCancelable(false)
                .setOnCancelListener(DialogInterface::dismiss)
                .setPositiveButton(R.string.action_close, this::onDialogClosed);

        // Skips showing when the activity is already finishing, since showing a dialog then could
        // fail.
        if (!isFinishing()) {
            resultDialog = builder.create();
            resultDialog.show();
        }
    }

    /**
     * Closing routes through onBackPressed, so the result code follows resultOk.
     */
    private void onDialogClosed(DialogInterface dialog, int id) {
        dialog.dismiss();
        onBackPressed();
    }
}
