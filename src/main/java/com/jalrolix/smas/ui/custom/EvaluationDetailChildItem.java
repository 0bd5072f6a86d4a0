/*
 * A row that shows one evaluation field: its name, an icon colored by type, and its value. An "NX"
 * field shows its value in the separate nxText view, hidden when empty, with the normal value and
 * underline gone. Any other field shows its value colored as above or below average, by number
 * when it parses and by a fixed set of grade letters when it does not. Both branches set the
 * visibility of every text view and the underline, so a reused row does not keep the previous
 * field's layout.
 */
package com.jalrolix.smas.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.EvaluationType;
import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smasplus.R;

public class EvaluationDetailChildItem extends RelativeLayout {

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

    public EvaluationDetailChildItem(Context context) {
        super(context);
        bindViews(context);
    }

    private void bindViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // binding resolves the fields on this same object.
        View self = layoutInflater.inflate(R.layout.item_detail_evaluation_list_child, this);
        ButterKnife.bind(self, this);
    }

    public void setEvaluationContentText(ListFieldsScoreListEvaluationDataVNEN fieldsScoreData) {
        evaluationTitle.setText(fieldsScoreData.getFieldName());
        EvaluationType type = EvaluationType.from(fieldsScoreData.getFieldCode());
        // For NONE the icon background is left unchanged, so a reused row keeps its earlier icon
        // color.
        if (type != EvaluationType.NONE){
            evaluationIcon.setBackgroundResource(type.getColor());
        }
        // The match ignores case, so "nx" and "Nx" also take this branch.
        if ("NX".equalsIgnoreCase(fieldsScoreData.getFieldCode())) {
            evaluationContent.setVisibility(GONE);
            underline.setVisibility(GONE);
            if (!TextUtils.isEmpty(fieldsScoreData.getFieldValue())) {
                nxText.setText(fieldsScoreData.getFieldValue());
                nxText.setVisibility(VISIBLE);
            } else {
                nxText.setVisibility(GONE);
            }
        } else {
            nxText.setVisibility(GONE);
            evaluationContent.setVisibility(VISIBLE);
            underline.setVisibility(VISIBLE);
            // The text is set before coloring, so it shows whether or not the value parses as a
            // number.
            evaluationContent.setText(fieldsScoreData.getFieldValue());
            try {
                // Numeric values of 5 or more get the above-average color: "7" and "6.5" do, "4.5" does not.
                // A non-number such as "T" fails to parse and is handled below.
                double score = Double.parseDouble(fieldsScoreData.getFieldValue());
                evaluationContent.setTextColor(score >= 5 ? getContext().getResources().getColor(R.color.score_detail_above_average_score) : getContext().getResources().getColor(R.color.score_detail_below_average_score));
            } catch (NumberFormatException e) {
                // Only these exact, case-sensitive grades count as above average. Every other
                // non-numeric value gets the below-average color.
                if (fieldsScoreData.getFieldValue().equals("Đ") || fieldsScoreData.getFieldValue().equals("H")
                        || fieldsScoreData.getFieldValue().equals("T") || fieldsScoreData.getFieldValue().equals("MG")) {
                    evaluationContent.setTextColor(getContext().getResources().getColor(R.color.score_detail_above_average_score));
                } else {
                    evaluationContent.setTextColor(getContext().getResources().getColor(R.color.score_detail_below_average_score));
                }
            }
        }

    }
}
