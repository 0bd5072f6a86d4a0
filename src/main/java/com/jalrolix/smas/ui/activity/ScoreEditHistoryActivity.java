/*
 * Shows the edit history of one score column for a class, semester and subject, using a
 * ScoreListChooseEnterScoreBundle read from the intent. onCreate builds the list, creates the
 * presenter, and registers the activity as its callback. It then either shows the empty view or
 * asks the presenter for the history list; results come back through the ScoreEditHistoryCallback
 * methods. Tapping a row loads that entry's detail into a dialog. Tapping the lower header opens
 * the chooser with request code 123, and its returned bundle replaces the selection and reloads
 * the list. Wherever semester position is 2, the old semester id and name are used instead of the
 * current ones.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ItemScoreEditHistory;
import com.jalrolix.smas.model.ItemScoreEditHistoryDetail;
import com.jalrolix.smas.model.ScoreListChooseEnterScoreBundle;
import com.jalrolix.smasplus.R;

import app.adapter.ScoreEditHistoryAdapter;
import dialog.ScoreEditHistoryDetailDialog;
import app.listener.ScoreHistoryCallback;
import app.presenter.ScoreEditHistoryPresenter;
import app.view.ScoreEditHistoryCallback;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.List;

public class ScoreEditHistoryActivity extends BaseActivity implements ScoreEditHistoryCallback {

    @BindView(R.id.filterBtn)
    protected ImageView filterBtn;
    @BindView(R.id.lowerTitle)
    protected TextView lowerTitle;
    @BindView(R.id.detailBtn)
    protected ImageView detailBtn;

    @BindView(R.id.rcvScoreEditHistory)
    protected RecyclerView rcvScoreEditHistory;

    @BindView(R.id.messageView)
    TextView tvTitle;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.lowerHeader)
    ConstraintLayout lowerHeader;

    @BindView(R.id.ctlEmpty)
    ConstraintLayout ctlEmpty;

    private ScoreEditHistoryPresenter presenter;
    private ScoreEditHistoryAdapter adapter;
    private SkeletonScreen skeletonScreen;
    /**
     * Current selection; replaced by the chooser's result and handed back to the caller on back.
     */
    private ScoreListChooseEnterScoreBundle requestBundle;

    /**
     * Must exist before setupRecyclerView, which passes it to the adapter.
     */
    private ScoreHistoryCallback historyClickListener;

    private void setupRecyclerView() {
        adapter = new ScoreEditHistoryAdapter();
        // Columns whose id starts with "M" are shown read-only; onResume reapplies the same rule.
        adapter.setEditable(!requestBundle.getColumnScoreId().startsWith("M"));
        adapter.setListener(historyClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext2(),
                LinearLayoutManager.VERTICAL, false);
        rcvScoreEditHistory.setLayoutManager(linearLayoutManager);
        rcvScoreEditHistory.addItemDecoration(new DividerItemDecoration(getContext2(),
                DividerItemDecoration.VERTICAL));
        rcvScoreEditHistory.setAdapter(adapter);
    }

    private void setupHistoryListener() {
        historyClickListener = history -> onHistoryItemClicked(history);
    }

    private void onHistoryItemClicked(final ItemScoreEditHistory history) {
        // Drops taps that come too soon after the previous one.
        if (isFastClick()) {
            return;
        }
        // Position 2 queries the old semester's id.
        if (requestBundle.getSemesterPosition() == 2) {
            presenter.loadHistoryDetail(requestBundle.getClassObject(),
                    requestBundle.getOldSemesterId(),
                    requestBundle.getSubjectId(),
                    requestBundle.getColumnScoreId(),
                    history.getId());
        } else {
            presenter.loadHistoryDetail(requestBundle.getClassObject(),
                    requestBundle.getSemesterId(),
                    requestBundle.getSubjectId(),
                    requestBundle.getColumnScoreId(),
                    history.getId());
        }

    }

    /**
     * The dialog's third argument is true only for the columns NX_HK1, NX_HK2 and NX_CN.
     */
    private void showDetailDialog(final ItemScoreEditHistoryDetail item, final String title) {
        ScoreEditHistoryDetailDialog dialog = ScoreEditHistoryDetailDialog
                .newInstance(item, title,
                        requestBundle.getColumnScoreId().equals("NX_HK1")
                                || requestBundle.getColumnScoreId().equals("NX_HK2")
                                || requestBundle.getColumnScoreId().equals("NX_CN")
                );
        dialog.show(getSupportFragmentManager(), "myTag");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestBundle = getIntent().getParcelableExtra("score_edit_history_request");
        // The listener is created first because setupRecyclerView passes it to the adapter.
        setupHistoryListener();
        setupRecyclerView();
        presenter = new ScoreEditHistoryPresenter();
        // Registers this activity to receive the presenter's results.
        presenter.retryCallback(this);
        if (requestBundle != null) {
            tvTitle.setText(getString(R.string.score_edit_history_title,
                    requestBundle.getClassObject().getClassName()));
            // Underscores are removed, so "NX_CN" becomes "NXCN"; "gk" and "ck" in any case are
            // replaced by fixed labels.
            String columnTitle = requestBundle.getColumnScoreId().replaceAll("_", "");
            if (requestBundle.getColumnScoreId().toLowerCase().equals("gk")) {
                columnTitle = "ĐĐG GK";
            } else if (requestBundle.getColumnScoreId().toLowerCase().equals("ck")) {
                columnTitle = "ĐĐG CK";
            }
            // Example: semester "HK1", subject "Math", column "NX_CN" gives "HK1 | Math | NXCN";
            // an empty subject id drops the middle part.
            lowerTitle.setText(String.format("%s%s%s",
                    requestBundle.getSemesterPosition() == 2 ?
                            requestBundle.getOldSemesterName() : requestBundle.getSemesterName(),
                    TextUtils.isEmpty(requestBundle.getSubjectId()) ? ""
                            : String.format(" | %s", requestBundle.getSubjectName()),
                    !TextUtils.isEmpty(columnTitle) ? " | " + columnTitle : ""
            ));
            lowerTitle.setSelected(true);
            // No request is sent when the subject, the column, or the semester id that applies to
            // the current position is empty; only the empty view is shown.
            if (TextUtils.isEmpty(requestBundle.getSubjectId())
                    || TextUtils.isEmpty(requestBundle.getColumnScoreId())
                    || (requestBundle.getSemesterPosition() == 2
                    && TextUtils.isEmpty(requestBundle.getOldSemesterId()))
                    || (requestBundle.getSemesterPosition() != 2
                    && TextUtils.isEmpty(requestBundle.getSemesterId()))) {
                setEmptyVisible(true);
            } else {
                if (requestBundle.getSemesterPosition() == 2) {
                    presenter.loadHistoryList(requestBundle.getClassObject(),
                            requestBundle.getOldSemesterId(),
                            requestBundle.getSubjectId(),
                            requestBundle.getColumnScoreId());
                } else {
                    presenter.loadHistoryList(requestBundle.getClassObject(),
                            requestBundle.getSemesterId(),
                            requestBundle.getSubjectId(),
                            requestBundle.getColumnScoreId());
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_edit_history;
    }

    /**
     * Returns the bundle, including any change made through the chooser, with RESULT_OK.
     */
    @OnClick(R.id.imgBack)
    public void pressBackButton() {
        if (isFastClick()) {
            return;
        }
        Intent returnedIntent = new Intent();
        returnedIntent.putExtra("ARG_CHOOSE_ENTER_SCORE_BUNDLE", requestBundle);
        setResult(Activity.RESULT_OK, returnedIntent);
        finish();
    }

    public void setEmptyVisible(boolean isVisible) {
        ctlEmpty.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        rcvScoreEditHistory.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showScoreEditHistory(List<ItemScoreEditHistory> result) {
        // An empty result shows the empty view and leaves the adapter's previous items in place.
        setEmptyVisible(result.isEmpty());
        if (result.size() > 0) {
            adapter.setHistoryItems(result);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showScoreEditDetail(ItemScoreEditHistoryDetail item) {
        // Uses the bundle's column score name, not the shortened title built for the header.
        showDetailDialog(item,
                (requestBundle.getSemesterPosition() == 2 ?
                        requestBundle.getOldSemesterName()
                        :
                        requestBundle.getSemesterName())
                        + " | " + requestBundle.getSubjectName()
                        + " | " + requestBundle.getColumnScoreName());
    }

    @Override
    public void onScoreEditEmpty() {
        setEmptyVisible(true);
    }

    @Override
    public void onScoreEditStart() {
        // Hides the skeleton placeholder that onScoreEditError creates.
        skeletonScreen.hide();
    }

    @Override
    public void onScoreEditError() {
        // Covers the list with five placeholder rows, without shimmer, until hidden.
        skeletonScreen = Skeleton.bind(rcvScoreEditHistory)
                .shimmer(false)
                .adapter(adapter)
                .load(R.layout.item_score_edit_history_skeleton)
                .count(5)
                .show();
    }

    @OnClick(R.id.lowerHeader)
    public void lowerHeaderClick() {
        if (isFastClick()) {
            return;
        }
        // For position 2, the current semester fields are overwritten with the old ones before the
        // chooser opens, so the bundle sent and later returned points at that semester.
        if (requestBundle.getSemesterPosition() == 2) {
            requestBundle.setSemesterPosition(requestBundle.getOldSemesterPosition());
            requestBundle.setSemesterName(requestBundle.getOldSemesterName());
            requestBundle.setSemesterId(requestBundle.getOldSemesterId());
        }
        // Request code 123 is the one onActivityResult checks.
        ScoreListChooseEnterScoreActivity.launch(getContext2(),
                requestBundle,
                null,
                true,
                123,
                1,
                getString(R.string.score_edit_history_label));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the chooser with data is handled; anything else leaves the
        // current selection and list unchanged.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null) {
            requestBundle = data.getParcelableExtra("ARG_CHOOSE_ENTER_SCORE_BUNDLE");
            if (requestBundle != null) {
                tvTitle.setText(getString(R.string.score_edit_history_title,
                        requestBundle.getClassObject().getClassName()));
                String columnTitle = requestBundle.getColumnScoreId().replaceAll("_", "");
                if (requestBundle.getColumnScoreId().toLowerCase().equals("gk")) {
                    columnTitle = "ĐĐG GK";
                } else if (requestBundle.getColumnScoreId().toLowerCase().equals("ck")) {
                    columnTitle = "ĐĐG CK";
                }
                // Unlike onCreate, always joins three parts, reads only the current semester
                // fields, and reloads without the empty-field checks.
                lowerTitle.setText(String.format("%s | %s | %s", requestBundle.getSemesterName(),
                        requestBundle.getSubjectName(),
                        columnTitle));
                lowerTitle.setSelected(true);
                presenter.loadHistoryList(requestBundle.getClassObject(),
                        requestBundle.getSemesterId(),
                        requestBundle.getSubjectId(),
                        requestBundle.getColumnScoreId());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the read-only rule, since the column may have changed through the chooser; the
        // null checks cover a missing bundle.
        if (adapter != null && requestBundle != null) {
            adapter.setEditable(!requestBundle.getColumnScoreId().startsWith("M"));
        }
    }
}
