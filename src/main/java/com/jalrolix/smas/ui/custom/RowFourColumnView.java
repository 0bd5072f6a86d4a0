/*
 * Shows one table row: a name, three value columns and a divider below. The constructor inflates
 * the layout and binds the fields. setRowValues then writes the four texts in order, and
 * hideBreakLine can remove the divider.
 */
package com.jalrolix.smas.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smasplus.R;

public class RowFourColumnView extends RelativeLayout {
  @BindView(R.id.tvName)
  TextView tvName;

  @BindView(R.id.tvValueColum1)
  TextView tvValueColum1;

  @BindView(R.id.tvValueColum2)
  TextView tvValueColum2;

  @BindView(R.id.tvValueColum3)
  TextView tvValueColum3;

  @BindView(R.id.breakLine)
  FrameLayout breakLine;

  private final String TAG = RowFourColumnView.class.getSimpleName();

  private Context context;


  public RowFourColumnView(Context context) {
    super(context);
    init(context);
  }

  /**
   * Inflating with this as root attaches the layout's views under this view. Binding has to
   * follow, because the lookups search that inflated tree.
   */
  private void init(Context context) {
    this.context = context;
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rootView =
        inflater.inflate(R.layout.layout_row_four_column, this);
    ButterKnife.bind(this, rootView);
  }

  /**
   * GONE means the divider takes no space at all. Nothing in this class makes it visible again.
   */
  public void hideBreakLine() {
    breakLine.setVisibility(GONE);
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

}
