/*
 * Lets the user pick a class from a searchable, expandable list and returns the choice to the host
 * activity. onCreate reads the current class id from the host intent. onViewCreated builds the
 * list and asks the presenter for class blocks, and the presenter answers through showClassBlocks,
 * which fills the adapter or shows the empty placeholder. Typing filters the adapter and toggles a
 * clear icon, and tapping that icon empties the field. Choosing a class sets an OK result holding
 * its id and name, then finishes the activity.
 */
package com.jalrolix.smas.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import app.adapter.ClassSelectionAdapter;
import app.listener.ClassObjectCallback;
import app.presenter.ClassBlockPresenter;
import app.util.AppUtils;
import app.view.ClassBlockView;

import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;

import base.BaseFragment2;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.List;
import java.util.Objects;

public class SelectionClassFragment extends BaseFragment2 implements ClassBlockView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.textSearch)
    EditText mTextSearch;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.parent)
    LinearLayout parent;
    private ClassBlockPresenter presenter;
    /**
     * Class id passed in by the caller, or 0 when the extra is missing. It is handed to the
     * adapter along with the click callback.
     */
    private long classId;
    private Drawable closeIcon;
    private Drawable searchIcon;
    private ClassObjectCallback classClickListener;
    private ClassSelectionAdapter adapter;

    /**
     * The host intent must carry extras. With no extras this throws, while extras that lack
     * SCHEDULE_CLASS_ID leave classId at 0.
     */
    private void readClassIdFromIntent() {
        Activity activity = getHostActivity();
        Objects.requireNonNull(activity);
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            this.classId = bundle.getLong("SCHEDULE_CLASS_ID", 0);
        } else {
            throw new NullPointerException("MUST create ChooseClassActivity starter static function.");
        }
    }

    private void setupRecyclerView() {
        // The adapter takes classClickListener by value when it is built. setupClickListener must
        // therefore run first, or the adapter would hold a null callback.
        adapter = new ClassSelectionAdapter(classClickListener, classId);
        adapter.setSelectable(true);
        // A null saved state plus the default expanded flag means every group starts open.
        RecyclerViewExpandableItemManager wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getAppContext());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(wrapperAdapter.createWrappedAdapter(adapter));
        wrapperAdapter.attachRecyclerView(mRecycler);
    }

    private void setupClickListener() {
        classClickListener = (position, classObject) -> onClassSelected(position, classObject);
    }

    private void onClassSelected(int position, ClassObject classObject) {
        Bundle bundle = new Bundle();
        // The id is returned under the same key that readClassIdFromIntent reads.
        bundle.putLong("SCHEDULE_CLASS_ID", classObject.getClassId());
        bundle.putString("SCHEDULE_CLASS_NAME", classObject.getClassName());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        Activity activity = getHostActivity();
        Objects.requireNonNull(activity);
        // The result is set before finish so the caller receives RESULT_OK together with these
        // extras.
        activity.setResult(Activity.RESULT_OK, intent);
        getHostActivity().finish();
    }

    @Override
    public void showClassBlocks(List<ClassBlockData> classBlocks) {
        // An empty list hides both the search field and the list and shows the placeholder. The
        // adapter receives the list in both cases.
        boolean isEmpty = classBlocks.isEmpty();
        if (isEmpty) {
            llEmpty.setVisibility(View.VISIBLE);
            mTextSearch.setVisibility(View.GONE);
            mRecycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mTextSearch.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.VISIBLE);
        }
        adapter.setBlocks(classBlocks);
    }

    @Override
    public void showBlockLoading() {

    }

    @Override
    public void hideBlockLoading() {

    }

    /**
     * Walks the view tree depth-first and gives every view except an EditText a listener that
     * hides the keyboard. The listener returns false, so each touch still reaches the view's
     * normal handling. EditText is skipped so that tapping the search field does not close its own
     * keyboard.
     */
    public void attachTouchListeners(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(getHostActivity());
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                attachTouchListeners(innerView);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate, so the host activity must already be reachable here or
        // requireNonNull throws.
        readClassIdFromIntent();
        super.onCreate(savedInstanceState);
        presenter = new ClassBlockPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The presenter is destroyed and nulled together with the view. That is why
            // onViewCreated creates a new one when the view is rebuilt on the same fragment
            // instance.
            presenter.destroy();
            presenter = null;
        }
    }

    @OnTouch
    public boolean onSearchTouch(MotionEvent motionEvent) {
        // The touch hits the clear icon when x lies within the right compound padding. With a
        // width of 600 and right compound padding of 80, any x from 520 up clears the text.
        // Returning true consumes the touch, and false leaves it to the field.
        if (motionEvent.getX() >= mTextSearch.getWidth() - mTextSearch.getCompoundPaddingRight()) {
            Context context = getAppContext();
            Objects.requireNonNull(context);
            AppUtils.hideKeyboardForView(context, mTextSearch);
            // Clearing the text fires the text watchers, which resets the filter to empty and
            // removes the clear icon.
            mTextSearch.setText("");
            mTextSearch.clearFocus();
            return true;
        }
        return false;
    }

    @OnTextChanged
    public void onTextChanged(CharSequence text) {
        // Each change runs the filter again on the field's whole current text.
        adapter.filter(text.toString());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_selection_class;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback and the adapter are set up before loading starts, because showClassBlocks
        // writes into adapter.
        setupClickListener();
        setupRecyclerView();
        if (presenter == null) {
            presenter = new ClassBlockPresenter();
            presenter.attachView(this);
        }
        presenter.loadClassBlocks();
        attachTouchListeners(parent);
        AppUtils.hideKeyboardForView(getViewContext(), mTextSearch);
        mTextSearch.clearFocus();


        //init icon draw
        Context closeContext = getAppContext();
        Objects.requireNonNull(closeContext);
        closeIcon = ContextCompat.getDrawable(closeContext, R.drawable.ic_close);
        Context searchContext = getAppContext();
        Objects.requireNonNull(searchContext);
        searchIcon = ContextCompat.getDrawable(searchContext, R.drawable.ic_search);
        if (closeIcon != null) {
            // setCompoundDrawables draws each icon within its own bounds, so without these bounds
            // the icons would not appear.
            closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());
        }
        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }
        updateSearchIcons();
        mTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSearchIcons();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateSearchIcons() {
        // This is true when the field holds at least one character, and only then is the close
        // icon shown at the end. API 17 and above use start/end positions, and older versions use
        // left/right.
        boolean isTextEmpty = mTextSearch.getText() != null && mTextSearch.getText().length() > 0;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mTextSearch.setCompoundDrawablesRelative(searchIcon, null, isTextEmpty ? closeIcon : null, null);
        } else {
            mTextSearch.setCompoundDrawables(searchIcon, null, isTextEmpty ? closeIcon : null, null);
        }
    }
}
