/*
 * Fills ActiveEvaluateActivity's package-visible view fields from the source view after the base
 * binding has run. It routes taps on the date field and the save icon through debouncing
 * listeners. Only those two views are kept here, because unbind has to remove their listeners.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

/**
 * This binds the views and click handlers of ActiveEvaluateActivity, and unbind() undoes all of it.
 */
public class ActiveEvaluateActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Set to null by the first unbind.
     */
    private ActiveEvaluateActivity target;

    /**
     * This and the next field are kept only so that unbind can remove their click listeners.
     */
    private View editDateView;
    private View imgExtView;

    public ActiveEvaluateActivity_ViewBinding(final ActiveEvaluateActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description names the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.edit_date, "field 'editTextDate' and method 'onEditEvaluateActivityDateClicked'");
        // castView throws if the view is not an EditText.
        target.editTextDate = Utils.castView(view, R.id.edit_date, "field 'editTextDate'", EditText.class);
        editDateView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens one date
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditEvaluateActivityDateClicked();
            }
        });
        // findRequiredViewAsType does the find and the cast in one step, and throws on a missing
        // view or a wrong type.
        target.spinnerActivity = Utils.findRequiredViewAsType(source, R.id.spinnerActivity, "field 'spinnerActivity'", Spinner.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editTextSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgExt, "field 'imgExt' and method 'doSaveKidList'");
        target.imgExt = Utils.castView(view, R.id.imgExt, "field 'imgExt'", ImageView.class);
        imgExtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSaveKidList();
            }
        });
    }

    @Override
    public void unbind() {
        ActiveEvaluateActivity target = this.target;
        // A second call to unbind() throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null stops the activity from holding views after unbinding.
        target.editTextDate = null;
        target.spinnerActivity = null;
        target.mRecycler = null;
        target.editTextSearch = null;
        target.imgExt = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        editDateView.setOnClickListener(null);
        editDateView = null;
        imgExtView.setOnClickListener(null);
        imgExtView = null;

        // The base binding is undone last, mirroring the constructor, where super runs first.
        super.unbind();
    }
}
