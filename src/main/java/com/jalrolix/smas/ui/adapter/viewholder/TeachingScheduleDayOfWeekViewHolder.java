/*
 * Draws one day cell of a teaching schedule strip: a short date, the weekday text, a count of
 * scheduled items, and a size and background that depend on whether the day is selected. bind
 * resets every visual property on each call, because the holder may be recycled from another day
 * or selection state. It also installs touch handling that dims the cell while it is pressed.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.TeachingScheduleDayOfWeek;
import com.jalrolix.smasplus.R;

import androidx.core.view.GestureDetectorCompat;

import app.util.AppUtils;

import androidx.core.content.ContextCompat;

public class TeachingScheduleDayOfWeekViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are package-private so the binding class in the same package can assign them.
     */
    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvDayOfWeek)
    TextView tvDayOfWeek;

    @BindView(R.id.tvScheduledCount)
    TextView tvScheduledCount;

    @BindView(R.id.layoutContent)
    View layoutContent;

    public TeachingScheduleDayOfWeekViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The lint warning is suppressed because the touch listener below handles events without
     * calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bind(Context context, TeachingScheduleDayOfWeek day, boolean isSelected) {
        final int color;
        // The date is shown only when present. The "dd/MM/yyyy" input is reparsed and written as
        // "dd/MM/yy", so the four-digit year drops to its last two digits.
        if (day.getDate() != null && !day.getDate().isEmpty()) {
            tvDate.setText(AppUtils.formatCalendar(AppUtils.parseDate(day.getDate(), "dd/MM/yyyy"), "dd/MM/yy"));
            color = R.color.white;
        } else {
            // When there is no date, tvDate keeps whatever text it had and is hidden by a
            // transparent text color rather than by clearing the text.
            color = R.color.transparent;
        }

        tvDate.setTextColor(ContextCompat.getColor(context, color));

        tvDayOfWeek.setText(day.getDayOfWeek());

        // A count of zero or less clears the text, so a recycled cell does not show another day's
        // count. A positive count fills the teaching_schedule_scheduled_count string with that
        // number.
        if (day.getScheduledCount() > 0) {
            tvScheduledCount.setText(context.getString(R.string.teaching_schedule_scheduled_count, day.getScheduledCount()));
        } else {
            tvScheduledCount.setText("");
        }

        // The existing LayoutParams object is changed in place, and both branches set width and
        // height, so a recycled cell never keeps the other state's size.
        ViewGroup.LayoutParams layoutParams = layoutContent.getLayoutParams();
        if (isSelected) {
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dimen80dp);
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dimen100dp);
            // Setting the params again is what makes the view apply the new size.
            layoutContent.setLayoutParams(layoutParams);
            layoutContent.setBackgroundResource(R.drawable.bg_teaching_schedule_day_of_week_selected);
        } else {
            // An unselected cell uses the dimen70dp and dimen90dp resources, against dimen80dp and
            // dimen100dp when selected.
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dimen70dp);
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dimen90dp);
            layoutContent.setLayoutParams(layoutParams);
            layoutContent.setBackgroundResource(R.drawable.bg_teaching_schedule_day_of_week);
        }

        // A new helper is built on each bind. It dims the row to 0.4 alpha on touch down and
        // restores full alpha on a long press, or when the touch ends or is cancelled.
        layoutContent.setAlpha(1f);
        GestureDetectorCompat gestureHelper = new GestureDetectorCompat(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                layoutContent.setAlpha(0.4f);
                // Returning false here does not change what the view sees, since the touch
                // listener below ignores the helper's result.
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
        // Each bind replaces the previous listener, so only the newest helper gets events for this
        // view.
        layoutContent.setOnTouchListener((v, event) -> {
            // Every event reaches the helper first, so onDown dims the cell before the up or
            // cancel check below can restore it.
            gestureHelper.onTouchEvent(event);
            // Both up and cancel restore full alpha, so a touch that ends by lifting the finger
            // and one taken over by scrolling both leave the cell undimmed.
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                layoutContent.setAlpha(1f);
            }
            // The event is not consumed, so the view's own handling still receives it.
            return false;
        });
    }
}
