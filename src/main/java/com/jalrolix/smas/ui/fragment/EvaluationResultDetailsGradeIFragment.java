/*
 * Shows the evaluation results for one class selection as a grouped, searchable student list, and
 * opens the selection and per-student input screens. newInstance stores an
 * EvaluationSelectionBundle in the arguments, and onCreate reads it back. onViewCreated builds the
 * presenter, the list, the header title and the search stream. onResume checks the bundle and
 * calls loadData, which shows a skeleton and asks the presenter for data. The presenter answers
 * through showEvaluationDataList, which fills the adapter with the current search text and
 * restores recyclerState. Several lifecycle callbacks share recyclerState to keep the scroll
 * position, and the other view callbacks here have empty bodies.
 */
package com.jalrolix.smas.ui.fragment;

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

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import app.util.AppLogger;
import app.util.AppUtils;
import app.presenter.ScoreEvaluationVnenPresenter;
import app.adapter.ScoreGroupAdapter;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationSelectionBundle;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationGeneralDataVNEN;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.TermListItem;
import com.jalrolix.smas.model.response.SaveScoreVNENResponse;
import com.jalrolix.smas.ui.activity.EvaluationInputDetailActivity;
import com.jalrolix.smas.ui.activity.EvaluationPrimaryTablayoutActivity;
import com.jalrolix.smas.ui.activity.EvaluationSelectionActivity;
import com.jalrolix.smasplus.R;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import base.BaseFragment2;

import app.view.ScoreVnenView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.ethanhua.skeleton.Skeleton;

// Kết quả đánh giá
public class EvaluationResultDetailsGradeIFragment extends BaseFragment2 implements ScoreVnenView {
    /**
     * The bound views are assigned by the matching _ViewBinding class and set back to null by its
     * unbind.
     */
    @BindView(R.id.parent) View parent;
    @BindView(R.id.lowerHeader) ConstraintLayout lowerHeader;
    @BindView(R.id.lowerTitle) protected TextView lowerTitle;
    @BindView(R.id.recycler) RecyclerView mRecycler;
    @BindView(R.id.edtSearch) AppCompatEditText editTextSearch;
    @BindView(R.id.skeletonLayer) ScrollView skeletonLayer;
    @BindView(R.id.contentLayout) View contentLayout;
    @BindView(R.id.ctlEmpty) View ctlEmpty;
    @BindView(R.id.btnClearText) ImageButton btnClear;

    /**
     * The same key is written in newInstance and read back in onCreate; the two must match.
     */
    private static final String ARGS_MODEL = "ARGS_MODEL";
    /**
     * Handed to the presenter's constructor in onViewCreated.
     */
    private ClassObject classObject;
    /**
     * Read from the arguments in onCreate and may be null. It drives the header title, the input
     * check in onResume and loadData, and it is passed to the selection and input screens.
     */
    private EvaluationSelectionBundle selectionBundle;
    private ScoreGroupAdapter adapter;
    private ScoreEvaluationVnenPresenter presenter;
    /**
     * Holds the search-text subscription added in onViewCreated.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private LinearLayoutManager layoutManager;
    /**
     * The list's scroll state. onPause, setUserVisibleHint, onSaveInstanceState and showSkeleton
     * write it, and showEvaluationDataList hands it back to the layout manager.
     */
    private Parcelable recyclerState;
    /**
     * Set by showSkeleton only while it is null. hideSkeleton hides it but leaves the field set,
     * so showSkeleton only shows the skeleton layer while this is still null.
     */
    protected RecyclerViewSkeletonScreen skeleton;
    protected RecyclerViewSkeletonScreen.Builder skeletonBuilder;
    /**
     * Each non-null dialog is dismissed and cleared in onDestroyView.
     */
    private ScoreDetailNumEditDialogFragment scoreNumEditDialog;
    private EvaluationDetailSelectionEditDialogFragment selectionEditDialog;
    private EvaluationDetailEditTextDialogFragment editTextDialog;

