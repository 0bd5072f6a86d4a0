/*
 * Lets the user pick an evaluation aspect, a semester, a subject and an evaluation type for one
 * class, then hands the choices on. Loading runs as a chain: the aspect list is bound, which asks
 * the presenter for semesters; a semester selection asks for subjects; a subject selection (or an
 * empty subject list) asks for types. The presenter's results arrive through the show callbacks,
 * which forward each list to its bind method. Every listener writes into the one shared
 * EvaluationSelectionBundle, where -1 positions and ids mean "nothing chosen". The initialLoad
 * flag stays true until the first type list is bound. Done either returns the bundle as a result
 * or starts navigateClass with it.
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
import app.view.ClassInChargeSubjectView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Also listens for spinner open and close events so that each spinner's shown item can be styled
 * while its dropdown is open.
 */
public class EvaluationSelectionActivity extends BaseActivity
        implements ClassInChargeSubjectView, CustomSpinner.SpinnerEventsListener {

    @BindView(value = R.id.tvClassName)
    TextView tvClassName;
    @BindView(value = R.id.spnEvaluationAspect)
    CustomSpinner spnEvaluationAspect;
    @BindView(value = R.id.spnSemester)
    CustomSpinner spnSemester;
    @BindView(value = R.id.spnSubject)
    CustomSpinner spnSubject;
    @BindView(value = R.id.spnEvaluationType)
    CustomSpinner spnEvaluationType;
    @BindView(value = R.id.messageView)
    TextView tvTitle;

    private Semester selectedSemester;
    private Subject selectedSubject;
    private ClassObject classObject;
    /**
     * Chooses the Done behaviour in finishWithResult: return a result to the caller, or start
     * navigateClass.
     */
    private boolean resultMode;

    /**
     * Selection state shared by every spinner listener and read back when a list is rebound, so
     * that earlier positions are restored.
     */
    private EvaluationSelectionBundle bundle;
    /**
     * The activity started on Done when not in result mode; it is read from the extras as a
     * Serializable Class.
     */
    private Class navigateClass;

    private EvaluationOptionsPresenter presenter;
    /**
     * Passed to each presenter load; while it is true, an aspect selection does not request types
     * itself, because the subject step does that.
     */
    private boolean initialLoad = true;

    private SpinnerWithHintAdapter<ItemEvaluationAspect> aspectAdapter;
    private SpinnerWithHintAdapter<ItemEvaluationType> typeAdapter;
    private SpinnerWithHintAdapter<Semester> semesterAdapter;
    private SpinnerWithHintAdapter<Subject> subjectAdapter;

    /**
     * 2 disables only the type spinner, 3 disables aspect, subject and type and keeps semester id
     * 3 in the list, 1 lets type binding enable the type spinner; other values disable nothing up
     * front.
     */
    private int filterMode;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_evaluation_selection;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Must run before anything touches bundle; it throws when the activity was started without
        // extras.
        readArguments();
        initialLoad = true;
        tvTitle.setText(R.string.evaluation_selection_title);

        presenter = new EvaluationOptionsPresenter();
        presenter.attachView(this);

        if (classObject != null) {
            tvClassName.setText(classObject.getClassName());
        }

        // Adapters and listeners must exist before the first load result is bound.
        initSpinners();

        // Starts the chain with the class from the bundle; after readArguments this is the same
        // object as the classObject field.
        presenter.loadEvaluationAspects(initialLoad, bundle.getClassObject().getClassId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 998 is the request code used by onClassClick; only result code 100 with data is handled.
        switch (requestCode) {
            case 998:
                if (resultCode == 100 && data != null) {

                    Bundle bundle = data.getExtras();

                    if (this.bundle == null)
                        this.bundle = new EvaluationSelectionBundle();
                    // The field is replaced by the unwrapped class below; if unwrapping gives
                    // null, the bundle holds a null class and no reload is posted.
                    classObject = new ClassObject();
                    if (bundle != null) {
                        classObject = (ClassObject) Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));
                        this.bundle.setClassObject(classObject);
                        if (classObject != null) {
                            tvClassName.setText(classObject.getClassName());
                            // The reload is posted to run 180 ms later on the main thread rather
                            // than being called directly.
                            new Handler().postDelayed(this::reloadForClass, 180);
                        }
                    }

                }

        }
    }

    /**
     * Resets initialLoad so the chain reruns as it did on creation; the positions still stored in
     * the bundle are what the bind methods then try to restore.
     */
    private void reloadForClass() {
        initialLoad = true;
        presenter.loadEvaluationAspects(true, bundle.getClassObject().getClassId());
    }

    private void finishWithResult() {
        // Result mode hands the bundle back to the caller under a different key than the one it
        // arrived with. It is also put without Parcels.wrap.
        if (resultMode) {
            Intent data = new Intent();
            Bundle arguments = new Bundle();
            arguments.putParcelable("ARG_EVALUATION_SELECTION_BUNDLE", bundle);
            data.putExtras(arguments);
            setResult(RESULT_OK, data);
        } else {
            // NEW_TASK with CLEAR_TOP brings an existing instance of navigateClass to the top and
            // clears activities above it.
            Intent intent = new Intent(this, navigateClass);
            Bundle arguments = new Bundle();
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
            arguments.putParcelable("ARG_EVALUATION_SELECTION_BUNDLE", bundle);
            intent.putExtras(arguments);
            startActivity(intent);
        }

        // Both branches close this screen.
        finish();
    }

    private void readArguments() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            throw new IllegalArgumentException(
                    "MUST create EvaluationSelectionActivity starter static function");
        }
        // launch stores the bundle under this key wrapped with Parcels, so it must be unwrapped
        // here; classObject is taken from it.
        bundle = (EvaluationSelectionBundle) Parcels.unwrap(extras.getParcelable(
                "ARG_EVALUATION_BUNDLE"));

        classObject = bundle.getClassObject();
        navigateClass = (Class) extras.getSerializable("ARG_VIEW_NAVIGATE_EVALUATION");

        // Absent keys fall back to the Bundle defaults: false for resultMode and 0 for filterMode.
        resultMode = extras.getBoolean("ARG_IS_RESULT");
        filterMode = extras.getInt("ARG_EVALUATION_FILTER");

    }

    @Override
    public void showSemesterOptions(List<Semester> semesters) {
        bindSemesters(semesters);
    }


    /**
     * The class list is not used on this screen.
     */
    @Override
    public void showClassInCharge(ClassInChargeResponse classList) {

    }

    @Override
    public void showEvaluationAspects(List<ItemEvaluationAspect> aspects) {
        bindEvaluationAspects(aspects);
    }

    @Override
    public void showSubjectList(List<Subject> subjectList) {
        bindSubjects(subjectList);
    }

    @Override
    public void showEvaluationTypeList(List<ItemEvaluationType> eList) {
        bindEvaluationTypes(eList);
    }

    /**
     * ButterKnife wires this to the back image and the Done button through the generated binding
     * class.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.btnDone:
                finishWithResult();
                break;
            default:
                break;
        }
    }

    /**
     * Wired to the class row; the class picker returns its choice to onActivityResult under
     * request code 998.
     */
    @OnClick
    public void onClassClick() {
        // Returns early when isFastClick reports a repeated tap.
        if (isFastClick()) {
            return;
        }
        Intent intent;
        intent = new Intent(getContext(), ScoreListChooseClassActivity.class);
        intent.putExtra("allSchool", false);
        intent.putExtra("isFromScoreScreen", false);
        intent.putExtra("isFromEvaluation", true);
        intent.putExtra("title", "Lựa chọn lớp");
        startActivityForResult(intent, 998);
    }

    /**
     * Applies both flags to the view and, recursively, to every descendant, so nested text inside
     * a spinner item follows the same state.
     */
    private void setViewTreeEnabled(View view, boolean enabled, boolean selected) {
        view.setEnabled(enabled);
        view.setSelected(selected);
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setViewTreeEnabled(vg.getChildAt(i), enabled, selected);
            }
        }

    }

    /**
     * Builds the extras that readArguments expects. In result mode the context is cast to
     * Activity, so it must be one. Otherwise the caller is finished after the start, unless it is
     * MainActivity or not an Activity.
     */
    public static void launch(Context context, EvaluationSelectionBundle bundle,
            Class navigateClass, boolean resultMode, int requestCode, int filterMode) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("ARG_EVALUATION_BUNDLE",
                Parcels.wrap(bundle));
        arguments.putSerializable("ARG_VIEW_NAVIGATE_EVALUATION", navigateClass);
        arguments.putBoolean("ARG_IS_RESULT", resultMode);
        arguments.putInt("ARG_EVALUATION_FILTER", filterMode);
        Intent intent = new Intent(context, EvaluationSelectionActivity.class);
        intent.putExtras(arguments);
        if (resultMode) {
            ((Activity) context).startActivityForResult(intent, requestCode);

        } else {
            context.startActivity(intent);
            if (!(context instanceof MainActivity) && context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.finish();
            }
        }
    }

    /**
     * Installs empty adapters so each spinner has an adapter before data arrives, then applies the
     * up-front disabling for filterMode. The bind methods replace these adapters later.
     */
    private void initSpinners() {
        spnEvaluationAspect.setSpinnerEventsListener(this);
        spnSemester.setSpinnerEventsListener(this);
        spnSubject.setSpinnerEventsListener(this);
        spnEvaluationType.setSpinnerEventsListener(this);

        aspectAdapter = new SpinnerWithHintAdapter<>(getContext(),
                R.layout.spinner_item_evaluation_selection, new ArrayList<>(), false, false);
        aspectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationAspect.setAdapter(aspectAdapter);

        semesterAdapter = new SpinnerWithHintAdapter<>(getContext(),
                R.layout.spinner_item_evaluation_selection, new ArrayList<>(), false, false);
        semesterAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSemester.setAdapter(semesterAdapter);

        subjectAdapter = new SpinnerWithHintAdapter<>(getContext(),
                R.layout.spinner_item_evaluation_selection, new ArrayList<>(), false, false);
        subjectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSubject.setAdapter(subjectAdapter);

        typeAdapter = new SpinnerWithHintAdapter<>(getContext(),
                R.layout.spinner_item_evaluation_selection, new ArrayList<>(), false, false);
        typeAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationType.setAdapter(typeAdapter);

        switch (filterMode) {
            case 2: {
                setSpinnerEnabled(spnEvaluationType, false, false);
                break;
            }
            case 3: {
                setSpinnerEnabled(spnEvaluationAspect, false, false);
                setSpinnerEnabled(spnSubject, false, false);
                setSpinnerEnabled(spnEvaluationType, false, false);
                break;
            }
            default:
                break;
        }
    }

    // The first aspect selection after binding keeps the stored type position
    boolean skipTypeReset = true;

    /**
     * A null spinner is ignored. The flags go to the spinner and then to the view it currently
     * shows, so the displayed item reflects the state too; with no shown view yet only the spinner
     * changes.
     */
    private void setSpinnerEnabled(CustomSpinner spinner, boolean enabled, boolean selected) {
        if (spinner == null) {
            return;
        }
        spinner.setEnabled(enabled);
        spinner.setSelected(selected);
        if (spinner.getSelectedView() == null) {
            return;
        }
        View selectedView = spinner.getSelectedView();

        if (selectedView != null) {
            if (selectedView instanceof ViewGroup) {
                setViewTreeEnabled(selectedView, enabled, selected);
            } else {
                selectedView.setEnabled(enabled);
                selectedView.setSelected(selected);
            }
        }

    }

    /**
     * When the spinner is missing, binding is skipped but the chain still moves on to semesters.
     */
    private void bindEvaluationAspects(List<ItemEvaluationAspect> aspects) {
        if (spnEvaluationAspect == null) {
            presenter.loadSemesters(initialLoad);
            return;
        }
        // An empty list clears the stored aspect so that later steps do not use a stale one.
        if (aspects.isEmpty()) {
            bundle.setEvaluationAspectId(-1);
            bundle.setEvaluationAspectName("");
            bundle.setEvaluationAspectDesc("");
        }

        // Under filterMode 3 the aspect spinner stays disabled; otherwise it is enabled only when
        // there are aspects.
        if (filterMode != 3) {
            setSpinnerEnabled(spnEvaluationAspect, !aspects.isEmpty(), false);
        }

        // Set again before each rebind, so the selection fired by setSelection below keeps the
        // stored type position, while later user choices reset it to 0.
        skipTypeReset = true;
        aspectAdapter = new SpinnerWithHintAdapter<>(getContext(),
                R.layout.spinner_item_evaluation_selection, aspects, false, false);
        aspectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        spnEvaluationAspect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Selections are read through the adapter, which may return null, and such a
                // position is ignored.
                ItemEvaluationAspect item = aspectAdapter.getItem(i);
                if (item == null) {
                    return;
                }

                bundle.setEvaluationAspectPosition(i);

                if (skipTypeReset) {
                    skipTypeReset = false;
                } else {
                    bundle.setEvaluationTypePosition(0);
                }
                bundle.setEvaluationAspectId(item.getEvaluationAspectCode());
                bundle.setEvaluationAspectName(item.getEvaluationAspectName());
                bundle.setEvaluationAspectDesc(item.getEvaluationAspectDesc());
                // The subject spinner is enabled only for aspect code 1, outside filterMode 3, and
                // when the subject adapter has at least one item. For example, aspect code 2
                // always disables it.
                boolean enabled = item.getEvaluationAspectCode() == 1;
                if (filterMode == 3) {
                    enabled = false;
                }
                if (spnSubject != null && spnSubject.getAdapter() != null &&
                        spnSubject.getAdapter().getCount() <= 0) {
                    enabled = false;
                }
                setSpinnerEnabled(spnSubject, enabled, false);

                // Only after the first type list has arrived does an aspect change load types
                // directly; during the initial chain the subject step does it.
                if (!initialLoad) {
                    presenter.loadEvaluationTypes(item.getEvaluationAspectCode(),
                            bundle.getSubjectId(), bundle.getSemesterId(),
                            bundle.getClassObject().getClassId());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // With no stored aspect, the first item is shown; otherwise the stored position is
        // restored. The selection triggers the listener above.
        if (bundle.getEvaluationAspectId() == -1
                || bundle.getEvaluationAspectPosition() == -1) {
            aspectAdapter.setSelectedPosition(0);
            spnEvaluationAspect.setAdapter(aspectAdapter);
            spnEvaluationAspect.setSelection(0);
        } else {
            aspectAdapter.setSelectedPosition(bundle.getEvaluationAspectPosition());
            spnEvaluationAspect.setAdapter(aspectAdapter);
            spnEvaluationAspect.setSelection(bundle.getEvaluationAspectPosition());
        }
        // Semesters are requested whatever was selected, keeping the chain going.
        presenter.loadSemesters(initialLoad);
    }

    /**
     * Unless filterMode is 3, the semester with id 3 is dropped. For example, ids 1, 2, 3 become
     * 1, 2. The listener reads from this filtered list, so positions refer to it.
     */
    private void bindSemesters(List<Semester> semesters) {
        if (spnSemester == null) {
            return;
        }

        List<Semester> data = new ArrayList<>();

        if (filterMode != 3) {
            for (Semester semester : semesters) {
                if (semester.getId() != 3) {
                    data.add(semester);
                }
            }
        } else {
            data.addAll(semesters);
        }

        // No semesters left clears the stored semester, and the spinner is disabled just below.
        if (data.isEmpty()) {
            bundle.setSemesterId(-1);
            bundle.setSemesterPosition(-1);
            bundle.setSemesterName("");
        }

        setSpinnerEnabled(spnSemester, !data.isEmpty(), false);
        semesterAdapter = new SpinnerWithHintAdapter<>(getContext(),
                R.layout.spinner_item_evaluation_selection, data, false, false);
        semesterAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSemester.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // Each semester selection reloads subjects for the class; without a class, the
                // subject spinner is disabled and closeScreen is called.
                selectedSemester = data.get(i);
                bundle.setSemesterId(selectedSemester.getId());
                bundle.setSemesterPosition(i);
                bundle.setSemesterName(selectedSemester.getName());
                if (classObject != null) {
                    presenter.loadSubjects(selectedSemester.getId(), classObject, initialLoad);
                } else {
                    setSpinnerEnabled(spnSubject, false, false);
                    closeScreen();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // When no semester position is stored, the first semester marked current is chosen; if
        // none is current, the stored values are left as they were.
        if (bundle.getSemesterPosition() < 0) {
            for (int i = 0; i < data.size(); i++) {
                Semester semester = data.get(i);
                if (semester.isCurrent()) {
                    bundle.setSemesterPosition(i);
                    bundle.setSemesterId(semester.getId());
                    break;
                }
            }
        }
        semesterAdapter.setSelectedPosition(bundle.getSemesterPosition());
        spnSemester.setAdapter(semesterAdapter);
        spnSemester.setSelection(bundle.getSemesterPosition());
    }

    /**
     * When the spinner is missing, the chain skips straight to loading types with whatever the
     * bundle holds.
     */
    private void bindSubjects(List<Subject> subjects) {
        if (spnSubject == null) {
            presenter.loadEvaluationTypes(bundle.getEvaluationAspectId(), bundle.getSubjectId(),
                    bundle.getSemesterId(), bundle.getClassObject().getClassId());
            return;
        }

        // An empty list clears the stored subject and loads types with subject id -1, since no
        // subject selection will fire to do it.
        if (subjects.isEmpty()) {
            bundle.setSubjectName("");
            bundle.setSubjectPosition(-1);
            bundle.setSubjectId(-1);
            presenter.loadEvaluationTypes(bundle.getEvaluationAspectId(), bundle.getSubjectId(),
                    bundle.getSemesterId(), bundle.getClassObject().getClassId());
        }

        // Outside filterMode 3 the subject spinner is usable only for aspect code 1 with subjects
        // present; for aspect code 1 with no subjects, the type spinner is disabled too.
        if (filterMode != 3) {
            if (bundle.getEvaluationAspectId() == 1) {
                setSpinnerEnabled(spnSubject, !subjects.isEmpty(), false);
            } else {
                setSpinnerEnabled(spnSubject, false, false);
            }
            if (bundle.getEvaluationAspectId() == 1
                    && subjects.isEmpty()) {
                setSpinnerEnabled(spnEvaluationType, false, false);
            }
        }
        subjectAdapter = new SpinnerWithHintAdapter<>(getContext(),
                R.layout.spinner_item_evaluation_selection, subjects, false, false);
        subjectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSubject.setAdapter(subjectAdapter);
        spnSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // Positions index the list passed in, which is the adapter's data; each choice
                // reloads the types.
                selectedSubject = subjects.get(i);
                bundle.setSubjectName(selectedSubject.getName());
                bundle.setSubjectPosition(i);
                bundle.setSubjectId(selectedSubject.getId());
                presenter.loadEvaluationTypes(bundle.getEvaluationAspectId(),
                        bundle.getSubjectId(), bundle.getSemesterId(),
                        bundle.getClassObject().getClassId());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (bundle != null) {
            // The stored subject is restored only if its name matches the name found for its id in
            // the new list. For example, a stored id 7 named "Math" in a list that has id 7 named
            // "Math" selects the position of "Math"; otherwise the first subject is selected.
            if (bundle.getSubjectName().equals(findSubjectName(bundle.getSubjectId(), subjects))) {
                subjectAdapter.setSelectedPosition(
                        findSubjectPosition(bundle.getSubjectName(), subjects));
                spnSubject.setSelection(findSubjectPosition(bundle.getSubjectName(), subjects));
            } else {
                subjectAdapter.setSelectedPosition(0);
                spnSubject.setSelection(0);
            }

        }
    }

    private void bindEvaluationTypes(List<ItemEvaluationType> types) {
        // Cleared before anything else, even when the spinner is missing, so that from now on
        // aspect changes request types themselves.
        initialLoad = false;
        if (spnEvaluationType == null) {
            return;
        }
        // An empty list clears every stored type field, including the lock flag.
        if (types.isEmpty()) {
            bundle.setEvaluationTypePosition(-1);
            bundle.setEvaluationTypeCode("");
            bundle.setEvaluationTypeName("");
            bundle.setEvaluationTypeDesc("");
            bundle.setLock(false);
            bundle.setEvaluationType(-1);
        }

        // Only filterMode 1 enables the type spinner here; in other modes it keeps the state set
        // earlier.
        if (filterMode == 1) {
            boolean enabled = !types.isEmpty();
            if (bundle.getEvaluationAspectId() == 1 &&
                    spnSubject != null && spnSubject.getAdapter() != null &&
                    spnSubject.getAdapter().getCount() <= 0) {
                enabled = false;
            }
            setSpinnerEnabled(spnEvaluationType, enabled, false);
        }

        // Renders each row from spinner_item_evaluation_type, inflating a new view on every call,
        // and shows the lock marker for locked types.
        typeAdapter = new SpinnerWithHintAdapter<ItemEvaluationType>(getContext(),
                R.layout.spinner_item_evaluation_selection, types, false, false) {
            private View renderItem(int position, View convertView, ViewGroup parent,
                    boolean isDropDown) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.spinner_item_evaluation_type, parent, false);

                ItemEvaluationType item = getItem(position);
                if (item != null) {
                    View statusView = convertView.findViewById(R.id.ivColumnStatus);
                    TextView tvNameView = convertView.findViewById(R.id.name);
                    if (tvNameView != null) {
                        tvNameView.setText(item.toString());
                        // Dropdown rows drop any compound drawables and mark the row for the
                        // currently selected position as activated.
                        if (isDropDown) {
                            // The relative variant exists from API 17; older devices use the left
                            // and right form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                tvNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0,
                                        0);
                            } else {
                                tvNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            tvNameView.setActivated(position == getSelectedPosition());
                        }
                    }
                    if (statusView != null) {
                        if (item.isLock()) {
                            statusView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                return convertView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return renderItem(position, convertView, parent, true);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return renderItem(position, convertView, parent, false);
            }
        };

        typeAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Copies the chosen type, with its lock flag and type value, into the bundle for
                // Done.
                ItemEvaluationType item = typeAdapter.getItem(i);
                if (item == null) {
                    return;
                }
                bundle.setEvaluationTypePosition(i);
                bundle.setEvaluationTypeCode(item.getEvaluationTypeCode());
                bundle.setEvaluationTypeName(item.getEvaluationTypeName());
                bundle.setEvaluationTypeDesc(item.getEvaluationTypeDesc());
                bundle.setLock(item.isLock());
                bundle.setEvaluationType(item.getEvaluationType());
                // The enabled state is applied again after each selection because the spinner now
                // shows a new item view that has not had the flags applied.
                boolean enabled = filterMode == 1;
                if (enabled &&
                        bundle.getEvaluationAspectId() == 1 &&
                        spnSubject != null && spnSubject.getAdapter() != null &&
                        spnSubject.getAdapter().getCount() <= 0) {
                    enabled = false;
                }
                setSpinnerEnabled(spnEvaluationType, enabled, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // With no stored code or position, the first type is shown; otherwise the stored position
        // is restored.
        if (bundle.getEvaluationTypeCode() == null
                || bundle.getEvaluationTypePosition() == -1) {
            typeAdapter.setSelectedPosition(0);
            spnEvaluationType.setAdapter(typeAdapter);
            spnEvaluationType.setSelection(0);
        } else {
            typeAdapter.setSelectedPosition(bundle.getEvaluationTypePosition());
            spnEvaluationType.setAdapter(typeAdapter);
            spnEvaluationType.setSelection(bundle.getEvaluationTypePosition());
        }
    }

    /**
     * Returns the name of the first subject with this id, or "" when none has it.
     */
    public String findSubjectName(int id, List<Subject> data) {
        for (int i = 0; i < data.size(); i++)
            if (id == data.get(i).getId())
                return data.get(i).getName();
        return "";
    }

    /**
     * Returns the index of the first subject with this name, or 0 when none matches, which is the
     * same as the default first item.
     */
    public int findSubjectPosition(String name, List<Subject> data) {
        for (int i = 0; i < data.size(); i++)
            if (name.equals(data.get(i).getName()))
                return i;
        return 0;
    }

    /**
     * While the dropdown is open, the spinner and its shown item are marked selected.
     */
    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerEnabled(spinner, true, true);
    }

    /**
     * Closing clears the selected mark and leaves the spinner and its shown item enabled.
     */
    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerEnabled(spinner, true, false);
    }
}
