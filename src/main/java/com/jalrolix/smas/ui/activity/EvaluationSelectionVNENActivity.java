/*
 * Drives a cascading filter screen in which each choice loads the next list: semester, then
 * subjects, then evaluation aspects, then months, then evaluation types. Semesters are built
 * locally, and picking one asks the presenter for subjects. Picking a subject asks for all
 * evaluations, whose aspects fill the aspect spinner. Picking an aspect fills months from that
 * aspect, and picking a month asks for evaluation types. Every listener writes into the shared
 * selectionBundle, which Done hands back as an activity result or passes to navigateClass. The
 * flags firstLoad, selectionSuppressed and skipPositionReset decide whether a rebuilt spinner
 * restores the saved position from the bundle or starts over.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassGetAllEvaluationVNENResponse;
import com.jalrolix.smas.model.ClassGetEvaluationSelectionVNENListSubjectResponse;
import com.jalrolix.smas.model.ClassItemGetAllEvaluationSelectionVNEN;
import com.jalrolix.smas.model.ClassListInChargeData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.ClassVNENListSubject;
import com.jalrolix.smas.model.EvaluationAspectMonths;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import com.jalrolix.smas.model.EvaluationsTypeVNENListResponse;
import com.jalrolix.smas.model.EvaluationsTypeVNENtList;
import com.jalrolix.smas.model.ScoreListChooseClassResponse;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.response.SemesterResponse;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.adapter.SpinnerWithHintAdapter;
import app.dialog.CustomAlertDialog;
import app.presenter.ClassEvaluationPresenter;
import org.parceler.Parcels;
import app.view.ClassEvaluationView;

import java.util.ArrayList;

/**
 * Acts as the presenter's view, receiving the subject, evaluation and type replies, and as the
 * open/close listener for all five spinners, which it restyles in onOpened and onClosed.
 */
public class EvaluationSelectionVNENActivity extends BaseActivity implements ClassEvaluationView, CustomSpinner.SpinnerEventsListener {

