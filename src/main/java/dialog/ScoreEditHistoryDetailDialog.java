/*
 * Builds the score-history dialog from values that newInstance writes straight into fields, then
 * fills the layout in onCreateView with the title, the pupil name and a vertical list fed by
 * ScoreEditHistoryDetailAdapter. Always create it through newInstance: the no-argument constructor
 * leaves item null, and onCreateView then dismisses the dialog at once.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.ItemScoreEditHistoryDetail;
import com.jalrolix.smasplus.R;

import app.adapter.ScoreEditHistoryDetailAdapter;

/**
 * Shows the edit log of one pupil's score (or comment) column: the title, the pupil and one row
 * per change. The item is held in memory only, so a dialog rebuilt by the system closes itself.
 */
public class ScoreEditHistoryDetailDialog extends DialogFragment {

    private ItemScoreEditHistoryDetail item;
    private String title;
    /**
     * True for the comment columns, whose rows read as comments rather than scores.
     */
    private boolean commentColumn;

    public static ScoreEditHistoryDetailDialog newInstance(ItemScoreEditHistoryDetail item, String title, boolean commentColumn) {
        ScoreEditHistoryDetailDialog dialog = new ScoreEditHistoryDetailDialog();
        dialog.item = item;
        dialog.title = title;
        dialog.commentColumn = commentColumn;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_score_edit_history_detail, container, false);
        // dismissAllowingStateLoss does not throw if the fragment's state has already been saved,
        // which plain dismiss() would.
        if (item == null) {
            dismissAllowingStateLoss();
            return view;
        }
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvStudentName)).setText(item.getPupilName());

        // The flag decides how the adapter's rows read; the rows are whatever getMarkDetail
        // returns.
        ScoreEditHistoryDetailAdapter adapter = new ScoreEditHistoryDetailAdapter(commentColumn);
        adapter.setItems(item.getMarkDetail());
        RecyclerView rcvHistory = view.findViewById(R.id.rcvHistory);
        // A RecyclerView lays out nothing without a layout manager, and the default
        // LinearLayoutManager stacks the rows vertically.
        rcvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvHistory.setAdapter(adapter);

        view.findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());
        return view;
    }
}
