/*
 * Shows a help screen with a fixed version string, a confirmation dialog that opens the phone
 * dialer with a help number, and a help web page opened in whichever app handles the link. Taps on
 * the two layout rows reach callHelp and callPage through the binding class, so the fragment
 * itself only builds the dialog and the intents.
 */
package com.jalrolix.smas.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smasplus.R;

public class HelpFragment extends BaseFragment {

    @BindView(R.id.text_version_value)
    TextView mTextVersionValue;

    /**
     * Stores the title under the key TITLE_ARGUMENTS in the arguments bundle, which Android keeps
     * when it recreates the fragment.
     */
    public static HelpFragment newInstance(String strTitle) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putString("TITLE_ARGUMENTS", strTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initView(inflater, R.layout.fragment_help, container, savedInstanceState, false, false);
        // Returns the inherited rootView, so initView must have set it by this point.
        return rootView;
    }

    @OnClick(R.id.lnPhone)
    public void callHelp() {
        Dialog dialog = new AlertDialog.Builder(getContext2())
                .setTitle(getString(R.string.label_call))
                .setMessage(getString(R.string.message_label_call))
                .setPositiveButton(getString(R.string.title_label_call), (dialog1, which) -> dialHelpNumber(dialog1, which))
                .setNegativeButton(getString(R.string.label_close), (dialog1, which) -> ignoreDialogClick(dialog1, which))
                .create();
        // Shows the dialog only while the activity is not finishing, because showing a dialog over
        // a finishing activity can leak its window.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    @OnClick(R.id.lnLink)
    public void callPage() {
        String url = getString(R.string.help_link);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private Intent dialIntent;

    private void dialHelpNumber(DialogInterface dialog, int which) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getContext2().getString(R.string.help_no)));
        startActivity(dialIntent);
    }

    /**
     * Does nothing, because AlertDialog already dismisses itself after any button click, so Close
     * needs no code.
     */
    private static void ignoreDialogClick(DialogInterface dialogInterface, int i) {
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The version shown is a fixed literal and is not read from the installed package.
        mTextVersionValue.setText("2.8.4");
    }
}
