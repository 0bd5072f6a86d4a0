/*
 * Lets the user pick a class and returns the choice to the calling screen as an activity result
 * with code 100. Intent extras choose the mode: with isFromEvaluation, a
 * ChooseClassForEvaluationAdapter is built and presenter.loadTeacherClasses answers through
 * showClassInChargeDetail; otherwise a ChooseClassAdapter2 is built and loadClassLevels answers
 * through showContacts. Either adapter is wrapped by an expandable item manager whose groups start
 * expanded, and with allSchool set an extra "all grades" group with id 0 is put first with its
 * header hidden. Tapping an item runs sendClassResult or sendObjectResult, which wrap the data
 * with Parceler and finish the activity.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.GradleItem;
import com.jalrolix.smas.model.response.ClassInChargeResponse;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smasplus.R;

import app.adapter.ChooseClassAdapter2;
import app.adapter.ChooseClassForEvaluationAdapter;
import app.presenter.ClassListPresenter;
import app.view.ClassItemListener;
import app.view.ContactView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import org.parceler.Parcels;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

public class ScoreListChooseClassActivity extends BaseActivity implements ContactView {
    @BindView(R.id.rcvClass)
    RecyclerView mRcvClass;
    @BindView(R.id.messageView)
    TextView tvTitle;
    @BindView(R.id.llEmptyData)
    LinearLayout llEmptyData;

    private ClassListPresenter presenter;
    /**
     * Read from the "allSchool" extra; it adds the all-grades entry to whichever list is shown.
     */
    private boolean isAllSchool;
    private boolean isFromScoreScreen;
    /**
     * Fixed at onCreate; it decides which of classAdapter and blockAdapter exists and which
     * presenter call is made.
     */
    private boolean isFromEvaluation;
    private ChooseClassAdapter2 classAdapter;
    private ChooseClassForEvaluationAdapter blockAdapter;
    /**
     * Created in setupRecyclerView and reused by both show callbacks to wrap their adapter before
     * it is attached.
     */
    RecyclerViewExpandableItemManager adapterFactory;
    protected SkeletonScreen skeletonScreen;

    private ClassItemListener classItemListener;

    private ChooseClassForEvaluationAdapter.OnClassSelectedListener blockClickListener;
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
        // The layout's views are bound during super.onCreate, so tvTitle and mRcvClass can be used
        // right after it.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        isAllSchool = intent.getBooleanExtra("allSchool", false);
        isFromScoreScreen = intent.getBooleanExtra("isFromScoreScreen", false);
        isFromEvaluation = intent.getBooleanExtra("isFromEvaluation", false);
        tvTitle.setText(intent.getStringExtra("title"));
        presenter = new ClassListPresenter();
        presenter.attachView(this);
        // Listeners must exist before setupRecyclerView, because each adapter receives its
        // listener when it is constructed.
        setupListeners();
        setupRecyclerView();
        if (isFromEvaluation) {
            presenter.loadTeacherClasses();
        }
        else{
            presenter.loadClassLevels(isFromScoreScreen);
        }

    }
    /**
     * Cấu hình listener
     */
    private void setupListeners() {
        // Method references adapt the two adapter callback types to the two result senders.
        classItemListener = this::sendClassResult;
        blockClickListener = this::sendObjectResult;
    }

    /**
     * Cấu hình RecyclerView
     */
    private void setupRecyclerView() {
        // Only one of the two adapters is built here; the other field stays null for the whole
        // life of the activity.
        AbstractExpandableItemAdapter baseAdapter;
            if (isFromEvaluation) {
                blockAdapter = new ChooseClassForEvaluationAdapter(blockClickListener,false);
                baseAdapter = blockAdapter;
            }else{
                classAdapter = new ChooseClassAdapter2(classItemListener,false);
                baseAdapter = classAdapter;
            }
        baseAdapter.setHasStableIds(true);
        // Passing null saved state means expansion state is never restored; the next line makes
        // every group start expanded.
        adapterFactory = new RecyclerViewExpandableItemManager(null);
        adapterFactory.setDefaultGroupsExpandedState(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcvClass.setLayoutManager(layoutManager);
    }

    @Override
    public void showContacts(ContactSchoolLevelList response) {
        // classAdapter exists only when isFromEvaluation was false, which is the mode in which
        // onCreate asks for this data.
        if (mRcvClass != null)
            mRcvClass.setAdapter(adapterFactory.createWrappedAdapter(classAdapter));
        List<GradleItem> gradleList = new ArrayList<>();
        boolean hideFirstHeaderValue = false;
        // Both conditions are needed: for example, with grades [G6, G7], viewAll true and
        // allSchool true, the list becomes [all grades (id 0), G6, G7] and the first header is
        // hidden, so the extra entry looks like a plain row.
        if (response.isViewAll() && isAllSchool) {
            List<ClassItem> list = new ArrayList<>();
            list.add(new ClassItem(getString(R.string.all_grades), 0L));
            gradleList.add(new GradleItem(getString(R.string.all_grades), 0L, list));
            gradleList.addAll(response.getListGradle());
            hideFirstHeaderValue = true;
        } else {
            gradleList.addAll(response.getListGradle());
        }
        classAdapter.setHideFirstHeader(hideFirstHeaderValue);
        classAdapter.setGroups(gradleList);
        if (llEmptyData != null && mRcvClass != null) {
            // An empty total swaps the list for the empty-data view; the other branch restores
            // both views, since the same views may be reused.
            if (classAdapter.getItemTotal() == 0) {
                llEmptyData.setVisibility(View.VISIBLE);
                mRcvClass.setVisibility(View.GONE);
            } else {
                llEmptyData.setVisibility(View.GONE);
                mRcvClass.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showContactLoading() {
        // Relies on skeletonScreen having been created by hideContactLoading first; otherwise the
        // field is still null here.
        skeletonScreen.hide();
    }

    @Override
    public void hideContactLoading() {
        // Puts 20 rows of the skeleton item layout over the list, with a 2000 ms highlight sweep
        // at angle 0; classAdapter is the adapter that is shown again when the skeleton hides.
        skeletonScreen = Skeleton.bind(mRcvClass)
                .adapter(classAdapter)
                .load(R.layout.item_choose_list_class_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .angle(0)
                .count(20)
                .duration(2000)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Gửi kết quả chọn lớp về màn hình cha
     */
    private void sendClassResult(int position, ClassItem classItem) {
        // The position argument is not read; the result is built only from the tapped item.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ClassObject classObject = new ClassObject();
        classObject.setClassId(classItem.getClassId());
        classObject.setClassName(classItem.getClassName());
        // Id, name and circular id are copied into a ClassObject, which is sent under
        // ARG_CLASS_OBJECT next to the full ClassItem under ARG_CLASS_INFO.
        classObject.setCircularId(classItem.getCircularId());
        bundle.putParcelable("ARG_CLASS_OBJECT", Parcels.wrap(classObject));
        bundle.putParcelable("ARG_CLASS_INFO",Parcels.wrap(classItem));
        intent.putExtras(bundle);
        // Code 100 is the value the caller must check for; it is not Activity.RESULT_OK.
        setResult(100, intent);
        finish();
    }

    private void sendObjectResult( ClassObject classObject) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // In this mode ARG_CLASS_INFO holds a ClassObject instead of a ClassItem, so the caller
        // has to unwrap the key by the mode it launched.
        bundle.putParcelable("ARG_CLASS_INFO",Parcels.wrap(classObject));
        intent.putExtras(bundle);
        setResult(100, intent);
        finish();
    }

    @Override
    public void showClassInChargeDetail(ClassInChargeResponse classInChargeResponse){
        // blockAdapter exists only in evaluation mode, which is the mode that requests this data.
        mRcvClass.setAdapter(adapterFactory.createWrappedAdapter(blockAdapter));

        List<ClassBlockData> list = new ArrayList<>();
        boolean hideFirstHeader=false;


        // Unlike showContacts, only allSchool is checked here; the response has no view-all flag
        // in this path.
        if (isAllSchool) {
            List<ClassObject> classObjectList = new ArrayList<>();
            classObjectList.add(new ClassObject(getString(R.string.all_grades), 0L));
            // The block header id is the int 0 and the class id is the long 0L, marking the
            // all-grades choice.
            list.add(new ClassBlockData(getString(R.string.all_grades), 0, classObjectList));
            list.addAll(classInChargeResponse.getClassInChargeData().getLstBlockClass());
            hideFirstHeader=true;
        } else {
            list.addAll(classInChargeResponse.getClassInChargeData().getLstBlockClass());
        }
        blockAdapter.setHideFirstHeader(hideFirstHeader);
        blockAdapter.setClassBlocks(list);
        if (blockAdapter.getItemTotal() == 0) {
            llEmptyData.setVisibility(View.VISIBLE);
            mRcvClass.setVisibility(View.GONE);
        } else {
            llEmptyData.setVisibility(View.GONE);
            mRcvClass.setVisibility(View.VISIBLE);
        }
    }
}
