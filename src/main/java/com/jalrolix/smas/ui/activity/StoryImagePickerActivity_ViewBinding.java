/*
 * Binds StoryImagePickerActivity's title, selection counter and two lists. Clicks on messageView,
 * tvSelected and imgBack all go to the single onClick(View) handler, each through a
 * DebouncingOnClickListener. unbind() clears the fields and detaches all three listeners. A second
 * call throws IllegalStateException because target is already null.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StoryImagePickerActivity_ViewBinding implements Unbinder {
    private StoryImagePickerActivity target;

    private View viewMessage;
    private View viewImgBack;
    private View viewSelected;

    public StoryImagePickerActivity_ViewBinding(StoryImagePickerActivity target, View source) {
        this.target = target;

        View view;
        // messageView is both a field and a click target, so it is found once and cast for the
        // field, and the same View keeps the listener for unbind.
        view = Utils.findRequiredView(source, R.id.messageView, "field 'messageView' and method 'onClick'");
        target.messageView = Utils.castView(view, R.id.messageView, "field 'messageView'", TextView.class);
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so onClick can switch on its id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelected, "field 'tvSelected' and method 'onClick'");
        target.tvSelected = Utils.castView(view, R.id.tvSelected, "field 'tvSelected'", TextView.class);
        viewSelected = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rcvFolder = Utils.findRequiredViewAsType(source, R.id.rcvFolder, "field 'rcvFolder'", RecyclerView.class);
        target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcvImage, "field 'rcvImage'", RecyclerView.class);
        // imgBack has no field; its view is kept only so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StoryImagePickerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageView = null;
        target.tvSelected = null;
        target.rcvFolder = null;
        target.rcvImage = null;

        // Removing the listeners releases the activity that the anonymous listeners hold through
        // the captured target.
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewSelected.setOnClickListener(null);
        viewSelected = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