    @BindView(R.id.spnSemester)
    CustomSpinner spnSemester;
    @BindView(R.id.spnEvaluationAspect)
    CustomSpinner spnEvaluationAspect;
    @BindView(R.id.spnMonth)
    CustomSpinner spnEvaluationMonth;
    @BindView(R.id.spnSubject)
    CustomSpinner spnSubject;
    @BindView(R.id.spnEvaluationType)
    CustomSpinner spnEvaluationType;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.messageView)
    TextView tvTitle;
    /**
     * Index of the last semester picked other than the whole-year entry; it is copied into the
     * bundle's semester position.
     */
    private int semesterPosition;
    /**
     * Stays true until bindEvaluationTypes runs once. While true, months and types restore their
     * saved positions. After that, a rebuilt month list selects its last entry and a rebuilt type
     * list selects position 0.
     */
    private boolean firstLoad = true;
    /**
     * Working selection read from the launch intent; every spinner listener mutates it, and
     * finishWithResult returns it.
     */
    private EvaluationSelectionVNENBundle selectionBundle;
    private boolean loaded = true;
    /**
     * Copy of the incoming selection, taken in readIntentExtras before any listener edits
     * selectionBundle.
     */
    private EvaluationSelectionVNENBundle originalBundle;
    private ClassObject classObject;
    /**
     * Months of the most recently picked aspect; showMonths keeps the previous list when it is
     * handed null.
     */
    private java.util.List<EvaluationAspectMonths> aspectMonths = new ArrayList<>();
    private ClassEvaluationPresenter presenter;
    private boolean isResult;
    private Semester selectedSemester;
    private EvaluationAspectMonths selectedMonth;
    private ClassVNENListSubject selectedSubject;
    private EvaluationsTypeVNENtList selectedEvaluationType;
    /**
     * Activity class started by finishWithResult when the screen was not opened for a result.
     */
    private Class navigateClass;
    private SpinnerWithHintAdapter<Semester> semesterAdapter;
    private SpinnerWithHintAdapter<ClassItemGetAllEvaluationSelectionVNEN> aspectAdapter;
    private SpinnerWithHintAdapter<EvaluationAspectMonths> monthAdapter;
    private SpinnerWithHintAdapter<ClassVNENListSubject> subjectAdapter;
    private SpinnerWithHintAdapter<EvaluationsTypeVNENtList> typeAdapter;
    private java.util.List<ClassVNENListSubject> subjectList = new ArrayList<>();
    /**
     * Mode from the launcher. 2 disables only the type spinner. 3 disables type, aspect, subject
     * and month, and is the only mode that offers the semester entry with id 3. 1 lets
     * bindEvaluationTypes enable the type spinner.
     */
    private int evaluationFilter;
    private ClassListInChargeData chooseClassData;
    /**
     * When true, Done shows a confirmation dialog before leaving.
     */
    boolean hasChanged = false;
    private String title = "";
    /**
     * Passed to presenter.loadSelectionSubjects. It is set true before each semester load and
     * cleared once months or types are bound.
     */
    private boolean selectionSuppressed = true;
    /**
     * True right after the aspect list is rebuilt, so the first aspect selection keeps the saved
     * type position instead of zeroing it.
     */
    boolean skipPositionReset = true;

    /**
     * Packs every argument under the keys readIntentExtras reads. The selection is wrapped with
     * Parcels, and the class is stored as a Serializable.
     */
    public static void launch(Context context, EvaluationSelectionVNENBundle evaluationSelectionBundle, Class navigateFrom, boolean isResult, int requestCode, int evaluationFilter, boolean hasChanged, String title) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_EVALUATION_BUNDLE", Parcels.wrap(evaluationSelectionBundle));
        args.putSerializable("ARG_VIEW_NAVIGATE_EVALUATION", navigateFrom);
        args.putBoolean("ARG_IS_RESULT", isResult);
        args.putInt("ARG_EVALUATION_FILTER", evaluationFilter);
        args.putBoolean("ARG_HAS_CHANGED", hasChanged);
        args.putString("ARG_TITLE", title);
        Intent i = new Intent(context, EvaluationSelectionVNENActivity.class);
        i.putExtras(args);
        // For a result, context must be an Activity because of the cast. Otherwise the new screen
        // replaces the caller, which is finished unless it is MainActivity or not an Activity.
        if (isResult) {
            ((Activity) context).startActivityForResult(i, requestCode);
        } else {
            context.startActivity(i);
            if (!(context instanceof MainActivity) && context instanceof Activity)
                ((Activity) context).finish();
        }

    }

    @OnClick
    public void onClick(View view) {
        // Done goes through confirmLeaveUnsaved only when hasChanged is set; otherwise it finishes
        // straight away with the current selection.
        switch (view.getId()) {
            case R.id.btnDone:
                if (hasChanged)
                    confirmLeaveUnsaved();
                else finishWithResult();
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    @OnClick
    public void onClassClick() {
        // Ignores rapid repeated taps, so only one class picker opens.
        if (isFastClick()) {
            return;
        }
        Intent intent = new Intent(getContext2(), ScoreListChooseClassVNENActivity.class);
        intent.putExtra("allSchool", false);
        intent.putExtra("isFromScoreScreen", false);
        intent.putExtra("isFromEvaluation", true);
        intent.putExtra("title", "Lựa chọn lớp");
        // Request code 998 is the one onActivityResult checks for.
        startActivityForResult(intent, 998);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 998 when it returns result code 100 with data; any other
        // combination leaves the screen unchanged.
        if (requestCode == 998) {
            if (resultCode == 100) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (selectionBundle == null) {
                        selectionBundle = new EvaluationSelectionVNENBundle();
                    }
                    // Replaced with a blank object first, so a reply without extras leaves a blank
                    // class rather than the previous one.
                    classObject = new ClassObject();
                    if (bundle != null) {
                        classObject = Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));
                        selectionBundle.setClassObject(classObject);
                        if (classObject != null) {
                            tvClassName.setText(classObject.getClassName());
                            // The semester cascade is restarted 180 ms later for the new class;
                            // reloadSemesters sets selectionSuppressed again first.
                            new Handler().postDelayed(this::reloadSemesters, 180);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_evaluation_selection_vnen;
    }

    /**
     * Re-arms selectionSuppressed so the subject request fired by the rebuilt semester spinner
     * receives true again.
     */
    private void reloadSemesters() {
        selectionSuppressed = true;
        loadSemesters();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: the title, class name and every later step read the fields it fills.
        readIntentExtras();
        selectionSuppressed = true;
        this.tvTitle.setText(title);
        presenter = new ClassEvaluationPresenter();
        // The presenter is attached before loadSemesters because the first semester selection
        // immediately calls it.
        presenter.attachView(this);
        if (classObject != null) {
            this.tvClassName.setText(classObject.getClassName());
        }
        setupAdapters();
        // Starts the cascade; the semester selection made here triggers the subject request.
        loadSemesters();
    }

    /**
     * Gives every spinner an empty adapter and the open/close listener before any data arrives,
     * then disables spinners according to evaluationFilter.
     */
    private void setupAdapters() {
        spnEvaluationAspect.setSpinnerEventsListener(this);
        spnSemester.setSpinnerEventsListener(this);
        spnSubject.setSpinnerEventsListener(this);
        spnEvaluationMonth.setSpinnerEventsListener(this);
        spnEvaluationType.setSpinnerEventsListener(this);
        aspectAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, new ArrayList<>(),
                false, false);
        aspectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationAspect.setAdapter(aspectAdapter);

        semesterAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, new ArrayList<>(),
                false, false);
        semesterAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSemester.setAdapter(semesterAdapter);

        subjectAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, new ArrayList<>(),
                false, false);
        subjectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSubject.setAdapter(subjectAdapter);

        monthAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, new ArrayList<>(),
                false, false);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationMonth.setAdapter(monthAdapter);

        typeAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, new ArrayList<>(), false, false);
        typeAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationType.setAdapter(typeAdapter);

        // Filter 1 leaves every spinner enabled here.
        if (evaluationFilter == 2) {
            setSpinnerState(spnEvaluationType, false, false);
        } else if (evaluationFilter == 3) {
            setSpinnerState(spnEvaluationType, false, false);
            setSpinnerState(spnEvaluationAspect, false, false);
            setSpinnerState(spnSubject, false, false);
            setSpinnerState(spnEvaluationMonth, false, false);
        }
    }

    /**
     * Builds a fixed list of three semesters without any request; only the first is created with
     * true, and the third has id 3.
     */
    private void loadSemesters() {
        java.util.List<Semester> semesters = new ArrayList<>();
        semesters.add(new Semester(1, "Học kỳ 1", true));
        semesters.add(new Semester(2, "Học kỳ 2", false));
        semesters.add(new Semester(3, "Cả năm", false));
        showSemesters(semesters);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // The screen cannot work without launch's extras, so it fails fast.
        if (extras == null) {
            throw new IllegalArgumentException("MUST create EvaluationSelectionActivity starter static function");
        }
        selectionBundle = Parcels.unwrap(extras.getParcelable("ARG_EVALUATION_BUNDLE"));
        // The bundle must be non-null, since the copy and the reads below use it at once.
        originalBundle = new EvaluationSelectionVNENBundle(selectionBundle);
        // Seeds selectedSemester from the saved id and name, so showMonths can filter by semester
        // before the user picks one.
        selectedSemester = new Semester(selectionBundle.getSemesterId(), selectionBundle.getSemesterName(), true);
        classObject = selectionBundle.getClassObject();
        navigateClass = (Class<?>) extras.getSerializable("ARG_VIEW_NAVIGATE_EVALUATION");
        isResult = extras.getBoolean("ARG_IS_RESULT");
        evaluationFilter = extras.getInt("ARG_EVALUATION_FILTER");
        hasChanged = extras.getBoolean("ARG_HAS_CHANGED");
        title = extras.getString("ARG_TITLE");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in onCreate; the null check also covers a destroy before
        // onCreate finished.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    /**
     * Filters the semesters for the current mode, rebuilds the adapter, installs a listener that
     * records the pick and requests subjects, and finally restores the saved or default position.
     */
    private void showSemesters(java.util.List<Semester> semesters) {
        CustomSpinner x;
        if (spnSemester == null) return;
        java.util.List<Semester> sData;
        // The whole-year entry (id 3) is only offered for filter 3
        if (evaluationFilter == 3) {
            sData = semesters;
        } else {
            sData = new java.util.ArrayList<>();
            for (Semester semester : semesters) {
                if (semester.getId() != 3)
                    sData.add(semester);
            }
        }

        // Stores -1 markers, which the restore check below reads as nothing saved.
        if (sData.isEmpty()) {
            selectionBundle.setSemesterId(-1);
            selectionBundle.setSemesterPosition(-1);
            selectionBundle.setSemesterName("");
        }
        setSpinnerState(spnSemester, !sData.isEmpty(), false);

        // Replaces the adapter from setupAdapters with one backed by the filtered list.
        semesterAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, sData, false, false);
        semesterAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSemester.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener indexes the unfiltered list. Because the id-3 entry is last,
                // positions 0 and 1 refer to the same semesters in both lists.
                if (semesters.get(position).getId() == 3) {
                    // The whole-year pick only sets the flag, so selectedSemester and the saved
                    // semester id keep the previous half-term.
                    selectionBundle.setAllYear(true);
                } else {
                    semesterPosition = position;
                    selectedSemester = semesters.get(position);
                    selectionBundle.setAllYear(false);
                    selectionBundle.setSemesterId(selectedSemester.getId());
                    selectionBundle.setSemesterName(selectedSemester.getName());
                    selectionBundle.setSemesterPosition(semesterPosition);
                }

                // In whole-year mode subject and month are disabled, and subjects are requested
                // for the previously selected semester id.
                if (selectionBundle.isAllYear()) {
                    setSpinnerState(spnSubject, false, false);
                    setSpinnerState(spnEvaluationMonth, false, false);
                    closeScreen();
                    presenter.loadSelectionSubjects(selectedSemester.getId(), classObject, selectionSuppressed);
                } else {
                    // For a normal semester, subjects are requested only once a class is known;
                    // with no class the cascade stops here.
                    if (classObject != null)
                        presenter.loadSelectionSubjects(semesters.get(position).getId(), classObject, selectionSuppressed);
                }

                if (firstLoad) {
                    firstLoad = true;
                } else {
                    // On later semester changes the subject choice resets to position 0.
                    // subjectList is only appended to, so its first entry is the first subject
                    // received since the screen opened.
                    selectionBundle.setSubjectPosition(0);
                    if (subjectList != null && !subjectList.isEmpty()) {
                        selectionBundle.setSubjectId(subjectList.get(0).getSubjectId());
                        selectionBundle.setSubjectName(subjectList.get(0).getSubjectName());

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A -1 in either the saved id or the position means nothing is saved, so position 0 is
        // used.
        if (selectionBundle.getSemesterId() != -1 && selectionBundle.getSemesterPosition() != -1) {
            // With filter 3 and whole-year saved, position 2 is chosen, which is the id-3 entry in
            // the unfiltered list.
            if (evaluationFilter == 3 && selectionBundle.isAllYear()) {
                semesterAdapter.setSelectedPosition(2);
                spnSemester.setAdapter(semesterAdapter);
                x = spnSemester;
                x.setSelection(2);
            } else {
                semesterAdapter.setSelectedPosition(selectionBundle.getSemesterPosition());
                spnSemester.setAdapter(semesterAdapter);
                x = spnSemester;
                x.setSelection(selectionBundle.getSemesterPosition());
            }
        } else {
            semesterAdapter.setSelectedPosition(0);
            spnSemester.setAdapter(semesterAdapter);
            x = spnSemester;
            x.setSelection(0);
        }

        // Re-registers the open/close listener after the adapter swap.
        this.spnSemester.setSpinnerEventsListener(this);
    }

    /**
     * Shows the aspects from the all-evaluations reply. The listener records the chosen aspect,
     * fills the month spinner from that aspect, and sets which of subject and month are usable.
     */
    private void showAspects(java.util.List<ClassItemGetAllEvaluationSelectionVNEN> aspects) {
        // If the view is not bound, the semester list is rebuilt instead.
        if (this.spnEvaluationAspect == null) {
            loadSemesters();
            return;
        }
        java.util.List<ClassItemGetAllEvaluationSelectionVNEN> listAspectData = aspects;
        // An empty reply clears the aspect to -1 markers, so the restore below falls back to
        // position 0.
        if (listAspectData.isEmpty()) {
            selectionBundle.setEvaluationAspectPosition(-1);
            selectionBundle.setEvaluationAspectId(-1);
            selectionBundle.setEvaluationAspectName("");
            selectionBundle.setEvaluationAspectDesc("");
            selectionBundle.setEvaluationTypeCode("");
        }
        // In filter 3 the aspect spinner stays disabled, as set in setupAdapters.
        if (evaluationFilter != 3)
            setSpinnerState(spnEvaluationAspect, !listAspectData.isEmpty(), false);

        // Lets the first selection after this rebuild keep the saved type position.
        skipPositionReset = true;

        aspectAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, listAspectData, false, false);
        aspectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationAspect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ClassItemGetAllEvaluationSelectionVNEN itemEvSelection = aspectAdapter.getItem(position);
                // Skips positions for which the adapter returns no item.
                if (itemEvSelection == null) return;
                selectionBundle.setEvaluationAspectPosition(position);
                selectionBundle.setEvaluationAspectId(itemEvSelection.getValue());
                // Name, description and type code all take the aspect's getType value; the id
                // takes getValue.
                selectionBundle.setEvaluationAspectName(itemEvSelection.getType());
                selectionBundle.setEvaluationAspectDesc(itemEvSelection.getType());
                selectionBundle.setEvaluationTypeCode(itemEvSelection.getType());

                // Keep the restored type position on the first selection only
                if (skipPositionReset) {
                    skipPositionReset = false;
                } else {
                    selectionBundle.setEvaluationTypePosition(0);
                }

                // Months come from the picked aspect. They are filtered by selectedSemester, which
                // the whole-year entry never changes.
                aspectMonths = listAspectData.get(position).getEvaluationAspectMonths();
                showMonths(aspectMonths, selectedSemester.getId());

                // Aspect value 1 outside filter 3 enables month, and enables subject only if it
                // already has an adapter. Value 2 disables both. Any other value leaves their
                // state unchanged.
                if (itemEvSelection.getValue() == 1 && evaluationFilter != 3) {
                    setSpinnerState(spnEvaluationMonth, true, false);
                    if (spnSubject != null && spnSubject.getAdapter() != null) {
                        setSpinnerState(spnSubject, true, false);
                    } else
                        setSpinnerState(spnSubject, false, false);
                } else if (itemEvSelection.getValue() == 2) {
                    setSpinnerState(spnSubject, false, false);
                    setSpinnerState(spnEvaluationMonth, false, false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnEvaluationAspect.setSpinnerEventsListener(this);

        // Restores the saved aspect position when both id and position are set; otherwise selects
        // position 0, which fires the listener and fills months.
        if (selectionBundle.getEvaluationAspectId() != -1 && selectionBundle.getEvaluationAspectPosition() != -1) {
            aspectAdapter.setSelectedPosition(selectionBundle.getEvaluationAspectPosition());
            spnEvaluationAspect.setAdapter(aspectAdapter);
            spnEvaluationAspect.setSelection(selectionBundle.getEvaluationAspectPosition());

        } else {
            aspectAdapter.setSelectedPosition(0);
            spnEvaluationAspect.setAdapter(aspectAdapter);
            spnEvaluationAspect.setSelection(0);
        }
    }

    /**
     * Binds the subject reply. The listener records the chosen subject and asks the presenter for
     * all evaluations of the class and subject, whose reply returns through showAllEvaluations.
     */
    private void showSubjects(ClassGetEvaluationSelectionVNENListSubjectResponse response) {

        if (this.spnSubject == null) return;

        // A null reply or list clears the subject to -1 markers and detaches the adapter.
        if (response == null || response.getSubjects() == null) {
            selectionBundle.setSubjectName("");
            selectionBundle.setSubjectPosition(-1);
            selectionBundle.setSubjectId(-1);
            selectionBundle.setCommentingSubject(false);
            setSpinnerState(spnSubject, false, false);
            spnSubject.setAdapter(null);
        }

        // Outside filter 3, subjects are enabled only while the saved aspect id is 1, and an empty
        // subject list with aspect 1 also disables the type spinner.
        if (evaluationFilter != 3) {
            if (selectionBundle.getEvaluationAspectId() == 1) {
                setSpinnerState(spnSubject, true, false);
            } else {
                setSpinnerState(spnSubject, false, false);
            }

            if (response != null && selectionBundle.getEvaluationAspectId() == 1 && response.getSubjects().isEmpty()) {
                setSpinnerState(spnEvaluationType, false, false);
            }
        }

        java.util.List<ClassVNENListSubject> subjects;

        // A new adapter is built only for a non-null reply; otherwise the adapter from the
        // previous call or from setupAdapters is attached again.
        if (response != null) {
            subjects = response.getSubjects();
            subjectAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, subjects, false, false);
        }

        subjectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        spnSubject.setAdapter(subjectAdapter);

        spnSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSubject = response.getSubjects().get(position);
                selectionBundle.setSubjectName(selectedSubject.getSubjectName());
                selectionBundle.setSubjectPosition(position);
                selectionBundle.setSubjectId(selectedSubject.getSubjectId());
                selectionBundle.setCommentingSubject(selectedSubject.isCommenting());

                // Subject selection drives the aspect reload, so changing subject refreshes
                // aspects, months and types in turn.
                if (classObject != null && selectedSubject != null)
                    presenter.loadAllEvaluations(classObject.getClassId(), selectedSubject.getSubjectId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Restores the saved subject position only when both id and position are set; -1 in either
        // falls back to position 0.
        if (selectionBundle.getSubjectId() != -1 && selectionBundle.getSubjectPosition() != -1) {
            subjectAdapter.setSelectedPosition(selectionBundle.getSubjectPosition());
            spnSubject.setAdapter(subjectAdapter);
            spnSubject.setSelection(selectionBundle.getSubjectPosition());
        } else {
            subjectAdapter.setSelectedPosition(0);
            spnSubject.setAdapter(subjectAdapter);
            spnSubject.setSelection(0);
        }


        spnSubject.setSpinnerEventsListener(this);

    }

    /**
     * Keeps only the months whose semester id matches semesterId. For example, months with
     * semester ids 1, 1, 2 and semesterId 1 keep the first two. It then selects the saved month on
     * first load and the last month afterwards.
     */
    private void showMonths(java.util.List<EvaluationAspectMonths> months, int semesterId) {
        CustomSpinner xz;
        // Cleared here, so later subject requests receive false.
        selectionSuppressed = false;
        if (months != null) {
            this.aspectMonths = months;
        } else {
            selectionBundle.setMonthId(-1);
            selectionBundle.setMonthPosition(-1);
            selectionBundle.setMonthName("");
        }

        java.util.List<EvaluationAspectMonths> monthFiltered = new ArrayList<>();
        for (int i = 0; i < aspectMonths.size(); i++) {
            int semId = aspectMonths.get(i).getSemesterId();
            if (semId == semesterId) {
                monthFiltered.add(aspectMonths.get(i));
            }
        }

        // The filtering above runs even when the view is not bound; only the binding is skipped.
        if (this.spnEvaluationMonth == null) return;
        monthAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, monthFiltered, false, false);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationMonth.setAdapter(monthAdapter);

        spnEvaluationMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the picked month, then requests evaluation types only once a subject has
                // been chosen (subject id not -1).
                selectedMonth = monthAdapter.getItem(position);
                selectionBundle.setMonthId(selectedMonth.getMonthId());
                selectionBundle.setMonthPosition(position);
                selectionBundle.setMonthName(selectedMonth.getName());
                if (selectionBundle.getSubjectId() != -1)
                    presenter.loadEvaluationTypes(classObject, selectionBundle.getEvaluationAspectId(),
                            selectionBundle.getSubjectId(), selectionBundle.getMonthId(), selectionBundle.getSemesterId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // On first load pick the saved month, or the end-of-term entry when none was saved
        if (firstLoad) {
            for (int i = 0; i < monthFiltered.size(); i++) {
                // With no saved month the end-of-term entry is matched by name; otherwise the
                // saved month name is matched. The loop does not stop early, so the last match
                // wins, and with no match no explicit selection is made.
                if (((selectionBundle.getMonthId() == -1 && selectionBundle.getMonthPosition() == -1) ? monthFiltered.get(i).getName().equals("Đánh giá cuối kỳ") : monthFiltered.get(i).getName().equals(this.selectionBundle.getMonthName()))) {
                    monthAdapter.setSelectedPosition(i);
                    spnEvaluationMonth.setAdapter(monthAdapter);
                    xz = spnEvaluationMonth;
                    xz.setSelection(i);
                }
            }
        } else {
            // After first load the last month is chosen; for example four months give position 3.
            monthAdapter.setSelectedPosition(monthAdapter.getCount() - 1);
            spnEvaluationMonth.setAdapter(monthAdapter);
            xz = spnEvaluationMonth;
            xz.setSelection(monthAdapter.getCount() - 1);
        }

        this.spnEvaluationMonth.setSpinnerEventsListener(this);
    }

    /**
     * Left empty because loadSemesters builds the semester list locally.
     */
    @Override
    public void showSemesterResponse(SemesterResponse response) {

    }

    /**
     * Returns the current selection either as this activity's result or by starting navigateClass
     * with it, and finishes in both cases.
     */
    private void finishWithResult() {
        // For aspect 2, month and subject fields are cleared to 0 and empty text rather than the
        // -1 markers used elsewhere.
        if (selectionBundle.getEvaluationAspectId() == 2) {
            selectionBundle.setMonthId(0);
            selectionBundle.setMonthPosition(0);
            selectionBundle.setMonthName("");
            selectionBundle.setSubjectName("");
            selectionBundle.setSubjectPosition(0);
            selectionBundle.setSubjectId(0);
            selectionBundle.setCommentingSubject(false);
        }
        if (isResult) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Stored directly rather than through Parcels, and under a different key from the
            // one launch uses for input.
            bundle.putParcelable("ARG_EVALUATION_SELECTION_BUNDLE", selectionBundle);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        } else {
            Intent intent = new Intent(this, navigateClass);
            Bundle bundle = new Bundle();
            // CLEAR_TOP brings back an existing instance of the target activity if one is in the
            // task, instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bundle.putParcelable("ARG_EVALUATION_SELECTION_BUNDLE", selectionBundle);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Shows a dialog that cannot be dismissed by back or an outside tap. The positive button
     * finishes with the current selection; the negative button keeps the screen open with nothing
     * changed.
     */
    private void confirmLeaveUnsaved() {
        CustomAlertDialog.getInstance().setCancelable(false).setCanceledOnTouchOutside(false)
                .setMessage(this.getString(R.string.dialog_confirm_unsaved_evaluation_vnen_message))
                .setListener(new CustomAlertDialog.DialogActionListener() {
                    @Override
                    public void onPositive() {
                        finishWithResult();
                    }

                    @Override
                    public void onNegative() {

                    }
                }).setButtonTexts(this.getString(R.string.dialog_confirm_unsaved_evaluation_vnen_positive), this.getString(R.string.dialog_confirm_unsaved_evaluation_vnen_negative))
                .setButtonType(1).show(this);
    }

    @Override
    public void showAllEvaluations(ClassGetAllEvaluationVNENResponse response) {
        // Reply to the subject listener's loadAllEvaluations request; only its aspect list is
        // used.
        showAspects(response.getItemEvaluationAspects());
    }

    @Override
    public void showChooseClasses(ScoreListChooseClassResponse response) {
        // Stores the class list reply in chooseClassData.
        this.chooseClassData = response.getData();
    }

    @Override
    public void showEvaluationTypes(EvaluationsTypeVNENListResponse response) {
        // Reply to the month listener's loadEvaluationTypes request.
        java.util.List<EvaluationsTypeVNENtList> evaluationType = response.getEvaluationsTypeVNENtLists();
        bindEvaluationTypes(evaluationType);
    }

    /**
     * Builds the type spinner with rows that show a lock icon for locked types. It restores the
     * saved type on first load or position 0 later, and ends first-load mode.
     */
    private void bindEvaluationTypes(java.util.List<EvaluationsTypeVNENtList> evaluationsTypeVNENtLists) {
        // Cleared before the view check, so it is reset even when nothing is bound.
        selectionSuppressed = false;
        java.util.List<EvaluationsTypeVNENtList> typeData;
        if (this.spnEvaluationType == null) return;
        typeData = evaluationsTypeVNENtLists;
        // An empty list clears every type field, including lock and type key, so a stale type is
        // not returned.
        if (typeData.isEmpty()) {
            selectionBundle.setEvaluationTypePosition(-1);
            selectionBundle.setEvaluationTypeCode("");
            selectionBundle.setEvaluationTypeName("");
            selectionBundle.setEvaluationTypeDesc("");
            selectionBundle.setLock(false);
            selectionBundle.setEvaluationType(-1);
        }

        // Only filter 1 enables the type spinner here. Types must exist, and with aspect 1 an
        // attached but empty subject adapter keeps it disabled.
        if (evaluationFilter == 1) {
            boolean enabled = !typeData.isEmpty();
            if (selectionBundle.getEvaluationAspectId() == 1) {
                if (spnSubject != null && spnSubject.getAdapter() != null && spnSubject.getAdapter().getCount() <= 0) enabled = false;
            }
            setSpinnerState(spnEvaluationType, enabled, false);
        }

        // The anonymous adapter inflates its own type layout for every row and never reuses
        // convertView, so a lock icon shown once cannot carry over to another row.
        typeAdapter = new SpinnerWithHintAdapter<EvaluationsTypeVNENtList>(getContext2(),
                R.layout.spinner_item_evaluation_selection_vnen, typeData, false, false) {
            private View buildItemView(int position, ViewGroup parent, boolean isDropdown) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_item_evaluation_type_vnen, parent, false);
                EvaluationsTypeVNENtList item = getItem(position);
                if (item != null) {
                    // Row text comes from the item's toString.
                    String title = item.toString();
                    View ivLock = view.findViewById(R.id.ivColumnStatus);
                    TextView tv = view.findViewById(R.id.name);
                    if (tv != null) {
                        tv.setText(title);
                        if (isDropdown) {
                            // Relative compound drawables need API 17; older versions clear the
                            // plain left/top/right/bottom drawables instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            } else {
                                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            // Marks the dropdown row matching the adapter's selected position as
                            // activated, for styling.
                            tv.setActivated(position == getSelectedPosition());
                        }
                    }
                    if (ivLock != null) {
                        if (item.isLock()) ivLock.setVisibility(View.VISIBLE);
                    }
                }
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return buildItemView(position, parent, true);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return buildItemView(position, parent, false);
            }
        };
        typeAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        // Only the first binding restores the saved type position; clearing firstLoad here also
        // switches showMonths to picking the last month.
        if (firstLoad) {
            typeAdapter.setSelectedPosition(selectionBundle.getEvaluationTypePosition());
            spnEvaluationType.setAdapter(typeAdapter);
            spnEvaluationType.setSelection(selectionBundle.getEvaluationTypePosition());
            firstLoad = false;
        } else {
            typeAdapter.setSelectedPosition(0);
            spnEvaluationType.setAdapter(typeAdapter);
            spnEvaluationType.setSelection(0);
        }
        spnEvaluationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes typeData, the same list the adapter shows, so the position maps
                // directly. The key becomes the type and the value becomes the name.
                selectedEvaluationType = typeData.get(position);
                selectionBundle.setEvaluationTypePosition(position);
                selectionBundle.setEvaluationTypeName(selectedEvaluationType.getValue());
                selectionBundle.setEvaluationType(selectedEvaluationType.getKey());
                selectionBundle.setEvaluationTypeName(selectedEvaluationType.getValue());

                // Recomputes enabled by the same rule as above each time a type is picked, because
                // the shared spinner-state code may have re-enabled it.
                boolean enabled = (evaluationFilter == 1);
                if (enabled) {
                    if (selectionBundle.getEvaluationAspectId() == 1) {
                        if (spnSubject != null && spnSubject.getAdapter() != null && spnSubject.getAdapter().getCount() <= 0) enabled = false;
                    }
                }
                setSpinnerState(spnEvaluationType, enabled, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnEvaluationType.setSpinnerEventsListener(this);
    }

    /**
     * Accepts the subject reply only if it is non-empty and its first subject id is not -1;
     * accepted subjects are appended to subjectList and shown.
     */
    @Override
    public void showEvaluationSubjects(ClassGetEvaluationSelectionVNENListSubjectResponse response) {

        if (response != null && response.getSubjects() != null && !response.getSubjects().isEmpty() && response.getSubjects().get(0).getSubjectId() != -1) {
            subjectList.addAll(response.getSubjects());
            showSubjects(response);
        } else {
            // Otherwise every dependent spinner is disabled and detached, and every dependent
            // field returns to -1 or empty markers, so the next rebuild restores nothing and
            // starts at position 0.
            setSpinnerState(spnSubject, false, false);
            setSpinnerState(spnEvaluationMonth, false, false);
            setSpinnerState(spnEvaluationAspect, false, false);
            setSpinnerState(spnEvaluationType, false, false);

            spnEvaluationMonth.setAdapter(null);
            spnEvaluationAspect.setAdapter(null);
            spnEvaluationType.setAdapter(null);
            spnSubject.setAdapter(null);

            selectionBundle.setEvaluationTypePosition(-1);
            selectionBundle.setEvaluationTypeCode("");
            selectionBundle.setEvaluationTypeName("");
            selectionBundle.setEvaluationTypeDesc("");
            selectionBundle.setLock(false);
            selectionBundle.setEvaluationType(-1);

            selectionBundle.setMonthId(-1);
            selectionBundle.setMonthPosition(-1);
            selectionBundle.setMonthName("");

            selectionBundle.setSubjectName("");
            selectionBundle.setSubjectPosition(-1);
            selectionBundle.setSubjectId(-1);
            selectionBundle.setCommentingSubject(false);

            selectionBundle.setEvaluationAspectPosition(-1);
            selectionBundle.setEvaluationAspectId(-1);
            selectionBundle.setEvaluationAspectName("");
            selectionBundle.setEvaluationAspectDesc("");
            selectionBundle.setEvaluationTypeCode("");

        }
    }

    /**
     * Opening marks the spinner and its shown row as selected, for styling.
     */
    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerState(spinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        // Closing re-enables the spinner and clears the selected mark.
        setSpinnerState(spinner, true, false);
    }

    /**
     * Applies enabled and selected to the spinner and, if a row is showing, to that row view and
     * all its descendants, so the row's text and icons follow the spinner's state.
     */
    private void setSpinnerState(CustomSpinner spinner, boolean enabled, boolean opened) {
        if (spinner == null) return;
        spinner.setEnabled(enabled);
        spinner.setSelected(opened);
        // With no row showing, only the spinner itself is updated.
        if (spinner.getSelectedView() == null) {
            return;
        }
        View selectedView = spinner.getSelectedView();
        if (selectedView != null) {
            if (selectedView instanceof ViewGroup) {
                setEnabledRecursive(selectedView, enabled, opened);
            } else {
                selectedView.setEnabled(enabled);
                selectedView.setSelected(opened);
            }
        }
    }

    /**
     * Depth-first over the view tree; each child gets the same enabled and selected values.
     */
    private void setEnabledRecursive(View view, boolean enabled, boolean opened) {
        view.setEnabled(enabled);
        view.setSelected(opened);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setEnabledRecursive(viewGroup.getChildAt(i), enabled, opened);
            }
        }
    }

}
