/*
 * Shows the list of pupils for one evaluation selection, with a search box, a loading skeleton and
 * an empty state. The selection arrives as a parcelable argument, is read in onCreate, and drives
 * both the header title built in onViewCreated and the pupil request made from onResume. The
 * presenter calls back into showPupilEvaluations, which fills the adapter, hides the skeleton and
 * restores the saved scroll position. Tapping a pupil opens the input detail screen with the ids
 * of the tapped list, and tapping the header opens the selection screen again.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.EvaluationPupilVNENListData;
import com.jalrolix.smas.model.EvaluationPupilVNENListPupils;
import com.jalrolix.smas.model.EvaluationPupilVNENListResponse;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smas.ui.activity.EvaluationInputDetailVNENActivity;
import com.jalrolix.smas.ui.activity.EvaluationSelectionVNENActivity;
import com.jalrolix.smas.ui.activity.EvaluationVNENTablayoutActivity;
import com.jalrolix.smasplus.R;

import app.adapter.EvaluationGroupAdapter;
import app.presenter.EvaluationPupilListPresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.PupilEvaluationView;

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.BaseFragment2;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.ethanhua.skeleton.Skeleton;

public class EvaluationResultDetailsVNENFragment extends BaseFragment2 implements PupilEvaluationView {
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.lowerHeader)
    ConstraintLayout lowerHeader;
    @BindView(R.id.lowerTitle)
    protected TextView lowerTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.edtSearch)
    AppCompatEditText editTextSearch;
    @BindView(R.id.skeletonLayer)
    ScrollView skeletonLayer;
    @BindView(R.id.contentLayout)
    View contentLayout;
    @BindView(R.id.layoutEmpty)
    View layoutEmpty;
    @BindView(R.id.btnClearText)
    ImageButton btnClear;
    @BindView(R.id.tvNotFoundPupil)
    TextView tvNotFoundPupil;

    private EvaluationGroupAdapter adapter;
    private CompositeDisposable disposables = new CompositeDisposable();
    private EvaluationPupilListPresenter presenter;
    private EvaluationSelectionVNENBundle selectionBundle;
    protected RecyclerViewSkeletonScreen.Builder skeletonBuilder;
    /**
     * Created by the first showSkeleton call; showSkeleton does nothing while this is non-null,
     * and hideSkeleton hides it without clearing it.
     */
    protected RecyclerViewSkeletonScreen skeleton;
    private LinearLayoutManager layoutManager;
    /**
     * Scroll position of the list. It is saved on pause, when the tab is hidden and in
     * onSaveInstanceState, read back in onViewCreated, and applied in showPupilEvaluations once
     * new data is in the adapter.
     */
    private Parcelable recyclerState;

    private void showEmptyState() {
        contentLayout.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * A subject id of -1 leaves subjectId empty. The check below treats that as no subject chosen,
     * so when the aspect id is 1 no request is sent.
     */
    private void loadPupils() {
        String subjectId = "";
        if (selectionBundle.getSubjectId() != -1) {
            // Builds the id as text, so a subject id of 42 gives "42".
            subjectId = subjectId + selectionBundle.getSubjectId();
        }

        if ((selectionBundle.getEvaluationAspectId() == 1 && TextUtils.isEmpty(subjectId))
                || TextUtils.isEmpty(selectionBundle.getEvaluationTypeCode() + "")
                || TextUtils.isEmpty(selectionBundle.getEvaluationAspectId() + "")
                || TextUtils.isEmpty(selectionBundle.getSemesterId() + "")) {
            showEmptyState();
            return;
        }

        showSkeleton();

        presenter.loadPupilList(selectionBundle);
    }

    private void setupRecycler() {
        adapter = new EvaluationGroupAdapter();
        // The adapter reports the list it was showing and the tapped position, and both are passed
        // straight to openInputDetail.
        adapter.setListener((pupils, position) -> openInputDetail(pupils, position));
        layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
        // Stored as a builder so that showSkeleton can call show() later. It draws three
        // placeholder rows of the skeleton item layout over the recycler, with a 3000 ms shimmer
        // at angle 0.
        skeletonBuilder = Skeleton
                .bind(mRecycler)
                .adapter(adapter)
                .load(R.layout.item_score_result_detail_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .count(3)
                .angle(0)
                .duration(3000);
    }

    private void openInputDetail(List<EvaluationPupilVNENListPupils> pupils, int position) {
        // Assumes the host is EvaluationVNENTablayoutActivity, and the cast throws otherwise. Taps
        // that arrive too quickly after a previous one are dropped.
        if (((EvaluationVNENTablayoutActivity) getActivity()).isFastClick()) {
            return;
        }
        // Keeps the pupils' order, so the position passed next indexes the same pupil in pupilIds.
        final List<String> pupilIds = new ArrayList<>();
        for (EvaluationPupilVNENListPupils pupil : pupils) {
            pupilIds.add(String.valueOf(pupil.getPupilId()));
        }
        EvaluationInputDetailVNENActivity.start(getContext(), selectionBundle, position, pupilIds);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation_details_vnen;
    }

    /**
     * Runs on the main thread after the debounce. It filters first, then shows the clear button
     * only while there is text. The null check skips the button update when btnClear is not bound.
     */
    private void onSearchChanged(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
        adapter.filter(textViewTextChangeEvent.getText().toString());
        if (btnClear == null) {
            return;
        }
        btnClear.setVisibility(TextUtils.isEmpty(textViewTextChangeEvent.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The location label is "onViewCreated()" because the search subscription that reports here is
     * made there.
     */
    private static void logError(Throwable throwable) throws Exception {
        AppLogger.logInfo(EvaluationResultDetailsVNENFragment.class.getSimpleName(), "onViewCreated()", throwable.getMessage());
    }

    private void clearSearch(View v) {
        editTextSearch.setText("");
    }

    /**
     * Returning true swallows every touch on the skeleton overlay, so the list under it can't be
     * used while loading.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Returning false lets the touch continue to the view's normal handling after the keyboard is
     * hidden.
     */
    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        AppUtils.hideSoftKeyboard(getActivity());
        return false;
    }

    /**
     * The model is stored under "ARGS_MODEL", which is the key onCreate reads. Creating the
     * fragment any other way leaves no arguments, and onCreate then throws.
     */
    public static EvaluationResultDetailsVNENFragment newInstance(EvaluationSelectionVNENBundle model) {
        EvaluationResultDetailsVNENFragment fragment = new EvaluationResultDetailsVNENFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARGS_MODEL", model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These are fixed answers: back press is not consumed, and there is never a summary, anything
     * to save or any change.
     */
    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public String buildSaveSummary() {
        return null;
    }

    @Override
    public boolean canSave() {
        return false;
    }

    @Override
    public boolean hasChanges() {
        return false;
    }

    /**
     * Walks the view tree depth first and gives every view except EditTexts a listener that hides
     * the keyboard, including the ViewGroups themselves. Any later setOnTouchListener call on a
     * view in this tree, such as the one for skeletonLayer, replaces the listener set here.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupTouchListeners(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(this::hideKeyboardOnTouch);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupTouchListeners(innerView);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new IllegalArgumentException("MUST create EvaluationResultDetailsVNENFragment starter static function");
        }

        // This can be null if the key is missing. onResume and onViewCreated check for null, while
        // loadPupils and the click handlers use it directly.
        selectionBundle = bundle.getParcelable("ARGS_MODEL");
    }

    /**
     * Hides the overlay and the shimmer but keeps the skeleton instance.
     */
    public void hideSkeleton() {

        skeletonLayer.setVisibility(View.GONE);
        if (skeleton != null) {
            skeleton.hide();
        }
    }

    @Override
    public void showPupilEvaluations(EvaluationPupilVNENListResponse response) {
        EvaluationPupilVNENListData data = response.getData();
        // A null data object or an empty pupil list both lead to the empty state. The pupil list
        // itself is assumed non-null.
        if (data == null || data.getEvaluationPupilVNENListPupils().isEmpty()) {
            hideSkeleton();
            showEmptyState();
        } else {
            //cập nhật adapter
            String stKey = "";
            if (editTextSearch != null && !TextUtils.isEmpty(editTextSearch.getText())) {
                stKey = editTextSearch.getText().toString();
            }
            // Passes the current search text so the new data is already filtered. The key is empty
            // when the field is unbound or blank.
            adapter.setData(data.getEvaluationPupilVNENListPupils(), stKey);
            hideSkeleton();
            layoutEmpty.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (layoutManager != null) {
                // Restoring after setData lets the saved position apply to the filled list.
                layoutManager.onRestoreInstanceState(recyclerState);
            }
        }
    }

    /**
     * Before the first show it scrolls to the top and saves that state, so the restore after
     * loading puts the list at its top.
     */
    public void showSkeleton() {
        if (skeleton == null) {
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
                recyclerState = layoutManager.onSaveInstanceState();
            }
            skeleton = skeletonBuilder.show();
            skeletonLayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // dispose() is final: the container rejects later additions, which is why it runs only
        // when the fragment itself is destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // clear() keeps the container usable, because onViewCreated adds a new search subscription
        // when the view is recreated. The presenter is destroyed with the view and rebuilt in
        // onViewCreated.
        disposables.clear();
        presenter.destroy();
        super.onDestroyView();
    }

    @OnClick(R.id.lowerHeader)
    public void lowerHeaderClick() {
        // The fast-click guard uses the host as BaseActivity, while the unsaved-scores flag needs
        // hostActivity to be an EvaluationVNENTablayoutActivity. The current selection and the
        // literal arguments are passed on as they are.
        if (((BaseActivity) getActivity()).isFastClick()) {
            return;
        }
        EvaluationSelectionVNENActivity.launch(
                requireActivity(),
                selectionBundle,
                EvaluationVNENTablayoutActivity.class,
                true,
                12345,
                2,
                ((EvaluationVNENTablayoutActivity) hostActivity).hasUnsavedScores(),
                getString(R.string.evaluation_selection_title));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Assumes the recycler already has a layout manager, which setupRecycler sets in
        // onViewCreated.
        recyclerState = mRecycler.getLayoutManager().onSaveInstanceState();
    }

    /**
     * When the tab becomes visible while resumed, onResume is called directly so the list reloads.
     * Otherwise the scroll state is saved, and the null check covers calls made before the view
     * exists. Each time the tab becomes visible, allYear is reset to false on the shared
     * selection.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            onResume();

        } else {

            if (layoutManager != null) {
                recyclerState = layoutManager.onSaveInstanceState();
            }
        }

        if (visible && selectionBundle != null) {
            selectionBundle.setAllYear(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible tab loads, so hidden pages in a pager send no request.
        if (!getUserVisibleHint()) {
            return;
        }

        // These are the same rules as in loadPupils, with a subject id of -1 treated as empty. For
        // example, aspect 1 with subject -1 shows the empty state, while aspect 2 with subject -1
        // loads.
        if (selectionBundle == null || TextUtils.isEmpty(selectionBundle.getEvaluationAspectId() + "")
                || TextUtils.isEmpty(selectionBundle.getSemesterId() + "")
                || (selectionBundle.getEvaluationAspectId() == 1 && TextUtils.isEmpty((selectionBundle.getSubjectId() == -1) ? "" : (selectionBundle.getSubjectId() + "")))) {
            showEmptyState();
        } else {
            loadPupils();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        recyclerState = mRecycler.getLayoutManager().onSaveInstanceState();
        // Saved under "STATE_KEY", which onViewCreated reads back.
        outState.putParcelable("STATE_KEY", recyclerState);
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached and the recycler set up here, before onResume can call
        // loadPupils, because showSkeleton needs skeletonBuilder.
        presenter = new EvaluationPupilListPresenter();
        presenter.attachView(this);
        setupTouchListeners(parent);
        setupRecycler();

        if (selectionBundle != null) {
            lowerTitle.setSelected(true); //cho chu chay

            // The title joins the aspect name, a semester label and, for aspect 1 only, the
            // subject and month with " | ". For example, "X", semester 2, subject "Y" and month
            // "Z" give "X | HK2 | Y | Z". A null name with semester 1 gives "HK1", and semester
            // ids other than 1 or 2 add no label.
            String semesterLabel = "";
            if (selectionBundle.getSemesterId() == 1) {
                semesterLabel = "HK1";
            } else if (selectionBundle.getSemesterId() == 2) {
                semesterLabel = "HK2";
            }
            String evalAspect = "";
            if (selectionBundle.getEvaluationAspectName() != null) {
                evalAspect = selectionBundle.getEvaluationAspectName();
            }
            if (!semesterLabel.isEmpty()) {
                evalAspect += (TextUtils.isEmpty(evalAspect) ? "" : " | ") + semesterLabel;
            }
            if (selectionBundle.getEvaluationAspectId() == 1) {
                if (selectionBundle.getSubjectName() != null && !selectionBundle.getSubjectName().isEmpty()) {
                    evalAspect += (TextUtils.isEmpty(evalAspect) ? "" : " | ") + selectionBundle.getSubjectName();
                }
                if (selectionBundle.getMonthName() != null && !selectionBundle.getMonthName().isEmpty()) {
                    evalAspect += (TextUtils.isEmpty(evalAspect) ? "" : " | ") + selectionBundle.getMonthName();
                }
            }

            lowerTitle.setText(evalAspect);
        }

        tvNotFoundPupil.setText(getString(R.string.empty_student));

        // Waits until typing pauses for 100 ms, then switches to the main thread because the
        // handler touches the adapter and views. The subscription is held in disposables so it
        // ends with the view.
        disposables.add(RxTextView.textChangeEvents(editTextSearch)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchChanged, EvaluationResultDetailsVNENFragment::logError));

        btnClear.setOnClickListener(this::clearSearch);
        skeletonLayer.setOnTouchListener(EvaluationResultDetailsVNENFragment::consumeTouch);
        if (savedInstanceState != null) {
            // The restored state is applied only when showPupilEvaluations next receives data.
            recyclerState = savedInstanceState.getParcelable("STATE_KEY");
        }

        if (editTextSearch != null) {
            AppUtils.setSearchIcon(editTextSearch, R.drawable.ic_search_primary_evaluation, getActivity(), 1001);
        }
    }
}
