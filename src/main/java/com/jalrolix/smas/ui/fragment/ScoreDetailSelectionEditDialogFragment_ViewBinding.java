/*
 * Connects the selection dialog's layout to its fragment. It assigns the title text view and the
 * flow layout that holds the option chips, and sends clicks on the done and close views to
 * onImageDoneClick and exit through debounced listeners. The fragment adds the chips later and
 * gives them its own listener, so this class never touches them.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.jalrolix.smasplus.R;

public class ScoreDetailSelectionEditDialogFragment_ViewBinding implements Unbinder {
  private ScoreDetailSelectionEditDialogFragment bindingTarget;

  private View imageDone;

  private View imageClose;

  public ScoreDetailSelectionEditDialogFragment_ViewBinding(
      ScoreDetailSelectionEditDialogFragment target, View source) {
    this.bindingTarget = target;
    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.image_done, "method 'onImageDoneClick'");
    imageDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onImageDoneClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'exit'");
    imageClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.exit();
        }
      });
  }

  @Override
  public void unbind() {
    ScoreDetailSelectionEditDialogFragment target = this.bindingTarget;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing the target first makes a second unbind throw; both listeners are then removed so
    // the views stop referencing the fragment.
    this.bindingTarget = null;
    target.mTextTitle = null;
    target.mLayoutContent = null;

    this.imageDone.setOnClickListener(null);
    this.imageDone = null;
    this.imageClose.setOnClickListener(null);
    this.imageClose = null;
  }
}
