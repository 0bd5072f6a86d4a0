/*
 * Shows a swipeable pager of student profiles for one class, opened on the student whose id was
 * passed in. The static start method clears each student's image, wraps the class, the student
 * list and the chosen id into intent extras, and launches the screen either plainly or for a
 * result with request code 1234. onCreate reads those extras back, gives the list and class to the
 * pager adapter, jumps to the matching page and ties a dot indicator to the pager. Leaving by the
 * back icon or by the system back button both report RESULT_OK with the same marker extra.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.Student;
import com.jalrolix.smasplus.R;

import java.util.List;

import app.adapter.StudentPagerAdapter;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import org.parceler.Parcels;

public class StudentProfileListActivity extends BaseToolbarActivity {

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.instadot)
    ScrollingPagerIndicator instadot;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    /**
     * Filled by readArguments from the parcelled extras; the pager adapter and findStudentPosition
     * both read it.
     */
    private List<Student> students;

    private ClassObject classObject;

    /**
     * Id of the student whose page is shown first; matched against Student.getStudentId.
     */
    private long studentCode;

    /**
     * Linear scan that returns the first index whose student id equals the code. If no student
     * matches, or the list is empty, it returns 0, so the pager opens on the first page. For ids
     * [5, 9, 12] and code 9 the result is 1.
     */
    private int findStudentPosition(long studentCode) {
        int index = 0;
        for (int i = 0; i < students.size(); i++) {
            if (students.get(i).getStudentId() == studentCode) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Reads back the three extras that start writes. A missing extras bundle, class or list stops
     * creation with an exception. getLong returns 0 for an absent key, so the last check only
     * trips on a negative stored id.
     */
    private void readArguments() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            throw new IllegalArgumentException(
                    "MUST create StudentProfileListActivity starter static function");
        }

        classObject = Parcels.unwrap(extras.getParcelable("ARG_CLASS_INFO"));
        if (classObject == null) {
            throw new NullPointerException("No ARG_CLASS_INFO provided for "
                    + "StudentProfileListActivity creation.");
        }
        students = Parcels.unwrap(extras.getParcelable("ARG_LIST_STUDENT"));
        if (students == null) {
            throw new NullPointerException("No ARG_LIST_STUDENT provided for "
                    + "StudentProfileListActivity creation.");
        }
        studentCode = extras.getLong("ARG_STUDENT_CODE");
        if (studentCode < 0) {
            throw new NullPointerException("No ARG_STUDENT_CODE provided for "
                    + "StudentProfileListActivity creation.");
        }
    }

    /**
     * Each student's image is set to null before the list is parcelled, which changes the caller's
     * own Student objects as well. When isResult is true, context must be an Activity or the cast
     * fails, and the caller gets the result under request code 1234.
     */
    public static void start(Context context, ClassObject classObject, List<Student> students, long studentCode, boolean isResult) {
        if (students != null) {
            for (int i = 0; i < students.size(); i++) {
                students.get(i).setImage(null);
            }
        }
        Bundle data = new Bundle();
        data.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        data.putParcelable("ARG_LIST_STUDENT", Parcels.wrap(students));
        data.putLong("ARG_STUDENT_CODE", studentCode);
        Intent intent = new Intent(context, StudentProfileListActivity.class);
        intent.putExtras(data);
        if (isResult) {
            ((Activity) context).startActivityForResult(intent, 1234);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_student_profile_list;
    }

    @Override
    public String getAppTitle() {
        return getString(R.string.student_profile_detail_screen_title);
    }

    /**
     * Gives the same result as onBackPressed, so the caller sees one marker extra whichever way
     * the user leaves.
     */
    @OnClick(R.id.imgBack)
    public void onBack() {
        Intent intent = new Intent();
        intent.putExtra("student_profile_bundle", "student_profile_indicator");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("student_profile_bundle", "student_profile_indicator");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // readArguments runs before super.onCreate, so a bad launch fails before the base class
        // does its setup, and students and classObject are set before the adapter below is built.
        readArguments();
        super.onCreate(savedInstanceState);
        hideScholasticSpinner();
        StudentPagerAdapter adapter = new StudentPagerAdapter(getSupportFragmentManager(), students, classObject);
        mViewPager.setAdapter(adapter);
        // Must follow setAdapter, because the pager has no pages until then.
        mViewPager.setCurrentItem(findStudentPosition(studentCode));

        // The indicator is attached after the adapter is set so that it can read the page count;
        // at most nine dots are visible at once.
        instadot.attachToPager(mViewPager);
        instadot.setVisibleDotCount(9);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }
}
