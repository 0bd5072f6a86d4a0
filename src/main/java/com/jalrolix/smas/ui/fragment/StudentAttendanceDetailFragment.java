/*
 * Shows and edits one student's attendance record for a selected date, class and section, as one
 * page of StudentAttendanceDetailActivity identified by its position. onCreate unpacks the
 * arguments written by newInstance21 and attaches a presenter. onResume either asks that presenter
 * for the record or rebinds the record it already holds. The presenter answers through the
 * StudentAttendanceCallback methods, which fill the header, the status image, the history counts
 * and the avatar. Taps on the status buttons and photos taken through an embedded camera fragment
 * change the record and write it back into the activity's attendances list at this page's
 * position. Save sends the activity's changed attendances through the presenter, and the outcome
 * arrives in showAttendanceStatus.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.StudentAttendance;
import com.jalrolix.smas.model.StudentAttendanceSelectionBundle;
import com.jalrolix.smas.ui.activity.StudentAttendanceDetailActivity;
import com.jalrolix.smas.ui.activity.StudentAttendanceDetailImageDetailActivity;
import com.jalrolix.smas.ui.adapter.StudentAttendanceHistoryAdapter;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;
import app.presenter.StudentAttendancePresenter;
import app.view.StudentAttendanceCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.SkeletonScreen;

import androidx.core.content.ContextCompat;

import base.BaseFragment2;
import base.BaseFragment2;

import org.parceler.Parcels;

/**
 * The presenter reports back through the callback methods below, because onCreate attaches this
 * fragment as its view.
 */
public class StudentAttendanceDetailFragment extends BaseFragment2 implements StudentAttendanceCallback {

    /**
     * Created and attached in onCreate, and released in onDestroy.
     */
    private StudentAttendancePresenter presenter;
    /**
     * Supplies the date, class id and section used to load, save and build the header; only
     * loadHistory checks it for null.
     */
    private StudentAttendanceSelectionBundle selectionBundle;
    /**
     * The working record for this page. showStudentAttendance replaces it, and the status taps and
     * photo captures change it before storing it in the activity's attendances list at position.
     */
    private StudentAttendance studentAttendance;

