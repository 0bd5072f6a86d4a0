/*
 * A numeric keypad dialog for entering the score of one evaluation field, for scores up to 10.
 * Arguments are packed and checked as in the free-text dialog, and the current value is shown in
 * mTextScore with any trailing ".0" removed. Each digit button reads its own label and passes it,
 * with the shown text, to updateScore, which builds the new value and writes it back. The comma
 * button adds one separator, delete clears the entry, and done sends the text through
 * NumberUtil.toStringValue to the host listener. mTextScore is the only state the keys share.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.parceler.Parcels;
import androidx.core.content.ContextCompat;
import app.util.NumberUtil;

import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smasplus.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Edit score dialog
 */
public class EvaluationDetailNumEditDialogFragment extends AppCompatDialogFragment {

    /**
     * The same argument keys as the free-text dialog, used by newInstance to write and by onCreate
     * to read.
     */
    private static final String ARG_SCORE_FIELD_DETAIL = "ARG_SCORE_FIELD_DETAIL";
    private static final String ARG_SCORE_STUDENT_ID = "ARG_SCORE_STUDENT_ID";
    private static final String ARG_SCORE_IS_COMMENTING = "ARG_SCORE_IS_COMMENTING";

    @BindView(R.id.text_score)
    TextView mTextScore;
    @BindView(R.id.text_title)
    TextView mTextTitle;

    private ListFieldsScoreListEvaluationDataVNEN scoreField;
    private String studentId;
    private String isCommenting;

    private OnFragmentInteractionListener listener;

    public interface OnFragmentInteractionListener {
        void onNumScoreSaved(String score, ListFieldsScoreListEvaluationDataVNEN scoreField, String pupilId, String isCommenting);
    }

    private Unbinder unbinder;

