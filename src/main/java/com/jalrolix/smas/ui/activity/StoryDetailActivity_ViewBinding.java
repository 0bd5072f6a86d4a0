/*
 * Connects StoryDetailActivity's views to its fields and wires three click targets: actionMore to
 * openStoryItemMenu, imgBack to back and imgCancelEdit to cancelEdit. Every lookup is required, so
 * a layout missing any of these ids fails during binding with an error naming the field or method.
 * unbind() nulls the fields and detaches the three listeners. The target is cleared first, so a
 * repeated unbind throws instead of running twice.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

public class StoryDetailActivity_ViewBinding implements Unbinder {
    private StoryDetailActivity target;

    private View viewActionMore;
    private View viewImgBack;
    private View viewImgCancelEdit;

    public StoryDetailActivity_ViewBinding(StoryDetailActivity target, View source) {
        this.target = target;

        View view;
        target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
        // actionMore is both a field and a click target, so it is found once as a plain View and
        // cast for the field, and that same View keeps the listener.
        view = Utils.findRequiredView(source, R.id.actionMore, "field 'actionMore' and method 'openStoryItemMenu'");
        target.actionMore = Utils.castView(view, R.id.actionMore, "field 'actionMore'", ImageView.class);
        viewActionMore = view;
        // DebouncingOnClickListener drops a further click that arrives before the first has been
        // handled, so a quick double tap does not open the menu twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openStoryItemMenu();
            }
        });
        target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcvComment, "field 'rcvComment'", RecyclerView.class);
        target.tvDisableComment = Utils.findRequiredViewAsType(source, R.id.tvDisableComment, "field 'tvDisableComment'", TextView.class);
        target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layoutInput, "field 'layoutInput'", LinearLayout.class);
        target.imgAvatarComment = Utils.findRequiredViewAsType(source, R.id.imgAvatarComment, "field 'imgAvatarComment'", ImageView.class);
        target.edtComment = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'edtComment'", EditText.class);
        target.customInput = Utils.findRequiredViewAsType(source, R.id.customInput, "field 'customInput'", CustomNewScoreInputKeyboard.class);
        target.rcvTag = Utils.findRequiredViewAsType(source, R.id.rcvTag, "field 'rcvTag'", RecyclerView.class);
        target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layoutEdit, "field 'layoutEdit'", LinearLayout.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
        // imgBack and imgCancelEdit are bound for clicks only; their views are held just so unbind
        // can remove the listeners.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgCancelEdit, "method 'cancelEdit'");
        viewImgCancelEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelEdit();
            }
        });
    }

    @Override
    public void unbind() {
        StoryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so any second call stops at the check
        // above.
        this.target = null;

        target.messageView = null;
        target.actionMore = null;
        target.rcvComment = null;
        target.tvDisableComment = null;
        target.layoutInput = null;
        target.imgAvatarComment = null;
        target.edtComment = null;
        target.customInput = null;
        target.rcvTag = null;
        target.layoutEdit = null;
        target.layoutRefresh = null;

        // Detaching the listeners drops the anonymous classes' reference to the activity, which
        // they hold through the captured target.
        viewActionMore.setOnClickListener(null);
        viewActionMore = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgCancelEdit.setOnClickListener(null);
        viewImgCancelEdit = null;
    }
}
