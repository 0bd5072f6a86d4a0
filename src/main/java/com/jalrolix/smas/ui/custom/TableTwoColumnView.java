/*
 * A collapsible two-column table card. The constructor inflates the layout into this view, binds
 * its children, blanks the titles and hides both the subtitle and the table body. Callers set
 * titles, colours and visibility, pick a row style with setType, then call setRows, which rebuilds
 * one RowTwoColumnView per RowModel using the weights and colouring for that type. Tapping the
 * arrow toggles the table body and swaps the expand/collapse icon, so the table starts collapsed.
 * setType must come before setRows, since each row reads currentType when it is created.
 */
package com.jalrolix.smas.ui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.RowModel;
import com.jalrolix.smasplus.R;

import app.util.PressFeedback;

import java.util.List;

public class TableTwoColumnView extends RelativeLayout implements View.OnClickListener {
	private final String tag = TableTwoColumnView.class.getSimpleName();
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
	@BindView(R.id.tvSubTitle)
	TextView tvSubTitle;
	@BindView(R.id.breakLine)
	FrameLayout breakLine;
	@BindView(R.id.lnTitle)
	LinearLayout lnTitle;

	/**
	 * Row style key read by setRows. The empty default matches no branch, so rows keep
	 * RowTwoColumnView's own column weights.
	 */
	String currentType = "";
	private boolean showBreakLine = true;

	public TableTwoColumnView(final Context context) {
		super(context);
		init(context);
	}

