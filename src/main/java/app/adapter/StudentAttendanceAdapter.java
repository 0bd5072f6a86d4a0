/*
 * Shows one row per student with an attendance code. The user can cycle one student's code by
 * tapping or set every unflagged student at once with markAll, and a SelectionCallback hears
 * whether the working codes now differ from the snapshot. The bound resources map the codes as 0
 * not input, 1 excused absence, 2 present, 3 unexcused absence. Students that report
 * isAttendanceImage are skipped by taps, markAll and getCommonAttendance, and their row carries an
 * extra icon. The counting and comparison methods read the lists built by setPupils.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.StudentAttendance;
import com.jalrolix.smas.ui.adapter.viewholder.StudentAttendanceViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.SelectionCallback;
import androidx.core.content.ContextCompat;

/**
 * students holds the working attendance codes. originalStudents holds snapshot entries taken in
 * setPupils. The two lists are compared index by index to detect changes.
 */
public class StudentAttendanceAdapter extends RecyclerView.Adapter<StudentAttendanceViewHolder> {
    private Context context;
    private List<StudentAttendance> students;
    private List<StudentAttendance> originalStudents;

    private SelectionCallback listener;
    /**
     * Taps change codes only while this is true; markAll does not check it.
     */
    private boolean editable;

    public StudentAttendanceAdapter(Context context, SelectionCallback listener) {
        this.context = context;
        students = new ArrayList<>();
        originalStudents = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Compares by position, so both lists must keep the same length and order. Callers of
     * getCurrentList must not add or remove entries.
     */
    private boolean hasChanges() {
        for (int i = 0; i < students.size(); i++) {
            if (students.get(i).getAttendance() != originalStudents.get(i).getAttendance()) {
                return true;
            }
        }
        return false;
    }

    private void onAttendanceClick(StudentAttendance student, StudentAttendanceViewHolder holder, View v) {
        if (!editable) {
            return;
        }
        if (student.isAttendanceImage()) {
            return;
        }
        // Each tap moves the code one step round the cycle 0 to 2 to 3 to 1 to 0 and repaints this
        // holder directly instead of notifying the adapter. The student is the working-list entry
        // itself, so the new code stays in the list.
        switch (student.getAttendance()) {
            case 0:
                student.setAttendance(2);
                holder.tvAttendance.setText(context.getString(R.string.student_attendance_present));
                holder.imgAttendance.setImageResource(R.drawable.ic_attendance_present);
                holder.tvStudentName.setTextColor(ContextCompat.getColor(context, R.color.black));
                break;
            case 2:
                student.setAttendance(3);
                holder.tvAttendance.setText(context.getString(R.string.student_attendance_unexcused_absence));
                holder.imgAttendance.setImageResource(R.drawable.ic_attendance_unexcused_absence);
                holder.tvStudentName.setTextColor(ContextCompat.getColor(context, R.color.student_attendance_unexcused_absence));
                break;
            case 3:
                student.setAttendance(1);
                holder.tvAttendance.setText(context.getString(R.string.student_attendance_excused_absence));
                holder.imgAttendance.setImageResource(R.drawable.ic_attendance_excused_absence);
                holder.tvStudentName.setTextColor(ContextCompat.getColor(context, R.color.student_attendance_excused_absence));
                break;
            case 1:
                student.setAttendance(0);
                holder.tvAttendance.setText(context.getString(R.string.student_attendance_not_input));
                holder.imgAttendance.setImageResource(R.drawable.ic_attendance_none);
                holder.tvStudentName.setTextColor(ContextCompat.getColor(context, R.color.black));
                break;
        }
        // A single tap reports through onSelectAllChanged, while markAll reports through
        // onSelectionChanged. Both pass whether any student now differs from the snapshot.
        listener.onSelectAllChanged(hasChanges());
    }

    private void onPositionClick(int position, View v) {
        // Passes the position captured at the last bind, not a fresh adapter position.
        listener.onCountChanged(position);
    }

    @Override
    public int getItemCount() {
        return students != null ? students.size() : 0;
    }

    /**
     * Returns the live working list, not a copy, so changes to its entries alter what the adapter
     * compares and shows.
     */
    public List<StudentAttendance> getCurrentList() {
        return students;
    }

    public List<StudentAttendance> getOriginalList() {
        return originalStudents;
    }

    public List<StudentAttendance> getAttendanceList() {
        // Collects working entries whose code differs from the snapshot at the same index. For
        // example, working codes 2,3,0 against snapshot 2,2,0 return only the second entry.
        List<StudentAttendance> changedStudents = new ArrayList<>();
        for (int i = 0; i < students.size(); i++) {
            if (students.get(i).getAttendance() != originalStudents.get(i).getAttendance()) {
                changedStudents.add(students.get(i));
            }
        }
        return changedStudents;
    }

    /**
     * Counts code 1, the code bound with the excused absence label; countUnexcusedAbsence does the
     * same for code 3.
     */
    public int countExcusedAbsence() {
        int count = 0;
        for (int i = 0; i < students.size(); i++) {
            if (students.get(i).getAttendance() == 1) {
                count++;
            }
        }
        return count;
    }

    public int countUnexcusedAbsence() {
        int count = 0;
        for (int i = 0; i < students.size(); i++) {
            if (students.get(i).getAttendance() == 3) {
                count++;
            }
        }
        return count;
    }

    /**
     * True when every student is flagged isAttendanceImage, and also for an empty list.
     */
    public boolean isLocked() {
        for (int i = 0; i < students.size(); i++) {
            if (!students.get(i).isAttendanceImage()) {
                return false;
            }
        }
        return true;
    }

    public int getCommonAttendance() {
        // j becomes the index of the first unflagged student, or stays 0 when all are flagged. The
        // second loop returns -1 as soon as an unflagged code differs from student j's. For
        // example, unflagged codes 2,2,2 return 2, codes 2,3 return -1, and an all-flagged list
        // returns student 0's code. An empty list reaches get(0) and throws.
        int j = 0;
        for (int i = 0; i < students.size(); i++) {
            if (!students.get(i).isAttendanceImage()) {
                j = i;
                break;
            }
        }
        for (int i = 0; i < students.size(); i++) {
            if (!students.get(i).isAttendanceImage() && students.get(i).getAttendance() != students.get(j).getAttendance()) {
                return -1;
            }
        }
        return students.get(j).getAttendance();
    }

    public void markAll(int newAttendance) {
        // Flagged students keep their code. The listener then hears through onSelectionChanged
        // whether anything now differs from the snapshot, and every row is redrawn.
        for (int i = 0; i < students.size(); i++) {
            if (!students.get(i).isAttendanceImage()) {
                students.get(i).setAttendance(newAttendance);
            }
        }
        listener.onSelectionChanged(hasChanges());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(StudentAttendanceViewHolder holder, int position) {
        StudentAttendance student = students.get(position);
        holder.tvStudentName.setText(student.getStudentName());
        // Both branches set the end icon explicitly, because a recycled holder would otherwise
        // keep the icon from a flagged row it showed before. API 17 and later use the relative,
        // layout-direction-aware call.
        if (student.isAttendanceImage()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                holder.tvStudentName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_attendance_image, 0);
            } else {
                holder.tvStudentName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attendance_image, 0);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                holder.tvStudentName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.tvStudentName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        // This is the same code-to-view mapping as the tap cycle in onAttendanceClick; keep the
        // two in step when codes change.
        switch (student.getAttendance()) {
            case 0:
                holder.tvAttendance.setText(context.getString(R.string.student_attendance_not_input));
                holder.imgAttendance.setImageResource(R.drawable.ic_attendance_none);
                holder.tvStudentName.setTextColor(ContextCompat.getColor(context, R.color.black));
                break;
            case 1:
                holder.tvAttendance.setText(context.getString(R.string.student_attendance_excused_absence));
                holder.imgAttendance.setImageResource(R.drawable.ic_attendance_excused_absence);
                holder.tvStudentName.setTextColor(ContextCompat.getColor(context, R.color.student_attendance_excused_absence));
                break;
            case 2:
                holder.tvAttendance.setText(context.getString(R.string.student_attendance_present));
                holder.imgAttendance.setImageResource(R.drawable.ic_attendance_present);
                holder.tvStudentName.setTextColor(ContextCompat.getColor(context, R.color.black));
                break;
            case 3:
                holder.tvAttendance.setText(context.getString(R.string.student_attendance_unexcused_absence));
                holder.imgAttendance.setImageResource(R.drawable.ic_attendance_unexcused_absence);
                holder.tvStudentName.setTextColor(ContextCompat.getColor(context, R.color.student_attendance_unexcused_absence));
                break;
        }

        // Listeners are set again on each bind, so a recycled holder acts on the student it now
        // shows.
        holder.btnAttendance.setOnClickListener(v -> onAttendanceClick(student, holder, v));
        holder.itemView.setOnClickListener(v -> onPositionClick(position, v));
    }

    @Override
    public StudentAttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_attendance, parent, false);
        return new StudentAttendanceViewHolder(view);
    }

    public void setPupils(List<StudentAttendance> students) {
        // The working list is a new ArrayList holding the caller's entries, so adding to or
        // removing from the caller's list does not affect it, while the entries themselves are
        // shared. The snapshot is built from them with the StudentAttendance copy constructor.
        this.students = new ArrayList<>();
        this.students.addAll(students);
        originalStudents = new ArrayList<>();
        for (int i = 0; i < this.students.size(); i++) {
            originalStudents.add(new StudentAttendance(this.students.get(i)));
        }
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }
}
