/*
 * Wraps a placeholder row whose root layout is shown or removed by setEmptyVisible.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class CommentEmptyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rootLayout)
    View rootLayout;

    public CommentEmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setEmptyVisible(boolean isEmptyVisible) {
        // GONE, unlike INVISIBLE, frees the space, so a hidden placeholder takes no room in the
        // list.
        this.rootLayout.setVisibility(isEmptyVisible ? View.VISIBLE : View.GONE);
    }
}
