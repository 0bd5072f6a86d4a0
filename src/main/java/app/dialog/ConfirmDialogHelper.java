/*
 * Shows a two-button confirmation dialog and reports the OK choice to a listener along with the
 * caller's action id. setListener stores the listener in a public field. showConfirm builds a new
 * Dialog, fills it, shows it and then attaches the button handlers.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalrolix.smasplus.R;

import app.listener.ConfirmDialogListener;

public class ConfirmDialogHelper {

    public ConfirmDialogListener listener;
    public void setListener(ConfirmDialogListener listener){
        this.listener = listener;
    }
    /**
     * mssActionId comes back unchanged in onConfirm, so one listener can tell several
     * confirmations apart. The title view is filled and shown only when title is not equal to "".
     * A null title still passes that check and is set.
     */
    public void showConfirm(String title, String content ,final String ok, final String cancel, Context context,final int mssActionId) {
        final Dialog dialog;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_confirm_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.custom_corner_dialog);
        if (!"".equals(title)){
            TextView textTitle = (TextView) dialog.findViewById(R.id.textTitle);
            textTitle.setText(title);
            textTitle.setVisibility(View.VISIBLE);
        }
        final TextView textContent = (TextView) dialog.findViewById(R.id.textDialog);
        textContent.setText(content);

        final Button btnOk = (Button) dialog.findViewById(R.id.button);
        btnOk.setText(ok);
        final Button btnCancel = (Button) dialog.findViewById(R.id.button1);
        btnCancel.setText(cancel);
        // Back presses and outside touches cannot close it, so only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss call sits inside the null check, so with no listener set, OK leaves
                // the dialog open.
                if(listener != null) {
                    listener.onConfirm(mssActionId);
                    dialog.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }
}
