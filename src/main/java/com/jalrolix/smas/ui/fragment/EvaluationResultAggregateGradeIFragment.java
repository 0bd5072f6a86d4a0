/*
 * Shows one class's aggregate evaluation list for one semester and lets the user edit cells.
 * onCreate reads the selection bundle and the grade preference. onViewCreated builds the adapter,
 * shows a skeleton and asks the presenter to load. The presenter answers through
 * showGeneralDataList or showGeneralDataSummary, which hide the skeleton and install either the
 * list or the empty view. A tapped cell opens a dialog chosen by its field type, and dialog
 * results go back to the presenter as save calls. A successful save writes editedValue into the
 * cell remembered in columnIndex and rowIndex, while a debounced search box filters the adapter by
 * name.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationSelectionBundle;
import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationGeneralDataVNEN;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Student;
import com.jalrolix.smas.model.StudentSingle;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.TermListItem;
import com.jalrolix.smas.model.response.SaveScoreVNENResponse;
import com.jalrolix.smas.ui.activity.EvaluationPrimaryTablayoutActivity;
import com.jalrolix.smas.ui.activity.EvaluationSelectionActivity;
import com.jalrolix.smas.ui.activity.MarkPrimaryDetailActivity;
import com.jalrolix.smasplus.R;

import app.adapter.EvaluationAggregateAdapter;
import base.BaseFragment2;
import app.view.ScoreVnenView;
import app.listener.StudentScoreCallback;
import app.presenter.ScoreEvaluationVnenPresenter;
import app.util.AppLogger;
import app.util.AppUtils;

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
 * Shows the aggregate evaluation results of one class for one semester. The PREF_SCHOOLS_GRADE
 * preference decides which presenter load and save calls are used, so it must hold an integer
 * string: onViewCreated, loadSemesterSpinner and onScoreSelected all pass it to Integer.parseInt.
 */
