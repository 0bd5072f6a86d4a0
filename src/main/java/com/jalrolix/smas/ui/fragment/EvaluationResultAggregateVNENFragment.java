/*
 * Shows an aggregate evaluation list for one class and period, loaded through
 * EvaluationScorePresenter and drawn in an expandable RecyclerView with a skeleton placeholder
 * while loading. onCreate unwraps the selection bundle from the arguments. onViewCreated builds
 * the presenter, adapter and skeleton, reads class and semester from the bundle, and requests
 * semesters and the evaluation list, picking the call by the stored school grade preference. The
 * presenter answers through showGeneralData or showGeneralEvaluation, which fill the adapter or
 * show the empty layout. Dialog callbacks hand edits to the presenter to save, showSaveResult
 * refreshes the list, and once showGeneralEvaluation has run each onResume reloads the list the
 * same way.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationGeneralDataVNEN;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Student;
import com.jalrolix.smas.model.response.SaveScoreVNENResponse;
import com.jalrolix.smas.model.response.ScoreListGeneralEvaluationVNENResponse;
import com.jalrolix.smas.ui.activity.EvaluationSelectionVNENActivity;
import com.jalrolix.smas.ui.activity.EvaluationVNENTablayoutActivity;
import com.jalrolix.smasplus.R;

import app.adapter.EvaluationAggregateVNENAdapter;
import base.BaseFragment2;
import app.listener.StudentScoreCallback;
import app.presenter.EvaluationScorePresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.ScoreVnenGeneralView;

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.parceler.Parcels;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.ethanhua.skeleton.Skeleton;
import androidx.core.content.ContextCompat;

/**
 * Acts as the presenter's view and as the listener for the adapter and both edit dialogs, so every
 * result and edit in this screen comes back through the callbacks below.
 */
