/*
 * Shows one teacher's weekly teaching schedule, lets the user edit lessons, save, and approve or
 * cancel approval. onCreate reads the TeachingScheduleBundle, builds the day strip, lesson list
 * and overflow popup, creates the presenter, and calls loadSchedule, which picks a presenter call
 * by the bundle's type. The presenter answers through the TeachingScheduleView callbacks. These
 * replace scheduleData, snapshot it into originData, reset the selection to the first day, and
 * fill per-day lesson counts. Tapping a lesson opens a detail screen whose result replaces both
 * data objects. hasUnsavedChanges then compares the two to drive the Save button and the discard
 * prompt.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TeachingScheduleAdapter;
import app.adapter.TeachingScheduleDayAdapter2;
import app.dialog.CustomAlertDialog;
import app.dialog.InvalidScheduleDialogFragment;
import app.dialog.NoteInputDialog;
import app.presenter.TeachingSchedulePresenter6;
import app.util.AppUtils;
import app.view.TeachingScheduleView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.TeachingScheduleBundle;
import com.jalrolix.smas.model.TeachingScheduleData;
import com.jalrolix.smas.model.TeachingScheduleDayOfWeek;
import com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail;
import com.jalrolix.smas.model.TeachingScheduleLesson;
import com.jalrolix.smas.model.TeachingScheduleSection;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.TeachingScheduleMainResponse;
import com.jalrolix.smasplus.R;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import androidx.core.content.ContextCompat;
import blur.BlurHelper;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Màn hình thời khóa biểu giảng dạy.
 **/
