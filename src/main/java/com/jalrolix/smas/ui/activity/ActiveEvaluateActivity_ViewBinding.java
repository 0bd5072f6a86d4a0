package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import c1.b_2;
import c1.c_2;

import com.jalrolix.smasplus.R;

/**
 * This binds the views and click handlers of ActiveEvaluateActivity, and a() undoes all of it.
 */
public class ActiveEvaluateActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private ActiveEvaluateActivity target;

    private View editDateView;
    private View imgExtView;

    public ActiveEvaluateActivity_ViewBinding(final ActiveEvaluateActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The date field is looked up once and serves both as a field and as a click target.
        view = c_2.d(source, R.id.edit_date, "field 'editTextDate' and method 'onEditEvaluateActivityDateClicked'");
        target.editTextDate = c_2.b(view, R.id.edit_date, "field 'editTextDate'", EditText.class);
        editDateView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onEditEvaluateActivityDateClicked();
            }
        });
        target.spinnerActivity = c_2.e(source, R.id.spinnerActivity, "field 'spinnerActivity'", Spinner.class);
        target.mRecycler = c_2.e(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.editTextSearch = c_2.e(source, R.id.edit_search, "field 'editTextSearch'", EditText.class);
        // The save icon is both a field and the trigger for doSaveKidList.
        view = c_2.d(source, R.id.imgExt, "field 'imgExt' and method 'doSaveKidList'");
        target.imgExt = c_2.b(view, R.id.imgExt, "field 'imgExt'", ImageView.class);
        imgExtView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.doSaveKidList();
            }
        });
    }

    @Override
    public void a() {
        ActiveEvaluateActivity target = this.target;
        // A second call to a() throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextDate = null;
        target.spinnerActivity = null;
        target.mRecycler = null;
        target.editTextSearch = null;
        target.imgExt = null;

        // Listeners are removed because they capture target and would otherwise keep the activity
        // reachable from its views.
        editDateView.setOnClickListener(null);
        editDateView = null;
        imgExtView.setOnClickListener(null);
        imgExtView = null;

        // The parent's bindings are cleared last.
        super.a();
    }
}
