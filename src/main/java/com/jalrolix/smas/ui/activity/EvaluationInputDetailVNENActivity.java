/*
 * Shows one evaluation page per pupil in a ViewPager, with a dot indicator, a title built from the
 * selection and the current pupil's name. Pages are built from the ids in the launching Intent.
 * When no ids are passed, the presenter loads the pupils and returns them through
 * showPupilEvaluations. Requested one-step moves set the scrolling flag, so a page reached that
 * way keeps its reload flag; a swipe clears it. The name and reload flag only follow page changes
 * once the pupil list is loaded. A back press first goes to the current page, then warns about
 * unsaved pages.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalrolix.smas.model.EvaluationPupilVNENListPupils;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import com.jalrolix.smas.ui.fragment.EvaluationInputDetailVNENFragment;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;

import app.presenter.EvaluationPupilPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter.EvaluationInputPagerAdapter;

import app.dialog.CustomAlertDialog;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import app.view.PupilEvaluationCallback;

public class EvaluationInputDetailVNENActivity extends BaseToolbarActivity implements PupilEvaluationCallback {

    @BindView(R.id.vViewPagerIndicator)
    ScrollingPagerIndicator vViewPagerIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvViewTitle)
    AppCompatTextView tvViewTitle;
    @BindView(R.id.tvStudentName)
    AppCompatTextView tvStudentName;
    /**
     * Stays null unless showPupilEvaluations gets data; when set, its indexes match the pager
     * pages.
     */
    private List<EvaluationPupilVNENListPupils> pupils;
    private int startPosition;
    private EvaluationSelectionVNENBundle selectionBundle;
    private EvaluationInputPagerAdapter pagerAdapter;
    private List<String> studentIds = new ArrayList<>();
    private EvaluationPupilPresenter presenter;
    /**
     * Set by requestNextPage or requestPreviousPage; only the onPageSelected branch for loaded
     * pupils resets it.
     */
    private boolean scrolling;
    private boolean scrollForward = false;

    /**
     * context must be an Activity, and numberList must be an ArrayList or null for the cast. The
     * result comes back under request code 10002.
     */
    public static void start(Context context, EvaluationSelectionVNENBundle bundle, int startPosition, List<String> numberList) {
        Intent intent = new Intent(context, EvaluationInputDetailVNENActivity.class);
        Bundle args = new Bundle();
        args.putParcelable("ARG_CHOOSE_ENTER_SCORE_BUNDLE", bundle);
        args.putInt("ARG_CHOOSE_POS_STUDENT", startPosition);
        args.putStringArrayList("ARG_NUM_STUDENT", (ArrayList<String>) numberList);
        intent.putExtras(args);
        ((Activity) context).startActivityForResult(intent, 10002);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluation_input_detail;
    }

    @Override
    public void onBackPressed() {
        // The current page's handleBackPressed can use up the press; if it does, the unsaved check
        // is skipped.
        if (isCurrentFragmentSaved()) {
            return;
        }
        // Ask for confirmation when some students in the pager have unsaved evaluations
        if (pagerAdapter != null && pagerAdapter.getUnsavedCount() > 0) {

            // Shows the unsaved count in a dialog that can't be cancelled or dismissed by an
            // outside touch.
            CustomAlertDialog.getInstance()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(
                            String.format(
                                    Locale.getDefault(),
                                    "Có %1d học sinh chưa lưu đánh giá.",
                                    pagerAdapter.getUnsavedCount()
                            )
                    )
                    .setListener(new CustomAlertDialog.DialogActionListener() {
                        @Override
                        public void onNegative() {
                            // Only onNegative leaves the screen. onPositive does nothing.
                            EvaluationInputDetailVNENActivity.super.onBackPressed();
                        }

                        @Override
                        public void onPositive() {

                        }
                    })
                    .setButtonTexts("Kiểm tra lại", "Bỏ qua")
                    .setButtonType(1)
                    .show(this);

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns false when there is no pagerAdapter or no EvaluationInputDetailVNENFragment on the
     * current page.
     */
    private boolean isCurrentFragmentSaved() {
        // Also guards an empty adapter: with 0 pages the current item 0 is not below the count, so
        // the method returns false.
        if (pagerAdapter == null || viewPager.getCurrentItem() >= pagerAdapter.getCount()) {
            return false;
        }
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());

        // A page of any other type doesn't get the press.
        return fragment instanceof EvaluationInputDetailVNENFragment
                && ((EvaluationInputDetailVNENFragment) fragment).handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the bundle and ids are already set during the
        // base class setup.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectionBundle = bundle.getParcelable("ARG_CHOOSE_ENTER_SCORE_BUNDLE");
            startPosition = bundle.getInt("ARG_CHOOSE_POS_STUDENT", 0);
            studentIds = bundle.getStringArrayList("ARG_NUM_STUDENT");
        }

        super.onCreate(savedInstanceState);
        // Attached before setupViews, which may call loadEvaluation and expects results to reach
        // this view.
        presenter = new EvaluationPupilPresenter();
        presenter.attachView(this);
        setupViews();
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
        String message = "";
        if (selectionBundle != null && selectionBundle.getClassObject() != null) {
            message = getString(R.string.evaluation_screen_title, selectionBundle.getClassObject().getClassName());
        }
        return message;
    }

    private void setupViews() {

        // With no bundle, pagerAdapter stays null and the back-press code falls straight through
        // to the default behaviour.
        if (selectionBundle == null) {
            return;
        }

        tvStudentName.setSelected(true);
        tvViewTitle.setSelected(true);


        String semester = "";

        // Semester id 1 gives HK1 and 2 gives HK2; any other id leaves an empty part in the title.
        if (selectionBundle.getSemesterId() == 1) {
            semester = "HK1";
        } else if (selectionBundle.getSemesterId() == 2) {
            semester = "HK2";
        }

        // Aspect 1 shows name, semester, subject and month; every other aspect shows only name and
        // semester.
        if (selectionBundle.getEvaluationAspectId() == 1) {
            tvViewTitle.setText(String.format("%s | %s | %s | %s", selectionBundle.getEvaluationAspectName(),
                    semester, selectionBundle.getSubjectName(), selectionBundle.getMonthName()));
        } else {
            tvViewTitle.setText(String.format("%s | %s", selectionBundle.getEvaluationAspectName(),
                    semester));
        }
        pagerAdapter = new EvaluationInputPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        vViewPagerIndicator.attachToPager(viewPager);
        // The nine visible dots also set the offscreen page limit below.
        vViewPagerIndicator.setVisibleDotCount(9);

        // show the name of the pupil on the selected page
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // When pages came from Intent ids, pupils is null and this listener does nothing.
                // After a requested move, scrolling then stays true and continueScroll keeps
                // repeating it; a swipe doesn't clear the reload flag either.
                if (pupils != null) {
                    try {
                        EvaluationPupilVNENListPupils result = pupils.get(position);
                        tvStudentName.setText(result.getName());

                        // Only a swipe clears the reload flag; a requested move leaves the flag
                        // that scrollToNextPage or scrollToPreviousPage set.
                        if(!scrolling) {
                            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                            if(fragment instanceof EvaluationInputDetailVNENFragment && !scrolling){
                                ((EvaluationInputDetailVNENFragment) fragment).setReloadFlag(false);
                            }
                        }

                        tvStudentName.setSelected(true);
                        // The next selection counts as a swipe unless a new request comes first.
                        scrolling = false;

                    } catch (Exception e) {
                        tvStudentName.setText("");
                        AppLogger.logException(EvaluationInputDetailVNENActivity.class.getSimpleName(), "addOnPageChangeListener", e);
                    }
                }
            }

        });

        // Ids from the caller build the pages now; otherwise they wait for showPupilEvaluations.
        if (studentIds != null && !studentIds.isEmpty()) {
            populatePager();
        } else {
            presenter.loadEvaluation(selectionBundle);
        }

    }

    /**
     * Posting delays the move until the caller has returned and the main thread runs the queued
     * step.
     */
    public void requestNextPage() {
        scrolling = true;
        scrollForward = true;
        viewPager.post(this::scrollToNextPage);
    }

    public void requestPreviousPage() {
        scrolling = true;
        scrollForward = false;
        viewPager.post(this::scrollToPreviousPage);
    }

    /**
     * Repeats the last direction only while no handled page selection has reset scrolling; at
     * either end of the pager the move does nothing and scrolling stays true.
     */
    public void continueScroll() {
        if(scrolling) {
            if(scrollForward) {
                requestNextPage();
            } else {
                requestPreviousPage();
            }
        }
    }

    private void populatePager() {
        try{
            // The old pages are cleared and the pager notified before new pages are added.
            pagerAdapter.clearFragments();
            pagerAdapter.notifyDataSetChanged();
            for (String studentId : studentIds) {
                pagerAdapter.addFragment(EvaluationInputDetailVNENFragment.newInstance(selectionBundle, studentId, selectionBundle.getEvaluationAspectId()));
            }
            pagerAdapter.notifyDataSetChanged();
            vViewPagerIndicator.setVisibility(View.VISIBLE);
            // Keeps up to nine pages alive on each side of the current one.
            viewPager.setOffscreenPageLimit(vViewPagerIndicator.getVisibleDotCount());
            vViewPagerIndicator.setCurrentPosition(startPosition);
            viewPager.setCurrentItem(startPosition, true);
        } catch (Exception e) {
            AppLogger.logException(EvaluationInputDetailVNENActivity.class.getSimpleName(), "updateView", e);
        }
    }

    private void scrollToNextPage() {
        // With 3 pages on index 2, 2 + 1 < 3 fails, so nothing happens. Otherwise the next page is
        // flagged for reload before it is selected.
        if(viewPager.getAdapter() != null && viewPager.getCurrentItem() + 1 < viewPager.getAdapter().getCount()) {
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem() + 1);
            if (fragment instanceof EvaluationInputDetailVNENFragment) {
                ((EvaluationInputDetailVNENFragment) fragment).setReloadFlag(true);
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    }

    private void scrollToPreviousPage() {
        // Stops at index 0; a page that isn't an EvaluationInputDetailVNENFragment also blocks the
        // move.
        if(viewPager.getCurrentItem() - 1 >= 0) {
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem() - 1);
            if (fragment instanceof EvaluationInputDetailVNENFragment) {
                ((EvaluationInputDetailVNENFragment) fragment).setReloadFlag(true);
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        }
    }

    public void setStudentName(String studentName) {
        tvStudentName.setText(studentName);
        tvStudentName.setSelected(true);
    }

    @Override
    public void showPupilEvaluations(List<EvaluationPupilVNENListPupils> data) {
        // Null or empty data keeps whatever pages are already shown.
        if (data == null || data.isEmpty()) {
            return;
        }

        try {
            // Set before the pages change, so onPageSelected can read names during setCurrentItem.
            pupils = data;
            pagerAdapter.clearFragments();
            pagerAdapter.notifyDataSetChanged();

            for (EvaluationPupilVNENListPupils pupil : pupils) {
                pagerAdapter.addFragment(EvaluationInputDetailVNENFragment.newInstance(selectionBundle,
                        String.valueOf(pupil.getPupilId()), selectionBundle.getEvaluationAspectId()));
            }

            pagerAdapter.notifyDataSetChanged();
            vViewPagerIndicator.setVisibility(View.VISIBLE);
            viewPager.setOffscreenPageLimit(vViewPagerIndicator.getVisibleDotCount());
            vViewPagerIndicator.setCurrentPosition(startPosition);
            viewPager.setCurrentItem(startPosition, true);


            // A startPosition past the last pupil throws here after the pages are built; the catch
            // only logs it.
            tvStudentName.setText(pupils.get(startPosition).getName());
            tvStudentName.setSelected(true);
        } catch (Exception e) {
            AppLogger.logException(EvaluationInputDetailVNENActivity.class.getSimpleName(), "updateView", e);
        }
    }
}
