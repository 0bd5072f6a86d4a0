/*
 * A keypad dialog for entering one score no greater than 10, shown with a title and the current
 * value. The host activity or parent fragment must implement ScoreDetailNumEditListener: onAttach
 * finds it, and onCreate reads the title, score id and starting text from the arguments a factory
 * method set. The digit and separator buttons rebuild the text in mTextScore through
 * updateScoreText and onButtonCommaClick. A score id of 1 limits entry to whole numbers. The done
 * button hands the text to the listener and dismisses, while close and cancel dismiss without
 * calling it.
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

import app.util.NumberUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrolix.smasplus.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public class ScoreDetailNumEditDialogFragment extends AppCompatDialogFragment {
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are usable only
     * between those two calls.
     */
    private Unbinder unbinder;

    private static final String ARG_SCORE_ID = "ARG_SCORE_ID";
    private static final String ARG_TEXT_TITLE = "ARG_TEXT_TITLE";
    private static final String ARG_TEXT_SCORE = "ARG_TEXT_SCORE";

    @BindView(R.id.text_title) TextView mTextTitle;

    @BindView(R.id.text_score) TextView mTextScore;

    private String titleText;
    /**
     * A value of 1 selects whole-number entry; any other value, including the 0 that newInstance
     * sets, allows one decimal place.
     */
    private int scoreId;
    private String scoreText;
    private ScoreDetailNumEditListener listener;

    /**
     * onCreate rejects a negative id and an empty title, so callers must pass a non-empty title
     * and an id of 0 or more.
     */
    public static ScoreDetailNumEditDialogFragment newInstanceWithId(final String titleText, int scoreId, final String scoreText) {

        Bundle args = new Bundle();
        args.putString(ARG_TEXT_TITLE, titleText);
        args.putInt(ARG_SCORE_ID, scoreId);
        args.putString(ARG_TEXT_SCORE, scoreText);

        ScoreDetailNumEditDialogFragment fragment = new ScoreDetailNumEditDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstanceWithId with id 0, which gives decimal entry.
     */
    public static ScoreDetailNumEditDialogFragment newInstance(String titleText, String scoreText) {

        Bundle args = new Bundle();
        args.putString(ARG_TEXT_TITLE, titleText);
        args.putInt(ARG_SCORE_ID, 0);
        args.putString(ARG_TEXT_SCORE, scoreText);

        ScoreDetailNumEditDialogFragment fragment = new ScoreDetailNumEditDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity is checked first, and the parent fragment only when the activity does
        // not implement the listener; attaching throws when neither does.
        if (context instanceof ScoreDetailNumEditListener) {
            listener = (ScoreDetailNumEditListener) context;
        } else {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof ScoreDetailNumEditListener) {
                listener = (ScoreDetailNumEditListener) parentFragment;
            } else {
                throw new IllegalArgumentException("Must implement OnFragmentInteractionListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null == args) {
            throw new IllegalArgumentException("MUST create ScoreDetailNumEditDialogFragment via newInstance().");
        }
        // An empty title is rejected as well as a missing one.
        titleText = args.getString(ARG_TEXT_TITLE, null);
        if (TextUtils.isEmpty(titleText)) {
            throw new NullPointerException("No ARG_TEXT_TITLE provided for ScoreDetailNumEditDialogFragment creation.");
        }
        scoreId = args.getInt(ARG_SCORE_ID, 0);
        if (scoreId < 0) {
            throw new IllegalArgumentException("ARG_SCORE_ID must great than 0 for ScoreDetailNumEditDialogFragment creation.");
        }
        // A missing or null score becomes "", so the endsWith check and the parsing that follow
        // never see null.
        scoreText = args.getString(ARG_TEXT_SCORE, "");

        // The window is styled only when the fragment is shown as a dialog.
        if (getShowsDialog()) {
            setStyle(STYLE_NO_TITLE, R.style.ClassDetailMenuDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_dialog_score_num_detail_edit, container, false);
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
        // On platforms older than Lollipop the title feature is removed and the window background
        // is filled with the primary colour here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null && getContext() != null) {
                getDialog().getWindow().setBackgroundDrawable(
                        new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
            }
        }

        mTextTitle.setText(titleText);
        // Drops a trailing ".0" for display, e.g. "7.0" shows as "7".
        mTextScore.setText(scoreText.endsWith(".0") ? scoreText.substring(0, scoreText.length() - 2) : scoreText);
    }

    @OnClick(R.id.button_delete)
    public void onButtonDeleteClick() {
        // Clears the whole value, not one character; the next digit then starts from "0".
        mTextScore.setText("");
    }

    @OnClick(R.id.button_comma)
    public void onButtonCommaClick(View view) {

        // Whole-number scores take no separator.
        if (scoreId == 1) {
            return;
        }

        String text = mTextScore.getText().toString();
        // An empty value is read as "0", so a separator pressed first gives "0" followed by the
        // separator label.
        if (TextUtils.isEmpty(text)) {
            text = "0";
        }
        // No separator is added once the value has reached 10.
        if (10.00 <= Double.parseDouble(text)) return;

        String textView = ((TextView) view).getText().toString();
        // The separator is appended only once; a second press leaves the text unchanged.
        if (!text.contains(textView)) {
            mTextScore.setText(String.format("%s%s", text, textView));
        }
    }

    @OnClick(R.id.button_0)
    public void onButton0Click(View view) {
        // Each digit handler passes the current text and its button's own label to
        // updateScoreText, so a button's text must be the digit it enters.
        updateScoreText(mTextScore.getText().toString(), ((TextView) view).getText().toString());
    }

    @OnClick(R.id.button_1)
    public void onButton1Click(View view) {
        updateScoreText(mTextScore.getText().toString(), ((TextView) view).getText().toString());
    }

    @OnClick(R.id.button_2)
    public void onButton2Click(View view) {
        updateScoreText(mTextScore.getText().toString(), ((TextView) view).getText().toString());
    }

    @OnClick(R.id.button_3)
    public void onButton3Click(View view) {
        updateScoreText(mTextScore.getText().toString(), ((TextView) view).getText().toString());
    }

    @OnClick(R.id.button_4)
    public void onButton4Click(View view) {
        updateScoreText(mTextScore.getText().toString(), ((TextView) view).getText().toString());
    }

    @OnClick(R.id.button_5)
    public void onButton5Click(View view) {
        updateScoreText(mTextScore.getText().toString(), ((TextView) view).getText().toString());
    }

    @OnClick(R.id.button_6)
    public void onButton6Click(View view) {
        updateScoreText(mTextScore.getText().toString(), ((TextView) view).getText().toString());
    }

    @OnClick(R.id.button_7)
    public void onButton7Click(View view) {
        updateScoreText(mTextScore.getText().toString(), ((TextView) view).getText().toString());
    }

    @OnClick(R.id.button_8)
    public void onButton8Click(View view) {
        updateScoreText(mTextScore.getText().toString(), ((TextView) view).getText().toString());
    }

    @OnClick(R.id.button_9)
    public void onButton9Click(View view) {
        updateScoreText(mTextScore.getText().toString(), ((TextView) view).getText().toString());
    }

    @OnClick(R.id.image_done)
    public void onImageDoneClick() {
        // An empty entry is reported as "" without conversion; otherwise the trimmed text goes
        // through NumberUtil.toStringValue before the listener sees it.
        final String scoreText = mTextScore.getText().toString().trim();
        if (TextUtils.isEmpty(scoreText)) {
            listener.onScoreConfirmed("");
        } else {
            listener.onScoreConfirmed(NumberUtil.toStringValue(scoreText));
        }
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling dismisses without notifying the listener.
        dismiss();
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the fragment keeps no reference to its host afterwards.
        listener = null;
        super.onDetach();
    }

    /**
     * Builds the next value by appending input to the current text and parsing the result. Empty
     * strings count as "0", so a first digit of 7 parses "07" as 7.
     */
    private void updateScoreText(String scoreText, String input) {
        if (scoreText.isEmpty()) {
            scoreText = "0";
        }
        if (input.isEmpty()) {
            input = "0";
        }

        // "10.0" is what String.valueOf(10.00) gives; text in that form accepts no more digits.
        if (scoreText.equalsIgnoreCase(String.valueOf(10.00))) {
            return;
        }

        double newScore = Double.parseDouble(
                String.format("%s%s", scoreText, input));

        if (Math.abs(Double.parseDouble(scoreText) - 10) < 0.000001) {
            // The score is already 10, further digits keep it at 10
            mTextScore.setText("10");
        } else if (scoreId == 1) {
            // Whole-number scores: "1" followed by "0" gives 10, otherwise the pressed digit replaces the text
            if (Math.abs(newScore - 10) < 0.000001) {
                mTextScore.setText("10");
            } else {
                mTextScore.setText(input);
            }
        } else {
            // Values above 10 take the new digit as the decimal place
            if (newScore > 10.00) {
                // For example "7" then "5" parses as 75 and becomes 7.5, and "5" then "0" parses
                // as 50 and becomes 5.0, shown as "5".
                newScore /= 10d;
            }
            // Adds 0.005 before the "#.#" pattern rounds DOWN, so only one decimal survives. 7.53
            // becomes 7.535 and shows "7.5", 7 becomes 7.005 and shows "7", and 10 shows "10".
            newScore = newScore + 0.5 / 100;
            // Fixes '.' as the separator whatever the device locale, so the shown text still
            // parses with Double.parseDouble on the next key press.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            symbols.setDecimalSeparator('.');

            DecimalFormat formatter = new DecimalFormat("#.#", symbols);
            formatter.setRoundingMode(RoundingMode.DOWN);
            mTextScore.setText(formatter.format(newScore));
        }
    }

    /**
     * Implemented by the host activity or parent fragment. It receives "" for an empty entry, or
     * otherwise the value NumberUtil.toStringValue returns.
     */
    public interface ScoreDetailNumEditListener {
        void onScoreConfirmed(String value);
    }
}
