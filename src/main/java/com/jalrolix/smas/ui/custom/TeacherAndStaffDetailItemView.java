/*
 * An expandable detail row. init inflates the small detail layout into this view, binds the label,
 * plus/minus button, main row and info area, and marks the row expanded. Callers fill the label
 * and info area through the getters. Tapping the button calls expand or collapse, and these keep
 * the icon, the info area's visibility and the expanded flag in step.
 */
package com.jalrolix.smas.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

import app.util.PressFeedback;

public class TeacherAndStaffDetailItemView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.labelInfo)
	TextView labelInfo;
    @BindView(R.id.imgInfoButton)
    ImageView imgInfoButton;
    @BindView(R.id.rlMainInfo)
	RelativeLayout rlMainInfo;
    @BindView(R.id.showInfoArea)
	LinearLayout showInfoArea;
	
	private Context context;
	/**
	 * init sets this to true without changing the info area's visibility, so the first tap always
	 * collapses, whatever the layout shows.
	 */
	boolean expanded;

	private void init(Context context)
	{
		this.context             = context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView               = mInflater.inflate(R.layout.item_teacher_and_staff_detail_small_view, this);
		ButterKnife.bind(mView,this);
		expanded=true;
		PressFeedback.setPressFeedback(imgInfoButton,this);
	}

	public TeacherAndStaffDetailItemView(Context context) {
        super(context);
        init(context);
	}
	
	
	
	public void collapse()
	{
	    imgInfoButton.setImageResource(R.drawable.ic_icon_plus);
	    showInfoArea.setVisibility(View.GONE);
	    expanded=false;
	}

	public void expand()
	{
	    imgInfoButton.setImageResource(R.drawable.ic_icon_minus);
	    showInfoArea.setVisibility(View.VISIBLE);
	    expanded=true;
	}
	
	public ImageView getImgInfoButton() {
		return imgInfoButton;
	}



	public TextView getLabelInfo() {
		return labelInfo;
	}



	public RelativeLayout getRlMainInfo() {
		return rlMainInfo;
	}



	public LinearLayout getShowInfoArea() {
		return showInfoArea;
	}



	@Override
	public void onClick(View v) {
		// Compares by reference, so only clicks on this bound button toggle the row.
		if(v == imgInfoButton){
			if(expanded == false)
			{
			    expand();
			}
			else
			{
			   collapse();
			}
		}
		
	}

}
