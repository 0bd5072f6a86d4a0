/*
 * Hosts one class's score screens as ViewPager tabs: score input, result details and aggregate.
 * setupTabs builds them from the chooser bundle after showEnterScoreBundle is called, or after the
 * history or statistics screen returns a result. The actionMore button opens a popup over a
 * blurred root view with history, statistics and a read-aloud option. Read-aloud needs the audio
 * recording permission and builds its text off the main thread in buildReadingText, split into
 * segments queued in pendingSegments. onReadingChunk speaks the first segment, and each
 * showEnterScoreError call speaks the next. Back is held while a tab's search is on or while
 * scores are unsaved.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ScoreListChooseEnterScoreBundle;
import com.jalrolix.smas.ui.custom.CustomReadingTextView;
import com.jalrolix.smas.ui.fragment.ScoreInputFragment;
import com.jalrolix.smas.ui.fragment.ScoreResultAggregateFragment;
import com.jalrolix.smas.ui.fragment.ScoreResultDetailsFragment;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;
import app.util.PermissionUtil;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import app.presenter.ScoreListPresenter2;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ReportTabPagerAdapter;

import app.dialog.CustomAlertDialog;

import base.BaseFragment2;

import app.view.EnterScoreView;

import org.parceler.Parcels;

import blur.BlurHelper;

@SuppressLint("NonConstantResourceId")
public class ScoreListActivityTabLayout extends BaseToolbarActivity implements EnterScoreView {
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;
    @BindView(R.id.actionMore)
    View actionMore;
    @BindView(R.id.crtvReadingText)
    CustomReadingTextView crtvReadingText;
    @BindView(R.id.rootView)
    View rootView;

    private ScoreListChooseEnterScoreBundle chooseBundle;
    private ClassItem classItem;

    private ScoreListPresenter2 presenter;
    private ReportTabPagerAdapter pagerAdapter;
    private PopupWindow popupWindow;
    private View readScoreView;

    /**
     * Set from the IS_FROM_HOME extra. When true, the chooser bundle from the intent is kept and
     * showEnterScoreBundle does not replace it.
     */
    private boolean isFromHome;
    private boolean hasRecordPermission;
    /**
     * Set after the first permission answer, granted or not. From then on the read option starts
     * reading without asking again.
     */
    private boolean permissionRequested;

    /**
     * Read-aloud segments still to speak, oldest first. Filled by onReadingChunk and drained one
     * per showEnterScoreError call.
     */
    private List<String> pendingSegments;
    /**
     * The background text-building job; it is disposed before a new one starts and again once its
     * result arrives.
     */
    private Disposable readingDisposable;

    /**
     * While the reading text view is shown, the root is blurred and actionMore hidden. On hiding,
     * the queue is cleared and presenter requests cancelled, so no further queued segment is
     * spoken.
     */
    private CustomReadingTextView.VisibilityListener readingListener = new CustomReadingTextView.VisibilityListener() {
        @Override
        public void onHidden() {
            actionMore.setVisibility(View.VISIBLE);
            actionMore.setSelected(false);
            BlurHelper.getInstance().hide();
            pendingSegments.clear();
            presenter.cancelRequests();
        }

        @Override
        public void onShown() {
            BlurHelper.getInstance().show(rootView);
            actionMore.setVisibility(View.GONE);
        }
    };

    private void setupPopupMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_score_list, null, false);
        readScoreView = contentView.findViewById(R.id.llReadScore);
        View historyScoreView = contentView.findViewById(R.id.llHistoryScore);
        View thongKeView = contentView.findViewById(R.id.llThongKe);
        readScoreView.setOnClickListener(this::onReadScoreClick);
        historyScoreView.setOnClickListener(this::onHistoryClick);
        thongKeView.setOnClickListener(this::onStatisticsClick);

        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Popup width is 70% of the screen width, for example 756 px on a 1080 px screen; the last
        // argument makes the popup focusable.
        popupWindow = new PopupWindow(contentView, (int) (screenWidth * 0.7f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Every dismissal, whether from a menu choice or otherwise, resets the button and the blur
        // through onPopupDismissed.
        popupWindow.setOnDismissListener(this::onPopupDismissed);

        AppUtils.setDrawableAtPosition((TextView) readScoreView, R.drawable.ic_speak_voice, this, 1002);
        AppUtils.setDrawableAtPosition((TextView) historyScoreView, R.drawable.ic_history_24px, this, 1002);
        AppUtils.setDrawableAtPosition((TextView) thongKeView, R.drawable.ic_chart_24px, this, 1002);
    }

    private void onReadScoreClick(View view) {
        popupWindow.dismiss();
        // Once permission has been asked, reading starts even after a denial. Only an attempt made
        // before any request asks for the permission, using request code 1134.
        if (hasRecordPermission || permissionRequested) {
            startReading();
        } else {
            PermissionUtil.requestPermissions(
                    this,
                    new String[]{android.Manifest.permission.RECORD_AUDIO},
                    1134,
                    this::onRecordPermissionResult
            );
        }
    }

    private void onRecordPermissionResult(boolean granted) {
        permissionRequested = true;
        hasRecordPermission = granted;

        if (granted) {
            startReading();
        } else {
            // A snackbar appears only when hasPermanentlyDeniedAny returns true for the recording
            // permission; otherwise a denial shows nothing.
            boolean canAskAgain = PermissionUtil.hasPermanentlyDeniedAny(
                    this,
                    new String[]{android.Manifest.permission.RECORD_AUDIO}
            );
            if (canAskAgain) {
                PermissionUtil.showPermissionSnackbar(this, true);
            }
        }
    }

    private void onHistoryClick(View view) {
        // History and statistics share request code 12345, so either one returning RESULT_OK with
        // data rebuilds the tabs in onActivityResult.
        Intent intent = new Intent(this, ScoreEditHistoryActivity.class);
        intent.putExtra("score_edit_history_request", chooseBundle);
        this.startActivityForResult(intent, 12345);
        popupWindow.dismiss();
    }

    private void onStatisticsClick(View view) {
        Intent intent = new Intent(this, ScoreStatisticsActivity.class);
        intent.putExtra("score_statistics_request", chooseBundle);
        this.startActivityForResult(intent, 12345);
        popupWindow.dismiss();
    }

    private void onPopupDismissed() {
        actionMore.setSelected(false);
        BlurHelper.getInstance().hide();
    }

    private void setupViewPager() {
        // The adapter is created once and reused if setupViewPager runs again.
        if (pagerAdapter == null) {
            pagerAdapter = new ReportTabPagerAdapter(getSupportFragmentManager());
        }

        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                hideSoftKeyboard();
                if (actionMore != null) {
                    // Page changes show the menu button on the first tab and hide it on any other
                    // tab.
                    actionMore.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        tabLayout.setupWithViewPager(mViewpager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromHome = bundle.getBoolean("IS_FROM_HOME", false);
            // With IS_FROM_HOME, the class comes from the chooser bundle. That bundle must then be
            // present, because getClassObject is called on it without a check. Otherwise
            // ARG_CLASS_OBJECT is read back through Parcels.unwrap, matching the Parcels.wrap wrapping in start.
            if (isFromHome) {
                chooseBundle = (ScoreListChooseEnterScoreBundle) Parcels.unwrap(bundle.getParcelable("ARG_CHOOSE_ENTER_SCORE_BUNDLE"));
                classItem = chooseBundle.getClassObject();
            } else {
                classItem = (ClassItem) Parcels.unwrap(bundle.getParcelable("ARG_CLASS_OBJECT"));
            }
        }
        // Extras are read before super.onCreate, so getAppTitle already has classItem if called
        // there.
        super.onCreate(savedInstanceState);

        presenter = new ScoreListPresenter2();
        presenter.attachView(this);
        // Created before the reading listener is attached, since its onHidden clears this list.
        pendingSegments = new ArrayList<>();

        setupViewPager();
        setupPopupMenu();
        crtvReadingText.setListener(readingListener);
        hasRecordPermission = PermissionUtil.areAllPermissionsGranted(
                this,
                new String[]{android.Manifest.permission.RECORD_AUDIO}
        );
        // Only asks the presenter for the class's data; the tabs are built later, in setupTabs.
        presenter.openScoreListFor(classItem);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_list_tab_layout;
    }

    @Override
    public String getAppTitle() {
        return classItem != null && classItem.getClassName() != null ? classItem.getClassName() : "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The blur helper is bound again to this activity's vBlur view, with radius 100, on every
        // resume.
        BlurHelper.getInstance()
                .with(this)
                .setRadius(100)
                .into(findViewById(R.id.vBlur));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, a non-OK result or missing data go to the base class. A null
        // returned bundle gives an empty title but still rebuilds the tabs.
        if (requestCode == 12345 && resultCode == RESULT_OK && data != null) {
            chooseBundle = data.getParcelableExtra("ARG_CHOOSE_ENTER_SCORE_BUNDLE");
            String title = chooseBundle != null && chooseBundle.getClassObject() != null && chooseBundle.getClassObject().getClassName() != null ? chooseBundle.getClassObject().getClassName() : "";
            setMessageText(title);
            setupTabs();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.lnTopBar})
    void onLayoutTopClick() {
        hideSoftKeyboard();
    }

    @Override
    public void onBackPressed() {
        if (pagerAdapter != null && mViewpager != null) {
            // The current tab's fragment is checked first; a null fragment lets back proceed.
            Fragment fragment = pagerAdapter.getItem(mViewpager.getCurrentItem());
            if (fragment == null) {
                super.onBackPressed();
            } else {
                BaseFragment2 pageFragment = (BaseFragment2) fragment;
                // Every tab fragment must be a BaseFragment2. While its search is enabled,
                // back is consumed and nothing else happens.
                if (pageFragment.isSearchEnabled()) return;
                // Unsaved scores keep the screen open behind a dialog. Its onNegative runs the
                // usual back handling, and its onPositive is empty.
                if (this.pagerAdapter != null && pagerAdapter.hasUnsavedScores()) {
                    CustomAlertDialog.getInstance()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setMessage("Có học sinh chưa lưu điểm.")
                            .setListener(new CustomAlertDialog.DialogActionListener() {
                                @Override
                                public void onNegative() {
                                    ScoreListActivityTabLayout.super.onBackPressed();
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
        } else {
            super.onBackPressed();
        }
    }

    private void startReading() {
        // Reading needs a pager and scores on the current tab. Otherwise a long toast is shown and
        // nothing is queued.
        if (pagerAdapter == null
                || mViewpager == null
                || !pagerAdapter.hasScores(mViewpager.getCurrentItem())) {
            AppUtils.showMessage(
                    this,
                    "Học sinh chưa được nhập điểm.",
                    Toast.LENGTH_LONG,
                    0
            );
            return;
        }

        // Any earlier text-building job is disposed, so only the newest result reaches
        // onReadingChunk.
        if (readingDisposable != null) {
            readingDisposable.dispose();
        }

        // The text is built on the io scheduler and delivered on the main thread. Errors go to
        // ignoreError, so a failure starts no reading.
        readingDisposable = Observable.fromCallable(this::buildReadingText)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onReadingChunk, ScoreListActivityTabLayout::ignoreError);
    }

    /**
     * Joins a header with the class name, the current tab's reading text and a fixed closing
     * sentence. At most 350 characters is returned as one segment; anything longer is cut into
     * segments of about 300 characters, each ending just after a ". ".
     */
    private List<String> buildReadingText() throws Exception {
        StringBuilder text = new StringBuilder();
        Object[] args = new Object[1];
        args[0] = chooseBundle == null
                || chooseBundle.getClassObject() == null
                || chooseBundle.getClassObject().getClassName() == null ? "" : chooseBundle.getClassObject().getClassName();
        String header = text.append(getString(R.string.score_list_screen_title, args))
                .append(", ")
                .toString();
        String message = pagerAdapter.getReadingText(mViewpager.getCurrentItem());
        final String ending = " Hết, cảm ơn vì đã lắng nghe";
        String fullMessage = header + message + ending;
        int length = fullMessage.length();
        List<String> result = new ArrayList<>();
        if (length <= 350) {
            result.add(fullMessage);
        } else {
            // Split into pieces of about 300 characters, cutting at the nearest ". "
            for (int i = 0; i < length; ) {
                int next = i + 300;
                if (next > length) {
                    // The remaining tail becomes the last segment, skipping the space left at its
                    // start by the previous cut.
                    result.add(fullMessage.substring(i + (result.size() > 0 ? 1 : 0), length));
                    break;
                } else {
                    String chunk = fullMessage.substring(i, next);
                    String future = fullMessage.substring(next, length);
                    // prevDotDiff is how far back from 300 the window's last ". " lies, or 301
                    // when there is none. nextDotDiff is how far past 300 the first ". " lies, or
                    // -1 when there is none.
                    int prevDotDiff = 300 - chunk.lastIndexOf(". ");
                    int nextDotDiff = future.indexOf(". ");
                    // The nearer period wins. With a ". " at 280 in the window (diff 20) and one 5
                    // characters past it, next becomes 305, then 306 after next++. With no ". " on
                    // either side, next goes to 299 and back to 300, a plain cut.
                    if (prevDotDiff > 300 || (nextDotDiff >= 0 && prevDotDiff > nextDotDiff)) {
                        next += nextDotDiff;
                    } else {
                        // Cutting back instead: with diffs of 20 and 30, next becomes 280, then
                        // 281, again just after the period.
                        next -= prevDotDiff;
                    }
                    // next++ keeps the period in this segment. The following space starts the next
                    // window and is skipped by the +1 offset, which applies once result is not
                    // empty.
                    next++;
                    chunk = fullMessage.substring(i + (result.size() > 0 ? 1 : 0), next);
                    result.add(chunk);
                    i = next;
                }
            }
        }

        return result;
    }

    private void onReadingChunk(List<String> chunks) throws Exception {
        // The job has delivered its single result, so it is disposed now.
        readingDisposable.dispose();
        if (chunks.isEmpty()) {
            AppUtils.showMessage(
                    this,
                    "Học sinh chưa được nhập điểm.",
                    Toast.LENGTH_LONG,
                    0
            );
        } else {
            // New segments are appended to any still queued. The head of the queue is spoken at
            // once with true; later ones are spoken with false from showEnterScoreError.
            pendingSegments.addAll(chunks);
            presenter.speakText(pendingSegments.get(0), true);
            pendingSegments.remove(0);
        }
    }

    private void setupTabs() {
        if (pagerAdapter != null) {
            // Old tabs are cleared before new fragments are made from the current chooseBundle.
            pagerAdapter.clear();
        }
        if (this.pagerAdapter == null) {
            return;
        }

        ScoreInputFragment scoreInputFragment = ScoreInputFragment.newInstance(chooseBundle);
        // A tab is added only when its isAdded() returns false, so between 0 and 3 tabs result.
        if (!scoreInputFragment.isAdded()) {
            pagerAdapter.addFragment(scoreInputFragment, getString(R.string.score_input));
        }

        ScoreResultDetailsFragment scoreResultDetailsFragment = ScoreResultDetailsFragment.newInstance(chooseBundle);
        if (!scoreResultDetailsFragment.isAdded()) {
            pagerAdapter.addFragment(scoreResultDetailsFragment, getString(R.string.equals_details_title));
        }
        ScoreResultAggregateFragment scoreResultAggregateFragment = ScoreResultAggregateFragment.newInstance(chooseBundle);
        if (!scoreResultAggregateFragment.isAdded()) {
            pagerAdapter.addFragment(scoreResultAggregateFragment, getString(R.string.aggregate));
        }
        pagerAdapter.notifyDataSetChanged();
        // All tabs stay created, since the offscreen limit equals the tab count.
        mViewpager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setViewPager(mViewpager);
    }

    public void setReadButtonEnabled(boolean enabled) {
        // readScoreView is null until setupPopupMenu runs in onCreate, so calls before that are
        // ignored.
        if (readScoreView != null) {
            readScoreView.setEnabled(enabled);
        }
    }

    @Override
    public void showEnterScoreBundle(ScoreListChooseEnterScoreBundle bundle) {
        // With IS_FROM_HOME, the intent's bundle is kept and the one passed here is ignored, but
        // the tabs are rebuilt either way.
        if (!isFromHome) {
            this.chooseBundle = bundle;
        }

        setupTabs();
    }

    @OnClick({R.id.actionMore})
    public void actionMore(View view) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                BlurHelper.getInstance().hide();
                actionMore.setSelected(false);
            } else {
                if (pagerAdapter != null && mViewpager != null) {
                    // Before the popup opens, the adapter checks the current tab for reading. Blur
                    // and selection set here are undone on dismiss.
                    pagerAdapter.checkReadAvailability(mViewpager.getCurrentItem());
                }
                BlurHelper.getInstance().show(rootView);
                actionMore.setSelected(true);
                // The gravity overload of showAsDropDown exists from API 19; older devices use the
                // default alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    popupWindow.showAsDropDown(view, 0, 20, Gravity.END);
                } else {
                    popupWindow.showAsDropDown(view, 0, 20);
                }
            }
        }
    }

    @Override
    public void showEnterScoreError(String error) {
        // An empty or null error shows no text, but the next queued segment is still spoken.
        if (!TextUtils.isEmpty(error)) {
            crtvReadingText.setShowing(true);
            crtvReadingText.showText(error);
        }
        if (!pendingSegments.isEmpty()) {
            presenter.speakText(pendingSegments.get(0), false);
            pendingSegments.remove(0);
        }
    }

    private static void ignoreError(Throwable ignored) throws Exception {
    }

    /**
     * Does nothing when no view has focus; called on tab change and on a top bar tap.
     */
    private void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Opens the screen without IS_FROM_HOME, so onCreate takes the class from ARG_CLASS_OBJECT.
     */
    public static void start(Context context, ClassItem classItem) {
        Intent intent = new Intent(context, ScoreListActivityTabLayout.class);
        Bundle b = new Bundle();
        // Wrapped with Parcels.wrap, and onCreate unwraps it with Parcels.unwrap under ARG_CLASS_OBJECT.
        b.putParcelable("ARG_CLASS_OBJECT", Parcels.wrap(classItem));
        intent.putExtras(b);
        context.startActivity(intent);
    }

}
