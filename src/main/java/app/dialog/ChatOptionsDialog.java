/*
 * Shows a modal dialog with an optional title, a message and three buttons, each reporting the
 * same list position to an IntCallback through a different method. The listener must be set before
 * a button is tapped. Each handler calls the listener and then dismisses, and does nothing at all
 * while the listener is null, which leaves the non-cancelable dialog open.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalrolix.smasplus.R;

import app.view.IntCallback;

public class ChatOptionsDialog {
    private IntCallback listener;

    public void setListener(IntCallback listener) {
        this.listener = listener;
    }

    /**
     * position is not checked here; it is only handed back to the listener.
     */
    public void showDialog(String title, String message, Context context, int position){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_edit_chat_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.custom_corner_dialog);

        // A null title also passes this check and makes the title view visible.
        if(!"".equals(title)){
            TextView textTitle = (TextView) dialog.findViewById(R.id.textTitle);
            textTitle.setText(title);
            textTitle.setVisibility(View.VISIBLE);
        }

        TextView textDialog = (TextView) dialog.findViewById(R.id.textDialog);
        textDialog.setText(message);

        // Button ids and callbacks pair up as follows: btnEditChat calls removeItem, btnDelete
        // calls selectItem and btnCancel calls selectTab.
        Button submit =  (Button) dialog.findViewById(R.id.btnEditChat);
        Button cancel =  (Button) dialog.findViewById(R.id.btnDelete);
        Button close  =  (Button) dialog.findViewById(R.id.btnCancel);

        dialog.setCancelable(false);
        dialog.show();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.removeItem(position);
                    dialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.selectItem(position);
                    dialog.dismiss();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.selectTab(position);
                    dialog.dismiss();
                }
            }
        });
    }
}
