/*
 * Holds the views of one student search result row: name, school and class texts, an avatar drawn
 * as a circle, a detail image and the row layout. ButterKnife.bind fills all of them in the
 * constructor.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ListStudentSearchViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txtNameStudent)
    public TextView txtNameStudent;

    @BindView(R.id.txtSchool)
    public TextView txtSchool;

    @BindView(R.id.txtClass)
    public TextView txtClass;

    /**
     * The field name differs from the id: it is bound from imgAvatar, so adapters must refer to it
     * as imgAvata.
     */
    @BindView(R.id.imgAvatar)
    public CircleImageView imgAvata;

    @BindView(R.id.btnViewDetail)
    public ImageView btnViewDetail;

    @BindView(R.id.rlItemStudent)
    public RelativeLayout rlItemStudent;

    public ListStudentSearchViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
