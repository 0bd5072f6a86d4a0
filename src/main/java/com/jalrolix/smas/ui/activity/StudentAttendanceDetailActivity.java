/*
 * Shows a pager of per-student attendance pages and tracks what the user has changed. The launch
 * intent carries the working list and a clone holding the baseline values, and the two are
 * compared index by index: attendance values for hasUnsavedChanges, image strings for
 * countChangedImages, both for getChangedAttendances. resetAttendanceClones makes the current
 * state the new baseline. A timed banner reports changed-image counts when pages change and
 * prompts to save when the pager's callback fires. Leaving with edits asks for confirmation; the
 * result is RESULT_OK when the user confirms or when setResultChanged marked a change.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.StudentAttendancePagerAdapter;
import app.dialog.CustomAlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.StudentAttendance;
import com.jalrolix.smas.model.StudentAttendanceSelectionBundle;
import com.jalrolix.smas.ui.custom.NonSwipeableViewPager;
import com.jalrolix.smasplus.R;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class StudentAttendanceDetailActivity extends BaseToolbarActivity {
    
    /**
     * context must be a BaseActivity for the cast; attendancesClone must match attendances in size
     * and order, because every comparison pairs entries by index.
     */
    public static void start(Context context, ArrayList<StudentAttendance> attendances, ArrayList<StudentAttendance> attendancesClone,
                             int position, StudentAttendanceSelectionBundle selectionBundle, boolean isSubmit, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ARG_LIST_STUDENT_ATTENDANCE", attendances);
        bundle.putParcelableArrayList("ARG_LIST_STUDENT_ATTENDANCE_CLONE", attendancesClone);
        bundle.putInt("ARG_POSITION", position);
        bundle.putParcelable("ARG_STUDENT_ATTENDANCE_SELECTION", Parcels.wrap(selectionBundle));
        bundle.putBoolean("ARG_IS_SUBMIT", isSubmit);

        Intent intent = new Intent(context, StudentAttendanceDetailActivity.class);
        intent.putExtras(bundle);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }
    
    /**
     * Working list the pager adapter is built from; attendancesClone is the baseline it is
     * compared against.
     */
    public ArrayList<StudentAttendance> attendances;
    public ArrayList<StudentAttendance> attendancesClone;
    
    @BindView(R.id.pager)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.dots)
    ScrollingPagerIndicator dots;
    @BindView(R.id.layoutMessage)
    RelativeLayout layoutMessage;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvYes)
    TextView tvYes;
    
    private StudentAttendanceSelectionBundle selectionBundle;
    
    private int position;

    private boolean isSubmit;
    
    /**
     * Set through setResultChanged; lets a back press without pending edits still report
     * RESULT_OK.
     */
    private boolean resultChanged = false;
    
    /**
     * Countdown that hides the banner; held so a newer message or onDestroy can cancel it.
     */
    private Disposable messageTimer = null;
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_student_attendance_detail;
    }
    
    @OnClick(R.id.tvYes)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvYes:
                hideMessage();
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must precede setupViewPager, which passes the extras to the pager adapter.
        readIntentExtras();
        
        initViews();
        setupViewPager();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending countdown from touching the banner after destroy.
        if (messageTimer != null) {
            messageTimer.dispose();
            messageTimer = null;
        }
    }
    
    @Override
    public String getAppTitle() {
        return getString(R.string.attendance_screen_title);
    }
    
    @Override
    public void onBackPressed() {
        // Pending attendance edits or any changed image open the confirmation dialog; otherwise
        // the screen closes at once.
        if (hasUnsavedChanges() || (countChangedImages() > 0)) {
            CustomAlertDialog.getInstance()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(getString(R.string.dialog_confirm_unsaved_attendance_message))
                    .setListener(new CustomAlertDialog.DialogActionListener() {
                        @Override
                        public void onPositive() {
                            // Confirming closes the screen with RESULT_OK; the negative button
                            // does nothing, so the user stays here.
                            setResult(RESULT_OK);
                            finish();
                        }
                        
                        @Override
                        public void onNegative() {
                            
                        }
                    })
                    .setButtonTexts(getString(R.string.dialog_confirm_unsaved_attendance_positive),
                            getString(R.string.dialog_confirm_unsaved_attendance_negative))
                    .setButtonType(1)
                    .show(this);
        } else {
            if (resultChanged) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }
    
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // Missing extras mean the lists the pager needs would be null, so this fails early.
            throw new IllegalArgumentException("MUST create StudentAttendanceDetailActivity starter static function");
        }
        
        attendances = bundle.getParcelableArrayList("ARG_LIST_STUDENT_ATTENDANCE");
        attendancesClone = bundle.getParcelableArrayList("ARG_LIST_STUDENT_ATTENDANCE_CLONE");
        // Defaults to page 0 when absent.
        position = bundle.getInt("ARG_POSITION");
        selectionBundle = Parcels.unwrap(bundle.getParcelable("ARG_STUDENT_ATTENDANCE_SELECTION"));
        isSubmit = bundle.getBoolean("ARG_IS_SUBMIT");
    }
    
    private void setupViewPager() {
        StudentAttendancePagerAdapter studentAttendancePagerAdapter = new StudentAttendancePagerAdapter(getSupportFragmentManager(), attendances, selectionBundle, isSubmit);
        viewPager.setAdapter(studentAttendancePagerAdapter);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                
            }
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }
            
            @Override
            public void onPageSelected(int position) {
                // Each page change re-counts changed images, which also applies the swipe lock;
                // example: 3 changed images show the message formatted with 3 and 10.
                int numOfChanged = countChangedImages();
                if (numOfChanged > 0) {
                    showMessage2(getString(R.string.student_attendance_image_update, numOfChanged, 10), false);
                }
                
            }
        });
        // When the pager invokes its callback, a banner with the Yes button prompts the user to
        // save.
        viewPager.setCallback(() -> {
            showSaveMessage();
        });
        dots.attachToPager(viewPager);
        // At most nine dots are drawn; with more pages the indicator scrolls.
        dots.setVisibleDotCount(9);
    }
    
    public ArrayList<StudentAttendance> getChangedAttendances() {
        ArrayList<StudentAttendance> changedAttendances = new ArrayList<>();
        for (int i = 0; i < attendances.size(); ++i) {
            // A null image counts as an empty string, so null and empty compare equal. Example:
            // attendance unchanged and image changed from null to a string is included; both
            // unchanged is skipped.
            String currentImage = attendances.get(i).getAttendanceImage() != null ? attendances.get(i).getAttendanceImage() : "";
            String originalImage = attendancesClone.get(i).getAttendanceImage() != null ? attendancesClone.get(i).getAttendanceImage() : "";
            if (attendances.get(i).getAttendance() == attendancesClone.get(i).getAttendance()
                    && currentImage.equals(originalImage)) {
                continue;
            }
            // The copy leaves the working list untouched; avatar and histories are cleared on the
            // copy only.
            changedAttendances.add(new StudentAttendance(attendances.get(i)));
            changedAttendances.get(changedAttendances.size() - 1).setAvatar(null);
            changedAttendances.get(changedAttendances.size() - 1).setHistories(null);
        }
        return changedAttendances;
    }
    
    public boolean hasUnsavedChanges() {
        for (int i = 0; i < attendances.size(); ++i) {
            // Only attendance values are compared here; image edits are counted separately by
            // countChangedImages.
            if (attendances.get(i).getAttendance() != attendancesClone.get(i).getAttendance()) {
                return true;
            }
        }
        return false;
    }
    
    public int countChangedImages() {
        // Counting has a side effect: exactly 10 changed images disables swiping, any other count
        // leaves the swipe state as it is, and only resetAttendanceClones turns it back on.
        int count = 0;
        for (int i = 0; i < attendances.size(); ++i) {
            String currentImage = attendances.get(i).getAttendanceImage() != null ? attendances.get(i).getAttendanceImage() : "";
            String originalImage = attendancesClone.get(i).getAttendanceImage() != null ? attendancesClone.get(i).getAttendanceImage() : "";
            if (currentImage.equals(originalImage)) {
                continue;
            }
            count++;
        }
        // the daily image limit is reached, so paging is locked
        if (count == 10) {
            viewPager.setCanSwipe(false);
        }
        return count;
    }
    
    /**
     * Rebuilds the baseline from copies of the current entries, so all three comparisons then find
     * no changes, and swiping is unlocked again.
     */
    public void resetAttendanceClones() {
        attendancesClone.clear();
        for (int i = 0; i < attendances.size(); ++i) {
            attendancesClone.add(new StudentAttendance(attendances.get(i)));
        }
        viewPager.setCanSwipe(true);
    }
    
    public void setResultChanged(boolean changed) {
        this.resultChanged = changed;
    }
    
    public void showMessage2(String msg, boolean more) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Converts the theme's action bar height to pixels; stays 0 when the theme does not
            // define it.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        ViewGroup.LayoutParams layoutParams = layoutMessage.getLayoutParams();
        // Example: with more true the banner is one action bar plus the extra dimension tall and
        // shows Yes; with more false it is one action bar tall and Yes is hidden.
        layoutParams.height = actionBarHeight + (more ? getResources().getDimensionPixelSize(R.dimen.login_button_margin_top) : 0);
        layoutMessage.setLayoutParams(layoutParams);
        layoutMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(msg);
        tvYes.setVisibility(more ? View.VISIBLE : View.GONE);
        // Cancel any running countdown so an older timer cannot hide this newer message early; the
        // new interval ticks on a background scheduler and observeOn moves completion to the main
        // thread, where hideMessage can touch the view.
        if (messageTimer != null) {
            messageTimer.dispose();
            messageTimer = null;
        }
        // hides the message after five one-second ticks
        messageTimer = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(5L)
                .doOnComplete(() -> hideMessage())
                .subscribe();
    }
    
    private void showSaveMessage() {
        showMessage2(getString(R.string.student_attendance_save_notify), true);
    }
    
    private void hideMessage() {
        // Only hides the banner; a running countdown keeps going and hides it again when it
        // completes.
        layoutMessage.setVisibility(View.GONE);
    }

    /**
     * The message banner starts hidden; showMessage2 reveals it.
     */
    private void initViews() {
        hideMessage();
    }
}
