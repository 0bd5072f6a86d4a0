/*
 * Lets the user pick a class from a list grouped into blocks and returns the pick to the calling
 * activity. onCreate reads the ARG_FROM_STAT flag, attaches a ClassListPresenter and asks it for
 * the school's classes, and the presenter reports back through the ContactView callbacks.
 * showClassInChargeDetail wraps the shared ChooseClassForEvaluationAdapter in an expandable item
 * manager, gives it the blocks, and switches between the list and an empty-data view. A tap on a
 * class goes through classListener to returnSelectedClass, which sets the result and closes the
 * activity.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.ChooseClassForEvaluationAdapter;
import org.parceler.Parcels;
import app.presenter.ClassListPresenter;
import app.view.ContactView;

import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.response.ClassInChargeResponse;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smasplus.R;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

public class KindergartenListClassActivity extends BaseActivity implements ContactView {

    @BindView(R.id.llEmptyData)
    LinearLayout llEmptyData;
    @BindView(R.id.rcvClass)
    RecyclerView mRcvClass;
    @BindView(R.id.messageView)
    TextView     tvTitle;
    /**
     * Skeleton placeholder over the list; it stays null until hideContactLoading builds and shows
     * it.
     */
    protected SkeletonScreen     skeleton;
    private   ChooseClassForEvaluationAdapter.OnClassSelectedListener classListener;
    private   ChooseClassForEvaluationAdapter                         classAdapter;
    /**
     * Copied from ARG_FROM_STAT in onCreate; decides whether a leading block whose first class has
     * id 0 is kept and whether its header is hidden.
     */
    private   boolean                                               fromStat;
    RecyclerViewExpandableItemManager wrapperAdapter;

    private void setupRecyclerView() {
        // The adapter receives classListener's current value here, so setupClickListener must run
        // first or the adapter would get null.
        classAdapter = new ChooseClassForEvaluationAdapter(classListener, false);
        classAdapter.setExpandable(true);
        // A null saved state means no earlier expansion is restored, and the next line makes
        // groups start expanded; the wrapped adapter is attached to the list only in
        // showClassInChargeDetail.
        wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRcvClass.setLayoutManager(mLayoutManager);
    }

    private void setupClickListener() {
        classListener = this::returnSelectedClass;
    }

    /**
     * The result code is 100, not RESULT_OK, so callers must check for 100. The class is wrapped
     * with Parcels under "ARG_CLASS_INFO".
     */
    private void returnSelectedClass(ClassObject classObject) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        intent.putExtras(bundle);
        setResult(100, intent);
        finish();
    }

    /**
     * The caller gets the chosen class back in onActivityResult under this request code; onCreate
     * treats a missing fromStat extra as false.
     */
    public static void start(Activity activity, boolean fromStat, int requestCode) {
        Intent intent = new Intent(activity, KindergartenListClassActivity.class);
        intent.putExtra("ARG_FROM_STAT", fromStat);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showContactLoading() {
        // Needs hideContactLoading to have run first; before that, skeleton is null.
        this.skeleton.hide();
    }

    @Override
    public void hideContactLoading() {
        // Covers the list with 20 placeholder rows and keeps classAdapter as the real adapter
        // behind the skeleton.
        this.skeleton = Skeleton.bind(this.mRcvClass)
                .adapter(this.classAdapter)
                .load(R.layout.item_choose_list_class_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .angle(0)
                .count(20)
                .duration(2000)
                .show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kindergarten_list_choose_class;
    }

    /**
     * No id is given here; the view binding attaches this method to the imgBack view.
     */
    @OnClick
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.tvTitle.setText("Lựa chọn lớp");
        this.fromStat = getIntent().getBooleanExtra("ARG_FROM_STAT", false);
        ClassListPresenter classListPresenter = new ClassListPresenter();
        classListPresenter.attachView(this);
        // The listener is set up first, then the recycler, then loading, so the adapter and its
        // listener exist before the class request is made.
        setupClickListener();
        setupRecyclerView();
        classListPresenter.loadSchoolClasses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showContacts(ContactSchoolLevelList contactSchoolLevelList) {
    }

    @Override
    public void showClassInChargeDetail(ClassInChargeResponse classInChargeResponse) {
        // A fresh expandable wrapper is created and attached on every call, before the new data is
        // set.
        this.mRcvClass.setAdapter(this.wrapperAdapter.createWrappedAdapter(this.classAdapter));
        if (classInChargeResponse != null && classInChargeResponse.getClassInChargeData() != null && classInChargeResponse.getClassInChargeData().getLstBlockClass() != null && !classInChargeResponse.getClassInChargeData().getLstBlockClass().isEmpty()) {
            ClassBlockData classBlockData = classInChargeResponse.getClassInChargeData().getLstBlockClass().get(0);
            boolean hideFirstHeader = true;
            // Each level is null- and empty-checked, so a missing or empty first block simply
            // counts as not starting with id 0.
            boolean firstClassIdZero = classBlockData != null && classBlockData.getLstClass() != null && !classBlockData.getLstClass().isEmpty() && classBlockData.getLstClass().get(0).getClassId() == 0;
            List<ClassBlockData> lstBlockClass = classInChargeResponse.getClassInChargeData().getLstBlockClass();
            // A first block whose first class has id 0 is only kept when opened from statistics
            if (!this.fromStat && firstClassIdZero) {
                // This removes the block from the response's own list, so the response object
                // loses it too.
                lstBlockClass.remove(0);
            }
            // The header stays hidden only when fromStat is true and the first class id is 0; for
            // example, fromStat false with id 0 drops the block and shows headers, and fromStat
            // true with id 5 keeps every block and shows headers.
            if (!firstClassIdZero || !this.fromStat) {
                hideFirstHeader = false;
            }
            this.classAdapter.setHideFirstHeader(hideFirstHeader);
            this.classAdapter.setClassBlocks(lstBlockClass);
        }
        // When the response is null or holds no blocks, the adapter is not updated, so this count
        // reflects whatever blocks it already held.
        if (this.classAdapter.getGroupCount() == 0) {
            this.llEmptyData.setVisibility(View.VISIBLE);
            this.mRcvClass.setVisibility(View.GONE);
            return;
        }
        this.llEmptyData.setVisibility(View.GONE);
        this.mRcvClass.setVisibility(View.VISIBLE);
    }
}