public class EvaluationResultAggregateVNENFragment extends BaseFragment2 implements ScoreVnenGeneralView,
    StudentScoreCallback, EvaluationDetailSelectionEditDialogFragment.OnFragmentInteractionListener,
    EvaluationDetailEditTextDialogFragment.OnFragmentInteractionListener {
    /**
     * Container for the list; toggled against layoutEmpty so exactly one of the two is visible
     * after a load.
     */
    @BindView(R.id.contentLayout)
    View contentLayout;

    /**
     * Visible only while the search box holds text; see onSearchTextChanged.
     */
    @BindView(R.id.btnClearText)
    ImageButton btnClear;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @BindView(R.id.edtSearch)
    EditText mEditTextSearch;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.layoutEmpty)
    View layoutEmpty;

    @BindView(R.id.tvNotFoundPupil)
    TextView tvNotFoundPupil;


    @BindView(R.id.lowerHeader)
    androidx.constraintlayout.widget.ConstraintLayout lowerHeader;

    /**
     * Overlay shown over the list while loading; its touch listener swallows every touch so the
     * list cannot be used underneath.
     */
    @BindView(R.id.skeletonLayer)
    ScrollView skeletonLayer;

    /**
     * Built from skeletonBuilder by showSkeleton, which only shows a skeleton while this is null.
     */
    protected RecyclerViewSkeletonScreen skeletonScreen;
    protected RecyclerViewSkeletonScreen.Builder skeletonBuilder;

    private EvaluationSelectionVNENBundle bundle;
    private ScoreDetailNumEditDialogFragment numEditDialog;
    private EvaluationDetailSelectionEditDialogFragment selectionEditDialog;
    private EvaluationDetailEditTextDialogFragment textEditDialog;
    private MessageDialogFragment messageDialog;

    private EvaluationAggregateVNENAdapter adapter;
    private RecyclerViewExpandableItemManager wrapperAdapter;
    /**
     * Both at -1 means no cell is targeted; showSaveResult writes the saved score into the adapter
     * child only when both are zero or more.
     */
    private int editedColumn = -1;
    private int editedRow = -1;

    private ClassObject classObject;

    private EvaluationScorePresenter presenter;

    private List<Semester> semesters;
    private LinearLayoutManager layoutManager;
    private Parcelable recyclerState;
    /**
     * schoolGrade is the preference string read in onCreate and parsed with Integer.parseInt
     * wherever a branch needs it, so a missing or non-numeric value throws NumberFormatException;
     * semesterId is the bundle's semester id as text, set in onViewCreated.
     */
    private String schoolGrade, semesterId;
    /**
     * Last score sent for saving, kept so showSaveResult can write it into the edited cell on
     * success.
     */
    private String scoreValue;

    /**
     * Stays false until showGeneralEvaluation runs, so the first onResume after onViewCreated does
     * not repeat the load that onViewCreated has just started.
     */
    private boolean dataLoaded = false;

    /**
     * Holds the search-box subscription; cleared when the view is destroyed and disposed for good
     * in onDestroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Wraps the bundle with Parceler under "ARGS_MODEL", the key onCreate reads; a fragment
     * created without this keeps null arguments and onCreate throws.
     */
    public static EvaluationResultAggregateVNENFragment newInstance11(EvaluationSelectionVNENBundle bundle) {
        EvaluationResultAggregateVNENFragment fragment = new EvaluationResultAggregateVNENFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARGS_MODEL", Parcels.wrap(bundle));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_evaluation_result_aggregate_vnen;
    }

    /**
     * Reads the grade preference first, then fails fast with an exception if the arguments or the
     * unwrapped bundle are missing.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        schoolGrade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        if (args == null) {
            throw new IllegalArgumentException("MUST create EvaluationResultAggregateGradleVNENFragment starter static function");
        }

        bundle = Parcels.unwrap(args.getParcelable("ARGS_MODEL"));
        if (bundle == null) {
            throw new NullPointerException("No ARGS_MODEL provided for EvaluationResultAggregateGradleVNENFragment creation.");
        }
    }

    /**
     * Does nothing while skeletonScreen is set; otherwise records the recycler's layout state in
     * recyclerState and shows the skeleton from setupRecyclerView, so setupRecyclerView must have
     * run first.
     */
    public void showSkeleton() {
        if (skeletonScreen == null) {
            if (null != layoutManager) {
                layoutManager.scrollToPosition(0);
            }
            recyclerState = mRecycler.getLayoutManager().onSaveInstanceState();
            skeletonScreen = skeletonBuilder.show();
            skeletonLayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the overlay even when no skeleton was ever shown, so it is harmless to call on every
     * result.
     */
    public void hideSkeleton() {
        skeletonLayer.setVisibility(View.GONE);
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Releases the expandable item manager and dismisses any open dialog so none outlives the
     * view; the disposable set is only cleared, so onViewCreated can add a new subscription when
     * the view is rebuilt, and the presenter is detached before the base class tears the view
     * down.
     */
    @Override
    public void onDestroyView() {
        if (wrapperAdapter != null) {
            wrapperAdapter.release();
            wrapperAdapter = null;
        }
        if (numEditDialog != null) {
            numEditDialog.dismiss();
            numEditDialog = null;
        }
        if (selectionEditDialog != null) {
            selectionEditDialog.dismiss();
            selectionEditDialog = null;
        }
        if (textEditDialog != null) {
            textEditDialog.dismiss();
            textEditDialog = null;
        }
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        compositeDisposable.clear();
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Builds a new expandable manager with groups expanded on each call; for an empty list the
     * empty layout is shown, yet the wrapped adapter is still attached. Unlike
     * showGeneralEvaluation, this does not set dataLoaded.
     */
    @Override
    public void showGeneralData(List<ScoreListEvaluationGeneralDataVNEN> scoreListGeneralEvaluationVNENResponse) {
        hideSkeleton();
        wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);
        if (scoreListGeneralEvaluationVNENResponse.isEmpty()) {
            showEmptyState();
        } else {
            adapter.setItems(scoreListGeneralEvaluationVNENResponse);
            layoutEmpty.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (null != layoutManager) {
                layoutManager.onRestoreInstanceState(recyclerState);
            }
        }
        mRecycler.setAdapter(wrapperAdapter.createWrappedAdapter(adapter));
    }

    /**
     * Same flow as showGeneralData, with the list taken from the response's data list; setting
     * dataLoaded here turns on the reload in onResume.
     */
    @Override
    public void showGeneralEvaluation(ScoreListGeneralEvaluationVNENResponse scoreListGeneralEvaluationVNENResponse) {
        dataLoaded = true;
        List<ScoreListEvaluationGeneralDataVNEN> scoreListEvaluationGeneralDataVNENS = scoreListGeneralEvaluationVNENResponse.getDataList().getScoreListEvaluationGeneralDataVNENs();
        hideSkeleton();
        wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);
        if (scoreListEvaluationGeneralDataVNENS.isEmpty()) {
            showEmptyState();
        } else {
            adapter.setItems(scoreListEvaluationGeneralDataVNENS);
            contentLayout.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
            if (null != layoutManager) {
                layoutManager.onRestoreInstanceState(recyclerState);
            }
        }
        mRecycler.setAdapter(wrapperAdapter.createWrappedAdapter(adapter));
    }


    /**
     * No empty message, and no search, load-more or refresh handling is requested from the base
     * view contract.
     */
    @Override
    public String getEmptyMessage() {
        return null;
    }

    @Override
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isRefreshing() {
        return false;
    }

    @Override
    public void onRetry() {

    }

    /**
     * Grade 1 saves through saveScoreValue without looking at the selection; other grades save by
     * field code only when the selection is editable, so a non-editable field sends nothing. The
     * score is stored first so a successful save can be written back.
     */
    @Override
    public void onScoreSelected(String score, ListFieldsScoreListEvaluationDataVNEN selection, String content, String idComment) {
        scoreValue = score;
        if (Integer.parseInt(schoolGrade) == 1){
            presenter.saveScoreValue(classObject, score, content, semesterId, "0");
        }
        else {
            if (selection.isFieldEdit()){
                presenter.saveField(classObject, score, content, semesterId, "0", selection.getFieldCode());
            }
        }
    }

    @Override
    public void onScoreChanged(int newScore, int oldScore, Student student, ListFieldsScoreListEvaluationDataVNEN subjectDetail) {

    }

    /**
     * Requires the host to be EvaluationVNENTablayoutActivity, since the cast fails otherwise; a
     * fast repeat click returns early, and the selection screen receives the current bundle and
     * whether unsaved scores exist.
     */
    @OnClick(R.id.lowerHeader)
    public void lowerHeaderClick() {
        if (((EvaluationVNENTablayoutActivity) getActivity()).isFastClick()) {
            return;
        }
        EvaluationSelectionVNENActivity.launch(getHostActivity(), bundle, EvaluationResultAggregateVNENFragment.class,
                true, 12345, 3, ((EvaluationVNENTablayoutActivity) activity).hasUnsavedScores(),
                getString(R.string.evaluation_selection_title));
    }

    /**
     * On success the targeted cell, if any, takes scoreValue, the list is redrawn and the column
     * target reset; on failure only a longer error message is shown and the target is kept.
     */
    @Override
    public void showSaveResult(SaveScoreVNENResponse response) {
        if (response.isSuccess()) {
            if (editedRow >= 0 && editedColumn >= 0) {
                adapter.getChild(editedRow, editedColumn).setFieldValue(String.valueOf(scoreValue));
            }
            adapter.refresh();
            editedColumn = -1;
            AppUtils.showMessage(getHostActivity(), getString(R.string.save_success), Toast.LENGTH_SHORT, 0);
        } else {
            AppUtils.showMessage(getHostActivity(), getString(R.string.save_error), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Always saves by field code, with none of the grade or editable checks that onScoreSelected
     * makes.
     */
    @Override
    public void onEditTextSaved(String score, ListFieldsScoreListEvaluationDataVNEN selection, String content, String idComment) {
        scoreValue = score;
        presenter.saveField(classObject, score, content, semesterId, "0", selection.getFieldCode());
    }

    /**
     * Records the list position so the load callbacks can restore it after the next reload.
     */
    @Override
    public void onPause() {
        super.onPause();
        recyclerState = mRecycler.getLayoutManager().onSaveInstanceState();
    }


    private void showEmptyState() {
        contentLayout.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * When the fragment becomes visible while already resumed, onResume is called directly to
     * reload; any other change records the list position.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else {
            if (null != layoutManager) {
                recyclerState = layoutManager.onSaveInstanceState();
            }
        }
    }


    /**
     * Repeats the onViewCreated load only after a first result: resets title, search text and
     * items, then reloads. Grade 1 uses fetchEvaluationList; other grades use loadEvaluationList,
     * passing "3" as the period for an all-year bundle and semesterId otherwise. With no class the
     * empty layout is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dataLoaded){
            // Title falls through to an empty string when the bundle is not all-year and its
            // semester id is neither 1 nor 2.
            String periodName = "";
            if (bundle.isAllYear()){
                periodName = "Cả năm";
            } else if (bundle.getSemesterId() == 1){
                periodName = "HK1";
            } else if (bundle.getSemesterId() == 2){
                periodName = "HK2";
            }
            title.setText(periodName);
            tvNotFoundPupil.setText(getString(R.string.empty_student));
            hideKeyboard();
            this.mEditTextSearch.setText("");
            adapter.clearItems();
            if (classObject != null) {
                showSkeleton();
                if (Integer.parseInt(schoolGrade) == 1) {
                    presenter.fetchEvaluationList(classObject, semesterId, String.valueOf(0));
                } else if (bundle.isAllYear()) {
                    presenter.loadEvaluationList(classObject, "3", String.valueOf(0));
                } else {
                    presenter.loadEvaluationList(classObject, semesterId, String.valueOf(0));
                }
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * Stores the list position under "STATE_KEY", which onViewCreated reads back on re-creation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        recyclerState = mRecycler.getLayoutManager().onSaveInstanceState();
        outState.putParcelable("STATE_KEY", recyclerState);
        super.onSaveInstanceState(outState);
    }


    /**
     * Order matters here: setupRecyclerView must run before clearItems and showSkeleton use the
     * adapter and skeleton builder, and classObject and semesterId must be set from the bundle
     * before the load calls that take them.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new EvaluationScorePresenter(classObject);
        presenter.attachView(this);
        setupRecyclerView();

        String periodName = "";
        if (bundle.isAllYear()){
            periodName = "Cả năm";
        } else
            if (bundle.getSemesterId() == 1){
            periodName = "HK1";
        } else if (bundle.getSemesterId() == 2){
            periodName = "HK2";
        }
        title.setText(periodName);
        tvNotFoundPupil.setText(getString(R.string.empty_student));

        // Grade 2 asks for semesters with "1", every other grade with "0".
        if (Integer.parseInt(schoolGrade) == 2) {
            presenter.fetchSemesters("1");
        } else {
            presenter.fetchSemesters("0");
        }
        semesterId = String.valueOf(bundle.getSemesterId());
        classObject = bundle.getClassObject();
        hideKeyboard();
        this.mEditTextSearch.setText("");
        adapter.clearItems();
        if (classObject != null) {
            int grade = Integer.parseInt(schoolGrade);
            showSkeleton();
            if (grade == 1) {
                presenter.fetchEvaluationList(classObject, semesterId, String.valueOf(0));
            } else {
                if (bundle.isAllYear()) {
                    presenter.loadEvaluationList(classObject, "3", String.valueOf(0));
                } else {
                    presenter.loadEvaluationList(classObject, semesterId, String.valueOf(0));
                }
            }
        } else {
            showEmptyState();
        }
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
        // intrinsic size first or the icon would not show.
        Drawable searchDrawable = ContextCompat.getDrawable(getHostActivity(), R.drawable.ic_search);
        if (searchDrawable != null) {
            searchDrawable.setBounds(0,
                    0,
                    searchDrawable.getIntrinsicWidth(),
                    searchDrawable.getIntrinsicHeight());
        }
        // From API 17 the relative variant puts the icon at the start side, which follows
        // right-to-left layouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.mEditTextSearch.setCompoundDrawablesRelative(searchDrawable, null, null, null);
        } else {
            this.mEditTextSearch.setCompoundDrawables(searchDrawable, null, null, null);
        }
        // Debounce waits 100 ms after the last keystroke before filtering; it emits off the main
        // thread, so observeOn brings events back before the adapter and clear button are touched.
        // An error only logs and ends the subscription.
        compositeDisposable.add(RxTextView.textChangeEvents(this.mEditTextSearch)
                .debounce(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onSearchTextChanged,
                        EvaluationResultAggregateVNENFragment::onSearchError
                ));
        btnClear.setOnClickListener(this::clearSearchText);
        skeletonLayer.setOnTouchListener(EvaluationResultAggregateVNENFragment::consumeTouch);
        // Restored after the load has started; the load callbacks read recyclerState when the data
        // arrives.
        if (savedInstanceState != null) {
            recyclerState = savedInstanceState.getParcelable("STATE_KEY");
        }
        if (this.mEditTextSearch != null)
            AppUtils.setDrawableAtPosition(this.mEditTextSearch, R.drawable.ic_search_primary_evaluation, getActivity(),
                    1001);
    }

    /**
     * Stores the list first because the spinner helpers read the semesters field.
     */
    @Override
    public void showSemesterData(List<Semester> semesterList) {
        semesters = semesterList;
        setupSemesterSpinner();
    }

    /**
     * Checks only the first two semesters and the last current one wins; for current flags false,
     * true, true the result is 1, and with none current it is 0.
     */
    private int getCurrentSemesterIndex() {
        int selectedIndex = 0;
        for (int i = 0; i < semesters.size() && i < 2; i++) {
            if (semesters.get(i).isCurrent()) {
                selectedIndex = i;
            }
        }
        return selectedIndex;
    }

    /**
     * Grade 1 offers only the first two semester names; every other grade offers all of them.
     */
    private void setupSemesterSpinner() {
        List<String> semesterNames = Integer.parseInt(schoolGrade) == 1 ? getFirstTwoSemesterNames() : getAllSemesterNames();
        int selectedIndex = getCurrentSemesterIndex();
        setupSpinnerAdapter(selectedIndex, semesterNames);
    }

    private List<String> getFirstTwoSemesterNames() {
        List<String> semesterNames = new ArrayList<>();
        for (int i = 0; i < semesters.size() && i < 2; i++) {
            semesterNames.add(i, semesters.get(i).getName());
        }
        return semesterNames;
    }

    private List<String> getAllSemesterNames() {
        List<String> semesterNames = new ArrayList<>();
        for (int i = 0; i < semesters.size(); i++) {
            semesterNames.add(i, semesters.get(i).getName());
        }
        return semesterNames;
    }

    private void setupSpinnerAdapter(int selectedIndex, List<String> semesterNames) {
        ArrayAdapter semesterAdapter = new ArrayAdapter<>(getHostActivity(), R.layout.spinner_item, semesterNames);
        semesterAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

    }

    /**
     * Uses the focused view's window token; with nothing focused there is no token and the
     * keyboard is left as is.
     */
    public void hideKeyboard() {
        View view = getHostActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * The adapter reports back to this fragment; stable ids are turned on before it is attached.
     * The skeleton shows three placeholder rows with a flat shimmer of angle 0 and a 3000 ms
     * cycle.
     */
    private void setupRecyclerView() {
        adapter = new EvaluationAggregateVNENAdapter(this);
        adapter.setHasStableIds(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        skeletonBuilder = Skeleton.bind(mRecycler)
            .adapter(adapter)
            .load(R.layout.item_aggregate_grade_i_skeleton)
            .color(R.color.white)
            .count(3)
            .angle(0)
            .duration(3000);
    }

    @Override
    public void onStudentSelected(Student student) {

    }

    /**
     * Filters by the whole current text, so an empty string is passed too; the clear button is
     * null-checked because events can arrive after the views are unbound.
     */
    private void onSearchTextChanged(final TextViewTextChangeEvent event) throws Exception {
        this.adapter.filterByName(event.getText().toString());
        if (this.btnClear == null) {
            return;
        }
        this.btnClear.setVisibility(TextUtils.isEmpty(event.getText()) ? View.GONE : View.VISIBLE);
    }

    private static void onSearchError(final Throwable e) throws Exception {
        AppLogger.logInfo(EvaluationResultAggregateVNENFragment.class.getSimpleName(), "onViewCreated()", e.getMessage());
    }

    /**
     * Clearing the text fires a change event, which refilters with an empty string and hides the
     * clear button.
     */
    private void clearSearchText(final View view) {
        this.mEditTextSearch.setText("");
    }

    // Swallows touches while the skeleton overlay is shown.
    private static boolean consumeTouch(View v, MotionEvent event){
        return true;
    }

}
