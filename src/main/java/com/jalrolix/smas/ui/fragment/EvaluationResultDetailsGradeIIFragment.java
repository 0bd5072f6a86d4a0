/*
 * Shows and edits per-student evaluation values for one class through three linked spinners.
 * Choosing a semester asks the presenter for subjects, choosing a subject asks for terms, and
 * choosing a term (or resuming) loads the score list into an expandable, searchable list. Tapping
 * a field opens one of three edit dialogs, picked by the field's type. The dialog reports back
 * through the listener methods here, which read the ids from the current spinner positions and
 * submit through the presenter. The row positions recorded when editing starts and the submitted
 * value are kept until a save result arrives and writes that value into the row.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationGeneralDataVNEN;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Student;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.TermListItem;
import com.jalrolix.smas.model.response.SaveScoreVNENResponse;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import app.presenter.ScoreEvaluationVnenPresenter;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ScoreDetailExpandableAdapter;

import app.listener.ScoreEntryCallback;

import base.BaseFragment2;

import app.view.ScoreVnenView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import org.parceler.Parcels;

public class EvaluationResultDetailsGradeIIFragment extends BaseFragment2 implements
        EvaluationDetailEditTextDialogFragment.OnFragmentInteractionListener,
        EvaluationDetailSelectionEditDialogFragment.OnFragmentInteractionListener,
        ScoreEntryCallback, ScoreVnenView, EvaluationDetailNumEditDialogFragment.OnFragmentInteractionListener {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_CLASS_INFO = "ARG_CLASS_INFO";
    private static final String ARG_SEMESTER_LIST = "ARG_SEMESTER_LIST";

    @BindView(R.id.spinnerNotable)
    Spinner spinnerMonth;
    @BindView(R.id.spinnerHKII)
    Spinner spinnerHKII;
    @BindView(R.id.spinnerMonGradeII)
    Spinner spinnerMonGradeII;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.edit_search)
    EditText editTextSearch;

    private ScoreDetailExpandableAdapter adapter;
    private ClassObject classObject;

    /**
     * Option lists behind the semester, subject and term spinners. Spinner positions index
     * straight into them, so each list must stay in the same order as its spinner adapter.
     */
    private List<Semester> semesters;
    private List<Subject> subjects;
    private List<TermListItem> termList;


    /**
     * Last chosen values. loadScores refreshes them from the spinners and requests scores only
     * when all three are non-null.
     */
    private Semester selectedSemester;
    private Subject selectedSubject;
    private TermListItem selectedTerm;

    private ScoreEvaluationVnenPresenter presenter;

    /**
     * Held only so onDestroyView can dismiss whichever dialog is still showing.
     */
    private EvaluationDetailNumEditDialogFragment numEditDialog;
    private EvaluationDetailSelectionEditDialogFragment selectionEditDialog;
    private EvaluationDetailEditTextDialogFragment editTextDialog;
    /**
     * Row being edited, recorded by onScoreEntered and read by the save-result callbacks; -1 means
     * none. Only the child index is reset after a successful save.
     */
    private int editChildPosition = -1, editGroupPosition = -1;
    /**
     * Value last submitted; it is written into the edited row once the save succeeds.
     */
    private String currentValue;

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);

        // Arguments come from newInstance; a fragment built any other way fails here with an
        // IllegalArgumentException.
        Bundle bundle = getArguments();

        if (bundle == null) {
            throw new
                    IllegalArgumentException("MUST create EvaluationResultDetailsGradeIIFragment starter static function");
        }

        // Both arguments are required, so a missing class or semester list fails creation with a
        // NullPointerException rather than later in the spinners or presenter.
        classObject = Parcels.unwrap(bundle.getParcelable(ARG_CLASS_INFO));

        if (classObject == null) {
            throw new
                    NullPointerException("No ARG_CLASS_INFO provided for EvaluationResultDetailsGradeIIFragment creation.");
        }

        semesters = Parcels.unwrap(bundle.getParcelable(ARG_SEMESTER_LIST));

        if (semesters == null) {
            throw new
                    NullPointerException("No ARG_SEMESTER_LIST provided for EvaluationResultDetailsGradeIIFragment creation.");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_evaluation_details_grade2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is created and attached before the spinners are set up because the
        // semester spinner's listener calls it as soon as a selection is reported.
        presenter = new ScoreEvaluationVnenPresenter(classObject);
        presenter.attachView(this);

        setupSemesterSpinner();

        // The adapter must exist before the search watcher or loadScores in onResume uses it.
        setupRecycler();

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching uses the lowercased, trimmed text. Clearing the box, as the subject and
                // term listeners do, passes an empty string.
                final String str = editTextSearch.getText().toString().toLowerCase().trim();

                adapter.filterByStudentName(str);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupRecycler() {
        adapter = new ScoreDetailExpandableAdapter(this);
        adapter.setHasStableIds(true);

        // The item manager wraps the adapter so groups can expand. With groups expanded by
        // default, children show without a tap.
        RecyclerViewExpandableItemManager wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);

        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);

        mRecycler.addItemDecoration(new DividerItemDecoration(requireActivity(),
                LinearLayoutManager.VERTICAL));
        // The wrapped adapter, not the raw one, is set on the list, and the manager is attached
        // afterwards so it tracks that list.
        mRecycler.setAdapter(wrapperAdapter.createWrappedAdapter(adapter));
        wrapperAdapter.attachRecyclerView(mRecycler);
    }


    private void setupSemesterSpinner() {
        try {
            // Stays -1 unless one of the offered semesters is current; if several are current, the
            // last one wins.
            int selectedIndex = -1;
            Semester semester;
            List<String> semesterName = new ArrayList<String>();
            if (semesters != null && !semesters.isEmpty()) {
                // Only the first two semesters are offered
                int maxItem;
                // With three semesters where the second is current, maxItem is 2, the first two
                // names are shown and selectedIndex ends at 1. With one semester, maxItem is 1.
                if (semesters.size() < 2) {
                    maxItem = semesters.size();
                } else {
                    maxItem = 2;
                }

                for (int i = 0; i < semesters.size() && i < maxItem; i++) {
                    semester = semesters.get(i);
                    semesterName.add(semester.getName());

                    if (semester.isCurrent()) {
                        selectedIndex = i;
                    }
                }
            }

            // With no semesters the spinner gets an empty adapter and selection 0.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(requireActivity(), R.layout.spinner_item, semesterName);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerHKII.setAdapter(dataAdapter);
            // Falls back to the first semester when neither of the first two is flagged current.
            spinnerHKII.setSelection(Math.max(selectedIndex, 0));
            // Selecting a semester, including the initial selection, records it and asks the
            // presenter for its subjects, which arrive in showSubjectOptions.
            spinnerHKII.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes semesters directly; this matches because names were
                    // added in list order from index 0.
                    selectedSemester = semesters.get(position);
                    presenter.requestSubjects(classObject, selectedSemester.getId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (NullPointerException e) {
            e.getMessage();
        }
    }

    private void setupSubjectSpinner() {
        try {
            // Inserting at index i in ascending order appends, so names keep the order of
            // subjects.
            List<String> subjectNames = new ArrayList<String>();
            if (subjects != null && !subjects.isEmpty()) {
                for (int i = 0; i < subjects.size(); i++) {
                    subjectNames.add(i, subjects.get(i).getName());

                }
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(requireActivity(), R.layout.spinner_item,
                    subjectNames);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerMonGradeII.setAdapter(dataAdapter);

            // A subject choice asks for terms by class and semester only, not by subject. It also
            // clears the search box, which resets the adapter filter through the text watcher.
            spinnerMonGradeII.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedSubject = subjects.get(position);
                    presenter.requestTermList(classObject.getClassId(), selectedSemester.getId());
                    editTextSearch.setText("");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (NullPointerException e) {
            e.getMessage();
        }
    }

    /**
     * Wraps both values with Parceler into the arguments that onCreate requires; use this instead
     * of the bare constructor.
     */
    public static EvaluationResultDetailsGradeIIFragment newInstance(ClassObject classObject, List<Semester> semesters) {
        EvaluationResultDetailsGradeIIFragment evaluationResultDetailsGradeIIFragment = new EvaluationResultDetailsGradeIIFragment();

        final Bundle args = new Bundle();
        args.putParcelable(ARG_CLASS_INFO, Parcels.wrap(classObject));
        args.putParcelable(ARG_SEMESTER_LIST, Parcels.wrap(semesters));
        evaluationResultDetailsGradeIIFragment.setArguments(args);

        return evaluationResultDetailsGradeIIFragment;
    }

    /**
     * Fixed answers for the callback interface: not editable, no selection to clear, no empty
     * message, not loading and no active search.
     */
    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void clearSelection() {

    }

    @Override
    public String getEmptyMessage() {
        return null;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isSearchActive() {
        return false;
    }

    /**
     * Semesters come from the arguments, so this view callback ignores its list.
     */
    @Override
    public void showSemesters(List<Semester> semesters) {
    }

    @Override
    public void showSubjectOptions(List<Subject> subjects) {
        // The list is replaced before its spinner is rebuilt because the spinner listener indexes
        // this field.
        this.subjects = subjects;
        setupSubjectSpinner();
    }

    @Override
    public void showTerms(List<TermListItem> termList) {
        try {
            this.termList = termList;
            // Defaults to the first term when none is flagged.
            int selectedIndex = 0;
            List<String> termName = new ArrayList<String>();

            if (this.termList != null && !this.termList.isEmpty()) {
                for (int i = 0; i < this.termList.size(); i++) {
                    TermListItem termListItem = this.termList.get(i);
                    termName.add(i, termListItem.getTermName());
                    // The last term flagged as default is preselected
                    if (termListItem.getIsDefaultSelected() > 0) {
                        // For flags 0, 1, 1 the loop ends with selectedIndex 2.
                        selectedIndex = i;
                    }
                }
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(requireActivity(), R.layout.spinner_item, termName);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerMonth.setAdapter(dataAdapter);
            spinnerMonth.setSelection(selectedIndex);
            // Choosing a term reloads the scores from all three spinners and clears the search
            // box.
            spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedTerm = EvaluationResultDetailsGradeIIFragment.this.termList.get(position);
                    loadScores();
                    editTextSearch.setText("");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (NullPointerException e) {
            e.getMessage();
        }
    }

    @Override
    public void onScoreSelected(String value, ListFieldsScoreListEvaluationDataVNEN data, String studentId, String comment) {
        // Ids come from the current spinner positions, not from the selected fields. termId stays
        // null until a term list has arrived.
        int semesterId = semesters.get(spinnerHKII.getSelectedItemPosition()).getId();
        long subjectId = subjects.get(spinnerMonGradeII.getSelectedItemPosition()).getId();
        String termId = null;
        if (termList != null) {
            termId = termList.get(spinnerMonth.getSelectedItemPosition()).getTermId();
        }
        currentValue = value;

        // Unlike the two save callbacks below, this submits without checking the ids.
        presenter.submitMonthEvaluationUpdate(termId, value, data.getFieldCode(), "2", studentId, semesterId + "", subjectId + "");
    }

    @Override
    public void onEditTextSaved(String value, ListFieldsScoreListEvaluationDataVNEN data, String studentId, String comment) {
        int semesterId = semesters.get(spinnerHKII.getSelectedItemPosition()).getId();
        long subjectId = subjects.get(spinnerMonGradeII.getSelectedItemPosition()).getId();
        String termId = null;
        if (termList != null) {
            termId = termList.get(spinnerMonth.getSelectedItemPosition()).getTermId();
        }

        // Submits only when both ids are positive and a term id is present. Otherwise nothing is
        // sent and currentValue is unchanged.
        if (semesterId > 0 && subjectId > 0 && !TextUtils.isEmpty(termId)) {
            currentValue = value;
            presenter.submitMonthEvaluationUpdate(termId, value, data.getFieldCode(), "2", studentId, semesterId + "", subjectId + "");
        }
    }

    @Override
    public void onNumScoreSaved(String value, ListFieldsScoreListEvaluationDataVNEN data, String studentId, String comment) {
        int semesterId = semesters.get(spinnerHKII.getSelectedItemPosition()).getId();
        long subjectId = subjects.get(spinnerMonGradeII.getSelectedItemPosition()).getId();
        String termId = null;
        if (termList != null) {
            termId = termList.get(spinnerMonth.getSelectedItemPosition()).getTermId();
        }

        if (semesterId > 0 && subjectId > 0 && !TextUtils.isEmpty(termId)) {
            currentValue = value;
            // An unchanged value sends nothing, though currentValue is still updated. This path
            // calls submitMonthEvaluation with "1", where the others call
            // submitMonthEvaluationUpdate with "2".
            if (!data.getFieldValue().equals(value))
                presenter.submitMonthEvaluation(termId, value, data.getFieldCode(), "1", studentId, semesterId + "", subjectId + "");
        }
    }

    @Override
    public void onScoreEntered(int groupPosition, int childPosition,
                               Student student,
                               ListFieldsScoreListEvaluationDataVNEN data) {
        // Positions are recorded before the dialog opens so the later save result can find the
        // row.
        editChildPosition = childPosition;
        editGroupPosition = groupPosition;
        String studentId = String.valueOf(student.getStudentId());
        // Field type picks the dialog: 1 selection, 2 numeric, 3 free text; any other type opens
        // nothing. Each dialog targets this fragment with a request code equal to the type and
        // answers through the matching listener method.
        int dataType = data.getFieldType();
        if (dataType == 1) {
            selectionEditDialog = EvaluationDetailSelectionEditDialogFragment.newInstance(data, studentId, String.valueOf(2));
            selectionEditDialog.setTargetFragment(this, 1);
            selectionEditDialog.show(requireFragmentManager(), null);
        } else if (dataType == 2) {
            numEditDialog = EvaluationDetailNumEditDialogFragment.newInstance(data, studentId, String.valueOf(0));
            numEditDialog.setTargetFragment(this, 2);
            numEditDialog.show(requireFragmentManager(), null);
        } else if (dataType == 3) {
            editTextDialog = EvaluationDetailEditTextDialogFragment.newInstance(data, studentId, String.valueOf(1));
            editTextDialog.setTargetFragment(this, 3);
            editTextDialog.show(requireFragmentManager(), null);
        }
    }

    /**
     * These data callbacks are left empty; the list is filled only by showMonthEvaluations.
     */
    @Override
    public void showEvaluationDataList(List<ScoreListEvaluationDataVNEN> data) {

    }

    @Override
    public void showGeneralDataList(List<ScoreListEvaluationGeneralDataVNEN> data) {

    }

    @Override
    public void showGeneralDataSummary(List<ScoreListEvaluationGeneralDataVNEN> data) {

    }

    @Override
    public void showSaveResultA(SaveScoreVNENResponse response) {
        // On success the submitted value is written into the recorded row and the list is redrawn.
        // On failure the row keeps its old value and only an error message is shown.
        if (response.isSuccess()) {
            adapter.getChildItem(editGroupPosition, editChildPosition).setFieldValue(String.valueOf(currentValue));
            adapter.notifyDataSetChanged();
            editChildPosition = -1;
            AppUtils.showMessage(getActivity(), getString(R.string.save_success), Toast.LENGTH_SHORT, 0);
        } else {
            AppUtils.showMessage(getActivity(), getString(R.string.save_error), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void showSaveResultB(SaveScoreVNENResponse response) {
        // Same handling as showSaveResultA.
        if (response.isSuccess()) {
            adapter.getChildItem(editGroupPosition, editChildPosition).setFieldValue(String.valueOf(currentValue));
            adapter.notifyDataSetChanged();
            editChildPosition = -1;
            AppUtils.showMessage(getActivity(), getString(R.string.save_success), Toast.LENGTH_SHORT, 0);
        } else {
            AppUtils.showMessage(getActivity(), getString(R.string.save_error), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void showMonthEvaluations(List<ScoreListEvaluationDataVNEN> scoreListEvaluationData) {
        // Replaces the list contents with the loaded scores.
        adapter.setData(scoreListEvaluationData);
    }

    @Override
    public void showSaveScoreResult(SaveScoreVNENResponse saveScoreVNENResponse) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume. Before subjects and terms have arrived, loadScores clears the
        // list and sends no request.
        loadScores();
    }

    @Override
    public void onDestroyView() {
        // Each dialog still shown is dismissed and cleared before the presenter is destroyed.
        if (numEditDialog != null && numEditDialog.isAdded()) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the state
            // has been saved.
            numEditDialog.dismissAllowingStateLoss();
            numEditDialog = null;
        }
        if (selectionEditDialog != null && selectionEditDialog.isAdded()) {
            selectionEditDialog.dismissAllowingStateLoss();
            selectionEditDialog = null;
        }
        if (editTextDialog != null && editTextDialog.isAdded()) {
            editTextDialog.dismissAllowingStateLoss();
            editTextDialog = null;
        }
        // Destroyed here because it is created in onViewCreated; a new one is made if the view is
        // recreated.
        presenter.destroy();
        super.onDestroyView();
    }

    private void loadScores() {
        // Clearing first leaves the list empty while a request is out, and also when no request
        // can be made.
        adapter.clearData();

        // Each selection is refreshed from its spinner only when its list is non-empty; otherwise
        // the previous selection is kept.
        if (semesters != null && !semesters.isEmpty()) {
            selectedSemester = semesters.get(spinnerHKII.getSelectedItemPosition());
        }
        if (subjects != null && !subjects.isEmpty()) {
            selectedSubject = subjects.get(spinnerMonGradeII.getSelectedItemPosition());
        }
        if (termList != null && !termList.isEmpty()) {
            selectedTerm = termList.get(spinnerMonth.getSelectedItemPosition());
        }

        // Scores are requested only when semester, subject and term are all known; the ids are
        // passed as strings.
        if (selectedSemester != null && selectedSubject != null && selectedTerm != null) {
            presenter.requestScoreList(classObject, "" + selectedSemester.getId(), "" + selectedSubject.getId(),
                    selectedTerm.getTermId());
        }
    }
}
