/*
 * Lets the user pick a class, always loading it through ChooseClassPresenter.loadChooseClass and
 * always listing it with a ChooseClassForEvaluationAdapter. The response's education blocks become
 * expandable groups, with groups expanded by default; with allSchool set, an "all grades" block
 * with id 0 is put first and its header hidden. Tapping an item ends the screen with result code
 * 100 and Parceler-wrapped data. In non-evaluation mode a ChooseClassAdapter2 is also built, and
 * it is used only as the adapter the loading skeleton restores.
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
import com.jalrolix.smas.model.ScoreListChooseClassResponse;
import com.jalrolix.smasplus.R;

import app.adapter.ChooseClassAdapter2;
import app.adapter.ChooseClassForEvaluationAdapter;
import app.presenter.ChooseClassPresenter;
import app.view.ClassItemListener;
import app.view.ScoreChooseClassView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import org.parceler.Parcels;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

public class ScoreListChooseClassVNENActivity extends BaseActivity implements ScoreChooseClassView {
    @BindView(R.id.rcvClass)
    RecyclerView mRcvClass;
    @BindView(R.id.messageView)
    TextView tvTitle;
    @BindView(R.id.llEmptyData)
    LinearLayout llEmptyData;
    private ChooseClassPresenter presenter;
    /**
     * Read from the "allSchool" extra; it adds the all-grades block to the top of the list.
     */
    private boolean isAllSchool;
    private boolean isFromScoreScreen;
    private boolean isFromEvaluation;
    /**
     * Given to blockAdapter, so tapping a row in either mode ends up in sendObjectResult.
     */
    private ChooseClassForEvaluationAdapter.OnClassSelectedListener blockClickListener;
    private ChooseClassAdapter2 classAdapter;
    private ChooseClassForEvaluationAdapter blockAdapter;
    protected SkeletonScreen skeletonScreen;
    private ClassItemListener classItemListener;
    /**
     * Created in setupRecyclerView, then used by showChooseClass to wrap blockAdapter before it is
     * attached.
     */
    RecyclerViewExpandableItemManager adapterFactory;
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
        Intent intent = getIntent();
        isAllSchool = intent.getBooleanExtra("allSchool", false);
        isFromScoreScreen = intent.getBooleanExtra("isFromScoreScreen", false);
        isFromEvaluation = intent.getBooleanExtra("isFromEvaluation", false);
        // The layout's views are bound during super.onCreate, so tvTitle and mRcvClass are usable
        // here.
        tvTitle.setText(intent.getStringExtra("title"));
        presenter = new ChooseClassPresenter();
        presenter.attachView(this);
        setupListeners();
        setupRecyclerView();
        // showChooseClass needs blockAdapter, which setupRecyclerView builds whatever
        // "isFromEvaluation" the caller passed.
        presenter.loadChooseClass();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after super.onDestroy, ending its link to this view.
        presenter.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showChooseClass(ScoreListChooseClassResponse scoreListChooseClassResponse) {
        // The wrapped adapter is attached only when data arrives; before that the list has only
        // the layout manager set in setupRecyclerView.
        mRcvClass.setAdapter(adapterFactory.createWrappedAdapter(blockAdapter));
        List<ClassBlockData> list = new ArrayList<>();
        boolean hideFirstHeader=false;

        // For example, with blocks [A, B] and allSchool true, the list becomes [all grades (id 0),
        // A, B] and the first header is hidden.
        if (isAllSchool) {
            List<ClassObject> classObjectList = new ArrayList<>();
            classObjectList.add(new ClassObject(getString(R.string.all_grades), 0L));
            list.add(new ClassBlockData(getString(R.string.all_grades), 0, classObjectList));
            list.addAll(scoreListChooseClassResponse.getData().getEducations());
            hideFirstHeader=true;
        } else {
            list.addAll(scoreListChooseClassResponse.getData().getEducations());
        }
        blockAdapter.setHideFirstHeader(hideFirstHeader);
        blockAdapter.setClassBlocks(list);
        // Zero items shows the empty-data view instead of the list; the other branch shows the
        // list again, since both views are reused.
        if (blockAdapter.getItemTotal() == 0) {
            llEmptyData.setVisibility(View.VISIBLE);
            mRcvClass.setVisibility(View.GONE);
        } else {
            llEmptyData.setVisibility(View.GONE);
            mRcvClass.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showChooseClassLoading() {
        // Relies on hideChooseClassLoading having run first to create skeletonScreen; otherwise
        // the field is still null here.
        skeletonScreen.hide();
    }

    @Override
    public void hideChooseClassLoading() {
        // Puts 20 skeleton rows over the list with a 2000 ms highlight sweep at angle 0;
        // classAdapter is the adapter shown once the skeleton hides.
        skeletonScreen = Skeleton.bind(mRcvClass)
                .adapter(classAdapter)
                .load(R.layout.item_choose_list_class_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .angle(0)
                .count(20)
                .duration(2000)
                .show();
    }

    private void setupListeners() {
        classItemListener = this::sendClassResult;
        blockClickListener = this::sendObjectResult;
    }

    /**
     * Both branches build blockAdapter and use it as the base adapter; only the non-evaluation
     * branch also builds classAdapter.
     */
    private void setupRecyclerView() {
        AbstractExpandableItemAdapter baseAdapter;
        if (isFromEvaluation) {
            blockAdapter = new ChooseClassForEvaluationAdapter(blockClickListener,false);
            baseAdapter = blockAdapter;
        }else{
            classAdapter = new ChooseClassAdapter2(classItemListener,false);
            blockAdapter = new ChooseClassForEvaluationAdapter(blockClickListener,false);
            baseAdapter = blockAdapter;
        }
        // Stable ids are turned on for blockAdapter before it is wrapped in showChooseClass.
        baseAdapter.setHasStableIds(true);
        // Null saved state means expansion state is never restored; every group starts expanded.
        adapterFactory = new RecyclerViewExpandableItemManager(null);
        adapterFactory.setDefaultGroupsExpandedState(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcvClass.setLayoutManager(layoutManager);
    }

    /**
     * Only id and name are copied into the ClassObject; the full ClassItem is sent under
     * ARG_CLASS_INFO as well.
     */
    private void sendClassResult(int position, ClassItem classItem) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ClassObject classObject = new ClassObject();
        classObject.setClassId(classItem.getClassId());
        classObject.setClassName(classItem.getClassName());
        bundle.putParcelable("ARG_CLASS_OBJECT", Parcels.wrap(classObject));
        bundle.putParcelable("ARG_CLASS_INFO",Parcels.wrap(classItem));
        intent.putExtras(bundle);
        // Callers must check for code 100 rather than Activity.RESULT_OK.
        setResult(100, intent);
        finish();
    }

    private void sendObjectResult( ClassObject classObject) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Only ARG_CLASS_INFO is set, holding a ClassObject; ARG_CLASS_OBJECT is absent from this
        // result.
        bundle.putParcelable("ARG_CLASS_INFO",Parcels.wrap(classObject));
        intent.putExtras(bundle);
        setResult(100, intent);
        finish();
    }
}
