/*
 * Hosts the statistics screen, which swaps between the criteria-selection fragment and the result
 * fragment in frame_layout_main. launch passes the title and itemSelection as strings, and
 * onCreate parses itemSelection into the static statisticalType. On a fresh start, onCreate shows
 * the criteria fragment. Every swap goes through showFragment, which records the
 * StatisticalCriteria found in the new arguments. onBackPressed reads that record to decide
 * whether Back closes the screen or switches fragments.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalrolix.smas.model.StatisticalCriteria;
import com.jalrolix.smas.ui.fragment.BaseFragment;
import com.jalrolix.smas.ui.fragment.SelectStatisticalCriteriaFragment;
import com.jalrolix.smas.ui.fragment.StatisticalFragment;
import com.jalrolix.smasplus.R;

import org.parceler.Parcels;

/**
 * Selection state lives in public static fields shared by every instance and by the criteria
 * fragments. onDestroy resets it, except on a configuration change.
 */
public class StatisticalActivity extends BaseActivity {
    public static int selectedTypeId = 0;
    public static int selectedSubjectId = 0;
    public static int selectedGradeId = 0;
    public static int selectedSemesterId = 0;
    public static int selectedYearId = 0;
    public static int selectedClassId = 0;
    public static int selectedStatusId = 0;
    public static int selectedSchoolId = 0;
    public static int selectedPeriodId = 0;
    public static int statisticalType = 0;
    public static String selectedTypeName = "";
    public static String selectedSubjectName = "";
    public static String selectedPeriodName = "";
    public static String selectedGradeName = "";
    public static String selectedTitle = "";
    public static String selectedClassName = "";
    public static String selectedStatusName = "";
    public static String selectedSemesterName = "";
    public static String selectedSchoolName = "";
    public static String selectedYearName = "";
    public static String selectedOptionName = "";

    /**
     * Refreshed by every showFragment call and on re-creation. onBackPressed reads it to choose
     * between finishing and swapping fragments.
     */
    private StatisticalCriteria statisticalCriteria;
    /**
     * The bundle last given to showFragment, or the restored fragment's arguments after
     * re-creation. Going back from the result fragment to the criteria fragment reuses it, so the
     * criteria carry over.
     */
    private Bundle fragmentArguments;

    public static void setSelectedTitle(String title) {
        selectedTitle = title;
    }

    public static void setItemSelection(int selection) {
        statisticalType = selection;
    }

    public static void setSelectedSemesterId(int semesterId) {
        selectedSemesterId = semesterId;
    }

    public static void setSelectedSemesterName(String semesterName) {
        selectedSemesterName = semesterName;
    }

    public static void setSelectedPeriodId(int periodId) {
        selectedPeriodId = periodId;
    }

    public static void setSelectedSubjectId(int subjectId) {
        selectedSubjectId = subjectId;
    }

    public static void setSelectedSubjectName(String subjectName) {
        selectedSubjectName = subjectName;
    }

    public static void setSelectedTypeId(int typeId) {
        selectedTypeId = typeId;
    }

    public static void setSelectedGradeId(int gradeId) {
        selectedGradeId = gradeId;
    }

    public static void setSelectedYearId(int yearId) {
        selectedYearId = yearId;
    }

    public static void setSelectedClassId(int classId) {
        selectedClassId = classId;
    }

    public static void setSelectedClassName(String className) {
        selectedClassName = className;
    }

    public static void setSelectedStatusId(int statusId) {
        selectedStatusId = statusId;
    }

    public static void setSelectedStatusName(String statusName) {
        selectedStatusName = statusName;
    }

    public static void setSelectedSchoolId(int schoolId) {
        selectedSchoolId = schoolId;
    }

    public static void setSelectedSchoolName(String schoolName) {
        selectedSchoolName = schoolName;
    }

    public static void setSelectedYearName(String yearName) {
        selectedYearName = yearName;
    }

    public static void setSelectedOptionName(String optionName) {
        selectedOptionName = optionName;
    }

    public static void setSelectedTypeName(String typeName) {
        selectedTypeName = typeName;
    }

    public static void setSelectedPeriodName(String periodName) {
        selectedPeriodName = periodName;
    }

    public static void setSelectedGradeName(String gradeName) {
        selectedGradeName = gradeName;
    }

