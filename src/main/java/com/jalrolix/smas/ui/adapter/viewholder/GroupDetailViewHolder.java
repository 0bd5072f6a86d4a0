/*
 * Holds two TextViews, bound from the ids tvName and tvGroupName, for a row that shows a name with
 * a group name.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class GroupDetailViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvName)
    public TextView mTvName;
    @BindView(R.id.tvGroupName)
    public TextView tvGroupName;

    public GroupDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
