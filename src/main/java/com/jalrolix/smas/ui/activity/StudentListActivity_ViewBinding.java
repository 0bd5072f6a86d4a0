/*
 * Binds the student list screen's fields to views in its layout. It attaches a TextWatcher to the
 * search box that forwards each text change to onTextChanged, and leaves the before and after
 * callbacks empty. The view and the watcher are kept so that unbind can remove exactly that
 * listener, clear every bound field, and throw if bindings were already cleared.
 */
package com.jalrolix.smas.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private StudentListActivity target;

    private View textSearchView;

    private TextWatcher textWatcher;

    public StudentListActivity_ViewBinding(final StudentListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        View view;
        // The lookup is made as a plain View first, so the same view can both fill the EditText
        // field and receive the watcher.
        view = Utils.findRequiredView(source, R.id.textSearch, "field 'textSearch' and method 'onTextChanged'");
        target.textSearch = Utils.castView(view, R.id.textSearch, "field 'textSearch'", EditText.class);
        textSearchView = view;
        // This watcher is separate from the one the activity adds in onCreate. Both receive every
        // change to the search text.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                target.onTextChanged(sequence, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        };
        ((TextView) view).addTextChangedListener(textWatcher);
        target.btnClearText = Utils.findRequiredViewAsType(source, R.id.btnClearText, "field 'btnClearText'", ImageButton.class);
        target.mRcvStudent = Utils.findRequiredViewAsType(source, R.id.mRcvStudent, "field 'mRcvStudent'", RecyclerView.class);
        target.rlStudentEmpty = Utils.findRequiredViewAsType(source, R.id.rlStudentEmpty, "field 'rlStudentEmpty'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        StudentListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.root = null;
        target.textSearch = null;
        target.btnClearText = null;
        target.mRcvStudent = null;
        target.rlStudentEmpty = null;
        target.tvTitle = null;

        ((TextView) textSearchView).removeTextChangedListener(textWatcher);
        textWatcher = null;
        textSearchView = null;
        super.unbind();
    }
}
