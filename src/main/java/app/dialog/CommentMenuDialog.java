/*
 * Shows a popup menu of actions for one comment and passes the tapped action to a
 * CommentActionCallback. The constructor stores the context, callback, comment and text. showMenu
 * then builds a plain Dialog from that context, hides the options that the comment's flags
 * disallow, and wires each option to a private handler. Every handler dismisses the dialog before
 * calling the callback, so with a null callback a tap only closes the menu.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jalrolix.smas.model.CommentItem;
import com.jalrolix.smasplus.R;

import app.listener.CommentActionCallback;

public class CommentMenuDialog extends DialogFragment {
    private Context context;
    private CommentActionCallback listener;
    private CommentItem comment;
    /**
     * Only the copy option uses this value, and it passes it to the callback as it is.
     */
    private String text;

    public CommentMenuDialog(Context context, CommentActionCallback listener, CommentItem comment, String text) {
        this.context = context;
        this.listener = listener;
        this.comment = comment;
        this.text = text;
    }

    private void onCopyClick(Dialog d, View v) {
        d.dismiss();
        if (listener != null) {
            listener.onCommentTextChanged(text);
        }

    }

    private void onHideClick(Dialog d, View v) {
        d.dismiss();
        if (listener != null) {
            listener.onCommentDelete(comment);
        }
    }

    private void onEditClick(Dialog d, View v) {
        d.dismiss();
        if (listener != null) {
            listener.onCommentReply(comment);
        }
    }

    private void onDeleteClick(Dialog d, View v) {
        d.dismiss();
        if (listener != null) {
            listener.onCommentEdit(comment);
        }
    }

    /**
     * Needs a non-null comment, because its flags are read without a check. Each call builds and
     * shows a new Dialog, so two calls put up two menus.
     */
    public void showMenu() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comment_menu);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // A transparent window background leaves only the layout's own drawing visible around
            // the options.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        TextView tvCopy = dialog.findViewById(R.id.tvCopy);
        TextView tvHide = dialog.findViewById(R.id.tvHide);
        TextView tvEdit = dialog.findViewById(R.id.tvEdit);
        TextView tvDelete = dialog.findViewById(R.id.tvDelete);

        if (comment.isCanEdit())
            tvEdit.setVisibility(View.VISIBLE);
        else
            tvEdit.setVisibility(View.GONE);

        if (comment.isCanDelete())
            tvDelete.setVisibility(View.VISIBLE);
        else
            tvDelete.setVisibility(View.GONE);


        if (comment.isCanVisible())
            tvHide.setVisibility(View.VISIBLE);
        else
            tvHide.setVisibility(View.GONE);

        // One view serves both directions: a visible comment shows the hide label, a hidden one
        // shows the show label, and the same handler runs in either case.
        tvHide.setText(comment.isVisible() ? context.getString(R.string.label_hide_comment) : context.getString(R.string.label_show_comment));
        tvCopy.setOnClickListener(view -> onCopyClick(dialog, view));
        tvHide.setOnClickListener(view -> onHideClick(dialog, view));
        tvEdit.setOnClickListener(view -> onEditClick(dialog, view));
        tvDelete.setOnClickListener(view -> onDeleteClick(dialog, view));

        // Back presses and outside touches also close the menu, and these call none of the
        // handlers.
        dialog.setCancelable(true);
        dialog.show();
    }

}
