/*
 * Shows one class row with its name and a teacher line, and reports taps to a callback together
 * with the row's adapter position. An adapter calls bind each time the row is reused, which
 * replaces both texts and the click listener.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smasplus.R;

import app.listener.ClassObjectCallback;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ClassChildViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.tvContent)
    public TextView title;
    @BindView(R.id.imvCheck)
    public ImageView imvCheck;
    @BindView(R.id.tvTeacherName)
    public TextView tvTeacherName;

    public ClassChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The position is read at tap time, not bind time, so it follows later moves of the row;
     * callback must be non-null.
     */
    private void onItemClick(ClassObjectCallback callback, ClassObject item, View v) {
        callback.onClassSelected(getAdapterPosition(), item);
    }

    public void bind(final ClassObject item, final ClassObjectCallback callback) {
        title.setText(item.getClassName() != null ? item.getClassName() : "");

        // Builds the teacher line: both names joined as "A, B", or only the main name, or
        // otherwise the sub name, which gives an empty string when both are empty.
        if (!TextUtils.isEmpty(item.getTeacherName()) && !TextUtils.isEmpty(item.getSubTeacherName())) {
            tvTeacherName.setText(item.getTeacherName() != null ? item.getTeacherName() + ", " + item.getSubTeacherName() : "");
        } else if (!TextUtils.isEmpty(item.getTeacherName())) {
            tvTeacherName.setText(item.getTeacherName() != null ? item.getTeacherName() : "");
        } else {
            tvTeacherName.setText(item.getSubTeacherName() != null ? item.getSubTeacherName() : "");
        }

        itemView.setOnClickListener(view -> onItemClick(callback, item, view));
    }
}
