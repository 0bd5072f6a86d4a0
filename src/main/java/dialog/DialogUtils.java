/*
 * showChoiceDialog builds an AlertDialog with a plain item list. The other five show methods
 * forward their arguments to it unchanged. For each dialog shown, the listener gets exactly one
 * call: the picked text, or null if the dialog closes without a pick. With a null context, nothing
 * is shown and the listener is never called.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Shows a list of spoken or suggested texts under a title (usually a pupil's name) and hands the
 * chosen text back. Closing the dialog without a choice hands back null, so the caller can resume
 * voice input either way. The input pages reach it under several names; all show the same dialog.
 */
public class DialogUtils {

    public interface OnTextSelectedListener {
        void onTextSelected(String text);
    }

    public static void showChoiceDialog(Context context, String title, OnTextSelectedListener listener, List<String> items) {
        // No dialog and no callback, so a caller waiting for the result gets neither a text nor
        // null.
        if (context == null) {
            return;
        }
        // Null items give an empty list; the dialog then shows only the title, and dismissing it
        // reports null.
        String[] texts = items != null ? items.toArray(new String[0]) : new String[0];
        // Set once an item is picked, so the dismiss that follows does not report null as well.
        boolean[] chosen = new boolean[1];
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(texts, (DialogInterface dialog, int which) -> {
                    chosen[0] = true;
                    listener.onTextSelected(texts[which]);
                })
                .setOnDismissListener(dialog -> {
                    if (!chosen[0]) {
                        // Reached on Back, a tap outside the dialog, or a dismiss from code, when
                        // no item was picked.
                        listener.onTextSelected(null);
                    }
                })
                .show();
    }

    public static void showNamePicker(Context context, String title, OnTextSelectedListener listener, List<String> items) {
        showChoiceDialog(context, title, listener, items);
    }

    public static void showSelectionDialog(Context context, String title, OnTextSelectedListener listener, List<String> items) {
        showChoiceDialog(context, title, listener, items);
    }

    public static void showCommentDialog(Context context, String title, OnTextSelectedListener listener, List<String> items) {
        showChoiceDialog(context, title, listener, items);
    }

    public static void showOptionsDialog(Context context, String title, OnTextSelectedListener listener, List<String> items) {
        showChoiceDialog(context, title, listener, items);
    }

    public static void showSpeechResultDialog(Context context, String title, OnTextSelectedListener listener, List<String> items) {
        showChoiceDialog(context, title, listener, items);
    }
}
