/*
 * Settings screen where the user picks a school grade and a school year from two spinners, toggles
 * a schedule-change switch and saves. onCreateView inflates the layout and shows or hides the
 * schedule-related views according to the stored grade, creates the presenter and reads the
 * from-home flag. onViewCreated then sets the switch, fills both spinners from AppUtils lists and
 * matches their selection to stored preferences, and colors the status bar. Saving reads the
 * spinner positions back through the same lists and passes strings to SettingPresenter.
 * onRefreshDone recomputes visibility from the chosen grade and informs MainActivity.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.jalrolix.smas.model.SchoolGrade;
import com.jalrolix.smas.model.SchoolYear;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import app.presenter.SettingPresenter;

import java.util.ArrayList;
import java.util.List;

import app.view.SimpleActionCallback;

import androidx.core.content.ContextCompat;

public class SettingFragment extends BaseFragment implements SimpleActionCallback {

    @BindView(R.id.spinnerGrade)
    Spinner mSpinnerGrade;

    @BindView(R.id.spinnerYear)
    Spinner mSpinnerYear;

    @BindView(R.id.switchSchedule)
    SwitchButton mSwitchSchedule;

    @BindView(R.id.rltChangesChedule)
    RelativeLayout mRltChangesChedule;

    @BindView(R.id.txtOther)
    TextView mOther;

    @BindView(R.id.tvThongBao)
    TextView mThongBao;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    protected SettingPresenter presenter;
    /**
     * Null until loadSchoolGrades reaches AppUtils.getSchoolGrades; entry i matches spinner
     * position i because the adapter list is built in the same order.
     */
    private List<SchoolGrade> schoolGrades = null;
    /**
     * Null until loadSchoolYears gets past parsing the stored year id; entry i matches spinner
     * position i.
     */
    private List<SchoolYear> schoolYears = null;
    /**
     * Only set from the IS_FROM_HOME argument in onCreateView; while it stays false the back image
     * keeps the visibility it has in the layout.
     */
    private boolean isFromHome = false;

    /**
     * Without IS_FROM_HOME in the arguments, onCreateView reads it as false, so the back image is never made
     * visible.
     */
    public static SettingFragment newInstance(String title) {
        SettingFragment fragment = new SettingFragment();

        Bundle args = new Bundle();
        args.putString("TITLE_ARGUMENTS", title);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Same title argument as newInstance, plus the IS_FROM_HOME flag that onCreateView uses to
     * show the back image.
     */
    public static SettingFragment newInstanceFromHome(String title, boolean isFromHome) {
        SettingFragment fragment = new SettingFragment();

        Bundle args = new Bundle();
        args.putString("TITLE_ARGUMENTS", title);
        args.putBoolean("IS_FROM_HOME", isFromHome);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns before building an adapter when the stored grade is null or empty, leaving
     * schoolGrades null, so save and onRefreshDone fall back to the stored preference.
     */
    private void loadSchoolGrades() {

        try {
            int res = R.layout.setting_spinner_item;

            if( AppUtils.getString("PREF_SCHOOLS_GRADE") == null ||  AppUtils.getString("PREF_SCHOOLS_GRADE").equals("")){
                return;
            }
            int iGrade = Integer.parseInt( AppUtils.getString("PREF_SCHOOLS_GRADE"));

            List<String> list = new ArrayList<>();
            int spinnerPosition = -1;

            schoolGrades =  AppUtils.getSchoolGrades();
            if (schoolGrades != null && !schoolGrades.isEmpty()) {
                for (int i = 0; i < schoolGrades.size(); i++) {
                    SchoolGrade schoolGrade = schoolGrades.get(i);
                    list.add(schoolGrade.getTitle() + " ");

                    // With stored grade "4" and grades 3, 4 and 5, position 1 is selected; if
                    // several entries share the grade, the last one wins.
                    if (iGrade == schoolGrade.getGrade()) {
                        spinnerPosition = i;
                    }
                }

            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext2(), res, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.mSpinnerGrade.setAdapter(dataAdapter);

            // With no matching grade the position stays -1 and the spinner keeps its default
            // selection.
            if (spinnerPosition > -1) {
                mSpinnerGrade.setSelection(spinnerPosition);
            }
        } catch (NullPointerException npe) {
            npe.getMessage();
        }

    }

    /**
     * Unlike the grade loader there is no empty check; a missing or non-numeric stored year id
     * makes parseLong throw into the catch below, so no adapter is set and schoolYears stays null.
     */
    private void loadSchoolYears() {

        try {
            int res = R.layout.setting_spinner_item;

            List<String> list = new ArrayList<>();
            int spinnerPosition = -1;
            long yearId = Long.parseLong( AppUtils.getString("PREF_SCHOOLS_YEAR_ID"));
            schoolYears =  AppUtils.getSchoolYears();

            if (schoolYears != null && !schoolYears.isEmpty()) {
                for (int i = 0; i < schoolYears.size(); i++) {
                    SchoolYear schoolYear = schoolYears.get(i);
                    list.add(schoolYear.getTitle() + " ");
                    if (yearId == schoolYear.getSchoolYearId()) {
                        spinnerPosition = i;
                    }
                }
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext2(), res, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.mSpinnerYear.setAdapter(dataAdapter);

            if (spinnerPosition > -1) {
                mSpinnerYear.setSelection(spinnerPosition);
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public void onRefreshDone() {
        // The grade comes from the selected spinner entry, or from the stored preference when the
        // grade list was not loaded.
        String stringGrade;
        int gradePosition = mSpinnerGrade.getSelectedItemPosition();
        // The bounds check also covers the -1 position a spinner reports when nothing is selected.
        if (schoolGrades != null && gradePosition > -1 && gradePosition < schoolGrades.size()) {
            stringGrade = String.valueOf(schoolGrades.get(gradePosition).getGrade());
        } else {
            stringGrade = AppUtils.getString("PREF_SCHOOLS_GRADE");
        }


        // getContext returns null once the fragment is detached, and the whole update is then
        // skipped.
        MainActivity mainScreenActivity = (MainActivity) getContext();
        if (mainScreenActivity != null) {
            int visibility;

            // Schedule options are hidden for grades 4 and 5
            if (String.valueOf(5).equals(stringGrade) || String.valueOf(4).equals(stringGrade)) {
                visibility = View.GONE;
                // Both branches pass the same grade string to the activity; only the local
                // visibility differs.
                mainScreenActivity.updateScheduleMenuVisibility(stringGrade);
            } else {
                visibility = View.VISIBLE;
                mainScreenActivity.updateScheduleMenuVisibility(stringGrade);
            }

            mOther.setVisibility(visibility);
            mRltChangesChedule.setVisibility(visibility);
            mThongBao.setVisibility(visibility);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView produces rootView, which is returned at the end; the bound views are read right
        // after it.
        super.onCreateView(inflater, container, savedInstanceState);
        initView(inflater, R.layout.fragment_setting, container, savedInstanceState, false, false);

        String stringGrade =  AppUtils.getString("PREF_SCHOOLS_GRADE");
        int visibility;

        // A null or missing stored grade fails both equals checks, so the views stay visible; "4"
        // or "5" hides them.
        if (String.valueOf(4).equals(stringGrade) || String.valueOf(5).equals(stringGrade)) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }

        mOther.setVisibility(visibility);
        mRltChangesChedule.setVisibility(visibility);
        mThongBao.setVisibility(visibility);
        // Created here and destroyed in onDestroyView; onButtonSaveClicked relies on it.
        presenter = new SettingPresenter();
        presenter.attachView(this);

        if(getArguments()!=null) {
            isFromHome = getArguments().getBoolean("IS_FROM_HOME");
        }

        if(isFromHome)
            imgBack.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the base view teardown.
        presenter.destroy();
        super.onDestroyView();
    }

    @OnClick(R.id.btnSave)
    public void onButtonSaveClicked() {
        // The home screen is flagged for reload before the save request is made.
        HomeFragment.setForceReload(true);
        // String.valueOf turns the switch state into "true" or "false".
        String changeSchedule = String.valueOf(mSwitchSchedule.isChecked());
        String mGrade;

        // Spinner positions index straight into schoolGrades because both share one order; with no
        // list, the stored grade is sent unchanged.
        if (schoolGrades != null && !schoolGrades.isEmpty()) {
            mGrade = String.valueOf(schoolGrades.get(mSpinnerGrade.getSelectedItemPosition()).getGrade());
        } else {
            mGrade =  AppUtils.getString("PREF_SCHOOLS_GRADE");
        }

        String mSchoolYearId;
        if (schoolYears != null && !schoolYears.isEmpty()) {
            mSchoolYearId = String.valueOf(schoolYears.get(mSpinnerYear.getSelectedItemPosition()).getSchoolYearId());
             // The stored YEAR text is the spinner label, including the space appended in
             // loadSchoolYears.
             AppUtils.putString("YEAR",mSpinnerYear.getSelectedItem().toString());
        } else {
            mSchoolYearId =  AppUtils.getString("PREF_SCHOOLS_YEAR_ID");
        }
        // The first argument is always the string "false".
        presenter.saveSettings(String.valueOf(false), changeSchedule, mSchoolYearId, mGrade);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        String scheduleChanged =  AppUtils.getScheduleChanged();
        // parseBoolean yields false for null or any value other than "true", ignoring case.
        boolean isScheduleChanged = Boolean.parseBoolean(scheduleChanged);

        mSwitchSchedule.setChecked(isScheduleChanged);
        // Years and grades load independently; a failure in one leaves the other spinner filled.
        loadSchoolYears();
        loadSchoolGrades();

        Window window = getActivity().getWindow();
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getContext2(), R.color.colorPrimary));
        }

        View decor = getActivity().getWindow().getDecorView();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; clearing it gives light status bar
        // icons on the primary color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clear the light status bar flag
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }
}
