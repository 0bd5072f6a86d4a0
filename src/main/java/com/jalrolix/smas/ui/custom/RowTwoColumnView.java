/*
 * Shows a name/value row with setters for alignment, column weights, colours and an optional arrow
 * icon. The constructor inflates the layout and binds the fields. lnRoot holds the two texts as
 * weighted LinearLayout children, and myLayout is where addArrowColumn adds the icon.
 * setColumnWeights and addArrowColumn both replace the texts' layout params and tvValue's padding,
 * so whichever is called last decides them.
 */
package com.jalrolix.smas.ui.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class RowTwoColumnView extends RelativeLayout {
  @BindView(R.id.tvName)
  TextView tvName;

  @BindView(R.id.tvValue)
  TextView tvValue;

  @BindView(R.id.breakLine)
  FrameLayout breakLine;

  @BindView(R.id.lnRoot)
  LinearLayout lnRoot;
  @BindView(R.id.myLayout)
  RelativeLayout myLayout;

  private final String TAG = RowTwoColumnView.class.getSimpleName();

  private Context context;

  public RowTwoColumnView(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rootView =
        inflater.inflate(R.layout.layout_row_two_column, this);
    ButterKnife.bind(this, rootView);
  }

  /**
   * With isRight false, gravity and padding are left untouched, so an earlier right alignment
   * stays. The right padding of 20 is in raw pixels, not dp.
   */
  public void setAlignedRowValues(String name, String value, boolean isRight) {
    tvName.setText(name);
    tvValue.setText(value);
    if (isRight) {
      tvValue.setGravity(Gravity.RIGHT);
      tvValue.setPadding(0, 0, 20, 0);
    }
  }

  /**
   * The first argument weights the value and the second weights the name. For example,
   * setColumnWeights(1, 2) gives the name twice the weight of the value. New params replace the
   * ones from XML, so their margins are lost.
   */
  public void setColumnWeights(float valueWeight, float nameWeight) {
    LinearLayout.LayoutParams valParams =
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    valParams.weight = valueWeight;
    LinearLayout.LayoutParams nameParams =
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    nameParams.weight = nameWeight;

    tvValue.setLayoutParams(valParams);
    tvName.setLayoutParams(nameParams);
    // setPadding replaces all four sides, so this removes the right padding of 20 set by an
    // earlier setAlignedRowValues(..., true).
    tvValue.setPadding((int) getResources().getDimension(R.dimen.common_margin_activity_horizontal), 0, 0, 0);
  }

  /**
   * Sets tvValue's text colour, exactly as setTvValueColor does.
   */
  public void setMarginRight(int color) {
    tvValue.setTextColor(color);
  }

  public void setTvValueColor(int color) {
    tvValue.setTextColor(color);
  }

  public void setRowColor(int color) {
    lnRoot.setBackgroundColor(color);
  }

  public void setTvNameColor(int color) {
    tvName.setTextColor(color);
  }

  /**
   * Each call adds another ImageView, so calling it twice stacks two arrows. The row texts come
   * from setAlignedRowValues, not from these arguments.
   */
  public void addArrowColumn(String name, String value) {
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    // The arrow sits at the right edge of myLayout and is centred vertically.
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    ImageView imageView = new ImageView(getContext());
    imageView.setLayoutParams(params);
    imageView.setImageResource(R.drawable.ic_arrow);
    myLayout.addView(imageView);
    LinearLayout.LayoutParams valParams =
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Fixed weights of 1.5 for the value and 2.5 for the name. These match setColumnWeights(1.5f,
    // 2.5f), apart from the padding below.
    valParams.weight = 1.5f;
    LinearLayout.LayoutParams nameParams =
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    nameParams.weight = 2.5f;
    tvValue.setLayoutParams(valParams);
    tvName.setLayoutParams(nameParams);
    // Unlike setColumnWeights, this also sets a right padding, taken from a second dimension
    // resource.
    tvValue.setPadding((int) getResources().getDimension(R.dimen.common_margin_activity_horizontal), 0,
        (int) getResources().getDimension(R.dimen.contact_group_detail_item_margin_left_right), 0);
    imageView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
  }

}