public class EvaluationResultAggregateGradeIFragment extends BaseFragment2
        implements ScoreVnenView, StudentScoreCallback, EvaluationDetailSelectionEditDialogFragment.OnFragmentInteractionListener,
        EvaluationDetailEditTextDialogFragment.OnFragmentInteractionListener {
    @BindView(R.id.parent)
    ViewGroup parent;
    @BindView(R.id.contentLayout)
    View contentLayout;
    @BindView(R.id.btnClearText)
    ImageButton btnClear;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.edtSearch)
    EditText mEditTextSearch;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ctlEmpty)
    View ctlEmpty;
    @BindView(R.id.lowerHeader)
    ConstraintLayout lowerHeader;
    @BindView(R.id.skeletonLayer)
    ScrollView skeletonLayer;

    /**
     * skeletonBuilder is configured in setupRecycler and consumed by showSkeleton. skeletonScreen
     * stays non-null after its first show, because hideSkeleton hides it without clearing the
     * field, so showSkeleton only acts while it is null.
     */
    protected RecyclerViewSkeletonScreen skeletonScreen;
    protected RecyclerViewSkeletonScreen.Builder skeletonBuilder;
    private LinearLayoutManager layoutManager;

    private ScoreEvaluationVnenPresenter presenter;
    private EvaluationSelectionBundle selectionBundle;

    /**
     * -1 marks no pending cell. onScoreChanged stores the tapped cell here, and a successful save
     * writes into getField(columnIndex, rowIndex) and then resets only rowIndex to -1.
     */
    private int rowIndex = -1;
    private int columnIndex = -1;

    private EvaluationAggregateAdapter gradeAdapter;
    private ScoreDetailNumEditDialogFragment numEditDialog;
    private EvaluationDetailSelectionEditDialogFragment selectionEditDialog;
    private EvaluationDetailEditTextDialogFragment textEditDialog;
    private MessageDialogFragment messageDialog;
    private RecyclerViewExpandableItemManager resultAdapter;
    private List<Semester> semesters;
    /**
     * Raw preference text, read once in onCreate. The value 1 selects the grade-one load and save
     * calls and the two-semester list, and 2 selects presenter grade type "1".
     */
    private String schoolGrade;
    /**
     * semesterId is the bundle's semester id as decimal text, for example 3 becomes "3".
     * editedValue holds the last value sent for saving, so the save-result handlers can write it
     * into the list.
     */
    private String semesterId, editedValue;
    private ClassObject classObject;
    /**
     * Scroll state of the list, captured on pause, save, hide and skeleton display, and applied
     * again when new data arrives.
     */
    private Parcelable recyclerState;

    /**
     * onDestroyView clears these subscriptions while keeping the container usable, and onDestroy
     * disposes it for good.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public EvaluationResultAggregateGradeIFragment() {
    }

    /**
     * Wraps the selection bundle under "ARGS_MODEL", the key onCreate reads back. An instance built with
     * the empty constructor and no arguments throws in onCreate.
     */
    public static EvaluationResultAggregateGradeIFragment newInstance10(EvaluationSelectionBundle selectionBundle) {
        final EvaluationResultAggregateGradeIFragment fragment = new EvaluationResultAggregateGradeIFragment();
        Bundle args = new Bundle();
        // Parceler wraps the plain model into a Parcelable so it can be stored in the Bundle, and
        // onCreate unwraps it with the same key.
        args.putParcelable("ARGS_MODEL", Parcels.wrap(selectionBundle));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation_result_aggregate_grade_i;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        // Read once per instance, so a later change to the preference is not seen until the
        // fragment is recreated.
        schoolGrade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        if (args == null) {
            throw new IllegalArgumentException("MUST create EvaluationResultAggregateGradeIFragment starter static function");
        }
        selectionBundle = (EvaluationSelectionBundle) Parcels.unwrap(args.getParcelable("ARGS_MODEL"));
        if (selectionBundle == null) {
            throw new NullPointerException("No ARGS_MODEL provided for EvaluationResultAggregateGradeIFragment creation.");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new ScoreEvaluationVnenPresenter(classObject);
        presenter.attachView(this);

        // Walks the whole view tree from the root, so every non-EditText child hides the keyboard
        // when touched.
        bindTouchListeners(parent);
        setupRecycler();
        title.setText(selectionBundle.getSemesterName());

        // Only grade 2 selects type "1"; every other grade, including 1, selects "0".
        if (Integer.parseInt(schoolGrade) == 2) {
            presenter.setGradeType("1");
        } else {
            presenter.setGradeType("0");
        }

        semesterId = String.valueOf(selectionBundle.getSemesterId());
        classObject = selectionBundle.getClassObject();

        hideKeyboard();
        this.mEditTextSearch.setText("");
        gradeAdapter.reset();
        // Without a class object nothing is requested and the empty view is shown at once, with no
        // skeleton. Otherwise grade 1 uses loadAggregateGradeOne, any other grade uses
        // loadAggregate, and both are passed "0".
        if (null != classObject) {
            int grade = Integer.parseInt(schoolGrade);
            showSkeleton();
            if (grade == 1) {
                this.presenter.loadAggregateGradeOne(classObject, this.semesterId, String.valueOf(0));
            } else {
                this.presenter.loadAggregate(classObject, this.semesterId, String.valueOf(0));
            }
        } else {
            showEmptyState();
        }
        // Compound drawables are drawn at their bounds, so the bounds are set to the intrinsic
        // size before the drawable is attached.
        Drawable img = ContextCompat.getDrawable(this.requireActivity(), R.drawable.ic_search);
        if (img != null) {
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        }

        // The relative variant exists from API 17 and puts the icon at the start side, which
        // follows the layout direction. Older devices fall back to the left side.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.mEditTextSearch.setCompoundDrawablesRelative(img, null, null, null);
        } else {
            this.mEditTextSearch.setCompoundDrawables(img, null, null, null);
        }
        // The interval passed is 500 / 5 = 100 ms. Each emitted text goes to onSearchTextChanged,
        // and errors are only logged. The subscription lives in disposables, which onDestroy clears.
        disposables.add(
                RxTextView.textChangeEvents(this.mEditTextSearch)
                        .debounce(500 / 5, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSearchTextChanged, EvaluationResultAggregateGradeIFragment::onSearchError)
        );
        this.btnClear.setOnClickListener(this::clearSearch);
        // While the skeleton layer is visible it swallows every touch, so the list underneath
        // cannot be scrolled or tapped during loading.
        this.skeletonLayer.setOnTouchListener(EvaluationResultAggregateGradeIFragment::consumeTouch);

        // The state is only stored here. It is applied once data arrives in showGeneralDataList or
        // showGeneralDataSummary.
        if (null != savedInstanceState) {
            final Parcelable recyclerState = savedInstanceState.getParcelable("STATE_KEY");
            this.recyclerState = recyclerState;
        }
        if (mEditTextSearch != null) {
            AppUtils.setupSearchIcon(mEditTextSearch, R.drawable.ic_search_primary_evaluation, getActivity(), 1001);
        }
    }

    /**
     * Chạm vào bất kỳ view nào không phải ô nhập thì ẩn bàn phím, áp dụng cho cả các view con.
     */
    public void bindTouchListeners(View view) {
        // EditTexts get no listener, so tapping one keeps the keyboard open. The listener returns
        // false, so each touched view still handles the event normally.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(EvaluationResultAggregateGradeIFragment.this.getActivity());
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindTouchListeners(group.getChildAt(i));
            }
        }
    }

    /**
     * Returning true marks every touch as consumed.
     */
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Written under "STATE_KEY", the same key onViewCreated reads on recreation.
        final Parcelable state = this.mRecycler.getLayoutManager().onSaveInstanceState();
        this.recyclerState = state;
        bundle.putParcelable("STATE_KEY", state);
        super.onSaveInstanceState(bundle);
    }

    private void clearSearch(View view) {
        this.mEditTextSearch.setText("");
    }

    private void onSearchTextChanged(TextViewTextChangeEvent event) throws Exception {
        // Runs for every emitted text, including the empty text that clearSearch sets, which is
        // passed to filterByName like any other text. The binding's unbind sets btnClear to null,
        // so a late event skips only the visibility step.
        this.gradeAdapter.filterByName(event.getText().toString());
        if (null == this.btnClear) {
            return;
        }
        this.btnClear.setVisibility(TextUtils.isEmpty(event.getText())
                ? View.GONE
                : View.VISIBLE);
    }

    /**
     * In RxJava an error ends the stream, so after one is logged, later typing no longer reaches
     * onSearchTextChanged.
     */
    private static void onSearchError(Throwable error) throws Exception {
        AppLogger.logInfo(EvaluationResultAggregateGradeIFragment.class.getSimpleName(), "onViewCreated()", error.getMessage());
    }

    public void hideKeyboard() {
        // The window token comes from the focused view, so when nothing has focus there is no
        // token to pass and the keyboard is left as is.
        View focus = requireActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    private void setupRecycler() {
        // This must run before gradeAdapter.reset() in onViewCreated, because this is where the adapter is
        // created.
        gradeAdapter = new EvaluationAggregateAdapter(this);
        // Stable ids must be enabled before the adapter gets observers, which is why this comes
        // before the skeleton and the expandable wrapper use the adapter.
        gradeAdapter.setHasStableIds(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this.requireActivity()));
        // Sets up three placeholder rows from the skeleton layout with a 3000 ms shimmer. show()
        // is called later in showSkeleton.
        skeletonBuilder = Skeleton.bind(this.mRecycler).adapter(gradeAdapter)
                .load(R.layout.item_aggregate_grade_i_skeleton).color(R.color.white)
                .count(3)
                .angle(0)
                .duration(3000);
    }

    @Override
    public void onDestroy() {
        // The search subscription from onViewCreated is released before super, so no text event arrives after
        // this point.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The expandable manager is released before the views go away, and it is rebuilt on each
        // data delivery.
        if (null != resultAdapter) {
            resultAdapter.release();
            resultAdapter = null;
        }
        // State may already be saved by the time the view is destroyed, so state-loss dismissal is
        // used for each dialog that is still added.
        if (numEditDialog != null && numEditDialog.isAdded()) {
            numEditDialog.dismissAllowingStateLoss();
            numEditDialog = null;
        }
        if (selectionEditDialog != null && selectionEditDialog.isAdded()) {
            selectionEditDialog.dismissAllowingStateLoss();
            selectionEditDialog = null;
        }
        if (textEditDialog != null && textEditDialog.isAdded()) {
            textEditDialog.dismissAllowingStateLoss();
            textEditDialog = null;
        }
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        this.disposables.clear();
        // Detaches the presenter so no later load or save result reaches the destroyed views.
        presenter.destroy();
        super.onDestroyView();
    }

    public void hideSkeleton() {
        skeletonLayer.setVisibility(View.GONE);
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    public void showSkeleton() {
        if (skeletonScreen == null) {
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }

            // The list's state is captured before the skeleton takes over the list, so the real
            // data can restore the user's position later.
            recyclerState = mRecycler.getLayoutManager().onSaveInstanceState();
            skeletonScreen = skeletonBuilder.show();
            skeletonLayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        recyclerState = mRecycler.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void showSaveScoreResult(SaveScoreVNENResponse response) {
        // For example, after the user taps field 2 of row 5, a success writes editedValue into
        // getField(2, 5) and redraws the whole list. A failure shows a long message and leaves the
        // cell and rowIndex unchanged.
        if (response.isSuccess()) {
            gradeAdapter.getField(columnIndex, rowIndex).setFieldValue(String.valueOf(editedValue));
            gradeAdapter.notifyDataSetChanged();
            this.rowIndex = -1;
            AppUtils.showMessage(requireActivity(), getString(R.string.save_success), Toast.LENGTH_SHORT, 0);
        } else {
            AppUtils.showMessage(requireActivity(), getString(R.string.save_error), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void showGeneralDataList(List<ScoreListEvaluationGeneralDataVNEN> listScore) {
        hideSkeleton();
        // A new expanding wrapper is made for each result, with no saved state and with every
        // group expanded.
        resultAdapter = new RecyclerViewExpandableItemManager(null);
        resultAdapter.setDefaultGroupsExpandedState(true);
        if (listScore.isEmpty()) {
            showEmptyState();
        } else {
            gradeAdapter.setItems(listScore);
            contentLayout.setVisibility(View.VISIBLE);
            ctlEmpty.setVisibility(View.GONE);
            if (layoutManager != null) layoutManager.onRestoreInstanceState(recyclerState);
        }
        // The wrapped adapter is set even for an empty list, so the skeleton's placeholder adapter
        // is always replaced once a result arrives.
        mRecycler.setAdapter(resultAdapter.createWrappedAdapter(gradeAdapter));
    }


    @Override
    public void showTerms(List<TermListItem> terms) {
    }

    @Override
    public void showSubjectOptions(List<Subject> subjects) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible while already resumed, onResume runs again. In any
        // other case the current scroll state is kept for later restoring.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else {
            if (layoutManager != null) recyclerState = layoutManager.onSaveInstanceState();
        }
    }

    @Override
    public void showSemesters(List<Semester> semesters) {
        // The list is stored first, because loadSemesterSpinner and the index lookup read it from
        // the field.
        this.semesters = semesters;
        loadSemesterSpinner();
    }

    @Override
    public void showEvaluationDataList(List<ScoreListEvaluationDataVNEN> evaluationDatas) {
    }

    @Override
    public void showMonthEvaluations(List<ScoreListEvaluationDataVNEN> evaluationDatas) {
    }

    @Override
    public void showGeneralDataSummary(List<ScoreListEvaluationGeneralDataVNEN> generalData) {
        hideSkeleton();
        resultAdapter = new RecyclerViewExpandableItemManager(null);
        resultAdapter.setDefaultGroupsExpandedState(true);
        if (generalData.isEmpty()) {
            showEmptyState();
        } else {
            gradeAdapter.setItems(generalData);
            ctlEmpty.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (layoutManager != null) layoutManager.onRestoreInstanceState(recyclerState);
        }
        mRecycler.setAdapter(resultAdapter.createWrappedAdapter(gradeAdapter));
    }

    private void showEmptyState() {
        contentLayout.setVisibility(View.GONE);
        ctlEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Lấy vị trí học kì hiện tại trong 2 học kì đầu, mặc định là vị trí đầu
     */
    private int getCurrentSemesterIndex() {
        // Example: with semesters [A, B current, C current], the result is 1, because C at index 2
        // is never checked. With no current semester among the first two, the result is 0.
        int semesterIndex = 0;
        for (int i = 0; i < semesters.size(); i++) {
            if (i >= 2) {
                break;
            }
            if (semesters.get(i).isCurrent()) {
                semesterIndex = i;
            }
        }
        return semesterIndex;
    }

    private void loadSemesterSpinner() {
        int semesterIndex = getCurrentSemesterIndex();
        List<String> semesterTexts;
        // khối 1 & 2
        // nếu là khối 1 thì hiện thị 2 học kì, khối 2 thì hiển thị tất cả
        int grade = Integer.parseInt(schoolGrade);
        // Grade 1 is limited to the first two semester names, and any other grade gets every name.
        // For example, three semesters give two names for grade 1 and three otherwise.
        if (grade == 1) {
            semesterTexts = getFirstTwoSemesterNames();
        } else {
            semesterTexts = getAllSemesterNames();
        }
        setupSemesterSpinner(semesterIndex, semesterTexts);
    }

    private List<String> getFirstTwoSemesterNames() {
        List<String> semesterTexts = new ArrayList<>();
        final int LIMIT_SEMESTERS_CLASS_I = 2;

        int currentPos = 0;
        for (int i = 0; i < this.semesters.size(); ++i) {
            if (i >= LIMIT_SEMESTERS_CLASS_I) {
                break;
            }

            // currentPos always equals the list size, so each add appends and the names keep the
            // order of semesters.
            semesterTexts.add(currentPos++, this.semesters.get(i).getName());
        }

        return semesterTexts;
    }

    private List<String> getAllSemesterNames() {
        List<String> semesterTexts = new ArrayList<>();
        int currentPos = 0;
        for (int i = 0; i < this.semesters.size(); ++i) {
            semesterTexts.add(currentPos++, this.semesters.get(i).getName());
        }

        return semesterTexts;
    }

    private void setupSemesterSpinner(int semesterIndex, List<String> semesterTexts) {
        // spinner_item is the closed-state layout, and the platform dropdown layout is used for
        // the open list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(requireActivity(), R.layout.spinner_item, semesterTexts);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public void onScoreSelected(String selected, ListFieldsScoreListEvaluationDataVNEN fileData, String studentId, String subjectId) {
        // editedValue is stored before the request so the save-result handler can write it into
        // the list. Grade 1 always saves without a field code. Other grades save with the field
        // code, but only when the field is marked editable, and otherwise nothing is sent.
        editedValue = selected;
        int grade = Integer.parseInt(schoolGrade);
        if (grade == 1) {
            presenter.saveFieldScore2(classObject, selected, studentId, semesterId, "0");
        } else {
            if (fileData.isFieldEdit()) {
                presenter.saveFieldScoreWithCode2(classObject, selected, studentId, semesterId, "0", fileData.getFieldCode());
            }
        }
    }

    @Override
    public void onScoreChanged(int fieldIndex, int row, Student student, ListFieldsScoreListEvaluationDataVNEN scoreVNEN) {
        // The tapped cell is remembered for the save-result handlers. The field type picks the
        // action: 1 opens the selection dialog, 2 the numeric dialog, 3 the text dialog, and 5 the
        // mark detail screen. Any other type does nothing.
        this.rowIndex = row;
        this.columnIndex = fieldIndex;
        String studentId = String.valueOf(student.getStudentId());
        switch (scoreVNEN.getFieldType()) {
            case 1: {
                this.selectionEditDialog = EvaluationDetailSelectionEditDialogFragment.newInstance(scoreVNEN, studentId, String.valueOf(2));
                // The target fragment lets the dialog reach this fragment, and each request code
                // equals the field type that opened the dialog.
                this.selectionEditDialog.setTargetFragment(this, 1);
                this.selectionEditDialog.show(requireFragmentManager(), null);
                break;
            }
            case 2: {
                this.numEditDialog = ScoreDetailNumEditDialogFragment.newInstance(scoreVNEN.getFieldName(), scoreVNEN.getFieldValue());
                this.numEditDialog.setTargetFragment(this, 2);
                this.numEditDialog.show(requireFragmentManager(), null);
                break;
            }
            case 3: {
                this.textEditDialog = EvaluationDetailEditTextDialogFragment.newInstance(scoreVNEN, studentId, String.valueOf(1));
                this.textEditDialog.setTargetFragment(this, 3);
                this.textEditDialog.show(requireFragmentManager(), null);
                break;
            }
            case 5: {
                openMarkDetail(student.getStudentId());
                break;
            }
        }
    }

    @Override
    public void onStudentSelected(Student student) {
        openMarkDetail(student.getStudentId());
    }

    private void openMarkDetail(long studentId) {
        try {
            // Position is the index of the matching student in the adapter's full list, counting
            // null entries, and defaults to 0 when there is no match. For example, ids [10, 12,
            // 15] and student 12 give position 1. A null or empty list launches nothing.
            List<ScoreListEvaluationGeneralDataVNEN> generalDatas = gradeAdapter.getAllItems();
            List<StudentSingle> students = new ArrayList<>();
            if (generalDatas != null && !generalDatas.isEmpty()) {
                int position = 0;
                for (int i = 0; i < generalDatas.size(); i++) {
                    ScoreListEvaluationGeneralDataVNEN generalData = generalDatas.get(i);
                    if (generalData != null) {
                        if (studentId == generalData.getStudentId()) {
                            position = i;
                        }
                        StudentSingle student = new StudentSingle();
                        student.setId(generalData.getStudentId());
                        student.setName(generalData.getStudentName());
                        students.add(student);
                    }
                }
                // semesterId was built from a number in onViewCreated, so parsing it gives that
                // number back.
                MarkPrimaryDetailActivity.start(getContext(), classObject.getClassId(), Integer.parseInt(semesterId), position);
            }
        } catch (NullPointerException e) {
            e.getMessage();
        }
    }

    @Override
    public boolean isEditable() {
        // isEditable, isSelectable and isMultiSelect all report false to callers of this callback
        // interface.
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public String getEmptyMessage() {
        return null;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }

    @Override
    public void showSaveResultA(SaveScoreVNENResponse response) {
        // Handled exactly like showSaveScoreResult: on success the remembered cell takes
        // editedValue and rowIndex returns to -1.
        if (response.isSuccess()) {
            gradeAdapter.getField(columnIndex, rowIndex).setFieldValue(String.valueOf(editedValue));
            gradeAdapter.notifyDataSetChanged();
            this.rowIndex = -1;
            AppUtils.showMessage(requireActivity(), getString(R.string.save_success), Toast.LENGTH_SHORT, 0);
        } else {
            AppUtils.showMessage(requireActivity(), getString(R.string.save_error), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void showSaveResultB(SaveScoreVNENResponse response) {
    }

    @Override
    public void onEditTextSaved(String changedText, ListFieldsScoreListEvaluationDataVNEN object, String s, String studentId) {
        // Saves with the field code whatever the grade. The third parameter is the value passed in
        // the student id position.
        editedValue = changedText;
        presenter.saveFieldScoreWithCode2(classObject, changedText, s, semesterId, "0", object.getFieldCode());
    }

    @OnClick(R.id.lowerHeader)
    public void lowerHeaderClick() {
        // The host activity must be an EvaluationPrimaryTablayoutActivity, or the cast throws. A
        // fast repeat click returns before the selection screen is launched.
        boolean isFastClick = ((EvaluationPrimaryTablayoutActivity) getActivity()).isFastClick();
        if (isFastClick) {
            return;
        }

        EvaluationSelectionActivity.launch(requireActivity(), selectionBundle, EvaluationResultAggregateGradeIFragment.class, true, 12345, 3);
    }
}
