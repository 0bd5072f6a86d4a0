/*
 * Lets the user pick a class, semester, subject and score column, then opens the score list screen
 * with those choices. onCreate reads the starter's extras into scoreBundle, locks spinners
 * according to filterType and asks the presenter for the grade tree. Each presenter callback fills
 * one spinner, and each spinner selection requests the next level, so the chain runs grades,
 * semesters, subjects, mark titles. scoreBundle and the current* fields are the state that the
 * listeners update, and the Done button packs them into a new bundle. Picking another class
 * through the chooser asks for that class's semester mark titles.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.GradleItem;
import com.jalrolix.smas.model.ItemScoreMarkTitle;
import com.jalrolix.smas.model.ScoreListChooseEnterScoreBundle;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.response.ContactSchoolLevelList;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.presenter.ScoreMarkPresenter;
import app.util.AppLogger;
import app.adapter.SpinnerWithHintAdapter;
import app.view.SemesterSubjectView;

import androidx.core.content.ContextCompat;
import org.parceler.Parcels;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class ChooseEnterScoreFromHomeActivity extends BaseActivity implements SemesterSubjectView, CustomSpinner.SpinnerEventsListener {
    @BindView(R.id.messageView)
    TextView tvTitle;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.btnDone)
    TextView btnDone;
    @BindView(R.id.spnSemester)
    CustomSpinner spnSemester;
    @BindView(R.id.spnSubjects)
    CustomSpinner spnSubjects;
    @BindView(R.id.spnColumnScore)
    CustomSpinner spnColumnScore;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llEmptyData)
    LinearLayout llEmpty;
    private Semester currentSemester;
    private List<Subject> subjects;
    private Subject currentSubject;
    private ItemScoreMarkTitle currentColumnScore;
    private List<ClassItem> classItems;
    private ClassItem currentClass;
    private Class viewNavigate;
    private boolean isResult;
    /**
     * Read from the extras with a default of 1. Value 2 locks the column spinner, value 3 locks
     * the column and subject spinners and keeps semester id 3, and any value other than 1 disables
     * the column spinner after each column pick.
     */
    private int filterType;
    private String screenTitle;
    /**
     * Starts as the caller's bundle and is replaced on a class change and on Done. It carries the
     * saved positions, names and ids used to restore selections.
     */
    private ScoreListChooseEnterScoreBundle scoreBundle;
    private ScoreMarkPresenter presenter;

    /**
     * Packs the choices into the extras that readArguments reads. With isResult the context must
     * be an Activity, because it is cast to start for a result. Otherwise the caller is finished
     * after the launch, unless it is MainActivity or is not an Activity.
     */
    public static void start(Context context, ScoreListChooseEnterScoreBundle classInfo, Class viewNavigate, boolean isResult, int requestCode, int filterType, String title) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classInfo));
        bundle.putSerializable("ARG_VIEW_NAVIGATE", viewNavigate);
        bundle.putBoolean("ARG_IS_RESULT", isResult);
        bundle.putInt("ARG_CHOOSE_ENTER_SCORE_FILTER", filterType);
        bundle.putString("ARG_TITLE", title);
        Intent intent = new Intent(context, ChooseEnterScoreFromHomeActivity.class);
        intent.putExtras(bundle);

        if (isResult) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
            if (!(context instanceof MainActivity)) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_list_choose_enter_score_from_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be read before setupSpinners, which branches on filterType, and before
        // any presenter callback uses scoreBundle.
        readArguments();
        setupSpinners();

        // screenTitle comes from the ARG_TITLE extra and must be non-null here.
        tvTitle.setText(String.format("Lựa chọn %s", screenTitle.toLowerCase()));

        presenter = new ScoreMarkPresenter();
        presenter.attachView(this);
        // Starts the load chain; the answer arrives in showContactLevels.
        presenter.requestGradeTree(true);
    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Taps for which isFastClick returns true are ignored.
        if (isFastClick()) {
            return;
        }

        Intent intent;

        switch (view.getId()) {
            case R.id.rltClass:
                intent = new Intent(getContext2(), ScoreListChooseClassActivity.class);
                intent.putExtra("allSchool", false);
                intent.putExtra("isFromScoreScreen", true);
                intent.putExtra("title", screenTitle + " - Chọn lớp");
                // onActivityResult handles request code 99 only when it comes back with result
                // code 100.
                startActivityForResult(intent, 99);
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.btnDone:
                Semester semester = currentSemester;
                Subject subject = currentSubject;
                ItemScoreMarkTitle itemScoreMarkTitle = currentColumnScore;
                // A missing choice becomes an empty string, the positions come straight from the
                // spinners, and the lock flag is false when no column is chosen. The two empty
                // strings and the -1 between the semester and subject fields are passed as they
                // stand.
                scoreBundle = new ScoreListChooseEnterScoreBundle(currentClass,
                        semester != null ? semester.getName() : "",
                        semester != null ? Long.toString(semester.getId()) : "",
                        spnSemester.getSelectedItemPosition(),
                        "",
                        "", -1,
                        subject != null ? subject.getName() : "",
                        subject != null ? Long.toString(subject.getId()) : "",
                        spnSubjects.getSelectedItemPosition(),
                        itemScoreMarkTitle != null ? itemScoreMarkTitle.getMarkTitleName() : "",
                        itemScoreMarkTitle != null ? itemScoreMarkTitle.getMarkTitleCode() : "",
                        spnColumnScore.getSelectedItemPosition(), itemScoreMarkTitle != null && itemScoreMarkTitle.getIsLock(), false);
                startScoreListActivity();
                break;
        }
    }

    @Override
    public void onOpened(CustomSpinner customSpinner) {
        // Opening marks the spinner and its shown item as selected and closing clears that, so the
        // layout can style the open state. Both calls leave the spinner enabled.
        setSpinnerEnabled(customSpinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner customSpinner) {
        setSpinnerEnabled(customSpinner, true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a class picked through rltClass and returned with result code 100 is handled; any
        // other result leaves the choices untouched.
        if (requestCode == 99 && resultCode == 100) {
            // Replaces the saved bundle, so earlier names and positions are dropped and the
            // semester and subject ids restart at "1".
            scoreBundle = new ScoreListChooseEnterScoreBundle();
            scoreBundle.setSemesterId(String.valueOf(1));
            scoreBundle.setSubjectId(String.valueOf(1));
            if (data != null) {
                Bundle bundleData = data.getExtras();
                currentClass = new ClassItem();
                if (bundleData != null) {
                    currentClass = Parcels.unwrap(bundleData.getParcelable("ARG_CLASS_INFO"));
                    tvClassName.setText(currentClass.getClassName());
                    // The request passes -1 and 0 as they stand, together with the new class.
                    presenter.requestSemesterMarkTitles(-1, 0, currentClass);
                }
            }

        }
    }

    @Override
    public void showContactLevels(ContactSchoolLevelList gradleByStaff) {
        classItems = new ArrayList<>();
        boolean hadClass = false;
        // An empty grade list goes straight to the empty state below.
        if (gradleByStaff.getListGradle().size() != 0) {
            List<GradleItem> listGradle = gradleByStaff.getListGradle();
            if (gradleByStaff.isViewAll()) {
                // When isViewAll is true, an entry with id 0 is put first, so it becomes the
                // default class.
                classItems.add(new ClassItem(getString(R.string.all_grades), 0L));
            }
            for (GradleItem gradleItem : listGradle) {
                List<ClassItem> classList = gradleItem.getClassItems();
                classItems.addAll(classList);
            }
            if (!classItems.isEmpty()) {
                llEmpty.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);

                hadClass = true;
                // The first class in the flattened list becomes the default, and semesters are
                // then requested.
                currentClass = classItems.get(0);
                tvClassName.setText(currentClass.getClassName());

                presenter.requestSemesters();
            }
        }

        // With no classes at all, the empty layout is shown and the screen is closed.
        if (!hadClass) {
            llEmpty.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            closeScreen();
        }
    }

    @Override
    public void showSemesters(List<Semester> semesterList) {
        if (!semesterList.isEmpty()) {
            setupSemesterSpinner(semesterList);
        } else {
            // closeScreen is called first, and the semester id, the current semester and both
            // spinners are still cleared afterwards.
            closeScreen();
            scoreBundle.setSemesterId("");
            currentSemester = null;

            setupSemesterSpinner(new ArrayList<>());
            setupSubjectSpinner(new ArrayList<>());
        }
    }

    @Override
    public void showSubjects(List<Subject> subjectList) {
        if (!subjectList.isEmpty()) {
            setupSubjectSpinner(subjectList);
        } else {
            // An empty subject list stores id "0", which setupSubjectSpinner can parse, and it
            // clears the column spinner too.
            scoreBundle.setSubjectId("0");
            currentSubject = null;

            setupSubjectSpinner(new ArrayList<>());
            setupColumnScoreSpinner(new ArrayList<>());
        }
    }

    @Override
    public void showMarkTitles(List<ItemScoreMarkTitle> markTitles) {
        // An empty list clears the column id and the current column, and the spinner is still
        // rebound, which leaves it empty.
        if (markTitles.isEmpty()) {
            scoreBundle.setColumnScoreId("");
            currentColumnScore = null;
            markTitles = new ArrayList<>();
        }
        setupColumnScoreSpinner(markTitles);
    }

    /**
     * Binds the mark titles to the column spinner, restores the saved column by name and caps the
     * popup height.
     */
    private void setupColumnScoreSpinner(final List<ItemScoreMarkTitle> markTitles) {

        SpinnerWithHintAdapter<ItemScoreMarkTitle> columnScoreAdapter = new SpinnerWithHintAdapter<ItemScoreMarkTitle>(getContext2(),
                R.layout.spinner_item_score_list_mark,
                markTitles, false, false) {

            // Inflates a fresh row on every call instead of reusing convertView. In the dropdown,
            // drawables are cleared and the row at the adapter's selected position gets white text
            // on the highlight colour, while the other rows get black on white. The lock icon is
            // made visible for locked titles and otherwise keeps its layout visibility.
            private View buildItemView(int position, ViewGroup parent, boolean isDropdown) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_item_score_list_mark, parent, false);

                ItemScoreMarkTitle obj = getItem(position);

                if (obj != null) {
                    View ivColumnStatus = view.findViewById(R.id.ivColumnStatus);
                    TextView tvName = (TextView) view.findViewById(R.id.name);
                    if (tvName != null) {
                        tvName.setText(obj.toString());
                        if (isDropdown) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            } else {
                                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            tvName.setTextColor(ContextCompat.getColor(getContext(), position == getSelectedPosition() ? R.color.white : R.color.black));
                            view.setBackgroundResource(position == getSelectedPosition() ? R.color.color_button_search : R.color.white);

                        }
                    }
                    if (null != ivColumnStatus) {
                        if (obj.getIsLock()) {
                            ivColumnStatus.setVisibility(View.VISIBLE);
                        }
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

        columnScoreAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnColumnScore.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the pick in scoreBundle. For any filterType other than 1 the spinner is
                // then disabled, so the column can be changed only once.
                currentColumnScore = markTitles.get(position);
                scoreBundle.setColumnScoreName(currentColumnScore.getMarkTitleName());
                scoreBundle.setColumnScoreId(currentColumnScore.getMarkTitleCode());
                if (filterType != 1) {
                    setSpinnerEnabled(spnColumnScore, false, false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnColumnScore.setAdapter(columnScoreAdapter);

        // An unmatched or empty saved name gives index 0, the first column. For example, a subject
        // pick resets the name to "", so the first title is chosen. The adapter's selected
        // position is set too, for the dropdown highlight.
        spnColumnScore.setSelection(indexOfColumnScore(scoreBundle.getColumnScoreName(), markTitles));
        columnScoreAdapter.setSelectedPosition(indexOfColumnScore(scoreBundle.getColumnScoreName(), markTitles));

        try {
            // Reads Spinner's private popup field. Any failure, such as a missing field or a popup
            // that is not a ListPopupWindow, is caught and logged, and the default height stays.
            final Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spnColumnScore);

            // Set popupWindow height to 600px
            popupWindow.setHeight(600);
        } catch (Exception e) {
            AppLogger.logException(SearchAdvancedDepartmentActivity.class.getSimpleName(), "initSpinnerPosition()", e);
        }

    }

    private void setupSemesterSpinner(final List<Semester> semesters) {
        List<Semester> semesterList;
        // Unless filterType is 3, the semester with id 3 is left out, so all positions refer to
        // the filtered list. Example: ids 1, 2, 3 with filterType 1 give the list 1, 2.
        if (filterType != 3) {
            semesterList = new ArrayList<>();

            for (Semester semester : semesters) {
                if (semester.getId() != 3) {
                    semesterList.add(semester);
                }
            }
        } else {
            semesterList = semesters;
        }

        SpinnerWithHintAdapter<Semester> semesterAdapter = new SpinnerWithHintAdapter<>(getContext2(),
                R.layout.spinner_item_evaluation_selection, semesterList, false, false);

        semesterAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);

        spnSemester.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each semester pick requests that semester's subjects for the current class; the
                // answer rebuilds the subject spinner through showSubjects.
                currentSemester = semesterList.get(position);

                presenter.requestSubjects(currentSemester.getId(), currentClass);

                scoreBundle.setSemesterId(String.valueOf(currentSemester.getId()));
                // subjects still holds the previous list here, because the new one has not arrived
                // yet. The saved subject name maps to its first index in that list, or to 0 if it
                // is absent.
                if (subjects != null) {
                    int subjectPos = 0;

                    for (Subject subject : subjects) {
                        if (subject.getName().equals(scoreBundle.getSubjectName())) {
                            subjectPos = indexOfSubject(subject.getName(), subjects);
                        }
                    }
                    scoreBundle.setSubjectPosition(subjectPos);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A negative saved position means no semester was chosen, so the first semester marked
        // current is used. Example: if the second entry is current, position 1 and its id are
        // saved. With no current semester the position stays negative.
        if (scoreBundle.getSemesterPosition() < 0) {
            int size = semesterList.size();
            for (int i = 0; i < size; i++) {
                final Semester semester = semesterList.get(i);
                if (semester.isCurrent()) {
                    scoreBundle.setSemesterPosition(i);
                    scoreBundle.setSemesterId(String.valueOf(semester.getId()));
                    break;
                }
            }
        }

        // The adapter's highlight position is set before setAdapter, then setSelection applies the
        // saved position, and the listener above receives that selection.
        semesterAdapter.setSelectedPosition(scoreBundle.getSemesterPosition());
        spnSemester.setAdapter(semesterAdapter);
        spnSemester.setSelection(scoreBundle.getSemesterPosition());
    }

    private void setupSubjectSpinner(final List<Subject> subjectList) {
        // Kept in subjects so that the next semester pick can look up the saved subject position.
        subjects = subjectList;
        SpinnerWithHintAdapter<Subject> subjectAdapter = new SpinnerWithHintAdapter<>(getContext2(),
                R.layout.spinner_item_evaluation_selection, subjectList, false, false);

        subjectAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnSubjects.setAdapter(subjectAdapter);

        spnSubjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentSubject = subjectList.get(position);
                // Nothing is requested or saved while the semester spinner's selected item id is
                // 2. Otherwise mark titles are requested and the column name is reset to "", so
                // the new column list starts at its first entry.
                if (spnSemester.getSelectedItemId() != 2L) {
                    presenter.requestMarkTitles(currentSemester.getId(), currentClass, currentSubject.getId());
                    scoreBundle.setSubjectName(currentSubject.getName());
                    scoreBundle.setSubjectId(String.valueOf(currentSubject.getId()));
                    scoreBundle.setColumnScoreName("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A saved subject id must parse as an int, and its name is selected only if it matches the
        // name listed under that id; otherwise the first subject is selected. Example: id "7"
        // saved with the name found under id 7 at index 2 selects 2. An empty id sets no
        // selection.
        if (!TextUtils.isEmpty(scoreBundle.getSubjectId())) {
            if (scoreBundle.getSubjectName().equals(getSubjectNameById(Integer.parseInt(scoreBundle.getSubjectId()), subjects))) {
                subjectAdapter.setSelectedPosition(indexOfSubject(scoreBundle.getSubjectName(), subjects));
                spnSubjects.setSelection(indexOfSubject(scoreBundle.getSubjectName(), subjects));
            } else {
                subjectAdapter.setSelectedPosition(0);
                spnSubjects.setSelection(0);
            }

        }

    }

    /**
     * Starts the score list with NEW_TASK and CLEAR_TOP, passing the bundle and IS_FROM_HOME. This
     * screen then finishes, so going back does not return here.
     */
    private void startScoreListActivity() {
        Intent intent = new Intent(this, ScoreListActivityTabLayout.class);
        Bundle bundle = new Bundle();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        bundle.putParcelable("ARG_CHOOSE_ENTER_SCORE_BUNDLE", Parcels.wrap(scoreBundle));
        bundle.putBoolean("IS_FROM_HOME", true);
        intent.putExtras(bundle);
        startActivity(intent);
        this.finish();
    }


    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras mean the static start method was bypassed, and the screen fails at once.
        if (bundle == null) {
            throw new IllegalArgumentException("MUST create ScoreListChooseEnterScoreActivity starter static function");
        }

        // A missing filter extra defaults to 1, the only value under which no spinner is ever
        // locked.
        filterType = bundle.getInt("ARG_CHOOSE_ENTER_SCORE_FILTER", 1);

        // The class info extra must be present, because the unwrapped bundle is used directly for
        // the starting class.
        scoreBundle = Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));
        currentClass = scoreBundle.getClassObject();

        viewNavigate = (Class) bundle.getSerializable("ARG_VIEW_NAVIGATE");
        isResult = bundle.getBoolean("ARG_IS_RESULT");
        screenTitle = bundle.getString("ARG_TITLE");
    }

    private void setupSpinners() {
        spnColumnScore.setSpinnerEventsListener(this);
        spnSemester.setSpinnerEventsListener(this);
        spnSubjects.setSpinnerEventsListener(this);

        // Lock the spinners that the filter type does not let the user change
        switch (filterType) {
            case 2:
                setSpinnerEnabled(spnColumnScore, false, false);
                break;
            case 3:
                setSpinnerEnabled(spnColumnScore, false, false);
                setSpinnerEnabled(spnSubjects, false, false);
                break;
        }
    }

    /**
     * Applies the enabled and selected states to the spinner and to its shown item (recursively
     * when that item is a view group), so the shown text follows the spinner's state. A null
     * spinner returns before any change, and with no shown item only the spinner itself is
     * updated.
     */
    private void setSpinnerEnabled(CustomSpinner spinner, boolean enabled, boolean opened) {
        if (spinner == null) {
            return;
        }

        spinner.setEnabled(enabled);
        spinner.setSelected(opened);

        if (spinner.getSelectedView() == null) {
            return;
        }

        View view = spinner.getSelectedView();
        if (view != null) {
            if (view instanceof ViewGroup) {
                setViewEnabledRecursive(view, enabled, opened);
            } else {
                view.setEnabled(enabled);
                view.setSelected(opened);
            }
        }
    }

    /**
     * Walks the whole subtree depth first and applies both flags to every view.
     */
    private void setViewEnabledRecursive(View v, boolean enabled, boolean opened) {
        v.setEnabled(enabled);
        v.setSelected(opened);

        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                setViewEnabledRecursive(child, enabled, opened);
            }
        }
    }

    /**
     * Returns the first index whose title name equals columnName, or 0 when none matches or the
     * list is empty. columnName must be non-null.
     */
    public int indexOfColumnScore(String columnName, List<ItemScoreMarkTitle> list) {
        for (int i = 0; i < list.size(); i++) {
            if (columnName.equals(list.get(i).getMarkTitleName())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the name of the first subject whose id equals idSearch, or "" when none matches.
     */
    public String getSubjectNameById(int idSearch, List<Subject> list) {
        for (int i = 0; i < list.size(); i++) {
            if (idSearch == list.get(i).getId())
                return list.get(i).getName();
        }
        return "";
    }

    /**
     * Returns the first index whose subject name equals subjectName, or 0 when none matches.
     * subjectName must be non-null.
     */
    public int indexOfSubject(String subjectName, List<Subject> list) {
        for (int i = 0; i < list.size(); i++) {
            if (subjectName.equals(list.get(i).getName()))
                return i;
        }
        return 0;
    }
}
