/*
 * A dialog for picking one score from a fixed list of option strings, or none. onCreate reads the
 * title, the currently selected score and the options from the arguments that newInstance built.
 * onViewCreated adds one round chip per option to a flow layout and marks the chip whose text
 * matches the current score. Taps move or clear the selection through onClick and applyItemStyle,
 * and selectedView holds the chosen chip. The done button reports that chip's text, or "" when
 * none is chosen, to the listener the host activity or parent fragment provides, then dismisses.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.roundview.RoundTextView;
import com.nex3z.flowlayout.FlowLayout;
import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;

public class ScoreDetailSelectionEditDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private static final String TAG = ScoreDetailSelectionEditDialogFragment.class.getSimpleName();

    private static final String ARG_TEXT_TITLE = "ARG_TEXT_TITLE";
    private static final String ARG_TEXT_SCORE = "ARG_TEXT_SCORE";
    private static final String ARG_ARRAY_TEXT_SCORE = "ARG_ARRAY_TEXT_SCORE";

    @BindView(R.id.text_title) TextView mTextTitle;
    @BindView(R.id.layout_content) FlowLayout mLayoutContent;
    private Unbinder unbinder;

    private String titleText;
    private String selectedScore;
    private String[] options;
    private ScoreDetailSelectionListener listener;

    /**
     * Null means no option is chosen. Otherwise it is one of the chips in mLayoutContent, and its
     * text is what done reports.
     */
    private RoundTextView selectedView = null;

    public ScoreDetailSelectionEditDialogFragment() {
    }

    /**
     * scores is the option to preselect and options is the list shown. onCreate requires a
     * non-empty title, a non-null scores value and at least one option.
     */
    public static ScoreDetailSelectionEditDialogFragment newInstance(final String titleText,
            final String scores, final String[] options) {

        Bundle args = new Bundle();
        args.putString(ARG_TEXT_TITLE, titleText);
        args.putString(ARG_TEXT_SCORE, scores);
        args.putStringArray(ARG_ARRAY_TEXT_SCORE, options);

        ScoreDetailSelectionEditDialogFragment fragment = new ScoreDetailSelectionEditDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity is checked first, then the parent fragment; attaching throws when
        // neither implements the listener.
        if (context instanceof ScoreDetailSelectionListener) {
            listener = (ScoreDetailSelectionListener) context;
        } else {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof ScoreDetailSelectionListener) {
                listener = (ScoreDetailSelectionListener) parentFragment;
            } else {
                throw new IllegalArgumentException("Must implement OnFragmentInteractionListener");
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null == args) {
            throw new IllegalArgumentException(
                    "MUST create ScoreDetailSelectionEditDialogFragment via newInstance().");
        }
        titleText = args.getString(ARG_TEXT_TITLE, null);
        if (TextUtils.isEmpty(titleText)) {
            throw new NullPointerException(
                    "No ARG_TEXT_TITLE provided for ScoreDetailSelectionEditDialogFragment "
                            + "creation.");
        }
        // May be empty; a value that matches no option leaves every chip unselected.
        selectedScore = args.getString(ARG_TEXT_SCORE, null);
        if (null == selectedScore) {
            throw new NullPointerException(
                    "No ARG_TEXT_SCORE provided for ScoreDetailSelectionEditDialogFragment "
                            + "creation.");
        }
        options = args.getStringArray(ARG_ARRAY_TEXT_SCORE);
        // An empty array is rejected as well as a missing one, so the dialog always shows at least
        // one chip.
        if (null == options || 0 >= options.length) {
            throw new NullPointerException(
                    "No ARG_ARRAY_TEXT_SCORE provided for ScoreDetailSelectionEditDialogFragment "
                            + "creation.");
        }

        if (getShowsDialog()) {
            setStyle(STYLE_NO_TITLE, R.style.ClassDetailMenuDialog);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View rootView =
                inflater.inflate(R.layout.fragment_dialog_score_selection_detail_edit, container,
                        false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.image_close)
    public void exit() {
        dismiss();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null && getContext() != null) {
                getDialog().getWindow().setBackgroundDrawable(
                        new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
            }
        }

        mTextTitle.setText(titleText);
        // Clears whatever the layout already holds before the chips are added, so only option
        // chips are shown.
        mLayoutContent.removeAllViews();
        for (String option : options) {
            // Inflated with no parent, so the item layout's own layout parameters are not applied,
            // and the flow layout supplies its defaults when the chip is added.
            RoundTextView roundTextView = (RoundTextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_score_detail_selection_detail,
                            null);
            roundTextView.setText(option);

            // Matching ignores case, so an option "a" is preselected for a score of "A"; that chip
            // gets the selected style and becomes selectedView.
            if (option.equalsIgnoreCase(selectedScore)) {
                selectedView = roundTextView;
                applyItemStyle(roundTextView, true);
            } else {
                applyItemStyle(roundTextView, false);
            }

            // Chips use the fragment itself as their click listener, so their taps arrive in
            // onClick rather than through the binding class.
            roundTextView.setOnClickListener(this);
            mLayoutContent.addView(roundTextView);
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismiss();
    }

    @OnClick(R.id.image_done)
    public void onImageDoneClick() {
        // With nothing selected the listener receives "", not null.
        if (selectedView == null) {
            listener.onSelectionConfirmed("");
        } else {
            listener.onSelectionConfirmed(selectedView.getText().toString());
        }
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Only chips are given this listener, so the cast holds for every click that reaches here.
        RoundTextView clickedRound = (RoundTextView) view;
        if (selectedView != null) {
            // The old chip is first restyled as unselected. The comparison is by exact,
            // case-sensitive text, so a tap on any other chip falls through and selects that chip.
            applyItemStyle(selectedView, false);
            // Tapping the selected item again clears the selection
            if (clickedRound.getText().toString()
                    .equals(selectedView.getText().toString())) {
                selectedView = null;
                return;
            }
        }
        selectedView = clickedRound;
        applyItemStyle(clickedRound, true);
    }

    /**
     * Selected chips get white text on an orange fill and stroke, and other chips get
     * primary-coloured text and stroke on white. When there is no context, as after detach, the
     * chip is left unchanged.
     */
    private void applyItemStyle(RoundTextView roundTextView, boolean isSelected) {
        Context context = getContext();
        if (isSelected) {
            if (context != null) {
                roundTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
            if (context != null) {
                roundTextView.getDelegate().setStrokeColor(ContextCompat.getColor(context, R.color.orange));
            }
            if (context != null) {
                roundTextView.getDelegate()
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
            }
        } else {
            if (context != null) {
                roundTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
            if (context != null) {
                roundTextView.getDelegate()
                        .setStrokeColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
            if (context != null) {
                roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        }
    }

    /**
     * Receives the chosen option's text, or "" when the user confirms with nothing selected.
     */
    public interface ScoreDetailSelectionListener {

        void onSelectionConfirmed(final String value);
    }
}
