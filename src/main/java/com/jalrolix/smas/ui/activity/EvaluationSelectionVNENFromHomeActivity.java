/*
 * Walks the user through a chain of dependent spinners (class, semester, subject, evaluation
 * aspect, month and evaluation type) and hands the finished EvaluationSelectionVNENBundle to the
 * activity class given by the caller. Loading starts in onCreate with a class request. Each view
 * callback fills one spinner, and each spinner's selection listener starts the presenter load for
 * the next level, so changing an upper choice rebuilds everything below it. The shared
 * selectionBundle holds the current choice of every level: -1 ids and positions and empty names
 * mark an unset level, and saved positions are used to reselect items when adapters are rebuilt.
 * The evaluationFilter argument decides which spinners stay disabled, and isFirstLoad,
 * isInitialLoad and isAspectFirstSelect separate the first restore pass from later user-driven
 * changes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassBlockData;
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

import app.util.AppLogger;

import app.adapter.SpinnerWithHintAdapter;
import app.dialog.CustomAlertDialog;
import app.presenter.ClassEvaluationPresenter;
import app.view.ClassEvaluationView;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the ClassEvaluationView callbacks, it receives open and close events from its
 * CustomSpinner widgets and uses them to switch each spinner's selected look.
 */
public class EvaluationSelectionVNENFromHomeActivity extends BaseActivity implements ClassEvaluationView, CustomSpinner.SpinnerEventsListener {

