/*
 * Binds the teacher-chooser screen's recycler view and search box to fields on the activity, and
 * forwards every text change in the search box to the activity's onTextChanged. The constructor
 * first lets the base toolbar binding bind its own views, then looks up this screen's views.
 * unbind reverses this: it clears the fields, detaches the watcher, and finally delegates to the
 * base unbind. A second unbind throws.
 */
package com.jalrolix.smas.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ChooseTeacherActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private ChooseTeacherActivity target;
    private View textSearchView;
    /**
     * The watcher is kept so that unbind can remove this same instance from the search view.
     */
    private TextWatcher textSearchWatcher;

    public ChooseTeacherActivity_ViewBinding(ChooseTeacherActivity target, View view) {
        super(target, view);
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
        View search = Utils.findRequiredView(view, R.id.textSearch, "field 'mTextSearch' and method 'onTextChanged'");
        target.mTextSearch = Utils.castView(search, R.id.textSearch, "field 'mTextSearch'", EditText.class);
        textSearchView = search;
        // Only onTextChanged forwards the text; the before and after callbacks are empty, so the
        // activity hears each change once.
        textSearchWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s);
            }
        };
        ((TextView) search).addTextChangedListener(textSearchWatcher);
    }

    @Override
    public void unbind() {
        ChooseTeacherActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so a repeated unbind hits the guard above instead of
            // touching already-nulled fields.
            this.target = null;
            target.mRecycler = null;
            target.mTextSearch = null;
            ((TextView) textSearchView).removeTextChangedListener(textSearchWatcher);
            textSearchWatcher = null;
            textSearchView = null;
            // The base unbind runs last, after this class has released its own views and watcher.
            super.unbind();
        }
    }
}