public class TeachingScheduleActivity extends BaseActivity implements TeachingScheduleView {
    /**
     * Extra key under which start() stores the Parceler-wrapped TeachingScheduleBundle.
     * readBundleArgs and the requestCode 2 branch of onActivityResult read it back under the same
     * key.
     */
    private static final String ARG_BUNDLE = "ARG_BUNDLE";
    @BindView(R.id.actionMore)
    ImageView actionMore;
    @BindView(R.id.btnApproval)
    TextView btnApproval;
    @BindView(R.id.btnCancelApproval)
    TextView btnCancelApproval;
    @BindView(R.id.btnSave)
    TextView btnSave;
    /**
     * Bound to R.id.title but used as the header line that updateHeader fills with teacher,
     * section and week.
     */
    @BindView(R.id.title)
    TextView lowerHeader;
    @BindView(R.id.messageView)
    TextView messageView;
    @BindView(R.id.rcvDayOfWeek)
    RecyclerView rcvDayOfWeek;
    @BindView(R.id.rcvLesson)
    RecyclerView rcvLesson;
    private TeachingScheduleAdapter lessonAdapter;
    private TeachingSchedulePresenter6 presenter;
    /**
     * scheduleData is the working copy the user edits, and originData is the snapshot it is
     * compared against. Both are replaced wholesale after each load or detail-screen result, never
     * merged.
     */
    private TeachingScheduleData scheduleData, originData;
    /**
     * Index into scheduleData.getDayOfWeeks() for the day shown in rcvLesson. Position 0 is T2,
     * and every successful load resets it to 0.
     */
    private int selectedDay;
    /**
     * Created in hideScheduleLoading and hidden in showScheduleLoading, so showScheduleLoading
     * relies on hideScheduleLoading having run first.
     */
    protected SkeletonScreen skeleton;
    private TeachingScheduleDayAdapter2 dayAdapter;
    private PopupWindow popupWindow;
    @BindView(R.id.layoutNoData)
    View layoutNoData;
    /**
     * Screen arguments read in readBundleArgs. They are mutated in place by onLessonClicked
     * (current date) and by the type changes in onActivityResult and showScheduleError, and
     * replaced by a copy when the selector returns a different choice.
     */
    private TeachingScheduleBundle bundle;
    @BindView(R.id.tvApprovedStatus)
    TextView tvApprovedStatus;
    @BindView(R.id.ctlTop)
    ConstraintLayout ctlTop;
    @BindView(R.id.rootView)
    View rootView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teaching_schedule;
    }

    /**
     * @return true nếu có thay đổi hợp lệ chưa lưu, false nếu không có
     */
    private boolean hasUnsavedChanges() {
        // Before the first successful load there is nothing to compare, so Back finishes at once.
        if (scheduleData == null)
            return false;
        // Walks scheduleData and originData in parallel by index, so both must have the same days,
        // sections and lesson counts. This holds when originData is a copy of scheduleData or when
        // both come back together from the detail screen.
        for (int j = 0; j < scheduleData.getDayOfWeeks().size(); j++) {
            TeachingScheduleDayOfWeekDetail dayOfWeek = scheduleData.getDayOfWeeks().get(j);
            TeachingScheduleDayOfWeekDetail originDay = originData.getDayOfWeeks().get(j);
            for (int i = 0; i < dayOfWeek.getSections().size(); i++) {
                TeachingScheduleSection section = dayOfWeek.getSections().get(i);
                TeachingScheduleSection originSection = originDay.getSections().get(i);
                for (int k = 0; k < section.getDetails().size(); k++) {
                    // A lesson counts only if it differs from its original and validateInput
                    // returns 1. For example, a lesson edited into a state where validateInput
                    // returns -1 does not enable Save on its own.
                    if (!section.getDetails().get(k).equals(originSection.getDetails().get(k))) {
                        if (section.getDetails().get(k).validateInput() == 1)
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Gives the AppUtils dim-on-touch feedback to every clickable header and action view bound
     * below.
     */
    private void applyClickEffects() {
        AppUtils.attachDimTouchListener(btnSave);
        AppUtils.attachDimTouchListener(btnApproval);
        AppUtils.attachDimTouchListener(btnCancelApproval);
        AppUtils.attachDimTouchListener(ctlTop);
        AppUtils.attachDimTouchListener(actionMore);
    }

    /**
     * Builds "teacher | section label | week name". For sectionId 2 the middle part is "Cả ngày".
     * Any sectionId other than 1 or 2 adds no label, so the two separators end up next to each
     * other.
     */
    private void updateHeader() {
        String header = bundle.getTeacherName();
        header += " | ";
        switch (bundle.getSectionId()) {
            case 1:
                header += "Sáng + chiều";
                break;
            case 2:
                header += "Cả ngày";
                break;
        }
        header += " | ";
        header += bundle.getWeekName();
        lowerHeader.setText(header);
        lowerHeader.setSelected(true);
    }

    /**
     * Builds the overflow menu once, and togglePopup then shows or hides it. The width is 70% of
     * the system display width, so a 1080 px wide screen gives 756 px. The fourth constructor
     * argument makes the popup focusable, and every dismissal runs onPopupDismissed.
     */
    private void setupPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_teaching_schedule, null, false);
        View btnViewNote = popupView.findViewById(R.id.llViewNote);
        View btnAutoSchedule = popupView.findViewById(R.id.llAutoSchedule);
        btnViewNote.setOnClickListener(this::onViewNoteClicked);
        btnAutoSchedule.setOnClickListener(this::onAutoScheduleClicked);
        int popupWidth = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.7f);
        popupWindow = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(this::onPopupDismissed);
        AppUtils.setDrawableAtPosition((TextView) btnViewNote, R.drawable.ic_view_note, this, 1002);
        AppUtils.setDrawableAtPosition((TextView) btnAutoSchedule, R.drawable.ic_auto_schedule, this, 1002);
    }

    private void createPresenter() {
        presenter = new TeachingSchedulePresenter6();
        presenter.attachView(this);
    }

    /**
     * Fills the strip with seven placeholder days whose counts are 0. The load callbacks later
     * write real counts and dates into the same positions through setScheduledCount2 and setDate2.
     */
    private void setupDayOfWeekList() {
        rcvDayOfWeek.setHasFixedSize(true);
        rcvDayOfWeek.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dayAdapter = new TeachingScheduleDayAdapter2(this, this::onDayOfWeekSelected);
        rcvDayOfWeek.setAdapter(dayAdapter);
        ArrayList<TeachingScheduleDayOfWeek> dummyData = createDayOfWeeks();
        dayAdapter.setDays(dummyData);
    }

    private void setupLessonList() {
        rcvLesson.setHasFixedSize(true);

        rcvLesson.setLayoutManager(new LinearLayoutManager(this));
        lessonAdapter = new TeachingScheduleAdapter(this, this::onLessonClicked);
        rcvLesson.setAdapter(lessonAdapter);
    }

    /**
     * Opens the stored approval note with false and no callback, unlike showApprovalDialog, which
     * passes true and a save callback. It reads scheduleData, so a schedule must have been loaded.
     */
    private void onViewNoteClicked(View v) {
        popupWindow.dismiss();
        NoteInputDialog dialog = new NoteInputDialog(getContext(), false, scheduleData.getApprovedNote(), null);
        dialog.show();
    }

    /**
     * Dismisses the menu first so its blur is removed, then opens the lectures screen with the
     * current bundle, flag true and code 3.
     */
    private void onAutoScheduleClicked(View v) {
        popupWindow.dismiss();
        TeachingScheduleLecturesActivity.start(getContext(), bundle, true, 3);
    }

    /**
     * Runs on every dismissal, including ones togglePopup did not start. This resets the more
     * button and removes the blur each time.
     */
    private void onPopupDismissed() {
        actionMore.setSelected(false);
        BlurHelper.getInstance().hide();
    }

    /**
     * Called by the day adapter with the tapped position. Before any load succeeds, only
     * selectedDay changes, and the list is filled when data arrives.
     */
    private void onDayOfWeekSelected(int d) {
        selectedDay = d;
        if (lessonAdapter != null)
            if (scheduleData != null)
                lessonAdapter.setLessons(scheduleData.getDayOfWeeks().get(selectedDay).getDetails());
    }

    /**
     * l is the tapped lesson's index within the selected day's details list.
     */
    private void onLessonClicked(int l) {
        if (scheduleData == null) return;

        //Sửa ngày để xác định đang sửa tiết học thuộc ngày nào
        Calendar calendar = AppUtils.parseDate(bundle.getFromDate(), "dd/MM/yyyy");
        // The tapped day's date is fromDate plus selectedDay days. If fromDate is a Monday and
        // selectedDay is 2, the current date becomes that Wednesday.
        calendar.add(Calendar.DATE, selectedDay);
        bundle.setCurrentDate(AppUtils.formatCalendar(calendar, "dd/MM/yyyy"));


        // Passes both the working and original data so the detail screen can hand both back. The
        // first flag is true only for a submittable schedule in the current year outside the
        // approval flow. The second flag is true when the bundle type is 0.
        TeachingScheduleDetailActivity.start(getContext()
                , bundle
                , scheduleData
                , originData
                , selectedDay
                , l
                , scheduleData.isSubmit() && bundle.isCurrentYear() && !bundle.isFlowApproval()
                , bundle.getType() == 0
                , 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 1 carries the edited working data under ARG_DATA and the original under
        // ARG_ORIGIN. Both replace the local copies.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                int count = 0;
                scheduleData = data.getParcelableExtra("ARG_DATA");
                originData = data.getParcelableExtra("ARG_ORIGIN");
                // Only the selected day's count and lesson list are refreshed here, and other days
                // keep their earlier counts. A lesson counts when its class is non-null, so 3 of 5
                // lessons with a class shows 3.
                ArrayList<TeachingScheduleLesson> lessons = scheduleData.getDayOfWeeks().get(selectedDay).getDetails();
                for (int j = 0; j < lessons.size(); j++) {
                    if (lessons.get(j).getmClass() != null) {
                        count++;
                    }
                }
                dayAdapter.setScheduledCount2(selectedDay, count);
                lessonAdapter.setLessons(lessons);
                // Save becomes enabled only if some returned change passes hasUnsavedChanges.
                btnSave.setEnabled(hasUnsavedChanges());
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            // requestCode 2 returns a bundle in the same ARG_BUNDLE form that start() writes.
            TeachingScheduleBundle b = Parcels.unwrap(bundle.getParcelable(ARG_BUNDLE));
            if (b == null) return;
            // The schedule reloads only when the teacher, week, section or approval flow differs.
            // Choosing the same combination returns without a reload.
            if (b.getTeacherId() != this.bundle.getTeacherId()
                    || !b.getWeekId().equals(this.bundle.getWeekId())
                    || b.getSectionId() != this.bundle.getSectionId()
                    || b.isFlowApproval() != this.bundle.isFlowApproval()) {
                // Keeps a new TeachingScheduleBundle built from b instead of holding b itself,
                // then refreshes the header for the new choice.
                this.bundle = new TeachingScheduleBundle(b);
                updateHeader();
            } else return;
            loadSchedule();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            // The type chosen on the lectures screen decides which presenter call loadSchedule()
            // makes. If ARG_TYPE is missing, getInt gives 0, which selects loadScheduleByDate(bundle).
            this.bundle.setType(bundle.getInt("ARG_TYPE"));
            loadSchedule();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key and imgBack both come here, so valid unsaved edits always ask for
        // confirmation before leaving.
        if (hasUnsavedChanges()) {
            confirmDiscardChanges();
        } else {
            finish();
        }
    }

    /**
     * @return Danh sách lỗi
     */
    private ArrayList<String> collectInvalidLessons() {
        // Collects a label for every lesson whose validateInput returns -1. The second lesson of
        // section 1 gives "date - Buổi sáng - Tiết 2". Numbering restarts at 1 in each section,
        // and section ids other than 1–3 get no session part.
        ArrayList<String> invalidLsson = new ArrayList<>();
        for (int j = 0; j < scheduleData.getDayOfWeeks().size(); j++) {
            TeachingScheduleDayOfWeekDetail dayOfWeek = scheduleData.getDayOfWeeks().get(j);
            for (int i = 0; i < dayOfWeek.getSections().size(); i++) {
                TeachingScheduleSection section = dayOfWeek.getSections().get(i);
                for (int k = 0; k < section.getDetails().size(); k++) {
                    int error = section.getDetails().get(k).validateInput();
                    if (error == -1) {
                        StringBuilder msg = new StringBuilder(dayOfWeek.getDate());
                        switch (section.getSectionId()) {
                            case 1:
                                msg.append(" - Buổi sáng");
                                break;
                            case 2:
                                msg.append(" - Buổi chiều");
                                break;
                            case 3:
                                msg.append(" - Buổi tối");
                                break;
                        }
                        msg.append(" - Tiết ").append(k + 1);
                        invalidLsson.add(msg.toString());
                    }
                }
            }
        }
        return invalidLsson;
    }

    /**
     * Nothing is sent while any lesson is invalid. Instead the dialog lists each invalid lesson.
     */
    private void onSaveClicked() {
        ArrayList<String> invalidLessons = collectInvalidLessons();
        String invalidMsg = buildInvalidMessage(invalidLessons);
        if (invalidMsg.isEmpty()) {
            saveSchedule();
        } else {
            InvalidScheduleDialogFragment dialog = InvalidScheduleDialogFragment.newInstance(invalidMsg);
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    private void saveSchedule() {
        presenter.saveSchedule(bundle, scheduleData);
    }

    /**
     * Positions 0 to 6 (T2 to CN) are the indices that selectedDay, setScheduledCount2 and
     * setDate2 address.
     */
    private ArrayList<TeachingScheduleDayOfWeek> createDayOfWeeks() {
        ArrayList<TeachingScheduleDayOfWeek> days = new ArrayList<>();
        days.add(new TeachingScheduleDayOfWeek("T2", 0, 0));
        days.add(new TeachingScheduleDayOfWeek("T3", 0, 0));
        days.add(new TeachingScheduleDayOfWeek("T4", 0, 0));
        days.add(new TeachingScheduleDayOfWeek("T5", 0, 0));
        days.add(new TeachingScheduleDayOfWeek("T6", 0, 0));
        days.add(new TeachingScheduleDayOfWeek("T7", 0, 0));
        days.add(new TeachingScheduleDayOfWeek("CN", 0, 0));
        return days;
    }

    /**
     * The positive button finishes and drops the edits, and the negative button does nothing, so
     * the screen stays. Because the dialog is not cancelable, only these buttons close it.
     */
    private void confirmDiscardChanges() {
        CustomAlertDialog.getInstance()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMessage(getString(R.string.dialog_confirm_unsaved_teaching_schedule_message))
                .setListener(new CustomAlertDialog.DialogActionListener() {
                    @Override
                    public void onPositive() {
                        finish();
                    }

                    @Override
                    public void onNegative() {

                    }
                })
                .setButtonTexts(getString(R.string.dialog_confirm_unsaved_teaching_schedule_positive)
                        , getString(R.string.dialog_confirm_unsaved_teaching_schedule_negative))
                .setButtonType(1)
                .show(this);
    }

    @OnClick({R.id.btnSave, R.id.btnApproval, R.id.btnCancelApproval, R.id.actionMore, R.id.ctlTop, R.id.imgBack})
    void onClick(View view) {
        // Drops the tap when isFastClick reports a rapid repeat.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.btnSave:
                onSaveClicked();
                break;
            case R.id.actionMore:
                togglePopup(view);
                break;
            case R.id.btnApproval:
                showApprovalDialog(1);
                break;
            case R.id.btnCancelApproval:
                showApprovalDialog(2);
                break;
            case R.id.ctlTop:
                openSelector();
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Opens the selector with the current bundle and request code 2. onActivityResult reloads only
     * when the returned choice differs.
     */
    private void openSelector() {
        TeachingScheduleSelectActivity.startForResult(this.getContext(), this.bundle, false, true, 2);
    }

    /**
     * @param status 1 - phê duyệt 2 - hủy phê duyệt
     */
    private void showApprovalDialog(int status) {
        // Starts with an empty note. Confirming calls submitApproval with the typed note and the
        // status captured here, and the save label follows that status.
        NoteInputDialog dialog = new NoteInputDialog(getContext(), true, "", note -> submitApproval(status, note));
        dialog.setSaveLabel(getString(status == 1 ? R.string.action_approval : R.string.action_cancel_approval));
        dialog.show();
    }

    private void submitApproval(int status, String note) {
        presenter.updateNoteStatus(bundle, note, status);
    }

    /**
     * Returns "" for a null or empty list, which onSaveClicked treats as all valid. Otherwise it
     * returns the heading, a blank line, and one "\t- label" line per item, so two errors give
     * four lines.
     */
    private String buildInvalidMessage(ArrayList<String> messages) {
        if (messages != null && !messages.isEmpty()) {
            StringBuilder str = new StringBuilder();
            str.append(getString(R.string.label_invalid_teaching_schedule));
            str.append("\n");
            str.append("\n");
            for (int j = 0; j < messages.size(); j++) {
                str.append("\t").append("-").append(" ").append(messages.get(j)).append("\n");
            }
            return str.toString();
        }
        return "";
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before any views are inflated.
        setTheme(R.style.AppThemeMaterial);
        super.onCreate(savedInstanceState);
        // The bundle must be read before updateHeader and loadSchedule use it. Adapters and the
        // popup must exist before presenter callbacks touch them, and the presenter must exist
        // before loadSchedule.
        readBundleArgs();
        messageView.setText(getString(R.string.teaching_schedule));
        updateHeader();
        setupDayOfWeekList();
        setupLessonList();
        setupPopup();
        applyClickEffects();
        createPresenter();
        loadSchedule();
    }

    /**
     * Type 0 loads by date, and any other type uses the plain load. Results come back through the
     * view callbacks below.
     */
    private void loadSchedule() {
        if (bundle.getType() != 0) {
            presenter.loadSchedule(bundle);
        } else {
            presenter.loadScheduleByDate(bundle);
        }
    }

    /**
     * Requires the extras that start() builds, and throws when the intent has none.
     */
    private void readBundleArgs() {
        Bundle args = getIntent().getExtras();
        if (args == null)
            throw new IllegalArgumentException("MUST create TeachingScheduleActivity starter static function");
        bundle = Parcels.unwrap(args.getParcelable(ARG_BUNDLE));
    }

    /**
     * If the menu is showing, it is closed, and onPopupDismissed also runs. Otherwise the root is
     * blurred into vBlur, the more button is marked selected, and the menu opens 20 px below the
     * anchor. On API 19 and above it is aligned to the end edge.
     */
    private void togglePopup(View anchor) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                actionMore.setSelected(false);
            } else {
                BlurHelper.getInstance().with(this)
                        .setRadius(100)
                        .into(findViewById(R.id.vBlur));
                BlurHelper.getInstance().show(rootView);
                actionMore.setSelected(true);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    popupWindow.showAsDropDown(anchor, 0, 20);
                } else {
                    popupWindow.showAsDropDown(anchor, 0, 20, Gravity.END);
                }
            }
        }
    }

    /**
     * Wraps the bundle with Parceler under ARG_BUNDLE, the form readBundleArgs unwraps.
     */
    public static void start(Context context, TeachingScheduleBundle bundle) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_BUNDLE, Parcels.wrap(bundle));
        Intent starter = new Intent(context, TeachingScheduleActivity.class);
        starter.putExtras(args);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's reference to this view.
        presenter.destroy();
    }


    /**
     * Result of an approval update. Status 1 or 2 picks the success toast, and any other status
     * shows none but still reloads. refreshStatusViews reads whatever scheduleData is held when it
     * runs.
     */
    @Override
    public void showScheduleResult(BaseResponse response, int status) {
        if (response.isSuccess()) {
            if (status == 1) {
                AppUtils.showMessage(getContext(), getString(R.string.approval_teaching_schedule_success), Toast.LENGTH_SHORT, 0);
            } else if (status == 2) {
                AppUtils.showMessage(getContext(), getString(R.string.cancel_teaching_schedule_success), Toast.LENGTH_SHORT, 0);
            }
            loadSchedule();
            refreshStatusViews();
        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Status 1 or 2 shows the approved text with a tappable note link, and any other status shows
     * the not-approved text. The buttons are then set from year, approval flow, submit state and
     * status.
     */
    private void refreshStatusViews() {
        tvApprovedStatus.setVisibility(View.VISIBLE);
        switch (scheduleData.getStatus()) {
            case 1:
            case 2: {
                String content = String.format(getString(R.string.teaching_schedule_approved), scheduleData.getApprovedInfo());
                SpannableString spannableStringBuilder = new SpannableString(content);
                // Styling runs from the first "Xem ghi chú" to the end of the text. The 1.14285714
                // factor is 8/7, so 14sp text becomes 16sp.
                int start = content.indexOf("Xem ghi chú");
                int end = content.length();
                spannableStringBuilder.setSpan(
                        new RelativeSizeSpan(1.14285714f),
                        start, end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new UnderlineSpan(),
                        start, end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_button_search)),
                        start, end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Tapping the link shows the approval note held at tap time, not at the moment the
                // span was built.
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        NoteInputDialog dialog = new NoteInputDialog(getContext(), false
                                , scheduleData.getApprovedNote(), null);
                        dialog.show();
                    }
                }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                tvApprovedStatus.setText(spannableStringBuilder);
                // LinkMovementMethod is what delivers taps to the ClickableSpan, and the
                // transparent highlight hides the pressed-background flash.
                tvApprovedStatus.setMovementMethod(LinkMovementMethod.getInstance());
                tvApprovedStatus.setHighlightColor(Color.TRANSPARENT);
            }
            break;
            default: {
                tvApprovedStatus.setText(getString(R.string.teaching_schedule_not_approved));
            }
            break;
        }

        // Current year outside the approval flow: Save and more follow isSubmit, both approval
        // buttons hide, and the early return keeps that more-button state. In the approval flow,
        // status 1 shows cancel and any other status shows approve. Outside the current year, all
        // actions hide.
        if (bundle.isCurrentYear()) {
            if (!bundle.isFlowApproval()) {
                if (scheduleData.isSubmit()) {
                    btnSave.setVisibility(View.VISIBLE);
                    actionMore.setVisibility(View.VISIBLE);
                } else {
                    btnSave.setVisibility(View.GONE);
                    actionMore.setVisibility(View.GONE);
                }
                btnApproval.setVisibility(View.GONE);
                btnCancelApproval.setVisibility(View.GONE);
                return;
            } else {
                btnSave.setVisibility(View.GONE);
                if (scheduleData.getStatus() == 1) {
                    btnApproval.setVisibility(View.GONE);
                    btnCancelApproval.setVisibility(View.VISIBLE);
                } else {
                    btnApproval.setVisibility(View.VISIBLE);
                    btnCancelApproval.setVisibility(View.GONE);
                }
            }
        } else {
            btnSave.setVisibility(View.GONE);
            btnApproval.setVisibility(View.GONE);
            btnCancelApproval.setVisibility(View.GONE);
        }
        // Reached only by the approval-flow and other-year branches, which always hide the more
        // button.
        actionMore.setVisibility(View.GONE);
    }

    @Override
    public void showScheduleLoading() {
        // Hides the skeleton that hideScheduleLoading created.
        skeleton.hide();
    }

    @Override
    public void hideScheduleLoading() {
        // Replaces rcvLesson with five non-shimmering placeholder rows, and lessonAdapter is given
        // as the adapter to restore when the skeleton is hidden.
        skeleton = Skeleton.bind(rcvLesson)
                .shimmer(false)
                .adapter(lessonAdapter)
                .load(R.layout.item_teaching_schedule_lesson_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .angle(0)
                .count(5)
                .duration(2000)
                .show();
    }

    @Override
    public void showScheduleError(BaseResponse response) {
        if (response.isSuccess()) {
            AppUtils.showMessage(getContext(), getString(R.string.save_teaching_schedule_success), Toast.LENGTH_SHORT, 0);
            // Handles the save result. On success the type goes back to 0 so the reload uses
            // presenter.loadScheduleByDate(bundle).
            bundle.setType(0);
            loadSchedule();
            refreshStatusViews();
        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * On success it shows day 0 first, because the new data may have a different shape and a stale
     * selectedDay could point past it.
     */
    @Override
    public void showScheduleDetail(TeachingScheduleMainResponse response) {
        if (response.isSuccess()) {
            btnSave.setEnabled(false);

            scheduleData = response.getData();
            selectedDay = 0;
            dayAdapter.setSelectedPosition(0);
            rcvDayOfWeek.smoothScrollToPosition(0);

            refreshStatusViews();
            lessonAdapter.setLessons(scheduleData.getDayOfWeeks().get(selectedDay).getDetails());

            // Recounts every day: each lesson with a non-null class adds 1. The date of each day
            // is copied into the strip.
            for (int j = 0; j < scheduleData.getDayOfWeeks().size(); j++) {
                int dayCount = 0;
                for (int i = 0; i < scheduleData.getDayOfWeeks().get(j).getDetails().size(); i++) {
                    if (scheduleData.getDayOfWeeks().get(j).getDetails().get(i).getmClass() != null) {
                        dayCount++;
                    }
                }
                dayAdapter.setScheduledCount2(j, dayCount);
                dayAdapter.setDate2(j, scheduleData.getDayOfWeeks().get(j).getDate());
            }
            // With type 4 the snapshot uses the one-argument copy constructor, and any other type
            // uses the two-argument one with false. Save is then set from an immediate comparison.
            originData = bundle.getType() == 4
                    ? new TeachingScheduleData(scheduleData)
                    : new TeachingScheduleData(scheduleData, false);
            btnSave.setEnabled(hasUnsavedChanges());

        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Same load handling as showScheduleDetail, except the snapshot always uses the one-argument
     * copy. It also totals scheduled lessons across the whole week.
     */
    @Override
    public void showScheduleMainList(TeachingScheduleMainResponse response) {
        if (response.isSuccess()) {
            btnSave.setEnabled(false);

            scheduleData = response.getData();
            selectedDay = 0;
            dayAdapter.setSelectedPosition(0);
            rcvDayOfWeek.smoothScrollToPosition(0);

            // The more button follows isSubmit here, and refreshStatusViews below may hide it
            // again.
            if (scheduleData.isSubmit()) {
                actionMore.setVisibility(View.VISIBLE);
            } else {
                actionMore.setVisibility(View.GONE);
            }

            // The snapshot is taken before the refresh and the counting, so it reflects the data
            // exactly as loaded.
            originData = new TeachingScheduleData(scheduleData);

            if (scheduleData != null) {
                refreshStatusViews();

                lessonAdapter.setLessons(scheduleData.getDayOfWeeks().get(selectedDay).getDetails());
                int totalCount = 0;
                for (int j = 0; j < scheduleData.getDayOfWeeks().size(); j++) {
                    int dayCount = 0;
                    for (int i = 0; i < scheduleData.getDayOfWeeks().get(j).getDetails().size(); i++) {
                        if (scheduleData.getDayOfWeeks().get(j).getDetails().get(i).getmClass()
                                != null) {
                            totalCount++;
                            dayCount++;
                        }
                    }
                    dayAdapter.setScheduledCount2(j, dayCount);
                    dayAdapter.setDate2(j, scheduleData.getDayOfWeeks().get(j).getDate());
                }

                // Chưa có tiết nào được xếp: chuyển sang màn hình chọn bài giảng
                if (totalCount == 0 && !bundle.isFlowApproval() && bundle.isCurrentYear() && originData.isSubmit()) {
                    // An editable, submittable week with no scheduled lessons sends the user to
                    // the lectures screen with flag false and code 0, and closes this screen.
                    TeachingScheduleLecturesActivity.start(getContext(), bundle, false, 0);
                    finish();
                }
            }

        } else {
            AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }
}
