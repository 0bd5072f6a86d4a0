/*
 * Lets the user pick a class for attendance and returns it to the calling screen. The static start
 * opens it for a result; onCreate reads the whole-school flag, builds the listener and adapter,
 * then asks a ClassAttendancePresenter to load data, which arrives through the AttendanceCallback
 * methods. showClassAttendance keeps the four semester dates from the loaded data and fills an
 * expandable list of class blocks. Picking a class puts that class and those dates into the result
 * intent with RESULT_OK and finishes. The presenter is destroyed and dropped in onDestroy.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChooseClassForEvaluationAdapter;
import app.presenter.ClassAttendancePresenter;
import app.view.AttendanceCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.ClassStudentAttendanceData;
import com.jalrolix.smasplus.R;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class StudentAttendanceChooseClassActivity extends BaseActivity implements AttendanceCallback {
    
    @BindView(R.id.llEmptyData)
    LinearLayout llEmptyData;
    @BindView(R.id.rcvClass)
    RecyclerView mRcvClass;
    @BindView(R.id.messageView)
    TextView tvTitle;
    
    private ClassAttendancePresenter presenter;
    private ChooseClassForEvaluationAdapter classAdapter;
    RecyclerViewExpandableItemManager sectionAdapter;
    private ChooseClassForEvaluationAdapter.OnClassSelectedListener classSelectListener;
    protected RecyclerViewSkeletonScreen skeletonScreen;
    
    /**
     * Read from the launch intent; together with the loaded view-all flag it decides whether an
     * all-grades entry is added.
     */
    private boolean checkAllSchool;
    
    /**
     * Copied from the latest loaded data and passed back with the chosen class; null until
     * showClassAttendance runs.
     */
    private String firstSemesterStartDate;
    private String firstSemesterEndDate;
    private String secondSemesterStartDate;
    private String secondSemesterEndDate;
    
    /**
     * context must be an Activity, since the cast is needed to launch for a result; the chosen
     * class comes back to that activity under requestCode.
     */
    public static void start(Context context, int requestCode, boolean checkAllSchool) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ARG_CHECK_ALL_SCHOOL", checkAllSchool);
        
        Intent intent = new Intent(context, StudentAttendanceChooseClassActivity.class);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
    
    private void initViews() {
        // classSelectListener is read here, so initListeners must run first or the adapter
        // receives null.
        classAdapter = new ChooseClassForEvaluationAdapter(classSelectListener, false);
        // Stable ids must be enabled before the adapter is attached to a RecyclerView, which
        // happens later in showClassAttendance.
        classAdapter.setHasStableIds(true);
        
        // Groups start expanded, so every class block shows its classes without a tap.
        sectionAdapter = new RecyclerViewExpandableItemManager(null);
        sectionAdapter.setDefaultGroupsExpandedState(true);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcvClass.setLayoutManager(layoutManager);
    }
    
    private void initListeners() {
        classSelectListener = clazz -> onClassSelected(clazz);
    }
    
    private void onClassSelected(ClassObject classObj) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Parceler wraps the class model so it can travel in the Bundle.
        bundle.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObj));
        bundle.putString("ARG_FIRST_SEMESTER_START_DATE", firstSemesterStartDate);
        bundle.putString("ARG_FIRST_SEMESTER_END_DATE", firstSemesterEndDate);
        bundle.putString("ARG_SECOND_SEMESTER_START_DATE", secondSemesterStartDate);
        bundle.putString("ARG_SECOND_SEMESTER_END_DATE", secondSemesterEndDate);
        intent.putExtras(bundle);
        
        setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_list_choose_class;
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onPause();
    }
    
    @OnClick(R.id.imgBack)
    public void onClick() {
        onBackPressed();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Defaults to false when launched without the extra, so no all-grades entry appears.
        checkAllSchool = getIntent().getBooleanExtra("ARG_CHECK_ALL_SCHOOL", false);
        tvTitle.setText(getString(R.string.student_attendance_choose_class_title));
        // Listener before views, because initViews hands the listener to the adapter.
        initListeners();
        initViews();
        
        presenter = new ClassAttendancePresenter();
        presenter.attachView(this);
        // Results come back through showClassAttendance or the empty and error callbacks.
        presenter.loadAttendance();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    //region callbacks
    @Override
    public void showClassAttendance(ClassStudentAttendanceData data) {
        
        firstSemesterStartDate = data.getFirstSemesterStartDate();
        firstSemesterEndDate = data.getFirstSemesterEndDate();
        secondSemesterStartDate = data.getSecondSemesterStartDate();
        secondSemesterEndDate = data.getSecondSemesterEndDate();
        
        // The expandable manager wraps the class adapter; the wrapped adapter is created and set
        // again on each load.
        mRcvClass.setAdapter(sectionAdapter.createWrappedAdapter(classAdapter));
        
        List<ClassBlockData> lstData = new ArrayList<>();
        boolean hideFirstHeader = false;
        // Example: view-all true and checkAllSchool true give a synthetic first block titled all
        // grades, holding one class with id 0, followed by the real blocks; any other combination
        // shows only the real blocks.
        if (data.isViewAll() && checkAllSchool) {
            List<ClassObject> lstClass = new ArrayList<>();
            ClassObject classObject = new ClassObject(getString(R.string.all_grades), 0L);
            // The synthetic class borrows the sections of the first class of the first block, and
            // gets none when either list is empty, which avoids an index error.
            if (!data.getEducations().isEmpty() && !data.getEducations().get(0).getLstClass().isEmpty()) {
                classObject.setSections(data.getEducations().get(0).getLstClass().get(0).getSections());
            }
            lstClass.add(classObject);
            lstData.add(new ClassBlockData(getString(R.string.all_grades), 0, lstClass));
            lstData.addAll(data.getEducations());
            // The synthetic block's header is hidden, so the all-grades class shows without a
            // group title.
            hideFirstHeader = true;
        } else {
            lstData.addAll(data.getEducations());
        }
        
        classAdapter.setHideFirstHeader(hideFirstHeader);
        classAdapter.setClassBlocks(lstData);
        
        // With no groups the empty-state view replaces the list.
        if (classAdapter.getGroupCount() == 0) {
            llEmptyData.setVisibility(View.VISIBLE);
            mRcvClass.setVisibility(View.GONE);
        } else {
            llEmptyData.setVisibility(View.GONE);
            mRcvClass.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onAttendanceEmpty() {
        skeletonScreen.hide();
    }
    
    @Override
    public void onAttendanceError() {
        // Binds a skeleton of 20 placeholder rows over the list; onAttendanceEmpty and closeScreen
        // hide it through this field.
        skeletonScreen = Skeleton.bind(mRcvClass)
                .adapter(classAdapter)
                .load(R.layout.item_choose_list_class_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .angle(0)
                .count(20)
                .duration(2000)
                .show();
    }
//endregion

    @Override
    public void closeScreen() {
        // The presenter calls this when the class list fails to load: the list shows instead of the skeleton.
        skeletonScreen.hide();
        super.closeScreen();
    }
}
