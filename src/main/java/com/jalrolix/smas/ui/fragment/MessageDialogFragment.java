/*
 * Shows a title and a message in a dialog with a single close icon. newInstance stores both
 * strings as arguments, and onCreate reads them back and picks the dialog style. onViewCreated
 * then puts them into the layout and wires the icon to dismiss. A fragment created without
 * arguments makes onCreate throw.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

public class MessageDialogFragment extends AppCompatDialogFragment {
    @BindView(R.id.image_close)
    ImageView mImageClose;
    /**
     * Copied from the arguments in onCreate, and null if newInstance was given null.
     */
    private String title;
    private String message;

    private Unbinder unbinder;

    /**
     * Click handler for the image_done icon, set in onViewCreated; its signature matches
     * View.OnClickListener so it can be passed as a method reference.
     */
    private void onCloseClicked(View v) {
        dismiss();
    }

    public static MessageDialogFragment newInstance(String title, String message) {
        Bundle arguments = new Bundle();
        arguments.putString("ARG_TITLE", title);
        arguments.putString("ARG_MESSAGE", message);
        MessageDialogFragment diaFragment = new MessageDialogFragment();
        diaFragment.setArguments(arguments);
        return diaFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("MUST create MessageDialogFragment via newInstance().");
        } else {
            title = arguments.getString("ARG_TITLE");
            message = arguments.getString("ARG_MESSAGE");
            // The dialog style is applied only when the fragment is shown as a dialog; embedded as
            // a plain fragment it keeps the default.
            if (getShowsDialog()) {
                setStyle(STYLE_NO_TITLE, R.style.ClassDetailMenuDialog);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment's returned view is added to the container by
        // the framework, not here.
        View view = inflater.inflate(R.layout.fragment_dialog_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound field before the view is destroyed.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Cancelling also closes through dismiss.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Before Lollipop the title bar is removed at runtime and the window background is painted
        // with the primary color; newer versions skip this block.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                if (getContext() != null) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
                }
            }
        }
        // The bound close icon is hidden, and closing goes through image_done instead, which gets
        // a white-tinted close drawable below.
        mImageClose.setVisibility(View.INVISIBLE);
        ImageView imageDone = view.findViewById(R.id.image_done);
        // Without getActivity(), no view is filled: title and message stay blank and there is no close
        // handler.
        if (getActivity() != null) {
            imageDone.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_close_black_24dp));
            DrawableCompat.setTint(imageDone.getDrawable(), ContextCompat.getColor(getActivity(), R.color.white));
            imageDone.setOnClickListener(this::onCloseClicked);
            TextView textTitle = view.findViewById(R.id.text_title);
            textTitle.setText(title);
            TextView textDescription = view.findViewById(R.id.text_message);
            textDescription.setText(message);
        }
    }
}
