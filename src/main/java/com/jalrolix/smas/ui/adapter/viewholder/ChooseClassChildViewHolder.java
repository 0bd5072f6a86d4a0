/*
 * Shows one ClassItem as a child row of an expandable list: bind writes the name, hides the
 * divider on the last row, and routes clicks to a ClassItemListener together with the row's
 * adapter position.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smasplus.R;

import app.view.ClassItemListener;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ChooseClassChildViewHolder extends AbstractExpandableItemViewHolder {
    @BindView(R.id.tvContent)
    public TextView title;

    @BindView(R.id.imvCheck)
    public ImageView imvCheck;

    @BindView(R.id.line)
    public View line;

    public ChooseClassChildViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(ClassItem classItem, ClassItemListener listener, boolean isLast) {
        title.setText(classItem.getClassName() != null ? classItem.getClassName() : "");
        line.setVisibility(isLast ? View.GONE : View.VISIBLE);
        // Each bind installs a fresh listener, so clicks report the latest class.
        itemView.setOnClickListener(view -> dispatchClick(listener, classItem, view));
    }

    /**
     * Not static because it calls getAdapterPosition() on this holder. getAdapterPosition() is evaluated at click time, not at bind
     * time.
     */
    private void dispatchClick(ClassItemListener listener, ClassItem classItem, View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION, -1, when the holder has no current
        // adapter position, and that value is passed on as is.
        listener.onClassSelected(getAdapterPosition(), classItem);
    }
}
