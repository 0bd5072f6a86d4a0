/*
 * Shows one class as a child row in an expandable list for a ChooseClassAdapter: bind writes the
 * name, hides the divider on the last row, and makes a click pass the class to a
 * ClassSelectListener.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smasplus.R;

import app.adapter.ChooseClassAdapter;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ChooseClassChildForStoryViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.tvContent)
    @SuppressLint("NonConstantResourceId")
    public TextView title;

    @BindView(R.id.imvCheck)
    @SuppressLint("NonConstantResourceId")
    public ImageView imvCheck;

    @BindView(R.id.line)
    @SuppressLint("NonConstantResourceId")
    public View line;

    public ChooseClassChildForStoryViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(ClassObject classItem, ChooseClassAdapter.ClassSelectListener listener, boolean isLast) {
        title.setText(classItem.getClassName() != null ? classItem.getClassName() : "");
        line.setVisibility(isLast ? View.GONE : View.VISIBLE);
        // Rebinding replaces the click listener, so a recycled row always reports the class from
        // its latest bind.
        itemView.setOnClickListener(view -> dispatchClick(listener, classItem, view));
    }

    private static void dispatchClick(ChooseClassAdapter.ClassSelectListener listener, ClassObject classItem, View view) {
        listener.onClassSelected(classItem);
    }
}
