/*
 * Shows one evaluation entry as a row with a title, an optional icon, a value and a divider.
 * setEvaluation chooses between two displays by the item's key. Three keys show the value as a
 * free-text note in nxText. Any other key shows it in evaluationContent, coloured by whether it
 * counts as a passing mark. An exemption then overrides the content text and colour. The views are
 * bound in the constructor, so setEvaluation can run any time after construction.
 */
package com.jalrolix.smas.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.EvaluationPupilVNENListPupilsEvaluation;
import com.jalrolix.smas.model.EvaluationVNENType;
import com.jalrolix.smasplus.R;

public class EvaluationVNENDetailChildItem extends RelativeLayout {

  @BindView(R.id.evaluationIcon)
  ImageView evaluationIcon;

  @BindView(R.id.evaluationTitle)
  TextView evaluationTitle;

  @BindView(R.id.evaluationContent)
  TextView evaluationContent;

  @BindView(R.id.nxText)
  TextView nxText;

  @BindView(R.id.underLine)
  View underline;

  public EvaluationVNENDetailChildItem(Context context) {
    super(context);
    inflateLayout(context);
  }

  private void inflateLayout(Context context) {
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = layoutInflater.inflate(R.layout.item_detail_evaluation_vnen_list_child, this);
    ButterKnife.bind(this, view);
  }

  @SuppressLint("SetTextI18n")
  public void setEvaluation(EvaluationPupilVNENListPupilsEvaluation item, boolean hideBreakLine) {
    evaluationTitle.setText(item.getType());
    // When the key maps to NONE the icon is left alone, so it keeps whatever background the layout
    // gives it.
    EvaluationVNENType type =
        EvaluationVNENType.from(item.getKey());
    if (type != EvaluationVNENType.NONE) {
      evaluationIcon.setBackgroundResource(type.getResId());
    }

    // Nhận xét môn học
    if (item.getKey().equalsIgnoreCase(EvaluationVNENType.NHAN_XET_MON_HOC.name()) ||
        item.getKey().equalsIgnoreCase(EvaluationVNENType.BIEU_HIEN_NOI_BAT.name())
        || item.getKey().equalsIgnoreCase(
        EvaluationVNENType.NOI_DUNG_CHUA_HOAN_THANH.name())) {
      evaluationContent.setVisibility(GONE);
      // A null or empty value hides the note view entirely instead of leaving a blank gap.
      if (!TextUtils.isEmpty(item.getValue())) {
        nxText.setText(item.getValue());
        nxText.setVisibility(VISIBLE);
      } else {
        nxText.setVisibility(GONE);
      }

    } else {
      nxText.setVisibility(GONE);
      evaluationContent.setVisibility(VISIBLE);
      evaluationContent.setText(item.getValue());
      // With a null value no colour is chosen, so the text keeps the colour from the layout.
      if (item.getValue() != null) {
        try {
          // Numeric values are split at 5. For example, "7.5" gets the above-average colour and
          // "4.9" gets the below-average one.
          if (Float.parseFloat(item.getValue()) >= 5) {
            evaluationContent.setTextColor(
                getContext().getResources().getColor(R.color.score_detail_above_average_score));
          } else {
            evaluationContent.setTextColor(
                getContext().getResources().getColor(R.color.score_detail_below_average_score));
          }
        } catch (NumberFormatException e) {
          // Non-numeric values are compared exactly and case-sensitively with Đ, H, T and MG. Any
          // other text, such as "C" or "đ", gets the below-average colour.
          if (item.getValue().equals("Đ")
              || item.getValue().equals("H")
              || item.getValue().equals("T")
              || item.getValue().equals("MG")) {
            evaluationContent.setTextColor(
                getContext().getResources().getColor(R.color.score_detail_above_average_score));
          } else {
            evaluationContent.setTextColor(
                getContext().getResources().getColor(R.color.score_detail_below_average_score));
          }
        }
      }
    }

    // This runs after the branch above, so it also applies to the three note keys. For those keys
    // evaluationContent is already GONE, so the "MG" set here is not seen.
    if (item.isExemption()) {
      evaluationContent.setText("MG");
      evaluationContent.setTextColor(
          getContext().getResources().getColor(R.color.score_detail_above_average_score));
    }

    // Both states are set explicitly, so calling setEvaluation again on the same view resets the
    // divider.
    if (hideBreakLine) {
      underline.setVisibility(GONE);
    } else {
      underline.setVisibility(VISIBLE);
    }
  }
}
