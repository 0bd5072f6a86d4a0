/*
 * Holds the four views of one student attendance row: an icon, an attendance label, the student
 * name and a button area. They are bound once in the constructor, and the public fields let
 * outside code fill them directly.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class StudentAttendanceViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgAttendance)
    public ImageView imgAttendance;
    @BindView(R.id.tvAttendance)
    public TextView tvAttendance;
    @BindView(R.id.tvStudentName)
    public TextView tvStudentName;
    @BindView(R.id.btnAttendance)
    public View btnAttendance;

    public StudentAttendanceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
