/*
 * Shows by-school attendance statistics as an optional summary header followed by one row per
 * class. getItemCount adds one for the header only when the general block exists, and
 * getItemViewType gives type 0 to position 0 in that case. onBindViewHolder takes the same one-row
 * offset off the position before indexing the class list. Every class row receives the class
 * detail block's shared max value.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.StudentAttendanceStatisticsBySchool;
import com.jalrolix.smas.model.StudentAttendanceStatisticsClass;
import com.jalrolix.smas.ui.adapter.viewholder.StudentAttendanceStatisticOfNoonViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.StudentAttendanceStatisticsHeaderViewHolder;
import com.jalrolix.smasplus.R;

public class SchoolAttendanceStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private StudentAttendanceStatisticsBySchool statistics;

    public SchoolAttendanceStatisticsAdapter(Context context, StudentAttendanceStatisticsBySchool statistics) {
        this.context = context;
        this.statistics = statistics;
    }

    @Override
    public int getItemCount() {
        // A null statistics yields no rows, so RecyclerView never asks the other methods for one;
        // a null class detail or class list leaves only the header.
        if (null == statistics) {
            return 0;
        } else {
            int count = 0;
            if (null != statistics.getGeneral()) {
                count++;
            }
            if (null != statistics.getClassDetail()) {
                if (null != statistics.getClassDetail().getClasses()) {
                    count += statistics.getClassDetail().getClasses().size();
                }
            }
            return count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a general block, position 0 is a class row, so the header type depends on both
        // conditions.
        if (position == 0 && null != statistics.getGeneral()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StudentAttendanceStatisticsHeaderViewHolder) {
            ((StudentAttendanceStatisticsHeaderViewHolder) holder).bindGeneral(context, statistics.getGeneral());
        } else {
            // position - 1 skips the header row when one exists. For example, with a header, row 3 binds classes.get(2).
            StudentAttendanceStatisticsClass studentAttendanceStatisticsClass = statistics.getClassDetail().getClasses().get(null != statistics.getGeneral() ? position - 1 : position);
            ((StudentAttendanceStatisticOfNoonViewHolder) holder).bindData(context, studentAttendanceStatisticsClass, statistics.getClassDetail().getMaxValue());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Here view types map directly to layouts: 0 is the header and any other value is a
        // per-class noon row.
        if (viewType == 0) {
            return new StudentAttendanceStatisticsHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_header_student_attendance_statistics, parent, false));
        } else {
            return new StudentAttendanceStatisticOfNoonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_student_attendance_statistic_of_noon, parent, false));
        }
    }
}
