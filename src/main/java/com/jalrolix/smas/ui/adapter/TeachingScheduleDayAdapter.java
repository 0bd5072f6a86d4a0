/*
 * Feeds an expandable list of a teacher's schedule, with one group per day and one child row per
 * lesson in that day. Days are appended with addDays and dropped with clearDays, and every count,
 * id and bind reads the shared days list by group and child position. Headers show the day name
 * and an expand or collapse icon, and today's weekday gets an orange background. Child rows fill
 * their text fields and pass taps back through OnChildClickListener.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.TeachingSchedule;
import com.jalrolix.smas.model.TeachingScheduleDay;
import com.jalrolix.smas.ui.adapter.viewholder.TeacherLessonHeaderViewHolder;
import com.jalrolix.smas.ui.widget.EllipsisTextView;
import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import app.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TeachingScheduleDayAdapter extends AbstractExpandableItemAdapter<TeacherLessonHeaderViewHolder, TeachingScheduleDayAdapter.ScheduleChildViewHolder> {

    public interface OnChildClickListener {
        void onChildClick(int childPosition, int groupPosition);
    }

    private List<TeachingScheduleDay> days = new ArrayList<>();
    private OnChildClickListener onChildClickListener;

    @Override
    public int getGroupCount() {
        return days != null ? days.size() : 0;
    }

    /**
     * Appends after any days already held, so a day added twice shows as two groups; passing null
     * fails inside addAll.
     */
    public void addDays(List<TeachingScheduleDay> newDays) {
        days.addAll(newDays);
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A day whose schedule list is null counts as having no lessons, so it still appears as an
        // empty header that can be expanded.
        List<TeachingSchedule> teachingSchedules = days.get(groupPosition).getTeachingSchedules();
        return teachingSchedules != null ? teachingSchedules.size() : 0;
    }

    public void clearDays() {
        days.clear();
    }

    public TeachingSchedule getChild(int childPosition, int groupPosition) {
        return days.get(groupPosition).getTeachingSchedules().get(childPosition);
    }

    @Override
    public void onBindChildViewHolder(ScheduleChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // Unlike getChildCount, this expects the day's list to be non-null, and the positions must
        // be below that count.
        TeachingSchedule schedule = days.get(groupPosition).getTeachingSchedules().get(childPosition);
        holder.bind(schedule, childPosition, groupPosition);
    }

    @Override
    public void onBindGroupViewHolder(TeacherLessonHeaderViewHolder holder, int groupPosition, int viewType) {
        TeachingScheduleDay day = days.get(groupPosition);
        // Holders are reused, so the gray default is set on every bind before the today check.
        // Without it, a header once colored orange would stay orange at another position.
        holder.background.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.lightGray));
        String title = day.getDay() != null ? day.getDay() : "";
        holder.textGroup.setText(title);
        if ((holder.getExpandStateFlags() & 0x80000000) != 0) {// pick the right side icon from the expand state flags
            // When the high flag bit is clear, the icon keeps whatever it had from an earlier
            // bind. When that bit is set, bit 4 picks the minus icon and its absence picks the
            // plus icon.
            if ((holder.getExpandStateFlags() & 4) != 0) {
                holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_minus));
            } else {
                holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_plus));
            }
        }

        // highlight the group of today's weekday (Monday is the first group)
        DateFormat df = new SimpleDateFormat("EEEE", Locale.US);
        int todayIndex;
        // The weekday name is taken in English from the device clock. For example, on a Wednesday
        // it is "Wednesday", so todayIndex is 2 and the third group turns orange; Sunday falls to
        // the default and gives 6.
        switch (df.format(new Date())) {
            case "Monday":
                todayIndex = 0;
                break;
            case "Tuesday":
                todayIndex = 1;
                break;
            case "Wednesday":
                todayIndex = 2;
                break;
            case "Thursday":
                todayIndex = 3;
                break;
            case "Friday":
                todayIndex = 4;
                break;
            case "Saturday":
                todayIndex = 5;
                break;
            default:
                todayIndex = 6;
        }
        if (groupPosition == todayIndex) {
            holder.background.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.orange));
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(TeacherLessonHeaderViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Every header may be expanded or collapsed; the touch coordinates are ignored.
        return true;
    }

    @Override
    public ScheduleChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_teaching_schedule, viewGroup, false);
        // The holder keeps the listener held at this moment, so setOnChildClickListener must be
        // called before rows are created for their taps to reach it.
        return new ScheduleChildViewHolder(view, onChildClickListener);
    }

    @Override
    public TeacherLessonHeaderViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_lesson_teacher_header, viewGroup, false);
        return new TeacherLessonHeaderViewHolder(view);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return days.get(groupPosition).getId();
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Holds one lesson row. A tap on the subject name or the program name is forwarded only while
     * the program name is shown cut short, as its EllipsisTextView reports it.
     */
    class ScheduleChildViewHolder extends RecyclerView.ViewHolder {
        private int childPosition = -1;
        private int groupPosition = -1;
        /**
         * Tracks only the program name view, yet it gates both click handlers.
         */
        private boolean ellipsized = false;
        private OnChildClickListener childClickListener;
        @BindView(R.id.text_section)
        public TextView textSection;
        @BindView(R.id.text_subject_order)
        public TextView textSubjectOrder;
        @BindView(R.id.text_class_name)
        public TextView textClassName;
        @BindView(R.id.text_subject_name)
        public TextView textSubjectName;
        @BindView(R.id.text_distribute_program_name)
        public EllipsisTextView textDistributeProgramName;
        @BindView(R.id.img_next)
        public ImageView imgNext;

        private void setEllipsized(boolean value) {
            this.ellipsized = value;
        }

        ScheduleChildViewHolder(View v, OnChildClickListener onChildClickListener) {
            super(v);
            ButterKnife.bind(this, v);
            this.childClickListener = onChildClickListener;
            textDistributeProgramName.setOnClickListener(v1 -> ScheduleChildViewHolder.this.onDistributeProgramNameClick(v1));
            textSubjectName.setOnClickListener(v1 -> ScheduleChildViewHolder.this.onSubjectNameClick(v1));
        }

        private void onDistributeProgramNameClick(View v) {
            if (ellipsized) {
                childClickListener.onChildClick(childPosition, groupPosition);
            }
        }

        private void onSubjectNameClick(View v) {
            if (ellipsized) {
                childClickListener.onChildClick(childPosition, groupPosition);
            }
        }

        /**
         * Stores the positions first so that a later click reports the lesson shown now, then
         * fills the five text views; imgNext is not touched here.
         */
        void bind(TeachingSchedule schedule, int childPosition, int groupPosition) {
            this.childPosition = childPosition;
            this.groupPosition = groupPosition;
            textSection.setText(StringUtils.nullToEmpty(schedule.getSectionId()));
            textSubjectOrder.setText(StringUtils.nullToEmpty(schedule.getSubjectOrder()));
            textClassName.setText(StringUtils.nullToEmpty(schedule.getClassName()));
            textSubjectName.setText(StringUtils.nullToEmpty(schedule.getSubjectName()));
            textDistributeProgramName.setText(StringUtils.nullToEmpty(schedule.getDistributeProgramName()));
            // Registered again on every bind; ellipsized changes only when the view calls this
            // listener back.
            textDistributeProgramName.setEllipsesListener(this::setEllipsized);
        }
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the lesson's teachingScheduleId, not its position, and like getChild this
        // expects the day's list to be non-null.
        return days.get(groupPosition).getTeachingSchedules().get(childPosition).getTeachingScheduleId();
    }
}
