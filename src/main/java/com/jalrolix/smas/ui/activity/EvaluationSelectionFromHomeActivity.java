/*
 * Lets a teacher pick a class, evaluation aspect, semester, subject and evaluation type, then
 * opens the screen given by the caller with those choices. Setup is a chain of presenter
 * callbacks: `onCreate` asks for the class list, `showClassInCharge` loads aspects, the aspect
 * setup loads semesters, semester selection loads subjects, and subject selection loads evaluation
 * types. Every choice is written into the shared `evaluationBundle`, which also supplies the
 * positions restored when each spinner is rebuilt. `reloadRequired` stays true until evaluation
 * types first arrive and is passed to the presenter loads along the way. Pressing Done wraps the
 * bundle and hands it to `navigateClass`.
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

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationSelectionBundle;
import com.jalrolix.smas.model.ItemEvaluationAspect;
import com.jalrolix.smas.model.ItemEvaluationType;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.response.ClassInChargeResponse;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.adapter.SpinnerWithHintAdapter;
import app.presenter.EvaluationOptionsPresenter;
import app.util.AppLogger;
import androidx.core.content.ContextCompat;
import org.parceler.Parcels;
import app.view.ClassInChargeSubjectView;

import java.util.ArrayList;
import java.util.List;

public class EvaluationSelectionFromHomeActivity extends BaseActivity
        implements ClassInChargeSubjectView, CustomSpinner.SpinnerEventsListener {

    @BindView(R.id.tvClassName)
    TextView tvClassName;

    @BindView(R.id.messageView)
    TextView tvTitle;

    @BindView(R.id.spnEvaluationAspect)
    CustomSpinner spnEvaluationAspect;

    @BindView(R.id.spnSemester)
    CustomSpinner spnSemester;

    @BindView(R.id.spnSubject)
    CustomSpinner spnSubject;

    @BindView(R.id.spnEvaluationType)
    CustomSpinner spnEvaluationType;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    @BindView(R.id.llEmptyData)
    LinearLayout llEmpty;

    @BindView(R.id.icon)
    View icon;

    /**
     * Holds every current choice and its spinner position; read from the launch intent, updated by
     * each selection listener, and forwarded as the result on Done.
     */
    private EvaluationSelectionBundle evaluationBundle;

    private Semester semester;
    private Subject subject;
    private ClassObject classObject;

    private EvaluationOptionsPresenter presenter;

    /**
     * True from `onCreate` or a class change until evaluation types are first shown; it is passed
     * to the presenter loads and blocks the aspect listener from loading evaluation types too
     * early in the setup chain.
     */
    private boolean reloadRequired = true;

    /**
     * Lets the first aspect selection after a rebuild keep the stored evaluation type position;
     * later user changes reset it.
     */
    boolean aspectInitialized = true;

    /**
     * Activity class started on Done, taken from the launch extras.
     */
    private Class navigateClass;

    /**
     * Last step of the chain; filling this spinner ends the initial load, so from now on aspect
     * changes reload evaluation types directly.
     */
    private void setupEvaluationTypeSpinner(final List<ItemEvaluationType> evaluations) {
        reloadRequired = false;

        if (spnEvaluationType == null) {
            return;
        }
        // With no types, the bundle's type fields are reset so a type from an earlier class or
        // aspect is not carried forward.
        if (evaluations.isEmpty()) {
            evaluationBundle.setEvaluationTypePosition(-1);
            evaluationBundle.setEvaluationTypeCode("");
            evaluationBundle.setEvaluationTypeName("");
            evaluationBundle.setEvaluationTypeDesc("");
            evaluationBundle.setLock(false);
            evaluationBundle.setEvaluationType(-1);
        }
        // An empty list leaves the spinner disabled.
        setSpinnerState(spnEvaluationType, !evaluations.isEmpty(), false);

        spnEvaluationType.setSpinnerEventsListener(this);

        final SpinnerWithHintAdapter<ItemEvaluationType> adapter = new SpinnerWithHintAdapter<ItemEvaluationType>(
                getContext(),
                R.layout.spinner_item_evaluation_selection,
                evaluations, false, false) {

            // A new row view is inflated on every call and convertView is ignored, so state such
            // as the lock icon's visibility never carries over from a recycled row.
            private View buildView(int position, ViewGroup parent, boolean isDropDown) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_item_evaluation_type, parent, false);
                ItemEvaluationType item = getItem(position);
                if (item != null) {
                    View ivIcon = view.findViewById(R.id.ivColumnStatus);
                    TextView tvClassName = (TextView) view.findViewById(R.id.name);
                    if (tvClassName != null) {
                        tvClassName.setText(item.toString());
                        // Drop-down rows lose their compound drawables and the selected row is
                        // drawn white on the highlight colour, all others black on white.
                        if (isDropDown) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                tvClassName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            } else {
                                tvClassName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            tvClassName.setTextColor(ContextCompat.getColor(getContext(), position == getSelectedPosition() ? R.color.white : R.color.black));
                            view.setBackgroundResource(position == getSelectedPosition() ? R.color.color_button_search : R.color.white);
                        }
                    }
                    // The lock icon is switched on only for locked types and is not touched for
                    // the others.
                    if (ivIcon != null) {
                        if (item.isLock()) {
                            ivIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return buildView(position,parent,true);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return buildView(position,parent,false);
            }
        };
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        // A missing code or a position of -1 selects the first entry; otherwise the stored
        // position is restored, so a type chosen before a rebuild stays chosen.
        if (evaluationBundle.getEvaluationTypeCode() == null || evaluationBundle.getEvaluationTypePosition() == -1) {
            adapter.setSelectedPosition(0);
            spnEvaluationType.setAdapter(adapter);
            spnEvaluationType.setSelection(0);
        } else {
            adapter.setSelectedPosition(evaluationBundle.getEvaluationTypePosition());
            spnEvaluationType.setAdapter(adapter);
            spnEvaluationType.setSelection(evaluationBundle.getEvaluationTypePosition());
        }
        // Copies the selected type's code, name, description, lock flag and type into the bundle;
        // a null item leaves the bundle unchanged.
        spnEvaluationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ItemEvaluationType item = adapter.getItem(position);
                if (item == null)
                    return;
                evaluationBundle.setEvaluationTypePosition(position);
                evaluationBundle.setEvaluationTypeCode(item.getEvaluationTypeCode());
                evaluationBundle.setEvaluationTypeName(item.getEvaluationTypeName());
                evaluationBundle.setEvaluationTypeDesc(item.getEvaluationTypeDesc());
                evaluationBundle.setLock(item.isLock());
                evaluationBundle.setEvaluationType(item.getEvaluationType());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Builds the aspect spinner and always asks for semesters at the end, even when the spinner
     * view is gone, so the chain continues.
     */
    private void setupAspectSpinner(final List<ItemEvaluationAspect> evalutionAspects) {
        if (spnEvaluationAspect != null) {
            // Armed before the adapter is set, so the selection that follows it counts as the
            // initial one.
            aspectInitialized = true;

            if (evalutionAspects.isEmpty()) {
                evaluationBundle.setEvaluationAspectId(-1);
                evaluationBundle.setEvaluationAspectName("");
                evaluationBundle.setEvaluationAspectDesc("");
            }
            spnEvaluationAspect.setSpinnerEventsListener(this);
            final SpinnerWithHintAdapter<ItemEvaluationAspect> adapter = new SpinnerWithHintAdapter<>(getContext(),
                    R.layout.spinner_item_evaluation_selection,
                    evalutionAspects, false, false);
            adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

            spnEvaluationAspect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int aspectPosition, long id) {
                    ItemEvaluationAspect item = adapter.getItem(aspectPosition);
                    if (item == null)
                        return;
                    evaluationBundle.setEvaluationAspectPosition(aspectPosition);
                    // The first call only disarms the flag; any later aspect change resets the
                    // type position to 0, because the old type list no longer applies.
                    if (aspectInitialized) {
                        aspectInitialized = false;
                    } else {
                        evaluationBundle.setEvaluationTypePosition(0);
                    }
                    evaluationBundle.setEvaluationAspectId(item.getEvaluationAspectCode());
                    evaluationBundle.setEvaluationAspectName(item.getEvaluationAspectName());
                    evaluationBundle.setEvaluationAspectDesc(item.getEvaluationAspectDesc());

                    // The subject spinner is enabled only when it already holds subjects and the
                    // aspect code is 1.
                    setSpinnerState(spnSubject, spnSubject != null && spnSubject.getAdapter() != null
                            && spnSubject.getAdapter().getCount() > 0 && item.getEvaluationAspectCode() == 1, false);

                    // During initial setup types are loaded after the subject is chosen instead;
                    // once `reloadRequired` is false, a changed aspect reloads them right away
                    // with the stored subject, semester and class.
                    if (!reloadRequired) {
                        presenter.loadEvaluationTypes(item.getEvaluationAspectCode(),
                                evaluationBundle.getSubjectId(), evaluationBundle.getSemesterId(), evaluationBundle.getClassObject().getClassId());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
            if (evaluationBundle.getEvaluationAspectId() == -1 || evaluationBundle.getEvaluationAspectPosition() == -1) {
                adapter.setSelectedPosition(0);
                spnEvaluationAspect.setAdapter(adapter);
                spnEvaluationAspect.setSelection(0);
            } else {
                adapter.setSelectedPosition(evaluationBundle.getEvaluationAspectPosition());
                spnEvaluationAspect.setAdapter(adapter);
                spnEvaluationAspect.setSelection(evaluationBundle.getEvaluationAspectPosition());
            }
        }

        // The current `reloadRequired` is forwarded so the presenter knows whether this is part of
        // a fresh load.
        presenter.loadSemesters(reloadRequired);
    }

    /**
     * Fills the semester spinner; each selection triggers the subject load for the current class.
     */
    private void setupSemesterSpinner(final List<Semester> semesters) {
        if (spnSemester == null) {
            return;
        }
        // Semesters whose id is 3 are left out, and the listener indexes this filtered list, so
        // positions stored in the bundle refer to it and not to the presenter's list.
        List<Semester> _semesters = new ArrayList<>();
        for(Semester item : semesters){
            if(item.getId() != 3){
                _semesters.add(item);
            }
        }

        if (_semesters.isEmpty()) {
            evaluationBundle.setSemesterId(-1);
            evaluationBundle.setSemesterPosition(-1);
            evaluationBundle.setSemesterName("");
        }
        setSpinnerState(spnSemester, !_semesters.isEmpty(), false);

        final SpinnerWithHintAdapter<Semester> adapter = new SpinnerWithHintAdapter<>(getContext(),
                R.layout.spinner_item_evaluation_selection,_semesters, false, false);
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        spnSemester.setSpinnerEventsListener(this);
        spnSemester.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Stores the chosen semester's id, position and name before loading subjects,
                // because the subject and type loads read the semester id from the bundle.
                semester = _semesters.get(position);
                evaluationBundle.setSemesterId(semester.getId());
                evaluationBundle.setSemesterPosition(position);
                evaluationBundle.setSemesterName(semester.getName());

                // Without a class nothing further can be loaded, so the subject spinner is
                // disabled and the screen closed.
                if (classObject != null) {
                    presenter.loadSubjects(semester.getId(), classObject, reloadRequired);
                } else {
                    setSpinnerState(spnSubject, false, false);
                    closeScreen();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // With no stored position, the first semester marked current is chosen; if none is marked,
        // the stored position stays as it was.
        if(evaluationBundle.getSemesterPosition() < 0){
            for(int i = 0; i < _semesters.size(); i++){
                Semester item = _semesters.get(i);
                if(item.isCurrent()){
                    evaluationBundle.setSemesterPosition(i);
                    evaluationBundle.setSemesterId(item.getId());
                    break;
                }
            }
        }
        // Position and adapter are set before the selection, so the adapter's highlighted row
        // matches the selected one.
        adapter.setSelectedPosition(evaluationBundle.getSemesterPosition());
        spnSemester.setAdapter(adapter);
        spnSemester.setSelection(evaluationBundle.getSemesterPosition());
    }

    /**
     * Fills the subject spinner; the enabled state depends on the stored aspect id, and choosing a
     * subject loads evaluation types.
     */
    private void setupSubjectSpinner(final List<Subject> subjects) {
        if (spnSubject == null) {
            return;
        }
        if (subjects.isEmpty()) {
            evaluationBundle.setSubjectName("");
            evaluationBundle.setSubjectPosition(-1);
            evaluationBundle.setSubjectId(-1);
        }
        // The subject spinner is usable only for aspect id 1 with at least one subject; for other
        // aspect ids it stays disabled whatever the list holds.
        if (evaluationBundle.getEvaluationAspectId() == 1) {
            setSpinnerState(spnSubject, !subjects.isEmpty(), false);
        } else {
            setSpinnerState(spnSubject, false, false);
        }
        // For aspect id 1, an empty subject list also disables the type spinner, since types are
        // loaded per subject.
        if (evaluationBundle.getEvaluationAspectId() == 1) {
            if (subjects.isEmpty()) {
                setSpinnerState(spnEvaluationType, false, false);
            }
        }
        spnSubject.setSpinnerEventsListener(this);
        final SpinnerWithHintAdapter<Subject> adapter = new SpinnerWithHintAdapter<>(getContext(),
                R.layout.spinner_item_evaluation_selection,
                subjects, false, false);
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSubject.setAdapter(adapter);
        spnSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int subjectPosition, long id) {
                subject = subjects.get(subjectPosition);
                evaluationBundle.setSubjectName(subject.getName());
                evaluationBundle.setSubjectPosition(subjectPosition);
                evaluationBundle.setSubjectId(subject.getId());
                presenter.loadEvaluationTypes(evaluationBundle.getEvaluationAspectId(),
                        evaluationBundle.getSubjectId(), evaluationBundle.getSemesterId(), evaluationBundle.getClassObject().getClassId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // The stored subject is restored only if the name stored for it matches the name the new
        // list gives its id. For example, id 12 stored as "Math" with `{7 "Art", 12 "Math"}`
        // selects position 1; if id 12 is absent or renamed, position 0 is used.
        if (evaluationBundle != null) {
            if (evaluationBundle.getSubjectName().equals(findSubjectName(evaluationBundle.getSubjectId(), subjects))) {
                adapter.setSelectedPosition(findSubjectPosition(evaluationBundle.getSubjectName(), subjects));
                spnSubject.setSelection(findSubjectPosition(evaluationBundle.getSubjectName(), subjects));
            } else {
                adapter.setSelectedPosition(0);
                spnSubject.setSelection(0);
            }
        }
    }

    /**
     * Restarts the chain at the aspect load for the class now held in the bundle.
     */
    private void loadSubjectsForClass() {
        presenter.loadEvaluationAspects(reloadRequired, evaluationBundle.getClassObject().getClassId());
    }

    @Override
    public void showSemesterOptions(List<Semester> semesters) {
        setupSemesterSpinner(semesters);
    }

    @Override
    public void showEvaluationAspects(List<ItemEvaluationAspect> evalutionAspects) {
        setupAspectSpinner(evalutionAspects);
    }

    @Override
    public void showEvaluationTypeList(List<ItemEvaluationType> evaluationTypes) {
        setupEvaluationTypeSpinner(evaluationTypes);
    }

    /**
     * Opens the class picker with request code 998; its result is handled in `onActivityResult`.
     */
    @OnClick
    public void onClassClick() {
        Intent intentClass = new Intent(getContext(), ScoreListChooseClassActivity.class);
        intentClass.putExtra("allSchool", false);
        intentClass.putExtra("isFromScoreScreen", false);
        intentClass.putExtra("isFromEvaluation", true);
        intentClass.putExtra("title", "Lựa chọn lớp");
        startActivityForResult(intentClass, 998);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_evaluation_selection_from_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything else reads `evaluationBundle`, `classObject` or
        // `navigateClass`.
        readArguments();
        reloadRequired = true;
        tvTitle.setText(R.string.evaluation_selection_title);

        presenter = new EvaluationOptionsPresenter();
        presenter.attachView(this);

        // The class list answer arrives in `showClassInCharge`, which starts the rest of the
        // chain.
        presenter.loadClassList(reloadRequired);
        if (classObject != null)
            tvClassName.setText(classObject.getClassName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a class-picker result with result code 100 and data is handled; anything else is
        // ignored.
        if (requestCode == 998 && resultCode == 100 && data != null) {
            Bundle extras = data.getExtras();
            if (evaluationBundle == null)
                evaluationBundle = new EvaluationSelectionBundle();
            classObject = new ClassObject();
            if (extras != null) {
                // The picked class replaces the current one and is stored in the bundle; if it
                // unwraps to null, nothing is reloaded.
                classObject = (ClassObject) Parcels.unwrap(extras.getParcelable("ARG_CLASS_INFO"));
                evaluationBundle.setClassObject(classObject);
                if (classObject != null) {
                    reloadRequired = true;
                    tvClassName.setText(classObject.getClassName());
                    // Marks a fresh load and restarts the chain from aspects after a 180 ms delay
                    // on the main thread.
                    new Handler().postDelayed(() -> loadSubjectsForClass(), 180);
                }
            }
        }
    }

    @Override
    public void showClassInCharge(ClassInChargeResponse response) {
        reloadRequired = true;
        // The first class of the first block is used; if the response has no block or class the
        // exception is logged, and `classObject` keeps the class read from the launch bundle.
        try {
            classObject = response.getClassInChargeData().getLstBlockClass().get(0).getLstClass().get(0);

        } catch (Exception ex) {
            AppLogger.logException(EvaluationSelectionFromHomeActivity.class.getSimpleName(), "updateListViewClassEvaluation()", ex);
        }
        // With a class, the content is shown and aspects are loaded; with none, the screen is
        // closed and the empty state is shown.
        if (classObject != null) {
            llEmpty.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            evaluationBundle.setClassObject(classObject);
            tvClassName.setText(classObject.getClassName());
            presenter.loadEvaluationAspects(reloadRequired, evaluationBundle.getClassObject().getClassId());
        } else {
            closeScreen();
            llEmpty.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSubjectList(List<Subject> subjectList) {
        setupSubjectSpinner(subjectList);
    }

    /**
     * Back leaves without a result; Done forwards the current choices.
     */
    @OnClick({R.id.imgBack, R.id.btnDone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.btnDone:
                openNavigateScreen();
                break;
        }
    }

    /**
     * Starts `navigateClass` with the wrapped bundle, flags it as opened from home, and finishes
     * this screen.
     */
    private void openNavigateScreen() {
        Intent intent = new Intent(EvaluationSelectionFromHomeActivity.this, navigateClass);
        final Bundle bundle = new Bundle();
        // CLEAR_TOP removes activities above an existing instance of the target, and NEW_TASK
        // comes with it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        bundle.putParcelable("ARG_EVALUATION_SELECTION_BUNDLE", Parcels.wrap(evaluationBundle));
        bundle.putBoolean("ARG_IS_FROM_HOME", true);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Reads the launch extras written by `launch`; an intent without extras is rejected with an
     * exception.
     */
    private void readArguments() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            throw new IllegalArgumentException(
                    "MUST create EvaluationSelectionActivity starter static function");
        }
        evaluationBundle = (EvaluationSelectionBundle) Parcels.unwrap(extras.getParcelable("ARG_EVALUATION_BUNDLE"));
        classObject = evaluationBundle.getClassObject();
        navigateClass = (Class) extras.getSerializable("ARG_VIEW_NAVIGATE_EVALUATION");
    }

    /**
     * Applies enabled and selected to the view and, depth first, to every descendant, so nested
     * row widgets look the same as their container.
     */
    private void setViewEnabledRecursive(View view, boolean enabled, boolean pressed) {
        view.setEnabled(enabled);
        view.setSelected(pressed);

        // If the view is a ViewGroup itself do same for all children
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setViewEnabledRecursive(((ViewGroup) view).getChildAt(i), enabled, pressed);
            }
        }
    }

    /**
     * Starter for this screen; it packs the bundle, target class, result flag and filter into the
     * extra keys that `readArguments` reads.
     */
    public static void launch(Context context,
                              EvaluationSelectionBundle evaluationBundle,
                              Class navigateClass,
                              boolean result, int requestCode, int evaluationFilter) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_EVALUATION_BUNDLE", Parcels.wrap(evaluationBundle));
        bundle.putSerializable("ARG_VIEW_NAVIGATE_EVALUATION", navigateClass);
        bundle.putBoolean("ARG_IS_RESULT", result);
        bundle.putInt("ARG_EVALUATION_FILTER", evaluationFilter);
        Intent intent = new Intent(context, EvaluationSelectionFromHomeActivity.class);
        intent.putExtras(bundle);
        // When a result is wanted, the context is cast to Activity, so it must be one.
        if (result) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
            // Without a result, the calling activity is finished unless it is `MainActivity`; a
            // non-Activity context is left as is.
            if (!(context instanceof MainActivity) && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Sets enabled and selected on the spinner and on its currently shown row, so the visible row
     * follows the spinner's state; a null spinner is ignored.
     */
    private void setSpinnerState(CustomSpinner spinner, boolean enabled, boolean pressed) {
        if(spinner == null){
            return;
        }
        spinner.setEnabled(enabled);
        spinner.setSelected(pressed);
        // Before the adapter has produced a row there is nothing more to style.
        if(spinner.getSelectedView() == null){
            return;
        }
        View view = spinner.getSelectedView();

        if (view != null) {
            if (view instanceof ViewGroup) {
                setViewEnabledRecursive(view, enabled, pressed);
            } else {
                view.setEnabled(enabled);
                view.setSelected(pressed);
            }
        }
    }

    /**
     * Returns the index of the first subject whose name equals `subjectName`; the name must not be
     * null.
     */
    public int findSubjectPosition(String subjectName, List<Subject> subjectList) {
        for (int i = 0; i < subjectList.size(); i++) {
            if (subjectName.equals(subjectList.get(i).getName())) {
                return i;
            }
        }

        // A name not in the list falls back to the first position.
        return 0;
    }

    /**
     * Returns the name of the first subject with this id, or an empty string when no subject has
     * it.
     */
    public String findSubjectName(int subjectId, List<Subject> subjectList) {
        for (int i = 0; i < subjectList.size(); i++) {
            if (subjectId == subjectList.get(i).getId()) {
                return subjectList.get(i).getName();
            }
        }

        return "";
    }

    /**
     * While the drop-down is open the spinner is shown as pressed; closing it clears that flag.
     * Both calls also re-enable the spinner.
     */
    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerState(spinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerState(spinner, true, false);
    }

}
