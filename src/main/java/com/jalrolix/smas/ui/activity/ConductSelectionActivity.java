/*
 * Lets the user choose a class and either a semester or an evaluation period, then hands that
 * choice on. onCreate reads the launch arguments and starts the presenter's loads; the callbacks
 * showClassConductData and showEvaluationPeriod then fill in the class name and the spinner.
 * Tapping the class row opens ConductChooseClassActivity with request 999, and its result replaces
 * selectedClass. The period switch flips isPeriodMode and rebuilds the spinner with the other
 * list. Done either returns the selection as a result or launches ConductActivity, and the screen
 * finishes in both cases.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassConductData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationPeriodData;
import com.jalrolix.smas.model.Period;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.presenter.ClassConductPresenter2;

import app.view.ClassConductDataView;

import app.adapter.SpinnerWithHintAdapter;

import org.parceler.Parcels;

public class ConductSelectionActivity extends BaseActivity
    implements CustomSpinner.SpinnerEventsListener, ClassConductDataView {
    @BindView(R.id.imgPeriod)
    AppCompatImageButton imgPeriod;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    @BindView(R.id.llEmptyData)
    LinearLayout llEmptyData;

    @BindView(R.id.spnEvaluationPeriod)
    CustomSpinner spnEvaluationPeriod;

    @BindView(R.id.tvClassName)
    TextView tvClassName;

    @BindView(R.id.tvPeriod)
    TextView tvPeriod;

    @BindView(R.id.messageView)
    TextView tvTitle;
    private boolean checkAllSchool;
    private boolean forResult;
    /**
     * When true, the spinner lists periods and selectedPeriod is the choice; when false, it lists
     * semesters and selectedSemester is the choice.
     */
    private boolean isPeriodMode;
    /**
     * Set by showEvaluationPeriod; setupSpinner reads its period or semester list.
     */
    private EvaluationPeriodData evaluationPeriodData;

    private ClassObject selectedClass;
    private ClassConductPresenter2 presenter;
    private Period selectedPeriod;
    private Semester selectedSemester;
    private String titleText;

    /**
     * These defaults hold only until readArguments overwrites them; a missing ARG_TITLE leaves
     * titleText null.
     */
    public ConductSelectionActivity() {
        isPeriodMode = false;
        titleText = "";
    }

    private void setupViews()
    {
        tvTitle.setText(titleText);
        // The class name is shown only when the class has a name and a non-zero circular id;
        // otherwise the layout's text stays.
        if(selectedClass != null && selectedClass.getClassName() != null && selectedClass.getCircularId() != 0)
        {
            tvClassName.setText(selectedClass.getClassName());
        }

        spnEvaluationPeriod.setSpinnerEventsListener(this);
    }

    /**
     * Rebuilds the spinner for the current mode. A selection listener records whichever item is
     * picked. The spinner then preselects the previously chosen item, matched by id, or else the
     * item flagged current. For example, with semesters [id 5, id 6 (current)] and no prior
     * choice, index 1 is selected; if nothing matches, no selection is set.
     */
    private void setupSpinner() {
        // The spinner is null when views are not bound, and then nothing is rebuilt.
        if(spnEvaluationPeriod == null) return;
        if(isPeriodMode)
        {
            SpinnerWithHintAdapter d = new SpinnerWithHintAdapter<>(
                getContext2(),
                R.layout.spinner_item_evaluation_selection,
                    evaluationPeriodData.getListPeriod(), false,false
            );
            d.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
            spnEvaluationPeriod.setAdapter(d);
            spnEvaluationPeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only the period choice is updated in period mode; the semester choice is
                    // left as it was.
                    selectedPeriod = (Period) d.getItem(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            int count = d.getCount();
            for (int i = 0; i < count; i++) {
                if (selectedPeriod != null) {
                    Period item = (Period) d.getItem(i);
                    if (item.getId() == selectedPeriod.getId()) {
                        spnEvaluationPeriod.setSelection(i);
                        break;
                    }
                } else {
                    Period item = (Period) d.getItem(i);
                    if (item.isCurrent()) {
                        spnEvaluationPeriod.setSelection(i);
                        break;
                    }
                }
            }
            return;
        }
        SpinnerWithHintAdapter d = new SpinnerWithHintAdapter<>(
            getContext2(),
            R.layout.spinner_item_evaluation_selection,
                evaluationPeriodData.getListSemester(), false, false
        );
        d.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnEvaluationPeriod.setAdapter(d);
        spnEvaluationPeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSemester = (Semester) d.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        int count = d.getCount();
        for (int i = 0; i < count; i++) {
            if (selectedSemester != null) {
                Semester item = (Semester) d.getItem(i);
                if (item.getId() == selectedSemester.getId()) {
                    spnEvaluationPeriod.setSelection(i);
                    break;
                }
            } else {
                Semester item = (Semester) d.getItem(i);
                if (item.isCurrent()) {
                    spnEvaluationPeriod.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * The result bundle uses the same keys as start, so a caller can feed the returned values
     * straight back into start.
     */
    private void submitResult()
    {
        if(forResult)
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ARG_CLASS_INFO", Parcels.wrap(selectedClass));
            bundle.putBoolean("ARG_IS_PERIOD", isPeriodMode);
            bundle.putString("ARG_TITLE", titleText);
            bundle.putParcelable("ARG_PERIOD", Parcels.wrap(selectedPeriod));
            bundle.putParcelable("ARG_SEMESTER", Parcels.wrap(selectedSemester));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        else
        {
            ConductActivity.launch(getContext2(), selectedClass, isPeriodMode, selectedPeriod, selectedSemester);
        }
        finish();
    }

    private void readArguments()
    {
        // Extras exist only when the activity was launched through start; without them the screen
        // cannot run, so it throws.
        Bundle bundle = getIntent().getExtras();
        if(bundle == null)
        {
            throw new IllegalArgumentException("MUST create ConductSelectionActivity starter static function");
        }

        selectedClass = Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));
        isPeriodMode = bundle.getBoolean("ARG_IS_PERIOD");
        titleText = bundle.getString("ARG_TITLE");
        selectedPeriod = Parcels.unwrap(bundle.getParcelable("ARG_PERIOD"));
        selectedSemester = Parcels.unwrap(bundle.getParcelable("ARG_SEMESTER"));
        // Missing boolean keys read as false, so a launch without ARG_FOR_RESULT goes on to
        // ConductActivity instead of returning a result.
        forResult = bundle.getBoolean("ARG_FOR_RESULT");
        checkAllSchool = bundle.getBoolean("ARG_CHECK_ALL_SCHOOL");
    }

    /**
     * Applies the enabled and selected state to the view and then depth-first to every descendant,
     * so nested text and icons follow the same state.
     */
    private void setEnabledRecursive(View view, boolean isEnabled, boolean isSelected) {
        view.setEnabled(isEnabled);
        view.setSelected(isSelected);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                setEnabledRecursive(childView, isEnabled, isSelected);
            }
        }
    }

    public static void start(Context context, ClassObject classObject,
                             String title, boolean isPeriodMode,
                             Period period, Semester semester,
                             boolean forResult, int requestCode,boolean checkAllSchool)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        bundle.putBoolean("ARG_IS_PERIOD", isPeriodMode);
        bundle.putString("ARG_TITLE", title);
        bundle.putParcelable("ARG_PERIOD", Parcels.wrap(period));
        bundle.putParcelable("ARG_SEMESTER", Parcels.wrap(semester));
        bundle.putBoolean("ARG_FOR_RESULT", forResult);
        bundle.putBoolean("ARG_CHECK_ALL_SCHOOL",checkAllSchool);

        Intent intent = new Intent(context, ConductSelectionActivity.class);
        intent.putExtras(bundle);
        // Only the for-result path casts the context, so that path needs an Activity.
        if(forResult) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * The selection of the mode being left is cleared, so after a toggle submitResult passes null
     * for it. The rebuilt spinner can still restore an earlier choice for the mode being entered.
     */
    private void togglePeriodMode() {
        if (isPeriodMode) {
            isPeriodMode = false;
            imgPeriod.setImageResource(R.drawable.ic_switch_off);
            selectedPeriod = null;
        } else {
            isPeriodMode = true;
            imgPeriod.setImageResource(R.drawable.ic_switch_on);
            selectedSemester = null;
        }
        setupSpinner();
    }

    /**
     * The selected item view is updated as well as the spinner itself, so the visible row's state
     * changes when the dropdown opens and closes. If no item is shown yet, only the spinner
     * changes.
     */
    private void setSpinnerState(CustomSpinner spinner, boolean isEnabled, boolean isSelected) {
        if (spinner == null) return;

        spinner.setEnabled(isEnabled);
        spinner.setSelected(isSelected);

        if(spinner.getSelectedView() == null) return;

        View spinnerTextView = spinner.getSelectedView();
        if (spinnerTextView != null) {
            if (spinnerTextView instanceof ViewGroup) {
                setEnabledRecursive(spinnerTextView, isEnabled, isSelected);
            } else {
                spinnerTextView.setEnabled(isEnabled);
                spinnerTextView.setSelected(isSelected);
            }
        }
    }

    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerState(spinner, true, true);
    }

    @Override
    public void showEvaluationPeriod(EvaluationPeriodData evaluationPeriodData)
    {
        // The switch is offered only when periods exist. INVISIBLE keeps its space in the layout,
        // where GONE would shift the neighbouring views.
        if(!evaluationPeriodData.getListPeriod().isEmpty()) {
            imgPeriod.setVisibility(View.VISIBLE);
            imgPeriod.setEnabled(true);
            tvPeriod.setVisibility(View.VISIBLE);

            if(isPeriodMode)
            {
                imgPeriod.setImageResource(R.drawable.ic_switch_on);
            }
            else
            {
                imgPeriod.setImageResource(R.drawable.ic_switch_off);
            }
        }
        else {
            imgPeriod.setVisibility(View.INVISIBLE);
            imgPeriod.setEnabled(false);
            tvPeriod.setVisibility(View.INVISIBLE);
        }
        // The data is stored before setupSpinner runs, because setupSpinner reads these lists.
        this.evaluationPeriodData = evaluationPeriodData;
        setupSpinner();
    }

    @Override
    public void showClassConductData(ClassConductData classConductData)
    {
        // When no class was passed in, the first class of the first education block becomes the
        // default. If the first block or its class list is empty, the empty state is shown
        // instead. When a class was passed in, the visibility of the two layouts is left as the
        // layout set it.
        if(selectedClass == null) {
            if (classConductData.getEducations().isEmpty() || classConductData.getEducations().get(0).getLstClass().isEmpty()) {
                llEmptyData.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
                return;
            }
            selectedClass = classConductData.getEducations().get(0).getLstClass().get(0);
            llEmptyData.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }

        if (selectedClass != null) {
            tvClassName.setText(selectedClass.getClassName());
        }
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerState(spinner, true,  false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used by onClassClick, and 100 is the result code
        // ConductChooseClassActivity sets when a class is picked.
        if(requestCode == 999 && resultCode == 100)
        {
            if(data != null && data.getExtras() != null)
            {
                Bundle bundle = data.getExtras();
                // selectedClass is replaced by whatever the result carries before either check
                // below runs.
                selectedClass = Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));
                if(selectedClass != null && selectedClass.getClassName() !=null && selectedClass.getCircularId() != 0)
                {
                    tvClassName.setText(selectedClass.getClassName());
                }
                // This second check also shows names for entries whose class id is 0, which the
                // circular-id check above may have skipped.
                if(selectedClass != null && selectedClass.getClassName() !=null && selectedClass.getClassId() == 0L)
                {
                    tvClassName.setText(selectedClass.getClassName());
                }
            }

        }
    }

    @OnClick(R.id.rltClass)
    public void onClassClick() {
        ConductChooseClassActivity.start(getContext2(),selectedClass,999, checkAllSchool);
    }


    /**
     * The generated binding assigns the ids; this method dispatches on them. btnDone submits,
     * imgBack goes back, imgPeriod toggles the mode, and any other id does nothing.
     */
    @OnClick
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId != R.id.btnDone) {
            if (viewId != R.id.imgBack) {
                if (viewId == R.id.imgPeriod) {
                    togglePeriodMode();
                }
            } else {
                onBackPressed();
            }
        } else {
            submitResult();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_conduct_selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read before the presenter starts, because its callbacks use selectedClass,
        // isPeriodMode and the saved period or semester.
        readArguments();

        presenter = new ClassConductPresenter2();
        presenter.attachView(this);
        presenter.loadClassConduct();
        presenter.loadEvaluationPeriod();

        // This sets the title and registers the spinner-events listener, which drives the open and
        // close state in onOpened and onClosed.
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed and nulled once, so a second onDestroy skips this step.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
