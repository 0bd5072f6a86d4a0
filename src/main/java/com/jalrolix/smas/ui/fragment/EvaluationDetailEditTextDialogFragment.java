/*
 * A dialog for editing one evaluation field as free text. newInstance packs the field, the pupil
 * id and the commenting flag into the arguments, and onCreate unpacks them, throwing if any is
 * missing. onViewCreated shows the field name and its current value. The done button passes the
 * trimmed text and the three untouched arguments to the host's listener and then closes the
 * dialog; closing, cancelling or detaching never call the listener. The listener is set in
 * onAttach and cleared in onDetach.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.parceler.Parcels;
import androidx.core.content.ContextCompat;

import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smasplus.R;

public class EvaluationDetailEditTextDialogFragment extends AppCompatDialogFragment {

    /**
     * Argument keys, used to write the values in newInstance and to read them back in onCreate.
     */
    private static final String ARG_SCORE_FIELD_DETAIL = "ARG_SCORE_FIELD_DETAIL";
    private static final String ARG_SCORE_STUDENT_ID = "ARG_SCORE_STUDENT_ID";
    private static final String ARG_SCORE_IS_COMMENTING = "ARG_SCORE_IS_COMMENTING";

    @BindView(R.id.text_title)
    TextView mTextTitle;

    @BindView(R.id.edittext)
    EditText editText;

    private ListFieldsScoreListEvaluationDataVNEN scoreField;
    private String studentId;
    /**
     * Passed in and handed back unchanged; this dialog never reads it.
     */
    private String isCommenting;

    private OnFragmentInteractionListener listener;

    public interface OnFragmentInteractionListener {
        void onEditTextSaved(String value, ListFieldsScoreListEvaluationDataVNEN scoreField, String pupilId, String isCommenting);
    }

    private Unbinder unbinder;

    /**
     * Each value is wrapped with Parcels so the strings and the model object travel in the same
     * Bundle. Use this method rather than the constructor, because onCreate rejects a fragment
     * that has no arguments.
     */
    public static EvaluationDetailEditTextDialogFragment newInstance(ListFieldsScoreListEvaluationDataVNEN scoreField, String pupilId, String isCommenting) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_SCORE_FIELD_DETAIL, Parcels.wrap(scoreField));
        args.putParcelable(ARG_SCORE_STUDENT_ID, Parcels.wrap(pupilId));
        args.putParcelable(ARG_SCORE_IS_COMMENTING, Parcels.wrap(isCommenting));

        EvaluationDetailEditTextDialogFragment fragment = new EvaluationDetailEditTextDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host is the context or, failing that, getTargetFragment(). Attaching throws if neither implements
        // the listener, so listener is always set while the dialog is attached.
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
        // The style is set only when the fragment shows as a dialog, and it is set in onCreate,
        // before that dialog is built.
        if (getShowsDialog()) {
            setStyle(1, R.style.ClassDetailMenuDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_dialog_score_text_detail_edit, container, false);
        // The bindings are released in onDestroyView, so the view fields are null outside the
        // view's lifetime.
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * This takes no id; the close image is wired to exit by the binding class.
     */
    @OnClick
    public void exit() {
        dismiss();
    }

    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, from the back key or a touch outside, also dismisses the dialog without
        // telling the listener.
        dismiss();
    }

    @OnClick(R.id.image_done)
    public void onImageDoneClick() {
        // Empty input is sent as "". Otherwise the text is trimmed, so "  good " is sent as "good"
        // and input of blanks only is sent as "".
        String score = editText.getText().toString();
        if (!TextUtils.isEmpty(score)) {
            score = score.trim();
        } else {
            score = "";
        }
        // listener is non-null here, since onAttach either sets it or throws, and the button only
        // exists while the view does.
        listener.onEditTextSaved(score, scoreField, studentId, isCommenting);
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Below API 21 the title bar is removed and the background is set to colorPrimary by hand.
        // The background is applied only when getContext() and the window are both non-null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getContext() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
            }
        }
        mTextTitle.setText(scoreField.getFieldName());
        String value = scoreField.getFieldValue();

        // A null or empty stored value leaves the box blank.
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
        }
    }
}
