/*
 * Holds the views of one row in a health list: a name label, two status labels, editable height
 * and weight fields, and a chart image. The constructor passes the row view to ButterKnife, which
 * fills each annotated field by resource id.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class HealthStudentListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txtNameChild)
    public TextView txtNameChild;
    @BindView(R.id.txtHeightStatus)
    public TextView txtHeightStatus;
    @BindView(R.id.txtWeightStatus)
    public TextView txtWeightStatus;
    @BindView(R.id.txtHeight)
    public EditText txtHeight;
    @BindView(R.id.txtWeight)
    public EditText txtWeight;
    @BindView(R.id.imgChartHealth)
    public ImageView imgChartHealth;

    public HealthStudentListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Both watchers start as null, and nothing in this class assigns them or attaches them to
     * txtHeight or txtWeight.
     */
    public TextWatcher heightWatcher = null;
    public TextWatcher weightWatcher = null;
}
