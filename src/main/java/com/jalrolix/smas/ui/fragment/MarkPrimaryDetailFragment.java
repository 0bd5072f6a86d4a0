/*
 * Displays one student's primary-level marks in up to four sections: subjects, capacities,
 * qualities and, when present, specific capacities. The detail object arrives wrapped in the
 * arguments bundle and is unwrapped in onCreate. It must be set before getLayoutResId is called,
 * since the layout choice depends on whether specific capacities exist, and before onViewCreated
 * fills the sections. Each show method clears its container and hides the header and container
 * when its list is null or empty. Otherwise it inflates one row per entry, gives the last row a
 * closing background and colors an evaluation of C in red.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.smas.model.MarkPrimaryDetail;
import com.jalrolix.smas.model.MarkPrimaryStudentDetail;
import com.jalrolix.smasplus.R;

import java.util.List;

import base.BaseFragment2;
import androidx.core.content.ContextCompat;
import org.parceler.Parcels;
import app.util.AppLogger;

public class MarkPrimaryDetailFragment extends BaseFragment2 {

    /**
     * Set once in onCreate and non-null after it. Every display method and the layout choice read
     * it.
     */
    private MarkPrimaryStudentDetail studentDetail;

    @BindView(R.id.layout_subject_header)
    ViewGroup mLayoutSubjectHeader;
    @BindView(R.id.layout_subject)
    ViewGroup mLayoutSubject;
    @BindView(R.id.layout_capacity_header)
    ViewGroup mLayoutCapacityHeader;
    @BindView(R.id.layout_capacity)
    ViewGroup mLayoutCapacity;
    @BindView(R.id.layout_quality_header)
    ViewGroup mLayoutQualityHeader;
    /**
     * The specific-capacity containers are not bound as fields; showSpecificCapacities finds them
     * by id in the view it is given.
     */
    @BindView(R.id.layout_quality)
    ViewGroup mLayoutQuality;

    /**
     * The detail is wrapped by Parcels so it can travel in the arguments bundle. onCreate
     * unwraps it and throws if it is missing.
     */
    public static MarkPrimaryDetailFragment newInstance(MarkPrimaryStudentDetail studentDetail) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_MARK_DETAIL", Parcels.wrap(studentDetail));
        MarkPrimaryDetailFragment fragment = new MarkPrimaryDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the capacity rows. The container is emptied first, so calling this again replaces
     * rows instead of duplicating them. With a null or empty list both header and list become
     * GONE, so no empty section shows.
     */
    private void showCapacities(Context context, List<MarkPrimaryDetail> details) {
        mLayoutCapacity.removeAllViews();
        int count = details == null ? 0 : details.size();
        if (count == 0) {
            mLayoutCapacityHeader.setVisibility(View.GONE);
            mLayoutCapacity.setVisibility(View.GONE);
            return;
        } else {
            mLayoutCapacityHeader.setVisibility(View.VISIBLE);
            mLayoutCapacity.setVisibility(View.VISIBLE);
        }
        for (MarkPrimaryDetail detail : details) {
            View subjectView = LayoutInflater.from(context)
                    .inflate(R.layout.item_mark_primary_detail_capacity, mLayoutSubject, false);
            // The last row is found by identity against the final list element, so with three
            // details only the third gets the closing background. An object that appears more than
            // once and is also last gets it at every occurrence.
            subjectView.setBackgroundResource(detail == details.get(details.size() - 1) ? R.drawable.custom_final_item_score_general : R.color.white);

            TextView subjectName = subjectView.findViewById(R.id.text_name);
            TextView evaluation = subjectView.findViewById(R.id.text_evaluation);

            subjectName.setText(detail.getName() != null ? detail.getName() : "");
            // A null evaluation becomes an empty string, so the equals check below cannot throw.
            String evaluationStr = detail.getEvaluationVal() != null ? detail.getEvaluationVal() : "";
            evaluationStr = !TextUtils.isEmpty(evaluationStr) ? evaluationStr : "";
            evaluation.setText(evaluationStr);

            // Only the exact, case-sensitive value C is colored red; any other value keeps the
            // layout's default color.
            if (evaluationStr.equals("C")) {
                evaluation.setTextColor(ContextCompat.getColor(context, R.color.red));
            }

            mLayoutCapacity.addView(subjectView);
        }
    }

    /**
     * Applies the same row-building rules as showCapacities to the quality container and its
     * header.
     */
    private void showQualities(Context context, List<MarkPrimaryDetail> details) {
        mLayoutQuality.removeAllViews();
        int count = details == null ? 0 : details.size();
        if (count == 0) {
            mLayoutQualityHeader.setVisibility(View.GONE);
            mLayoutQuality.setVisibility(View.GONE);
            return;
        } else {
            mLayoutQualityHeader.setVisibility(View.VISIBLE);
            mLayoutQuality.setVisibility(View.VISIBLE);
        }
        for (MarkPrimaryDetail detail : details) {
            View subjectView = LayoutInflater.from(context)
                    .inflate(R.layout.item_mark_primary_detail_capacity, mLayoutSubject, false);
            subjectView.setBackgroundResource(detail == details.get(details.size() - 1) ? R.drawable.custom_final_item_score_general : R.color.white);

            TextView subjectName = subjectView.findViewById(R.id.text_name);
            TextView evaluation = subjectView.findViewById(R.id.text_evaluation);

            subjectName.setText(detail.getName() != null ? detail.getName() : "");
            String evaluationStr = detail.getEvaluationVal() != null ? detail.getEvaluationVal() : "";
            evaluationStr = !TextUtils.isEmpty(evaluationStr) ? evaluationStr : "";
            evaluation.setText(evaluationStr);

            if (evaluationStr.equals("C")) {
                evaluation.setTextColor(ContextCompat.getColor(context, R.color.red));
            }

            mLayoutQuality.addView(subjectView);
        }
    }

    /**
     * Its containers are looked up by id in the given root view instead of through bound fields;
     * here group is the header and capacityHeader holds the rows. It is called only when the list
     * is non-empty, which is also when the alternative layout was chosen.
     */
    private void showSpecificCapacities(View v, Context context, List<MarkPrimaryDetail> details) {
        ViewGroup group = v.findViewById(R.id.layout_specific_capacity_header);
        ViewGroup capacityHeader = v.findViewById(R.id.layout_specific_capacity);
        capacityHeader.removeAllViews();
        int count = details == null ? 0 : details.size();
        if (count == 0) {
            group.setVisibility(View.GONE);
            capacityHeader.setVisibility(View.GONE);
            return;
        } else {
            group.setVisibility(View.VISIBLE);
            capacityHeader.setVisibility(View.VISIBLE);
        }
        for (MarkPrimaryDetail detail : details) {
            View subjectView = LayoutInflater.from(context)
                    .inflate(R.layout.item_mark_primary_detail_capacity, mLayoutSubject, false);
            subjectView.setBackgroundResource(detail == details.get(details.size() - 1) ? R.drawable.custom_final_item_score_general : R.color.white);

            TextView subjectName = subjectView.findViewById(R.id.text_name);
            TextView evaluation = subjectView.findViewById(R.id.text_evaluation);

            subjectName.setText(detail.getName() != null ? detail.getName() : "");
            String evaluationStr = detail.getEvaluationVal() != null ? detail.getEvaluationVal() : "";
            evaluationStr = !TextUtils.isEmpty(evaluationStr) ? evaluationStr : "";
            evaluation.setText(evaluationStr);

            if (evaluationStr.equals("C")) {
                evaluation.setTextColor(ContextCompat.getColor(context, R.color.red));
            }

            capacityHeader.addView(subjectView);
        }
    }

    /**
     * Builds subject rows, each with a mark and an evaluation separated by a vertical divider.
     * Which of the three views stays visible depends on which values are present.
     */
    private void showSubjects(Context context, List<MarkPrimaryDetail> details) {
        mLayoutSubject.removeAllViews();
        int count = details == null ? 0 : details.size();
        if (count == 0) {
            mLayoutSubjectHeader.setVisibility(View.GONE);
            mLayoutSubject.setVisibility(View.GONE);
            return;
        } else {
            mLayoutSubjectHeader.setVisibility(View.VISIBLE);
            mLayoutSubject.setVisibility(View.VISIBLE);
        }
        for (MarkPrimaryDetail detail : details) {
            View subjectView = LayoutInflater.from(context)
                    .inflate(R.layout.item_mark_primary_detail_subject, mLayoutSubject, false);
            subjectView.setBackgroundResource(detail == details.get(details.size() - 1) ? R.drawable.custom_final_item_score_general : R.color.white);
            View lineVertical = subjectView.findViewById(R.id.lineVertical);

            // In this layout the text_evaluation view shows the mark and text_mark shows the evaluation
            TextView subjectName = subjectView.findViewById(R.id.text_name);
            // The ids are crossed on purpose: text_evaluation displays the mark and text_mark
            // displays the evaluation.
            TextView mark = subjectView.findViewById(R.id.text_evaluation);
            TextView evaluation = subjectView.findViewById(R.id.text_mark);

            subjectName.setText(detail.getName() != null ? detail.getName() : "");
            // markVal stays 0.0 when the mark is null or cannot be parsed, and the mark text is
            // then blank.
            double markVal = 0.0;
            try {
                if (detail.getMarkVal() != null) {
                    markVal = Double.parseDouble(detail.getMarkVal());
                    mark.setText(detail.getMarkVal());
                } else {
                    mark.setText("");
                }
            } catch (NumberFormatException e) {
                AppLogger.logInfo("MarkPrimaryDetailFragment", "showSubjectList", e.getMessage());
                mark.setText("");
            }
            // Marks below 5 are red, so 4.5 is red and 5 is not. A blank mark also gets the red
            // color, because markVal stays 0.0, but the steps below hide a blank mark in every
            // case.
            if (markVal < 5) {
                mark.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
            String evaluationStr = detail.getEvaluationVal() != null ? detail.getEvaluationVal() : "";
            evaluationStr = !TextUtils.isEmpty(evaluationStr) ? evaluationStr : "";
            evaluation.setText(evaluationStr);

            if (evaluationStr.equals("C")) {
                evaluation.setTextColor(ContextCompat.getColor(context, R.color.red));
            }

            // If both are blank, the divider and mark become GONE and the evaluation INVISIBLE, so
            // the evaluation still holds its space. If only the evaluation is blank, the divider
            // and evaluation are hidden and the mark stays. If only the mark is blank, the divider
            // and mark are hidden. If both are present, all three show.
            if (TextUtils.isEmpty(evaluation.getText()) && TextUtils.isEmpty(mark.getText())) {
                lineVertical.setVisibility(View.GONE);
                evaluation.setVisibility(View.INVISIBLE);
                mark.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(evaluation.getText())) {
                lineVertical.setVisibility(View.GONE);
                evaluation.setVisibility(View.INVISIBLE);
            } else {
                if (!TextUtils.isEmpty(mark.getText())) {
                    lineVertical.setVisibility(View.VISIBLE);
                    evaluation.setVisibility(View.VISIBLE);
                    mark.setVisibility(View.VISIBLE);
                } else {
                    lineVertical.setVisibility(View.GONE);
                    mark.setVisibility(View.GONE);
                }

            }

            mLayoutSubject.addView(subjectView);

        }
    }

    /**
     * Fails fast if the fragment was built without newInstance or the wrapped detail is null, so
     * later code can read studentDetail without checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null)
            throw new IllegalArgumentException("MUST create MarkPrimaryDetail via newInstance().");
        studentDetail = (MarkPrimaryStudentDetail) Parcels.unwrap(args.getParcelable("ARG_MARK_DETAIL"));
        if (studentDetail == null)
            throw new IllegalArgumentException("ARG_MARK_DETAIL must not null.");
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Subjects, capacities and qualities are always passed in, and each section hides itself
        // when empty. Specific capacities are drawn only when non-empty, the same test
        // getLayoutResId uses.
        showSubjects(v.getContext(), studentDetail.getSubjects());
        showCapacities(v.getContext(), studentDetail.getCapacities());
        showQualities(v.getContext(), studentDetail.getQualities());

        if (studentDetail.getSpecificCapacities() != null && !studentDetail.getSpecificCapacities().isEmpty()) {
            showSpecificCapacities(v, v.getContext(), studentDetail.getSpecificCapacities());
        }
    }

    /**
     * Chooses the alternative layout only when specific capacities exist. A null or empty list
     * falls back to the standard layout.
     */
    @Override
    protected int getLayoutResId() {
        return studentDetail.getSpecificCapacities() != null && !studentDetail.getSpecificCapacities().isEmpty() ? R.layout.fragment_mark_primary_detail_new : R.layout.fragment_mark_primary_detail;
    }
}
