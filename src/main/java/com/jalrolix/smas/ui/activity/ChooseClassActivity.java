package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x_2;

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

import y6.f_2;

import fragment.BaseFragment2;

public class ChooseClassActivity extends BaseToolbarActivity implements ClassBlockView {

    private ClassBlockPresenter presenter;

    private long scheduleClassId;

    private ClassExpandableAdapter adapter;
    private ClassObjectCallback classSelectListener;

    @BindView
    RecyclerView mRecycler;

    @BindView
    EditText mTextSearch;

    public static void startForResult(BaseFragment2 basefragment, long scheduleId) {

        Bundle bundle = new Bundle();
        bundle.putLong("SCHEDULE_CLASS_ID", scheduleId);

        Intent intent = new Intent(basefragment.x7(), ChooseClassActivity.class);
        intent.putExtras(bundle);

        basefragment.u7(intent, 99);
    }

    private void readArguments() {

        Bundle bundle = this.getIntent().getExtras();

        if (bundle == null)
            throw new NullPointerException(
                    "MUST create ChooseClassActivity " + "starter static function.");
        scheduleClassId = bundle.getLong("SCHEDULE_CLASS_ID", 0L);

    }

    private void setupRecycler() {

        adapter = new ClassExpandableAdapter(classSelectListener, scheduleClassId);
        adapter.b0(true);

        final f_2 wrapperAdapter = new f_2(null);
        wrapperAdapter.i(true);

        if (mRecycler.getItemAnimator() != null) {
            ((x_2) mRecycler.getItemAnimator()).R(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);

        final RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getContext2(),
                DividerItemDecoration.VERTICAL);
        mRecycler.h(itemDecoration);

        mRecycler.setAdapter(wrapperAdapter.b(adapter));
        wrapperAdapter.a(mRecycler);
    }

    private void setupClickListener() {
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

        readArguments();
        super.onCreate(savedInstanceState);

        setupClickListener();
        setupRecycler();

        presenter = new ClassBlockPresenter();
        presenter.attachView(this);
        presenter.loadClassBlocks();

        AppUtils.setDrawableAtPosition(mTextSearch, R.drawable.ic_search_gray_24dp, getApplicationContext(), 1001);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @OnTextChanged
    public void onTextChanged(CharSequence text) {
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
        adapter.setClassBlocks(classBlockData);
    }

}
