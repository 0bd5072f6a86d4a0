/*
 * Lets the user pick a class from blocks of classes loaded by ClassConductPresenter. When one is
 * chosen, it returns the class to the caller with result code 100 and finishes. onCreate reads the
 * all-school flag, attaches the presenter, builds the listener and adapters, and then asks for
 * data. The presenter calls back into showClassConduct, which fills an expandable, grouped list or
 * shows an empty state. The presenter also drives the skeleton placeholder through the loading
 * callbacks.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.response.ClassConductResponse;
import com.jalrolix.smasplus.R;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import app.presenter.ClassConductPresenter;

import app.view.ClassConductView;

import app.adapter.ChooseClassForEvaluationAdapter;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class ConductChooseClassActivity extends BaseActivity implements ClassConductView
{

    @BindView(R.id.llEmptyData)
    LinearLayout llEmptyData;

    @BindView(R.id.rcvClass)
    RecyclerView mRcvClass;

    @BindView(R.id.messageView)
    TextView tvTitle;
    /**
     * Built in setupAdapters with classSelectListener, so the listener must already exist when the
     * adapter is created.
     */
    private ChooseClassForEvaluationAdapter classAdapter;
    private ChooseClassForEvaluationAdapter.OnClassSelectedListener classSelectListener;
    private ClassConductPresenter presenter;
    protected SkeletonScreen skeletonScreen;
    /**
     * Wraps classAdapter so its class blocks can be shown as expandable groups; the wrapped
     * adapter is installed on the recycler only once data arrives.
     */
    RecyclerViewExpandableItemManager wrapperAdapter;

    /**
     * Read from the launch intent; it decides, together with the server's view-all flag, whether
     * an "all grades" entry is offered.
     */
    private boolean checkAllSchool;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_list_choose_class;
    }
    private void setupAdapters()
    {
        classAdapter = new ChooseClassForEvaluationAdapter(classSelectListener, false);
        classAdapter.setExpandable(true);
        // It is created without saved state, so every group starts from the default expanded state
        // set on the next line.
        wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRcvClass.setLayoutManager(lm);
    }
    private void setupListener()
    {
        classSelectListener = object -> onClassSelected(object);

    }

    /**
     * Result code 100, not RESULT_OK, is what ConductSelectionActivity checks for. The chosen
     * class travels under the same ARG_CLASS_INFO key.
     */
    private void onClassSelected(ClassObject classObject) {
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        result.putExtras(bundle);
        setResult(100, result);
        finish();
    }

    /**
     * The context is cast to Activity to start for a result, so callers must pass an Activity.
     */
    public static void start(Context context, ClassObject classObject, int requestCode, boolean checkAllSchool)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        bundle.putBoolean("ARG_CHECK_ALL_SCHOOL", checkAllSchool);
        Intent intent = new Intent(context, ConductChooseClassActivity.class);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    @Override
    public void showConductLoading() {
        skeletonScreen.hide();
    }

    @Override
    public void hideConductLoading() {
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
    public void showClassConduct(ClassConductResponse response)
    {
        // The recycler gets the wrapped adapter here, replacing whatever adapter the skeleton
        // bound earlier.
        mRcvClass.setAdapter(wrapperAdapter.createWrappedAdapter(classAdapter));
        List<ClassBlockData> blockDataArrayList = new ArrayList<>();
        boolean hideFirstHeader = false;
        // Both the server's view-all flag and the caller's checkAllSchool must be true. For
        // example, with two education blocks from the server, the list becomes three blocks: first
        // a block holding a single "all grades" entry with id 0, then the two server blocks.
        if(response.getData().isViewAll() && checkAllSchool)
        {
            // Prepend an "all grades" block when the whole school may be viewed
            hideFirstHeader = true;
            List<ClassObject> listObjects = new ArrayList<>();
            listObjects.add(new ClassObject(getString(R.string.all_grades),0L));
            blockDataArrayList.add(new ClassBlockData(getString(R.string.all_grades),0,listObjects));
            blockDataArrayList.addAll(response.getData().getEducations());
        }
        else
        {
            blockDataArrayList.addAll(response.getData().getEducations());
        }
        // The header of that synthetic first block is hidden, so the "all grades" row appears
        // without a group title.
        classAdapter.setHideFirstHeader(hideFirstHeader);
        classAdapter.setClassBlocks(blockDataArrayList);

        // Emptiness is judged by the adapter's data count after the blocks are set, not by the
        // block count, so a list of blocks that are all empty still shows the empty view.
        if(classAdapter.getDataCount() == 0)
        {
            llEmptyData.setVisibility(View.VISIBLE);
            mRcvClass.setVisibility(View.GONE);
        }
        else
        {
            llEmptyData.setVisibility(View.GONE);
            mRcvClass.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onPause();
    }

    /**
     * With no ids given, the generated binding wires this handler to the back image.
     */
    @OnClick
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This must be read before loadClassConduct, because showClassConduct uses it when the
        // data arrives.
        checkAllSchool = getIntent().getBooleanExtra("ARG_CHECK_ALL_SCHOOL",false);
        tvTitle.setText(getString(R.string.conduct_choose_class_title));
        presenter = new ClassConductPresenter();
        presenter.attachView(this);

        // The listener is created before the adapters, because the adapter captures the listener
        // when it is constructed.
        setupListener();
        setupAdapters();
        presenter.loadClassConduct();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }


}
