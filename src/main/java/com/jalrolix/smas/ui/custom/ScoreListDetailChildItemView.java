/*
 * Renders one score-detail row: an icon and a title set from outside, a block of score cells built
 * at runtime, an optional comment, and an underline. The layout item_detail_score_list_child is
 * inflated into this view at construction, and its children are bound to the annotated fields.
 * bindScoreDetails rebuilds the cells and pins the underline under them. showComment reveals the
 * comment and pins the underline under it instead. Because each bind hides the comment again,
 * showComment has to follow bindScoreDetails. Both methods need a ConstraintLayout with id
 * rootLayout in the inflated layout.
 */
package com.jalrolix.smas.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppLogger;
import app.util.StringUtils;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ScoreFieldDetail;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreListDetailChildItemView extends RelativeLayout {

    @BindView(R.id.scoreIcon)
    ImageView scoreIcon;
    @BindView(R.id.scoreTitle)
    TextView scoreTitle;
    @BindView(R.id.scoreContent)
    LinearLayout scoreContent;
    @BindView(R.id.underLine)
    View underline;
    @BindView(R.id.tvComment)
    TextView tvComment;

    public ScoreListDetailChildItemView(Context context) {
        super(context);
        bindViews(context);
    }

    private void bindViews(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_detail_score_list_child, this);
        ButterKnife.bind(view, this);

    }

    public void hideUnderline() {
        underline.setVisibility(View.GONE);
    }

    /**
     * Shows the text and moves the underline's top link from the score block to the bottom of
     * tvComment, with the dimen10dp margin. clone copies the current constraints of rootLayout, so
     * only that one link changes when applyTo writes them back.
     */
    public void showComment(String s, boolean isSemester2Medium) {

        tvComment.setText(s);
        tvComment.setVisibility(VISIBLE);

        ConstraintLayout parentLayout = findViewById(R.id.rootLayout);
        ConstraintSet set = new ConstraintSet();
        set.clone(parentLayout);

        set.connect(R.id.underLine, ConstraintSet.TOP, R.id.tvComment, ConstraintSet.BOTTOM, getResources().getDimensionPixelSize(R.dimen.dimen10dp));
        set.applyTo(parentLayout);
    }


    /**
     * Clears scoreContent and refills it with rows of right-aligned cells. In the semester 2 mode
     * only the first detail is used, so the list must hold at least one element. Otherwise each
     * detail with a non-empty value is kept, in order. At the end the comment is hidden and the
     * underline is pinned below scoreContent.
     */
    public void bindScoreDetails(List<ScoreFieldDetail> scoreDetails, final boolean isVietnameseTitle, final boolean isSemester2Medium) {

        scoreContent.removeAllViews();
        Typeface typeface = ResourcesCompat.getFont(SMASApp.getInstance(), R.font.sf_pro_text_regular);


        // Each row has weightSum 7 and each cell has weight 1, so six cells take six sevenths of
        // the width and END gravity pushes a short row to the right. This first row is added
        // before the loop, so an empty list still yields one row.
        LinearLayout currentLayout = new LinearLayout(SMASApp.getInstance());
        currentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        currentLayout.setOrientation(LinearLayout.HORIZONTAL);
        currentLayout.setGravity(Gravity.END);
        currentLayout.setWeightSum(7f);
        scoreContent.addView(currentLayout);

        List<ScoreFieldDetail> scoreDetailsTemp = new ArrayList<>();
        if(isSemester2Medium) {
            scoreDetailsTemp.add(scoreDetails.get(0));
        } else {
            for (ScoreFieldDetail scoreFieldDetail : scoreDetails) {
                if (!TextUtils.isEmpty(scoreFieldDetail.getScoreValue())) {
                    scoreDetailsTemp.add(scoreFieldDetail);
                }
            }
        }

        int sizeScore = scoreDetailsTemp.size();
        if (sizeScore > 0) {
            // Indices 6, 12 and so on open a fresh row, so 13 scores become rows of 6, 6 and 1.
            for (int i = 0; i < sizeScore; i++) {
                // start a new row after every six scores
                if (i % 6 == 0 && i > 0) {
                    currentLayout = new LinearLayout(SMASApp.getInstance());
                    currentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    currentLayout.setOrientation(LinearLayout.HORIZONTAL);
                    currentLayout.setGravity(Gravity.END);
                    currentLayout.setWeightSum(7f);
                    scoreContent.addView(currentLayout);
                }
                TextView scoreTv = new TextView(SMASApp.getInstance());
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParam.weight = 1f;
                scoreTv.setLayoutParams(layoutParam);
                scoreTv.setTypeface(typeface);
                scoreTv.setTextSize(16f);
                scoreTv.setGravity(Gravity.END);
                currentLayout.addView(scoreTv);


                String scoreV = scoreDetailsTemp.get(i).getScoreValue();
                if (scoreV != null) {

                    // Appends a decimal part to plain values: "7" becomes "7.0", while "8.5",
                    // "10", "CĐ" and "Đ" stay as they are.
                    if (!scoreV.equals("CĐ") && !scoreV.equals("Đ") && !scoreV.equals("10") && !scoreV.contains(".")) {
                        scoreV += ".0";
                    }


                    // In the semester 2 mode the cell shows "MG" whatever the value is.
                    if(isSemester2Medium) {
                        scoreTv.setText("MG");
                    } else {
                        scoreTv.setText(scoreV);
                    }


                    // Starts as above average; in the semester 2 mode without the Vietnamese title
                    // flag, no branch below changes it.
                    boolean isUpperMedium = true;
                    try {

                        // With the Vietnamese title flag, "Đ" counts as above and "CĐ" as below;
                        // any other value is above only when StringUtils.Companion.normalize
                        // returns "d".
                        if (isVietnameseTitle) {
                            if (scoreV.equals("CĐ") || scoreV.equals("Đ")) {
                                isUpperMedium = scoreV.equals("Đ");
                            } else {
                                isUpperMedium = "d".equals(StringUtils.Companion.normalize(scoreV));
                            }
                        } else {
                            if (!isSemester2Medium) {
                                // Numeric rule: "7.0" parses to 7.0 and is above because 7.0 >= 5,
                                // while "4.5" is below.
                                double number = Double.parseDouble(scoreV);
                                isUpperMedium = number >= 5;
                            }
                        }
                    } catch (Exception e) {
                        // A value that fails to parse, or any other failure in the block, is
                        // logged and coloured as below average.
                        isUpperMedium = false;
                        AppLogger.logException(ScoreListDetailChildItemView.class.getSimpleName(), "setScoreContentText", e);
                    }

                    if (isUpperMedium)
                        scoreTv.setTextColor(getContext().getResources().getColor(R.color.score_detail_above_average_score));
                    else
                        scoreTv.setTextColor(getContext().getResources().getColor(R.color.score_detail_below_average_score));

                } else {
                    // Only a null value reaches here, and the filter above drops empty values, so
                    // this branch runs when the semester 2 mode kept a first detail with no value.
                    if(isSemester2Medium) {
                        scoreTv.setText("MG");
                    } else {
                        scoreTv.setText("");
                    }
                    scoreTv.setTextColor(getContext().getResources().getColor(R.color.score_detail_above_average_score));
                }

            }
        } else {
            // No score survived the filter, so one blank weighted cell keeps the first row from
            // being empty.
            TextView scoreTv = new TextView(SMASApp.getInstance());
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.weight = 1f;
            scoreTv.setLayoutParams(layoutParam);
            scoreTv.setTypeface(typeface);
            scoreTv.setTextSize(16f);
            scoreTv.setText("");
            scoreTv.setGravity(Gravity.END);
            currentLayout.addView(scoreTv);
        }

        // Hides the comment and ties the underline back to the bottom of scoreContent, undoing any
        // earlier showComment.
        tvComment.setVisibility(GONE);
        ConstraintLayout parentLayout = findViewById(R.id.rootLayout);
        ConstraintSet set = new ConstraintSet();
        set.clone(parentLayout);

        set.connect(R.id.underLine, ConstraintSet.TOP, R.id.scoreContent, ConstraintSet.BOTTOM, getResources().getDimensionPixelSize(R.dimen.dimen10dp));
        set.applyTo(parentLayout);

    }

    public void setScoreIcon(int scoreIcon) {
        // Sets the resource as the image view's background, not as its image source.
        this.scoreIcon.setBackgroundResource(scoreIcon);
    }

    public void setScoreTitleText(String title) {
        scoreTitle.setText(title);
    }
}
