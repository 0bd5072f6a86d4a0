/*
 * Shows a modal dialog that lets the user view or edit a note and returns the saved text through a
 * TextCallback. The constructor fixes the context, note, editability and callback. setSaveLabel
 * may be called before show, and show builds a new Dialog each time from these fields.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.smasplus.R;

import app.listener.TextCallback;
import app.util.AppUtils;

public class NoteInputDialog {
    private String note;
    /**
     * Empty means the save button keeps its text from the layout. It must not be null, because
     * show calls isEmpty on it.
     */
    private String saveLabel = "";
    private boolean editable;
    private Context context;
    private TextCallback callback;

    public NoteInputDialog(Context context, boolean editable, String note, TextCallback callback) {
        this.context = context;
        this.editable = editable;
        this.note = note;
        this.callback = callback;
    }

    /**
     * Dismisses first and then reports the current field text, so the callback runs after the
     * dialog is closed. With a null callback it just closes.
     */
    private void onSaveClicked(Dialog dialog, EditText inputNote, View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onTextSelected(inputNote.getText().toString());
        }
    }

    private static void onCancelClicked(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public void setSaveLabel(String saveLabel) {
        this.saveLabel = saveLabel;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_teaching_schedule_input_note);
        Window dialogWindow = dialog.getWindow();

        if (dialogWindow != null) {
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        EditText inputNote = ((EditText) dialog.findViewById(R.id.inputNote));
        TextView btnCancel = ((TextView) dialog.findViewById(R.id.btnCancel));
        TextView btnSave = ((TextView) dialog.findViewById(R.id.btnSave));

        inputNote.setText(note);

        // With no note, an editable dialog shows a hint. A read-only one clears the hint and
        // writes the placeholder string into the field as its text.
        if (note == null || note.isEmpty()) {
            if (editable) {
                inputNote.setHint(context.getString(R.string.label_note_hint));
            } else {
                inputNote.setHint("");
                inputNote.setText(context.getString(R.string.label_note_empty));
            }
        }

        inputNote.setEnabled(editable);

        AppUtils.attachDimTouchListener(btnCancel);
        AppUtils.attachDimTouchListener(btnSave);

        if (!saveLabel.isEmpty()) {
            btnSave.setText(saveLabel);
        }

        btnSave.setOnClickListener((v) -> onSaveClicked(dialog, inputNote, v));
        btnCancel.setOnClickListener((v) -> onCancelClicked(dialog, v));

        // Read-only dialogs hide save, which leaves cancel as the only way to close, since the
        // dialog is not cancelable.
        if (!editable) {
            btnSave.setVisibility(View.GONE);
        } else {
            btnSave.setVisibility(View.VISIBLE);
        }

        dialog.setCancelable(false);
        dialog.show();
    }
}
