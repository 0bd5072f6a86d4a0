/*
 * Lists the classes returned by ClassInStoryPresenter as expandable blocks and passes the chosen
 * class on, either by opening StoryActivity or by returning it to the caller. onCreate reads the
 * launch flags, attaches the presenter, builds the click listener and adapters, then asks the
 * presenter to load. The presenter answers through the ClassInStoryCallback methods.
 * showClassInStory turns the response into ClassBlockData groups and puts an "all grades" block
 * first when allSchool is set. onClassError shows a skeleton placeholder over the list, and
 * onClassEmpty or closeScreen hides it.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.StorySelectionBundle;
import com.jalrolix.smas.model.response.ClassInStoryResponse;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import app.presenter.ClassInStoryPresenter;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ChooseClassAdapter;
import adapter.ClassPlaceholderAdapter;

import app.view.ClassInStoryCallback;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import org.parceler.Parcels;

public class StoryChooseClassActivity extends BaseActivity implements ClassInStoryCallback {
    @BindView(R.id.llEmptyData)
    @SuppressLint("NonConstantResourceId")
    LinearLayout llEmptyData;
    @BindView(R.id.rcvClass)
    @SuppressLint("NonConstantResourceId")
    RecyclerView mRcvClass;
    @BindView(R.id.messageView)
    @SuppressLint("NonConstantResourceId")
    TextView tvTitle;

    /**
     * Expands every group by default and wraps classBlockAdapter; it is created in setupAdapters
     * but only attached to the list in showClassInStory.
     */
    RecyclerViewExpandableItemManager wrapperAdapter;

    private ChooseClassAdapter.ClassSelectListener classClickListener;
    private ChooseClassAdapter classBlockAdapter;
    private ClassInStoryPresenter presenter;
    /**
     * True when the caller wants a result; onClassSelected then returns the class instead of
     * opening StoryActivity.
     */
    private boolean forResult;
    private ClassPlaceholderAdapter placeholderAdapter;
    /**
     * When true, showClassInStory adds a leading "all grades" block and shortens each block title.
     */
    private boolean allSchool;
    /**
     * Null until onClassError binds it, which is why the hide call checks for null first.
     */
    protected SkeletonScreen skeletonScreen;

    /**
     * xu tu setup adapter
     */
    private void setupAdapters() {
        classBlockAdapter = new ChooseClassAdapter(classClickListener, false);
        classBlockAdapter.setHasStableIds(true);
        // No saved state is passed, so group expansion always starts from the default set on the
        // next line.
        wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRcvClass.setLayoutManager(manager);
    }

    /**
     * bat su kien click khi chon class
     */
    private void bindClickListener() {
        classClickListener = classChosen -> StoryChooseClassActivity.this.onClassSelected(classChosen);
    }

    /**
     * bat su  class khi chon
     */
    private void onClassSelected(ClassObject classChosen) {
        // Pairs the chosen class with the teacher name saved under PREF_TEACHER_NAME.
        StorySelectionBundle info =
                new StorySelectionBundle(classChosen, AppUtils.getPreferenceString("PREF_TEACHER_NAME"));
        // Without a result request, StoryActivity opens directly; with one, the bundle is wrapped
        // by Parceler under ARG_BUNDLE so the caller can unwrap it.
        if (!forResult) {
            StoryActivity.start(getActivityContext(), info);
        } else {
            Bundle b = new Bundle();
            Parcelable parcelable = Parcels.wrap(info);
            b.putParcelable("ARG_BUNDLE", parcelable);
            Intent res = new Intent();
            res.putExtras(b);
            setResult(Activity.RESULT_OK, res);
        }
        // Both branches close the chooser, so picking a class always ends this screen.
        finish();
    }

    /**
     * nhan tham so tu bundle
     */
    private void readArguments() {
        // Extras are required, so the activity must be launched through start(); ARG_FOR_RESULT
        // reads as false when absent.
        Bundle b = getIntent().getExtras();
        if (b == null) {
            throw new IllegalArgumentException("MUST create StoryChooseClassActivity starter static function");
        } else {
            forResult = b.getBoolean("ARG_FOR_RESULT");
        }
    }

    /**
     * start StoryChooseClassActivity
     */
    public static void start(Context ctx, boolean forResult, int reqCode) {
        Bundle args = new Bundle();
        args.putBoolean("ARG_FOR_RESULT", forResult);

        Intent intent = new Intent(ctx, StoryChooseClassActivity.class);
        intent.putExtras(args);
        // When forResult is true, ctx must be a BaseActivity or the cast throws
        // ClassCastException; reqCode is ignored otherwise.
        if (forResult) {
            ((BaseActivity) ctx).startActivityForResult(intent, reqCode);
        } else {
            ctx.startActivity(intent);
        }
    }

    @Override
    public void onClassEmpty() {

        // Does nothing if no skeleton has been shown yet.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void onClassError() {


        // Binds a skeleton over the list with 20 rows of item_choose_list_class_skeleton, a flat
        // shimmer (angle 0) cycling every 2000 ms, and replaces any earlier skeletonScreen
        // reference.
        skeletonScreen = Skeleton.bind(mRcvClass)
                .adapter(placeholderAdapter)
                .load(R.layout.item_choose_list_class_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .angle(0)
                .count(20)
                .duration(2000)
                .show();
    }

    @Override
    public void closeScreen() {
        // The presenter calls this when the classes fail to load: the skeleton goes.
        onClassEmpty();
        super.closeScreen();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_profile_choose_class;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onPause();
    }

    /**
     * method click
     */
    @OnClick(R.id.imgBack)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // start() never puts this extra, so it is true only when a caller builds the intent itself
        // with "allSchool"; it must be set before data arrives because showClassInStory reads it.
        allSchool = getIntent().getBooleanExtra("allSchool", false);
        tvTitle.setText(getString(R.string.null_text_class_name));
        presenter = new ClassInStoryPresenter();
        // Attached before loadClassInStory so the callbacks have a view to reach.
        presenter.attachView(this);
        // Must run before setupAdapters, which hands classClickListener to the new adapter at
        // construction.
        bindClickListener();
        setupAdapters();
        // The response arrives later through the ClassInStoryCallback methods.
        presenter.loadClassInStory();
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
     * Hien thi class trong story
     */
    @Override
    public void showClassInStory(ClassInStoryResponse classInStoryResponse) {
        // A wrapped adapter is created and attached on every response, so each load replaces the
        // list's adapter.
        mRcvClass.setAdapter(wrapperAdapter.createWrappedAdapter(classBlockAdapter));
        List<ClassBlockData> classBlockData = new ArrayList<>();
        // data chon danh sach lop
        if (allSchool) {
            // A single pseudo-class with id 0L makes up the leading "all grades" group.
            List<ClassObject> classes = new ArrayList<>();
            classes.add(new ClassObject(getString(R.string.all_grades), 0L));
            classBlockData.add(new ClassBlockData(getString(R.string.all_grades), 0, classes));
            for (int i = 0; i < classInStoryResponse.getData().size(); i++) {

                String des = classInStoryResponse.getData().get(i).getEducation();
                // Keeps the text before the hyphen minus the one character just before it, e.g.
                // "Grade 6 - Lower" has its hyphen at 8, giving substring(0, 7) = "Grade 6". The
                // education text needs a hyphen at index 1 or later; with none, or one at index 0,
                // the end index is negative and substring throws StringIndexOutOfBoundsException.
                String name = des.substring(0, des.indexOf("-") - 1);
                classBlockData.add(new ClassBlockData(name, i, classInStoryResponse.getData().get(i).getClasses()));
            }
        } else {
            // data chon khoi
            for (int i = 0; i < classInStoryResponse.getData().size(); i++) {
                // Without allSchool, the full education text is the block title and the loop index
                // is its id.
                classBlockData.add(new ClassBlockData(classInStoryResponse.getData().get(i).getEducation(), i, classInStoryResponse.getData().get(i).getClasses()));
            }
        }

        classBlockAdapter.setHasLeadingHeader(allSchool);
        classBlockAdapter.setBlocks(classBlockData);
        // With no groups, the empty-state layout replaces the list; otherwise the list is shown
        // again, undoing an earlier empty state.
        if (classBlockAdapter.getGroupCount() == 0) {
            llEmptyData.setVisibility(View.VISIBLE);
            mRcvClass.setVisibility(View.GONE);
            return;
        } else {
            llEmptyData.setVisibility(View.GONE);
            mRcvClass.setVisibility(View.VISIBLE);
        }
    }
}
