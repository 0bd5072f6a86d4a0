/*
 * Shows a table row with a name and three values, whose second and third columns react to clicks.
 * The third column reports whether its text is ellipsized, and that flag is stored in ellipsized.
 * Each click passes the flag and all four current texts to the registered EllipsisClickListener.
 * Without a listener, clicks do nothing.
 */
package com.jalrolix.smas.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.ui.widget.EllipsisTextView;
import com.jalrolix.smasplus.R;

public class RowThreeColumnView extends RelativeLayout implements View.OnClickListener {
  @BindView(R.id.tvName)
  TextView tvName;

  @BindView(R.id.tvValueColum1)
  TextView tvValueColum1;

  @BindView(R.id.tvValueColum2)
  TextView tvValueColum2;

  @BindView(R.id.tvValueColum3)
  EllipsisTextView tvValueColum3;
  @BindView(R.id.breakLine)
  View breakLine;
  private boolean ellipsized = false;
  private EllipsisClickListener listener;

  public RowThreeColumnView(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rootView =
        inflater.inflate(R.layout.layout_row_three_column, this);
    ButterKnife.bind(this, rootView);
    // Both clickable columns share this view's onClick, so the listener cannot tell which one was
    // tapped.
    tvValueColum2.setOnClickListener(this);
    tvValueColum3.setOnClickListener(this);
    // ellipsized holds only the most recent report and stays false until the first one arrives.
    tvValueColum3.setEllipsesListener(isEllipses -> setEllipsized(isEllipses));
  }

  private void setEllipsized(boolean ellipsized) {
    this.ellipsized = ellipsized;
  }

  /**
   * The arguments go, in order, to the name and to columns one, two and three.
   */
  public void setRowValues(String nameTeacher, String totalClass, String totalClassPrimary, String totalClassJunior) {
    tvName.setText(nameTeacher);
    tvValueColum1.setText(totalClass);
    tvValueColum2.setText(totalClassPrimary);
    tvValueColum3.setText(totalClassJunior);
  }

  @Override
  public void onClick(View v) {
    new StringBuilder().append("Click: isTvValueColum3Ellipses = ").append(String.valueOf(ellipsized));
    // The texts are read at click time, so they reflect the latest setRowValues call.
    if (this.listener != null) {
      this.listener.onEllipsisClick(ellipsized, tvName.getText().toString(), tvValueColum1.getText().toString(),
          tvValueColum2.getText().toString(), tvValueColum3.getText().toString());
    }
  }

  /**
   * Only the name and the first value column are recoloured. Columns two and three keep their
   * layout colours.
   */
  public void setContentColor(int color) {
    tvName.setTextColor(color);
    tvValueColum1.setTextColor(color);
  }

  public void setOnEllipsisClickListener(EllipsisClickListener l) {
    this.listener = l;
  }

  public interface EllipsisClickListener {
    void onEllipsisClick(boolean ellipsized, String nameTeacher, String totalClass,
                         String totalClassPrimary, String totalClassJunior);
  }

}
