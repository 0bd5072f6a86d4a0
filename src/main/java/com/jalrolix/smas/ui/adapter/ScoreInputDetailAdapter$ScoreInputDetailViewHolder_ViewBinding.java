/*
 * Connects the score row's view holder to its item layout: it looks up seven views by id, stores
 * them in the holder's fields, and sends focus changes from both edit fields to the holder's
 * onFocusChanged. The constructor must run before unbind, and unbind works only once because it
 * clears the target and throws on a second call.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreInputDetailAdapter$ScoreInputDetailViewHolder_ViewBinding implements Unbinder {
    private ScoreInputDetailAdapter.ScoreInputDetailViewHolder target;
    /**
     * The edit-field views are kept here as well so that unbind can still remove their focus
     * listeners after it has set the holder's fields to null.
     */
    private View viewEdtComment;
    private View viewEdInputScore;

    /**
     * Butterknife's findRequiredView throws when an id is missing from the layout, so any inflated
     * layout must contain every id below; each quoted string only names the field in that error.
     */
    public ScoreInputDetailAdapter$ScoreInputDetailViewHolder_ViewBinding(final ScoreInputDetailAdapter.ScoreInputDetailViewHolder target, View source) {
        this.target = target;
        target.vDefine = Utils.findRequiredView(source, R.id.vDefine, "field 'vDefine'");
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
        target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tvColumnName, "field 'tvColumnName'", TextView.class);
        target.tvColumnDesc = Utils.findRequiredViewAsType(source, R.id.tvColumnDesc, "field 'tvColumnDesc'", TextView.class);
        target.ivColumnStatus = Utils.findRequiredViewAsType(source, R.id.ivColumnStatus, "field 'ivColumnStatus'", ImageView.class);
        View view;
        // One lookup serves both the field assignment and the listener that is attached just after
        // it.
        view = Utils.findRequiredView(source, R.id.edInputScore, "field 'edInputScore' and method 'onFocusChanged'");
        target.edInputScore = Utils.castView(view, R.id.edInputScore, "field 'edInputScore'", EditText.class);
        viewEdInputScore = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // castParam narrows the plain View argument to EditText so the holder gets a typed
                // field; the focus flag is passed through unchanged.
                target.onFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.edtComment, "field 'edtComment' and method 'onFocusChanged'");
        target.edtComment = Utils.castView(view, R.id.edtComment, "field 'edtComment'", EditText.class);
        viewEdtComment = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), p1);
            }
        });
    }

    @Override
    public void unbind() {
        ScoreInputDetailAdapter.ScoreInputDetailViewHolder target = this.target;
        // A cleared target means unbind already ran, so a second call fails here instead of
        // touching null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vDefine = null;
        target.tvComment = null;
        target.tvColumnName = null;
        target.tvColumnDesc = null;
        target.ivColumnStatus = null;
        target.edInputScore = null;
        target.edtComment = null;

        // The listeners are removed through the saved views because the holder's own references
        // were set to null above.
        viewEdInputScore.setOnFocusChangeListener(null);
        viewEdInputScore = null;
        viewEdtComment.setOnFocusChangeListener(null);
        viewEdtComment = null;
    }
}
