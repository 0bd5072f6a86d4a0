/*
 * Child row of the advrecyclerview expandable teacher list. bind shows the teacher's name and
 * attaches message and phone click listeners. Each listener captures the teacher from that bind
 * and reads the adapter position at click time. A message tap calls onTeacherSelected and a phone
 * tap calls onTeacherLongPress.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.ListTeacher;
import com.jalrolix.smasplus.R;

import app.listener.TeacherCallback;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ContactTeacherChildViewHolder extends AbstractExpandableItemViewHolder {

    @BindView(R.id.tvName)
    public TextView tvName;

    @BindView(R.id.imgMessage)
    public ImageView imgMessage;

    @BindView(R.id.imgPhone)
    public ImageView imgPhone;

    public ContactTeacherChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null full name shows as an empty string. Calling bind again replaces both listeners, so
     * clicks report the most recently bound teacher.
     */
    public void bind(ListTeacher teacher, TeacherCallback callback) {
        tvName.setText(teacher.getFullName() != null ? teacher.getFullName() : "");
        imgMessage.setOnClickListener(v ->  onMessageClick(callback, teacher, v));
        imgPhone.setOnClickListener(v -> onPhoneClick(callback, teacher, v));
    }

    private void onMessageClick(TeacherCallback callback, ListTeacher teacher, View v) {
        // getAdapterPosition is read when clicked, so it reflects moves since bind. It is
        // NO_POSITION while RecyclerView has no position for this holder.
        callback.onTeacherSelected(getAdapterPosition(), teacher);
    }

    private void onPhoneClick(TeacherCallback callback, ListTeacher teacher, View v){
            callback.onTeacherLongPress(getAdapterPosition(), teacher);

    }}
