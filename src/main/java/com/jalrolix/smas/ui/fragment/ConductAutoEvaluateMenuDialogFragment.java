/*
 * Shows a full-screen dialog over a blurred copy of the host screen that lists the rules for
 * grading a class's conduct automatically, either by capacity or by score ranges. newInstance
 * packs the class and the configuration into the arguments, and onCreate unwraps them and requires
 * both. onCreateView inflates the layout, binds the clicks and sets up the blur, and onViewCreated
 * fills in the title and the rule text. onStart then stretches the window to full screen. A tap on
 * the blur area hides the blur and closes the dialog, and the evaluate button closes it and then
 * notifies the listener.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.ConductCapacity;
import com.jalrolix.smas.model.ConductConfigured;
import com.jalrolix.smas.model.ConductViolate;
import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smasplus.R;

import blur.BlurHelper;

import androidx.core.content.ContextCompat;

import org.parceler.Parcels;

import app.util.PercentValueFormatter;

public class ConductAutoEvaluateMenuDialogFragment extends AppCompatDialogFragment {
    /**
     * Argument keys. newInstance writes them and onCreate reads them back, so both must use the
     * same constant.
     */
    private static final String ARG_CLASS_INFO = "ARG_CLASS_INFO";
    private static final String ARG_CONDUCT_CONFIGURED_DATA = "ARG_CONDUCT_CONFIGURED_DATA";

    private View blurFilterView;

    private BaseActivity hostActivity;
    private Unbinder unbinder;
    private ClassObject classInfo;
    private ConductConfigured conductConfigured;
    /**
     * Set only through setOnEvaluateListener and not stored in the arguments, so a fragment the
     * system rebuilds from saved state has no listener until one is set again.
     */
    private OnEvaluateListener evaluateListener;

    /**
     * Both objects go through Parcels.wrap, so their types must be ones Parceler can wrap.
     * onCreate rejects a null for either one.
     */
    public static ConductAutoEvaluateMenuDialogFragment newInstance(ClassObject classInfo, ConductConfigured conductConfigured) {
        ConductAutoEvaluateMenuDialogFragment dialogFragment = new ConductAutoEvaluateMenuDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_CLASS_INFO, Parcels.wrap(classInfo));
        args.putParcelable(ARG_CONDUCT_CONFIGURED_DATA, Parcels.wrap(conductConfigured));
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    public void setOnEvaluateListener(OnEvaluateListener evaluateListener) {
        this.evaluateListener = evaluateListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity. The activity is kept until
        // onDetach() clears it.
        hostActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preconditions are that the fragment was built by newInstance and that both wrapped
        // objects unwrap to non-null values. Otherwise creation fails at once, before any view
        // exists.
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException("You must create ClassDetailMenuDialogFragment via newInstance().");
        }
        classInfo = Parcels.unwrap(args.getParcelable(ARG_CLASS_INFO));
        if (classInfo == null) {
            throw new NullPointerException("No ARG_CLASS_INFO provided for ClassDetailMenuDialogFragment creation.");
        }
        conductConfigured = Parcels.unwrap(args.getParcelable(ARG_CONDUCT_CONFIGURED_DATA));
        if (conductConfigured == null) {
            throw new NullPointerException("No ARG_CONDUCT_CONFIGURED_DATA provided for ClassDetailMenuDialogFragment creation.");
        }
        // The no-title style is applied only when the fragment is shown as a dialog. When it is
        // embedded as a plain fragment, the default style stays.
        if (getShowsDialog()) {
            setStyle(STYLE_NO_TITLE, R.style.ClassDetailMenuDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_conduct_auto_evaluate_menu, container);
        // Attaches the click handlers for the blur area and the evaluate button. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        blurFilterView = view.findViewById(R.id.blurFilter);
        FrameLayout transBackground = view.findViewById(R.id.transBackground);
        // The blur is drawn into transBackground with radius 100. Its source is the view with id
        // rootView, looked up through getActivity(), so that layout must contain this id.
        BlurHelper.getInstance()
                .with(getActivity())
                .setRadius(100)
                .into(transBackground);

        BlurHelper.getInstance().setSourceView(getActivity().findViewById(R.id.rootView));

        return view;
    }

    @OnClick
    public void dismissDialog() {
        // BlurHelper is a shared singleton, so the blur overlay is hidden here before the dialog
        // itself is dismissed.
        BlurHelper.getInstance().hide();
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Detaches the click listeners before the view hierarchy goes away. Unbinding a second
        // time throws IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        hostActivity = null;
        super.onDetach();
    }

    @OnClick
    public void onEvaluateClick() {
        // The listener is optional and runs after dismiss(). When none is set, nothing else happens.
        dismiss();
        if (evaluateListener != null) {
            evaluateListener.onEvaluate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is non-null here only because the fragment is shown as a dialog.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        // FLAG_DIM_BEHIND is set with a dim amount of zero, so nothing is darkened behind the
        // window and the blurred backdrop shows unchanged.
        params.dimAmount = 0.0f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Below API 21 the title bar is removed and a black background is set by hand. Newer
        // versions rely on the style set in onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(
                        new ColorDrawable(ContextCompat.getColor(hostActivity, R.color.black)));
            }
        }

        TextView textViewTitle = view.findViewById(R.id.text_title);
        textViewTitle.setText(classInfo.getClassName());

        TextView textViewContent = view.findViewById(R.id.text_content);

        // The text starts with a header string resource, followed by one numbered line per rule. A
        // newline goes only between items, so no newline trails the text. For example, two
        // capacities ("A", "Good") and ("B", "Fair") give the header + "1. A --> Good\n2. B -->
        // Fair". An empty list leaves just the header.
        StringBuilder content;
        if (conductConfigured.isRankedByCapacity()) {
            content = new StringBuilder(getString(R.string.text_capacity_ranked_snippets));
            for (int i = 0; i < conductConfigured.getCapacities().size(); i++) {
                ConductCapacity capacity = conductConfigured.getCapacities().get(i);
                content.append(i + 1).append(". ");
                content.append(capacity.getCapacitiesName()).append(" --> ").append(capacity.getConductName());
                if (i < conductConfigured.getCapacities().size() - 1) {
                    content.append("\n");
                }
            }
        } else {
            content = new StringBuilder(getString(R.string.text_violate_ranked_snippets));
            for (int i = 0; i < conductConfigured.getViolates().size(); i++) {
                ConductViolate violate = conductConfigured.getViolates().get(i);
                content.append(i + 1).append(". ");
                // Each score range is shown as a fixed prefix followed by "[from - to]", with both
                // bounds passed through formatPercent. For example, 8.0 and 10.0 give "[8 - 10]".
                content.append("Điểm từ ").append("[").append(formatPercent(violate.getFrom()))
                        .append(" - ").append(formatPercent(violate.getTo())).append("]")
                        .append(" --> ")
                        .append(violate.getConductName());
                if (i < conductConfigured.getViolates().size() - 1) {
                    content.append("\n");
                }
            }
        }
        textViewContent.setText(content.toString());
    }

    /**
     * A value whose fractional part is within PercentValueFormatter.epsilon of zero is printed as
     * a truncated int, so 12.0 becomes "12" instead of "12.0". Math.abs makes negative values
     * behave the same way, so -3.0 gives "-3". Any other value uses Float.toString, for example
     * "7.5".
     */
    private String formatPercent(float f) {
        if ((Math.abs(f % 1)) < PercentValueFormatter.epsilon) {
            return Integer.toString((int) f);
        } else {
            return Float.toString(f);
        }
    }

    /**
     * Callback for the evaluate button. It runs only after the dialog has been dismissed.
     */
    public interface OnEvaluateListener {
        void onEvaluate();
    }
}
