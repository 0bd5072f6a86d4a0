/*
 * Holds the views of one school search result row. ButterKnife.bind in the constructor finds
 * ListSchoolSearchViewHolder_ViewBinding by class name and assigns each annotated field. The
 * fields are public, so an adapter can set texts and click listeners on them directly.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class ListSchoolSearchViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvSchoolName)
    public TextView tvSchoolName;

    @BindView(R.id.tvSchoolType)
    public TextView tvSchoolType;

    @BindView(R.id.tvSchoolPhoneNumber)
    public TextView tvSchoolPhoneNumber;

    @BindView(R.id.tvStandardCode)
    public TextView tvStandardCode;

    @BindView(R.id.ibMoveInfo)
    public ImageButton ibMoveInfo;

    @BindView(R.id.btnSeeStudent)
    public Button btnSeeStudent;

    @BindView(R.id.btnSeeTeacher)
    public Button btnSeeTeacher;

    @BindView(R.id.llItem)
    public LinearLayout llItem;


    public ListSchoolSearchViewHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor so every field is set before the adapter first touches
        // the holder.
        ButterKnife.bind(this, itemView);
    }
}
