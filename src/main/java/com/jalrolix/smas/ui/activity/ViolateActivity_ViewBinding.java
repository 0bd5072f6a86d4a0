/*
 * Binds the ViolateActivity's list, spinners, date and search fields, exit image and penalty group
 * layout to its fields, after the superclass binds its own part. Clicks on the exit image are
 * routed to onSaveStudentFoul. unbind clears each field and the click listener, then hands over to
 * the superclass, and a second unbind throws.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ViolateActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private ViolateActivity target;

    private View exitView;

    public ViolateActivity_ViewBinding(ViolateActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so a layout lacking one of these ids fails here, naming the
        // field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_detail_violate, "field 'recyclerView'", RecyclerView.class);
        target.spinnerGroupPenalty = Utils.findRequiredViewAsType(source, R.id.spinnerGroupError, "field 'spinnerGroupPenalty'", Spinner.class);
        target.spinnerViolate = Utils.findRequiredViewAsType(source, R.id.spinnerViolate, "field 'spinnerViolate'", Spinner.class);
        target.editTextDate = Utils.findRequiredViewAsType(source, R.id.edtDate, "field 'editTextDate'", EditText.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchView'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.imgExt, "field 'imageViewExit' and method 'onSaveStudentFoul'");
        target.imageViewExit = Utils.castView(view, R.id.imgExt, "field 'imageViewExit'", ImageView.class);
        // The view is kept so that unbind can remove its listener after the field is cleared.
        exitView = view;
        // The debouncing listener ignores a click that arrives right after another, so a double
        // tap saves once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveStudentFoul();
            }
        });

        target.linearLayoutGroupPenalty = Utils.findRequiredViewAsType(source, R.id.lngrouppenalty, "field 'linearLayoutGroupPenalty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ViolateActivity target = this.target;
        // The target is cleared on the first unbind, so a second call lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;


            target.recyclerView = null;
            target.spinnerGroupPenalty = null;
            target.spinnerViolate = null;
            target.editTextDate = null;
            target.searchView = null;
            target.imageViewExit = null;
            target.linearLayoutGroupPenalty = null;


            exitView.setOnClickListener(null);
            exitView = null;
        }
        super.unbind();
    }
}
