/*
 * Fills one lesson tile of a schedule strip from a TeachingScheduleLesson. The tile gets a lesson
 * label with one enlarged character, a scheduled marker, a section-coloured background, a selected
 * or unselected size, outer margins that widen at section boundaries, and the section name with
 * its matching icon. Its views are injected by ButterKnife in the constructor, so bindDetail can
 * only run after that. Each bind also installs a fresh gesture detector whose touch listener dims
 * the tile while it is pressed and restores full opacity on long press, release or cancel.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.TeachingScheduleLesson;
import com.jalrolix.smasplus.R;

import androidx.core.view.GestureDetectorCompat;

public class TeachingScheduleLessonDetailViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgMorning)
    ImageView imgMorning;
    @BindView(R.id.imgAfternoon)
    ImageView imgAfternoon;
    @BindView(R.id.imgEvening)
    ImageView imgEvening;
    @BindView(R.id.layoutContent)
    public View layoutContent;
    @BindView(R.id.rootLayout)
    View rootLayout;
    @BindView(R.id.tvSection)
    TextView tvSection;
    @BindView(R.id.tvLessonNumber)
    TextView tvLessonNumber;
    @BindView(R.id.imgScheduled)
    ImageView imgScheduled;

    public TeachingScheduleLessonDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindDetail(Context context, TeachingScheduleLesson teachingScheduleLesson, boolean isSelected, int position) {
        // Resets any dimming left over from a touch on this recycled holder before rebinding.
        layoutContent.setAlpha(1f);
        String lesson = context.getString(R.string.lesson_no, teachingScheduleLesson.getLesson());
        // If the text has no space, index is -1 and the span lands on the first character. If the
        // space is the last character, index + 2 exceeds the length and setSpan throws. For text
        // such as "A 12", index is 1 and the span is [2, 3), so only the "1" is enlarged.
        int index = lesson.indexOf(" ");
        SpannableString spannableString = new SpannableString(lesson);
        // Enlarge the character right after the first space
        float smallerSize = 2.142857f;
        spannableString.setSpan(new RelativeSizeSpan(smallerSize), index + 1, index + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvLessonNumber.setText(spannableString);
        // Any result other than 1 hides the marker with INVISIBLE, which keeps its space so the
        // tile's layout does not shift.
        if (teachingScheduleLesson.validateInput() == 1) {
            imgScheduled.setVisibility(View.VISIBLE);
        } else {
            imgScheduled.setVisibility(View.INVISIBLE);
        }
        // Section ids other than 1 to 3 match no case, so the background set by an earlier bind of
        // this holder stays.
        switch (teachingScheduleLesson.getSectionId()) {
            case 1:
                layoutContent.setBackgroundResource(isSelected ? R.drawable.bg_teaching_schedule_lesson_detail_morning_selected : R.drawable.bg_teaching_schedule_lesson_detail_morning);
                break;
            case 2:
                layoutContent.setBackgroundResource(isSelected ? R.drawable.bg_teaching_schedule_lesson_detail_afternoon_selected : R.drawable.bg_teaching_schedule_lesson_detail_afternoon);
                break;
            case 3:
                layoutContent.setBackgroundResource(isSelected ? R.drawable.bg_teaching_schedule_lesson_detail_evening_selected : R.drawable.bg_teaching_schedule_lesson_detail_evening);
                break;
        }
        // Both branches rewrite width and height on every bind; otherwise a recycled holder would
        // keep the other state's size. setLayoutParams makes the new size take effect.
        if (!isSelected) {
            ViewGroup.LayoutParams params = layoutContent.getLayoutParams();
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dimen70dp);
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dimen90dp);
            layoutContent.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = layoutContent.getLayoutParams();
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dimen80dp);
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dimen100dp);
            layoutContent.setLayoutParams(params);
        }
        // Positions 5 and 10 start a section, positions 4 and 9 end one
        boolean isFirstItemOfEachSection = (position == 5 || position == 10);
        boolean isLastItemOfEachSection = (position == 4 || position == 9);
        // Ordinary neighbours are separated by two marginBetweenItems. Across a boundary such as
        // positions 4 and 5, item 4's right margin and item 5's left margin are both
        // marginOfSection, so the gap there is twice marginOfSection.
        int marginBetweenItems = context.getResources().getDimensionPixelSize(R.dimen.dimen4dp);
        int marginOfSection = context.getResources().getDimensionPixelSize(R.dimen.dimen8dp);
        // The cast requires rootLayout to carry RecyclerView.LayoutParams, which holds when it is
        // the view the RecyclerView lays out directly.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootLayout.getLayoutParams();
        if (!isFirstItemOfEachSection && !isLastItemOfEachSection) {
            params.setMargins(marginBetweenItems, 0, marginBetweenItems, 0);
        } else if (isFirstItemOfEachSection) {
            params.setMargins(marginOfSection, 0, marginBetweenItems, 0);
        } else {
            params.setMargins(marginBetweenItems, 0, marginOfSection, 0);
        }
        rootLayout.setLayoutParams(params);
        // As above, an unknown section id leaves the previous label text and icon visibility in
        // place.
        switch (teachingScheduleLesson.getSectionId()) {
            case 1:
                tvSection.setText(context.getString(R.string.admin_schedule_morning));
                imgMorning.setVisibility(View.VISIBLE);
                imgAfternoon.setVisibility(View.GONE);
                imgEvening.setVisibility(View.GONE);
                break;
            case 2:
                tvSection.setText(context.getString(R.string.admin_schedule_afternoon));
                imgMorning.setVisibility(View.GONE);
                imgAfternoon.setVisibility(View.VISIBLE);
                imgEvening.setVisibility(View.GONE);
                break;
            case 3:
                tvSection.setText(context.getString(R.string.admin_schedule_evening));
                imgMorning.setVisibility(View.GONE);
                imgAfternoon.setVisibility(View.GONE);
                imgEvening.setVisibility(View.VISIBLE);
                break;
        }
        // A new detector is created on each bind. Only the touch listener set below captures it,
        // and that listener replaces the one from the previous bind.
        GestureDetectorCompat gestureHelper = new GestureDetectorCompat(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Dims the tile as soon as a press starts; onLongPress or handleTouch restores it.
                layoutContent.setAlpha(0.4f);
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                layoutContent.setAlpha(1f);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        layoutContent.setOnTouchListener((view, motionEvent) -> handleTouch(gestureHelper, view, motionEvent));
    }

    /**
     * Every event goes to the detector first, then full opacity is forced on release or cancel.
     * Returning false means the listener never consumes the event, so the view's own touch
     * handling still runs.
     */
    private static boolean handleTouch(GestureDetectorCompat gestureHelper, View v, MotionEvent motionEvent) {
        gestureHelper.onTouchEvent(motionEvent);
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP || motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1f);
        }
        return false;
    }
}
