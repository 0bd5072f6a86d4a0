/*
 * Shows one class's attendance for a chosen date and session, lets the teacher mark pupils singly
 * or all at once, and sends the result back through StudentAttendancePresenter2. On create the
 * presenter first loads class-level semester data; showClassAttendance then moves the selected
 * date into a valid semester and asks for the pupil list, which arrives in showAttendanceData and
 * fills StudentAttendanceAdapter. The adapter reports edits back through the SelectionCallback
 * methods, which update the counters, the mark-all button and the isSubmitted flag that enables
 * saving and guards leaving. Other screens (selection, detail, camera, image detail, statistics)
 * are opened for a result, and onActivityResult reloads or stores the photo as Base64 depending on
 * the request code.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.StudentAttendanceAdapter;
import blur.BlurHelper;
import androidx.core.content.ContextCompat;
import app.dialog.CustomAlertDialog;
import app.listener.SelectionCallback;
import org.parceler.Parcels;
import app.presenter.StudentAttendancePresenter2;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.AttendanceDetailView;

import com.jalrolix.smas.model.ClassStudentAttendanceData;
import com.jalrolix.smas.model.StudentAttendance;
import com.jalrolix.smas.model.StudentAttendanceData;
import com.jalrolix.smas.model.StudentAttendanceSelectionBundle;
import com.jalrolix.smas.model.StudentAttendanceStatisticsSelectionBundle;
import com.jalrolix.smas.model.response.StudentAttendanceDetailResponse;
import com.jalrolix.smasplus.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class StudentAttendanceActivity extends BaseToolbarActivity implements AttendanceDetailView,
        SelectionCallback {

    /**
     * Request codes for the screens opened for a result; each must differ so onActivityResult can
     * tell the replies apart.
     */
    private static final int REQUEST_SELECT = 2;
    private static final int RESULT_REQUEST_CAPTURE_IMAGE = 1;
    private static final int REQUEST_ATTENDANCE_STATISTICS = 3;
    private static final int REQUEST_ATTENDANCE_DETAIL = 4;
    private static final String ARG_STUDENT_ATTENDANCE_SELECTION = "ARG_STUDENT_ATTENDANCE_SELECTION";
    /**
     * Mark-all states. The same int values are exchanged with the adapter: getCommonAttendance
     * results are fed to nextMarkState and markAllState is passed to adapter.markAll, so they must
     * match the adapter's attendance codes.
     */
    private static final int MARK_ALL_NONE = 0;
    private static final int MARK_ALL_EXCUSED_ABSENCE = 1;
    private static final int MARK_ALL_PRESENT = 2;
    private static final int MARK_ALL_UNEXCUSED_ABSENCE = 3;

    @BindView(R.id.rootView)
    View rootView;

    @BindView(R.id.actionMore)
    AppCompatImageView actionMore;

    @BindView(R.id.layoutNoStudent)
    LinearLayout layoutNoStudent;

    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;

    @BindView(R.id.btnDone)
    TextView btnDone;

    @BindView(R.id.skeletonLayer)
    ScrollView skeletonLayer;

    @BindView(R.id.imgMarkAll)
    ImageView imgMarkAll;

    @BindView(R.id.imgAttendanceImageClass)
    ImageView imgAttendanceImageClass;

    @BindView(R.id.llMarkAll)
    LinearLayout llMarkAll;

    @BindView(R.id.tvMarkAll)
    TextView tvMarkAll;

    @BindView(R.id.tvNumOfStudent)
    TextView tvNumOfStudent;

    @BindView(R.id.tvNumOfExcusedAbsence)
    TextView tvNumOfExcusedAbsence;

    @BindView(R.id.tvNumOfUnExcusedAbsence)
    TextView tvNumOfUnExcusedAbsence;

    @BindView(R.id.mRcvStudent)
    RecyclerView mRecyclerView;

    @BindView(R.id.title)
    TextView tvFilter;

    protected SkeletonScreen skeletonHandle;

    private StudentAttendanceSelectionBundle selectionBundle;
    private StudentAttendanceStatisticsSelectionBundle statisticsBundle;
    private StudentAttendanceAdapter adapter;
    private StudentAttendancePresenter2 presenter;
    private StudentAttendanceData attendanceData;
    private PopupWindow morePopup;
    /**
     * Base64 of the class photo sent with the save request; while blank, tapping the image opens
     * the camera instead of the viewer.
     */
    private String imageBase64 = "";
    /**
     * The state the next mark-all tap will apply, always one step ahead of what is shown on the
     * rows.
     */
    private int markAllState = MARK_ALL_NONE;
    /**
     * Set true by the adapter callbacks when rows change and cleared on every data load; it
     * enables Done and makes back ask before discarding edits.
     */
    private boolean isSubmitted = false;
    private boolean hasEvening = false;
    /**
     * Row index remembered by onCountChanged so showAttendanceDetail can open the detail screen at
     * that pupil; -1 until a row is tapped.
     */
    private int selectedPupilIndex = -1;

    /**
     * Only supported way to start this screen: readIntentArguments throws if the intent carries no
     * extras.
     */
    public static void startActivity(Context from, StudentAttendanceSelectionBundle bundle) {
        Bundle arg = new Bundle();
        arg.putParcelable(ARG_STUDENT_ATTENDANCE_SELECTION, Parcels.wrap(bundle));
        Intent i = new Intent(from, StudentAttendanceActivity.class);
        i.putExtras(arg);
        from.startActivity(i);
    }

    /**
     * Same as startActivity but also stores the evening flag; without it the flag reads back as
     * false.
     */
    public static void startActivityWithEvening(Context from, StudentAttendanceSelectionBundle bundle, boolean hasEvening) {
        Bundle arg = new Bundle();
        arg.putParcelable(ARG_STUDENT_ATTENDANCE_SELECTION, Parcels.wrap(bundle));
        arg.putBoolean("ARG_HAS_EVENING", hasEvening);
        Intent i = new Intent(from, StudentAttendanceActivity.class);
        i.putExtras(arg);
        from.startActivity(i);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_student_attendance;
    }

    /**
     * The selection bundle is read before super.onCreate so it is set before the base setup runs;
     * bound views are touched only after super returns. The class image starts disabled until
     * loaded data allows photos.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readIntentArguments();
        super.onCreate(savedInstanceState);
        imgAttendanceImageClass.setEnabled(false);
        setupPopupMenu();
        setupRecycler();
        presenter = new StudentAttendancePresenter2();
        presenter.attachView(this);
        initPresenter();
    }

    /**
     * Releases the presenter before the activity is torn down so later presenter callbacks do not
     * reach this view.
     */
    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Re-attaches the blur layer on every resume with radius 100, used behind the more-popup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BlurHelper.getInstance().with(this).setRadius(100).into(findViewById(R.id.vBlur));
    }

    /**
     * Moves the selected date into a usable semester before loading. A date after the second
     * semester end resets to the first semester start; a date in the gap between the first
     * semester end and the second semester start snaps back to the first semester end; any other
     * date is kept as is.
     */
    @Override
    public void showClassAttendance(ClassStudentAttendanceData cData) {
        String selectedDateStr = selectionBundle.getDate();
        Calendar selectedDate = parseDate(selectedDateStr);
        clearTimeOfDay(selectedDate);

        // parseDate falls back to the current time when the text cannot be parsed, so a bad date
        // still yields a Calendar.
        Calendar secondSemesterEnd = parseDate(cData.getSecondSemesterEndDate());
        clearTimeOfDay(secondSemesterEnd);

        // The semester-gap check runs only when both the first semester end and second semester
        // start are present and non-empty.
        Calendar firstSemesterEnd = null;
        if (cData.getFirstSemesterEndDate() != null && !cData.getFirstSemesterEndDate().isEmpty()) {
            firstSemesterEnd = parseDate(cData.getFirstSemesterEndDate());
            clearTimeOfDay(firstSemesterEnd);
        }

        Calendar secondSemesterStart = null;
        if (cData.getSecondSemesterStartDate() != null && !cData.getSecondSemesterStartDate().isEmpty()) {
            secondSemesterStart = parseDate(cData.getSecondSemesterStartDate());
            clearTimeOfDay(secondSemesterEnd);
        }

        if (secondSemesterEnd.before(selectedDate)) {
            selectionBundle.setDate(cData.getFirstSemesterStartDate());
        } else if (firstSemesterEnd != null && secondSemesterStart != null
                && selectedDate.after(firstSemesterEnd) && selectedDate.before(secondSemesterStart)) {
            // formatDate uses the same short date pattern as parseDate, so the stored text
            // round-trips through loadAttendance.
            selectionBundle.setDate(formatDate(firstSemesterEnd));
        } else {
            selectionBundle.setDate(selectedDateStr);
        }
        updateFilterText();
        loadAttendance();
    }

    @Override
    public String getAppTitle() {
        return getString(R.string.attendance_screen_title);
    }

    /**
     * Builds the header text as class, session and date separated by vertical bars; setSelected
     * lets a marquee text view scroll a long line.
     */
    private void updateFilterText() {
        if (selectionBundle != null) {
            String className = selectionBundle.getClassObject().getClassName();
            String sectionName = selectionBundle.getSection().getSectionName();

            // Adds the "Buổi " prefix only when the section name does not already contain it.
            if (!sectionName.contains("Buổi")) {

                // Lowercases an uppercase ASCII first letter by adding 32, so a name starting with
                // 'S' becomes 's' after the prefix.
                if (sectionName.charAt(0) >= 'A' && sectionName.charAt(0) <= 'Z') {
                    sectionName = ((char) (sectionName.charAt(0) + 32)) + sectionName.substring(1);
                }

                sectionName = "Buổi " + sectionName;
            }

            String date = selectionBundle.getDate();

            tvFilter.setText(className + " | " + sectionName + " | " + date);
            tvFilter.setSelected(true);
        }
    }

    /**
     * Sends the adapter's current rows with date, section, class and the photo; isFastClick drops
     * repeated taps.
     */
    @OnClick(R.id.btnDone)
    void saveAttendance() {
        if (isFastClick()) {
            return;
        }

        // getAttendanceList must return an ArrayList or this cast throws.
        presenter.saveAttendance(selectionBundle.getDate(), selectionBundle.getSection().getSectionId(),
                selectionBundle.getClassObject().getClassId(),
                imageBase64, (ArrayList<StudentAttendance>) adapter.getAttendanceList());
    }

    /**
     * On success the data is reloaded so counts, lock state and the isSubmitted flag reflect what
     * the server now holds.
     */
    @Override
    public void showAttendanceResult(boolean success, String error) {
        if (success) {
            AppUtils.showToast(this, getString(R.string.save_success), 0, 0);
            loadAttendance();
        } else {
            AppUtils.showToast(this, error, 1, 0);
        }
    }

    /**
     * Reply to loadAttendanceDetail started from onCountChanged; both the edited list and the
     * original list are handed over so the detail screen can compare them.
     */
    @Override
    public void showAttendanceDetail(StudentAttendanceDetailResponse res) {
        if (res.isSuccess()) {
            ArrayList<StudentAttendance> list = (ArrayList<StudentAttendance>) adapter.getCurrentList();
            ArrayList<StudentAttendance> originalList = (ArrayList<StudentAttendance>) adapter.getOriginalList();
            StudentAttendanceDetailActivity.start(getContext2(), list, originalList, selectedPupilIndex, selectionBundle,
                    attendanceData.isSubmit(), REQUEST_ATTENDANCE_DETAIL);
        } else {
            showWarning(res.getErrorMessage());
        }
    }

    /**
     * Entry point for freshly loaded rows; always clears the unsaved flag and disables Done first,
     * since loaded data has no local edits.
     */
    @Override
    public void showAttendanceData(StudentAttendanceData data) {
        updateFilterText();

        isSubmitted = false;
        btnDone.setEnabled(false);

        // Null data or zero pupils shows the empty layout and hides the more menu; the rest of the
        // screen is left untouched.
        if (data == null || data.getTotalPupil() == 0) {
            layoutNoStudent.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
            actionMore.setVisibility(View.GONE);
            return;
        }

        layoutNoStudent.setVisibility(View.GONE);
        layoutContent.setVisibility(View.VISIBLE);
        actionMore.setVisibility(View.VISIBLE);

        attendanceData = data;
        imgAttendanceImageClass.setEnabled(data.isSubmitAttendanceImage());
        updateSummaryCounts();
        adapter.setPupils(data.getPupils());
        adapter.setEditable(attendanceData.isSubmit());
        refreshMarkAllState();
        // Mark-all is disabled while the adapter reports its rows locked.
        llMarkAll.setEnabled(!adapter.isLocked());

        // Done is visible only when the data allows submitting, matching the editable state given
        // to the adapter.
        if (data.isSubmit()) {
            btnDone.setVisibility(View.VISIBLE);
        } else {
            btnDone.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAttendanceLoading() {
        skeletonHandle.hide();
        skeletonLayer.setVisibility(View.GONE);
    }

    /**
     * Binds a skeleton over the list with 10 placeholder rows and a 2000 ms shimmer, and shows the
     * separate skeleton layer until hideAttendanceLoading.
     */
    @Override
    public void showAttendanceLoading() {
        skeletonHandle = Skeleton.bind(mRecyclerView)
                .adapter(adapter)
                .load(R.layout.item_student_attendance_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .angle(0)
                .count(10)
                .duration(2000)
                .show();
        skeletonLayer.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the selection screen with the unsaved flag so it can react to pending edits; its reply
     * under REQUEST_SELECT replaces the bundle and reloads.
     */
    @OnClick(R.id.ctlTop)
    void gotoSelectionScreen() {
        if (isFastClick()) {
            return;
        }

        StudentAttendanceSelectionActivity.startForResult(getContext2(), selectionBundle, isSubmitted, REQUEST_SELECT);
    }

    /**
     * Tapping a row fetches its detail only when photo submission is enabled; the index is stored
     * first because the reply arrives later in showAttendanceDetail.
     */
    @Override
    public void onCountChanged(int position) {
        if (isFastClick()) {
            return;
        }
        if (attendanceData.isSubmitAttendanceImage()) {
            selectedPupilIndex = position;
            presenter.loadAttendanceDetail(
                    selectionBundle.getDate(),
                    selectionBundle.getClassObject().getClassId(),
                    String.valueOf(selectionBundle.getSection().getSectionId()),
                    String.valueOf(attendanceData.getPupils().get(position).getStudentId()));
        }
    }

    /**
     * Called by the adapter after a single row changes; the absence counters are recomputed from
     * the adapter, not from the loaded totals.
     */
    @Override
    public void onSelectionChanged(boolean hasSelection) {
        isSubmitted = hasSelection;
        btnDone.setEnabled(hasSelection);
        tvNumOfExcusedAbsence.setText(String.valueOf(adapter.countExcusedAbsence()));
        tvNumOfUnExcusedAbsence.setText(String.valueOf(adapter.countUnexcusedAbsence()));
    }

    /**
     * Called after a bulk change. When every row shares one state the button offers the next state
     * in the cycle; with mixed rows (-1) it offers present.
     */
    @Override
    public void onSelectAllChanged(boolean isChanged) {
        isSubmitted = isChanged;
        btnDone.setEnabled(isChanged);
        int commonAttendance = adapter.getCommonAttendance();
        markAllState = commonAttendance != -1 ?
                nextMarkState(commonAttendance) : StudentAttendanceActivity.MARK_ALL_PRESENT;
        updateMarkAllView();
        tvNumOfExcusedAbsence.setText(String.valueOf(adapter.countExcusedAbsence()));
        tvNumOfUnExcusedAbsence.setText(String.valueOf(adapter.countUnexcusedAbsence()));
    }

    /**
     * Applies the offered state to all rows, then advances the cycle, so repeated taps go present,
     * unexcused, excused, none, present.
     */
    @OnClick(R.id.llMarkAll)
    void markAll() {
        if (attendanceData != null && attendanceData.isSubmit()) {
            if (adapter != null) {
                adapter.markAll(markAllState);
            }
            markAllState = nextMarkState(markAllState);
            updateMarkAllView();
        }
    }

    // thứ tự xoay vòng: có mặt -> không phép -> có phép -> chưa điểm danh -> có mặt
    private int nextMarkState(int currentState) {
        // An unknown state falls through to 0, which is MARK_ALL_NONE.
        int newState = 0;
        switch (currentState) {
            case MARK_ALL_NONE:
                newState = MARK_ALL_PRESENT;
                break;
            case MARK_ALL_EXCUSED_ABSENCE:
                newState = MARK_ALL_NONE;
                break;
            case MARK_ALL_PRESENT:
                newState = MARK_ALL_UNEXCUSED_ABSENCE;
                break;
            case MARK_ALL_UNEXCUSED_ABSENCE:
                newState = MARK_ALL_EXCUSED_ABSENCE;
                break;
        }
        return newState;
    }

    /**
     * Handles three replies by request code; a reply with another code, or not RESULT_OK, changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The image detail screen also uses this request code, so its reply passes through here
        // too: a returned path stores a new photo, an empty or missing path clears it.
        if (requestCode == RESULT_REQUEST_CAPTURE_IMAGE && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("path");
            if (path != null && !path.isEmpty()) {
                File imgFile = new File(path);
                if (imgFile.exists()) {
                    String encoded = encodeFileToBase64(imgFile);
                    List<String> splits = new ArrayList<>();
                    // Part count grows by one per 7 KiB of Base64 text; for 100000 characters it
                    // is 100000 / 1024 / 7 + 1 = 14, and the +1 keeps it at least 1.
                    int partSize = encoded.length() / 1024 / 7 + 1;
                    splitIntoChunks(encoded, splits, partSize);
                    saveImageToGallery();
                    imageBase64 = encoded;
                    imgAttendanceImageClass.setImageResource(R.drawable.ic_attendance_image_class);
                }
            } else {
                imageBase64 = "";
                imgAttendanceImageClass.setImageResource(R.drawable.ic_attendance_image_class_empty);
            }
        }

        // A new selection replaces the bundle and reloads immediately.
        if (requestCode == REQUEST_SELECT && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            selectionBundle = (StudentAttendanceSelectionBundle) Parcels.unwrap(data.getExtras()
                    .getParcelable("ARG_STUDENT_ATTENDANCE_SELECTION"));
            loadAttendance();
        }

        // Returning from the detail screen reloads so its saved changes show here.
        if (requestCode == REQUEST_ATTENDANCE_DETAIL && resultCode == RESULT_OK) {
            loadAttendance();
        }
    }

    /**
     * Asks for confirmation only when there are edits not yet saved.
     */
    @Override
    public void onBackPressed() {
        if (isSubmitted) {
            confirmLeaveUnsaved();
        } else {
            finish();
        }
    }

    /**
     * Acts only when the data allows submitting: with no photo it opens the camera, otherwise the
     * stored photo is shown.
     */
    @OnClick(R.id.imgAttendanceImageClass)
    void onImgAttendanceImageClassClick() {
        if (attendanceData.isSubmit()) {
            if (imageBase64.isEmpty()) {
                openCapturePhoto();
            } else {
                openImageDetail();
            }
        }
    }

    /**
     * Toggles the more-popup and the blur behind it; the selected state of the button tracks
     * whether the popup is open.
     */
    @OnClick(R.id.actionMore)
    public void actionMore(View view) {
        // The popup is built in setupPopupMenu during onCreate.
        if (morePopup == null) return;

        if (morePopup.isShowing()) {
            morePopup.dismiss();
            BlurHelper.getInstance().hide();
            actionMore.setSelected(false);
        } else {
            BlurHelper.getInstance()
                    .show(rootView);
            actionMore.setSelected(true);
            // The gravity overload of showAsDropDown exists from KitKat; older devices use the
            // two-offset form, 20 px below the anchor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                morePopup.showAsDropDown(view, 0, 20, Gravity.END);
            } else {
                morePopup.showAsDropDown(view, 0, 20);
            }
        }
    }


    /**
     * Builds the more-popup once; it is focusable, so touching outside or back closes it and
     * triggers onPopupDismissed.
     */
    private void setupPopupMenu() {
        AppUtils.applyClickEffect(actionMore);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_student_attendance, null, false);
        View statisticMenu = contentView.findViewById(R.id.llStatistic);
        statisticMenu.setOnClickListener(this::onStatisticsClick);

        // Popup is 70% of the screen width, e.g. 1080 px gives 756 px.
        int popupWidth = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.7f);
        morePopup = new PopupWindow(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        morePopup.setOnDismissListener(this::onPopupDismissed);

        // menu thống kê
        TextView tvStatisticsMenu = (TextView) statisticMenu;
        AppUtils.setTextViewDrawable(tvStatisticsMenu, R.drawable.ic_chart_24px, this, 1002);
    }

    // hàm sẽ được truyền vào để lấy dữ liệu để truyền vào layout thống kê
    public void prepareStatisticsBundle() {
        if (selectionBundle != null) {
            statisticsBundle = new StudentAttendanceStatisticsSelectionBundle();
            statisticsBundle.setClassObject(selectionBundle.getClassObject());
            statisticsBundle.setSectionId(selectionBundle.getSection().getSectionId());
            // From and to dates are both the selected date, so statistics cover that single day.
            statisticsBundle.setType(2);
            statisticsBundle.setFromDate(selectionBundle.getDate());
            statisticsBundle.setToDate(selectionBundle.getDate());
        }
    }

    // Hàm khi nhấn vào thống kê
    private void onStatisticsClick(View v) {
        prepareStatisticsBundle();
        StudentAttendanceStatisticsActivity.startForResult(this, statisticsBundle, REQUEST_ATTENDANCE_STATISTICS);
        morePopup.dismiss();
    }

    // hàm khi popup thay đổi tính trạng tắt
    private void onPopupDismissed() {
        actionMore.setSelected(false);
        BlurHelper.getInstance().hide();
    }

    /**
     * Starts the load chain: the class data reply arrives in showClassAttendance, which then loads
     * the rows.
     */
    private void initPresenter() {
        presenter.loadClassAttendanceData();
    }

    /**
     * The adapter receives this activity as its callback, which is how row changes reach
     * onSelectionChanged, onSelectAllChanged and onCountChanged.
     */
    protected void setupRecycler() {
        adapter = new StudentAttendanceAdapter(getContext2(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Throws when the intent has no extras, so the screen must be started through the static
     * starters.
     */
    private void readIntentArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("MUST create StudentAttendanceActivity starter " +
                    "static function");
        }
        selectionBundle = (StudentAttendanceSelectionBundle) Parcels.unwrap(bundle.getParcelable(ARG_STUDENT_ATTENDANCE_SELECTION));
        hasEvening = bundle.getBoolean("ARG_HAS_EVENING");
    }

    /**
     * Requests rows for the current bundle with slashes in the date turned into hyphens; does
     * nothing while no bundle is set.
     */
    private void loadAttendance() {
        if (selectionBundle != null) {
            presenter.loadStudentAttendance(
                    selectionBundle.getDate().replace('/', '-'),
                    selectionBundle.getSection().getSectionId(),
                    selectionBundle.getClassObject().getClassId()
            );
        }
    }

    private void openCapturePhoto() {
        CapturePhotoActivity.startForActivity(this, RESULT_REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Uses the capture request code so the viewer's reply can replace or clear the photo in
     * onActivityResult.
     */
    private void openImageDetail() {
        StudentAttendanceImageDetailActivity.start(getContext2(), imageBase64, RESULT_REQUEST_CAPTURE_IMAGE);
    }

    /**
     * The dialog cannot be cancelled by back or outside touch; the negative button just closes it
     * and keeps the edits, the positive one leaves the screen.
     */
    private void confirmLeaveUnsaved() {
        CustomAlertDialog.getInstance()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMessage(getString(R.string.dialog_confirm_unsaved_attendance_message))
                .setListener(new CustomAlertDialog.DialogActionListener() {
                    @Override
                    public void onNegative() {
                    }

                    @Override
                    public void onPositive() {
                        finish();
                    }
                }).setButtonTexts(getString(R.string.dialog_confirm_unsaved_attendance_positive),
                        getString(R.string.dialog_confirm_unsaved_attendance_negative))
                .setButtonType(1)
                .show(StudentAttendanceActivity.this);
    }

    /**
     * Sets the mark-all button from loaded rows with the same rule as onSelectAllChanged: next
     * state after the shared one, or present when rows differ.
     */
    private void refreshMarkAllState() {
        int commonAttendance = adapter.getCommonAttendance();
        markAllState = commonAttendance == -1 ? StudentAttendanceActivity.MARK_ALL_PRESENT :
                nextMarkState(commonAttendance);
        updateMarkAllView();
    }

    /**
     * Picks the label and color for the offered state; an unknown state leaves empty text and tint
     * 0.
     */
    private void updateMarkAllView() {
        String text = "";
        int tint = 0;
        switch (markAllState) {
            case MARK_ALL_NONE:
                text = getString(R.string.student_attendance_mark_all_none);
                tint = ContextCompat.getColor(getContext2(), R.color.student_attendance_none);
                break;
            case MARK_ALL_EXCUSED_ABSENCE:
                text = getString(R.string.student_attendance_mark_all_excused_absence);
                tint = ContextCompat.getColor(getContext2(), R.color.student_attendance_excused_absence);
                break;
            case MARK_ALL_PRESENT:
                text = getString(R.string.student_attendance_mark_all_present);
                tint = ContextCompat.getColor(getContext2(), R.color.student_attendance_present);
                break;
            case MARK_ALL_UNEXCUSED_ABSENCE:
                text = getString(R.string.student_attendance_mark_all_unexcused_absence);
                tint = ContextCompat.getColor(getContext2(), R.color.student_attendance_unexcused_absence);
                break;
        }
        // SRC_IN keeps the icon's shape and replaces its colors with the tint.
        imgMarkAll.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        tvMarkAll.setText(text);
        tvMarkAll.setTextColor(tint);
    }

    /**
     * Shows the totals as loaded from the server; later edits update the absence counts from the
     * adapter.
     */
    private void updateSummaryCounts() {
        tvNumOfStudent.setText(String.valueOf(attendanceData.getTotalPupil()));
        tvNumOfExcusedAbsence.setText(String.valueOf(attendanceData.getExcusedAbsences()));
        tvNumOfUnExcusedAbsence.setText(String.valueOf(attendanceData.getUnexcusedAbsences()));
    }

    /**
     * Zeroes the time fields so before/after comparisons in showClassAttendance depend only on the
     * day.
     */
    private void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Formats with the app's short date pattern in Locale.US so digits are not localized.
     */
    private String formatDate(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat(getContext2().getString(R.string
                .date_format_short), Locale.US);
        return format.format(calendar.getTime());
    }

    /**
     * Parses with the same pattern as formatDate; a failed parse is logged and the current time is
     * returned instead of null.
     */
    private Calendar parseDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat(getContext2().getString(R.string
                .date_format_short), Locale.US);
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return Calendar.getInstance();
        } else {
            Calendar result = Calendar.getInstance();
            result.setTime(date);
            return result;
        }
    }

    /**
     * Reads the whole file into a buffer sized to its length and encodes it without line breaks;
     * errors are logged, not thrown, and the buffer is still encoded.
     */
    private String encodeFileToBase64(File file) {
        InputStream inputStream = null;
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            inputStream.read(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logException(StudentAttendanceActivity.class.getSimpleName(), "encodeFileToBase64Binary", e);
        } finally {
            if (inputStream != null) try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                AppLogger.logException(StudentAttendanceActivity.class.getName(), "encodeFileToBase64Binary", e);
            }
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Splits text into numberOfParts pieces of length text.length() / numberOfParts, the last
     * piece taking the remainder; 100 characters in 3 parts give 33, 33 and 34.
     */
    public void splitIntoChunks(final String text, final List<String> splits, final int numberOfParts) {
        final int partLength = text.length() / numberOfParts;
        int lengthG = 0;
        for (int i = 0; i < numberOfParts; ++i) {
            if (i != numberOfParts - 1) {
                splits.add(text.substring(lengthG, lengthG + partLength));
                lengthG += partLength;
            } else splits.add(text.substring(lengthG));
        }
    }

    /**
     * Copies the camera's temporary image into a timestamp-named JPEG under the public Pictures
     * "SMAS+" folder; if the folder cannot be created nothing is written.
     */
    private void saveImageToGallery() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File myDir = new File(dir, "SMAS+");
        if (!myDir.exists()) {
            boolean nonExist = !myDir.mkdirs();
            if (nonExist) return;
        }

        String timeDr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        String path = myDir.getPath() + File.separator + timeDr;
        File fileImage = new File(path);
        try (FileOutputStream out = new FileOutputStream(fileImage)) {
            File image = CapturePhotoActivity.getImageFile();
            if (image != null) {
                byte[] bytesImg = AppUtils.readFileBytes(image.getAbsolutePath());
                out.write(bytesImg);
                // The media scan broadcast makes the new file show up in gallery apps.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(fileImage));
                this.sendBroadcast(mediaScanIntent);
                // The temporary capture file is deleted only after the copy has been written.
                CapturePhotoActivity.deleteImageFile();
            }
        } catch (Exception e) {
            AppLogger.logException("saveImage", "profileDetail", e);
        }
    }
}
