package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

/**
 * One lesson row. The fields are public and the adapter fills them.
 */
public class LessonViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvLesson)
    public TextView tvLesson;
    @BindView(R.id.tvSection)
    public TextView tvSection;
    @BindView(R.id.tvSubject)
    public TextView tvSubject;
    /**
     * tvClass is bound to the view with id tvClass, as the binding looks it up.
     */
    @BindView(R.id.tvClass)
    public TextView tvClass;

    public LessonViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }
}