    @BindView(R.id.imgArrowUp)
    ImageView imgArrowUp;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.imgAttendanceImage)
    ImageView imgAttendanceImage;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.imgSave)
    ImageView imgSave;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.viewHistory)
    LinearLayout viewHistory;

    @BindView(R.id.tvAttendance)
    TextView tvAttendance;
    @BindView(R.id.tvPresentCount)
    TextView tvPresentCount;
    @BindView(R.id.tvExcusedAbsenceCount)
    TextView tvExcusedAbsenceCount;
    @BindView(R.id.tvUnexcusedAbsenceCount)
    TextView tvUnexcusedAbsenceCount;
    @BindView(R.id.tvNoneCount)
    TextView tvNoneCount;
    @BindView(R.id.tvViewMore)
    TextView tvViewMore;
    @BindView(R.id.layoutHistory)
    LinearLayout layoutHistory;
    @BindView(R.id.rcvHistory)
    RecyclerView rcvHistory;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.imgPresent)
    TextView imgPresent;
    @BindView(R.id.imgUnexcusedAbsence)
    TextView imgUnexcusedAbsence;
    @BindView(R.id.tvUnexcusedAbsence)
    TextView tvUnexcusedAbsence;
    @BindView(R.id.imgExcusedAbsence)
    TextView imgExcusedAbsence;
    @BindView(R.id.tvExcusedAbsence)
    TextView tvExcusedAbsence;
    @BindView(R.id.tvPresent)
    TextView tvPresent;
    @BindView(R.id.frameLayoutImage)
    FrameLayout frameLayoutImage;
    @BindView(R.id.tvHistoryNoData)
    TextView tvHistoryNoData;

    /**
     * Index of this student in the activity's attendances and attendancesClone lists;
     * onViewCreated also adds it to the image container's id.
     */
    private int position;
    /**
     * Base64 text of the last captured photo; when it is non-empty, updateAttendanceStatus decodes
     * it instead of loading the record's stored image.
     */
    private String attendanceImageData = "";
    /**
     * Taken from the arguments and passed unchanged to saveAttendance.
     */
    private String attendanceImageArg = "";
    private boolean isSubmit;
    /**
     * Cached in onActivityCreated. Click handlers, capture and presenter callbacks use it without
     * a null check, so they assume that step has run.
     */
    private StudentAttendanceDetailActivity attendanceActivity;
    /**
     * Kept so onResume can re-expand the history list after the fragment comes back.
     */
    private boolean historyExpanded;
    private boolean dataChanged;

    private StudentAttendanceHistoryAdapter historyAdapter;

    /**
     * Both skeletons are shown by onStudentAttendanceError and hidden and nulled by hideSkeletons.
     */
    private SkeletonScreen viewSkeleton;
    private SkeletonScreen historySkeleton;
    /**
     * Holds the camera fragment from when launchCamera adds it until removeCameraFragment takes it
     * out.
     */
    private BaseFragment2 cameraFragment;

    /**
     * The argument keys written here are the ones read back in onCreate.
     */
    public static StudentAttendanceDetailFragment newInstance21(StudentAttendanceSelectionBundle selectionBundle, String attendanceImage, StudentAttendance att, int position, boolean isSubmit) {
        StudentAttendanceDetailFragment fragment = new StudentAttendanceDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_STUDENT_ATTENDANCE_SELECTION", Parcels.wrap(selectionBundle));
        args.putString("ARG_ATTENDANCE_IMAGE", attendanceImage);
        args.putParcelable("ARG_STUDENT_ATTENDANCE", Parcels.wrap(att));
        args.putInt("ARG_POSITION", position);
        args.putBoolean("ARG_IS_SUBMIT", isSubmit);
        // Arguments stay with the fragment, so onCreate can read them again when the system
        // re-creates it.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the record for the selection's date, class id and section id, with the student id
     * turned into a string by concatenation. When selectionBundle is null nothing is requested and
     * the views stay unbound.
     */
    private void loadHistory() {
        if (selectionBundle != null) {
            presenter.loadAttendanceDetail(selectionBundle.getDate(), selectionBundle.getClassObject().getClassId(), String.valueOf(selectionBundle.getSection().getSectionId()), "" + studentAttendance.getStudentId());
        }
    }

    /**
     * Each skeleton is nulled after hiding, so a repeated call does nothing.
     */
    private void hideSkeletons() {
        if (viewSkeleton != null) {
            viewSkeleton.hide();
            viewSkeleton = null;
        }
        if (historySkeleton != null) {
            historySkeleton.hide();
            historySkeleton = null;
        }
    }

    /**
     * Builds a new adapter from the current history details on every call, so each rebind replaces
     * the list contents instead of adding to them.
     */
    private void setupHistoryList() {
        rcvHistory.setHasFixedSize(true);
        rcvHistory.setLayoutManager(new LinearLayoutManager(requireActivity()));

        historyAdapter = new StudentAttendanceHistoryAdapter(requireActivity(), studentAttendance.getHistories().getDetails());
        rcvHistory.setAdapter(historyAdapter);
    }

    /**
     * Formats every count through the same string resource; the "none" count is written as 0
     * whatever the history holds. The list is rebuilt last, so counts and rows come from the same
     * record.
     */
    private void bindHistoryCounts() {
        tvPresentCount.setText(getString(R.string.student_attendance_detail_history_count, studentAttendance.getHistories().getPresent()));
        tvExcusedAbsenceCount.setText(getString(R.string.student_attendance_detail_history_count, studentAttendance.getHistories().getExcusedAbsences()));
        tvUnexcusedAbsenceCount.setText(getString(R.string.student_attendance_detail_history_count, studentAttendance.getHistories().getUnExcusedAbsences()));
        tvNoneCount.setText(getString(R.string.student_attendance_detail_history_count, 0));

        setupHistoryList();
    }

    /**
     * Runs the same two steps as refreshAttendanceState, status first and buttons second;
     * onActivityResult posts it to the UI thread.
     */
    private void refreshAttendanceViews() {
        updateAttendanceStatus();
        updateButtonStates();
    }

    private void refreshAttendanceState() {
        updateAttendanceStatus();
        updateButtonStates();
    }

    /**
     * The width is the screen width minus a 16dp margin on each side, and the height is two thirds
     * of that width. For example, a 1080px screen with a 48px margin gives 984 × 656. The cast
     * requires the image to sit in a RelativeLayout.
     */
    private void resizeAttendanceImage() {
        int availableWidth = getResources().getDisplayMetrics().widthPixels - 2 * getResources().getDimensionPixelSize(R.dimen.margin_16dp);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgAttendanceImage.getLayoutParams();
        params.width = availableWidth;
        params.height = (int) (availableWidth * 2.0f / 3.0f);
        imgAttendanceImage.setLayoutParams(params);
    }

    /**
     * Loads the avatar only for a non-null, non-empty URL, then calls closeScreen, which hides any
     * skeleton before the base class handles the rest.
     */
    private void loadAvatar() {
        if (studentAttendance.getAvatarUrl() != null && !studentAttendance.getAvatarUrl().isEmpty()) {
            Glide.with(this)
                    .load(studentAttendance.getAvatarUrl())
                    .into(imgAvatar);
        }
        closeScreen();
    }

    /**
     * Codes 0 to 3 select none, excused absence, present and unexcused absence. Any other code
     * leaves the label and image as they were.
     */
    private void updateAttendanceStatus() {
        switch (studentAttendance.getAttendance()) {
            case 0:
                tvAttendance.setText(getString(R.string.student_attendance_detail_none));
                imgAttendanceImage.setImageResource(R.drawable.img_attendance_none);
                break;
            case 1:
                tvAttendance.setText(getString(R.string.student_attendance_detail_excused_absence));
                imgAttendanceImage.setImageResource(R.drawable.img_attendance_excused_absence);
                break;
            case 2:
                tvAttendance.setText(getString(R.string.student_attendance_detail_present));

                // For a present record with a photo, the photo takes the place of the label.
                if (studentAttendance.getAttendanceImage() != null && !studentAttendance.getAttendanceImage().isEmpty()) {
                    tvAttendance.setVisibility(View.GONE);
                    RequestBuilder builder;
                    // Without a fresh capture, the stored image value is passed straight to Glide.
                    if (attendanceImageData.isEmpty()) {
                        builder = Glide.with(this).load(studentAttendance.getAttendanceImage());
                    } else {
                        // A fresh capture is decoded from Base64 into a Bitmap and handed to Glide
                        // as a bitmap load.
                        byte[] decodedString = Base64.decode(attendanceImageData, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        builder = Glide.with(this).asBitmap().load(decodedByte);
                    }
                    builder.into(imgAttendanceImage);
                } else {
                    // This branch shows the label again, since the photo branch may have hidden it
                    // earlier.
                    imgAttendanceImage.setImageResource(R.drawable.img_attendance_present);
                    tvAttendance.setVisibility(View.VISIBLE);
                }

                break;
            case 3:
                tvAttendance.setText(getString(R.string.student_attendance_detail_unexcused_absence));
                imgAttendanceImage.setImageResource(R.drawable.img_attendance_unexcused_absence);
                break;
        }
    }

    /**
     * Save is enabled when the activity reports changed images or unsaved changes, and its label
     * turns bold. The three status buttons are then set up so that only the one matching the
     * current code is filled, and code 0 leaves all three unfilled.
     */
    private void updateButtonStates() {
        if (attendanceActivity != null && (attendanceActivity.countChangedImages() > 0 || attendanceActivity.hasUnsavedChanges())) {
            imgSave.setImageResource(R.drawable.ic_attendance_save_checked);
            imgSave.setEnabled(true);
            tvSave.setTypeface(tvSave.getTypeface(), Typeface.BOLD_ITALIC);
        } else {
            imgSave.setImageResource(R.drawable.ic_attendance_save_unchecked);
            imgSave.setEnabled(false);
            tvSave.setTypeface(tvSave.getTypeface(), Typeface.ITALIC);
        }

        // Every button is first reset to the outline style, so that a previously filled one does
        // not stay filled after the code changes.
        imgPresent.setBackgroundResource(R.drawable.bg_button_attendance);
        imgPresent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.student_attendance_present));
        tvPresent.setTypeface(tvPresent.getTypeface(), Typeface.ITALIC);

        imgUnexcusedAbsence.setBackgroundResource(R.drawable.bg_button_attendance);
        imgUnexcusedAbsence.setTextColor(ContextCompat.getColor(requireActivity(), R.color.student_attendance_unexcused_absence));
        tvUnexcusedAbsence.setTypeface(tvUnexcusedAbsence.getTypeface(), Typeface.ITALIC);

        imgExcusedAbsence.setBackgroundResource(R.drawable.bg_button_attendance);
        imgExcusedAbsence.setTextColor(ContextCompat.getColor(requireActivity(), R.color.student_attendance_excused_absence));
        tvExcusedAbsence.setTypeface(tvExcusedAbsence.getTypeface(), Typeface.ITALIC);

        switch (studentAttendance.getAttendance()) {
            case 1:
                imgExcusedAbsence.setBackgroundResource(R.drawable.bg_button_attendance_excused_absence);
                imgExcusedAbsence.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                tvExcusedAbsence.setTypeface(tvExcusedAbsence.getTypeface(), Typeface.BOLD_ITALIC);
                break;
            case 2:
                imgPresent.setBackgroundResource(R.drawable.bg_button_attendance_present);
                imgPresent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                tvPresent.setTypeface(tvPresent.getTypeface(), Typeface.BOLD_ITALIC);
                break;
            case 3:
                imgUnexcusedAbsence.setBackgroundResource(R.drawable.bg_button_attendance_unexcused_absence);
                imgUnexcusedAbsence.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                tvUnexcusedAbsence.setTypeface(tvUnexcusedAbsence.getTypeface(), Typeface.BOLD_ITALIC);
                break;
        }
    }

    /**
     * Sets the name and a "date - section" line. A section name without "Buổi" gets that prefix,
     * and its first letter is lowercased when it is an ASCII capital, so "A1" becomes "Buổi a1".
     * The name is assumed to be non-empty because charAt(0) reads it.
     */
    @SuppressLint("SetTextI18n")
    private void bindHeader() {
        tvStudentName.setText(studentAttendance.getStudentName());
        String date = selectionBundle.getDate();
        String sectionCode = selectionBundle.getSection().getSectionName();
        if (!sectionCode.contains("Buổi")) {
            char c = sectionCode.charAt(0);
            // 65 to 90 are 'A' to 'Z', and adding 32 gives the matching lowercase letter; other
            // characters are left as they are.
            if (65 <= c && c <= 90) {
                c += 32;
                sectionCode = c + sectionCode.substring(1);
            }
            sectionCode = "Buổi " + sectionCode;
        }
        tvTime.setText(date + " - " + sectionCode);
    }

    /**
     * Removes the hosted camera fragment through the activity's fragment manager and forgets it.
     * It does nothing when no camera is hosted or the fragment is detached.
     */
    void removeCameraFragment() {
        if (getActivity() != null && cameraFragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(cameraFragment);
            fragmentTransaction.commit();
            cameraFragment = null;
        }
    }

    /**
     * Called by the camera fragments, which receive this fragment in their constructors. A
     * non-empty capture becomes the record's image, sets the code to 2 (present) and is written
     * back at position. The refresh is posted to the UI thread, so it runs there whichever thread
     * delivers the capture. The image is shown again in every case, because launchCamera made it
     * invisible.
     */
    void onImageCaptured(String base64) {
        closeScreen();
        removeCameraFragment();
        if (!TextUtils.isEmpty(base64)) {
            attendanceImageData = base64;
            studentAttendance.setAttendanceImage(attendanceImageData);
            studentAttendance.setAttendance(2);
            attendanceActivity.attendances.set(position, studentAttendance);
            getActivity().runOnUiThread(this::refreshAttendanceState);
        }
        imgAttendanceImage.setVisibility(View.VISIBLE);
    }

    /**
     * The cast requires the host to be StudentAttendanceDetailActivity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attendanceActivity = (StudentAttendanceDetailActivity) getActivity();
        updateButtonStates();
    }

    /**
     * Handles the return from the full-size image screen started with request code 1234. Only a
     * missing or empty "path" extra clears the record's image and writes it back; a non-empty path
     * or absent extras change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                String path = data.getExtras().getString("path");
                if (path == null || path.isEmpty()) {
                    studentAttendance.setAttendanceImage("");
                    attendanceActivity.attendances.set(position, studentAttendance);
                    getActivity().runOnUiThread(this::refreshAttendanceViews);
                }
            }
        }
    }

    /**
     * Missing arguments stop creation at once. The presenter is attached before any load can
     * start, and the record fields are unpacked with the same keys newInstance21 wrote.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException("MUST create StudentAttendanceDetailFragment via newInstance().");
        }

        presenter = new StudentAttendancePresenter();
        presenter.attachView(this);

        selectionBundle = (StudentAttendanceSelectionBundle) Parcels.unwrap(args.getParcelable("ARG_STUDENT_ATTENDANCE_SELECTION"));
        studentAttendance = (StudentAttendance) Parcels.unwrap(args.getParcelable("ARG_STUDENT_ATTENDANCE"));
        position = args.getInt("ARG_POSITION");
        attendanceImageArg = args.getString("ARG_ATTENDANCE_IMAGE");
        isSubmit = args.getBoolean("ARG_IS_SUBMIT");
    }

    /**
     * Keeps the attendance code the user picked across a reload. The clone list receives a copy
     * with the code as loaded, and the working list receives a copy carrying the local code. For
     * example, if the loaded code is 3 and the user had picked 2, the clone holds 3 and
     * attendances holds 2.
     */
    @Override
    public void showStudentAttendance(StudentAttendance attendance) {
        // Once set, later calls to onResume rebind from the held data instead of requesting it again.
        dataChanged = true;

        int attendanceState = studentAttendance.getAttendance();

        studentAttendance = attendance;
        attendanceActivity.attendancesClone.set(position, new StudentAttendance(studentAttendance));
        studentAttendance.setAttendance(attendanceState);
        attendanceActivity.attendances.set(position, new StudentAttendance(studentAttendance));

        bindHeader();
        updateAttendanceStatus();
        bindHistoryCounts();
        loadAvatar();
    }

    /**
     * Only the skeletons go away; the views keep whatever they showed before.
     */
    @Override
    public void onStudentAttendanceEmpty() {
        hideSkeletons();
    }

    /**
     * Shows placeholders over the history header and over the list, with 10 rows, no angle and a
     * 3000 ms shimmer; hideSkeletons removes them.
     */
    @Override
    public void onStudentAttendanceError() {
        viewSkeleton = Skeleton.bind(viewHistory)
                .load(R.layout.item_student_attendance_detail_view_history_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .angle(0)
                .duration(3000)
                .show();

        historySkeleton = Skeleton.bind(rcvHistory)
                .adapter(historyAdapter)
                .load(R.layout.item_student_attendance_detail_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .count(10)
                .angle(0)
                .duration(3000)
                .show();
    }

    @Override
    public void closeScreen() {
        // The presenter's error path ends here too, so the skeletons go when a load fails.
        hideSkeletons();
        super.closeScreen();
    }

    /**
     * The presenter is released before the base class tears the fragment down.
     */
    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @OnClick
    void launchCamera() {
        // Capturing is allowed only in submit mode. The same flag hides the button row in onViewCreated.
        if (!isSubmit) {
            return;
        }
        if (getActivity() != null) {
            // The photo is hidden while the camera preview occupies the container.
            imgAttendanceImage.setVisibility(View.INVISIBLE);

            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Older devices use the legacy camera fragment
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                cameraFragment = new StudentAttendanceDetailCameraFragment(this);
                // replace swaps out any fragment already in this page's container, and the tag is
                // the camera class's simple name.
                fragmentTransaction.replace(frameLayoutImage.getId(), cameraFragment, StudentAttendanceDetailCameraFragment.class.getSimpleName());
            } else {
                cameraFragment = new StudentAttendanceDetailCamera2Fragment(this);
                fragmentTransaction.replace(frameLayoutImage.getId(), cameraFragment, StudentAttendanceDetailCamera2Fragment.class.getSimpleName());
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * Dispatches by view id.
     */
    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvViewMore:
                // Remembered so that onResume can re-expand the list through callOnClick.
                historyExpanded = true;

                tvViewMore.setVisibility(View.GONE);
                // Null or empty details show the no-data label in place of the list.
                if (studentAttendance.getHistories().getDetails() != null && !studentAttendance.getHistories().getDetails().isEmpty()) {
                    layoutHistory.setVisibility(View.VISIBLE);
                    tvHistoryNoData.setVisibility(View.GONE);
                } else {
                    layoutHistory.setVisibility(View.GONE);
                    tvHistoryNoData.setVisibility(View.VISIBLE);
                }
                imgArrowUp.setVisibility(View.VISIBLE);
                break;
            case R.id.imgArrowUp:
                historyExpanded = false;

                tvViewMore.setVisibility(View.VISIBLE);
                layoutHistory.setVisibility(View.GONE);
                tvHistoryNoData.setVisibility(View.GONE);
                imgArrowUp.setVisibility(View.GONE);
                break;
            case R.id.imgPresent:
                // A record with a photo is left as it is here, without a message.
                if (studentAttendance.getAttendanceImage() != null && !studentAttendance.getAttendanceImage().isEmpty()) {
                    break;
                }

                // The same object is stored in the activity's list, so later edits to it on this
                // page are seen there as well. The buttons are refreshed before the status.
                studentAttendance.setAttendance(2);
                attendanceActivity.attendances.set(position, studentAttendance);
                updateButtonStates();
                updateAttendanceStatus();
                break;
            case R.id.imgUnexcusedAbsence:
                if (studentAttendance.getAttendanceImage() != null && !studentAttendance.getAttendanceImage().isEmpty()) {
                    attendanceActivity.showMessage2(getString(R.string.student_attendance_already_have_image_notify), false);
                    break;
                }

                studentAttendance.setAttendance(3);
                attendanceActivity.attendances.set(position, studentAttendance);
                updateButtonStates();
                updateAttendanceStatus();
                break;
            case R.id.imgExcusedAbsence:
                if (studentAttendance.getAttendanceImage() != null && !studentAttendance.getAttendanceImage().isEmpty()) {
                    attendanceActivity.showMessage2(getString(R.string.student_attendance_already_have_image_notify), false);
                    break;
                }

                studentAttendance.setAttendance(1);
                attendanceActivity.attendances.set(position, studentAttendance);
                updateButtonStates();
                updateAttendanceStatus();
                break;
            // Full-size photo view.
            case R.id.imgAttendanceImage:
                // Opens the full-size view only when a photo exists. The result returns through onActivityResult
                // with code 1234.
                if (studentAttendance.getAttendanceImage() == null || studentAttendance.getAttendanceImage().isEmpty()) {
                    break;
                }
                Intent intent = new Intent(getActivity(), StudentAttendanceDetailImageDetailActivity.class);
                Bundle args = new Bundle();
                args.putString("ARG_IMAGE_DATA", studentAttendance.getAttendanceImage());
                intent.putExtras(args);
                startActivityForResult(intent, 1234);
                break;
            case R.id.imgSave:
                // Sends the date, section id, class id, the image argument and the activity's
                // changed attendances. Note that this order differs from loadAttendanceDetail. The
                // result comes back through showAttendanceStatus.
                presenter.saveAttendance(selectionBundle.getDate(), selectionBundle.getSection().getSectionId(), selectionBundle.getClassObject().getClassId(), attendanceImageArg, attendanceActivity.getChangedAttendances());
        }
    }

    /**
     * When a page becomes visible, its save button is refreshed from the activity's shared state,
     * which other pages may have changed. The imgSave check skips this before the views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (imgSave != null) {
                updateButtonStates();
            }
        }
    }

    /**
     * Buttons are refreshed first. The history is then re-expanded if needed, and finally the
     * record is either requested or rebound from held data.
     */
    @Override
    public void onResume() {
        updateButtonStates();

        if (historyExpanded) {
            // callOnClick goes through the tvViewMore case of onClick, which restores the same
            // visibility as a tap.
            tvViewMore.callOnClick();
        }

        if (!dataChanged) {
            loadHistory();
        } else {
            bindHeader();
            updateAttendanceStatus();
            bindHistoryCounts();
            loadAvatar();
        }

        super.onResume();
    }

    /**
     * On failure it shows the presenter's message and stops. On success the clones are reset
     * before updateButtonStates, so the save button reflects the state after the reset. The
     * activity is then marked as having a changed result.
     */
    @Override
    public void showAttendanceStatus(boolean isSuccess, String message) {
        if (!isSuccess) {
            AppUtils.showMessage(requireActivity(), message, Toast.LENGTH_SHORT, 0);
            return;
        }
        AppUtils.showMessage(requireActivity(), getString(R.string.save_success), Toast.LENGTH_SHORT, 0);

        attendanceActivity.resetAttendanceClones();
        updateButtonStates();

        attendanceActivity.setResultChanged(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isSubmit) {
            layoutButtons.setVisibility(View.GONE);
        }
        resizeAttendanceImage();
        // Make the image container id unique per page so each camera fragment lands in its own container
        frameLayoutImage.setId(frameLayoutImage.getId() + position);
        // Clears any camera fragment still recorded when the view is created again.
        removeCameraFragment();
    }

    /**
     * Layout resource this fragment supplies to BaseFragment2.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_attendance_detail;
    }
}
