/*
 * Shows one class as a child row of an expandable list from the advrecyclerview library: bind
 * writes the name, hides the divider on the last row and sets a click listener that hands the
 * class to an OnClassSelectedListener.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smasplus.R;

import app.adapter.ChooseClassForEvaluationAdapter;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ChooseClassChildForEvaluationViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.tvContent)
    public TextView title;

    @BindView(R.id.imvCheck)
    public ImageView imvCheck;

    @BindView(R.id.line)
    public View line;

    public ChooseClassChildForEvaluationViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(ClassObject classItem, ChooseClassForEvaluationAdapter.OnClassSelectedListener listener, boolean isLast) {
        title.setText(classItem.getClassName() != null ? classItem.getClassName() : "");
        line.setVisibility(isLast ? View.GONE : View.VISIBLE);
        // The listener is replaced on every bind, so a recycled row reports the class it now
        // shows; imvCheck is left untouched here.
        itemView.setOnClickListener(view -> dispatchClick(listener, classItem, view));
    }

    private static void dispatchClick(ChooseClassForEvaluationAdapter.OnClassSelectedListener listener, ClassObject classItem, View view) {
        listener.onClassSelected(classItem);
    }
}
