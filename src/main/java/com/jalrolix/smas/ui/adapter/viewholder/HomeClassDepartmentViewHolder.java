/*
 * Holds the text views of one class row in a RecyclerView: class name, class number and two
 * teacher name labels.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class HomeClassDepartmentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvClassName)
    public TextView tvClassName;
    @BindView(R.id.tvClassNumber)
    public TextView tvClassNumber;
    @BindView(R.id.tvClassTeacherName)
    public TextView tvClassTeacherName;
    @BindView(R.id.tvClassTeacherName2)
    public TextView subTeacherName;

    /**
     * ButterKnife.bind fills the annotated fields from itemView, so they are set once construction
     * returns.
     */
    public HomeClassDepartmentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }


}
