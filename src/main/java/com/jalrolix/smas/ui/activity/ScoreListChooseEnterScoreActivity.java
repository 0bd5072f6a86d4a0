/*
 * Lets the user choose a semester, a subject and a score column for one class, then returns that
 * choice as a ScoreListChooseEnterScoreBundle, either as an activity result or by starting the
 * navigate target activity. launch packs the incoming bundle and options into the intent, and
 * onCreate reads them, locks spinners according to the filter and asks ScoreMarkPresenter for
 * data. The presenter answers through showSemesters, showSubjects and showMarkTitles, and each of
 * these fills a spinner. That spinner's selection listener then requests the next level, so
 * choices cascade from semester to subjects to mark titles. The bundle field is shared state:
 * listeners update it as selections change, and btnDone rebuilds it before finishWithBundle sends
 * it.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ItemScoreMarkTitle;
import com.jalrolix.smas.model.ScoreListChooseEnterScoreBundle;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.adapter.SpinnerWithHintAdapter;
import app.presenter.ScoreMarkPresenter;
import app.util.AppLogger;
import app.view.SemesterSubjectView;

import androidx.core.content.ContextCompat;
import org.parceler.Parcels;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ScoreListChooseEnterScoreActivity extends BaseActivity implements SemesterSubjectView, CustomSpinner.SpinnerEventsListener {

    /**
     * ARG_CLASS_INFO carries the wrapped incoming bundle, and ARG_CHOOSE_ENTER_SCORE_BUNDLE is the
     * key under which the chosen bundle leaves this screen.
     */
    private static final String ARG_CLASS_INFO = "ARG_CLASS_INFO";
    private static final String ARG_VIEW_NAVIGATE = "ARG_VIEW_NAVIGATE";
    private static final String ARG_IS_RESULT = "ARG_IS_RESULT";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_CHOOSE_ENTER_SCORE_FILTER = "ARG_CHOOSE_ENTER_SCORE_FILTER";
    private static final String ARG_CHOOSE_ENTER_SCORE_BUNDLE = "ARG_CHOOSE_ENTER_SCORE_BUNDLE";
    @BindView(R.id.messageView)
    TextView tvTitle;

    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.spnSemester)
    CustomSpinner spnSemester;
    @BindView(R.id.spnSubjects)
    CustomSpinner spnSubjects;
    @BindView(R.id.spnColumnScore)
    CustomSpinner spnColumnScore;
    @BindView(R.id.btnDone)
    TextView btnDone;
    /**
     * Current selections, each written by its spinner's listener; btnDone puts empty strings in
     * place of any that are still null.
     */
    private ClassItem classItem;
    private Semester semester;
    private Subject subject;
    private ItemScoreMarkTitle markTitle;
    /**
     * Activity class that finishWithBundle starts when resultMode is false.
     */
    private Class navigateTarget;
    private boolean resultMode;
    /**
     * 1 leaves every spinner enabled, 2 locks the column spinner, and 3 locks both the column and
     * subject spinners; it defaults to 1 when the extra is absent.
     */
    private int filter;
    private ScoreMarkPresenter presenter;
    private ScoreListChooseEnterScoreBundle bundle;
    /**
     * Copies of the incoming bundle's values, taken once in readIntentExtras and used by btnDone
     * when the whole-year semester (id 3) is chosen.
     */
    private String subjectId;
    private String subjectName;
    private int subjectPosition;
    private String columnScoreId;
    private String columnScoreName;
    private int columnScorePosition;
    private boolean lockColumnScore;
    private int oldSemesterPosition;
    private String oldSemesterName;
    private String oldSemesterId;
    /**
     * The list last passed to setupSubjectSpinner, which the semester listener searches by name.
     */
    private List<Subject> subjects;
    private String title;

    /**
     * In result mode the context must be an Activity, because it is cast for
     * startActivityForResult.
     */
    public static void launch(Context context,
                              ScoreListChooseEnterScoreBundle bundle,
                              Class navigateTarget, boolean resultMode, int requestCode, int filter, String title) {
        Bundle args = new Bundle();
        // The bundle goes in through Parcels.wrap, and readIntentExtras reads it back with
        // Parcels.unwrap under the same key.
        args.putParcelable(ARG_CLASS_INFO, Parcels.wrap(bundle));
        // Stored as Serializable, since java.lang.Class implements Serializable.
        args.putSerializable(ARG_VIEW_NAVIGATE, navigateTarget);
        args.putBoolean(ARG_IS_RESULT, resultMode);
        args.putInt(ARG_CHOOSE_ENTER_SCORE_FILTER, filter);
        args.putString(ARG_TITLE, title);
        Intent intent = new Intent(context, ScoreListChooseEnterScoreActivity.class);
        intent.putExtras(args);
        if (resultMode) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
            // After a plain start, the calling activity is finished unless it is MainActivity; a
            // context that is not an Activity is left alone.
            if (!(context instanceof MainActivity) && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    private void initSpinnerStates() {
        // Registers this activity for open and close events so onOpened and onClosed can restyle
        // each spinner.
        spnColumnScore.setSpinnerEventsListener(this);
        spnSemester.setSpinnerEventsListener(this);
        spnSubjects.setSpinnerEventsListener(this);
        // A filter of 1, or any value other than 2 and 3, locks nothing.
        switch (filter) {
            case 1:
                break;
            case 2: //Chon mon hoc
                setSpinnerState(spnColumnScore, false, false);
                break;
            case 3: //Chon ca nam
                setSpinnerState(spnColumnScore, false, false);
                setSpinnerState(spnSubjects, false, false);
                break;
        }
    }

    private void setupColumnScoreSpinner(final List<ItemScoreMarkTitle> markTitles) {
        // Row views show the title's toString and a lock icon for locked columns, and drop-down
        // rows highlight the adapter's selected position.
        SpinnerWithHintAdapter<ItemScoreMarkTitle> markTitleAdapter = new SpinnerWithHintAdapter<ItemScoreMarkTitle>(getContext2(),
                R.layout.spinner_item_score_list_mark, markTitles, false, false) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return buildItemView(position, parent, true);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return buildItemView(position, parent, false);
            }

            // Inflates a new row on every call instead of reusing convertView, so the lock icon
            // starts from the layout's default visibility each time and is made visible only for
            // locked titles.
            private View buildItemView(int position, ViewGroup parent, boolean dropView) {
                View itemLayout = LayoutInflater.from(getContext())
                        .inflate(R.layout.spinner_item_score_list_mark, parent, false);
                ItemScoreMarkTitle markTitle = getItem(position);
                if (markTitle != null) {
                    View ivStatus = itemLayout.findViewById(R.id.ivColumnStatus);
                    TextView name = (TextView) itemLayout.findViewById(R.id.name);
                    if (name != null) {
                        name.setText(markTitle.toString());
                        // Drop-down rows have their compound drawables cleared, using the relative
                        // variant on API 17 and later; the selected row gets white text on the
                        // search-button colour.
                        if (dropView) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            } else {
                                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            name.setTextColor(ContextCompat.getColor(getContext(), position == getSelectedPosition() ? R.color.white : R.color.black));
                            itemLayout.setBackgroundResource(position == getSelectedPosition() ? R.color.color_button_search : R.color.white);
                        }
                    }
                    if (ivStatus != null && markTitle.getIsLock()) {
                        ivStatus.setVisibility(View.VISIBLE);
                    }
                }
                return itemLayout;
            }
        };
        markTitleAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnColumnScore.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes the chosen title's name and code into the bundle.
                markTitle = markTitles.get(position);
                bundle.setColumnScoreName(markTitle.getMarkTitleName());
                bundle.setColumnScoreId(markTitle.getMarkTitleCode());
                // For any filter other than 1 the spinner is disabled again after each selection,
                // so those modes keep the column spinner locked.
                if(filter != 1) {
                    setSpinnerState(spnColumnScore, false, false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnColumnScore.setAdapter(markTitleAdapter);
        // The saved column is matched by name, for example a saved name B in the list A, B, C
        // gives position 1, while an empty name gives 0. The adapter's highlight is set to the
        // same position.
        spnColumnScore.setSelection(findMarkTitlePosition(bundle.getColumnScoreName(), markTitles));
        markTitleAdapter.setSelectedPosition(findMarkTitlePosition(bundle.getColumnScoreName(), markTitles));

        // Limit the dropdown height through the spinner's private popup
        try {
            // Reads Spinner's private mPopup field by reflection and caps the dropdown at 600
            // pixels. If the field is missing or holds another popup type, the exception is caught
            // and logged and the default height stays.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spnColumnScore);
            popupWindow.setHeight(600);
        } catch (Exception e) {
            AppLogger.logException(SearchAdvancedDepartmentActivity.class.getSimpleName(), "initSpinnerPosition()", e);
        }
    }

    private void setupSemesterSpinner(List<Semester> allSemesters) {
        List<Semester> semesters = allSemesters;
        // Outside filter 3 the semester with id 3 is removed, so the whole-year entry appears only
        // in filter 3.
        if (filter != 3) {
            semesters = new ArrayList<>();
            for (Semester semester : allSemesters) {
                if (semester.getId() != 3) {
                    semesters.add(semester);
                }
            }
        }
        SpinnerWithHintAdapter<Semester> semesterAdapter = new SpinnerWithHintAdapter<Semester>(getContext2(),
                R.layout.spinner_item_score_list, semesters, false, false);
        semesterAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSemester.setAdapter(semesterAdapter);
        // An effectively final copy that the anonymous listener can capture.
        final List<Semester> semesterOptions = semesters;
        spnSemester.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                semester = semesterOptions.get(position);
                // Each semester selection requests its subjects, and the answer comes back through
                // showSubjects.
                presenter.requestSubjects(semester != null ? semester.getId() : -1, classItem);
                // The bundle changes only when the selected semester differs from its stored
                // semester id. Even then, filter 3 keeps the stored id, and only the subject
                // position is found again by name, staying 0 when the name is absent.
                if (Integer.parseInt(bundle.getSemesterId()) != semester.getId()) {
                    if (filter != 3) {
                        bundle.setSemesterId(semester != null ? String.valueOf(semester.getId()) : "");
                    }
                    int subjectPosition = 0;
                    if (subjects != null) {
                        for (Subject subject : subjects) {
                            if (subject.getName().equals(bundle.getSubjectName())) {
                                subjectPosition = findSubjectPosition(subject.getName(), subjects);
                            }
                        }
                        bundle.setSubjectPosition(subjectPosition);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // When no position is saved (a negative value), the first semester flagged current is
        // chosen and its id is recorded. If none is current, the position stays negative.
        if (bundle.getSemesterPosition() < 0) {
            for (int i = 0; i < semesters.size(); i++) {
                Semester semester = semesters.get(i);
                if (semester.isCurrent()) {
                    bundle.setSemesterPosition(i);
                    bundle.setSemesterId(String.valueOf(semester.getId()));
                    break;
                }
            }
        }
        semesterAdapter.setSelectedPosition(bundle.getSemesterPosition());
        // Setting the selection fires the listener above, which starts the subject request.
        spnSemester.setSelection(bundle.getSemesterPosition());
    }

    private void setupSubjectSpinner(final List<Subject> subjects) {
        this.subjects = subjects;
        SpinnerWithHintAdapter<Subject> subjectAdapter = new SpinnerWithHintAdapter<Subject>(getContext2(),
                R.layout.spinner_item_score_list, subjects, false, false);
        subjectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSubjects.setAdapter(subjectAdapter);
        spnSubjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subject = subjects.get(position);
                // When the selected semester item id is 2, mark titles are requested for the
                // semester id held in the bundle, and the bundle's subject is left unchanged.
                if(spnSemester.getSelectedItemId() == 2){
                    presenter.requestMarkTitles(Integer.parseInt(bundle.getSemesterId()),
                            classItem, subject.getId());
                } else {
                    presenter.requestMarkTitles(semester != null ? semester.getId() : -1, classItem, subject.getId());

                    // Otherwise, when the bundle already holds a subject id that differs from the
                    // new one, the bundle takes the new subject and clears the column name.
                    // findMarkTitlePosition then falls back to position 0 for the next list.
                    if(!bundle.getSubjectId().isEmpty() && Integer.parseInt(bundle.getSubjectId()) != subject.getId()){
                        bundle.setSubjectName(subject.getName());
                        bundle.setSubjectId(String.valueOf(subject.getId()));
                        bundle.setColumnScoreName("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Nothing is preselected when the bundle has no subject id. The saved subject is restored
        // by name only if the name still matches the subject with the saved id. For example, with
        // saved id 5 named Math and Math at index 2, index 2 is selected, and on any mismatch
        // index 0 is selected.
        if(!TextUtils.isEmpty(bundle.getSubjectId())) {
            if (bundle.getSubjectName().equals(findSubjectName(Integer.parseInt(bundle.getSubjectId()), subjects))) {
                subjectAdapter.setSelectedPosition(findSubjectPosition(bundle.getSubjectName(), subjects));
                spnSubjects.setSelection(findSubjectPosition(bundle.getSubjectName(), subjects));
            } else {
                subjectAdapter.setSelectedPosition(0);
                spnSubjects.setSelection(0);
            }
        }
    }

    @OnClick({R.id.btnDone, R.id.imgBack, R.id.rltClass})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                // With no semester selected, the single-semester branch is used. For the whole-year entry the
                // semester recorded on entry is carried forward and the final flag is true.
                if (semester != null && semester.getId() == 3) {
                    // Whole year with subject and column chosen: the current subject and column
                    // are used, and both semester slots take the semester recorded on entry.
                    if(markTitle != null && subject != null) {
                        bundle = new ScoreListChooseEnterScoreBundle(classItem, oldSemesterName, oldSemesterId,
                                spnSemester.getSelectedItemPosition()
                                , oldSemesterName, oldSemesterId,
                                oldSemesterPosition,
                                subject.getName(),
                                Long.toString(subject.getId()),
                                spnSubjects.getSelectedItemPosition(),
                                markTitle.getMarkTitleName(), markTitle.getMarkTitleCode(),
                                spnColumnScore.getSelectedItemPosition(),
                                markTitle.getIsLock(), true);
                    } else {
                        // Otherwise the subject and column copied in readIntentExtras are used;
                        // these keep their defaults unless the entry bundle's semester position
                        // was 2.
                        bundle = new ScoreListChooseEnterScoreBundle(classItem, oldSemesterName, oldSemesterId,
                                spnSemester.getSelectedItemPosition()
                                , oldSemesterName, oldSemesterId,
                                oldSemesterPosition,
                                subjectName, subjectId, subjectPosition, columnScoreName, columnScoreId, columnScorePosition, lockColumnScore, true);
                    }
                } else {
                    // Single semester: the old-semester fields are empty with position -1, any
                    // missing selection becomes an empty string, and the lock flag is false.
                    bundle = new ScoreListChooseEnterScoreBundle(classItem, semester != null ? semester.getName() : "",
                            semester != null ? Long.toString(semester.getId()) : "",
                            spnSemester.getSelectedItemPosition()
                            , "", "", -1,
                            subject != null ? subject.getName() : "",
                            subject != null ? Long.toString(subject.getId()) : "",
                            spnSubjects.getSelectedItemPosition(),
                            markTitle != null ? markTitle.getMarkTitleName() : "",
                            markTitle != null ? markTitle.getMarkTitleCode() : "",
                            spnColumnScore.getSelectedItemPosition(),
                            markTitle != null && markTitle.getIsLock(), false);
                }

                finishWithBundle();
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.rltClass:
                // Guards against repeated taps opening the class picker twice; request code 99 is
                // matched in onActivityResult.
                if (isFastClick()) return;
                Intent intent = new Intent(getContext2(), ScoreListChooseClassActivity.class);
                intent.putExtra("allSchool",false);
                intent.putExtra("isFromScoreScreen", true);
                intent.putExtra("title", title + " - Chọn lớp");
                startActivityForResult(intent, 99);
                break;
        }
    }

    private void finishWithBundle() {
        // Result mode returns RESULT_OK with the bundle. Otherwise the navigate target is started
        // with NEW_TASK and CLEAR_TOP, which clears any activities above an existing instance of
        // it. Both paths finish this screen.
        if (resultMode) {
            Intent intent = new Intent();

            Bundle args = new Bundle();
            // Stored directly as a parcelable, not through Parcels.wrap as in launch.
            args.putParcelable(ARG_CHOOSE_ENTER_SCORE_BUNDLE, bundle);

            intent.putExtras(args);
            setResult(RESULT_OK, intent);
        } else {
            Intent intent = new Intent(this, navigateTarget);

            Bundle args = new Bundle();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            args.putParcelable(ARG_CHOOSE_ENTER_SCORE_BUNDLE, bundle);

            intent.putExtras(args);
            startActivity(intent);
        }

        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_list_choose_enter_score;
    }

    private void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        // Extras exist only when the screen was started through launch, so their absence is
        // rejected at once.
        if (args == null) {
            throw new IllegalArgumentException("MUST create ScoreListChooseEnterScoreActivity starter static " +
                    "function");
        }
        filter = args.getInt(ARG_CHOOSE_ENTER_SCORE_FILTER, 1);
        bundle = Parcels.unwrap(args.getParcelable(ARG_CLASS_INFO));

        // With a saved semester position of 2, the old-semester and subject and column values are
        // taken from the bundle. Otherwise the incoming semester becomes the old semester.
        if (bundle.getSemesterPosition() == 2) {
            subjectId = bundle.getSubjectId();
            subjectName = bundle.getSubjectName();
            subjectPosition = bundle.getSubjectPosition();
            columnScoreId = bundle.getColumnScoreId();
            columnScoreName = bundle.getColumnScoreName();
            columnScorePosition = bundle.getColumnScorePosition();
            lockColumnScore = bundle.isLockColumnScore();
            oldSemesterId = bundle.getOldSemesterId();
            oldSemesterName = bundle.getOldSemesterName();
            oldSemesterPosition = bundle.getOldSemesterPosition();
        } else {
            oldSemesterId = bundle.getSemesterId();
            oldSemesterName = bundle.getSemesterName();
            oldSemesterPosition = bundle.getSemesterPosition();
        }
        classItem = bundle.getClassObject();
        navigateTarget = (Class) args.getSerializable(ARG_VIEW_NAVIGATE);
        resultMode = args.getBoolean(ARG_IS_RESULT);
        title = args.getString(ARG_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because initSpinnerStates reads filter and the lines after it read
        // title, classItem and bundle.
        readIntentExtras();
        initSpinnerStates();
        tvTitle.setText(String.format("Lựa chọn %s", title.toLowerCase()));
        tvClassName.setText(classItem.getClassName());

        presenter = new ScoreMarkPresenter();
        presenter.attachView(this);
        // A saved position of 2 asks for the full semester list. Any other position asks for
        // semester and mark-title data using the saved semester and subject positions.
        if(bundle.getSemesterPosition() == 2){
            presenter.requestSemesters();
        } else {
            presenter.requestSemesterMarkTitles(bundle.getSemesterPosition(), bundle.getSubjectPosition(), classItem);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the class picker returns code 100, the bundle is reset to semester 1 and subject 1,
        // the chosen class is unwrapped and shown, and data is requested again with semester
        // position -1 and subject position 0.
        if (requestCode == 99 && resultCode == 100) {
            bundle = new ScoreListChooseEnterScoreBundle();
            bundle.setSemesterId(String.valueOf(1));
            bundle.setSubjectId(String.valueOf(1));
            if (data != null) {
                Bundle args = data.getExtras();
                classItem = new ClassItem();
                if (args != null) {
                    classItem = Parcels.unwrap(args.getParcelable("ARG_CLASS_INFO"));
                    tvClassName.setText(classItem.getClassName());
                    presenter.requestSemesterMarkTitles(-1, 0, classItem);
                }
            }
        }
    }

    @Override
    public void onOpened(CustomSpinner customSpinner) {
        // Opening styles the spinner as enabled and selected, and closing keeps it enabled but not
        // selected.
        setSpinnerState(customSpinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner customSpinner) {
        setSpinnerState(customSpinner, true, false);
    }

    @Override
    public void showSemesters(List<Semester> semesters) {
        // Add the whole-year entry when only semesters 1 and 2 are present
        boolean containsAll = false;
        for (Semester semester : semesters) {
            if (semester.getId() != 1 && semester.getId() != 2) {
                containsAll = true;
                break;
            }
        }
        if (!containsAll) {
            semesters.add(new Semester(3, "Cả năm", false));
        }
        setupSemesterSpinner(semesters);
        if (semesters.isEmpty()) {
            bundle.setSemesterId("");
            semester = null;
            setupSubjectSpinner(new ArrayList<>());
        }
    }

    @Override
    public void showSubjects(List<Subject> subjects) {
        setupSubjectSpinner(subjects);
        // With no subjects, the subject id becomes "0", subject is cleared and the column spinner
        // is emptied, so no titles from the previous subject remain.
        if (subjects.isEmpty()) {
            bundle.setSubjectId("0");
            subject = null;
            setupColumnScoreSpinner(new ArrayList<>());
        }
    }

    @Override
    public void showMarkTitles(List<ItemScoreMarkTitle> markTitles) {
        setupColumnScoreSpinner(markTitles);
        // With no titles, the column id is cleared and markTitle is nulled, so btnDone writes
        // empty column fields.
        if (markTitles.isEmpty()) {
            bundle.setColumnScoreId("");
            markTitle = null;
        }
    }

    @Override
    public void showContactLevels(ContactSchoolLevelList levels) {

    }

    /**
     * Applies the state to the spinner, then to its currently shown row, recursing through groups
     * so nested text and icons match. It returns early when no row is shown yet.
     */
    private void setSpinnerState(CustomSpinner spinner, boolean enabled, boolean selected) {
        if (spinner == null) return;
        spinner.setEnabled(enabled);
        spinner.setSelected(selected);
        if (spinner.getSelectedView() == null) return;
        View view = spinner.getSelectedView();
        if (view != null) {
            if (view instanceof ViewGroup) {
                setViewStateRecursive(view, enabled, selected);
            } else {
                view.setEnabled(enabled);
                view.setSelected(selected);
            }
        }
    }

    private void setViewStateRecursive(View view, boolean enabled, boolean selected) {
        view.setEnabled(enabled);
        view.setSelected(selected);
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                setViewStateRecursive(child, enabled, selected);
            }
        }
    }

    /**
     * Linear search for the first title whose name equals the given name; it returns 0 when none
     * matches or the list is empty. The name must not be null, because equals is called on it.
     */
    public int findMarkTitlePosition(String columnScoreName, List<ItemScoreMarkTitle> markTitles) {
        int position = 0;
        for (int i = 0; i < markTitles.size(); i++) {
            if (columnScoreName.equals(markTitles.get(i).getMarkTitleName())) {
                return i;
            }
        }

        return position;
    }

    /**
     * Returns the name of the first subject with that id, or an empty string when there is none.
     */
    public String findSubjectName(int subjectId, List<Subject> subjects) {

        for (int i = 0; i < subjects.size(); i++) {
            if (subjectId == subjects.get(i).getId()) {
                return subjects.get(i).getName();
            }
        }

        return "";
    }

    /**
     * Returns the first index whose subject name matches, or 0 when none does; the name must not
     * be null.
     */
    public int findSubjectPosition(String subjectName, List<Subject> subjects) {
        int position = 0;
        for (int i = 0; i < subjects.size(); i++) {
            if (subjectName.equals(subjects.get(i).getName())) {
                return i;
            }
        }

        return position;
    }
}
