/*
 * Builds a new Dialog on every show call, using the activity, callback and story fixed at
 * construction. show sets up the window, then picks row visibility and the comment label from the
 * story's flags. It then wires every row to dismiss the dialog before forwarding the story. A null
 * callback is allowed: the rows then only close the menu.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrolix.smas.model.StoryItem;
import com.jalrolix.smasplus.R;

import app.listener.StoryMenuCallback;

/**
 * Menu of actions on one story, shown as a plain Dialog at the bottom of the screen. Each row
 * closes the menu before calling back. A story the user may only view offers its edit history
 * alone; the history row shows only when the story has been edited.
 */
public class StoryMenuDialog {
    private final Activity activity;
    private final StoryMenuCallback callback;
    private final StoryItem story;

    public StoryMenuDialog(Activity activity, StoryMenuCallback callback, StoryItem story) {
        this.activity = activity;
        this.callback = callback;
        this.story = story;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        // Android requires window features to be requested before setContentView adds content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_story_menu);

        Window window = dialog.getWindow();
        // getWindow can return null, so size, background and gravity are set only when a window
        // exists.
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets only the layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.getAttributes().gravity = android.view.Gravity.BOTTOM;
        }

        TextView tvEdit = dialog.findViewById(R.id.tvStoryEdit);
        TextView tvComment = dialog.findViewById(R.id.tvStoryComment);
        TextView tvVisible = dialog.findViewById(R.id.tvStoryVisible);
        TextView tvHistory = dialog.findViewById(R.id.tvStoryHistory);
        TextView tvDelete = dialog.findViewById(R.id.tvStoryDelete);

        // One value drives the four editing rows, so a view-only story with no edit history shows
        // nothing but Cancel.
        int editable = story.isOnlyView() ? View.GONE : View.VISIBLE;
        tvEdit.setVisibility(editable);
        tvComment.setVisibility(editable);
        tvVisible.setVisibility(editable);
        tvDelete.setVisibility(editable);
        tvHistory.setVisibility(story.isHasUpdate() ? View.VISIBLE : View.GONE);
        // The label offers the opposite of the current state: story_menu_comment_off when comments
        // are enabled, story_menu_comment_on when they are not.
        tvComment.setText(story.isCommentEnable() ? R.string.story_menu_comment_off : R.string.story_menu_comment_on);

        tvEdit.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onStoryShareMenu(story);
        });
        tvComment.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onStoryEditMenu(story);
        });
        tvVisible.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onStorySelected(story);
        });
        tvHistory.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onStoryHide(story);
        });
        tvDelete.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onStoryRemove(story);
        });
        dialog.findViewById(R.id.tvStoryCancel).setOnClickListener(v -> dialog.dismiss());

        // The back key also closes the menu, and no callback runs then.
        dialog.setCancelable(true);
        dialog.show();
    }
}
