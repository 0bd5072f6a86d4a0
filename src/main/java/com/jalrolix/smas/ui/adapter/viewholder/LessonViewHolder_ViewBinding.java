/*
 * Connects a LessonViewHolder to its item view: the constructor looks up four text views by id and
 * stores them in the holder's fields, and unbind clears them again. Unbind works only once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class LessonViewHolder_ViewBinding implements Unbinder {
  private LessonViewHolder target;

  public LessonViewHolder_ViewBinding(LessonViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view is not a TextView.
    target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tvLesson, "field 'tvLesson'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tvSection, "field 'tvSection'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonViewHolder target = this.target;
    // A second call to unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLesson = null;
    target.tvSubject = null;
    target.tvClass = null;
    target.tvSection = null;
  }
}
