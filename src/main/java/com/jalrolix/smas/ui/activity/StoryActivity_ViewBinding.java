/*
 * Assigns StoryActivity's three view fields by id and attaches a click listener to imgBack that
 * calls back(). It keeps that view so unbind can detach the listener. unbind clears the fields and
 * the listener and works once; a second call throws IllegalStateException.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StoryActivity_ViewBinding implements Unbinder {
    private StoryActivity target;

    private View imgBackView;

    public StoryActivity_ViewBinding(StoryActivity target, View source) {
        this.target = target;
        target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
        target.rcvStory = Utils.findRequiredViewAsType(source, R.id.rcvStory, "field 'rcvStory'", RecyclerView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
        imgBackView = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
        // ButterKnife's DebouncingOnClickListener drops a further click that arrives before the
        // previous one has finished, so a quick double tap runs back() only once.
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        StoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.messageView = null;
        target.rcvStory = null;
        target.layoutRefresh = null;
        // Removing the listener drops the only reference from the view to target, so the activity
        // is not kept alive through imgBack.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
