/*
 * Lets the user pick a distribute lesson number for the lesson being edited in the host activity,
 * using a seek bar, a numeric field and four step buttons that are kept in sync. When the page
 * becomes visible, DistributeLessonPresenter is asked for the lessons of the chosen class and
 * subject. showDistributeLessons fills the list and replaces the seek bar's thumb-only listener
 * with one that mirrors progress into the field. It also adds a text watcher that clamps the
 * number, moves the seek bar and writes the matching DistributeLesson into activity.getLesson().
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.DistributeLesson;
import com.jalrolix.smas.model.TeachingScheduleLesson;
import com.jalrolix.smas.model.response.TeachingScheduleDistributeLessonResponse;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import app.presenter.DistributeLessonPresenter;

import java.util.ArrayList;

import base.BaseInputFragment;

import app.view.DistributeLessonView;

import androidx.core.content.ContextCompat;

public class TeachingScheduleChooseDistributeLessonFragment extends BaseInputFragment implements DistributeLessonView {

    //region Fields
    @BindView(R.id.btnNext5)
    ImageButton btnNext5;

    @BindView(R.id.btnNext1)
    ImageButton btnNext1;

    @BindView(R.id.btnBack5)
    ImageButton btnBack5;

    @BindView(R.id.btnBack1)
    ImageButton btnBack1;

    @BindView(R.id.edtDistributeLessonNo)
    EditText edtDistributeLessonNo;

    @BindView(R.id.skbDistributeLessonNo)
    SeekBar skbDistributeLessonNo;

    @BindView(R.id.tvLessonName)
    TextView tvLessonName;

    /**
     * Lessons from the last successful response; replaced wholesale on each success and searched
     * by number for both the label and the lesson stored in the activity.
     */
    private ArrayList<DistributeLesson> distributeLessons = new ArrayList<>();

    private DistributeLessonPresenter presenter;

    /**
     * Held so the watcher can be removed when the page is hidden; each successful load creates and
     * adds a new one.
     */
    private TextWatcher lessonNoWatcher;
    //endregion Fields

    //region Override base
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teaching_schedule_choose_distribute_lesson;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new DistributeLessonPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads only when getUserVisibleHint() returns true. Otherwise the load waits for setUserVisibleHint(true).
        if (getUserVisibleHint())
            loadDistributeLessons();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadDistributeLessons();
        } else {
            // Hiding the page detaches the watcher so edits no longer reach the activity's lesson;
            // the null check covers calls made before the views are bound.
            if (edtDistributeLessonNo != null) edtDistributeLessonNo.removeTextChangedListener(lessonNoWatcher);
        }
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Until data arrives the seek bar only updates its thumb; showDistributeLessons later
        // replaces this listener with the syncing one.
        setupSeekBarThumbListener();
    }
    //endregion

    //region Load data
    private void loadDistributeLessons() {
        // setUserVisibleHint can run before onCreate has built the presenter or before the
        // inherited activity is available, so either being null skips the load and leaves it to
        // onActivityCreated.
        if (presenter == null) return;
        if (activity == null) return;
        // A request needs both a class and a subject on the edited lesson; without them nothing is
        // loaded.
        if (activity.getLesson().getmClass() != null && activity.getLesson().getSubject() != null) {
            TeachingScheduleLesson currentLesson  = activity.getLesson();
            presenter.loadTeachingSchedule(currentLesson.getmClass().getClassId(), currentLesson.getSubject().getSubjectId(), currentLesson.getSubject().getAssignSubjectId());
        }
    }

    @Override
    public void showDistributeLessons(TeachingScheduleDistributeLessonResponse response) {
        if (response.isSuccess()) {
            // The list is filled before setupLessonNoInput sets the initial text, because that
            // text fires the watcher, which looks up names and lessons in this list.
            distributeLessons.clear();
            distributeLessons.addAll(response.getData());
            setupSeekBarInputSync();
            setupLessonNoInput();
            setupDistributeButtons();
            edtDistributeLessonNo.setEnabled(true);
            skbDistributeLessonNo.setEnabled(true);
        } else {
            // On failure only the field and seek bar are disabled; the step buttons are left as
            // they are.
            AppUtils.showMessage(requireActivity(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
            edtDistributeLessonNo.setEnabled(false);
            skbDistributeLessonNo.setEnabled(false);
        }
    }
    //endregion

    //region Setup UI
    private void setupSeekBarInputSync() {
        skbDistributeLessonNo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reached for every progress change, whether from dragging, the step buttons or
                // the watcher. Writing the progress into the field re-enters the watcher, which
                // stores the lesson in the activity; an empty field is left empty, so then only
                // the label changes and the activity's lesson is not updated.
                updateSeekBarThumb();
                if (!edtDistributeLessonNo.getText().toString().isEmpty()) {
                    edtDistributeLessonNo.setText(String.valueOf(progress));
                }
                updateLessonName(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setupLessonNoInput() {
        lessonNoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Keeps the cursor at the end of the trimmed text, including after the
                // programmatic setText calls below.
                edtDistributeLessonNo.setSelection(s.toString().trim().length());

                // An empty field counts as 0: clearing the field sets the seek bar to 0 and stores
                // lesson number 0 while the field stays blank.
                int distributeLessonNo = 0;
                try {
                    if (!s.toString().isEmpty()) {
                        distributeLessonNo = Integer.parseInt(s.toString());
                    }

                    // Values above the seek bar maximum are clamped and written back, e.g. with
                    // max 35 typing 40 shows 35; that setText re-enters this watcher, so the
                    // clamped value is handled by the nested call and again by this one.
                    if (distributeLessonNo > skbDistributeLessonNo.getMax()) {
                        distributeLessonNo = skbDistributeLessonNo.getMax();
                        edtDistributeLessonNo.setText(String.valueOf(distributeLessonNo));
                    }
                    // The seek bar is only moved when it differs, which ends the field, seek bar,
                    // field loop when the change started at the seek bar.
                    if (skbDistributeLessonNo.getProgress() != distributeLessonNo) {
                        skbDistributeLessonNo.setProgress(distributeLessonNo);
                    }
                    updateLessonNo(distributeLessonNo);
                } catch (NumberFormatException ex) {
                    // Text that does not parse as an int, such as a value beyond
                    // Integer.MAX_VALUE, leaves the seek bar and the activity's lesson unchanged.
                    ex.printStackTrace();
                }
                
            }
        };
        // Added before the initial text is set below, so that initial value flows through the
        // watcher into the seek bar and the activity.
        edtDistributeLessonNo.addTextChangedListener(lessonNoWatcher);
        edtDistributeLessonNo.clearFocus();

        edtDistributeLessonNo.setOnFocusChangeListener((view, isFocused) -> onLessonNoFocusChanged(view, isFocused));

        TeachingScheduleLesson lesson = activity.getLesson();
        // Check if data object already have data
        if (lesson.getDistributeLesson() != null) {
            edtDistributeLessonNo.setText(String.valueOf(lesson.getDistributeProgram()));
        } else {
            // Setup default
            int maxLessonNo = findMaxDistributeProgram();
            // The default suggests the lesson after the highest one already scheduled for this
            // class and subject, e.g. highest 12 with max 35 gives 13; a highest at or above the
            // max gives the max, and none found (0) gives 0.
            if (maxLessonNo < skbDistributeLessonNo.getMax() && maxLessonNo > 0) {
                edtDistributeLessonNo.setText(String.valueOf(maxLessonNo + 1));
            } else if (maxLessonNo >= skbDistributeLessonNo.getMax()) {
                edtDistributeLessonNo.setText(String.valueOf(skbDistributeLessonNo.getMax()));
            } else {
                edtDistributeLessonNo.setText("0");
            }
        }
    }

    /**
     * When the field loses focus while empty it is set to 0, so the watcher brings the field and
     * seek bar back into agreement.
     */
    private void onLessonNoFocusChanged(View view, boolean isFocused) {
        if (!isFocused) {
            if (edtDistributeLessonNo == null) return;
            if (edtDistributeLessonNo.getText().toString().isEmpty()) {
                edtDistributeLessonNo.setText("0");
            }
        }
    }

    private void setupDistributeButtons() {
        AppUtils.attachDimTouchListener(btnBack1);
        AppUtils.attachDimTouchListener(btnBack5);
        AppUtils.attachDimTouchListener(btnNext1);
        AppUtils.attachDimTouchListener(btnNext5);
    }

    private void setupSeekBarThumbListener() {
        skbDistributeLessonNo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateSeekBarThumb();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Picks one of three thumb drawables from the current progress: one at 0, one at the maximum
     * and another for every value in between.
     */
    private void updateSeekBarThumb() {
        if (skbDistributeLessonNo.getProgress() == 0) {
            skbDistributeLessonNo.setThumb(ContextCompat.getDrawable(requireActivity(), R.drawable.custom_seek_bar_thumb_min));
        } else if (skbDistributeLessonNo.getProgress() == skbDistributeLessonNo.getMax()) {
            skbDistributeLessonNo.setThumb(ContextCompat.getDrawable(requireActivity(), R.drawable.custom_seek_bar_thumb_max));
        } else {
            skbDistributeLessonNo.setThumb(ContextCompat.getDrawable(requireActivity(), R.drawable.custom_seek_bar_thumb));
        }
    }

    private void updateLessonNo(int distributeNo) {
        updateLessonName(distributeNo);
        updateDistributeLesson(distributeNo);
    }

    /**
     * Stores the first list entry whose number equals distributeNo on the activity's lesson; when
     * none matches, a new DistributeLesson with that number and an empty name is stored, so the
     * lesson always carries the chosen number.
     */
    private void updateDistributeLesson(int distributeNo) {
        boolean isLessonNotFoundInList = true;
        for (int i = 0; i < distributeLessons.size(); i++) {
            if (distributeLessons.get(i).getDistributeLessonNumber() == distributeNo) {
                isLessonNotFoundInList = false;
                DistributeLesson ds = distributeLessons.get(i);
                TeachingScheduleLesson lesson = activity.getLesson();
                lesson.setDistributeLesson(ds);
                activity.setLesson(lesson);
                break;
            }
        }
        if (isLessonNotFoundInList) {
            DistributeLesson distributeLesson = new DistributeLesson(distributeNo, "");
            TeachingScheduleLesson lesson = activity.getLesson();
            lesson.setDistributeLesson(distributeLesson);
            activity.setLesson(lesson);
        }
    }

    private void updateLessonName(int progress) {
        // Cleared first so a number with no entry in the list shows an empty label rather than the
        // previous name.
        tvLessonName.setText("");
        for (int i = 0; i < distributeLessons.size(); i++) {
            if (distributeLessons.get(i).getDistributeLessonNumber() == progress) {
                tvLessonName.setText(distributeLessons.get(i).getDistributeLessonName());
                break;
            }
        }
    }
    //endregion

    //region Bindings
    @OnClick
    void onDistributeLessonNoButtonsClick(View view) {
        // Buttons step from the seek bar's progress, not from the field, and clamp to 0..max, e.g.
        // progress 33 with max 35 and +5 gives 35; setProgress then drives the field and the
        // activity's lesson through the seek bar listener.
        int distributeLessonNo = skbDistributeLessonNo.getProgress();
        switch (view.getId()) {
            case R.id.btnNext1:
                distributeLessonNo++;
                if (distributeLessonNo > skbDistributeLessonNo.getMax()) {
                    distributeLessonNo = skbDistributeLessonNo.getMax();
                    skbDistributeLessonNo.setProgress(distributeLessonNo);
                } else {
                    skbDistributeLessonNo.setProgress(distributeLessonNo);
                }
                break;
            case R.id.btnNext5:
                distributeLessonNo += 5;
                if (distributeLessonNo > skbDistributeLessonNo.getMax()) {
                    distributeLessonNo = skbDistributeLessonNo.getMax();
                    skbDistributeLessonNo.setProgress(distributeLessonNo);
                } else {
                    skbDistributeLessonNo.setProgress(distributeLessonNo);
                }
                break;
            case R.id.btnBack1:
                distributeLessonNo--;
                if (distributeLessonNo < 0) {
                    distributeLessonNo = 0;
                }
                skbDistributeLessonNo.setProgress(distributeLessonNo);
                break;
            case R.id.btnBack5:
                distributeLessonNo -= 5;
                if (distributeLessonNo < 0) {
                    distributeLessonNo = 0;
                }
                skbDistributeLessonNo.setProgress(distributeLessonNo);
                break;
            // Ids other than the four step buttons are ignored.
            default:
                break;
        }
    }
    //endregion

    //region Util
    /**
     * Find max distribute program associated with a subject-class to fill UI at first load
     * @return int max distribute program value
     */
    private int findMaxDistributeProgram() {
        // Scans every lesson of every day in the activity's schedule data for the class and
        // subject ids of the lesson being edited and returns the largest distribute program among
        // them, or 0 when none match.
        int maxLesson = 0;
        for (int i = 0; i < activity.data.getDayOfWeeks().size(); i++) {
            ArrayList<TeachingScheduleLesson> lessons = activity.data.getDayOfWeeks().get(i).getDetails();
            for (int j = 0; j < lessons.size(); j++) {
                TeachingScheduleLesson lesson = lessons.get(j);
                TeachingScheduleLesson currentLesson = activity.getLesson();
                if (lesson.getClassId() == currentLesson.getClassId() && lesson.getSubjectId() == currentLesson.getSubjectId()) {
                    if (lesson.getDistributeProgram() > maxLesson) maxLesson = lesson.getDistributeProgram();
                }
            }
        }
        return maxLesson;
    }
    //endregion

}
