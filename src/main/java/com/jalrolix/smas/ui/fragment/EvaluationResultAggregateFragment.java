/*
 * Shows a per-student evaluation summary for one class and semester, lets the user edit single
 * cells through dialogs, and saves edits through ScoreEvaluationVnenPresenter. Control runs from
 * newInstance9 to onCreate, which reads the class from the arguments and the school level from
 * preferences, then to onViewCreated, which builds the presenter and the list and asks for
 * semesters. showSemesters fills the spinner, a spinner selection sets semesterId and requests
 * rows, and showGeneralDataSummary or showGeneralDataList hands those rows to the adapter. A cell
 * tap reaches onScoreChanged, which records editRow and editColumn and opens an editor; the
 * editor's callback stores fieldValue and calls the presenter, and a successful save result writes
 * fieldValue back into the recorded cell. The school level, parsed as an int, chooses between the
 * level 1 requests and the subject requests used for other levels.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import app.adapter.EvaluationAggregateAdapter;
import base.BaseFragment2;
import app.listener.StudentScoreCallback;
import app.presenter.ScoreEvaluationVnenPresenter;
import app.util.AppUtils;
import app.view.ScoreVnenView;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationGeneralDataVNEN;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Student;
import com.jalrolix.smas.model.StudentSingle;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.TermListItem;
import com.jalrolix.smas.model.response.SaveScoreVNENResponse;
import com.jalrolix.smas.ui.activity.MarkPrimaryDetailActivity;
import com.jalrolix.smasplus.R;

import org.parceler.Parcels;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The fragment is at once the presenter's view, the callback given to the adapter, and the
 * listener of the selection and text edit dialogs, so the results of all of them end in this
 * class.
 */
