/*
 * Shows a weekly schedule as expandable groups: each schedule item is a group titled with its day,
 * and its lessons are the child rows. Headers are highlighted by position, not by their day text,
 * so the order of the list passed to setSchedules decides which group is painted orange for
 * today's weekday. setSchedules stores its own copy of the list, and every count, id and bind
 * reads that copy.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.smas.model.TeacherLesson;
import com.jalrolix.smas.model.TeacherScheduleItem;
import com.jalrolix.smas.ui.adapter.viewholder.TeacherLessonChildViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.TeacherLessonHeaderViewHolder;
import com.jalrolix.smasplus.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import androidx.core.content.ContextCompat;

public class TeacherLessonExpandableAdapter extends AbstractExpandableItemAdapter<TeacherLessonHeaderViewHolder, TeacherLessonChildViewHolder> {
    /**
     * Null until setSchedules is called; getGroupCount then reports zero, and the other reads
     * expect the list to be set.
     */
    private List<TeacherScheduleItem> scheduleItems;

    public TeacherLessonExpandableAdapter() {
    }

    @Override
    public int getGroupCount() {
        return scheduleItems != null ? scheduleItems.size() : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        List<TeacherLesson> lstLessons = scheduleItems.get(groupPosition).getLstLessons();
        return lstLessons != null ? lstLessons.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids come from each item's lesson id, while child ids come from each lesson's
        // schedule id.
        return scheduleItems.get(groupPosition).getLessonId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return scheduleItems.get(groupPosition).getLstLessons().get(childPosition).getScheduleId();
    }

    @Override
    public TeacherLessonHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_teacher_header, parent, false);
        return new TeacherLessonHeaderViewHolder(v);
    }

    @Override
    public TeacherLessonChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_teacher, parent, false);
        return new TeacherLessonChildViewHolder(v);
    }

    @Override
    public void onBindChildViewHolder(TeacherLessonChildViewHolder teacherChildViewHolder, int groupPosition, int childPosition, int viewType) {
        teacherChildViewHolder.bind(scheduleItems.get(groupPosition).getLstLessons().get(childPosition));
    }

    @Override
    public void onBindGroupViewHolder(TeacherLessonHeaderViewHolder teacherHeaderViewHolder, int groupPosition, int viewType) {
        // Every bind first resets the background to light gray, so a recycled header that was
        // orange for today loses that color.
        teacherHeaderViewHolder.background.setBackgroundColor(ContextCompat.getColor(teacherHeaderViewHolder.itemView.getContext(), R.color.lightGray));
        String title;
        TeacherScheduleItem scheduleItem;
        scheduleItem = scheduleItems.get(groupPosition);
        teacherHeaderViewHolder.background.setBackgroundColor(ContextCompat.getColor(teacherHeaderViewHolder.itemView.getContext(), R.color.lightGray));
        // A missing day gives an empty title, so the header never shows text from an earlier bind.
        if (scheduleItem.getDay() != null) {
            title = scheduleItem.getDay();
        } else {
            title = "";
        }
        teacherHeaderViewHolder.textGroup.setText(title);

        // update the expand/collapse icon from the holder's state flags
        int expandFlags = teacherHeaderViewHolder.getExpandStateFlags();
        // The icon is changed only when the high bit is set; bit 4 then picks minus and its
        // absence picks plus.
        if ((expandFlags & 0x80000000) != 0) {
            if ((expandFlags & 4) != 0) {
                teacherHeaderViewHolder.image
                        .setImageDrawable(ContextCompat.getDrawable(teacherHeaderViewHolder.itemView.getContext(),
                                R.drawable.circle_minus));
            } else {
                teacherHeaderViewHolder.image
                        .setImageDrawable(ContextCompat.getDrawable(teacherHeaderViewHolder.itemView.getContext(),
                                R.drawable.circle_plus));
            }
        }

        // highlight the group of the current weekday (Monday = 0, Sunday = 6)
        DateFormat simple = new SimpleDateFormat("EEEE", Locale.US);
        Date now = new Date();
        // Formatting with the US locale gives English day names, so the switch matches whatever
        // language the device uses.
        String day = simple.format(now);
        // Sunday has no case and keeps this default of 6.
        int date = 6;

        switch (day) {
            case "Monday":
                date = 0;
                break;
            case "Tuesday":
                date = 1;
                break;
            case "Wednesday":
                date = 2;
                break;
            case "Thursday":
                date = 3;
                break;
            case "Friday":
                date = 4;
                break;
            case "Saturday":
                date = 5;
                break;
            default:
                break;
        }
        // Example: on a Wednesday date is 2, so only the third group turns orange; if the list has
        // fewer groups than that index, nothing is highlighted.
        if (groupPosition == date) {
            teacherHeaderViewHolder.background.setBackgroundColor(ContextCompat.getColor(teacherHeaderViewHolder.itemView.getContext(), R.color.orange));
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(TeacherLessonHeaderViewHolder teacherHeaderViewHolder, int groupPosition,
                                  int position, int flatPosition, boolean x) {
        // Every group can be expanded or collapsed.
        return true;
    }

    public void setSchedules(List<TeacherScheduleItem> scheduleItems) {
        // Copies the caller's list, so later changes to that list reach the adapter only through
        // another call.
        this.scheduleItems = new ArrayList<>();
        this.scheduleItems.addAll(scheduleItems);
        notifyDataSetChanged();
    }
}
