/*
 * Lets the user pick a class from class blocks shown as expandable groups, and returns the choice
 * to the fragment that started it. The caller's scheduled class id goes to the adapter together
 * with the selection callback. ClassBlockPresenter loads the blocks and hands them back through
 * showClassBlocks. Typing in the search box filters the adapter. Tapping a class puts its id, name
 * and main teacher into the result intent, saves the teacher name in preferences and closes the
 * screen.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import app.presenter.ClassBlockPresenter;

import java.util.List;

import app.adapter.ClassExpandableAdapter;

import app.listener.ClassObjectCallback;

import app.view.ClassBlockView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import base.BaseFragment2;

public class ChooseClassActivity extends BaseToolbarActivity implements ClassBlockView {

    private ClassBlockPresenter presenter;

    /**
     * Read from SCHEDULE_CLASS_ID in the launch extras, and 0 when that key is absent.
     */
    private long scheduleClassId;

    private ClassExpandableAdapter adapter;
    private ClassObjectCallback classSelectListener;

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;

    @BindView(R.id.textSearch)
    EditText mTextSearch;

    /**
     * The fragment receives request code 99 with the extras SCHEDULE_CLASS_ID, SCHEDULE_CLASS_NAME
     * and CLASS_MAIN_TEACHER when a class is chosen.
     */
    public static void startForResult(BaseFragment2 basefragment, long scheduleId) {

        Bundle bundle = new Bundle();
        bundle.putLong("SCHEDULE_CLASS_ID", scheduleId);

        Intent intent = new Intent(basefragment.requireContext(), ChooseClassActivity.class);
        intent.putExtras(bundle);

        basefragment.startActivityForResult(intent, 99);
    }

    private void readArguments() {

        Bundle bundle = this.getIntent().getExtras();

        // Extras are present only when the screen was opened through startForResult, so any other
        // launch fails here.
        if (bundle == null)
            throw new NullPointerException(
                    "MUST create ChooseClassActivity " + "starter static function.");
        scheduleClassId = bundle.getLong("SCHEDULE_CLASS_ID", 0L);

    }

    private void setupRecycler() {

        // The adapter takes the listener at construction, so setupClickListener must run first or
        // the adapter gets null.
        adapter = new ClassExpandableAdapter(classSelectListener, scheduleClassId);
        adapter.setHasStableIds(true);

        // Every group starts expanded. Stable ids let the expandable manager track items across
        // data changes.
        final RecyclerViewExpandableItemManager wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);

        // Turns off change animations, so updated rows redraw in place.
        if (mRecycler.getItemAnimator() != null) {
            ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);

        final RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getContext2(),
                DividerItemDecoration.VERTICAL);
        mRecycler.addItemDecoration(itemDecoration);

        // Attaching the manager after setAdapter links it to the wrapped adapter already set on
        // the list.
        mRecycler.setAdapter(wrapperAdapter.createWrappedAdapter(adapter));
        wrapperAdapter.attachRecyclerView(mRecycler);
    }

    private void setupClickListener() {
        // Routes a tap from the adapter to onClassSelected with the group position and the tapped
        // class.
        classSelectListener = (groupPosition, classObject) -> onClassSelected(
                groupPosition, classObject);
    }

    private void onClassSelected(int position, ClassObject classObject) {

        Bundle bundle = new Bundle();
        bundle.putLong("SCHEDULE_CLASS_ID", classObject.getClassId());
        bundle.putString("SCHEDULE_CLASS_NAME", classObject.getClassName());
        bundle.putString("CLASS_MAIN_TEACHER", classObject.getTeacherName());

        AppUtils.savePreferenceString("CLASS_MAIN_TEACHER", classObject.getTeacherName());

        Intent returnIntent = new Intent();
        returnIntent.putExtras(bundle);

        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so scheduleClassId is set before any code the base class
        // runs during creation.
        readArguments();
        super.onCreate(savedInstanceState);

        setupClickListener();
        setupRecycler();

        presenter = new ClassBlockPresenter();
        presenter.attachView(this);
        // Requests the blocks, which come back asynchronously through showClassBlocks.
        presenter.loadClassBlocks();

        AppUtils.setDrawableAtPosition(mTextSearch, R.drawable.ic_search_gray_24dp, getApplicationContext(), 1001);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the presenter once and drops the reference, so a later call cannot reach a
        // destroyed presenter.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @OnTextChanged
    public void onTextChanged(CharSequence text) {
        // Refilters on every edit. Clearing the box passes an empty string to filter.
        adapter.filter(text.toString());
    }

    @Override
    public String getAppTitle() {
        return getString(R.string.choose_class);
    }

    @Override
    public void showBlockLoading() {

    }

    @Override
    public void hideBlockLoading() {

    }

    @Override
    public void showClassBlocks(List<ClassBlockData> classBlockData) {
        // Replaces the adapter's data with the loaded blocks, which are then shown through the
        // current filter.
        adapter.setClassBlocks(classBlockData);
    }

}
