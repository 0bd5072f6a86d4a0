/*
 * Screen that lists classes grouped into expandable blocks so the user can pick one and open its
 * student list. onCreate reads the allSchool flag, creates ClassListPresenter, builds the listener
 * and the adapter, then asks for grade classes. The presenter answers through the ContactView
 * callbacks: the two loading methods show or hide a skeleton placeholder, and
 * showClassInChargeDetail fills the adapter and switches between the list and the empty view.
 * Tapping a class opens StudentListActivity for that class.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.response.ClassInChargeResponse;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smasplus.R;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import app.presenter.ClassListPresenter;

import app.adapter.ChooseClassAdapter2;
import app.adapter.ChooseClassForEvaluationAdapter;

import app.view.ContactView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassForStudentProfileActivity extends BaseActivity implements ContactView {

  @BindView(R.id.llEmptyData)
  LinearLayout llEmptyData;
  @BindView(R.id.rcvClass)
  RecyclerView mRcvClass;
  @BindView(R.id.messageView)
  TextView tvTitle;
  private ClassListPresenter presenter;
  private ChooseClassAdapter2 adapter;
  protected RecyclerViewSkeletonScreen skeletonScreen;
  /**
   * The expandable-item manager that wraps classAdapter. It is built with no saved state, so group
   * expansion is not restored after the activity is recreated.
   */
  RecyclerViewExpandableItemManager blockAdapter;
  /**
   * Read from the "allSchool" extra in onCreate. When true, showClassInChargeDetail puts a
   * synthetic "all grades" block in front of the server blocks.
   */
  private boolean isAllSchool;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_profile_choose_class;
  }

  private void setupAdapter() {
    // classClickListener has to be assigned before this runs, and onCreate ensures that by calling
    // setupClickListener first; otherwise the adapter is built with a null listener.
    classAdapter = new ChooseClassForEvaluationAdapter(classClickListener, false);
    classAdapter.setSelectable(true);
    blockAdapter = new RecyclerViewExpandableItemManager(null);
    // Groups start expanded, so every block's classes show without a tap.
    blockAdapter.setDefaultGroupsExpandedState(true);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    // Only the layout manager is set here; the wrapped adapter is attached later in
    // showClassInChargeDetail.
    mRcvClass.setLayoutManager(layoutManager);
  }

  private void setupClickListener() {
    classClickListener = classObject -> openStudentList(classObject);
  }

  private void openStudentList(ClassObject classObject) {
    StudentListActivity.start(this, classObject, true);
  }

  /**
   * Puts the class and the fast-menu flag under "ARG_CLASS_INFO" and "ARG_IS_FAST_MENU". It does
   * not set "allSchool", so screens launched through this method get false for isAllSchool.
   */
  public static void start(Context context, ClassObject classObject, boolean isFastMenu) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
    bundle.putBoolean("ARG_IS_FAST_MENU", isFastMenu);

    Intent intent = new Intent(context, ChooseClassForStudentProfileActivity.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  /**
   * skeletonScreen is assigned only in hideContactLoading, which ClassListPresenter calls before
   * its request; this hides it once the reply is in.
   */
  @Override
  public void showContactLoading() {
    skeletonScreen.hide();
  }

  @Override
  public void hideContactLoading() {
    // Builds and shows a placeholder of 20 skeleton rows over mRcvClass and keeps the handle so
    // that showContactLoading can hide it.
    skeletonScreen = Skeleton
        .bind(mRcvClass).adapter(adapter)
        .load(R.layout.item_choose_list_class_skeleton)
        .color(R.color.gray_skeleton_highlight).angle(0)
        .count(20)
        .duration(2000)
        .show();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    onPause();
  }

  @OnClick(R.id.imgBack)
  public void onClick() {
    onBackPressed();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Defaults to false when the extra is absent.
    isAllSchool =
        getIntent().getBooleanExtra("allSchool", false);
    tvTitle.setText(getString(R.string.choose_class_for_profile_student));
    presenter = new ClassListPresenter();
    presenter.attachView(this);
    setupClickListener();
    setupAdapter();

    // Runs after attachView and setupAdapter, so that classAdapter and blockAdapter exist when the
    // reply reaches showClassInChargeDetail.
    presenter.loadGradeClasses();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override protected void onPause() {
    super.onPause();
  }


  private ChooseClassForEvaluationAdapter classAdapter;
  private ChooseClassForEvaluationAdapter.OnClassSelectedListener classClickListener;


  @Override
  public void showClassInChargeDetail(ClassInChargeResponse response) {
    // Attaches the wrapped adapter on each reply, replacing whatever adapter the skeleton had
    // installed.
    mRcvClass.setAdapter(blockAdapter.createWrappedAdapter(classAdapter));

    List<ClassBlockData> items = new ArrayList<>();
    boolean checkFirstHeader = false;
    // Example: if the server returns 3 blocks and isAllSchool is true, items holds 4 blocks. The
    // first is the synthetic block with one class of id 0L, and its header is hidden.
    if (isAllSchool) {
      List<ClassObject> classObjects = new ArrayList<>();
      checkFirstHeader = true;
      classObjects.add(new ClassObject(getString(R.string.all_grades), 0L));
      items.add(new ClassBlockData(getString(R.string.all_grades), 0, classObjects));
      items.addAll(response.getClassInChargeData().getLstBlockClass());
    } else {
      items.addAll(response.getClassInChargeData().getLstBlockClass());
    }
    classAdapter.setHideFirstHeader(checkFirstHeader);
    classAdapter.setClassBlocks(items);
    // Picks between the empty view and the list from the adapter's class count after the blocks
    // are set, so an empty reply shows llEmptyData and hides the recycler.
    if (classAdapter.getClassCount() == 0) {
      llEmptyData.setVisibility(View.VISIBLE);
      mRcvClass.setVisibility(View.GONE);
    } else {
      llEmptyData.setVisibility(View.GONE);
      mRcvClass.setVisibility(View.VISIBLE);
    }
  }

  @Override public void showContacts(ContactSchoolLevelList contactSchoolLevelList) {
  }
}
