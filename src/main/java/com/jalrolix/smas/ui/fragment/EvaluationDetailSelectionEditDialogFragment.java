/*
 * Shows a dialog that lists a score field's allowed values as rounded buttons in a flow layout and
 * reports the value the user confirms. newInstance() packs the field, the student id and the
 * comment flag into arguments, and onCreate() unpacks them, failing at once when any is missing.
 * onViewCreated() builds one button per choice and pre-selects the button whose text matches the
 * field's current value. onClick() keeps at most one button in selectedView. The done button sends
 * that button's text, or an empty string, to the listener found in onAttach() and then closes the
 * dialog.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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

import com.flyco.roundview.RoundTextView;
import com.nex3z.flowlayout.FlowLayout;
import com.jalrolix.smas.model.ListFieldsScoreListEvaluationDataVNEN;
import com.jalrolix.smasplus.R;

import com.flyco.roundview.RoundViewDelegate;

import androidx.core.content.ContextCompat;
import org.parceler.Parcels;

import java.util.List;

/**
 * Dialog cho phép chọn một giá trị trong danh sách lựa chọn của một trường đánh giá.
 */
public class EvaluationDetailSelectionEditDialogFragment extends AppCompatDialogFragment
        implements View.OnClickListener {

    /**
     * Bundle keys. newInstance() stores its three arguments under them and onCreate() reads them
     * back.
     */
    private static final String ARG_SCORE_FIELD_DETAIL = "ARG_SCORE_FIELD_DETAIL";
    private static final String ARG_SCORE_STUDENT_ID = "ARG_SCORE_STUDENT_ID";
    private static final String ARG_SCORE_IS_COMMENTING = "ARG_SCORE_IS_COMMENTING";

    /**
     * Set in onAttach and cleared in onDetach(). The callbacks that use it assume it is non-null.
     */
    private OnFragmentInteractionListener listener;
    /**
     * Unwrapped in onCreate(). It supplies the title, the choices and the current value that
     * decides the first selection, and it is passed back to the listener as received.
     */
    private ListFieldsScoreListEvaluationDataVNEN fieldDetail;

    /**
     * studentId and isCommenting are never read here. They are carried from newInstance() to
     * onScoreSelected().
     */
    private String studentId;
    private String isCommenting;

    /**
     * Returned by ButterKnife.bind() in onCreateView() and used in onDestroyView() to release the
     * bound views.
     */
    private Unbinder unbinder;
    /**
     * Each argument is wrapped with Parcels so the Bundle can hold it, and this includes the two
     * strings. onCreate() must unwrap them with the same keys.
     */
    public static EvaluationDetailSelectionEditDialogFragment newInstance(ListFieldsScoreListEvaluationDataVNEN scoreField,
                                                                           String studentId,
                                                                           String isCommenting) {
        final EvaluationDetailSelectionEditDialogFragment comboBoxFragment = new EvaluationDetailSelectionEditDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SCORE_FIELD_DETAIL, Parcels.wrap(scoreField));
        args.putParcelable(ARG_SCORE_STUDENT_ID, Parcels.wrap(studentId));
        args.putParcelable(ARG_SCORE_IS_COMMENTING,Parcels.wrap(isCommenting));
        comboBoxFragment.setArguments(args);
        return comboBoxFragment;
    }

    /**
     * Filled when onCreateView() binds the layout, and set back to null by the binding's unbind().
     */
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.layout_content)
    FlowLayout mLayoutContent;
    /**
     * The button currently styled as selected, or null when none is. onViewCreated() and onClick()
     * update it, and onImageDoneClick() reads its text.
     */
    private RoundTextView selectedView = null;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The context takes precedence. Only when it does not implement the listener is getTargetFragment()
        // tried, and attaching fails with IllegalArgumentException if neither one does.
        Object lst = context;
        if (!(context instanceof OnFragmentInteractionListener)) {
            lst = getTargetFragment();
            if (!(lst instanceof OnFragmentInteractionListener)) {
                throw new IllegalArgumentException(
                        "Must implement OnFragmentInteractionListener");
            }
            listener = (OnFragmentInteractionListener) lst;
        } else {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required. Creation throws before any view exists when the Bundle is absent
        // or when the field, the student id or the comment flag unwraps to null.
        final Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException(
                    "MUST create ScoreDetailNumEditDialogFragment via newInstance().");
        }
        fieldDetail = Parcels.unwrap(args.getParcelable(ARG_SCORE_FIELD_DETAIL));
        if (fieldDetail == null) {
            throw new NullPointerException(
                    "No ARG_SCORE_FIELD_DETAIL provided for ScoreDetailNumEditDialogFragment creation.");
        }
        studentId = Parcels.unwrap(args.getParcelable(ARG_SCORE_STUDENT_ID));
        if (studentId == null) {
            throw new NullPointerException(
                    "No ARG_SCORE_STUDENT_ID provided for ScoreDetailNumEditDialogFragment creation.");
        }
        isCommenting = Parcels.unwrap(args.getParcelable(ARG_SCORE_IS_COMMENTING));
        if (isCommenting == null) {
            throw new NullPointerException(
                    "No ARG_SCORE_STUDENT_ID provided for ScoreDetailNumEditDialogFragment creation.");
        }
        // The no-title dialog style is applied only when the fragment is shown as a dialog.
        if (getShowsDialog()) {
            setStyle(STYLE_NO_TITLE, R.style.ClassDetailMenuDialog);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater
                .inflate(R.layout.fragment_dialog_score_selection_detail_edit, container, false);
        // Binding has to follow inflation because the lookups search root. The unbinder is kept so
        // onDestroyView() can release what was bound.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound fields and the done and close listeners before the view
        // hierarchy is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick
    public void exit() {
        // Closes the dialog without calling the listener.
        dismiss();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // A cancel, such as a back press, also closes the dialog without reporting a selection.
        super.onCancel(dialog);
        dismiss();
    }

    /**
     * Chọn giá trị được bấm; bấm lại giá trị đang chọn thì bỏ chọn.
     */
    @Override
    public void onClick(View v) {
        // The only views given this listener are the RoundTextView choice buttons made in
        // onViewCreated(), so the cast holds.
        RoundTextView clickedView = (RoundTextView)v;
        // Buttons are compared by their displayed text, not by view identity. Example: with A
        // selected, tapping B restyles A as unselected, styles B and stores B. Tapping A instead
        // leaves selectedView null, so nothing is selected.
        if (selectedView!= null) {
            styleSelectionButton(selectedView, false);
            if(clickedView.getText().toString().equals(selectedView.getText().toString())){
                selectedView =  null;
                return;
            }
        }
        styleSelectionButton(clickedView, true);
        selectedView = clickedView;

    }

    /**
     * A selected button gets white text on an orange fill with an orange border. An unselected
     * button gets primary-colored text and border on a white fill.
     */
    private void styleSelectionButton(RoundTextView buttonView, boolean selected) {
        Context context = getContext();
        // When getContext() gives null, the button keeps its current colors.
        if (context != null) {
            // The border and fill colors are set through the RoundTextView's delegate, not the
            // view's own background.
            RoundViewDelegate delegate = buttonView.getDelegate();
            if (selected) {
                buttonView.setTextColor(ContextCompat.getColor(context, R.color.white));
                delegate.setStrokeColor(ContextCompat.getColor(context, R.color.orange));
                delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
            } else {
                buttonView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                delegate.setStrokeColor(ContextCompat.getColor(context, R.color.colorPrimary));
                delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        }
    }

    @OnClick
    public void onImageDoneClick() {
        if (selectedView == null) {
            listener.onScoreSelected("", fieldDetail, studentId, isCommenting);
        } else {
            // The reported value is the button text, meaning the choice string as listed. Because
            // pre-selection ignores case, a stored value "a" with a listed choice "A" is reported
            // as "A".
            String value = selectedView.getText().toString();
            listener.onScoreSelected(value, fieldDetail, studentId, isCommenting);
        }
        // The listener is notified before dismiss() runs.
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This title and background handling runs only on devices below API level 21. On newer
        // devices only the style set in onCreate() applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getContext() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(
                        new ColorDrawable(
                                ContextCompat.getColor(getContext(), R.color.colorPrimary)));
            }
        }
        mTextTitle.setText(fieldDetail.getFieldName());

        // Children are cleared before the choices are added, so the layout holds one button for
        // each listed choice.
        mLayoutContent.removeAllViews();
        String[] selectionList = fieldDetail.getFieldSelection();
        // When the field has no choice list, no buttons are created and there is nothing to tap.
        if (selectionList == null) {
            return;
        }
        for (String selection: selectionList) {
            // Each choice inflates its own item view with no parent. The cast on the next line
            // needs the root of that layout to be a RoundTextView.
            View child = LayoutInflater.from(getContext()).inflate(R.layout.item_score_detail_selection_detail, null);
            RoundTextView itemButtonView = (RoundTextView) child;
            itemButtonView.setText(selection);
            // Matching against the stored value ignores case. When several choices match, each is
            // styled as selected, but only the last one stays in selectedView.
            if (selection.equalsIgnoreCase(fieldDetail.getFieldValue())){
                selectedView = itemButtonView;
                styleSelectionButton(itemButtonView, true);
            } else {
                styleSelectionButton(itemButtonView, false);
            }
            // Clicks on every choice button are handled by this fragment's onClick().
            itemButtonView.setOnClickListener(this);
            mLayoutContent.addView(itemButtonView);
        }
    }

    /**
     * Interface cho phép giao tiếp với activity gọi fragment này
     */
    public interface OnFragmentInteractionListener {
        /**
         * Được gọi khi người dùng xác nhận lựa chọn; giá trị là chuỗi rỗng nếu không chọn gì.
         */
        void onScoreSelected(String score,
                         ListFieldsScoreListEvaluationDataVNEN fieldDetail,
                         String studentId,
                         String isCommenting);
    }
}