    /**
     * Wraps the field, the pupil id and the flag with Parcels; onCreate throws for a fragment
     * built without these arguments.
     */
    public static EvaluationDetailNumEditDialogFragment newInstance(ListFieldsScoreListEvaluationDataVNEN scoreField, String pupilId, String isCommenting) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_SCORE_FIELD_DETAIL, Parcels.wrap(scoreField));
        args.putParcelable(ARG_SCORE_STUDENT_ID, Parcels.wrap(pupilId));
        args.putParcelable(ARG_SCORE_IS_COMMENTING, Parcels.wrap(isCommenting));

        EvaluationDetailNumEditDialogFragment fragment = new EvaluationDetailNumEditDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener comes from the context or else from getTargetFragment(). Attaching fails if neither
        // implements it.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            Object fragment = getTargetFragment();
            if (fragment instanceof OnFragmentInteractionListener) {
                listener = (OnFragmentInteractionListener) fragment;
            } else {
                throw new IllegalArgumentException("Must implement OnFragmentInteractionListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException("MUST create ScoreDetailNumEditDialogFragment via newInstance().");
        }
        scoreField = Parcels.unwrap(args.getParcelable(ARG_SCORE_FIELD_DETAIL));
        if (scoreField == null) {
            throw new NullPointerException("No ARG_SCORE_FIELD_DETAIL provided for ScoreDetailNumEditDialogFragment creation.");
        }
        studentId = Parcels.unwrap(args.getParcelable(ARG_SCORE_STUDENT_ID));
        if (studentId == null) {
            throw new NullPointerException("No ARG_SCORE_STUDENT_ID provided for ScoreDetailNumEditDialogFragment creation.");
        }

        isCommenting = Parcels.unwrap(args.getParcelable(ARG_SCORE_IS_COMMENTING));
        if (isCommenting == null) {
            throw new NullPointerException("No ARG_SCORE_STUDENT_ID provided for ScoreDetailNumEditDialogFragment creation.");
        }
        // The style is applied only when shown as a dialog, in onCreate before the dialog exists.
        if (getShowsDialog()) {
            setStyle(1, R.style.ClassDetailMenuDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_dialog_score_detail_edit, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick
    public void exit() {
        dismiss();
    }

    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    /**
     * All ten digit handlers are the same: the digit comes from the pressed button's label, not
     * from the method, so the layout's labels decide what is typed.
     */
    @OnClick(R.id.button_0)
    public void onButton0Click(View view) {
        String digit = ((TextView) view).getText().toString();
        String old = mTextScore.getText().toString();
        updateScore(old, digit);
    }

    @OnClick(R.id.button_1)
    public void onButton1Click(View view) {
        String digit = ((TextView) view).getText().toString();
        String old = mTextScore.getText().toString();
        updateScore(old, digit);
    }

    @OnClick(R.id.button_2)
    public void onButton2Click(View view) {
        String digit = ((TextView) view).getText().toString();
        String old = mTextScore.getText().toString();
        updateScore(old, digit);
    }

    @OnClick(R.id.button_3)
    public void onButton3Click(View view) {
        String digit = ((TextView) view).getText().toString();
        String old = mTextScore.getText().toString();
        updateScore(old, digit);
    }

    @OnClick(R.id.button_4)
    public void onButton4Click(View view) {
        String digit = ((TextView) view).getText().toString();
        String old = mTextScore.getText().toString();
        updateScore(old, digit);
    }

    @OnClick(R.id.button_5)
    public void onButton5Click(View view) {
        String digit = ((TextView) view).getText().toString();
        String old = mTextScore.getText().toString();
        updateScore(old, digit);
    }

    @OnClick(R.id.button_6)
    public void onButton6Click(View view) {
        String digit = ((TextView) view).getText().toString();
        String old = mTextScore.getText().toString();
        updateScore(old, digit);
    }

    @OnClick(R.id.button_7)
    public void onButton7Click(View view) {
        String digit = ((TextView) view).getText().toString();
        String old = mTextScore.getText().toString();
        updateScore(old, digit);
    }

    @OnClick(R.id.button_8)
    public void onButton8Click(View view) {
        String digit = ((TextView) view).getText().toString();
        String old = mTextScore.getText().toString();
        updateScore(old, digit);
    }

    @OnClick(R.id.button_9)
    public void onButton9Click(View view) {
        String digit = ((TextView) view).getText().toString();
        String old = mTextScore.getText().toString();
        updateScore(old, digit);
    }

    // Appends a digit to the score; values above 10 are scaled down and a score of 10 stays fixed
    private void updateScore(String old, String str) {
        // An empty display counts as "0", so a first key "7" builds "07", which parses to 7.
        if (old.isEmpty()) {
            old = "0";
        }
        if (str.isEmpty()) {
            str = "0";
        }
        // An exact "10.0" in the display blocks any further digit.
        if (old.equalsIgnoreCase(String.valueOf(10.0))) {
            return;
        }
        String db = String.format("%s%s", old, str);
        double score = Double.parseDouble(db);
        // A shown 10 stays 10 whatever digit follows. For example, "1" then "0" builds 10, which
        // is not above 10 and prints "10", and the next digit leaves it there.
        if (Math.abs(Double.parseDouble(old) - 10.0) < 0.000001) {
            mTextScore.setText("10");
        } else {
            // Only one division is done: "9" then "5" builds 95 and becomes 9.5, and "7" then "3"
            // becomes 7.3.
            if (score > 10) score = score / 10;
            // 0.005 is added before cutting to one decimal. For example 5.3 becomes 5.305 and
            // prints "5.3", and "9.9" then "9" gives 9.995 and prints "9.9". A further digit
            // after one decimal is cut away, so "5.3" then "4" still prints "5.3".
            score = score + 0.005d;
            // English symbols with '.' fix the output separator whatever the device locale is, so
            // parseDouble can read the text back on the next key.
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
            otherSymbols.setDecimalSeparator('.');
            DecimalFormat decimalFormat = new DecimalFormat("#.#", otherSymbols);
            // DOWN cuts to one decimal, so with the 0.005 already added the results match the
            // examples above.
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            mTextScore.setText(decimalFormat.format(score));
        }

    }

    @OnClick({R.id.button_comma})
    public void onButtonCommaClick(View view) {
        String old = mTextScore.getText().toString();
        if (TextUtils.isEmpty(old)) {
            old = "0";
        }
        // No separator is added once the value is 10 or more. An empty display counts as "0", so
        // pressing the separator first gives "0" followed by it.
        if (10.0 <= Double.parseDouble(old)) {
            return;
        }
        String comma = ((TextView) view).getText().toString();
        // A second separator is refused because the display already contains one.
        if (old.contains(comma)) {
            return;
        }
        mTextScore.setText(String.format("%s%s", old, comma));
    }

    @OnClick(R.id.button_delete)
    public void onButtonDeleteClick() {
        // Clears the whole entry, not only the last character.
        mTextScore.setText("");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismiss();
    }

    @OnClick(R.id.image_done)
    public void onImageDoneClick() {
        String score = mTextScore.getText().toString();
        if (!TextUtils.isEmpty(score)) {
            // An empty display is sent as ""; otherwise the trimmed text goes through
            // NumberUtil.toStringValue before reaching the listener.
            score = NumberUtil.toStringValue(score.trim());
        } else {
            score = "";
        }
        listener.onNumScoreSaved(score, scoreField, studentId, isCommenting);
        dismiss();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Below API 21 the title bar is removed and the background is set by hand, only when getContext()
        // and the window are non-null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getContext() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
            }
        }
        // The title shows the field's name.
        mTextTitle.setText(scoreField.getFieldName());
        String value;
        // Strips a trailing ".0" so that a stored "8.0" shows as "8". The next digit then gives 8.5
        // instead of "8.05" rounding to 8.1.
        if (scoreField.getFieldValue().endsWith(".0")) {
            value = scoreField.getFieldValue().substring(0, scoreField.getFieldValue().length() - 2);
        } else {
            value = scoreField.getFieldValue();
        }

        mTextScore.setText(value);
    }
}
