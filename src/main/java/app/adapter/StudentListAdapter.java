/*
 * Shows students numbered from 1, with an avatar and a status line built from status, genre and
 * ethnicity. The id and name of a tapped student are passed to a TimestampCallback. The list is
 * set either by setStudents, which does not notify and is followed by notifyDataChanged, or by
 * addStudents, which copies and notifies.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.Student;
import com.jalrolix.smas.ui.adapter.viewholder.StudentListViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.TimestampCallback;
import com.bumptech.glide.Glide;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListViewHolder> {
    private List<Student> students;
    private TimestampCallback onStudentClickListener;
    private Context context;

    public StudentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The click listener must be set before any row is tapped.
     */
    private void onStudentClick(Student student, View v) {
        onStudentClickListener.onTimestampSelected(student.getStudentId(), student.getStudentName());
    }

    /**
     * Tidies the " | "-joined status line, which needs at least two characters for the charAt
     * checks. An empty middle part not at the start is removed first, so "A |  | B" becomes "A |
     * B". Then a '|' as second character drops the first two characters, and a '|' as
     * second-to-last character drops the last three.
     */
    public String cleanStatus(String status) {
        if (status.indexOf("|  |") > 0) {
            status = removeSeparatorAt(status, status.indexOf("|  |"));
        }
        if ('|' == status.charAt(1)) {
            status = status.substring(2);
        }
        if ('|' == status.charAt(status.length() - 2)) {
            status = status.substring(0, status.length() - 3);
        }
        return status;
    }

    /**
     * Removes the three characters starting at index; index plus 3 must not exceed the string
     * length.
     */
    public static String removeSeparatorAt(String inputString, int index) {
        String prefix = inputString.substring(0, index);
        String suffix = inputString.substring(index + 3);
        return prefix + suffix;
    }

    @Override
    public int getItemCount() {
        return students != null ? students.size() : 0;
    }

    @Override
    public void onBindViewHolder(StudentListViewHolder holder, int position) {
        final Student student = students.get(position);
        // The row label is the 1-based number, the separator and space strings, then the name.
        String name = String.valueOf(position + 1) + context.getString(R.string.common_number_group_separator) + context.getString(R.string.admin_white_space) + student.getStudentName();
        holder.tvStudentName.setText(name);
        String status = "";
        if (!TextUtils.isEmpty(student.getStudentStatus()) || !TextUtils.isEmpty(student.getGenreName()) || !TextUtils.isEmpty(student.getEthnicName())) {
            if (!TextUtils.isEmpty(student.getEthnicName())) {
                status = "Dân tộc " + student.getEthnicName();
            }
            // The parts are joined in fixed order even when some are empty, leaving empty segments
            // for cleanStatus to remove.
            status = student.getStudentStatus() + " | " + student.getGenreName() + " | " + status;
            status = status.trim();
            status = this.cleanStatus(status);
        }
        holder.tvStudentStatus.setText(status);
        // The avatar is loaded by Glide from the URL, or the default icon is shown when there is
        // none.
        if (!TextUtils.isEmpty(student.getImageUrl())) {
            Glide.with(context).load(student.getImageUrl()).into(holder.imgAvatar);
        } else {
            holder.imgAvatar.setImageResource(R.drawable.ic_account_circle_default);
        }

        holder.itemView.setOnClickListener(v -> onStudentClick(student, v));
    }

    @Override
    public StudentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_student, parent, false);
        return new StudentListViewHolder (view);
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }

    /**
     * Replaces the current list with a copy of the given one, despite the name, and refreshes the
     * view.
     */
    public void addStudents(List<Student> students) {
        this.students = new ArrayList<>();
        this.students.addAll(students);
        notifyDataSetChanged();
    }

    public void setOnStudentClickListener(TimestampCallback onStudentClickListener) {
        this.onStudentClickListener = onStudentClickListener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