    /**
     * ButterKnife binds the views below from the layout returned by getLayoutResId; tvTitle shows
     * the title argument from the start extras.
     */
    @BindView(R.id.messageView)
    TextView tvTitle;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.lnSelectionVNEN)
    LinearLayout lnSelectionVNEN;
    @BindView(R.id.spnSemester)
    CustomSpinner spnSemester;
    @BindView(R.id.spnSubject)
    CustomSpinner spnSubject;
    @BindView(R.id.spnMonth)
    CustomSpinner spnEvaluationMonth;
    @BindView(R.id.layoutNoData)
    View layoutNoData;
    @BindView(R.id.tvNotFoundPupil)
    TextView tvNotFoundPupil;
    @BindView(R.id.spnEvaluationAspect)
    CustomSpinner spnEvaluationAspect;

    @BindView(R.id.spnEvaluationType)
    CustomSpinner spnEvaluationType;

    /**
     * Last class list response; only the first class of its first education block is used.
     */
    private ClassListInChargeData classListInCharge;
    private ClassEvaluationPresenter presenter;
    private ClassObject classObject;
    /**
     * Activity class that navigateToTarget opens with the finished selection; read from the start
     * extras.
     */
    private Class navigateClass;
    /**
     * Working selection shared by every listener and callback. Each level stores its id, position
     * and name here, and -1 or an empty string means unset. It is the bundle forwarded when Done
     * is pressed.
     */
    private EvaluationSelectionVNENBundle selectionBundle;
    /**
     * Copy of the selection as it arrived, made in readArguments before any spinner changes
     * selectionBundle.
     */
    private EvaluationSelectionVNENBundle originalBundle;
    /**
     * Months of the selected aspect across all semesters; showMonths narrows them to one semester
     * id before display.
     */
    private List<EvaluationAspectMonths> aspectMonths = new ArrayList<>();
    /**
     * Subjects from accepted responses. showEvaluationSubjects appends to it without clearing, and
     * the semester listener reads its first entry when it resets the subject choice.
     */
    private List<ClassVNENListSubject> subjects = new ArrayList<>();


    /**
     * Semester used to filter months. It starts from the bundle's id and name and is replaced when
     * a semester other than id 3 is picked or when showSemesterResponse finds a current semester.
     */
    private Semester selectedSemester;
    private ClassVNENListSubject selectedSubject;
    private EvaluationAspectMonths selectedMonth;
    private EvaluationsTypeVNENtList selectedEvaluationType;
    private boolean isResult;
    /**
     * Mode from the start extras: 1 lets the type spinner be enabled when it has items, 2 disables
     * the type spinner, and 3 disables type, subject, aspect and month and keeps the id-3 semester
     * entry.
     */
    private int evaluationFilter;
    /**
     * When true, Done asks for confirmation before leaving; it is set only from the start extras.
     */
    boolean hasChanged = false;
    /**
     * True until the first evaluation type list is shown; while it is true, the month and type
     * spinners restore saved choices instead of falling back to defaults.
     */
    private boolean isFirstLoad = true;
    private int semesterPosition;

    private String title = "";


    /**
     * Attaches the open/close listener and an empty adapter to every spinner, so each has the same
     * row layout before any data arrives, then disables spinners by filter mode. Later show
     * methods replace these adapters with filled ones.
     */
    private void setupSpinners() {
        spnEvaluationAspect.setSpinnerEventsListener(this);
        spnSemester.setSpinnerEventsListener(this);
        spnSubject.setSpinnerEventsListener(this);
        spnEvaluationMonth.setSpinnerEventsListener(this);
        spnEvaluationType.setSpinnerEventsListener(this);

        aspectAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, new ArrayList<>(), false, false);
        aspectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationAspect.setAdapter(aspectAdapter);

        semesterAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, new ArrayList<>(), false, false);
        semesterAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSemester.setAdapter(semesterAdapter);

        subjectAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, new ArrayList<>(), false, false);
        subjectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSubject.setAdapter(subjectAdapter);

        monthAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, new ArrayList<>(), false, false);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationMonth.setAdapter(monthAdapter);

        evaluationTypeAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, new ArrayList<>(), false, false);
        evaluationTypeAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationType.setAdapter(evaluationTypeAdapter);

        // Mode 2 only locks the type choice; mode 3 also locks subject, aspect and month, which
        // leaves semester as the only spinner this method keeps enabled.
        if (evaluationFilter == 2) {
            setSpinnerEnabled(spnEvaluationType, false, false);
        } else if (evaluationFilter == 3) {
            setSpinnerEnabled(spnEvaluationType, false, false);
            setSpinnerEnabled(spnSubject, false, false);
            setSpinnerEnabled(spnEvaluationAspect, false, false);
            setSpinnerEnabled(spnEvaluationMonth, false, false);
        }
    }

    /**
     * Packs the selection and options into extras under the keys that readArguments reads back.
     * With paramIsResult the context must be an Activity, because it is cast for
     * startActivityForResult. Otherwise the new screen is started and the caller is finished,
     * unless it is MainActivity or not an Activity at all, so MainActivity stays on the back
     * stack.
     */
    public static void start(Context context, EvaluationSelectionVNENBundle mBundle, Class navigateClass, boolean paramIsResult, int requestCode, int evaluationFilter, boolean hasChanged, String title) {
        Bundle bundle = new Bundle();
        // Parceler wraps the bundle object so it can travel as a Parcelable extra.
        bundle.putParcelable("ARG_EVALUATION_BUNDLE", Parcels.wrap(mBundle));
        bundle.putSerializable("ARG_VIEW_NAVIGATE_EVALUATION", navigateClass);
        bundle.putBoolean("ARG_IS_RESULT", paramIsResult);
        bundle.putInt("ARG_EVALUATION_FILTER", evaluationFilter);
        bundle.putBoolean("ARG_HAS_CHANGED", hasChanged);
        bundle.putString("ARG_TITLE", title);
        Intent intent = new Intent(context, EvaluationSelectionVNENFromHomeActivity.class);
        intent.putExtras(bundle);
        if (paramIsResult) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
            if (!(context instanceof MainActivity) && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Current adapters. The show methods replace them on each load, and the aspect and month
     * listeners read their items through them.
     */
    private SpinnerWithHintAdapter<ClassItemGetAllEvaluationSelectionVNEN> aspectAdapter;
    private SpinnerWithHintAdapter<Semester> semesterAdapter;
    private SpinnerWithHintAdapter<ClassVNENListSubject> subjectAdapter;
    private SpinnerWithHintAdapter<EvaluationAspectMonths> monthAdapter;
    private SpinnerWithHintAdapter<EvaluationsTypeVNENtList> evaluationTypeAdapter;

    /**
     * Rebuilds the aspect spinner from the loaded aspects and restores the saved aspect position,
     * or position 0 when none is saved. Selecting an aspect stores it in the bundle, passes its
     * months to showMonths for the current semester, and sets subject and month by aspect value: 1
     * enables them unless the filter is 3, and 2 disables both.
     */
    private void showEvaluationAspects(final List<ClassItemGetAllEvaluationSelectionVNEN> itemEvaluationAspects) {
        // Without the aspect spinner it rebuilds the default semesters instead of showing aspects.
        if (spnEvaluationAspect == null) {
            showDefaultSemesters();
            return;
        }
        // An empty list clears the aspect fields and the type code, so no aspect from an earlier
        // class or subject stays in the bundle.
        if (itemEvaluationAspects.isEmpty()) {
            selectionBundle.setEvaluationAspectPosition(-1);
            selectionBundle.setEvaluationAspectId(-1);
            selectionBundle.setEvaluationAspectName("");
            selectionBundle.setEvaluationAspectDesc("");
            selectionBundle.setEvaluationTypeCode("");
        }
        if (evaluationFilter != 3)
            setSpinnerEnabled(spnEvaluationAspect, !itemEvaluationAspects.isEmpty(), false);
        // Reset so that the first selection fired by the new adapter keeps the saved type
        // position; only later aspect changes reset the type position to 0.
        isAspectFirstSelect = true;
        aspectAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, itemEvaluationAspects, false, false);
        aspectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationAspect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ClassItemGetAllEvaluationSelectionVNEN classItemGetAllEvaluationSelectionVNEN = aspectAdapter.getItem(i);
                // A null item leaves the bundle and the lower spinners untouched.
                if (classItemGetAllEvaluationSelectionVNEN == null) {
                    return;
                }
                selectionBundle.setEvaluationAspectPosition(i);
                selectionBundle.setEvaluationAspectId(classItemGetAllEvaluationSelectionVNEN.getValue());
                selectionBundle.setEvaluationAspectName(classItemGetAllEvaluationSelectionVNEN.getType());
                // Name, description and type code all take the item's type string, while its
                // numeric value becomes the aspect id that the other methods compare with 1 and 2.
                selectionBundle.setEvaluationAspectDesc(classItemGetAllEvaluationSelectionVNEN.getType());
                selectionBundle.setEvaluationTypeCode(classItemGetAllEvaluationSelectionVNEN.getType());
                if (isAspectFirstSelect) {
                    isAspectFirstSelect = false;
                } else {
                    selectionBundle.setEvaluationTypePosition(0);
                }
                // Index i is valid here because itemEvaluationAspects is the same list given to
                // aspectAdapter.
                aspectMonths = itemEvaluationAspects.get(i).getEvaluationAspectMonths();
                showMonths(aspectMonths, selectedSemester.getId());

                if (classItemGetAllEvaluationSelectionVNEN.getValue() == 1) {
                    if (evaluationFilter != 3) {
                        setSpinnerEnabled(spnEvaluationMonth, true, false);

                        // Subject is enabled only when a subject adapter is already attached;
                        // otherwise there is nothing to pick.
                        if (spnSubject != null && spnSubject.getAdapter() != null) {
                            setSpinnerEnabled(spnSubject, true, false);
                        } else {
                            setSpinnerEnabled(spnSubject, false, false);
                        }
                    }
                } else if (classItemGetAllEvaluationSelectionVNEN.getValue() == 2) {
                    // Aspect 2 uses neither subject nor month, and navigateToTarget also zeroes
                    // those fields for it.
                    setSpinnerEnabled(spnSubject, false, false);
                    setSpinnerEnabled(spnEvaluationMonth, false, false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnEvaluationAspect.setSpinnerEventsListener(EvaluationSelectionVNENFromHomeActivity.this);

        // The saved position is reused only when both the id and the position are set. The
        // listener is registered before the adapter is attached, so the selection made here
        // reaches it.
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
     * Builds the fixed three-entry semester list with ids 1, 2 and 3, the first one flagged
     * current, and shows it; it is used on start, after a class change and after the semester
     * response.
     */
    private void showDefaultSemesters() {
        List<Semester> semesters = new ArrayList<>();
        semesters.add(new Semester(1, "H\u1ecdc k\u1ef3 1", true));
        semesters.add(new Semester(2, "H\u1ecdc k\u1ef3 2", false));
        semesters.add(new Semester(3, "C\u1ea3 n\u0103m", false));
        showSemesters(semesters);
    }

    /**
     * Fills the semester spinner, hides id 3 unless the filter is 3, and restores the saved
     * semester. Each selection stores the semester in the bundle and asks the presenter for the
     * chosen class's subjects, which restarts the chain below.
     */
    private void showSemesters(final List<Semester> semesters) {
        if (spnSemester == null) return;
        // Semester id 3 (whole year) is only offered for the result filter
        List<Semester> semestersFiltered;
        if (evaluationFilter == 3) {
            semestersFiltered = semesters;
        } else {
            // Example: ids 1, 2 and 3 with filter 1 leave ids 1 and 2 at positions 0 and 1.
            semestersFiltered = new ArrayList<>();
            for (Semester semester : semesters) {
                if (semester.getId() != 3) {
                    semestersFiltered.add(semester);
                }
            }
        }
        // With no semesters left, the saved semester is cleared so the restore below falls back to
        // position 0.
        if (semestersFiltered.isEmpty()) {
            selectionBundle.setSemesterId(-1);
            selectionBundle.setSemesterPosition(-1);
            selectionBundle.setSemesterName("");
        }

        setSpinnerEnabled(spnSemester, !semestersFiltered.isEmpty(), false);

        semesterAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, semestersFiltered, false, false);
        semesterAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSemester.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the unfiltered list. The two lists line up as long as any
                // id-3 entry is last, as in showDefaultSemesters.
                if (semesters.get(i).getId() == 3) {
                    // Whole year keeps the previous selectedSemester and the bundle's semester
                    // fields, so the subject request below uses that earlier semester's id.
                    selectionBundle.setAllYear(true);
                } else {
                    semesterPosition = i;
                    selectedSemester = semesters.get(i);
                    selectionBundle.setAllYear(false);
                    selectionBundle.setSemesterId(selectedSemester.getId());
                    selectionBundle.setSemesterName(selectedSemester.getName());
                    selectionBundle.setSemesterPosition(semesterPosition);
                }
                if (selectionBundle.isAllYear()) {
                    setSpinnerEnabled(spnSubject, false, false);
                    setSpinnerEnabled(spnEvaluationMonth, false, false);
                    closeScreen();

                    presenter.loadSelectionSubjects(selectedSemester.getId(), classObject, isInitialLoad);
                } else if (null != classObject) {
                    presenter.loadSelectionSubjects(semesters.get(i).getId(), classObject, isInitialLoad);
                }

                // After the first load, a semester change resets the subject to position 0 and,
                // when any subjects were stored, to the first stored subject's id and name.
                if (isFirstLoad) {
                    isFirstLoad = true;
                } else {
                    selectionBundle.setSubjectPosition(0);
                    if (null != subjects && !subjects.isEmpty()) {
                        selectionBundle.setSubjectId(subjects.get(0).getSubjectId());
                        selectionBundle.setSubjectName(subjects.get(0).getSubjectName());
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // With filter 3 and the whole-year flag set, position 2 is chosen, which is the third
        // default entry with id 3. Other cases restore the saved position, or 0 when nothing is
        // saved.
        if (selectionBundle.getSemesterId() != -1 && selectionBundle.getSemesterPosition() != -1) {
            if (evaluationFilter == 3 && selectionBundle.isAllYear()) {
                semesterAdapter.setSelectedPosition(2);
                spnSemester.setAdapter(semesterAdapter);
                spnSemester.setSelection(2);
            } else {
                semesterAdapter.setSelectedPosition(selectionBundle.getSemesterPosition());
                spnSemester.setAdapter(semesterAdapter);
                spnSemester.setSelection(selectionBundle.getSemesterPosition());
            }
        } else {
            semesterAdapter.setSelectedPosition(0);
            spnSemester.setAdapter(semesterAdapter);
            spnSemester.setSelection(0);
        }

        spnSemester.setSpinnerEventsListener(this);
    }

    /**
     * Passed with each subject request. It is true on start and after a class change, and cleared
     * once months or evaluation types are shown.
     */
    private boolean isInitialLoad = true;

    /**
     * Fills the subject spinner and restores the saved subject. Picking a subject stores it in the
     * bundle and requests all evaluations for the class and subject. Whether the spinner is
     * enabled depends on the saved aspect: only aspect 1 enables it.
     */
    private void showSubjects(final ClassGetEvaluationSelectionVNENListSubjectResponse subjectResponse) {
        if (spnSubject == null) return;
        // A missing list clears the subject fields, including the commenting flag, and detaches
        // the spinner's adapter.
        if (subjectResponse == null || subjectResponse.getSubjects() == null) {
            selectionBundle.setSubjectName("");
            selectionBundle.setSubjectPosition(-1);
            selectionBundle.setSubjectId(-1);
            selectionBundle.setCommentingSubject(false);

            setSpinnerEnabled(spnSubject, false, false);
            spnSubject.setAdapter(null);
        }
        if (evaluationFilter != 3) {
            if (selectionBundle.getEvaluationAspectId() == 1) {
                setSpinnerEnabled(spnSubject, true, false);
            } else {
                setSpinnerEnabled(spnSubject, false, false);
            }

            // For aspect 1, an empty subject list leaves nothing to pick types for, so the type
            // spinner is disabled.
            if (subjectResponse != null && selectionBundle.getEvaluationAspectId() == 1) {
                if (subjectResponse.getSubjects().isEmpty()) {
                    setSpinnerEnabled(spnEvaluationType, false, false);
                }
            }
        }
        if (subjectResponse != null) {
            subjectAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, subjectResponse.getSubjects(), false, false);
        }
        subjectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSubject.setAdapter(subjectAdapter);
        spnSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is valid here because it indexes the response list that was given to
                // subjectAdapter.
                selectedSubject = subjectResponse.getSubjects().get(i);
                selectionBundle.setSubjectName(selectedSubject.getSubjectName());
                selectionBundle.setSubjectPosition(i);
                selectionBundle.setSubjectId(selectedSubject.getSubjectId());
                selectionBundle.setCommentingSubject(selectedSubject.isCommenting());
                if (null != classObject && null != selectedSubject) {
                    presenter.loadAllEvaluations(classObject.getClassId(), selectedSubject.getSubjectId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Example: a saved subject with position 2 reselects row 2, while an unset id or position
        // picks row 0.
        if (selectionBundle.getSubjectId() != -1 && selectionBundle.getSubjectPosition() != -1) {
            subjectAdapter.setSelectedPosition(selectionBundle.getSubjectPosition());
            spnSubject.setAdapter(subjectAdapter);
            spnSubject.setSelection(selectionBundle.getSubjectPosition());
        } else {
            subjectAdapter.setSelectedPosition(0);
            spnSubject.setAdapter(subjectAdapter);
            spnSubject.setSelection(0);
        }
        spnSubject.setSpinnerEventsListener(EvaluationSelectionVNENFromHomeActivity.this);
    }

    /**
     * Keeps only the months whose semester id equals the given semester, then picks one. On the
     * first load it picks the saved month by name, or the row matching the fixed name literal when
     * no month is saved; later loads pick the last row. Example: months with semester ids 1, 1, 2
     * and semester 1 leave two rows, and a later call selects index 1.
     */
    private void showMonths(List<EvaluationAspectMonths> months, int semester) {
        // Reaching months ends the initial pass, so later subject requests carry false.
        isInitialLoad = false;
        if (months != null) {
            aspectMonths = months;
        } else {
            selectionBundle.setMonthId(-1);
            selectionBundle.setMonthPosition(-1);
            selectionBundle.setMonthName("");
        }

        List<EvaluationAspectMonths> semestersFiltered = new ArrayList<>();
        for (int i = 0; i < aspectMonths.size(); i++) {
            if (aspectMonths.get(i).getSemesterId() == semester) {
                semestersFiltered.add(aspectMonths.get(i));
            }
        }

        if (spnEvaluationMonth == null) return;
        monthAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, semestersFiltered, false, false);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationMonth.setAdapter(monthAdapter);
        spnEvaluationMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedMonth = monthAdapter.getItem(i);
                selectionBundle.setMonthId(selectedMonth.getMonthId());
                selectionBundle.setMonthPosition(i);
                selectionBundle.setMonthName(selectedMonth.getName());
                // Types are requested only once a subject is set; with subject id -1 the type
                // spinner keeps whatever it showed before.
                if (selectionBundle.getSubjectId() != -1) {
                    presenter.loadEvaluationTypes(classObject,
                            selectionBundle.getEvaluationAspectId(),
                            selectionBundle.getSubjectId(),
                            selectionBundle.getMonthId(),
                            selectionBundle.getSemesterId()
                    );
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        if (isFirstLoad) {
            // The loop does not stop at a match, so if several rows match, the last one ends up
            // selected.
            for (int i = 0; i < semestersFiltered.size(); i++) {
                if (selectionBundle.getMonthId() == -1 && selectionBundle.getMonthPosition() == -1) {
                    if (semestersFiltered.get(i).getName().equals("\u0110\u00e1nh gi\u00e1 cu\u1ed1i k\u1ef3")) {
                        monthAdapter.setSelectedPosition(i);
                        spnEvaluationMonth.setAdapter(monthAdapter);
                        spnEvaluationMonth.setSelection(i);
                    }
                } else {
                    if (semestersFiltered.get(i).getName().equals(selectionBundle.getMonthName())) {
                        monthAdapter.setSelectedPosition(i);
                        spnEvaluationMonth.setAdapter(monthAdapter);
                        spnEvaluationMonth.setSelection(i);
                    }
                }
            }
        } else {
            // getCount minus 1 selects the last row; with three months that is index 2.
            monthAdapter.setSelectedPosition(monthAdapter.getCount() - 1);
            spnEvaluationMonth.setAdapter(monthAdapter);
            spnEvaluationMonth.setSelection(monthAdapter.getCount() - 1);
        }
        spnEvaluationMonth.setSpinnerEventsListener(EvaluationSelectionVNENFromHomeActivity.this);
    }

    /**
     * Shows the evaluation types with a lock marker on locked ones. It restores the saved type on
     * the first load and uses position 0 afterwards, and it ends the first-load phase. Its
     * listener saves the type key and name, then sets the spinner's enabled state from the filter
     * and the subject count.
     */
    private void showEvaluationTypeList(final List<EvaluationsTypeVNENtList> evaluationsTypes) {
        isInitialLoad = false;
        if (spnEvaluationType == null) return;
        // An empty list clears all type fields, including the lock flag, so the forwarded bundle
        // carries no type from earlier data.
        if (evaluationsTypes.isEmpty()) {
            selectionBundle.setEvaluationTypePosition(-1);
            selectionBundle.setEvaluationTypeCode("");
            selectionBundle.setEvaluationTypeName("");
            selectionBundle.setEvaluationTypeDesc("");
            selectionBundle.setLock(false);
            selectionBundle.setEvaluationType(-1);
        }

        // Only filter 1 can enable the type spinner. For aspect 1 it stays disabled when the
        // subject spinner has an attached adapter with no items.
        if (evaluationFilter == 1) {
            boolean enable = !evaluationsTypes.isEmpty();
            if (selectionBundle.getEvaluationAspectId() == 1) {
                if (spnSubject != null && spnSubject.getAdapter() != null && spnSubject.getAdapter().getCount() <= 0) {
                    enable = false;
                }
            }
            setSpinnerEnabled(spnEvaluationType, enable, false);
        }

        // This anonymous adapter swaps the default row for a layout that holds a lock indicator.
        evaluationTypeAdapter = new SpinnerWithHintAdapter<EvaluationsTypeVNENtList>(getContext2(), R.layout.spinner_item_evaluation_selection_vnen, evaluationsTypes, false, false) {

            // A fresh row is inflated on every call and convertView is ignored, so a recycled
            // row's lock visibility cannot carry over to another item.
            private View buildItemView(int i, ViewGroup viewGroup, boolean isDropDown) {
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                View convertView = layoutInflater.inflate(R.layout.spinner_item_evaluation_type_vnen, viewGroup, false);
                EvaluationsTypeVNENtList evaluationsTypeVNENtList = getItem(i);
                if (evaluationsTypeVNENtList != null) {
                    View ivColumn = convertView.findViewById(R.id.ivColumnStatus);
                    TextView tv = convertView.findViewById(R.id.name);
                    if (tv != null) {
                        tv.setText(evaluationsTypeVNENtList.toString());
                        if (isDropDown) {
                            // Relative compound drawables need API 17, and older devices use the
                            // absolute variant; both clear any drawable from drop-down rows.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            } else {
                                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            // Activated marks the currently selected row inside the drop-down.
                            tv.setActivated(i == getSelectedPosition());
                        }
                    }
                    if (ivColumn != null) {
                        if (evaluationsTypeVNENtList.isLock()) {
                            ivColumn.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return convertView;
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
        evaluationTypeAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        // On the first load the saved type position is restored and the phase ends here, so later
        // month or subject changes default to position 0.
        if (isFirstLoad) {
            evaluationTypeAdapter.setSelectedPosition(selectionBundle.getEvaluationTypePosition());
            spnEvaluationType.setAdapter(evaluationTypeAdapter);
            spnEvaluationType.setSelection(selectionBundle.getEvaluationTypePosition());

            isFirstLoad = false;
        } else {
            evaluationTypeAdapter.setSelectedPosition(0);
            spnEvaluationType.setAdapter(evaluationTypeAdapter);
            spnEvaluationType.setSelection(0);

        }

        spnEvaluationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The key becomes the bundle's evaluation type and the value its name.
                selectedEvaluationType = evaluationsTypes.get(i);
                selectionBundle.setEvaluationTypePosition(i);
                selectionBundle.setEvaluationTypeName(selectedEvaluationType.getValue());
                selectionBundle.setEvaluationType(selectedEvaluationType.getKey());
                selectionBundle.setEvaluationTypeName(selectedEvaluationType.getValue());

                // Same rule as in the enable check above: enabled only for filter 1, and not for
                // aspect 1 while the attached subject adapter is empty.
                boolean enable;
                if (evaluationFilter == 1) {
                    enable = true;
                } else {
                    enable = false;
                }
                if (enable) {
                    if (selectionBundle.getEvaluationAspectId() == 1) {
                        if (spnSubject != null && spnSubject.getAdapter() != null && spnSubject.getAdapter().getCount() <= 0) {
                            enable = false;
                        }
                    }
                }
                setSpinnerEnabled(spnEvaluationType, enable, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnEvaluationType.setSpinnerEventsListener(EvaluationSelectionVNENFromHomeActivity.this);
    }

    /**
     * Restarts the chain after a class change: the initial-load flag goes back to true and the
     * default semesters are shown, and their selection reloads subjects.
     */
    private void resetSemesters() {
        isInitialLoad = true;
        showDefaultSemesters();
    }

    /**
     * Reads the extras written by start; without any extras it throws, since every later step
     * depends on selectionBundle.
     */
    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("MUST create EvaluationSelectionActivity starter static function");
        }

        selectionBundle = Parcels.unwrap(bundle.getParcelable("ARG_EVALUATION_BUNDLE"));
        originalBundle = new EvaluationSelectionVNENBundle(selectionBundle);

        // Seeds the semester from the bundle so month filtering has an id before any semester is
        // selected.
        selectedSemester = new Semester(selectionBundle.getSemesterId(), selectionBundle.getSemesterName(), true);
        // The class from the bundle is the fallback when the class list response yields no class.
        classObject = selectionBundle.getClassObject();
        navigateClass = (Class) bundle.getSerializable("ARG_VIEW_NAVIGATE_EVALUATION");
        isResult = bundle.getBoolean("ARG_IS_RESULT");
        evaluationFilter = bundle.getInt("ARG_EVALUATION_FILTER");
        hasChanged = bundle.getBoolean("ARG_HAS_CHANGED");
        title = bundle.getString("ARG_TITLE");
    }

    /**
     * Opens navigateClass with the current selection under ARG_EVALUATION_SELECTION_BUNDLE and
     * ARG_IS_FROM_HOME set to true, then finishes this screen. With CLEAR_TOP, activities above an
     * existing instance of the target in the task are closed.
     */
    private void navigateToTarget() {
        // Aspect 2 uses no month or subject, so those fields are set to 0 and empty instead of
        // keeping values from an earlier aspect.
        if (selectionBundle.getEvaluationAspectId() == 2) {
            selectionBundle.setMonthId(0);
            selectionBundle.setMonthPosition(0);
            selectionBundle.setMonthName("");
            selectionBundle.setSubjectName("");
            selectionBundle.setSubjectPosition(0);
            selectionBundle.setSubjectId(0);
            selectionBundle.setCommentingSubject(false);
        }
        Intent intent = new Intent(EvaluationSelectionVNENFromHomeActivity.this, navigateClass);
        Bundle bundle = new Bundle();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        bundle.putParcelable("ARG_EVALUATION_SELECTION_BUNDLE", Parcels.wrap(selectionBundle));
        bundle.putBoolean("ARG_IS_FROM_HOME", true);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Asks before leaving when hasChanged is set. The dialog can only be closed through its
     * buttons: positive navigates, and negative keeps the user on this screen.
     */
    private void confirmLeave() {
        CustomAlertDialog.getInstance()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMessage(getString(R.string.dialog_confirm_unsaved_evaluation_vnen_message))
                .setListener(new CustomAlertDialog.DialogActionListener() {
                    @Override
                    public void onPositive() {
                        navigateToTarget();
                    }

                    @Override
                    public void onNegative() {

                    }
                }).setButtonTexts(getString(R.string.dialog_confirm_unsaved_evaluation_vnen_positive),
                getString(R.string.dialog_confirm_unsaved_evaluation_vnen_negative))
                .setButtonType(1)
                .show(this);
    }

    /**
     * Applies enabled and selected to the spinner and to the view showing its current item,
     * recursing into view groups so nested text and icons follow. When no item view is shown, only
     * the spinner itself changes.
     */
    private void setSpinnerEnabled(CustomSpinner spinner, boolean enabled, boolean selected) {
        if (spinner == null) return;
        spinner.setEnabled(enabled);
        spinner.setSelected(selected);
        if (spinner.getSelectedView() == null) {
            return;
        }
        View view = spinner.getSelectedView();
        if (view != null) {
            if (view instanceof ViewGroup) {
                setViewEnabledRecursive(view, enabled, selected);
            } else {
                view.setEnabled(enabled);
                view.setSelected(selected);
            }
        }

    }

    /**
     * Walks the whole subtree depth first; leaf views just get the two flags.
     */
    private void setViewEnabledRecursive(View container, boolean enabled, boolean selected) {
        container.setEnabled(enabled);
        container.setSelected(selected);
        if (container instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) container;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                setViewEnabledRecursive(view, enabled, selected);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_evaluation_selection_vnen;
    }

    /**
     * Arguments are read first, because setupSpinners reads evaluationFilter and every callback
     * writes to selectionBundle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        isInitialLoad = true;
        tvTitle.setText(title);
        presenter = new ClassEvaluationPresenter();
        presenter.attachView(this);
        // The class list starts the chain, and showChooseClasses then requests semesters.
        presenter.loadChooseClass();
        setupSpinners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys and drops the presenter when the screen goes away.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    /**
     * Opens the class chooser, returning early when isFastClick reports true; request code 998 is
     * matched in onActivityResult.
     */
    @OnClick(R.id.rltClass)
    public void onClassClick() {
        if (isFastClick()) {
            return;
        }

        Intent intent = new Intent(getContext2(), ScoreListChooseClassVNENActivity.class);
        intent.putExtra("allSchool", false);
        intent.putExtra("isFromScoreScreen", false);
        intent.putExtra("isFromEvaluation", true);
        intent.putExtra("title", "L\u1ef1a ch\u1ecdn l\u1edbp");
        startActivityForResult(intent, 998);
    }

    @OnClick({R.id.imgBack, R.id.btnDone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                if (hasChanged) {
                    confirmLeave();
                } else {
                    navigateToTarget();
                }
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Accepts only result code 100 with data from the class chooser. The chosen class replaces
     * classObject and the bundle's class, and the semester chain restarts 180 ms later through a
     * Handler on the calling thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998) {
            if (resultCode == 100 && data != null) {
                Bundle bundle = data.getExtras();
                if (selectionBundle == null) {
                    selectionBundle = new EvaluationSelectionVNENBundle();
                }
                classObject = new ClassObject();
                if (bundle != null) {
                    classObject = Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));
                    selectionBundle.setClassObject(classObject);
                    if (classObject != null) {
                        tvClassName.setText(classObject.getClassName());
                        new Handler().postDelayed(() -> {
                            resetSemesters();
                        }, 180);
                    }
                }
            }
        }
    }

    /**
     * Uses the fetched semesters only to find the current one: its id and position go into the
     * bundle and selectedSemester, and the last flagged entry wins when several are flagged. The
     * spinner is then filled with the default list, not the fetched one.
     */
    @Override
    public void showSemesterResponse(SemesterResponse response) {
        final List<Semester> semesters = response.getData().getSemesters();
        // Whole year is cleared so the restore in showSemesters uses the saved position.
        selectionBundle.setAllYear(false);

        for (int i = 0; i < semesters.size(); i++) {
            if (semesters.get(i).isCurrent()) {
                selectedSemester = semesters.get(i);
                selectionBundle.setSemesterId(semesters.get(i).getId());
                selectionBundle.setSemesterPosition(i);
            }
        }

        showDefaultSemesters();
    }

    /**
     * Picks the first class of the first education block and shows the selection area, or shows
     * the no-data view when no class is known. Semesters are requested in both cases.
     */
    @Override
    public void showChooseClasses(ScoreListChooseClassResponse response) {
        classListInCharge = response.getData();

        // Empty or missing lists throw here. The exception is logged and classObject keeps its
        // earlier value, which may be the class read from the extras.
        try {
            List<ClassBlockData> classBlocks = classListInCharge.getEducations();
            List<ClassObject> classObjects = classBlocks.get(0).getLstClass();
            classObject = classObjects.get(0);
        } catch (Exception e) {
            AppLogger.logException(EvaluationSelectionVNENFromHomeActivity.class.getSimpleName(), "updateListViewClassEvaluation()", e);
        }

        if (classObject != null) {
            lnSelectionVNEN.setVisibility(View.VISIBLE);
            selectionBundle.setClassObject(classObject);
            tvClassName.setText(classObject.getClassName());
            layoutNoData.setVisibility(View.GONE);
        } else {
            lnSelectionVNEN.setVisibility(View.GONE);
            tvNotFoundPupil.setText(getString(R.string.not_data_pie));
            layoutNoData.setVisibility(View.VISIBLE);
        }
        presenter.loadSemesters();
    }

    @Override
    public void showEvaluationTypes(EvaluationsTypeVNENListResponse response) {
        showEvaluationTypeList(response.getEvaluationsTypeVNENtLists());
    }

    /**
     * Accepts a response only when it has subjects and the first subject's id is not -1. Otherwise
     * every spinner below semester is disabled and emptied, and all their bundle fields go back to
     * -1 or empty so Done forwards no earlier choice.
     */
    @Override
    public void showEvaluationSubjects(ClassGetEvaluationSelectionVNENListSubjectResponse response) {
        if (response != null && response.getSubjects() != null && !response.getSubjects().isEmpty() && response.getSubjects().get(0).getSubjectId() != -1) {
            subjects.addAll(response.getSubjects());
            showSubjects(response);
        } else {
            setSpinnerEnabled(spnSubject, false, false);
            setSpinnerEnabled(spnEvaluationMonth, false, false);
            setSpinnerEnabled(spnEvaluationAspect, false, false);
            setSpinnerEnabled(spnEvaluationType, false, false);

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

    @Override
    public void showAllEvaluations(ClassGetAllEvaluationVNENResponse response) {
        // Aspects arrive after a subject is picked and rebuild the aspect spinner.
        showEvaluationAspects(response.getItemEvaluationAspects());
    }

    /**
     * True between rebuilding the aspect adapter and that adapter's first selection;
     * showEvaluationAspects uses it to keep the saved type position once.
     */
    boolean isAspectFirstSelect = true;


    /**
     * Opening shows the spinner as enabled and selected, and also re-enables it if it was
     * disabled.
     */
    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerEnabled(spinner, true, true);
    }

    /**
     * Closing keeps the spinner enabled and clears the selected look, which likewise re-enables a
     * spinner that was disabled.
     */
    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerEnabled(spinner, true, false);
    }
}
