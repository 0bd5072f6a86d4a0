/*
 * Shows attendance statistics in a RecyclerView as an optional header row followed by detail rows.
 * It reads either the by-school data, with one row per class, or the by-class data, with one row
 * per date, according to isBySchool. getItemCount counts the header only when the general block
 * exists. getItemViewType gives type 0 to position 0 in that case and type 1 elsewhere, and
 * onBindViewHolder takes the same one-row offset off the position before indexing the detail list.
 * All three methods read the same statistics object, so its general and detail parts must not
 * change between counting and binding.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.StudentAttendanceStatisticsClass;
import com.jalrolix.smas.model.StudentAttendanceStatisticsData;
import com.jalrolix.smas.model.StudentAttendanceStatisticsDates;
import com.jalrolix.smas.ui.adapter.viewholder.StudentAttendanceStatisticsAllDayViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.StudentAttendanceStatisticsHeaderViewHolder;
import com.jalrolix.smasplus.R;

public class AttendanceStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private StudentAttendanceStatisticsData statistics;
    /**
     * Chooses which half of statistics every method reads: true uses getStatisticsBySchool, false
     * uses getStatisticsByClass.
     */
    private boolean isBySchool;

    /**
     * A null statistics makes getItemCount return 0, so RecyclerView never asks the other methods
     * for a row.
     */
    public AttendanceStatisticsAdapter(Context context, boolean isBySchool, StudentAttendanceStatisticsData statistics) {
        this.context = context;
        this.isBySchool = isBySchool;
        this.statistics = statistics;
    }

    @Override
    public int getItemCount() {
        if (isBySchool) {
            if (null == statistics) {
                return 0;
            } else {
                // The row count is one header, when general is non-null, plus the class entries; a
                // null detail block or class list adds nothing. For example, a general block and 4
                // classes give 5 rows.
                int count = 0;
                if (null != statistics.getStatisticsBySchool().getGeneral()) {
                    count++;
                }
                if (null != statistics.getStatisticsBySchool().getClassDetail()) {
                    if (null != statistics.getStatisticsBySchool().getClassDetail().getClasses()) {
                        count += statistics.getStatisticsBySchool().getClassDetail().getClasses().size();
                    }
                }
                return count;
            }
        } else {
            if (null == statistics) {
                return 0;
            } else {
                // The same counting is applied to dates: no general block and 7 dates give 7 rows,
                // all of type 1.
                int count = 0;
                if (null != statistics.getStatisticsByClass().getGeneral()) {
                    count++;
                }
                if (null != statistics.getStatisticsByClass().getDateDetail()) {
                    if (null != statistics.getStatisticsByClass().getDateDetail().getDates()) {
                        count += statistics.getStatisticsByClass().getDateDetail().getDates().size();
                    }
                }
                return count;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isBySchool) {
            // Type 0 is possible only at position 0 and only when a general block exists; without
            // one, position 0 is already a detail row.
            if (position == 0 && null != statistics.getStatisticsBySchool().getGeneral()) {
                return 0;
            } else {
                return 1;
            }
        } else {
            if (position == 0 && null != statistics.getStatisticsByClass().getGeneral()) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder is recognised by its class rather than by position, so binding follows
        // whichever holder onCreateViewHolder made for the row's type.
        if (holder instanceof StudentAttendanceStatisticsHeaderViewHolder) {
            ((StudentAttendanceStatisticsHeaderViewHolder) holder)
                    .bindGeneral(context,
                            isBySchool ?
                                    statistics.getStatisticsBySchool().getGeneral() :
                                    statistics.getStatisticsByClass().getGeneral());
        } else {
            // By-school rows show a class's details plus its name, teacher and total, while
            // by-class rows show a date's details with its day of week and date. Both pass the
            // detail block's single max value to every row rather than a per-row value.
            if (isBySchool) {
                // The offset skips the header row when there is one. For example, with a header, row 1 binds classes.get(0).
                StudentAttendanceStatisticsClass studentAttendanceStatisticsClass = statistics.getStatisticsBySchool().getClassDetail().getClasses().get(position - (null != statistics.getStatisticsBySchool().getGeneral() ? 1 : 0));
                ((StudentAttendanceStatisticsAllDayViewHolder) holder)
                        .bindAttendanceStatistics(context,
                                studentAttendanceStatisticsClass.getDetails(),
                                statistics.getStatisticsBySchool().getClassDetail().getMaxValue());
                ((StudentAttendanceStatisticsAllDayViewHolder) holder)
                        .bindClassInfo(studentAttendanceStatisticsClass.getName(),
                                studentAttendanceStatisticsClass.getTeacher(),
                                studentAttendanceStatisticsClass.getTotal());
            } else {
                // Same offset as for classes: with a header, row 1 binds dates.get(0).
                StudentAttendanceStatisticsDates studentAttendanceStatisticsDates = statistics.getStatisticsByClass().getDateDetail().getDates().get(position - (null != statistics.getStatisticsByClass().getGeneral() ? 1 : 0));
                ((StudentAttendanceStatisticsAllDayViewHolder) holder)
                        .bindAttendanceStatistics(context,
                                studentAttendanceStatisticsDates.getDetails(),
                                statistics.getStatisticsByClass().getDateDetail().getMaxValue());
                ((StudentAttendanceStatisticsAllDayViewHolder) holder)
                        .bindClassName(studentAttendanceStatisticsDates.getDayOfWeek(), studentAttendanceStatisticsDates.getDate());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (getItemViewType(viewType) == 0) {
            // The summary row uses the header layout; every other row gets the all-day item
            // layout.
            return new StudentAttendanceStatisticsHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_header_student_attendance_statistics, parent, false));
        } else {
            return new StudentAttendanceStatisticsAllDayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_student_attendance_statistics_all_day, parent, false));
        }
    }
}
