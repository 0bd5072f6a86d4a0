/*
 * Holds the views of a class card in a RecyclerView: the root ConstraintLayout, class and teacher
 * names, a PieChart for the sex split, and female and male counts with their percentages.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

public class HomeClassViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.contain)
    public ConstraintLayout contain;
    @BindView(R.id.tvClassName)
    public TextView tvClassName;
    @BindView(R.id.tvClassTeacherName)
    public TextView tvClassTeacherName;
    @BindView(R.id.tvClassTeacherName2)
    public TextView tvClassTeacherName2;
    /**
     * The layout id is piechartSex, spelled in a different case from this field.
     */
    @BindView(R.id.piechartSex)
    public PieChart pieChartSex;
    @BindView(R.id.tvFemaleNum)
    public TextView tvFemaleNum;
    @BindView(R.id.tvPercentFemale)
    public TextView tvPercentFemale;
    @BindView(R.id.tvMaleNum)
    public TextView tvMaleNum;
    @BindView(R.id.tvPercentMale)
    public TextView tvPercentMale;

    /**
     * ButterKnife.bind fills all nine annotated fields from itemView before the constructor
     * returns.
     */
    public HomeClassViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }


}
