/*
 * Lists a student's score fields with name and value, coloring each value red below 5. Taps on
 * editable fields are reported to a ScoreFieldCallback with the row position.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.ScoreFieldDetail;
import com.jalrolix.smas.ui.adapter.viewholder.ScoreDetailOfStudentViewHolder;
import com.jalrolix.smasplus.R;

import app.listener.ScoreFieldCallback;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailAdapter extends RecyclerView.Adapter<ScoreDetailOfStudentViewHolder> {
    /**
     * Replaced, not copied, by setDetails.
     */
    private List<ScoreFieldDetail> details;
    private ScoreFieldCallback onEditClickListener;

    public ScoreDetailAdapter(ScoreFieldCallback onEditClickListener) {
        details = new ArrayList<>();
        this.onEditClickListener = onEditClickListener;
    }

    /**
     * Taps on fields that are not editable are ignored, and the position is read from the holder
     * at tap time.
     */
    private void onEditClick(ScoreFieldDetail scoreFieldDetail, ScoreDetailOfStudentViewHolder holder, View v) {
        if (onEditClickListener != null && scoreFieldDetail.isScoreEdit()) {
            onEditClickListener.onScoreFieldChanged(holder.getAdapterPosition(), scoreFieldDetail);
        }
    }

    @Override
    public int getItemCount() {
        return details != null ? details.size() : 0;
    }

    public ScoreFieldDetail getDetail(int position) {
        return details.get(position);
    }

    @Override
    public void onBindViewHolder(ScoreDetailOfStudentViewHolder holder, int position) {
        final ScoreFieldDetail detail = details.get(position);
        holder.textFieldName.setText(detail.getScoreName());
        Context context = holder.itemView.getContext();
        // A null or empty value becomes an empty string.
        String scoreValue = !TextUtils.isEmpty(detail.getScoreValue()) ? detail.getScoreValue().trim() : "";

        String displayValue = scoreValue;
        // Drops a trailing ".0", e.g. "8.0" shows as "8".
        if (displayValue.endsWith(".0")){
            displayValue = displayValue.substring(0, displayValue.length() - 2);
        }

        // A value of "-1" is shown as blank.
        displayValue = TextUtils.isEmpty(displayValue) || displayValue.trim().equalsIgnoreCase("-1") ? "" : displayValue;
        holder.textFieldValue.setText(displayValue);
        double scoreNumber;

        // The color uses the raw trimmed value: "8.0" parses to 8 and is cyan. An empty or
        // non-numeric value counts as 0 and "-1" as -1, so both are red.
        try {
            scoreNumber = Double.parseDouble(scoreValue);
        } catch (NumberFormatException e) {
            e.getMessage();
            e.getCause();
            scoreNumber = 0;
        }

        int colorId = ContextCompat.getColor(context, scoreNumber < 5 ? R.color.red : R.color.cyan_transparent);
        holder.textFieldValue.setTextColor(colorId);
        holder.textFieldValue.getDelegate().setStrokeColor(colorId);
        // The edit icon is hidden, but keeps its space, for fields that cannot be edited.
        holder.image.setVisibility(detail.isScoreEdit() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> onEditClick(detail, holder, v));
    }

    @Override
    public ScoreDetailOfStudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_score_detail_of_student, parent, false);
        return new ScoreDetailOfStudentViewHolder (view);
    }

    /**
     * Keeps the given list itself, so later changes to it show after the next notify.
     */
    public void setDetails(List<ScoreFieldDetail> details) {
        this.details = details;
        notifyDataSetChanged();
    }
}
