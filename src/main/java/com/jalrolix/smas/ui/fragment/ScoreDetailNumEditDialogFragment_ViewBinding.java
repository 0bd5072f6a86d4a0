/*
 * Connects the score keypad dialog's layout to its fragment. It looks up the title and score text
 * views and assigns them to the fragment's fields. It then gives each keypad, delete, done and
 * close view a debounced click listener that calls the matching fragment method. Every clickable
 * view is kept so that unbind can later detach its listener and clear the fragment's view fields;
 * the fragment creates this object in onCreateView and calls unbind in onDestroyView.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreDetailNumEditDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private ScoreDetailNumEditDialogFragment bindingTarget;

  /**
   * Each clickable view is held only so that unbind can remove its listener.
   */
  private View buttonDelete;

  private View buttonComma;

  private View button0;

  private View button1;

  private View button2;

  private View button3;

  private View button4;

  private View button5;

  private View button6;

  private View button7;

  private View button8;

  private View button9;

  private View imageDone;

  private View imageClose;

  /**
   * Every lookup is required. A missing id, or a text view of another type, makes construction
   * throw with the field or method name in the message, so the layout must contain all fourteen
   * clickable ids and both text views.
   */
  public ScoreDetailNumEditDialogFragment_ViewBinding(ScoreDetailNumEditDialogFragment target,
      View source) {
    this.bindingTarget = target;
    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'mTextScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_delete, "method 'onButtonDeleteClick'");
    buttonDelete = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButtonDeleteClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.button_comma, "method 'onButtonCommaClick'");
    buttonComma = view;
    // The comma handler receives the clicked view because it appends that view's own label.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButtonCommaClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.button_0, "method 'onButton0Click'");
    button0 = view;
    // Digit handlers also receive the view and read the digit from its label, unlike delete, done
    // and close, which take no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButton0Click(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.button_1, "method 'onButton1Click'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButton1Click(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.button_2, "method 'onButton2Click'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButton2Click(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.button_3, "method 'onButton3Click'");
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButton3Click(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.button_4, "method 'onButton4Click'");
    button4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButton4Click(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.button_5, "method 'onButton5Click'");
    button5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButton5Click(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.button_6, "method 'onButton6Click'");
    button6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButton6Click(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.button_7, "method 'onButton7Click'");
    button7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButton7Click(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.button_8, "method 'onButton8Click'");
    button8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButton8Click(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.button_9, "method 'onButton9Click'");
    button9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onButton9Click(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.image_done, "method 'onImageDoneClick'");
    imageDone = view;
    // Done sends the current value to the fragment's listener and dismisses; the close view below
    // only dismisses.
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
    ScoreDetailNumEditDialogFragment target = this.bindingTarget;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // The target is cleared first, so any later unbind fails the check above.
    this.bindingTarget = null;
    target.mTextTitle = null;
    target.mTextScore = null;

    // Removing each listener drops the inner object that holds the fragment, so the views no
    // longer reference it after unbind.
    this.buttonDelete.setOnClickListener(null);
    this.buttonDelete = null;
    this.buttonComma.setOnClickListener(null);
    this.buttonComma = null;
    this.button0.setOnClickListener(null);
    this.button0 = null;
    this.button1.setOnClickListener(null);
    this.button1 = null;
    this.button2.setOnClickListener(null);
    this.button2 = null;
    this.button3.setOnClickListener(null);
    this.button3 = null;
    this.button4.setOnClickListener(null);
    this.button4 = null;
    this.button5.setOnClickListener(null);
    this.button5 = null;
    this.button6.setOnClickListener(null);
    this.button6 = null;
    this.button7.setOnClickListener(null);
    this.button7 = null;
    this.button8.setOnClickListener(null);
    this.button8 = null;
    this.button9.setOnClickListener(null);
    this.button9 = null;
    this.imageDone.setOnClickListener(null);
    this.imageDone = null;
    this.imageClose.setOnClickListener(null);
    this.imageClose = null;
  }
}
