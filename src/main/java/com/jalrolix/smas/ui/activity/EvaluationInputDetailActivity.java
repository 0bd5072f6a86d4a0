/*
 * Shows one evaluation-input page per student in a ViewPager, with a dot indicator and the current
 * student's name above it. Pages are built from the student ids passed in the launching Intent.
 * When no ids are passed, the presenter loads a score list and hands it back through
 * showScoreList. requestNextPage and requestPreviousPage move the pager one step and set the
 * scrolling flag, so onPageSelected keeps the target page's reload flag set; a plain swipe clears
 * that flag. A back press first lets the current page consume it, then warns about unsaved pages
 * before leaving.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalrolix.smas.model.EvaluationSelectionBundle;
import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.ui.fragment.EvaluationInputDetailFragment;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;

import app.presenter.ScoreListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter.EvaluationPagerAdapter;

import app.dialog.CustomAlertDialog;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import app.view.ScoreCallback;

public class EvaluationInputDetailActivity extends BaseToolbarActivity implements ScoreCallback {

    @BindView(R.id.vViewPagerIndicator)
    ScrollingPagerIndicator vViewPagerIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvViewTitle)
    AppCompatTextView tvViewTitle;
    @BindView(R.id.tvStudentName)
    AppCompatTextView tvStudentName;
    /**
     * Stays null until showScoreList gets data; after that its indexes match the pager pages, and
     * onPageSelected reads the student name from it.
     */
    private List<ScoreListEvaluationDataVNEN> scores;
    /**
     * Page to open first, read from the Intent, 0 when the extra is missing.
     */
    private int startPosition;
    private EvaluationSelectionBundle selectionBundle;
    private EvaluationPagerAdapter pagerAdapter;
    /**
     * onCreate replaces this list with the Intent's list, which is null when that extra is absent;
     * setupViews checks for that.
     */
    private List<String> studentIds = new ArrayList<>();
    private ScoreListPresenter presenter;
    /**
     * True from a requestNextPage or requestPreviousPage call until the next onPageSelected resets
     * it; continueScroll repeats a move only while it is still true.
     */
    private boolean scrolling;
    /**
     * Direction of the last requested move, which continueScroll reuses.
     */
    private boolean scrollForward = false;

    /**
     * context must be an Activity because of the cast below; the caller gets the result under
     * request code 10002.
     */
    public static void start(Context context, EvaluationSelectionBundle bundle, int startPosition, List<String> numberList) {
        Intent intent = new Intent(context, EvaluationInputDetailActivity.class);
        Bundle args = new Bundle();
        args.putParcelable("ARG_CHOOSE_ENTER_SCORE_BUNDLE", bundle);
        args.putInt("ARG_CHOOSE_POS_STUDENT", startPosition);
        // The cast needs numberList to be an ArrayList at runtime; a null list passes and makes
        // the screen load students through the presenter.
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
        // When the current page's hideKeyboardIfShowing returns true, this back press is used up
        // and the unsaved check waits for the next press.
        if (isCurrentFragmentSaved()) {
            return;
        }
        // Ask for confirmation when some students in the pager have unsaved evaluations
        if (pagerAdapter != null && pagerAdapter.getUnsavedCount() > 0) {

            // The dialog can't be dismissed by cancelling or an outside touch, so the user has to
            // pick a button; with 3 unsaved pages the count 3 goes into the message.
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
                            EvaluationInputDetailActivity.super.onBackPressed();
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
     * Returns false while no pages are built. Otherwise the current page must be an
     * EvaluationInputDetailFragment, or the cast throws.
     */
    private boolean isCurrentFragmentSaved() {
        // Without pages there is no fragment to ask, so the back press goes on to the unsaved
        // check.
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            return false;
        }
        EvaluationInputDetailFragment fragment = (EvaluationInputDetailFragment)
                pagerAdapter.getItem(viewPager.getCurrentItem());

        return fragment.hideKeyboardIfShowing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so selectionBundle and studentIds are already set
        // during the base class setup.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectionBundle = bundle.getParcelable("ARG_CHOOSE_ENTER_SCORE_BUNDLE");
            startPosition = bundle.getInt("ARG_CHOOSE_POS_STUDENT", 0);
            studentIds = bundle.getStringArrayList("ARG_NUM_STUDENT");
        }

        super.onCreate(savedInstanceState);
        // The presenter is attached before setupViews, because setupViews may call loadScoreList
        // and the results come back to this view.
        presenter = new ScoreListPresenter();
        presenter.attachView(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // The presenter is nulled after destroy so nothing is left that still points at it.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public String getAppTitle() {
        String message = "";
        // Gives an empty title until a selection bundle with a class is present.
        if (selectionBundle != null && selectionBundle.getClassObject() != null) {
            message = getString(R.string.evaluation_screen_title, selectionBundle.getClassObject().getClassName());
        }
        return message;
    }

    private void setupViews() {

        // Without a bundle no adapter is created and pagerAdapter stays null, which onBackPressed
        // and isCurrentFragmentSaved check for.
        if (selectionBundle == null) {
            return;
        }

        tvStudentName.setSelected(true);
        String title = "";
        // The heading depends on the aspect id. Id 1 shows the semester and the subject, ids 2 and
        // 3 show the semester, and ids 4 to 6 add the semester only when it is non-empty. For
        // example, id 4 with an empty semester gives just "Năng lực chung", and any other id
        // leaves the heading empty.
        if (selectionBundle.getEvaluationAspectId() == 1) {
            title = "Môn học" + " | " + selectionBundle.getSemesterName() + " | " + selectionBundle.getSubjectName();
        } else if (selectionBundle.getEvaluationAspectId() == 2) {
            title = "Năng lực" + " | " + selectionBundle.getSemesterName();
        } else if (selectionBundle.getEvaluationAspectId() == 3) {
            title = "Phẩm chất" + " | " + selectionBundle.getSemesterName();
        } else if (selectionBundle.getEvaluationAspectId() == 4) {
            title = "Năng lực chung";
            if (!TextUtils.isEmpty(selectionBundle.getSemesterName())) {
                title = title + " | " + selectionBundle.getSemesterName();
            }
        } else if (selectionBundle.getEvaluationAspectId() == 5) {
            title = "Năng lực đặc thù";
            if (!TextUtils.isEmpty(selectionBundle.getSemesterName())) {
                title = title + " | " + selectionBundle.getSemesterName();
            }
        } else if (selectionBundle.getEvaluationAspectId() == 6) {
            title = "Phẩm chất chủ yếu";
            if (!TextUtils.isEmpty(selectionBundle.getSemesterName())) {
                title = title + " | " + selectionBundle.getSemesterName();
            }
        }

        tvViewTitle.setText(title);
        pagerAdapter = new EvaluationPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        vViewPagerIndicator.attachToPager(viewPager);
        // The nine visible dots are also used later as the offscreen page limit, so up to nine
        // pages on each side of the current one stay alive.
        vViewPagerIndicator.setVisibleDotCount(9);

        // show the name of the student on the selected page
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With scores loaded, the name comes from scores; with Intent ids, this listener
                // leaves the name alone and setStudentName sets it.
                if (scores != null) {
                    try {
                        ScoreListEvaluationDataVNEN result = scores.get(position);
                        tvStudentName.setText(result.getStudentname());

                        // A swipe by the user clears the selected page's reload flag; after a
                        // requested move, scrolling is true and the flag set by scrollToNextPage
                        // or scrollToPreviousPage stays.
                        if(!scrolling) {
                            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                            if(fragment instanceof EvaluationInputDetailFragment && !scrolling){
                                ((EvaluationInputDetailFragment) fragment).setNeedsReload(false);
                            }
                        }

                        tvStudentName.setSelected(true);
                        // Resetting here means the next page change counts as a swipe unless a new
                        // request comes first.
                        scrolling = false;

                    } catch (Exception e) {
                        tvStudentName.setText("");
                        AppLogger.logException(EvaluationInputDetailActivity.class.getSimpleName(), "addOnPageChangeListener", e);
                    }
                } else {
                    // Same reload-flag rule for pages built from Intent ids, where there is no
                    // score list to take a name from.
                    if (!scrolling) {
                        Fragment fragment = pagerAdapter.getItem(position);
                        if (fragment instanceof EvaluationInputDetailFragment) {
                            ((EvaluationInputDetailFragment) fragment).setNeedsReload(false);
                        }
                    }
                    scrolling = false;
                }
            }

        });

        // Ids passed by the caller build the pages at once; otherwise the pages wait for the
        // presenter to call showScoreList.
        if (studentIds != null && !studentIds.isEmpty()) {
            populatePager();
        } else {
            presenter.loadScoreList(selectionBundle);
        }

    }

    /**
     * The move is posted to the pager, so it runs on a later pass of the main thread, after the
     * caller returns.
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
     * scrolling is still true only if no page was selected since the last request. For example, on
     * the last page scrollToNextPage doesn't move, so a call here posts the same move again.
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
            // Clearing and notifying before adding makes the pager drop the old pages before the
            // new ones are added.
            pagerAdapter.clearFragments();
            pagerAdapter.notifyDataSetChanged();
            for (String studentId : studentIds) {
                pagerAdapter.addFragment(EvaluationInputDetailFragment.newInstance(selectionBundle, studentId, selectionBundle.getEvaluationAspectId()));
            }
            pagerAdapter.notifyDataSetChanged();
            vViewPagerIndicator.setVisibility(View.VISIBLE);
            // Keeping as many offscreen pages as there are visible dots means the pages near the
            // current one are not recreated while scrolling.
            viewPager.setOffscreenPageLimit(vViewPagerIndicator.getVisibleDotCount());
            vViewPagerIndicator.setCurrentPosition(startPosition);
            viewPager.setCurrentItem(startPosition, true);
        } catch (Exception e) {
            AppLogger.logException(EvaluationInputDetailActivity.class.getSimpleName(), "updateView", e);
        }
    }

    private void scrollToNextPage() {
        // Moves only when a next page exists: with 5 pages on index 4, 4 + 1 < 5 is false and
        // nothing happens. The target's reload flag is set before it is selected.
        if(viewPager.getAdapter() != null && viewPager.getCurrentItem() + 1 < viewPager.getAdapter().getCount()) {
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem() + 1);
            if (fragment instanceof EvaluationInputDetailFragment) {
                ((EvaluationInputDetailFragment) fragment).setNeedsReload(true);
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    }

    private void scrollToPreviousPage() {
        // On index 0 there is no previous page, so the call does nothing.
        if(viewPager.getCurrentItem() - 1 >= 0) {
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem() - 1);
            if (fragment instanceof EvaluationInputDetailFragment) {
                ((EvaluationInputDetailFragment) fragment).setNeedsReload(true);
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        }
    }

    public void setStudentName(String studentName) {
        // Lets other code set the name shown above the pager; setSelected(true) is applied again,
        // as it is after every name change in this class.
        tvStudentName.setText(studentName);
        tvStudentName.setSelected(true);
    }

    @Override
    public void showScoreList(List<ScoreListEvaluationDataVNEN> data) {
        // A null or empty list keeps the pages that are already shown.
        if (data == null || data.isEmpty()) {
            return;
        }

        try {
            // Storing the list first lets onPageSelected read names from it during the
            // setCurrentItem call below.
            scores = data;
            pagerAdapter.clearFragments();
            pagerAdapter.notifyDataSetChanged();

            for (ScoreListEvaluationDataVNEN pupil : scores) {
                pagerAdapter.addFragment(EvaluationInputDetailFragment.newInstance(selectionBundle,
                        String.valueOf(pupil.getStudentid()), selectionBundle.getEvaluationAspectId()));
            }

            pagerAdapter.notifyDataSetChanged();
            vViewPagerIndicator.setVisibility(View.VISIBLE);
            viewPager.setOffscreenPageLimit(vViewPagerIndicator.getVisibleDotCount());
            vViewPagerIndicator.setCurrentPosition(startPosition);
            viewPager.setCurrentItem(startPosition, true);


            // If startPosition is past the end of scores, this throws after the pages are built,
            // and the catch only logs it.
            tvStudentName.setText(scores.get(startPosition).getStudentname());
            tvStudentName.setSelected(true);
        } catch (Exception e) {
            AppLogger.logException(EvaluationInputDetailActivity.class.getSimpleName(), "updateView", e);
        }
    }
}
