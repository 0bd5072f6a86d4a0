/*
 * Collapsible table card with a title bar, a header row, and rows of four values added at runtime.
 * Its fields are bound from the layout by TableFourColumnView_ViewBinding. setRowData turns each
 * RowModel into a RowFourColumnView inside insertPoint, and onClick shows or hides the table body
 * under the title. The title, subtitle, colour and padding setters only change the bound views.
 */
package com.jalrolix.smas.ui.custom;

import android.content.Context;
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

public class TableFourColumnView extends RelativeLayout implements View.OnClickListener {

    private Context context;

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
    @BindView(R.id.tvHeader4)
    TextView tvHeader4;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.breakLine)
    FrameLayout breakLine;
    @BindView(R.id.lnTitle)
    LinearLayout lnTitle;

    @Override
    public void onClick(View view) {
        // Only clicks on the arrow do anything. A visible body is hidden and the arrow switches to
        // expand-more; a hidden body is shown and the arrow switches to expand-less.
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

    /**
     * Gives rows and header the same horizontal padding so their columns line up; vertical padding
     * is reset to zero.
     */
    public void setPaddingContent(int px) {
        insertPoint.setPadding(px, 0, px, 0);
        lnHeader.setPadding(px, 0, px, 0);
    }


    public void setPaddingTitle(int px) {
        tvTitle.setPadding(px, 0, 0, 0);

    }

    /**
     * Adds one RowFourColumnView per RowModel in list order, and the first row hides its break
     * line. count restarts at 0 on each call, so rows from a later call are inserted above
     * existing ones. A null list adds nothing.
     */
    public void setRowData(List<RowModel> rowModels) {
        if (rowModels != null) {
            int count = 0;
            for (RowModel rowModel : rowModels) {
                RowFourColumnView row = new RowFourColumnView(this.context);
                if (count == 0) {
                    row.hideBreakLine();
                }
                row.setRowValues(rowModel.name, rowModel.valueColumn1, rowModel.valueColumn2, rowModel.valueColumn3);
                insertPoint.addView(row, count, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                count += 1;
            }
        }
    }

    /**
     * The subtitle becomes visible as soon as text is set.
     */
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

    protected TableFourColumnView() {
        super(null);


    }
}
