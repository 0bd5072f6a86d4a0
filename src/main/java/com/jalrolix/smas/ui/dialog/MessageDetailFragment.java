/*
 * Shows a title and a message in a full-screen dialog, laid over a BlurHelper frame whose source
 * is the host activity's ctlMainLayout. Values flow from newInstance2 through the argument bundle
 * into fields in onCreate. onCreateView inflates the layout, binds btnClose and the blurFilter
 * tap, and sets up the blur. onViewCreated then fills both texts and sets one marker word in the
 * message in bold. onStart and then onResume shape the dialog window, and tapping blurFilter or
 * btnCancel, or cancelling, all end in dismiss().
 */
package com.jalrolix.smas.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smasplus.R;

import blur.BlurHelper;
import androidx.core.content.res.ResourcesCompat;
import app.util.TypefaceSpan2;

/**
 * Dialog that shows a title and a message. The three argument keys below are the only link between
 * newInstance2 and the reads in onCreate.
 */
@SuppressLint("NonConstantResourceId")
public class MessageDetailFragment extends AppCompatDialogFragment {
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_NUMBER_CHECK = "ARG_NUMBER_CHECK";


    private String title;
    private String message;
    private int numberCheck;

    private BaseActivity listener;
    /**
     * Holds the bindings made in onCreateView so that onDestroyView can release them.
     */
    private Unbinder unbinder;

    /**
     * The values travel in the argument bundle, not in constructor fields, and onCreate reads them back
     * under the same keys.
     */
    public static MessageDetailFragment newInstance2(String title, String message, int numberCheck) {
        MessageDetailFragment fragment = new MessageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_NUMBER_CHECK, numberCheck);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches both cancel, which reaches onCancel below, and that
        // dismisses the fragment.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host extends BaseActivity.
        this.listener = (BaseActivity) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Arguments exist only when newInstance2 built the fragment; any other construction fails
        // here.
        if (bundle == null) {
            throw new IllegalArgumentException("MUST create MessageDialogFragment via newInstance().");
        }
        title = bundle.getString(ARG_TITLE);
        message = bundle.getString(ARG_MESSAGE);
        // getInt gives 0 when the key is absent.
        numberCheck = bundle.getInt(ARG_NUMBER_CHECK);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment adds the returned view to the dialog
        // itself.
        View view = inflater.inflate(R.layout.fragment_detail_dialog_message, container, false);
        // Binding sets btnClose and wires the blurFilter tap to dismissDialog; the unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        FrameLayout fll = view.findViewById(R.id.transBackground);
        // Both BlurHelper steps read getActivity(), so the fragment must be attached. The host
        // layout must contain ctlMainLayout for a source view to be found.
        BlurHelper.getInstance().with(getActivity()).
                setRadius(100).into(fll);
        Activity act = getActivity();
        BlurHelper.getInstance()
                .setSourceView(act.findViewById(R.id.ctlMainLayout));
        return view;
    }

    /**
     * Runs when blurFilter is tapped, through the binding class's debounced listener.
     */
    @OnClick(R.id.blurFilter)
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings made in onCreateView before the superclass call, so btnClose no longer holds
        // the old view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Drops the activity reference set in onAttach.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onStart on every resume, so its WRAP_CONTENT height replaces the MATCH_PARENT
        // height that onStart just set. The window ends full width, content height, centred, on a
        // transparent background.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills the screen both ways, until onResume follows and switches the height to
        // WRAP_CONTENT.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.dimAmount = 0.f; // dim level: 0 = none, 1 = black
        layoutParams.flags |= (WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the view only while attached to an activity, since getContext() feeds the font
        // lookup below.
        if (getActivity() != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(title);
            TextView tvMessage = view.findViewById(R.id.tvMessage);
            // Plain text by default; message must be non-null, since contains is called on it.
            CharSequence text = message;

            // Only the first match is made bold. The 7-character marker is checked first, so if
            // both markers appear, only it is bold. Example: a match at index 4 gives the span 4
            // to 11, end exclusive.
            if (message.contains("Edu.One")) {
                text = new SpannableString(message);
                ((SpannableString) text).setSpan(new TypefaceSpan2(ResourcesCompat.getFont(getContext(), R.font.sf_pro_text_bold)), message.indexOf("Edu.One"),
                        message.indexOf("Edu.One") + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (message.contains("Smas.mobile")) {
                // The same applies to the 11-character marker: a match at index 0 spans 0 to 11.
                text = new SpannableString(message);
                ((SpannableString) text).setSpan(new TypefaceSpan2(ResourcesCompat.getFont(getContext(), R.font.sf_pro_text_bold)), message.indexOf("Smas.mobile"),
                        message.indexOf("Smas.mobile") + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvMessage.setText(text);

        }
    }

    /**
     * Bound to R.id.btnCancel by the binding class; its click listener is set in onViewCreated.
     */
    @BindView(R.id.btnCancel)
    TextView btnClose;

}