    /**
     * Use this to create the fragment. Without the arguments it sets, getArguments() returns null and onCreate
     * throws.
     */
    public static EvaluationResultDetailsGradeIFragment newInstance(EvaluationSelectionBundle model) {
        EvaluationResultDetailsGradeIFragment fragment = new EvaluationResultDetailsGradeIFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The fragment draws no toolbar, title, back button or menu of its own.
     */
    @Override
    public boolean isShowToolbar() {
        return false;
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public boolean isShowMenu() {
        return false;
    }

    @Override
    public void showMonthEvaluations(List<ScoreListEvaluationDataVNEN> scoreListEvaluationDataVNENS) {

    }

    @Override
    public void showEvaluationDataList(List<ScoreListEvaluationDataVNEN> data) {
        // For an empty result the adapter keeps whatever rows it already had; only the empty view
        // is shown.
        if (data.isEmpty()) {
            hideSkeleton();
            showEmptyState();
        } else {
            // The current search text is applied again to fresh data, so a filter typed during
            // loading still holds. For example, typing "An" gives setData(data, "An").
            String filterText = "";
            if (editTextSearch != null && ! TextUtils.isEmpty(editTextSearch.getText())) {
                filterText = editTextSearch.getText().toString();
            }
            adapter.setData(data, filterText);
            hideSkeleton();
            ctlEmpty.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // Puts back the scroll position saved earlier. After showSkeleton this is the top of
            // the list, because showSkeleton scrolled there before saving.
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(recyclerState);
            }
        }
    }

    /**
     * Walks the view tree depth first from the given root. It gives every view that is not an
     * EditText a touch listener that hides the keyboard.
     */
    public void setupHideKeyboard(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (! (view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(getActivity());

                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupHideKeyboard(innerView);
            }
        }
    }

    @Override
    public void showSaveResultA(SaveScoreVNENResponse response) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments exist only when the fragment is built through newInstance.
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException("MUST create ScoreResultDetailsFragment starter static function");
        }
        // Null if the bundle has no entry under ARGS_MODEL; onResume and onViewCreated check for
        // that.
        selectionBundle = args.getParcelable(ARGS_MODEL);
    }

    @Override
    public void showSaveResultB(SaveScoreVNENResponse response) {
    }

    @Override
    public void showSubjectOptions(List<Subject> listSubject) {
    }

    /**
     * Hides both the overlay that blocks touches and the skeleton rows.
     */
    public void hideSkeleton() {

        skeletonLayer.setVisibility(View.GONE);
        if (skeleton != null) {
            skeleton.hide();
        }
    }

    /**
     * The scroll is reset to the top and saved first, so the list opens at the top once
     * showEvaluationDataList restores the state.
     */
    public void showSkeleton() {
        if (skeleton == null) {
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
                recyclerState = layoutManager.onSaveInstanceState();
            }
            // skeletonBuilder is created in setupRecycler, so this needs onViewCreated to have
            // run.
            skeleton = skeletonBuilder.show();
            skeletonLayer.setVisibility(View.VISIBLE);
        }
    }


    @Override public void onDestroy() {
        // dispose is final: anything added to the composite afterwards is disposed at once. The
        // view teardown below only clears it.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * presenter is created only in onViewCreated, so this assumes onViewCreated has run.
     */
    @Override public void onDestroyView() {
        if (scoreNumEditDialog != null) {
            scoreNumEditDialog.dismiss();
            scoreNumEditDialog = null;
        }
        if (selectionEditDialog != null) {
            selectionEditDialog.dismiss();
            selectionEditDialog = null;
        }
        if (editTextDialog != null) {
            editTextDialog.dismiss();
            editTextDialog = null;
        }
        // clear disposes the search subscription but keeps the composite usable, so a recreated
        // view can add a new one in onViewCreated.
        disposables.clear();
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void showGeneralDataList(List<ScoreListEvaluationGeneralDataVNEN> list) {
    }

    @Override
    public void showGeneralDataSummary(List<ScoreListEvaluationGeneralDataVNEN> list) {

    }

    @Override
    public void showSemesters(List<Semester> data) {
    }

    @Override
    public void showTerms(List<TermListItem> semesterList) {
    }

    @OnClick(R.id.lowerHeader) public void lowerHeaderClick() {
        // Assumes the host activity is an EvaluationPrimaryTablayoutActivity, or the cast fails. A
        // click soon after another is ignored.
        if (((EvaluationPrimaryTablayoutActivity)getActivity()).isFastClick()) {
            return;
        }
        // Opens the selection screen with the current bundle, so the user can change the semester,
        // aspect or subject.
        EvaluationSelectionActivity.launch(requireActivity(), selectionBundle, EvaluationPrimaryTablayoutActivity.class, true, 12345, 2);
    }

    @Override
    public void showSaveScoreResult(SaveScoreVNENResponse response) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reads the state through mRecycler because the bound view is still attached at this
        // point.
        recyclerState = mRecycler.getLayoutManager().onSaveInstanceState();
    }


    /**
     * Reloads through onResume when the fragment becomes visible. Otherwise it saves recyclerState so
     * the next load can hand it back.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Make sure that we are currently visible
        if (isVisibleToUser && isResumed()) {
            // Reloads by calling onResume directly, which runs its own visibility check and input
            // check.
            onResume();
        } else if (layoutManager != null) {
            recyclerState = layoutManager.onSaveInstanceState();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Nothing loads unless getUserVisibleHint() holds.
        if (!getUserVisibleHint()) {
            return;
        }
        // A missing bundle leaves this false and shows the empty state. With aspect 1, a subject
        // id of -1 becomes "" and also fails the check. For example, aspect 1 with subject -1
        // gives the empty state, while aspect 2 with subject -1 loads.
        boolean isValidateInput = false;
        if (selectionBundle != null) {
            isValidateInput = true;
            if (TextUtils.isEmpty("" + selectionBundle.getEvaluationAspectId()) ||
                    TextUtils.isEmpty("" + selectionBundle.getSemesterId()) ||
                    selectionBundle.getEvaluationAspectId() == 1 && TextUtils.isEmpty(selectionBundle.getSubjectId() == -1 ? "" : "" + selectionBundle.getSubjectId())){
                isValidateInput = false;
            }
        }
        if (isValidateInput) {
            loadData();
        } else {
            showEmptyState();
        }
    }

    /**
     * Does not hide the skeleton; callers that need that call hideSkeleton first.
     */
    private void showEmptyState() {
        contentLayout.setVisibility(View.GONE);
        ctlEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Saved under "STATE_KEY", which onViewCreated reads back.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        recyclerState = mRecycler.getLayoutManager().onSaveInstanceState();
        outState.putParcelable("STATE_KEY", recyclerState);
        super.onSaveInstanceState(outState);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before anything can trigger loadData, because onResume runs
        // after this.
        presenter = new ScoreEvaluationVnenPresenter(classObject);
        presenter.attachView(this);
        setupHideKeyboard(parent);
        // setupRecycler must run before the search stream below, since onSearchTextChanged uses
        // the adapter.
        setupRecycler();
        if (selectionBundle != null) {
            lowerTitle.setSelected(true);
            String text = "";
            // The title is a fixed label for aspect ids 1 to 6, joined with " | ". Any other id
            // leaves it empty. For example, aspect 1 with semester "S1" and subject "Math" gives
            // "Môn học | S1 | Math". Aspects 2 to 6 add only the semester name.
            if (selectionBundle.getEvaluationAspectId() == 1) {
                text = "Môn học";
                if (! TextUtils.isEmpty(selectionBundle.getSemesterName())) {
                    text = text + " | " + selectionBundle.getSemesterName();
                }
                if (! TextUtils.isEmpty(selectionBundle.getSubjectName())) {
                    text = text + " | " + selectionBundle.getSubjectName();
                }
            } else if (selectionBundle.getEvaluationAspectId() == 2) {
                text = "Năng lực";
                if (! TextUtils.isEmpty(selectionBundle.getSemesterName())) {
                    text = text + " | " + selectionBundle.getSemesterName();
                }
            } else if (selectionBundle.getEvaluationAspectId() == 3) {
                text = "Phẩm chất";
                if (! TextUtils.isEmpty(selectionBundle.getSemesterName())) {
                    text = text + " | " + selectionBundle.getSemesterName();
                }
            } else if (selectionBundle.getEvaluationAspectId() == 4) {
                text = "Năng lực chung";
                if (! TextUtils.isEmpty(selectionBundle.getSemesterName())) {
                    text = text + " | " + selectionBundle.getSemesterName();
                }
            } else if (selectionBundle.getEvaluationAspectId() == 5) {
                text = "Năng lực đặc thù";
                if (! TextUtils.isEmpty(selectionBundle.getSemesterName())) {
                    text = text + " | " + selectionBundle.getSemesterName();
                }
            } else if (selectionBundle.getEvaluationAspectId() == 6) {
                text = "Phẩm chất chủ yếu";
                if (! TextUtils.isEmpty(selectionBundle.getSemesterName())) {
                    text = text + " | " + selectionBundle.getSemesterName();
                }
            }
            lowerTitle.setText(text);
        }
        // Filtering runs only after typing pauses for 100 ms. debounce emits on a background
        // scheduler, so observeOn brings the result back to the main thread before views are
        // touched.
        disposables.add(RxTextView.textChangeEvents(editTextSearch)
                .debounce(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchTextChanged, EvaluationResultDetailsGradeIFragment::logError));

        btnClear.setOnClickListener(this::clearSearch);

        // While the skeleton is shown, this overlay takes every touch so the list beneath cannot
        // be used.
        skeletonLayer.setOnTouchListener(EvaluationResultDetailsGradeIFragment::consumeTouch);

        // Overrides any state captured earlier with the one saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            recyclerState = savedInstanceState.getParcelable("STATE_KEY");
        }
        if (editTextSearch != null) {
            AppUtils.setDrawableAtPosition(editTextSearch, R.drawable.ic_search_primary_evaluation, getActivity(), 1001);
        }
    }

    /**
     * Returning true consumes each event.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    private void clearSearch(View view) {
        editTextSearch.setText("");
    }

    /**
     * Logs only the message. After onError the RxJava stream ends, so search filtering stops for
     * the rest of this view's life.
     */
    private static void logError(Throwable throwable) throws Exception {
        AppLogger.logInfo(EvaluationResultDetailsGradeIFragment.class.getSimpleName(), "onViewCreated()", throwable.getMessage());
    }

    /**
     * textChangeEvents also emits the current text on subscribe, so the clear button starts out
     * hidden for an empty field.
     */
    private void onSearchTextChanged(TextViewTextChangeEvent event) throws Exception {
        adapter.filterByStudentName(event.getText().toString());
        if (btnClear == null) return;
        btnClear.setVisibility(TextUtils.isEmpty(event.getText()) ? View.GONE : View.VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation_details_grade1;
    }

    public void loadData() {

        // A subject id of 0 maps to "", which sends loadData to the empty state. For example, 0
        // gives the empty state and 7 gives "7".
        String subjectId = "";
        if (selectionBundle.getSubjectId() != 0) {
            subjectId = selectionBundle.getSubjectId() + "";
        }
        if (TextUtils.isEmpty("" + subjectId)  || TextUtils.isEmpty("" + selectionBundle.getEvaluationTypeCode()) ||
                TextUtils.isEmpty("" + selectionBundle.getEvaluationAspectId()) || TextUtils.isEmpty("" + selectionBundle.getSemesterId())) {
            showEmptyState();
        } else {
            // The skeleton covers the list until the presenter calls back.
            showSkeleton();
            presenter.requestOptionEvaluations(
                    selectionBundle.getClassObject(), "" + selectionBundle.getSemesterId(),
                    "" + subjectId, "" + selectionBundle.getEvaluationAspectId());
        }
    }

    /**
     * Each element of the raw list is cast to ScoreListEvaluationDataVNEN, so any other type
     * fails. subPosition is passed through unchanged to the input screen.
     */
    private void onStudentsSelected(List data, int subPosition) {
        if (((EvaluationPrimaryTablayoutActivity)getActivity()).isFastClick()) {
            return;
        }
        List<String> studentIds = new ArrayList<>();
        for (Object datum : data) {
            // Student ids are sent as strings, in list order.
            studentIds.add(((ScoreListEvaluationDataVNEN) datum).getStudentid()+"");
        }
        EvaluationInputDetailActivity.start(getContext(), selectionBundle, subPosition, studentIds);
    }

    private void setupRecycler() {
        adapter = new ScoreGroupAdapter();
        adapter.setHeaderClickListener(this::onStudentsSelected);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
        // The skeleton is bound to the real adapter, so hiding it puts that adapter back. It shows
        // three placeholder rows with a flat shimmer that lasts 3000 ms.
        skeletonBuilder = Skeleton.bind(mRecycler)
                .adapter(adapter)
                .load(R.layout.item_score_result_detail_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .count(3)
                .angle(0)
                .duration(3000);
    }
}
