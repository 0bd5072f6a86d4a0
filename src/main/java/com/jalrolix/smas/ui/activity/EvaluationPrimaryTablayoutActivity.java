/*
 * Shows one class's primary-grade evaluation as three pager tabs and can read the open tab aloud.
 * The class, and sometimes a ready selection bundle, comes from the launching intent; whenever a
 * class is known the presenter is asked for a bundle, and showSelectionBundle builds the tabs from
 * it. A "more" popup offers read-aloud and statistics. Read-aloud splits the spoken text into
 * chunks off the main thread, then hands them to the presenter one at a time, each reply to
 * showSelectionError queuing audio and requesting the next chunk. Hiding the reading view empties
 * that queue and cancels presenter requests.
 */
package com.jalrolix.smas.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationSelectionBundle;
import com.jalrolix.smas.ui.custom.CustomReadingTextView;
import com.jalrolix.smas.ui.fragment.EvaluationFragment;
import com.jalrolix.smas.ui.fragment.EvaluationResultAggregateGradeIFragment;
import com.jalrolix.smas.ui.fragment.EvaluationResultDetailsGradeIFragment;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

import app.adapter.TabFragmentPagerAdapter;
import blur.BlurHelper;
import app.dialog.CustomAlertDialog;
import base.BaseFragment2;
import org.parceler.Parcels;
import app.presenter.EvaluationPresenter2;
import app.util.PermissionUtil;
import app.util.AppUtils;
import app.view.SelectionBundleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EvaluationPrimaryTablayoutActivity extends BaseToolbarActivity implements SelectionBundleView {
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


    private PopupWindow popupWindow;
    private TextView readScoreView;
    private EvaluationPresenter2 presenter;

    private ClassObject classObject;
    private EvaluationSelectionBundle evaluationSelectionBundle;

    private TabFragmentPagerAdapter mAdapter;
    /**
     * Job that builds the speech chunks; it is disposed before a new job starts and again once its
     * chunks arrive.
     */
    private Disposable speechDisposable;
    /**
     * FIFO of chunks not yet sent to the presenter; the head is removed as soon as it is
     * requested, and the list is cleared when the reading view hides.
     */
    private List<String> pendingSpeechChunks;

    private boolean hasAudioPermission;
    /**
     * Set after the first permission request returns, whatever the answer, so the request is made
     * at most once per activity instance.
     */
    private boolean audioPermissionRequested;

    /**
     * True when the intent carried a complete selection bundle, which then takes precedence over
     * the one the presenter returns.
     */
    private boolean isFromHome;

    /**
     * Activity starter
     */
    public static void start(Context context, ClassObject infoBundle) {
        // Only ARG_CLASS_INFO is set, so readIntentExtras takes the non-home branch for activities
        // started here.
        Bundle args = new Bundle();
        args.putParcelable("ARG_CLASS_INFO", Parcels.wrap(infoBundle));
        Intent intent = new Intent(context, EvaluationPrimaryTablayoutActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluation_primary_tablayout;
    }

    @Override
    public String getAppTitle() {
        // Falls back to an empty class name when no class was supplied.
        return getString(R.string.evaluation_screen_title, classObject != null ? classObject.getClassName() : "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so classObject and evaluationSelectionBundle are
        // already set if getAppTitle is called during the base class setup; the bound view fields
        // are only touched after super returns.
        readIntentExtras();
        super.onCreate(savedInstanceState);

        // Initialization

        pendingSpeechChunks = new ArrayList<>();
        presenter = new EvaluationPresenter2();
        presenter.attachView(this);

        // The pager must exist before tabs are added, and initPopupWindow must run before
        // setReadScoreEnabled below, which does nothing while readScoreView is null.
        setupViewPager();
        initPopupWindow();

        crtvReadingText.setListener(readingTextListener);
        // Read once here; later changes come only through onAudioPermissionResult.
        hasAudioPermission = PermissionUtil.areAllPermissionsGranted(this, new String[]{Manifest.permission.RECORD_AUDIO});

        // Without a class, the empty view replaces the content and no bundle is requested, so no
        // tabs are ever built.
        if (classObject != null) {
            if (ctlEmpty != null) {
                ctlEmpty.setVisibility(View.GONE);
            }
            if (actionMore != null) {
                actionMore.setVisibility(View.VISIBLE);
            }

            presenter.requestBundle(classObject);
        } else {
            if (ctlEmpty != null) {
                ctlEmpty.setVisibility(View.VISIBLE);
            }
            if (actionMore != null) {
                actionMore.setVisibility(View.GONE);
            }
        }

        // Read-aloud is offered only when a class is known.
        setReadScoreEnabled(classObject != null);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, blurring into the vBlur view with radius 100.
        BlurHelper.getInstance().with(this)
                .setRadius(100)
                .into(findViewById(R.id.vBlur));
    }

    /**
     * Read arguments passed to this Activity.
     */
    private void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // From home, the class is taken out of the passed bundle; otherwise only the class is
            // passed and the bundle comes later from the presenter.
            isFromHome = args.getBoolean("ARG_IS_FROM_HOME", false);
            if (isFromHome) {
                evaluationSelectionBundle = (EvaluationSelectionBundle) Parcels.unwrap(args.getParcelable("ARG_EVALUATION_SELECTION_BUNDLE"));
                classObject = evaluationSelectionBundle.getClassObject();
            } else {
                classObject = (ClassObject) Parcels.unwrap(args.getParcelable("ARG_CLASS_INFO"));
            }
        } else {
            // Extras are mandatory; launching without any fails fast.
            throw new IllegalArgumentException("MUST create ScoreListActivity starter static function");
        }
    }

    @Override
    public void showSelectionBundle(EvaluationSelectionBundle selectionBundle) {
        // A bundle from the intent is kept; the presenter's reply only triggers the tab rebuild.
        if (!isFromHome) {
            evaluationSelectionBundle = selectionBundle;
        }

        setupTabs();
    }

    @Override
    public void showSelectionError(String message) {
        // Part of the read-aloud loop: a non-empty reply is shown and queued as audio, and an
        // empty one is skipped but still advances the queue.
        if (!TextUtils.isEmpty(message)) {
            crtvReadingText.setShown(true);
            crtvReadingText.enqueueAudio(message);
        }
        //  Request next speech chunk
        if (!pendingSpeechChunks.isEmpty()) {
            // Requests go out one at a time; the false flag marks every chunk after the first,
            // which onSpeechChunksLoaded sends with true.
            presenter.requestSpeech(pendingSpeechChunks.get(0), false);
            pendingSpeechChunks.remove(0);
        }
    }

    /**
     * Toggles both the enabled state and the icon of the read-score popup entry; a no-op before
     * initPopupWindow has run.
     */
    public void setReadScoreEnabled(boolean actionReady) {
        if (readScoreView != null) {
            readScoreView.setEnabled(actionReady);
            AppUtils.setDrawableAtPosition(readScoreView,
                    actionReady ? R.drawable.ic_speak_voice
                            : R.drawable.ic_speak_voice_dissable,
                    this, 1002);
        }
    }

    @OnClick(R.id.actionMore)
    public void actionMore(View anchor) {
        // Acts as a toggle: a second tap closes the popup and removes the blur; the dismiss
        // listener resets the same state when it closes any other way.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                BlurHelper.getInstance().hide();
                actionMore.setSelected(false);
            } else {
                // Refresh the current tab before showing the popup
                if (mAdapter != null && mViewpager != null) {
                    // Refreshing first lets isTabReady and getTabTitle see current data when
                    // read-aloud is chosen from the popup.
                    mAdapter.refreshTab(mViewpager.getCurrentItem());
                }

                BlurHelper.getInstance().show(rootView);
                actionMore.setSelected(true);

                // Show PopupWindow with fixed offset
                final int offsetX = 0;
                final int offsetY = 20;
                // The gravity overload of showAsDropDown exists only from KitKat on; older
                // releases get the default alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    popupWindow.showAsDropDown(anchor, offsetX, offsetY, Gravity.END);
                } else {
                    popupWindow.showAsDropDown(anchor, offsetX, offsetY);
                }
            }
        }
    }

    @OnClick(R.id.lnTopBar)
    void hideSoftKeyboard() {
        AppUtils.hideKeyboard(this);
    }

    private void initPopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(EvaluationPrimaryTablayoutActivity.this);
        View view = inflater.inflate(R.layout.popup_evaluation_list, null, false);
        readScoreView = view.findViewById(R.id.llReadScore);
        TextView readStatisticView = view.findViewById(R.id.llThongKe);

        AppUtils.setDrawableAtPosition(readScoreView, R.drawable.ic_speak_voice, this, 1002);
        AppUtils.setDrawableAtPosition(readStatisticView, R.drawable.ic_chart_24px, this, 1002);

        readScoreView.setOnClickListener(this::onReadScoreClicked);
        readStatisticView.setOnClickListener(this::openStatistics);

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Popup width is 70% of the system display width, e.g. 756 px on a 1080 px wide screen;
        // the final true makes it focusable so outside touches dismiss it.
        popupWindow = new PopupWindow(view, (int) (metrics.widthPixels * 0.7f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(this::onPopupDismissed);
    }

    /**
     * Records that the request happened, then reads at once if granted; on denial the snackbar
     * appears only when the permission is denied permanently.
     */
    private void onAudioPermissionResult(boolean granted) {
        audioPermissionRequested = true;
        hasAudioPermission = granted;
        if (!granted) {
            if (PermissionUtil.hasPermanentlyDeniedAny(this, new String[]{Manifest.permission.RECORD_AUDIO})) {
                PermissionUtil.showPermissionSnackbar(EvaluationPrimaryTablayoutActivity.this, true);
            }
        } else {
            startReading();
        }
    }

    private void refreshTitle() {
        // Runs after a result replaces the bundle: the title uses the new class name and all three
        // tabs are rebuilt from the new bundle.
        setMessageText(getString(R.string.evaluation_screen_title, evaluationSelectionBundle.getClassObject().getClassName()));
        setupTabs();
    }

    private void onReadScoreClicked(View popup) {
        popupWindow.dismiss();

        // Once a request has been made, reading starts directly even if permission was refused.
        if (hasAudioPermission || audioPermissionRequested) {
            startReading();
        } else {
            PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    1134, this::onAudioPermissionResult);
        }
    }

    private void openStatistics(View popup) {
        Intent intent = new Intent(this, EvaluationPrimaryStatisticsActivity.class);
        intent.putExtra("evaluation_stats", evaluationSelectionBundle);
        // Request code 54321 is matched in onActivityResult, which reads the returned bundle under
        // EVALUATION_STATS_BUNDLE.
        startActivityForResult(intent, 54321);
        popupWindow.dismiss();
    }

    private void startReading() {
        // Reading needs the current tab to report ready data; otherwise a toast is shown and
        // nothing is queued.
        if (mAdapter == null || mViewpager == null
                || !mAdapter.isTabReady(mViewpager.getCurrentItem())) {
            AppUtils.showMessage(this, "Học sinh chưa được nhập điểm.", Toast.LENGTH_LONG, 0);
        } else {
            // Cancel previous process
            if (speechDisposable != null) {
                // Disposing drops a still-running chunk build, so only the latest tap produces
                // chunks.
                speechDisposable.dispose();
            }

            // Split the text in the background, then start reading on the main thread
            speechDisposable = Observable.fromCallable(this::buildSpeechChunks)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSpeechChunksLoaded, EvaluationPrimaryTablayoutActivity::onReadError);
        }
    }

    /**
     * Runs for every dismissal, including the toggle in actionMore and the dismiss calls in the
     * popup handlers.
     */
    private void onPopupDismissed() {
        actionMore.setSelected(false);
        BlurHelper.getInstance().hide();
    }

    /**
     * Builds the speech text as class title, tab title and closing phrase, then splits it. Text of
     * 350 characters or fewer is one chunk. Longer text is cut near every 300 characters at the
     * nearer ". ": for a 700-character text whose first 300 hold a last ". " at 280 and whose rest
     * has its first ". " at 50, distance is 20, 20 <= 50, so the first chunk is [0, 281) ending
     * with the period and the next window starts at 281. Every chunk after the first drops its
     * first character.
     */
    private List buildSpeechChunks() throws Exception {
        // Prepare speech text
        String pendingSpeechText = getString(R.string.evaluation_screen_title, evaluationSelectionBundle.getClassObject().getClassName()) + ", ";
        // Append the current tab's text and the closing phrase
        pendingSpeechText += mAdapter.getTabTitle(mViewpager.getCurrentItem()) + " Hết, cảm ơn vì đã lắng nghe";

        int length = pendingSpeechText.length();

        int floatSize = 0;
        String currentSpeech;
        List chunks = new ArrayList<>();
        // Texts up to MAX_LENGTH stay whole; longer ones use windows of REAL_LENGTH.
        int MAX_LENGTH = 350;
        int REAL_LENGTH = 300;
        // Long texts are cut into pieces of about REAL_LENGTH, preferably at a sentence end
        if (length > MAX_LENGTH) {
            for (int i = 0; i < length; ) {
                int nextLimit = i + REAL_LENGTH;
                if (nextLimit > length) {
                    // When less than a full window remains, the rest becomes the last chunk and
                    // the loop ends.
                    chunks.add(pendingSpeechText.substring(i + floatSize, length));
                    break;
                } else {
                    int endIndex = -1;
                    String subS = pendingSpeechText.substring(i, nextLimit);
                    String subNext = pendingSpeechText.substring(nextLimit, length);

                    // Check next sentence
                    int subS2I = subS.lastIndexOf(". ");
                    int nextS2I = subNext.indexOf(". ");
                    // Characters between the last ". " in the window and the window end; compared
                    // with how far the first ". " lies past the window.
                    int distance = REAL_LENGTH - subS2I;
                    // indexOf returns -1 when subNext has no ". ", so the cut goes back to subS's
                    // last ". "; only with none there either does the else branch cut at i+300.
                    if (subS2I >= 0 && (distance <= nextS2I || nextS2I < 0)) {
                        // Current sentence is nearer than next sentence
                        endIndex = i + REAL_LENGTH - distance;
                    } else {
                        // The next sentence end is nearer, or the window has none, so the cut
                        // moves forward past the window end; with no ". " on either side nextS2I
                        // is -1 and this lands one before i+300.
                        endIndex = i + REAL_LENGTH + nextS2I;
                    }
                    // Moves the cut past the period so it stays in this chunk; in the no-period
                    // case this gives exactly i+300.
                    endIndex++;

                    // After the first chunk floatSize is 1, skipping the character right after the
                    // previous cut, which after a sentence cut is the space.
                    currentSpeech = pendingSpeechText.substring(i + floatSize, endIndex);
                    chunks.add(currentSpeech);
                    i = endIndex;

                    if (floatSize == 0) {
                        floatSize = 1;
                    }
                }
            }
        } else {
            chunks.add(pendingSpeechText);
        }
        return chunks;
    }

    private static void onReadError(Throwable ignored) throws Exception {
    }

    private void onSpeechChunksLoaded(List chunks) throws Exception {
        // Only one chunk build is in flight, so the job is finished here.
        speechDisposable.dispose();
        if (chunks.isEmpty()) {
            AppUtils.showMessage(this, "Học sinh chưa được nhập điểm.", Toast.LENGTH_LONG, 0);
        } else {
            // The first chunk is requested now; each later one is requested from
            // showSelectionError.
            pendingSpeechChunks.addAll(chunks);
            presenter.requestSpeech(pendingSpeechChunks.get(0), true);
            pendingSpeechChunks.remove(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String argumentKey;
        // Both result codes replace the bundle; they differ only in the extra key they read.
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK && data != null) {
            argumentKey = "ARG_EVALUATION_SELECTION_BUNDLE";
        } else if (requestCode == 54321 && resultCode == Activity.RESULT_OK && data != null) {
            argumentKey = "EVALUATION_STATS_BUNDLE";
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // The result must carry a bundle under that key, since its class is read right after.
        evaluationSelectionBundle = data.getParcelableExtra(argumentKey);
        classObject = evaluationSelectionBundle.getClassObject();
        refreshTitle();
    }

    /**
     * The adapter is created once and reused; tabs are added later by setupTabs.
     */
    private void setupViewPager() {
        if (mAdapter == null) {
            mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        }
        mViewpager.setAdapter(mAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AppUtils.hideKeyboardFromContext(EvaluationPrimaryTablayoutActivity.this);
                if (actionMore != null) {
                    // The "more" action is shown only on the first tab.
                    actionMore.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        tabLayout.setupWithViewPager(mViewpager);

    }

    /**
     * Replaces all tabs with three fragments built from the current bundle.
     */
    private void setupTabs() {
        if (mAdapter != null) {
            mAdapter.clearTabs();
            EvaluationFragment evaluationFragment = EvaluationFragment.newInstance(evaluationSelectionBundle);
            mAdapter.addTab(evaluationFragment, getResources().getString(R.string.evaluate_title));
            EvaluationResultDetailsGradeIFragment evaluationResultDetailsGradeIFragment = EvaluationResultDetailsGradeIFragment.newInstance(evaluationSelectionBundle);
            mAdapter.addTab(evaluationResultDetailsGradeIFragment, getResources().getString(R.string.equals_details_title));
            EvaluationResultAggregateGradeIFragment evaluationResultAggregateGradeIFragment = EvaluationResultAggregateGradeIFragment.newInstance10(evaluationSelectionBundle);
            mAdapter.addTab(evaluationResultAggregateGradeIFragment, getResources().getString(R.string.aggregate));
            mAdapter.notifyDataSetChanged(); // the pager must know the new tabs before the tab layout selects one
            tabLayout.setViewPager(mViewpager);
            mAdapter.notifyDataSetChanged();
            // Keeping every page offscreen means all three fragments stay alive, so data entered
            // on one tab survives switching.
            mViewpager.setOffscreenPageLimit(mAdapter.getCount());
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = null;
        if (mAdapter != null) {
            // With no fragment for the current page, back behaves normally.
            currentFragment = mAdapter.getFragment(mViewpager.getCurrentItem());
        }
        if (currentFragment == null) {
            // Let super handle anyway
            super.onBackPressed();
            return;
        }

        // Every tab fragment must extend BaseFragment2, otherwise this cast throws.
        BaseFragment2 interceptor = (BaseFragment2) currentFragment;
        // A back press that closes the keyboard is consumed and goes no further.
        if (interceptor.closeKeyboardIfShown()) {
            return;
        }

        // With pending work in the adapter the user must confirm; the positive action leaves via
        // the base back handling, the negative one stays.
        if (mAdapter != null && mAdapter.hasAnyPending()) {
            CustomAlertDialog.getInstance()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("Có học sinh chưa lưu đánh giá.")
                    .setListener(new CustomAlertDialog.DialogActionListener() {
                        @Override
                        public void onPositive() {
                            EvaluationPrimaryTablayoutActivity.super.onBackPressed();
                        }

                        @Override
                        public void onNegative() {
                            // Don't anything now
                        }
                    })
                    .setButtonTexts("Kiểm tra lại", "Bỏ qua")
                    .setButtonType(1)
                    .show(this);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Ties the reading view's visibility to the popup icon, blur and speech queue.
     */
    private CustomReadingTextView.ReadingStateListener readingTextListener = new CustomReadingTextView.ReadingStateListener() {
        @Override
        public void onHidden() {
            // Show "more" icon now.
            actionMore.setVisibility(View.VISIBLE);
            actionMore.setSelected(false);

            BlurHelper.getInstance().hide();
            // Emptying the queue and cancelling requests stops further chunks from being read once
            // the view is hidden.
            pendingSpeechChunks.clear();
            presenter.cancelRequests();
        }

        @Override
        public void onShown() {
            // Hide "more" icon since Reading Text Indicator takes it place.
            BlurHelper.getInstance().show(rootView);
            actionMore.setVisibility(View.GONE);
        }
    };
}
