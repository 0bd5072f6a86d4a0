/*
 * Shows a student's attendance history as rows of text, each with an icon and a divider tinted by
 * the entry's attendance code. The context and list are given once in the constructor and never
 * replaced here, and getItemCount treats a null list as empty. onBindViewHolder picks one of four
 * color resources from the code and applies it both as the divider background and as an SRC_IN
 * filter on the icon.
 */
package com.jalrolix.smas.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.StudentAttendanceHistory;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class StudentAttendanceHistoryAdapter extends RecyclerView.Adapter<StudentAttendanceHistoryAdapter.StudentAttendanceHistoryViewHolder> {


    private Context context;
    /**
     * Held by reference, so the caller's later changes appear only after the caller notifies the
     * adapter.
     */
    private ArrayList<StudentAttendanceHistory> histories;

    public StudentAttendanceHistoryAdapter(Context context, ArrayList<StudentAttendanceHistory> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public int getItemCount() {
        return histories != null ? histories.size() : 0;
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class StudentAttendanceHistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgAttendance)
        ImageView imgAttendance;
        @BindView(R.id.tvText)
        TextView tvText;
        @BindView(R.id.divider)
        View divider;

        StudentAttendanceHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public StudentAttendanceHistoryAdapter.StudentAttendanceHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so layout_ attributes on the row's root element have no
        // parent to resolve against.
        return new StudentAttendanceHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_student_attendance_history, null, false));
    }

    @Override
    public void onBindViewHolder(StudentAttendanceHistoryViewHolder holder, final int position) {
        StudentAttendanceHistory item = histories.get(position);
        holder.tvText.setText(item.getText());
        // Codes 0 to 3 each pick one color; for example, code 2 tints both views with
        // student_attendance_present. Any other value matches no case, so the views keep whatever
        // tint the reused holder last had.
        switch (item.getAttendance()) {
            case 0:
                holder.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.student_attendance_none));
                // SRC_IN keeps the icon's shape and replaces its colors with the tint.
                holder.imgAttendance.setColorFilter(ContextCompat.getColor(context, R.color.student_attendance_none), PorterDuff.Mode.SRC_IN);
                break;
            case 2:
                holder.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.student_attendance_present));
                holder.imgAttendance.setColorFilter(ContextCompat.getColor(context, R.color.student_attendance_present), PorterDuff.Mode.SRC_IN);
                break;
            case 1:
                holder.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.student_attendance_excused_absence));
                holder.imgAttendance.setColorFilter(ContextCompat.getColor(context, R.color.student_attendance_excused_absence), PorterDuff.Mode.SRC_IN);
                break;
            case 3:
                holder.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.student_attendance_unexcused_absence));
                holder.imgAttendance.setColorFilter(ContextCompat.getColor(context, R.color.student_attendance_unexcused_absence), PorterDuff.Mode.SRC_IN);
                break;
        }
    }
}
