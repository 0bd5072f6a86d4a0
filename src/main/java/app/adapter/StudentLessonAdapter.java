/*
 * Shows a week of lessons as expandable day groups, each holding its lessons, for the advanced
 * RecyclerView expandable wrapper. setItems copies the schedule and refreshes the list. Group
 * binds set the day title and a plus or minus icon from the holder's expand-state flags. They also
 * highlight the group whose index matches today's weekday. Groups may be expanded and collapsed
 * freely, and child ids come from running flat positions.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.smas.model.StudentLesson;
import com.jalrolix.smas.model.StudentScheduleItem;
import com.jalrolix.smas.ui.adapter.viewholder.StudentLessonChildViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.StudentLessonHeaderViewHolder;
import com.jalrolix.smasplus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

public class StudentLessonAdapter extends AbstractExpandableItemAdapter<StudentLessonHeaderViewHolder, StudentLessonChildViewHolder> {
    private List<StudentScheduleItem> items;

    /**
     * Gives a lesson's running index across days by adding the lesson counts of all earlier days
     * through recursion. Example with day sizes 4, 2 and 3: (2, 1) becomes (1, 1 + 2), which
     * returns 3 + 4 = 7. Null or empty items give 0.
     */
    private long getFlatPosition(int groupPos, int childPos) {
        if (items == null || items.size() <= 0) {
            return 0;
        } else {
            if (groupPos <= 0) {
                return childPos;
            } else if (groupPos == 1) {
                return childPos + items.get(0).getLstLessons().size();
            } else {
                return getFlatPosition(groupPos - 1, childPos + items.get(groupPos - 1).getLstLessons().size());
            }
        }
    }

    @Override
    public int getGroupCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getChildCount(int groupPos) {
        // A null lesson list counts as zero children; items must already be set, because it is
        // dereferenced here.
        return items.get(groupPos).getLstLessons() != null ? items.get(groupPos).getLstLessons().size() : 0;
    }

    @Override
    public void onBindChildViewHolder(StudentLessonChildViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        final StudentLesson item = items.get(groupPosition).getLstLessons().get(childPosition);
        holder.bindLesson(item);
    }

    @Override
    public void onBindGroupViewHolder(StudentLessonHeaderViewHolder holder, int groupPosition, int flatPosition) {
        // Starts from light gray, so a recycled header that was highlighted orange loses the
        // highlight unless it is today's group again.
        holder.background.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.lightGray));
        StudentScheduleItem item = items.get(groupPosition);
        holder.background.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.lightGray));
        String header = item.getDay() != null ? item.getDay() : "";


        holder.textGroup.setText(header);
        // state flags: high bit marks a known state, bit 4 selects the minus icon
        int state = holder.getExpandStateFlags();
        // The icon is only changed when the high bit is set; the mask 4 then chooses minus over
        // plus. Without the high bit, the holder keeps its previous icon.
        if ((state & 0x80000000) != 0) {
            if ((state & 4) != 0) {
                holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_minus));
            } else {
                holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_plus));
            }
        }
        int pos = groupPosition;
        // Monday maps to 0 and Saturday to 5. Sunday matches no case and keeps 6, so group 6 is
        // highlighted on Sundays if it exists.
        int currentPos = 6;
        // Locale.US keeps the English day names that the switch compares against, whatever the
        // device language.
        String day = new SimpleDateFormat("EEEE", Locale.US).format(new Date());
        switch (day) {
            case "Monday":
                currentPos = 0;
                break;
            case "Tuesday":
                currentPos = 1;
                break;
            case "Wednesday":
                currentPos = 2;
                break;
            case "Thursday":
                currentPos = 3;
                break;
            case "Friday":
                currentPos = 4;
                break;
            case "Saturday":
                currentPos = 5;
                break;
        }
        // Example: on a Wednesday currentPos is 2, so only group 2 turns orange. This assumes
        // groups are ordered from Monday onward.
        if (pos == currentPos) {
            holder.background.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.orange));
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(StudentLessonHeaderViewHolder holder, int groupPosition, int flatPosition, int expandedState, boolean fromTouch) {
        // Every group may be expanded or collapsed, by touch or by code.
        return true;
    }

    @Override
    public StudentLessonChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_student, parent, false);
        return new StudentLessonChildViewHolder(view);
    }

    @Override
    public StudentLessonHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_student_header, parent, false);
        return new StudentLessonHeaderViewHolder(view);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids come from each item's lesson id, so two days with equal ids share a group id.
        return items.get(groupPosition).getLessonId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are flat positions, unique across days for the current items.
        return getFlatPosition(groupPosition, childPosition);
    }

    public void setItems(List<StudentScheduleItem> items) {
        // Copies into a fresh list, so later changes to the caller's list are not seen. A null
        // argument makes addAll throw.
        this.items = new ArrayList<>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


}