	public TableTwoColumnView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	/**
	 * Uses the system display density, e.g. 30 dp at density 3.0 gives 90 px; the cast drops any
	 * fraction.
	 */
	public static int dpToPx(final int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	private void init(final Context context) {
		this.context = context;
		final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout and returns this view, so ButterKnife
		// below binds the fields with this view as both target and source.
		View mView = mInflater.inflate(R.layout.layout_table_two_column, this);
		ButterKnife.bind(mView,this);
		tvTitle.setText("");
		tvSubTitle.setText("");
		tvSubTitle.setVisibility(View.GONE);
		lnTable.setVisibility(View.GONE);
		// Passes the arrow to PressFeedback together with this view, which handles its clicks in
		// onClick.
		PressFeedback.setPressFeedback(ivArrow,this);
	}


	/**
	 * Replaces the title row's layout params with LinearLayout params that fill the parent and
	 * have a 30 dp margin on every side, so it relies on lnTitle sitting in a LinearLayout.
	 */
	public void setTitleMargins() {
		// to change margin by code
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		int magrinPixel = dpToPx(30);
		layoutParams.setMargins(magrinPixel, magrinPixel, magrinPixel,
				magrinPixel);
		lnTitle.setLayoutParams(layoutParams);
	}

	/**
	 * Returns the value just stored.
	 */
	public String setType(final String type) {
		return this.currentType = type;
	}

	public void setRows(List<RowModel> rows, boolean oneColumn) {
		// Clearing first makes each call replace the previous rows; a null list leaves the table
		// empty.
		this.insertPoint.removeAllViews();
		if (rows != null) {
			int index = 0;
			for (RowModel row : rows) {
				RowTwoColumnView rowDetail = new RowTwoColumnView(this.context);
				String valueColumn1 = row.valueColumn1;
				// Each type string picks the column weights, and some types also trim or colour
				// the row.
				if ("KQHT".equals(this.currentType)) {
					rowDetail.setColumnWeights(1.5f, 2.5f);
				} else if ("KQHT_NX".equals(this.currentType)) {
					rowDetail.setColumnWeights(1.5f, 2.5f);
					if (row.name.contains("Nh\u1eadn x\u00e9t")
							&& !TextUtils.isEmpty(row.valueColumn1)
							&& !"null".equals(row.valueColumn1)) {
						// Example: a 120-character comment shows its first 80 characters plus
						// "...", or 79 if character 80 is a low surrogate, while addArrowColumn
						// receives the full text. Comments of 80 characters or fewer are shown
						// unchanged.
						int maxLength = 80;
						valueColumn1 = row.valueColumn1;
						if (valueColumn1.length() > maxLength) {
							// cut one character earlier so a surrogate pair is not split
							valueColumn1 = valueColumn1.substring(0, Math.min(valueColumn1.length(), Character.isLowSurrogate(valueColumn1.charAt(maxLength)) ? maxLength - 1 : maxLength)) + "...";
							rowDetail.addArrowColumn("Nh\u1eadn x\u00e9t", row.valueColumn1);
						}
					}
				} else if ("PC".equals(this.currentType)) {
					rowDetail.setColumnWeights(2f, 1);
				} else if ("SPT".equals(this.currentType)) {
					rowDetail.setColumnWeights(3.2f, 1);
					if (row.valueColumn1.contains("Ch\u01b0a \u0111\u1ea1t")) {
						rowDetail.setTvValueColor(getContext().getResources().getColor(R.color.red));
					}
				} else if ("KTKL".equals(this.currentType)) {
					rowDetail.setColumnWeights(1.5f, 2.5f);
					rowDetail.setTvNameColor(getContext().getResources().getColor(R.color.cyan));
					rowDetail.setTvNameColor(getContext().getResources().getColor(R.color.cyan));
				}
				// valueColumn1 holds trimmed text only in the KQHT_NX comment case; otherwise it
				// is the row's own value. Rows are inserted in list order through the running
				// index.
				rowDetail.setAlignedRowValues(row.name, valueColumn1, oneColumn);
				this.insertPoint.addView(rowDetail, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				index++;
			}
			this.insertPoint.invalidate();
		}
	}

	public void setArrowVisible(final boolean isVisible) {
		this.ivArrow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public void setBreakLineVisible(boolean isVisible) {
		breakLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		this.showBreakLine = isVisible;
	}

	public void setHeaderVisible(final boolean isVisible) {
		this.lnHeader.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public void setTableVisible(final boolean isVisible) {
		this.lnTable.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public void setTitleVisible(final boolean isVisible) {
		this.lnTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * The visibility of lnTable is the only toggle state. Visible becomes gone with the
	 * expand-more icon, and any other state becomes visible with the expand-less icon.
	 */
	@Override
	public void onClick(final View v) {
		if (v.getId() == this.ivArrow.getId()) {
			if (this.lnTable.getVisibility() == View.VISIBLE) {
				this.lnTable.setVisibility(View.GONE);
				this.ivArrow.setImageResource(R.drawable.ic_expand_more_black_24dp);
			} else {
				this.lnTable.setVisibility(View.VISIBLE);
				this.ivArrow.setImageResource(R.drawable.ic_expand_less_black_24dp);
			}
		}
	}

	public void setHeaderColor(int color) {
		lnHeader.setBackgroundColor(color);
	}

	/**
	 * Sets only the horizontal padding and resets top and bottom to zero on both the rows and the
	 * header.
	 */
	public void setPaddingContent(int paddingPx) {
		insertPoint.setPadding(paddingPx, 0, paddingPx, 0);
		lnHeader.setPadding(paddingPx, 0, paddingPx, 0);
	}

	public void setPaddingTitle(int paddingPx) {
		tvTitle.setPadding(paddingPx, 0, 0, 0);
	}

	/**
	 * The subtitle stays hidden from init until text is set here; passing empty text still makes
	 * it visible.
	 */
	public void setSubTitle(String str) {
		tvSubTitle.setText(str);
		tvSubTitle.setVisibility(View.VISIBLE);
	}

	public void setTitle(String str) {
		tvTitle.setText(str);
	}

	public void setTitleBackGroundColor(int color) {
		this.lnTitle.setBackgroundColor(color);
	}

	public void setTitleColor(int color) {
		this.tvTitle.setTextColor(color);
	}

	/**
	 * Resets the title typeface to normal style before showing the styled text, so any emphasis
	 * comes from the spans.
	 */
	public void setTitleGradeOneTwo(Spanned gradeOnetwo) {
		this.tvTitle.setTypeface(null, Typeface.NORMAL);
		this.tvTitle.setText(gradeOnetwo);
	}

	public void setTitleSize(int size) {
		// Divides the pixel value by system density before setTextSize, which takes scaled pixels,
		// e.g. 48 px at density 2.0 gives 24.
		this.tvTitle.setTextSize(size / Resources.getSystem().getDisplayMetrics().density);
	}

	public void setTvHeaderSize(int size) {
		this.tvHeader1.setTextSize(size);
	}
}
