/*
 * Shows primary-school marks for one class and semester as swipeable pages, one per student, with
 * the selected student's name shown above the pager. The launcher passes the class, the semester
 * and the starting page through the intent, and onCreate checks them before asking
 * MarkPrimaryPresenter to load the list. The loaded list comes back through showPrimaryMarks,
 * which builds the name list and the pager adapter. From then on, onPageSelected keeps the name
 * text in step with the current page. The presenter is released in onDestroy.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalrolix.smas.model.MarkPrimaryStudentDetail;
import com.jalrolix.smasplus.R;

import app.presenter.MarkPrimaryPresenter;

import app.view.PrimaryMarkView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MarkPrimaryPagerAdapter;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class MarkPrimaryDetailActivity extends BaseToolbarActivity implements PrimaryMarkView, ViewPager.OnPageChangeListener {

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.mViewPagerIndicator)
    ScrollingPagerIndicator mViewPagerIndicator;

    @BindView(R.id.messageView)
    TextView textMessage;

    /**
     * Names in page order, one per loaded item; stays null until showPrimaryMarks receives a
     * non-empty list.
     */
    private List<String> studentNames;

    private MarkPrimaryPresenter presenter;

    public static final String ARG_CLASS_ID = "ARG_CLASS_ID";
    public static final String ARG_SEMESTER_ID = "ARG_SEMESTER_ID";
    public static final String ARG_CURRENT_FRAGMENT_INDEX = "ARG_CURRENT_FRAGMENT_INDEX";

    private long classId ;

    private int semesterId;

    /**
     * Page to open first; overwritten from the intent, where a missing value gives 0.
     */
    private int currentFragmentIndex = -1;

    /**
     * Both ids default to 0 when absent, so a missing or non-positive class or semester id ends
     * the launch with an exception, and so does a missing extras bundle.
     */
    private void readArguments() {
        Bundle extra = getIntent().getExtras();
        if (extra == null) {
            throw new IllegalArgumentException("MUST create ScoreDetailsOfStudentSlideActivity starter static function");
        }
        classId = extra.getLong(ARG_CLASS_ID, 0);
        if (classId <= 0) {
            throw new NullPointerException("No ARG_CLASS_ID must great than 0.");
        }
        semesterId = extra.getInt(ARG_SEMESTER_ID, 0);
        if (semesterId <= 0) {
            throw new NullPointerException("No ARG_SEMESTER_ID must great than 0.");
        }
        currentFragmentIndex = extra.getInt(ARG_CURRENT_FRAGMENT_INDEX, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mark_primary_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Arguments are read before the base class's onCreate runs, so an invalid launch fails
        // before any base setup happens.
        readArguments();
        super.onCreate(savedInstanceState);

        presenter = new MarkPrimaryPresenter();
        presenter.attachView(this);
        // The loaded list is delivered back through showPrimaryMarks.
        presenter.loadDetailList(semesterId, classId);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public String getAppTitle() {
        return "";
    }

    @Override
    public void setMessageText(String message) {
        textMessage.setText(message);
    }

    @Override
    public void onPageSelected(int position) {
        // The pager calls this on each page change, including the jump to a non-zero starting
        // page.
        setMessageText(studentNames.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void showPrimaryMarks(List<MarkPrimaryStudentDetail> items) {
        // A null or empty result leaves the pager without an adapter and the name text unchanged.
        if (items == null || items.isEmpty()) {
            return;
        }
        studentNames = new ArrayList<>();
        for (MarkPrimaryStudentDetail student : items) {
            // Null names become empty strings so the list stays aligned with page positions.
            studentNames.add(student.getStudentName() != null ? student.getStudentName() : "");
        }
        // Page 0 is already current on a fresh pager, so no page-change event would fire for it
        // and its name is set here. For other pages, setCurrentItem below triggers onPageSelected;
        // for example, index 3 shows studentNames.get(3).
        if (currentFragmentIndex == 0) {
            setMessageText(items.get(currentFragmentIndex).getStudentName() != null ? items.get(currentFragmentIndex).getStudentName() : "");
        }
        MarkPrimaryPagerAdapter adapter = new MarkPrimaryPagerAdapter(getSupportFragmentManager(), items);
        // The listener is registered before the adapter and the current item are set, so the jump
        // to the starting page is reported.
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(adapter);
        mViewPagerIndicator.attachToPager(mViewPager);
        // Limits the indicator to 11 visible dots; with more pages than that, the dots scroll.
        mViewPagerIndicator.setVisibleDotCount(11);
        if (currentFragmentIndex > 0) {
            mViewPager.setCurrentItem(currentFragmentIndex);
        }
    }

    /**
     * Packs the extras that readArguments expects; classId and semesterId must be positive or the
     * activity throws in onCreate.
     */
    public static void start(Context context, long classId, int semesterId, int currentFragmentIndex) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_CLASS_ID, classId);
        bundle.putInt(ARG_SEMESTER_ID, semesterId);
        bundle.putInt(ARG_CURRENT_FRAGMENT_INDEX, currentFragmentIndex);

        Intent starter = new Intent(context, MarkPrimaryDetailActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }
}
