/*
 * Three-column counterpart of the collapsible table card: a title bar, a header row, and rows
 * built from RowModel objects inside insertPoint. Each RowThreeColumnView row gets a content
 * colour chosen by type and the ellipsis listener held when setRowData runs, so the listener must
 * be set before the rows are added. Title and header sizes arrive in pixels and are converted
 * through pxToDp before being set as text sizes.
 */
package com.jalrolix.smas.ui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.smas.model.RowModel;
import com.jalrolix.smasplus.R;

import java.util.List;

public class TableThreeColumnView extends RelativeLayout implements View.OnClickListener {

    /**
     * When this equals "RL", rows added by setRowData get the cyan content colour.
     */
    String type;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvHeader1)
    TextView tvHeader1;
    @BindView(R.id.tvHeader2)
    TextView tvHeader2;
    @BindView(R.id.lnHeader)
    LinearLayout lnHeader;
    @BindView(R.id.insertPoint)
    LinearLayout insertPoint;
    @BindView(R.id.lnTable)
    LinearLayout lnTable;
    @BindView(R.id.tvHeader3)
    TextView tvHeader3;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.breakLine)
    FrameLayout breakLine;
    @BindView(R.id.lnTitle)
    LinearLayout lnTitle;
    /**
     * Refers to the last row built by setRowData.
     */
    RowThreeColumnView currentRow;
    private Context context;

    /**
     * Divides by the system display density and truncates, so 48 px and 50 px at density 3.0 both
     * give 16.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    @Override
    public void onClick(View view) {
        // Only the arrow toggles the body: hiding it shows the expand-more icon, showing it shows
        // expand-less.
        if (view.getId() == ivArrow.getId()) {
            if (lnTable.getVisibility() == View.VISIBLE) {
                lnTable.setVisibility(View.GONE);
                ivArrow.setImageResource(R.drawable.ic_expand_more_black_24dp);
            } else {
                lnTable.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.drawable.ic_expand_less_black_24dp);
            }
        }
    }

    public void setInsertPointColor(int color) {
        insertPoint.setBackgroundColor(color);
    }

    /**
     * Handed to each row when it is created, so a later change does not reach rows already added.
     */
    private RowThreeColumnView.EllipsisClickListener ellipsisListener;

    public void setOnEllipsisClickListener(RowThreeColumnView.EllipsisClickListener ellipsisListener) {
        this.ellipsisListener = ellipsisListener;
    }

    public void setPaddingContent(int px) {
        // Pads only the left edge of the rows; the header row is left untouched.
        insertPoint.setPadding(px, 0, 0, 0);
    }


    public void setPaddingTitle(int px) {
        tvTitle.setPadding(px, 0, 0, 0);

    }

    /**
     * Appends a row for each RowModel in list order and ignores a null list. count restarts at 0,
     * so rows from a later call are inserted above earlier ones.
     */
    public void setRowData(List<RowModel> rowModels) {
        if (rowModels == null) return;
        int count = 0;
        for (RowModel rowModel : rowModels) {
            currentRow = new RowThreeColumnView(this.context);
            if ("RL".equals(type)) {
                currentRow.setContentColor(getContext().getResources().getColor(R.color.cyan));
            }
            currentRow.setRowValues(rowModel.name, rowModel.valueColumn1, rowModel.valueColumn2, rowModel.valueColumn3);
            currentRow.setOnEllipsisClickListener(ellipsisListener);


            insertPoint.addView(currentRow, count, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            count += 1;
        }
    }

    public void setSubTitle(String msg) {
        tvSubTitle.setText(msg);
        tvSubTitle.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        this.tvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        this.lnTitle.setBackgroundColor(color);
    }

    public void setTitleSize(int pxValue) {
        // setTextSize(float) reads its argument as sp, so 48 px at density 3.0 becomes 16 sp.
        this.tvTitle.setTextSize(pxToDp(pxValue));
    }

    public void setTvHeaderSzie(int pxValue) {
        // Changes only the first header's size.
        this.tvHeader1.setTextSize(pxToDp(pxValue));
    }

    protected TableThreeColumnView() {
        super(null);
    }
}
