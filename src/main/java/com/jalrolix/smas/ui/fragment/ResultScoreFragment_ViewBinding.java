/*
 * Binds ResultScoreFragment's layout views to its fields, looking each one up by id in the source
 * view, and clears them again on unbind.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.TableTwoColumnView;
import com.jalrolix.smasplus.R;

public class ResultScoreFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ResultScoreFragment target;

  public ResultScoreFragment_ViewBinding(ResultScoreFragment target, View source) {
    super(target, source);

    this.target = target;

    // This is the only optional lookup: a missing tableLearning leaves the field null. Each
    // required lookup below throws if its view is absent or of another type.
    target.tableLearning = Utils.findOptionalViewAsType(source, R.id.tableLearning, "field 'tableLearning'", TableTwoColumnView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.lnSubjectsInsertPoint = Utils.findRequiredViewAsType(source, R.id.lnSubjectsInsertPoint, "field 'lnSubjectsInsertPoint'", LinearLayout.class);
    target.lnRootKQHT = Utils.findRequiredViewAsType(source, R.id.lnRootKQHT, "field 'lnRootKQHT'", LinearLayout.class);
    target.mLnTopBar = Utils.findRequiredViewAsType(source, R.id.lnTopBar, "field 'mLnTopBar'", ViewGroup.class);
    target.spnSubjects = Utils.findRequiredViewAsType(source, R.id.spnSubjects, "field 'spnSubjects'", Spinner.class);
  }

  @Override
  public void unbind() {
    ResultScoreFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLearning = null;
    target.tvSubject = null;
    target.lnSubjectsInsertPoint = null;
    target.lnRootKQHT = null;
    target.mLnTopBar = null;
    target.spnSubjects = null;

    // The fragment's own fields are cleared before the base class unbinds its part.
    super.unbind();
  }
}
