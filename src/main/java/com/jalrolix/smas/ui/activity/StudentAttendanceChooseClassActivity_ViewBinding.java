/*
 * Binds the class-picker layout to a StudentAttendanceChooseClassActivity. The constructor fills
 * its three view fields by id and routes a debounced click on the back image to the activity's
 * onClick; unbind clears those fields and the listener. It implements Unbinder directly, so there
 * is no parent binding to chain to.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentAttendanceChooseClassActivity_ViewBinding implements Unbinder {
    private StudentAttendanceChooseClassActivity target;
    
    /**
     * The back image has no activity field; this reference exists only so unbind can remove its
     * listener.
     */
    private View imgBackView;
    
    public StudentAttendanceChooseClassActivity_ViewBinding(StudentAttendanceChooseClassActivity target, View source) {
        this.target = target;
        
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
        target.mRcvClass = Utils.findRequiredViewAsType(source, R.id.rcvClass, "field 'mRcvClass'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        
        View view;
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
                
            }
        });
    }
    
    @Override
    public void unbind() {
        StudentAttendanceChooseClassActivity target = this.target;
        // Throws on a second unbind, since target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.llEmptyData = null;
        target.mRcvClass = null;
        target.tvTitle = null;
        
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        
    }
}