    /**
     * itemSelection must be a decimal integer string. onCreate passes it to Integer.parseInt,
     * which throws NumberFormatException for anything else, including a missing extra.
     */
    public static void launch(Context mContext, String title, String itemSelection) {
        Intent intent = new Intent(mContext, StatisticalActivity.class);
        intent.putExtra("itemSelection", itemSelection);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_statistical_criteria;
    }

    @Override
    public void onBackPressed() {
        // statisticalCriteria comes only from the arguments last passed to showFragment (when made
        // anew from saved state, those of the restored fragment). Without it, Back closes the screen.
        if (statisticalCriteria == null) {
            finish();
        } else {
            BaseFragment baseFragment;
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_main);

            // A fresh bundle holding only the current criteria. It is used when the shown fragment
            // is not a StatisticalFragment, which leads to the result fragment.
            Bundle args = new Bundle();
            args.putParcelable("statisticalCriteria", Parcels.wrap(statisticalCriteria));

            if (fragment instanceof StatisticalFragment) {
                // Back on StatisticalFragment closes the screen, unless its next arrow was
                // clicked (isNextClicked), which goes back to the criteria.
                if (!((StatisticalFragment)fragment).isNextClicked()) {
                    finish();
                    return;
                } else {
                    baseFragment = SelectStatisticalCriteriaFragment.newInstance();
                    // Reusing the stored bundle keeps the criteria the result fragment was given.
                    // showFragment then reads them back from it.
                    args = fragmentArguments;
                }
            } else {
                baseFragment = StatisticalFragment.newInstance();
            }
            // onBackPressed never calls super, so the system never pops the fragment back stack.
            // Every swap here adds another entry, and Back is fully handled by this method.
            showFragment(baseFragment, "TITLE_ARGUMENTS", true, args);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_ARGUMENTS", title);
        // Overwritten on every launch, which is why onDestroy does not reset statisticalType.
        int itemSelect = Integer.parseInt(intent.getStringExtra("itemSelection"));
        setItemSelection(itemSelect);
        // After re-creation the fragment manager has already put back the last fragment. Showing a
        // new one here would stack a duplicate, so only the fields are rebuilt.
        if (savedInstanceState != null) {
            // Made anew from saved state (a turn of the phone): the fragment shown last is
            // restored, and its arguments are those showFragment stored.
            fragmentArguments = getSupportFragmentManager().findFragmentById(R.id.frame_layout_main).getArguments();
            statisticalCriteria = (StatisticalCriteria) Parcels.unwrap(fragmentArguments.getParcelable("statisticalCriteria"));
            return;
        }
        // This first bundle has no "statisticalCriteria" entry. Until another fragment is shown,
        // Back finishes the screen. The title serves both as the transaction tag and under
        // TITLE_ARGUMENTS.
        bundle.putBoolean("isFirst", true);
        showFragment(SelectStatisticalCriteriaFragment.newInstance(), title, true, bundle);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static selection so the next launch starts with zero ids and empty
        // names. A configuration change keeps it for the screen made anew.
        if (isChangingConfigurations()) {
            super.onDestroy();
            return;
        }
        setSelectedTypeId(0);
        setSelectedSubjectId(0);
        setSelectedGradeId(0);
        setSelectedSemesterId(0);
        setSelectedYearId(0);
        setSelectedClassId(0);
        setSelectedStatusId(0);
        setSelectedSchoolId(0);
        setSelectedPeriodId(0);
        setSelectedTypeName("");
        setSelectedSubjectName("");
        setSelectedPeriodName("");
        setSelectedGradeName("");
        setSelectedTitle("");
        setSelectedClassName("");
        setSelectedStatusName("");
        setSelectedSemesterName("");
        setSelectedSchoolName("");
        setSelectedYearName("");
        setSelectedOptionName("");
        super.onDestroy();
    }

    public void showFragment(Fragment fragment, String title, boolean cleanStack, Bundle args) {
        fragment.setArguments(args);
        // Read before the transaction, so onBackPressed sees the criteria of the fragment being
        // shown even before commit runs.
        statisticalCriteria = (StatisticalCriteria) Parcels.unwrap(args.getParcelable("statisticalCriteria"));
        fragmentArguments = args;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_layout_main, fragment, title);
        ft.setTransition(4099);
        // When cleanStack is true the transaction is added to the back stack. Every call in this
        // class passes true.
        if (cleanStack) {
            ft.addToBackStack(null);
        }
        // commit is asynchronous. Until the transaction runs, findFragmentById may still return
        // the fragment being replaced.
        ft.commit();
    }
}
