/*
 * Shows one score-entry page per student of a chosen class, semester and subject, in a ViewPager
 * with a dot indicator. onCreate reads the chooser bundle, attaches ScorePresenter2 and calls
 * setupViewPager, which asks the presenter for scores. showScoreList then builds one
 * ScoreInputDetailFragment per Score and jumps to the student position passed to start. Page moves
 * requested through requestNextPage and requestPreviousPage set the shared pendingPageChange and
 * movingForward flags, which onPageSelected reads and clears. On back, the current fragment gets
 * the first say; after that, a dialog holds the exit while the adapter's countChecked is above
 * zero.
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

import com.jalrolix.smas.model.Score;
import com.jalrolix.smas.model.ScoreListChooseEnterScoreBundle;
import com.jalrolix.smas.model.ScoreListData;
import com.jalrolix.smas.ui.fragment.ScoreInputDetailFragment;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;

import app.presenter.ScorePresenter2;

import java.util.List;
import java.util.Locale;

import app.adapter.ScoreInputPagerAdapter;

import app.dialog.CustomAlertDialog;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import app.view.ScoreListDataView;

public class ScoreInputDetailActivity extends BaseToolbarActivity implements ScoreListDataView {
    @BindView(R.id.vViewPagerIndicator)
    ScrollingPagerIndicator vViewPagerIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvViewTitle)
    AppCompatTextView tvViewTitle;
    @BindView(R.id.tvStudentName)
    AppCompatTextView tvStudentName;

    private ScoreListChooseEnterScoreBundle chooseBundle;
    private List<Score> scoreList;
    private ScoreInputPagerAdapter pagerAdapter;

    /**
     * Set by requestNextPage and requestPreviousPage and cleared by onPageSelected. While true,
     * the page change came from code, so onPageSelected leaves the new fragment's exempt-check
     * flag as the move set it.
     */
    private boolean pendingPageChange;
    /**
     * Direction of the last requested move, read only by handlePendingPageChange to repeat it.
     */
    private boolean movingForward;

    private ScorePresenter2 presenter;
    /**
     * Index into scoreList of the student shown first; read from the intent extras, 0 when absent.
     */
    private int studentPosition;

    /**
     * Returns the current page fragment's onBackPressed result. True means that fragment handled
     * back, and the activity must do nothing more. No adapter, or an index at or past the
     * adapter's count, returns false.
     */
    private boolean isCurrentFragmentSaved() {
        if (pagerAdapter != null && viewPager.getCurrentItem() < pagerAdapter.getCount()) {
            return ((ScoreInputDetailFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).onBackPressed();
        }
        return false;
    }

    /**
     * Flags the next page's fragment for an exempt check before selecting it. Nothing moves and
     * pendingPageChange stays set in these cases: on the last page, with no adapter, or when that
     * item is not a ScoreInputDetailFragment.
     */
    private void moveToNextPage() {
        if (pagerAdapter != null && viewPager.getCurrentItem() + 1 < pagerAdapter.getCount()) {
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem() + 1);
            if (fragment instanceof ScoreInputDetailFragment) {
                ((ScoreInputDetailFragment) fragment).setPendingExemptCheck(true);
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    }

    /**
     * Mirror of moveToNextPage for the page before; at page 0 nothing moves.
     */
    private void moveToPreviousPage() {
        if (viewPager.getCurrentItem() - 1 >= 0) {
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem() - 1);
            if (fragment instanceof ScoreInputDetailFragment) {
                ((ScoreInputDetailFragment) fragment).setPendingExemptCheck(true);
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        }
    }

    /**
     * The context must be an Activity, since it is cast to start this screen for a result with
     * request code 10002. The position picks the student page shown first.
     */
    public static void start(Context context, ScoreListChooseEnterScoreBundle chooseBundle, int studentPosition) {
        Intent intent = new Intent(context, ScoreInputDetailActivity.class);
        Bundle args = new Bundle();
        args.putParcelable("ARG_CHOOSE_ENTER_SCORE_BUNDLE", chooseBundle);
        args.putInt("ARG_CHOOSE_POS_STUDENT", studentPosition);
        intent.putExtras(args);
        ((Activity) context).startActivityForResult(intent, 10002);
    }

    private void setupViewPager() {
        // Without the chooser bundle or the intent extras, no adapter is made and the scores are
        // never requested, since the load call comes last.
        if (chooseBundle == null) return;
        tvStudentName.setSelected(true);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        studentPosition = bundle.getInt("ARG_CHOOSE_POS_STUDENT", 0);
        String titleSemester = chooseBundle.getSemesterName() + " | " + chooseBundle.getSubjectName();
        tvViewTitle.setText(titleSemester);
        pagerAdapter = new ScoreInputPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        vViewPagerIndicator.attachToPager(viewPager);
        // At most nine dots are visible, and showScoreList reuses this count as the pager's
        // offscreen page limit.
        vViewPagerIndicator.setVisibleDotCount(9);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (scoreList == null) return;
                try {
                    Score score = scoreList.get(position);
                    tvStudentName.setText(score.getStudentName());
                    // A swipe arrives with pendingPageChange false, so the shown fragment's exempt
                    // check is switched off. A coded move keeps the true value set before
                    // setCurrentItem. The flag is then reset for the next change.
                    if (!pendingPageChange) {
                        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                        if (fragment instanceof ScoreInputDetailFragment && !pendingPageChange) {
                            ((ScoreInputDetailFragment) fragment).setPendingExemptCheck(false);
                        }
                    }
                    pendingPageChange = false;
                } catch (Exception e) {
                    // A position past the end of scoreList blanks the name and is logged instead
                    // of propagating.
                    tvStudentName.setText("");
                    AppLogger.logException(ScoreInputDetailActivity.class.getSimpleName(), "addOnPageChangeListener", e);
                }
            }
        });
        // Requested last, after the listener is attached and the adapter exists, because
        // showScoreList fills that adapter.
        presenter.loadScores(chooseBundle.getClassObject(), chooseBundle.getSemesterId(), chooseBundle.getSubjectId());
    }

    @Override
    public String getAppTitle() {
        return chooseBundle != null && chooseBundle.getClassObject() != null ? chooseBundle.getClassObject().getClassName() : "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_input_detail;
    }

    @Override
    public void showScoreList(ScoreListData scoreListData) {
        if (scoreListData == null) return;
        // The preference is true only when the circular id is 26, and false for any other id.
        AppUtils.savePreferenceBoolean("PREF_APPLY_NEW_SCORE_LIST", scoreListData.getCircularId() == 26);
        try {
            boolean hasPractice = scoreListData.isGdtx();
            scoreList = scoreListData.getScoreList();
            // Old pages are dropped and the pager notified before new fragments are added in list
            // order, so a page index equals its scoreList index.
            pagerAdapter.clearFragments();
            pagerAdapter.notifyDataSetChanged();
            for (Score score : scoreList) {
                pagerAdapter.addFragment(ScoreInputDetailFragment.
                        newInstance(chooseBundle, score, hasPractice, chooseBundle.getSemesterId()));
            }
            pagerAdapter.notifyDataSetChanged();
            vViewPagerIndicator.setVisibility(View.VISIBLE);
            // With 9 visible dots, up to 9 pages on each side of the current one stay created.
            viewPager.setOffscreenPageLimit(vViewPagerIndicator.getVisibleDotCount());
            vViewPagerIndicator.setCurrentPosition(studentPosition);
            viewPager.setCurrentItem(studentPosition, true);
            // An out-of-range studentPosition makes scoreList.get throw here; the exception is
            // only logged, and the pages already added remain.
            tvStudentName.setText(scoreList.get(studentPosition).getStudentName());
        } catch (Exception e) {
            AppLogger.logException(ScoreInputDetailActivity.class.getSimpleName(), "updateView", e);
        }
    }

    public void requestNextPage() {
        // The move is posted to the pager's message queue rather than run now, so it happens after
        // the current call returns.
        pendingPageChange = true;
        movingForward = true;
        this.viewPager.post(this::moveToNextPage);
    }

    public void requestPreviousPage() {
        pendingPageChange = true;
        movingForward = false;
        this.viewPager.post(this::moveToPreviousPage);
    }

    /**
     * Repeats the last requested move while onPageSelected has not yet cleared pendingPageChange,
     * for example when an earlier post found no page to move to. With no pending change it does
     * nothing.
     */
    public void handlePendingPageChange() {
        if (pendingPageChange) {
            if (movingForward) {
                requestNextPage();
            } else {
                requestPreviousPage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isCurrentFragmentSaved()) return;
        // With students counted as unsaved, leaving waits on the dialog. onNegative runs the usual
        // back handling; onPositive does nothing here, so the screen stays.
        if (this.pagerAdapter != null && this.pagerAdapter.countChecked() > 0) {
            CustomAlertDialog.getInstance()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(String.format(Locale.getDefault(), "Có %1d học sinh chưa lưu điểm.", this.pagerAdapter.countChecked()))
                    .setListener(new CustomAlertDialog.DialogActionListener() {
                        @Override
                        public void onNegative() {
                            ScoreInputDetailActivity.super.onBackPressed();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The chooser bundle is read before super.onCreate, so getAppTitle has it if called there.
        // The presenter is attached before setupViewPager, which calls it.
        if (getIntent().getExtras() != null) {
            chooseBundle = getIntent().getExtras().getParcelable("ARG_CHOOSE_ENTER_SCORE_BUNDLE");
        }
        super.onCreate(savedInstanceState);
        presenter = new ScorePresenter2();
        presenter.attachView(this);
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released once and the field cleared, so a repeated call skips it.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

}
