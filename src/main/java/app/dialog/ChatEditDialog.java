/*
 * Shows a modal dialog with an optional title, a message and a text field, and reports the typed
 * text together with the caller's list position. showDialog builds a fresh Dialog on each call.
 * The submit button passes the position and the text to the listener set beforehand, while cancel
 * only closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.smasplus.R;

import app.view.IndexTextCallback;

public class ChatEditDialog {
    /**
     * Must be set before the user taps submit; while it is null, submit does nothing and the
     * dialog stays open.
     */
    public IndexTextCallback listener;

    public void setListener(IndexTextCallback listener) {
        this.listener = listener;
    }

    public void showDialog(String title, String message, Context context, int position){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_edit_chat_editview_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.custom_corner_dialog);

        // The title view is shown only for a non-empty title; a null title also passes this check.
        if(!"".equals(title)){
            TextView textTitle = (TextView) dialog.findViewById(R.id.textTitle);
            textTitle.setText(title);
            textTitle.setVisibility(View.VISIBLE);
        }

        TextView textDialog = (TextView) dialog.findViewById(R.id.textDialog);
        textDialog.setText(message);

        Button submit =  (Button) dialog.findViewById(R.id.button);
        Button cancel =  (Button) dialog.findViewById(R.id.button1);

        EditText edtChat = dialog.findViewById(R.id.edtChat);

        // Back presses and outside taps are ignored, so the two buttons are the only way to close
        // it.
        dialog.setCancelable(false);
        dialog.show();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onIndexTextChanged(position, edtChat.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
