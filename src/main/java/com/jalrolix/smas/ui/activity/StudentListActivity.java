/*
 * Lists the students of one class, filters them by name as the user types, and opens a student's
 * profile on tap. The presenter delivers students to showStudents, which fills the adapter and
 * requests avatars for the first ten students. Each showAvatars call merges the images it
 * received, moves pageLimit up by ten and requests the next slice, until the list runs out.
 * pageLimit and the avatars list are shared paging state, and both are reset whenever the list is
 * reloaded from a result.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.ImageAvatar;
import com.jalrolix.smas.model.Student;
import com.jalrolix.smasplus.R;

import app.adapter.StudentListAdapter;
import app.listener.TimestampCallback;
import app.presenter.StudentProfilePresenter2;
import app.util.AppUtils;
import app.view.StudentAvatarView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import org.parceler.Parcels;

public class StudentListActivity extends BaseToolbarActivity implements StudentAvatarView {
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.textSearch)
    EditText textSearch;
    @BindView(R.id.btnClearText)
    ImageButton btnClearText;
    @BindView(R.id.mRcvStudent)
    RecyclerView mRcvStudent;
    @BindView(R.id.rlStudentEmpty)
    RelativeLayout rlStudentEmpty;
    @BindView(R.id.messageView)
    TextView tvTitle;

    /**
     * Created by hideAvatarLoading and hidden by showAvatarLoading, so that order decides whether
     * the placeholder rows are showing.
     */
    protected RecyclerViewSkeletonScreen skeletonScreen;

    private ClassObject classObject;
    private List<Student> students;

    private StudentListAdapter studentAdapter;

    private Drawable searchIcon;
    private boolean fastMenu;

    private StudentProfilePresenter2 studentPresenter;

    /**
     * Holds every avatar received since the last reset, so each showAvatars call applies all
     * earlier pages again as well as the new one.
     */
    private List<ImageAvatar> avatars = new ArrayList<>();

    private TimestampCallback studentClickListener;

    /**
     * The exclusive end index of the current avatar page. The page covers indices pageLimit - 10
     * up to pageLimit.
     */
    private int pageLimit = 10;

    /**
     * ARG_CLASS_INFO is required. ARG_IS_FAST_MENU defaults to false, and start never writes it,
     * so a launch through start always loads profiles in onCreate.
     */
    private void readArguments() {
        Bundle email = getIntent().getExtras();
        if (email == null)
            throw new IllegalArgumentException("MUST create StudentListActivity starter static function");

        classObject = Parcels.unwrap(email.getParcelable("ARG_CLASS_INFO"));
        fastMenu = email.getBoolean("ARG_IS_FAST_MENU", false);

        if (classObject == null)
            throw new NullPointerException("No ARG_CLASS_INFO provided for StudentListActivity creation.");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_student_list;
    }

    @Override
    public String getAppTitle() {
        return getString(R.string.student_profile_screen_title, classObject.getClassName());
    }

    public static void start(Context context, ClassObject classObject, boolean fastMenu) {
        Bundle b = new Bundle();
        b.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        Intent intent = new Intent(context, StudentListActivity.class);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    private void updateSearchIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            textSearch.setCompoundDrawablesRelative(searchIcon, null, null, null);
        else
            textSearch.setCompoundDrawables(searchIcon, null, null, null);
    }

    /**
     * Matches names case-insensitively by substring. An empty filter matches every student, and a
     * null list gives an empty result.
     */
    private List<Student> filterStudents(List<Student> students, String filter) {
        if (students == null)
            students = new ArrayList<>();

        String filterLowerCase = filter.toLowerCase();

        List<Student> filteredStudents = new ArrayList<>();
        for (Student student : students) {
            if (student.getStudentName().toLowerCase().contains(filterLowerCase))
                filteredStudents.add(student);
        }

        return filteredStudents;
    }

    private void setupRecyclerView() {
        mRcvStudent.setLayoutManager(new LinearLayoutManager(this));

        studentAdapter = new StudentListAdapter(this);
        studentAdapter.setOnStudentClickListener(studentClickListener);
        mRcvStudent.setAdapter(studentAdapter);
    }

    private void setupSearchListener() {
        // Must run before setupRecyclerView, which hands this listener to the adapter.
        studentClickListener = (studentId, studentName) -> openStudentProfile(studentId, studentName);
    }

    private void openStudentProfile(long data, String name) {
        // Passes the whole loaded list along with the tapped id. The name argument is not
        // forwarded.
        StudentProfileListActivity.start(this, classObject, students, data, true);
    }

    @Override
    public void showStudents(List<Student> students) {

        if (studentAdapter == null) {
            studentAdapter = new StudentListAdapter(this);
            studentAdapter.setOnStudentClickListener(studentClickListener);
        }

        // students is null only before the first delivery, so the adapter is attached to the
        // RecyclerView just once.
        if (this.students == null)
            mRcvStudent.setAdapter(studentAdapter);

        studentAdapter.setStudents(students);
        this.students = students;
        studentAdapter.notifyDataChanged();

        if (students.size() == 0) {
            rlStudentEmpty.setVisibility(View.VISIBLE);
            mRcvStudent.setVisibility(View.GONE);
        } else {
            rlStudentEmpty.setVisibility(View.GONE);
            mRcvStudent.setVisibility(View.VISIBLE);
        }

        // Avatars are requested in pages of 10 student ids
        List<String> listPupilId = new ArrayList<>();

        // The first page covers indices 0 to 9, or all the students when there are fewer than ten.
        // For example, 25 students request ids 0 to 9 here.
        if (this.students.size() >= pageLimit)
            for (int i = pageLimit - 10; i < pageLimit; i++) {
                listPupilId.add(String.valueOf(students.get(i).getStudentId()));
            }
        else
            for (int i = 0; i < this.students.size(); i++) {
                listPupilId.add(String.valueOf(students.get(i).getStudentId()));
            }

        // The current search text is applied again, so a list that arrives mid-search stays
        // filtered.
        String filter = textSearch.getText().toString();
        List<Student> filteredStudents = filterStudents(students, filter);
        studentAdapter.addStudents(filteredStudents);

        studentPresenter.loadAvatarImages(listPupilId);
    }

    /**
     * Despite its name, this method shows the skeleton: 20 placeholder rows over the list with a
     * 3000 ms shimmer.
     */
    @Override
    public void hideAvatarLoading() {

        skeletonScreen = Skeleton.bind(mRcvStudent)
                .adapter(studentAdapter)
                .load(R.layout.item_student_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .count(20)
                .angle(0)
                .duration(3000)
                .show();
    }

    @Override
    public void showAvatarLoading() {
        // Despite its name, this method hides the skeleton that hideAvatarLoading created.
        skeletonScreen.hide();
    }

    @Override
    public void showAvatars(List<ImageAvatar> avatarList) {

        if (!AppUtils.isCollectionEmpty(avatarList))
            avatars.addAll(avatarList);

        // Matches each avatar to students by numeric id. Null image URLs are skipped, so an
        // existing image is kept.
        for (int i = 0; i < avatars.size(); i++) {
            for (int j = 0; j < students.size(); j++)
                if (Long.parseLong(avatars.get(i).getPupilId()) == students.get(j).getStudentId())
                    if (avatars.get(i).getImageUrl() != null)
                        students.get(j).setImage(avatars.get(i).getImageUrl());
        }

        studentAdapter.notifyDataChanged();

        // Moves on to the next page. With 25 students, later calls request indices 10 to 19, then
        // 20 to 24. After that pageLimit is 40, the check 30 <= 25 fails, and paging stops.
        pageLimit += 10;

        if ((pageLimit - 10) <= students.size()) {

            List<String> listPupilId = new ArrayList<>();

            if (students.size() > pageLimit)
                for (int i = pageLimit - 10; i < pageLimit; i++) {
                    listPupilId.add(String.valueOf(students.get(i).getStudentId()));
                }
            else
                for (int i = pageLimit - 10; i < students.size(); i++) {
                    listPupilId.add(String.valueOf(students.get(i).getStudentId()));
                }

            // With exactly 20 students, pageLimit reaches 30, the range from 20 to 20 is empty,
            // and this check stops a request for no ids.
            if (!AppUtils.isCollectionEmpty(listPupilId))
                studentPresenter.loadAvatarImages(listPupilId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 99 switches to another class and shows the skeleton while that class loads.
        // Resetting pageLimit and avatars makes paging start again from the first ten of the new
        // list.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            classObject = new ClassObject();
            if (bundle != null) {
                classObject = Parcels.unwrap(bundle.getParcelable("ARG_CLASS_OBJECT"));
                tvTitle.setText(String.format("Hồ sơ lớp %s", classObject.getClassName()));
                hideAvatarLoading();
                studentPresenter.loadStudentProfiles(classObject.getClassId());
            }
            pageLimit = 10;
            avatars.clear();
        }
        // Code 1234 reloads the current class and resets paging the same way.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK && data != null) {
            studentPresenter.loadStudentProfiles(classObject.getClassId());
            pageLimit = 10;
            avatars.clear();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so classObject is already set for getAppTitle and the rest
        // of the setup.
        readArguments();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setupSearchListener();

        setupRecyclerView();

        AppUtils.attachHideKeyboardListener(root, this);

        // Bounds must be set by hand, because setCompoundDrawables and
        // setCompoundDrawablesRelative draw nothing without them.
        searchIcon = ContextCompat.getDrawable(this.getContext2(), R.drawable.ic_search);
        if (searchIcon != null)
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        updateSearchIcon();

        studentPresenter = new StudentProfilePresenter2();
        studentPresenter.attachView(this);

        // In fast-menu mode nothing loads here. The list is then filled only after a class is
        // chosen through onActivityResult.
        if (!fastMenu) {
            studentPresenter.loadStudentProfiles(classObject.getClassId());
        }

        String schoolsGrade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");

        // Grades "4" and "5" get a different search hint from all other grades, including a
        // missing preference.
        if ("4".equals(schoolsGrade) || "5".equals(schoolsGrade))
            textSearch.setHint("Tìm kiếm trẻ");
        else
            textSearch.setHint("Tìm kiếm học sinh");

        // This watcher only toggles the clear button. Filtering happens in the @OnTextChanged
        // method below.
        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()))
                    btnClearText.setVisibility(View.VISIBLE);
                else
                    btnClearText.setVisibility(View.GONE);
            }
        });

        btnClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text to empty also fires onTextChanged, which restores the full
                // list.
                textSearch.setText("");
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        studentPresenter.destroy();
    }

    /**
     * Filters only once students have loaded and the list is non-empty. Before that, typing
     * changes nothing until showStudents applies the text.
     */
    @OnTextChanged(R.id.textSearch)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (students != null && !students.isEmpty()) {
            List<Student> filteredStudents = filterStudents(students, s.toString());
            studentAdapter.addStudents(filteredStudents);
        }
    }

}
