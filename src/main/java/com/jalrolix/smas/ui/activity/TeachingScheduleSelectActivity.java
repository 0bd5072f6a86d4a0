/*
 * Lets the user pick a teacher, a school week and a day section for the teaching schedule, then
 * either opens the schedule screen or returns the choice to the caller. Intent extras are read
 * into a TeachingScheduleBundle, and a snapshot is kept for comparison. The presenter loads data
 * based on the bundle's user type, and its callbacks fill the week and section spinners. Each
 * spinner selection and each teacher-picker result writes straight into that bundle. The Done,
 * Approval and Schedule buttons fix the approval flag and hand the bundle on through
 * finishWithResult.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.Section;
import com.jalrolix.smas.model.TeachingScheduleBundle;
import com.jalrolix.smas.model.TeachingScheduleSchoolWeekModel;
import com.jalrolix.smas.model.TeachingScheduleSchoolWeekResponse;
import com.jalrolix.smas.model.TeachingScheduleTeacherListResponse;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.adapter.SpinnerWithHintAdapter;
import app.presenter.TeachingSchedulePresenter7;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.TeachingScheduleCallback;

import org.parceler.Parcels;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TeachingScheduleSelectActivity extends BaseActivity
        implements TeachingScheduleCallback, CustomSpinner.SpinnerEventsListener {

    @BindView(R.id.rltTeacher)
    RelativeLayout rltTeacher;
    @BindView(R.id.tvTeacherName)
    TextView tvTeacherName;
    @BindView(R.id.icon)
    ImageView iconTeacher;
    @BindView(R.id.spnTime)
    CustomSpinner mSpnTime;
    @BindView(R.id.spnSection)
    CustomSpinner mSpnSection;
    @BindView(R.id.btnDone)
    TextView btnDone;
    @BindView(R.id.messageView)
    TextView tvTitle;
    @BindView(R.id.lnLeader)
    LinearLayout lnLeader;
    @BindView(R.id.btnApproval)
    TextView btnApproval;
    @BindView(R.id.btnSchedule)
    TextView btnSchedule;
    @BindView(R.id.lnTeachingScheduleSelect)
    LinearLayout lnTeachingScheduleSelect;
    @BindView(R.id.layoutEmpty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tvNotFoundPupil)
    TextView tvNotFoundPupil;

    private TeachingSchedulePresenter7 presenter;
    // model dung de lay id luu xuong
    private TeachingScheduleSchoolWeekModel selectedWeek;

    /**
     * pendingWeekId and pendingWeekName are given empty defaults in the constructor.
     */
    private volatile String pendingWeekId;

    private volatile String pendingWeekName;

    // bien nho id teacher
    private volatile long teacherId;
    // bien nho ten teacher
    private volatile String teacherName;
    private String userRoleId = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");

    // component bundle to update params value
    private TeachingScheduleBundle bundle;
    private TeachingScheduleBundle originalBundle;

    private ArrayList<TeachingScheduleSchoolWeekModel> weekModels;

    private boolean isHomeClick;
    private boolean loaded = false;

    private int weekPosition = 0;

    // mode task
    private boolean forResult = false;

    /**
     * Field defaults are set here so they exist before onCreate. selectedWeek is created now
     * because onCreate writes week extras into it.
     */
    public TeachingScheduleSelectActivity() {
        pendingWeekId = "";
        pendingWeekName = "";

        teacherId = 0;
        teacherName = "";

        // getStringExtra returns null when the extra is absent, so the week id and name set in
        // onCreate may be null.
        selectedWeek = new TeachingScheduleSchoolWeekModel();

        loaded = false;
        weekPosition = 0;
        forResult = false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_teaching_schedule_selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeMaterial);
        super.onCreate(savedInstanceState);

        // Must run before anything reads bundle, including teacherName/teacherId below and
        // updateRoleViews. It throws when the intent has no extras.
        readIntentArgs();

        presenter = new TeachingSchedulePresenter7();
        // The view is attached before updateRoleViews starts any load, so the presenter's
        // callbacks can reach this activity.
        presenter.attachView(this);

        Intent intent = this.getIntent();
        // The displayed teacher starts from the incoming bundle. showTeacherSchedule or a picker
        // result may replace it later.
        teacherName = bundle.getTeacherName();
        teacherId = bundle.getTeacherId();

        tvTitle.setText(R.string.selection_schedule);

        updateRoleViews();
        setupButtons();

        selectedWeek.setSchoolWeekId(intent.getStringExtra("ARG_WEEK_ID"));
        selectedWeek.setSchoolWeekName(intent.getStringExtra("ARG_WEEK_NAME"));
    }

    // check role
    private void updateRoleViews() {

        if (bundle.getUserType() == 1 || bundle.getUserType() == 2) {
            presenter.loadTeacherSchedule();

        } else if (bundle.getUserType() == 3) {

            presenter.loadSchoolWeek();

            // The long id is turned into text and compared with the stored preference. For
            // example, id 42 matches only the preference "42".
            if (String.valueOf(bundle.getTeacherId()).equals(AppUtils.getPreferenceString("PREF_TEACHER_ID"))) {
                btnDone.setVisibility(View.GONE);
                lnLeader.setVisibility(View.VISIBLE);
            } else {
                btnDone.setVisibility(View.VISIBLE);
                lnLeader.setVisibility(View.GONE);
            }

            tvTeacherName.setText(teacherName);

        } else if (bundle.getUserType() == 4) {
            presenter.loadSchoolWeek();

            btnDone.setVisibility(View.VISIBLE);
            lnLeader.setVisibility(View.GONE);

            tvTeacherName.setText(teacherName);

            // The picker row and its icon are disabled so that the teacher cannot be changed.
            rltTeacher.setEnabled(false);
            iconTeacher.setEnabled(false);
        } else {
            lnTeachingScheduleSelect.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
            tvNotFoundPupil.setText(getString(R.string.label_chua_thuc_hien_khai_bao_giao_vien));
        }
    }

    private void setupButtons() {
        AppUtils.attachDimTouchListener(btnDone);
        AppUtils.attachDimTouchListener(btnApproval);
        AppUtils.attachDimTouchListener(btnSchedule);
    }

    //==============================================================================================
    // TeachingScheduleCallback
    //==============================================================================================
    @Override
    public void showTeacherSchedule(TeachingScheduleTeacherListResponse teachingScheduleTeacherListResponse) {

        // The week load starts whether or not the teacher list came back empty.
        presenter.loadSchoolWeek();


        // Only the outer list is checked here. The teacher used is the first entry of the first
        // group.
        if (!teachingScheduleTeacherListResponse.getTeachingScheduleTeacherListModels().isEmpty()) {
            // Only when the screen was opened from home is the default teacher taken from the list
            // and written into the bundle. Otherwise the teacher passed in stays.
            if (isHomeClick) {
                teacherName = teachingScheduleTeacherListResponse.getTeachingScheduleTeacherListModels().get(0).getTeachingScheduleTeacherLists().
                        get(0).getFullName();
                teacherId = teachingScheduleTeacherListResponse.getTeachingScheduleTeacherListModels().get(0).getTeachingScheduleTeacherLists().
                        get(0).getTeacherId();
                bundle.setTeacherId(teacherId);
                bundle.setTeacherName(teacherName);
            }

            // PREF_TEACHER_ID is compared as text, so an empty value simply does not match.
            if (String.valueOf(teacherId).equals(AppUtils.getPreferenceString("PREF_TEACHER_ID"))) {
                btnDone.setVisibility(View.GONE);
                lnLeader.setVisibility(View.VISIBLE);
            } else {
                btnDone.setVisibility(View.VISIBLE);
                lnLeader.setVisibility(View.GONE);
            }

            tvTeacherName.setText(teacherName);

        } else {
            // không không load được giáo viên => check lại
            lnTeachingScheduleSelect.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
            tvNotFoundPupil.setText(getString(R.string.label_chua_thuc_hien_khai_bao_giao_vien));
        }
    }

    @Override
    public void showSchoolWeekSchedule(TeachingScheduleSchoolWeekResponse schoolWeekResponse) {
        // The week spinner is set up before the section spinner. Both write their selections into
        // bundle.
        initWeekSpinner(schoolWeekResponse);
        initSectionSpinner();
    }

    //==============================================================================================
    // CustomSpinner.SpinnerEventsListener
    //==============================================================================================
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Marks the spinner and the row it is showing as selected while the dropdown is open. onClosed
     * clears this again.
     */
    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerState(spinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerState(spinner, true, false);
    }

    //==============================================================================================
    // UI Event handlers
    //==============================================================================================
    @OnClick(R.id.rltTeacher)
    public void onClickSelectionTeacher() {
        // isFastClick guards against repeated taps on top of the binding's debouncing.
        if (isFastClick()) return;
        Intent intent = new Intent(getContext2(), TeachingScheduleSelectionSelectionActivity.class);
        // Request code 99 is the one onActivityResult checks for the picker's reply.
        startActivityForResult(intent, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) return;

        // This local bundle (the result extras) shadows the field of the same name, so the field
        // is reached as this.bundle below.
        Bundle bundle = data.getExtras();
        if (bundle == null) return;

        if (requestCode == 99) {
            // getLong returns 0 when the key is missing. teacherId and the button visibility are
            // updated even when the name comes back empty.
            teacherId = bundle.getLong("ARG_TEACHER_ID");
            teacherName = bundle.getString("ARG_TEACHER_NAME");

            // PREF_TEACHER_ID is compared as text, as in showTeacherSchedule.
            if (String.valueOf(teacherId).equals(AppUtils.getPreferenceString("PREF_TEACHER_ID"))) {
                btnDone.setVisibility(View.GONE);
                lnLeader.setVisibility(View.VISIBLE);
            } else {
                btnDone.setVisibility(View.VISIBLE);
                lnLeader.setVisibility(View.GONE);
            }

            // Only a non-empty name is written into the bundle together with the id. With an empty
            // name, the bundle keeps its previous teacher and the label shows the "no teacher"
            // text.
            if (!TextUtils.isEmpty(teacherName)) {
                this.bundle.setTeacherName(teacherName);
                this.bundle.setTeacherId(teacherId);
                tvTeacherName.setText(teacherName);
            } else {
                tvTeacherName.setText(getString(R.string.admin_schedule_no_teacher));
            }
        }
    }

    @OnClick({R.id.btnDone, R.id.btnApproval, R.id.btnSchedule, R.id.imgBack})
    public void onClick(View v) {
        if (isFastClick()) return;

        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.btnSchedule:
                // Schedule always sends the non-approval flow, and Approval always sends the
                // approval flow.
                bundle.setFlowApproval(false);
                finishWithResult();
                break;
            case R.id.btnApproval:
                bundle.setFlowApproval(true);
                finishWithResult();
                break;
            case R.id.btnDone:
                // Done chooses approval when the bundle's teacher is not the signed-in teacher.
                // For example, with the preference "42", teacher 57 gives true and teacher 42
                // gives false.
                bundle.setFlowApproval(!String.valueOf(bundle.getTeacherId()).
                        equals(AppUtils.getPreferenceString("PREF_TEACHER_ID")));
                finishWithResult();
                break;
        }
    }

    //==============================================================================================
    // Helper functions
    //==============================================================================================
    private void initWeekSpinner(TeachingScheduleSchoolWeekResponse schoolWeekResponse) {
        if (mSpnTime == null)
            return;

        mSpnTime.setSpinnerEventsListener(this);

        // weekModels is kept in a field so the selection listener can map a spinner position back
        // to its week model.
        weekModels = schoolWeekResponse.getTeachingScheduleSchoolWeekModels();

        List<String> weeks = new ArrayList<>();
        for (TeachingScheduleSchoolWeekModel item : weekModels) {
            weeks.add(item.getSchoolWeekName());

            if (item.getSchoolWeekName().equals(selectedWeek.getSchoolWeekName())) {
            }
        }

        SpinnerWithHintAdapter adapter = new SpinnerWithHintAdapter<>(
                getContext2(),
                R.layout.spinner_item_week_selection,
                weeks,
                false,
                false);

        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        // Apply the adapter to the spinner
        mSpnTime.setAdapter(adapter);
        mSpnTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bundle.setWeekId(weekModels.get(position).getSchoolWeekId());
                bundle.setWeekName(weekModels.get(position).getSchoolWeekName());

                // parse value
                String fromDate = weekModels.get(position).getSchoolWeekName().substring(3, 13);
                String toDate = weekModels.get(position).getSchoolWeekName().substring(16);
                bundle.setFromDate(fromDate);
                bundle.setToDate(toDate);

                // The position is stored so that a later opening not from home restores the same
                // week.
                AppUtils.savePreferenceLong("WEEK_POSITION", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // From home, the week flagged as selected by the server is chosen. If several are flagged,
        // the loop ends on the last one.
        if (isHomeClick) {
            for (int i = 0; i < weekModels.size(); i++) {
                if (weekModels.get(i).isSelected()) {
                    adapter.setSelectedPosition(i);
                    mSpnTime.setSelection(i);
                }
            }
        } else {
            // The position is saved as a long and narrowed back to an int here. A saved position
            // past the end of a shorter week list falls back to the first week.
            weekPosition = Integer.parseInt(String.valueOf(AppUtils.getPreferenceLong("WEEK_POSITION", 0)));
            if (weekPosition >= weekModels.size()) weekPosition = 0;
            adapter.setSelectedPosition(weekPosition);
            mSpnTime.setSelection(weekPosition);
        }

        try {
            // Reaches Spinner's private popup through reflection to cap the dropdown height at
            // 1000 pixels. If the field is missing or is not a ListPopupWindow, the exception is
            // logged and the spinner keeps its default height.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(mSpnTime);
            popupWindow.setHeight(1000);
        } catch (Exception e) {
            AppLogger.logException(SearchAdvancedDepartmentActivity.class.getSimpleName(), "initSpinnerWeek()", e);
        }
    }

    private void initSectionSpinner() {

        final List<Section> sections = new ArrayList<>();
        // Two fixed sections with ids 2 and 1. Their list positions are what the selection
        // listener maps back to section ids.
        sections.add(new Section(2, "Cả ngày"));
        sections.add(new Section(1, "Sáng + Chiều"));

        SpinnerWithHintAdapter adapter = new SpinnerWithHintAdapter<>(
                getContext2(),
                R.layout.spinner_item_evaluation_selection,
                sections,
                false,
                false);

        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        // Apply the adapter to the spinner
        mSpnSection.setAdapter(adapter);
        mSpnSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bundle.setSectionId(sections.get(position).getSectionId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Selects the section whose id matches the bundle. If none matches, the spinner keeps its
        // first item and the listener writes that section's id.
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getSectionId() == bundle.getSectionId())
                mSpnSection.setSelection(i);
        }

        // set spinner
        mSpnSection.setSpinnerEventsListener(this);
    }

    private void finishWithResult() {
        // Without forResult, the schedule screen is started with type 0 and this screen closes.
        // With forResult, the bundle goes back to the caller instead.
        if (!forResult) {
            bundle.setType(0);
            TeachingScheduleActivity.start(this, bundle);
        } else {
            // reset the type when any selection changed
            if (bundle.getTeacherId() != originalBundle.getTeacherId()
                    || !bundle.getWeekId().equals(originalBundle.getWeekId())
                    || bundle.getSectionId() != originalBundle.getSectionId()
                    || bundle.isFlowApproval() != originalBundle.isFlowApproval()) {
                bundle.setType(0);
            }

            Intent resultData = new Intent();
            // Parcels.wrap is used because the caller reads ARG_BUNDLE back as a Parceler-wrapped
            // parcelable.
            resultData.putExtra("ARG_BUNDLE", Parcels.wrap(bundle));
            setResult(RESULT_OK, resultData);
        }
        finish();
    }

    private void setSpinnerState(CustomSpinner spinner, boolean enabled, boolean selected) {

        if (spinner == null)
            return;

        spinner.setEnabled(enabled);
        spinner.setSelected(selected);

        // The spinner has no item view until its adapter has laid one out, so only the spinner
        // itself is updated in that case.
        if (spinner.getSelectedView() == null) {
            return;
        }

        View view = spinner.getSelectedView();
        if (view != null) {
            if (view instanceof ViewGroup) {
                setViewTreeEnabled(view, enabled, selected);
            } else {
                view.setEnabled(enabled);
                view.setSelected(selected);
            }
        }

    }

    // Recursively set all subviews enabled/selected
    private void setViewTreeEnabled(View view, boolean enabled, boolean selected) {
        view.setEnabled(enabled);
        view.setSelected(selected);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                setViewTreeEnabled(viewGroup.getChildAt(i), enabled, selected);
            }
        }
    }

    //==============================================================================================
    // Static constructor
    //==============================================================================================
    public static void start(Context context, TeachingScheduleBundle bundle, boolean isHomeClick) {
        Intent intent = new Intent(context, TeachingScheduleSelectActivity.class);
        intent.putExtra("ARG_TEACHING_SCHEDULE_BUNDLE", bundle);
        // The extra keys must stay exactly as readIntentArgs reads them.
        intent.putExtra("ARG_IS_HOME_CLCIK", isHomeClick);
        context.startActivity(intent);
    }

    public static void startForResult(Context context, TeachingScheduleBundle bundle,
                                      boolean isHomeClick, boolean forResult, int requestCode) {
        Intent intent = new Intent(context, TeachingScheduleSelectActivity.class);
        intent.putExtra("ARG_TEACHING_SCHEDULE_BUNDLE", bundle);
        intent.putExtra("ARG_IS_HOME_CLCIK", isHomeClick);
        intent.putExtra("ARG_FOR_RESULT", forResult);
        // Starting for a result casts the context to BaseActivity, so the caller must be one.
        // Otherwise a plain start is used and the requestCode is ignored.
        if (forResult) {
            ((BaseActivity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    private void readIntentArgs() {
        Bundle args = getIntent().getExtras();
        // Opening without extras fails at once instead of continuing with a null bundle.
        if (args == null) {
            throw new IllegalArgumentException("MUST create ConductSelectionActivity starter static function");
        } else {
            bundle = getIntent().getParcelableExtra("ARG_TEACHING_SCHEDULE_BUNDLE");
            // originalBundle is built from the incoming bundle here and compared with it in
            // finishWithResult. Both booleans read as false when their extras are absent.
            originalBundle = new TeachingScheduleBundle(bundle);
            isHomeClick = args.getBoolean("ARG_IS_HOME_CLCIK");
            forResult = args.getBoolean("ARG_FOR_RESULT");
        }
    }

}