public class EvaluationResultAggregateFragment extends BaseFragment2 implements
    ScoreVnenView,
    StudentScoreCallback,
    EvaluationDetailSelectionEditDialogFragment.OnFragmentInteractionListener,
    EvaluationDetailEditTextDialogFragment.OnFragmentInteractionListener{

    private static final String ARG_CLASS_INFO = "ARG_CLASS_INFO";

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.edit_search)
    EditText mEditTextSearch;
    @BindView(R.id.spinnerHK)
    Spinner mSpinnerHK;
    @BindView(R.id.lnHK)
    LinearLayout mLayoutHK;
    /**
     * Holds the rows shown in the list and answers getField and getAllItems lookups by position.
     */
    private EvaluationAggregateAdapter scoreAdapter;
    /**
     * Wraps scoreAdapter for expandable groups; it is the adapter actually set on the RecyclerView
     * and is released in onDestroyView.
     */
    private RecyclerViewExpandableItemManager wrapperAdapter;

    private ScoreEvaluationVnenPresenter presenter;


    private ClassObject classObject;
    /**
     * Id of the semester chosen in the spinner, as text; it stays unset until the first selection,
     * so onResume requests nothing before then, and openMarkDetail parses it as an int.
     */
    private String semesterId;
    /**
     * Preference text read in onCreate; every use passes it through Integer.parseInt, so a missing
     * or non-numeric value throws NumberFormatException.
     */
    private String schoolLevel;
    private List<Semester> semesters;

    /**
     * Row and column of the cell being edited, set in onScoreChanged and read when a save
     * succeeds; both are -1 until a cell is tapped.
     */
    private int editColumn = -1;
    private int editRow = -1;

    private ScoreDetailNumEditDialogFragment numEditDialog;
    private EvaluationDetailSelectionEditDialogFragment selectionEditDialog;
    private EvaluationDetailEditTextDialogFragment textEditDialog;
    private MessageDialogFragment messageDialog;
    /**
     * Value last handed to the presenter for saving; it is copied into the edited cell only after
     * a successful save.
     */
    private String fieldValue;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation_result_aggregate;
    }

    @Override
    public void onDestroyView() {
        // Released before super.onDestroyView(). Each reference is nulled so it is not released a second
        // time.
        if (wrapperAdapter != null) {
            wrapperAdapter.release();
            wrapperAdapter = null;
        }

        // Dialogs.
        if (numEditDialog != null && numEditDialog.isAdded()) { numEditDialog.dismissAllowingStateLoss(); numEditDialog = null; }
        if (selectionEditDialog != null && selectionEditDialog.isAdded()) { selectionEditDialog.dismissAllowingStateLoss(); selectionEditDialog = null; }
        if (textEditDialog != null && textEditDialog.isAdded()) { textEditDialog.dismissAllowingStateLoss(); textEditDialog = null; }
        if (messageDialog != null && messageDialog.isAdded()) { messageDialog.dismissAllowingStateLoss(); messageDialog = null; }

        // Presenter.
        presenter.detachView();

        super.onDestroyView();
    }

    @Override
    public void showSemesters(List<Semester> semesters) {
        // Kept because the spinner listener and findCurrentSemesterIndex index into this list by
        // position.
        this.semesters = semesters;

        populateSemesterSpinner();
    }

    @Override
    public void showSubjectOptions(List<Subject> subjects) {

    }

    @Override
    public void showMonthEvaluations(List<ScoreListEvaluationDataVNEN> students) {

    }

    @Override
    public void showEvaluationDataList(List<ScoreListEvaluationDataVNEN> students) {

    }

    @Override
    public void showGeneralDataSummary(List<ScoreListEvaluationGeneralDataVNEN> students) {
        // Replaces the adapter's rows; the spinner listener cleared them before the request that
        // led here.
        scoreAdapter.setItems(students);
    }

    @Override
    public void showGeneralDataList(List<ScoreListEvaluationGeneralDataVNEN> students) {
        scoreAdapter.setItems(students);
    }

    @Override
    public void showTerms(List<TermListItem> terms) {

    }

    @Override
    public void showSaveScoreResult(SaveScoreVNENResponse saveScoreVNENResponse) {
        if (saveScoreVNENResponse.isSuccess()) {
            // The row and column recorded by onScoreChanged locate the cell, and the whole list is
            // redrawn; only editColumn is reset afterwards, so editRow keeps its last value.
            scoreAdapter.getField(editRow, editColumn).setFieldValue(String.valueOf(fieldValue));
            scoreAdapter.notifyDataSetChanged();
            editColumn = -1;
            AppUtils.showMessage(requireActivity(),
                    getString(R.string.save_success),
                    Toast.LENGTH_SHORT, 0);
        } else {
            AppUtils.showMessage(requireActivity(),
                    getString(R.string.save_error),
                    Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void showSaveResultB(SaveScoreVNENResponse saveScoreVNENResponse) {

    }

    @Override
    public void showSaveResultA(SaveScoreVNENResponse saveScoreVNENResponse) {
        // Handled exactly as in showSaveScoreResult: on success the recorded cell takes
        // fieldValue, otherwise a longer error message is shown.
        if (saveScoreVNENResponse.isSuccess()) {
            scoreAdapter.getField(editRow, editColumn).setFieldValue(String.valueOf(fieldValue));
            scoreAdapter.notifyDataSetChanged();
            editColumn = -1;
            AppUtils.showMessage(requireActivity(),
                    getString(R.string.save_success),
                    Toast.LENGTH_SHORT, 0);
        } else {
            AppUtils.showMessage(requireActivity(),
                    getString(R.string.save_error),
                    Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void onScoreSelected(String value, ListFieldsScoreListEvaluationDataVNEN field, String studentId, String classId) {
        fieldValue = value;
        // Level 1 saves through saveFieldScore2 with no field code and no isFieldEdit check; other
        // levels save only editable fields and pass the field code, so a non-editable field saves
        // nothing even though fieldValue was already replaced.
        if (Integer.parseInt(schoolLevel) == 1) {
            presenter.saveFieldScore2(classObject, value, studentId, semesterId, String.valueOf(0));
        } else {
            if (field.isFieldEdit()) {
                presenter.saveFieldScoreWithCode2(classObject, value, studentId, semesterId, String.valueOf(0),
                    field.getFieldCode());
            }
        }

    }

    @Override
    public void onScoreChanged(int row, int column, Student student, ListFieldsScoreListEvaluationDataVNEN field) {
        // Recorded before any editor opens, because the later save result must find the same cell
        // in the adapter.
        editColumn = column;
        editRow = row;
        DialogFragment dialog;
        String studentId = String.valueOf(student.getStudentId());
        // The field type picks the editor, and the request codes 1 to 4 passed to
        // setTargetFragment equal the type, so type 3 opens the text dialog with request code 3.
        switch (field.getFieldType()) {
            case 1: // List-type picker
                selectionEditDialog = EvaluationDetailSelectionEditDialogFragment.newInstance(field, studentId, String.valueOf(2));
                selectionEditDialog.setTargetFragment(this, 1);
                dialog = selectionEditDialog;
                break;
            case 2: // Number input.
                numEditDialog = ScoreDetailNumEditDialogFragment.
                    newInstance(field.getFieldName(), field.getFieldValue());
                numEditDialog.setTargetFragment(this, 2);
                dialog = numEditDialog;
                break;
            case 3:
                textEditDialog = EvaluationDetailEditTextDialogFragment.newInstance(field, studentId, String.valueOf(1));
                textEditDialog.setTargetFragment(this, 3);
                dialog = textEditDialog;
                break;
            case 4: // Just displaying data.
                // A null or empty name or value is shown as an empty string.
                messageDialog =
                    MessageDialogFragment.newInstance(
                        TextUtils.isEmpty(field.getFieldName())? "" : field.getFieldName(),
                        !TextUtils.isEmpty(field.getFieldValue())? field.getFieldValue() : "");
                messageDialog.setTargetFragment(this, 4);
                dialog = messageDialog;
                break;
            // Type 5 opens the detail screen instead of a dialog; any other unknown type returns
            // with nothing shown and only the row and column updated.
            case 5:
                openMarkDetail(student.getStudentId());
                return;
            default:
                return;
        }

        // All four dialog types are shown through the same call, with no tag.
        dialog.show(requireFragmentManager(), null);
    }

    /**
     * Open primary marking detail.
     */

     private void openMarkDetail(long studentId) {
        // Any NullPointerException raised in this block is caught below, so the method ends
        // without opening the screen.
        try {
            List<ScoreListEvaluationGeneralDataVNEN> scoreLists = scoreAdapter.getAllItems();
            List<StudentSingle> studentIds = new ArrayList<>();

            // With no rows there is nothing to select, so the detail screen is not opened.
            if (scoreLists == null || scoreLists.isEmpty()) {
                return;
            }

            // selectedPosition is the index of the row whose student id matches, counting null
            // rows too; the last match wins and no match leaves 0. Example: rows A(7), null, B(9)
            // with studentId 9 give 2.
            int selectedPosition = 0;
            for (int i = 0; i < scoreLists.size(); i++) {
                ScoreListEvaluationGeneralDataVNEN data = scoreLists.get(i);
                if (data != null) {
                    // Find the id selected.
                    if (studentId == data.getStudentId()) {
                        selectedPosition = i;
                    }

                    StudentSingle single = new StudentSingle();
                    single.setId(data.getStudentId());
                    single.setName(data.getStudentName());
                    studentIds.add(single);
                }
            }

            // Passes the class id, the semester as an int and the selected row index; semesterId
            // must hold an integer string at this point.
            MarkPrimaryDetailActivity.start(
                    getContext(),
                    classObject.getClassId(),
                    Integer.parseInt(semesterId),
                    selectedPosition);
        } catch (NullPointerException e) {
            e.getMessage();
        }
    }

    /**
     * The keyboard is hidden only when some view in the activity has focus, using that view's
     * window token.
     */
    public void hideKeyboard() {
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private void setupRecyclerView() {
        scoreAdapter = new EvaluationAggregateAdapter(this);
        // Stable ids are set on the inner adapter before it is wrapped.
        scoreAdapter.setHasStableIds(true);

        wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        // A null saved state means no earlier expansion state is restored, and every group starts
        // expanded.
        wrapperAdapter.setDefaultGroupsExpandedState(true);

        ((SimpleItemAnimator)mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        mRecycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // An orientation of 1 is the vertical divider between rows.
        mRecycler.addItemDecoration(new DividerItemDecoration(requireActivity(), 1));

        // The adapter given to the RecyclerView is what wrapperAdapter.createWrappedAdapter returns for scoreAdapter.
        // wrapperAdapter.attachRecyclerView is called only after that adapter is set.
        mRecycler.setAdapter(wrapperAdapter.createWrappedAdapter(scoreAdapter));

        wrapperAdapter.attachRecyclerView(mRecycler);
    }

    /**
     * Fills the semester spinner; primary schools only get the first two semesters.
     */
    private void populateSemesterSpinner() {
        List<String> list;
        // Level 1 offers only the first two semester names, and every other level offers them all.
        if(Integer.parseInt(schoolLevel) == 1){
            list = getFirstTwoSemesterNames();
        } else{
            list = getAllSemesterNames();
        }
        // The start position is looked up among the first two semesters for both lists.
        int position = findCurrentSemesterIndex();
        setupSemesterSpinner(position, list);
    }

    /**
     * This method setup data for spinner and semester
     */
    private void setupSemesterSpinner(int position, List<String> list) {
        ArrayAdapter<String> arrayAdapterSemester = new ArrayAdapter<String>(requireActivity(),
                R.layout.spinner_item, list);
        arrayAdapterSemester
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerHK.setAdapter(arrayAdapterSemester);
        // The selection is set before the listener is attached; rows are loaded only inside
        // onItemSelected.
        mSpinnerHK.setSelection(position);
        mSpinnerHK.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The spinner position indexes semesters directly, which holds because both name
                // lists are built in semester order from index 0.
                semesterId = String.valueOf(semesters.get(position).getId());
                hideKeyboard();
                // Clearing the text also runs the search watcher with an empty query before the
                // adapter is cleared and new rows are requested.
                mEditTextSearch.setText("");
                scoreAdapter.clear();
                if (Integer.parseInt(schoolLevel) == 1) {  // truong cap 1
                    presenter.requestGeneralEvaluations(classObject, semesterId, String.valueOf(0));
                } else { // truong cap 2 3
                    presenter.requestSubjectGeneralEvaluations(classObject, semesterId, String.valueOf(0));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Returns the index of the current semester within the first two entries.
     */
    private int findCurrentSemesterIndex() {
        int position = 0;
        for (int i = 0; i < semesters.size() && i < 2; ++i) {
            // Each of the first two entries overwrites position, so the result is 1 only when the
            // second semester is current and 0 otherwise. Example: current then not current gives
            // 0, and not current then current gives 1.
            position = semesters.get(i).isCurrent() ? i : 0;
        }

        return position;
    }

    /**
     * This method get name of Semester.
     */
    private List<String> getAllSemesterNames() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < semesters.size(); ++i) {
            // Index i always equals the list size here, so each name is appended in semester
            // order.
            list.add(i, semesters.get(i).getName());
        }
        return list;
    }

    private List<String> getFirstTwoSemesterNames() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < semesters.size() && i < 2; ++i) {
            list.add(i, semesters.get(i).getName());
        }
        return list;
    }

    /**
     * This is the only supported way to create the fragment. onCreate throws if the class argument is
     * missing.
     */
    public static EvaluationResultAggregateFragment newInstance9(ClassObject classObject) {
        EvaluationResultAggregateFragment fragment = new EvaluationResultAggregateFragment();
        Bundle args = new Bundle();
        // The class is wrapped with Parcels under ARG_CLASS_INFO so that onCreate can unwrap it.
        args.putParcelable(ARG_CLASS_INFO, Parcels.wrap(classObject));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The school level is read before the arguments are checked, and every later branch parses
        // it.
        schoolLevel = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        if (args != null) {
            classObject = (ClassObject) Parcels.unwrap(args.getParcelable(ARG_CLASS_INFO));
            if (classObject == null) {
                throw new NullPointerException("No ARG_CLASS_INFO provided for " +
                    "ScoreResultAggregateFragment creation.");
            }
        } else {
            throw new IllegalArgumentException("MUST create ScoreResultAggregateFragment " +
                "starter static function");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Init presenter.
        presenter = new ScoreEvaluationVnenPresenter(classObject);
        // The presenter is attached before the list is built and before any request, so its
        // callbacks always find a view.
        presenter.attachView(this);

        // The adapter must exist before semesters are requested, since the spinner callback clears
        // it and the results fill it; the request below sends "1" for level 2 and "0" otherwise.
        setupRecyclerView();

        // Load the semesters.
        presenter.requestSemesters(
                Integer.parseInt(schoolLevel) == 2 ? "1" : "0");


        // event text change edit text search
        mEditTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The query is read from the field, lowercased and trimmed, so text made only of
                // spaces filters with an empty query.
                String query = mEditTextSearch.getText().toString()
                        .toLowerCase().trim();
                scoreAdapter.filterByName(query);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows for the chosen semester are requested again on each resume, but nothing is
        // requested before the first spinner selection.
        if (classObject != null && !TextUtils.isEmpty(semesterId)) {
            if (Integer.parseInt(schoolLevel) == 1) {
                presenter.requestGeneralEvaluations(classObject, semesterId, String.valueOf(0));
            } else {
                presenter.requestSubjectGeneralEvaluations(classObject, semesterId, String.valueOf(0));
            }
        }
    }

    @Override
    public void onStudentSelected(Student student) {

    }

    @Override
    public void onEditTextSaved(String value, ListFieldsScoreListEvaluationDataVNEN field, String studentId, String classId) {
        fieldValue = value;
        // Unlike onScoreSelected, this path saves with the field code at every school level and
        // does not check isFieldEdit.
        presenter.saveFieldScoreWithCode2(classObject, value, studentId, semesterId, String.valueOf(0), field.getFieldCode());
    }
}
