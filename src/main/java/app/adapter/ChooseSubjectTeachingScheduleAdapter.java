/*
 * Shows a list of teaching schedule subjects and keeps at most one row marked as selected.
 * setSubjects copies the given subjects into the adapter's own list. Each bound row gets its
 * subject and whether its position equals selectedPosition. A tap first reports the subject to the
 * callback, then marks that row selected and redraws every row, so the previous highlight is
 * cleared.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.SubjectCallback;
import com.jalrolix.smas.model.TeachingScheduleSubject;
import com.jalrolix.smas.ui.adapter.viewholder.TeachingScheduleChooseSubjectViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseSubjectTeachingScheduleAdapter extends RecyclerView.Adapter<TeachingScheduleChooseSubjectViewHolder> {
    private Context context;
    private SubjectCallback listener;

    private ArrayList<TeachingScheduleSubject> subjects = new ArrayList<>();
    /**
     * NO_POSITION (-1) matches no row, so nothing is highlighted until a tap or
     * setSelectedPosition.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ChooseSubjectTeachingScheduleAdapter(Context context, SubjectCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    private void onItemClick(final TeachingScheduleSubject subject, final int position, final View view) {
        if (listener != null) {
            listener.onSubjectSelected(subject);
        }

        selectedPosition = position;
        // A full refresh is used because both the old and the new selected rows must rebind to
        // change their highlight.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (subjects != null) {
            return subjects.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final TeachingScheduleChooseSubjectViewHolder holder, final int position) {
        final TeachingScheduleSubject subject = subjects.get(position);
        holder.bind(subject, selectedPosition == position);
        // The lambda captures the bind-time position. It stays accurate because every data or
        // selection change here rebinds all rows.
        holder.itemView.setOnClickListener(view -> {
            onItemClick(subject, position, view);
        });
    }

    @Override
    public TeachingScheduleChooseSubjectViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_choose_subject_teaching_schedule, parent, false);
        return new TeachingScheduleChooseSubjectViewHolder(itemView);
    }

    /**
     * Clears and copies, so later changes to the caller's list do not reach the adapter.
     * selectedPosition is not reset and keeps pointing at the same index.
     */
    public void setSubjects(List<TeachingScheduleSubject> list) {
        subjects.clear();
        subjects.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
