/*
 * Shows a list of TeachingSchedule rows in a RecyclerView, filling section, subject order, class,
 * subject and program name texts through StringUtils.toDisplayString. Taps on the subject or
 * program name reach the ScheduleClickListener only when the program name view last reported
 * itself ellipsized, so the callback fires just for truncated rows. Each holder copies the
 * listener when it is created, so setListener must be called before the first holders are built.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.TeachingSchedule;
import com.jalrolix.smas.ui.widget.EllipsisTextView;
import com.jalrolix.smasplus.R;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTeachingScheduleAdapter extends RecyclerView.Adapter<HomeTeachingScheduleAdapter.ScheduleViewHolder> {
    /**
     * getItemCount, getItem and onBindViewHolder all index into this list, so a position is valid
     * only while it is below its size.
     */
    private List<TeachingSchedule> schedules = new ArrayList<>();

    private ScheduleClickListener listener;

    @Override
    public int getItemCount() {
        return schedules.size();
    }

    public TeachingSchedule getItem(int pos) {
        return schedules.get(pos);
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder holder, int position) {
        TeachingSchedule schedule = schedules.get(position);
        holder.bind(schedule);
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teaching_schedule, parent, false);
        // The listener is copied into the holder now; a later setListener call does not reach
        // holders that already exist.
        return new ScheduleViewHolder(view, listener);
    }

    class ScheduleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_section)
        public TextView textSection;
        @BindView(R.id.text_subject_order)
        public TextView textSubjectOrder;
        @BindView(R.id.text_class_name)
        public TextView textClassName;
        @BindView(R.id.text_subject_name)
        public TextView textSubjectName;
        @BindView(R.id.text_distribute_program_name)
        public EllipsisTextView textDistributeProgramName;

        private ScheduleClickListener listener;

        /**
         * Only the ellipses callback registered in bind changes this flag, so after a rebind it
         * keeps the previous row's value until the view calls back.
         */
        private boolean ellipsized = false;

        ScheduleViewHolder(View view, ScheduleClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;

            textDistributeProgramName.setOnClickListener(this::onProgramNameClick);
            textSubjectName.setOnClickListener(this::onSubjectNameClick);
        }

        private void setEllipsized(boolean ellipsized) {
            this.ellipsized = ellipsized;
        }

        private void onProgramNameClick(View view) {
            if (ellipsized) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
                // updating, and the listener receives that value unchanged.
                listener.onItemClick(getAdapterPosition());
            }
        }

        /**
         * Uses the same gate as onProgramNameClick, so a subject name tap depends on the program
         * name's ellipsis state, not its own.
         */
        private void onSubjectNameClick(View view) {
            if (ellipsized) {
                listener.onItemClick(getAdapterPosition());
            }
        }

        void bind(TeachingSchedule schedule) {
            textSection.setText(StringUtils.toDisplayString(schedule.getSectionId()));
            textSubjectOrder.setText(StringUtils.toDisplayString(schedule.getSubjectOrder()));
            textClassName.setText(StringUtils.toDisplayString(schedule.getClassName()));
            textSubjectName.setText(StringUtils.toDisplayString(schedule.getSubjectName()));
            textDistributeProgramName.setText(StringUtils.toDisplayString(schedule.getDistributeProgramName()));
            // The callback is registered on each bind so the view reports its ellipsis state into
            // this holder's flag for whichever row it now shows.
            textDistributeProgramName.setEllipsesListener(this::setEllipsized);
        }
    }

    public void setListener(ScheduleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the tapped row, which callers can pass to getItem.
     */
    public interface ScheduleClickListener {
        void onItemClick(int pos);
    }
}
