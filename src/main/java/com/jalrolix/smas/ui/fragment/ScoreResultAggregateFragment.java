/*
 * Shows a class's aggregated general scores for one semester or for the whole year in a list, with
 * a search box that filters rows by name as the user types. onCreate unwraps the launch bundle.
 * onViewCreated then builds the presenter, the adapter, the skeleton placeholder and the search
 * listeners. Each visible onResume asks the presenter to load scores, and the presenter answers
 * through showGeneralScores, which shows either the list or the empty view. The list's scroll
 * position is kept in recyclerState: it is saved when the fragment loses visibility or its state
 * is saved, and it is reapplied after each non-empty result.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import app.util.AppUtils;
import app.listener.ScoreAggregateCallback;
import app.presenter.ScoreGeneralPresenter;
import app.view.ScoreGeneralView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ScoreGeneralList;
import com.jalrolix.smas.model.ScoreListChooseEnterScoreBundle;
import com.jalrolix.smas.ui.activity.ScoreListActivityTabLayout;
import com.jalrolix.smas.ui.activity.ScoreListChooseEnterScoreActivity;
import com.jalrolix.smas.ui.adapter.ScoreAggregateAdapter;
import com.jalrolix.smasplus.R;

import base.BaseFragment2;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import org.parceler.Parcels;

import java.util.List;

public class ScoreResultAggregateFragment extends BaseFragment2
        implements ScoreDetailSelectionEditDialogFragment.ScoreDetailSelectionListener,
        ScoreAggregateCallback, ScoreGeneralView {

    private static  final String ARG_CHOOSE_ENTER_SCORE_BUNDLE = "ARG_CHOOSE_ENTER_SCORE_BUNDLE";
    private static  final String STATE_KEY_AGG = "STATE_KEY_AGG";

    /**
     * False until the first onResume that passes the visibility check, so the skeleton is shown
     * only before the first load and not on later reloads.
     */
    private boolean dataLoaded = false;

    private ScoreGeneralPresenter presenter;
    private ScoreAggregateAdapter adapter;
    protected SkeletonScreen skeletonScreen;
    /**
     * Released and cleared in onDestroyView whenever it is non-null.
     */
    private RecyclerViewExpandableItemManager subscription;
    private ScoreListChooseEnterScoreBundle chooseEnterScoreBundle;
    private ClassItem classItem;
    /**
     * Layout manager state filled by setUserVisibleHint, onSaveInstanceState and the saved bundle
     * in onViewCreated, then applied in showGeneralScores.
     */
    private Parcelable recyclerState;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.edit_search)
    EditText editTextSearch;
    @BindView(R.id.title)
    AppCompatTextView tvTitle;
    @BindView(R.id.ctlEmpty)
    View ctlEmpty;
    @BindView(R.id.rootLayout)
    ViewGroup rootLayout;

    private Drawable clearIcon;
    private Drawable searchIcon;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_score_result_aggregate;
    }

    /**
     * This screen reports search as disabled, no selection mode and not editable; the keyword
     * getter returns null and the clear and confirm callbacks do nothing.
     */
    @Override
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    public void clearSearchState() {

    }

    @Override
    public String getSearchKeyword() {
        return null;
    }

    @Override
    public boolean isSelectionMode() {
        return false;
    }

    @Override
    public void onSelectionConfirmed(String value) {

    }

    @Override
    public boolean isEditable() {
        return false;
    }

    /**
     * Hides the list and shows the empty view; showGeneralScores swaps them back when rows arrive.
     */
    private void showEmptyState(){
        mRecycler.setVisibility(View.GONE);
        ctlEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * The window token comes from the focused view, so nothing happens when no view in the host
     * activity has focus.
     */
    public void hideKeyboard() {
        View view = hostActivity.getCurrentFocus();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The clear icon appears only when the trimmed text is non-empty; input of only spaces keeps
     * just the search icon. On API 17 and up, relative drawables put the icons at start and end so
     * they follow layout direction.
     */
    private void updateSearchIcon() {
        boolean hasText = !TextUtils.isEmpty(editTextSearch.getText().toString().trim());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            editTextSearch.setCompoundDrawablesRelative(searchIcon, null, hasText ? clearIcon : null, null);
        } else {
            editTextSearch.setCompoundDrawables(searchIcon, null, hasText ? clearIcon : null, null);
        }
    }

    /**
     * The adapter is created here but is only attached to the recycler in showGeneralScores; until
     * then the skeleton screen uses it.
     */
    private void setupRecycler(){
        adapter = new ScoreAggregateAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * The bundle is wrapped with Parceler, so onCreate must unwrap it with Parcels.unwrap under
     * the same key.
     */
    public static ScoreResultAggregateFragment newInstance(ScoreListChooseEnterScoreBundle chooseEnterScoreBundle) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CHOOSE_ENTER_SCORE_BUNDLE, Parcels.wrap(chooseEnterScoreBundle));
        ScoreResultAggregateFragment fragment = new ScoreResultAggregateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fails fast when the fragment was not built through newInstance or the bundle holds no value.
     * classItem may still be null; onResume checks that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataLoaded = false;
        Bundle bundle = getArguments();
        if(bundle == null){
            throw new IllegalArgumentException(
                    "MUST create ScoreResultAggregateFragment starter static function");
        }else {
            chooseEnterScoreBundle
                    = Parcels.unwrap(bundle.getParcelable(ARG_CHOOSE_ENTER_SCORE_BUNDLE));

            if(chooseEnterScoreBundle == null){
                throw new NullPointerException("No " + ARG_CHOOSE_ENTER_SCORE_BUNDLE +
                        " provided for ScoreResultAggregateFragment creation.");
            }

        }
        classItem = chooseEnterScoreBundle.getClassObject();
    }

    /**
     * Presenter callback; it only hides the skeleton screen.
     */
    @Override
    public void showGeneralLoading() {

        skeletonScreen.hide();
    }

    /**
     * The presenter is created in onViewCreated, so this relies on the view having been created
     * first.
     */
    @Override
    public void onDestroyView() {
        if(subscription != null){
            subscription.release();
            subscription = null;
        }
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void showGeneralScores(List<ScoreGeneralList> scores) {
        // A null or empty list shows the empty view instead of rows.
        if(scores == null || scores.isEmpty()){
            showEmptyState();
        }else {
            ctlEmpty.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
            // The adapter is attached on every result, and the current search text is passed along
            // so an active filter still applies to the new rows.
            mRecycler.setAdapter(adapter);
            adapter.setItems(scores, editTextSearch.getText().toString());
            // Restores the scroll position saved earlier; a null state leaves the list at its
            // current position.
            if(mRecycler != null && mRecycler.getLayoutManager() != null) mRecycler.getLayoutManager().onRestoreInstanceState(recyclerState);
        }
    }

    /**
     * Reopens the semester chooser. If the title no longer matches the bundle's semester name (for
     * example while the all-year title is shown), semester position 2 is set before launching.
     */
    @OnClick(R.id.ctlTop)
    public void onReSelect(){
        AppCompatTextView tv = tvTitle;
        if(!tv.getText().toString().equals(chooseEnterScoreBundle.getSemesterName())) chooseEnterScoreBundle.setSemesterPosition(2);
        ScoreListChooseEnterScoreActivity.launch(getHostActivity(),
                chooseEnterScoreBundle, ScoreListActivityTabLayout.class, true,
                12345, 3, "");
    }

    /**
     * A touch released inside the right compound padding, where the clear icon sits, clears the
     * text, hides the keyboard and consumes the event. With width 400 and right padding 48, any x
     * of 352 or more counts. Other touches return false so the EditText keeps its normal handling.
     */
    @OnTouch({R.id.edit_search})
    public boolean onSearchTouch(MotionEvent touchEvent){
        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if(touchEvent.getX() >= (editTextSearch.getWidth() - editTextSearch
                    .getCompoundPaddingRight())){
                editTextSearch.setText("");
                AppUtils.hideKeyboard(getActivity());
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while isResumed() holds reruns onResume to reload. Any other call saves the
        // scroll position so showGeneralScores can restore it.
        if(isVisibleToUser && isResumed()){
            onResume();
        }else {
            if(mRecycler != null && mRecycler.getLayoutManager() != null) recyclerState = mRecycler.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * Reloads on every visible resume; the skeleton shows only while dataLoaded is still false.
     */
    @Override
    public void onResume() {
        super.onResume();

        // When getUserVisibleHint() is false nothing below runs, and dataLoaded stays unchanged.
        if(!getUserVisibleHint()) return;

        // Without a semester id or a class there is nothing to load, so the empty view is shown,
        // and marking the data loaded stops the skeleton from appearing on later resumes.
        if(chooseEnterScoreBundle.getSemesterId() == null || classItem == null) {
            showEmptyState();
            dataLoaded = true;
            return;
        }
        if(!dataLoaded) skeletonScreen.show();
        // All-year mode sends the fixed value "3" in place of the bundle's semester id.
        if(chooseEnterScoreBundle.isAllYear()) presenter.loadScoreGenerals(classItem.getClassId(), "3");
        else presenter.loadScoreGenerals(classItem.getClassId(), chooseEnterScoreBundle.getSemesterId());
        tvTitle.setText(chooseEnterScoreBundle.isAllYear() ? "Cả năm" : chooseEnterScoreBundle.getSemesterName());
        dataLoaded = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Needs the bound recycler and its layout manager, which onViewCreated sets up through
        // setupRecycler.
        recyclerState = mRecycler.getLayoutManager().onSaveInstanceState();
        outState.putParcelable(STATE_KEY_AGG, recyclerState);
        super.onSaveInstanceState(outState);
    }

    /**
     * The order matters: the presenter and the adapter must exist before the text listener and the
     * skeleton use them. The skeleton is bound with the adapter and shown at once as 20
     * placeholder rows until showGeneralLoading hides it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(chooseEnterScoreBundle.isAllYear() ? "Cả năm" : chooseEnterScoreBundle.getSemesterName());
        presenter = new ScoreGeneralPresenter();
        presenter.attachView(this);
        setupRecycler();
        clearIcon = ContextCompat.getDrawable(getHostActivity(), R.drawable.ic_close);
        searchIcon = ContextCompat.getDrawable(getHostActivity(), R.drawable.ic_search_gray_dark);
        if (clearIcon != null)
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        if (searchIcon != null)
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            return onSearchEditorAction(v, actionId, event);
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on each change using the full current text, not only the changed span,
                // then refreshes the clear icon.
                adapter.filterByName(editTextSearch.getText().toString());
                updateSearchIcon();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        // A restored scroll position is kept until the first non-empty result in showGeneralScores
        // applies it.
        if (savedInstanceState != null) recyclerState = savedInstanceState.getParcelable(STATE_KEY_AGG);
        skeletonScreen = Skeleton
                .bind(mRecycler)
                .adapter(adapter)
                .load(R.layout.item_score_general_skeleton)
                .color(R.color.black_alpha_10)
                .angle(0)
                .count(20)
                .duration(2000)
                .show();

        AppUtils.setDrawableAtPosition(editTextSearch, R.drawable.ic_search_gray_dark, getActivity(), 1001);
        AppUtils.attachTapToDismissKeyboard(rootLayout, getActivity());
    }

    /**
     * Hides the keyboard on any editor action; returning false leaves the action to the default
     * handling.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        hideKeyboard();
        return false;
    }
}
