/*
 * Shows a class's evaluation in three tabs (evaluation, details, aggregate) built from a selection
 * bundle, with a popup menu that either reads the current tab aloud or opens the statistics
 * screen. onCreate reads the intent, attaches an EvaluationPresenter and asks it to load the
 * class; the view callback showEvaluationSelection then rebuilds the tabs. Reading aloud builds
 * text chunks on an io thread, speaks the first, and speaks and removes one more queued chunk on
 * each showEvaluationError call until readingListener clears the queue. Back navigation first lets
 * the current tab consume the press, then warns about unsaved changes.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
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
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.TabPagerAdapter;
import app.dialog.CustomAlertDialog;
import io.reactivex.disposables.Disposable;
import app.presenter.EvaluationPresenter;
import app.util.AppUtils;
import app.util.PermissionUtil;
import app.view.EvaluationSelectionVnenView;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import com.jalrolix.smas.ui.custom.CustomReadingTextView;
import com.jalrolix.smas.ui.fragment.EvaluationResultAggregateVNENFragment;
import com.jalrolix.smas.ui.fragment.EvaluationResultDetailsVNENFragment;
import com.jalrolix.smas.ui.fragment.EvaluationVNENFragment;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import base.BaseFragment2;

import blur.BlurHelper;

import io.reactivex.schedulers.Schedulers;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class EvaluationVNENTablayoutActivity extends BaseToolbarActivity implements EvaluationSelectionVnenView {

    @BindView(R.id.crtvReadingText)
    CustomReadingTextView crtvReadingText;

    @BindView(R.id.rootView)
    View rootView;

    @BindView(R.id.actionMore)
    View actionMore;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;

    @BindView(R.id.ctlEmpty)
    View ctlEmpty;

    /**
     * Created once in setupViewPager; setupTabs does nothing while it is still null.
     */
    private TabPagerAdapter pagerAdapter;
    /**
     * Set after the first permission answer so onReadScoreClick never asks again; after a denial,
     * later clicks go straight to startReadingScore.
     */
    private boolean permissionRequested;
    private boolean hasAudioPermission;
    private PopupWindow popupWindow;
    private TextView readScoreButton;

    /**
     * On stop it restores and deselects the action button, hides the blur, drops the queued chunks
     * and stops the presenter's speech, so a stopped read is not resumed by a later
     * showEvaluationError.
     */
    private CustomReadingTextView.ReadingStateListener readingListener = new CustomReadingTextView.ReadingStateListener() {
        @Override
        public void onReadingStopped() {
            actionMore.setVisibility(View.VISIBLE);
            actionMore.setSelected(false);
            BlurHelper.getInstance().hide();
            sentenceQueue.clear();
            presenter.stopSpeaking();
        }

        @Override
        public void onReadingStarted() {
            BlurHelper.getInstance().show(rootView);
            actionMore.setVisibility(View.GONE);
        }
    };

    /**
     * When true, selectionBundle comes from the intent and bundles passed to
     * showEvaluationSelection are ignored.
     */
    private boolean isFromHome;
    private ClassObject classObject;
    private EvaluationSelectionVNENBundle selectionBundle;
    private EvaluationPresenter presenter;
    private Disposable disposable;

    /**
     * Chunks still to be spoken; the head is spoken and removed, one per onSentencesLoaded or
     * showEvaluationError call.
     */
    private List<String> sentenceQueue;

    /**
     * The popup is created focusable, so a touch outside dismisses it and onPopupDismiss then
     * resets the button and the blur.
     */
    private void initPopupMenu() {
        View menu = LayoutInflater.from(this).inflate(R.layout.popup_evaluation_list, null, false);
        readScoreButton = menu.findViewById(R.id.llReadScore);
        TextView statTextView = menu.findViewById(R.id.llThongKe);
        AppUtils.setDrawableAtPosition(readScoreButton, R.drawable.ic_speak_voice, this, 1002);
        AppUtils.setDrawableAtPosition(statTextView, R.drawable.ic_chart_24px, this, 1002);
        readScoreButton.setOnClickListener(this::onReadScoreClick);
        statTextView.setOnClickListener(this::onStatsClick);
        Resources resources = Resources.getSystem();
        // Width is 70% of the system display width; for example 1080 px gives 756 px, and the cast
        // drops any fraction.
        int width = (int) (resources.getDisplayMetrics().widthPixels * 0.7f);
        popupWindow = new PopupWindow(menu, width,
                                      ViewGroup.LayoutParams.WRAP_CONTENT,
                                      true);
        popupWindow.setOnDismissListener(this::onPopupDismiss);
    }

    @Override
    public String getAppTitle() {
        // Uses an empty class name while classObject is still null.
        String className = classObject != null ? classObject.getClassName() : "";
        return getString(R.string.evaluation_screen_title, className);
    }

    private void refreshTitle() {
        // Expects selectionBundle and its class to be non-null; setupTabs is called afterwards so
        // the tabs use the new bundle.
        String className = selectionBundle.getClassObject()
                .getClassName();
        setMessageText(getString(R.string.evaluation_screen_title, className));
        setupTabs();
    }

    private void handleAudioPermission(boolean isGranted) {
        // A denial shows the settings snackbar only when the permission is permanently denied; a
        // grant starts reading at once.
        permissionRequested = true;
        hasAudioPermission = isGranted;
        if (!isGranted) {
            if (PermissionUtil.hasPermanentlyDeniedAny(this, new String[]{"android.permission.RECORD_AUDIO"})) {
                PermissionUtil.showPermissionSnackbar(this, true);
            }
        } else {
            startReadingScore();
        }
    }

    private void onReadScoreClick(View v) {
        popupWindow.dismiss();
        // Asks only when the permission is missing and has not yet been requested in this
        // activity.
        if (!hasAudioPermission && !permissionRequested) {
            PermissionUtil.requestPermissions(this,
                                              new String[]{"android.permission.RECORD_AUDIO"},
                                              1134, this::handleAudioPermission);
        } else {
            startReadingScore();
        }
    }

    private void onStatsClick(View v) {
        Intent scoreStatsActivityIntent = new Intent(this, EvaluationVNENStatisticsActivity.class);
        // Passes the current selectionBundle, which stays null outside the home path until
        // showEvaluationSelection or onActivityResult sets it.
        scoreStatsActivityIntent.putExtra("evaluation_stats", selectionBundle);
        startActivity(scoreStatsActivityIntent);
        popupWindow.dismiss();
    }

    private void onPopupDismiss() {
        actionMore.setSelected(false);
        BlurHelper.getInstance().hide();
    }

    // Splits long text into chunks of about 300 characters, cut at sentence boundaries, for speech.
    private List buildSentences() throws Exception {
        // The text joins the screen title, the current tab's name and a fixed closing phrase, so
        // it changes with the selected tab.
        String fullText = getString(R.string.evaluation_screen_title, selectionBundle.getClassObject()
                .getClassName()) + ", " +
                pagerAdapter.getFragmentName(mViewpager.getCurrentItem()) +
                " H\u1ebft, c\u1ea3m \u01a1n v\u00ec \u0111\u00e3 l\u1eafng nghe";

        final int length = fullText.length();
        List<String> sentences = new ArrayList<>();
        // Texts of 350 characters or fewer are not split and come back as a single chunk.
        if (length > 350) {
            int i = 0;
            while (true) {
                // Reached when the last cut ended exactly at the final character, leaving nothing
                // more to add.
                if (i >= length) {
                    return sentences;
                }
                int maxIndex = i + 300;
                // When fewer than 300 characters remain, the rest becomes the last chunk, which is
                // added after the loop.
                if (maxIndex > length) {
                    final int start = i + (sentences.size() > 0 ? 1 : 0);
                    fullText = fullText.substring(start, length);
                    break;
                }

                String originSentence = fullText.substring(i, maxIndex);
                String cutSentence = fullText.substring(maxIndex, length);
                // Distance back from the window end to the window's last ". "; with none,
                // lastIndexOf gives -1 and this is 301, which fails the first test below.
                int originCutIndex = 300 - originSentence.lastIndexOf(". ");
                // This is -1 when the rest has no ". ". The cut then goes back to the window's last
                // ". ", and only with none there either does the else branch set maxIndex to i + 299.
                int cutIndex = cutSentence.indexOf(". ");

                // Takes the nearer boundary. For i = 0 with the window's last ". " at 250 (back
                // 50) and the next ". " 30 characters past the window (forward 30), forward wins
                // and maxIndex becomes 330; with back 20 instead, maxIndex becomes 280.
                if (originCutIndex <= 300 && (originCutIndex <= cutIndex || cutIndex < 0)) {
                    maxIndex -= originCutIndex;
                } else {
                    maxIndex += cutIndex;
                }

                // Every chunk after the first starts one character later, skipping the space left
                // after the previous period.
                final int start = i + (sentences.size() > 0 ? 1 : 0);
                // maxIndex + 1 keeps the period in this chunk: a cut at 330 takes characters 0 to
                // 330, and the next round starts at 331.
                sentences.add(fullText.substring(start, maxIndex + 1));
                i = maxIndex + 1;
            }
        }
        sentences.add(fullText);
        return sentences;
    }

    private void setupViewPager() {
        // An existing adapter is reused, so its fragments are not recreated here.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        }
        mViewpager.setAdapter(pagerAdapter);
        // On each page change the keyboard is hidden, and the action button shows only on the
        // first tab, the evaluation fragment that setupTabs adds first.
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AppUtils.hideKeyboardFromContext(EvaluationVNENTablayoutActivity.this);
                if (actionMore != null) {
                    actionMore.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        tabLayout.setupWithViewPager(mViewpager);
    }

    private void onSentencesLoaded(List value) throws Exception {
        // Disposes its own subscription before using the result. A non-empty list is queued and
        // its head is spoken with true; the other chunks wait for showEvaluationError.
        disposable.dispose();
        if (value.isEmpty()) {
            AppUtils.showMessage(this, "H\u1ecdc sinh ch\u01b0a \u0111\u01b0\u1ee3c nh\u1eadp \u0111i\u1ec3m.", Toast.LENGTH_LONG, 0);
        } else {
            sentenceQueue.addAll(value);
            presenter.speak(sentenceQueue.get(0), true);
            sentenceQueue.remove(0);
        }
    }

    /**
     * Errors from buildSentences are dropped, so a failure produces neither speech nor a message.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private void startReadingScore() {
        // Reading needs the adapter, the pager and a current fragment that the adapter reports
        // dirty; otherwise the same message as for an empty result appears.
        if (pagerAdapter == null || mViewpager == null || !pagerAdapter.isFragmentDirty(mViewpager.getCurrentItem())) {
            AppUtils.showMessage(this, "H\u1ecdc sinh ch\u01b0a \u0111\u01b0\u1ee3c nh\u1eadp \u0111i\u1ec3m.", Toast.LENGTH_LONG, 0);
            return;
        }

        // Disposing a pending build keeps two results from both filling the queue.
        if (disposable != null) {
            disposable.dispose();
        }
        // The text is built on an io thread and delivered on the main thread, where the queue and
        // the views are used.
        disposable = Observable.fromCallable(this::buildSentences)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSentencesLoaded, EvaluationVNENTablayoutActivity::ignoreError);
    }

    private void readArguments() {
        // Throws when the intent has no extras. From home the bundle carries the class; otherwise
        // only the class arrives and the bundle comes later through showEvaluationSelection.
        Bundle argumentsBundle = getIntent().getExtras();

        if (argumentsBundle == null) {
            throw new IllegalArgumentException("MUST create ScoreListActivity starter static function");
        }
        isFromHome = argumentsBundle.getBoolean("ARG_IS_FROM_HOME", false);

        if (isFromHome) {
            selectionBundle = Parcels.unwrap(argumentsBundle.getParcelable("ARG_EVALUATION_SELECTION_BUNDLE"));
            classObject = selectionBundle.getClassObject();
        } else {
            classObject = Parcels.unwrap(argumentsBundle.getParcelable("ARG_CLASS_INFO"));
        }
    }

    public void setReadScoreEnabled(boolean enable) {
        // Does nothing before initPopupMenu has created the button; otherwise it toggles the
        // button and swaps its icon between the normal and disabled speaker.
        if (readScoreButton != null) {
            readScoreButton.setEnabled(enable);
            AppUtils.setDrawableAtPosition(readScoreButton,
                                           enable
                                                   ? R.drawable.ic_speak_voice
                                                   : R.drawable.ic_speak_voice_dissable,
                                           this,
                                           1002);
        }
    }

    @Override
    public void showEvaluationSelection(EvaluationSelectionVNENBundle bundle) {
        // From home the bundle read from the intent is kept and the argument is dropped, but the
        // tabs are rebuilt in both cases.
        if (!isFromHome) {
            selectionBundle = bundle;
        }
        setupTabs();
    }

    private void setupTabs() {
        // Clears the adapter and re-adds three fragments in a fixed order, evaluation, details,
        // aggregate, each built from the current selectionBundle.
        if (pagerAdapter != null) {
            pagerAdapter.clearAll();
            Resources res = getResources();

            EvaluationVNENFragment evaluationFragment = EvaluationVNENFragment.newInstance(selectionBundle);
            pagerAdapter.addFragment(evaluationFragment, res.getString(R.string.evaluate_title));
            EvaluationResultDetailsVNENFragment resultDetailsFragment = EvaluationResultDetailsVNENFragment.newInstance(selectionBundle);
            pagerAdapter.addFragment(resultDetailsFragment, res.getString(R.string.equals_details_title));
            EvaluationResultAggregateVNENFragment resultAggregateFragment =  EvaluationResultAggregateVNENFragment.newInstance11(selectionBundle);
            pagerAdapter.addFragment(resultAggregateFragment, res.getString(R.string.aggregate));
            pagerAdapter.notifyDataSetChanged(); // the pager must know the new tabs before the tab layout selects one
            tabLayout.setViewPager(mViewpager);

            pagerAdapter.notifyDataSetChanged();
            // The offscreen limit equals the page count (3), so every tab's fragment stays alive
            // while swiping and keeps its unsaved state.
            mViewpager.setOffscreenPageLimit(pagerAdapter.getCount());
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEvaluationError(String message) {
        // A non-empty message is shown and queued for audio in the reading view; then, if chunks
        // remain, the next one is spoken with false and removed.
        if (!TextUtils.isEmpty(message)) {
            crtvReadingText.setShown(true);
            crtvReadingText.enqueueAudio(message);
        }

        if (!sentenceQueue.isEmpty()) {
            presenter.speak(sentenceQueue.get(0), false);
            sentenceQueue.remove(0);
        }
    }

    public static void start(Context context, ClassObject classObject) {
        // Puts only the class in the intent, so readArguments finds isFromHome false and the
        // bundle must come from showEvaluationSelection.
        Bundle extras = new Bundle();
        extras.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));

        Intent intent = new Intent(context, EvaluationVNENTablayoutActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public boolean hasUnsavedScores() {
        // True only when the adapter exists and reports at least one dirty fragment.
        return pagerAdapter != null && pagerAdapter.hasAnyDirty();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluation_primary_tablayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 12345 with RESULT_OK and non-null data replaces the bundle and class; every
        // other result goes to the parent.
        if (requestCode == 12345
                && resultCode == Activity.RESULT_OK && data != null) {
            selectionBundle = data.getParcelableExtra("ARG_EVALUATION_SELECTION_BUNDLE");
            classObject = selectionBundle.getClassObject();
            refreshTitle();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Checks in order: with no current fragment it leaves at once, a fragment that consumes
        // the press keeps the user here, and unsaved changes show a dialog instead of leaving.
        Fragment current = null;
        if (pagerAdapter != null) {
            current = pagerAdapter.getItem(mViewpager.getCurrentItem());
        }

        if (current == null) {
            super.onBackPressed();
            return;
        }

        // Every page fragment must extend BaseFragment2, or this cast throws. A fragment
        // that consumes the press keeps the user on this screen.
        if (((BaseFragment2) current).consumeBackPress()) {
            return;
        }

        if (pagerAdapter != null && pagerAdapter.hasAnyDirty()) {
            // The dialog cannot be cancelled by back or by touching outside, so the user must pick
            // a button: negative leaves, positive stays to review.
            CustomAlertDialog.getInstance()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("C\u00f3 h\u1ecdc sinh ch\u01b0a l\u01b0u \u0111\u00e1nh gi\u00e1.")
                    .setListener(new CustomAlertDialog.DialogActionListener() {
                        @Override
                        public void onNegative() {
                            // Calls the parent directly so the screen is left without running
                            // these checks again.
                            EvaluationVNENTablayoutActivity.super.onBackPressed();
                        }

                        @Override
                        public void onPositive() {
                        }
                    })
                    .setButtonTexts("Ki\u1ec3m tra l\u1ea1i", "B\u1ecf qua")
                    .setButtonType(1)
                    .show(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so classObject and selectionBundle are set
        // before any parent setup runs.
        readArguments();

        super.onCreate(savedInstanceState);

        // The queue exists before the presenter is attached, since showEvaluationError reads it.
        sentenceQueue = new ArrayList<>();

        presenter = new EvaluationPresenter();
        presenter.attachView(this);

        // The adapter is created before loadEvaluation so setupTabs has somewhere to add the tabs;
        // initPopupMenu runs before setReadScoreEnabled so the button exists.
        setupViewPager();
        initPopupMenu();
        crtvReadingText.setListener(readingListener);
        // Starts from the current permission state, so an already granted permission skips the
        // request in onReadScoreClick.
        hasAudioPermission = PermissionUtil.areAllPermissionsGranted(this, new String[]{"android.permission.RECORD_AUDIO"});

        // Without a class, the empty-state view is shown, the action button is hidden and nothing
        // is loaded.
        if (classObject != null) {
            if (ctlEmpty != null) {
                ctlEmpty.setVisibility(View.GONE);
            }
            if (actionMore != null) {
                actionMore.setVisibility(View.VISIBLE);
            }
            presenter.loadEvaluation(classObject);
        } else {
            if (ctlEmpty != null) {
                ctlEmpty.setVisibility(View.VISIBLE);
            }
            if (actionMore != null) {
                actionMore.setVisibility(View.GONE);
            }
        }
        setReadScoreEnabled(classObject != null);
    }

    @OnClick(R.id.actionMore)
    public void actionMore(View view) {
        // Toggles the popup: if it is showing, it closes along with the blur; otherwise the
        // current tab is refreshed first, the blur covers rootView, and the popup opens 20 px
        // below the button.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                BlurHelper.getInstance().hide();
                actionMore.setSelected(false);
            } else {
                if (pagerAdapter != null && mViewpager != null) {
                    pagerAdapter.refreshFragment(mViewpager.getCurrentItem());
                }
                BlurHelper.getInstance().show(rootView);
                actionMore.setSelected(true);

                // The overload of showAsDropDown that takes a gravity exists from KitKat on; older
                // versions use the default alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    popupWindow.showAsDropDown(view, 0, 20, Gravity.END);
                } else {
                    popupWindow.showAsDropDown(view, 0, 20);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the parent's teardown runs.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume points the shared BlurHelper instance at this screen's vBlur view with
        // radius 100, and the show and hide calls in this class use that setup.
        BlurHelper.getInstance().with(this).setRadius(100).into(findViewById(R.id.vBlur));
    }
}
