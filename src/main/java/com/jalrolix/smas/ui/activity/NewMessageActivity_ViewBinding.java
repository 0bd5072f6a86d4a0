/*
 * Connects the views of a NewMessageActivity layout to the activity's fields and routes their
 * events to its handler methods. The constructor looks up each view by id under the given root and
 * stores it in the activity. It then attaches checked-change, focus, text and click listeners that
 * call back into that same target. A handle to each view that carries a listener is kept here,
 * along with the two text watchers, so unbind can detach exactly those listeners after the
 * activity's fields are cleared. unbind may run once; a second call throws.
 */
package com.jalrolix.smas.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

/**
 * Holds the bound activity and a handle to every view that got a listener. imgBack, ctlMainLayout
 * and llVoiceRecord have no field on the activity, so these handles are the only way to reach them
 * again.
 */
public class NewMessageActivity_ViewBinding implements Unbinder {
  private NewMessageActivity target;

  private View cbSendWithAccentView;

  private View edSendToView;

  /**
   * Kept because removeTextChangedListener needs the very instance that was added; a new watcher
   * would not match.
   */
  private TextWatcher edSendToTextWatcher;

  private View srlMessageLayoutView;

  private View edMessageContentView;

  private TextWatcher edMessageContentTextWatcher;

  private View llSendMsgView;

  private View ctlEmptyView;

  private View ivSelectContactView;

  private View imgBackView;

  private View ctlMainLayoutView;

  private View llVoiceRecordView;

  /**
   * source is the root to search. Each required lookup throws if its id is missing, and the quoted
   * description names the field or method that needed it, so a layout lacking any of these ids
   * fails here rather than later.
   */
  public NewMessageActivity_ViewBinding(final NewMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The view is looked up once and then cast, because it feeds both the field and a listener;
    // castView fails if the view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.cbSendWithAccent, "field 'cbSendWithAccent' and method 'sendWithAccentChanged'");
    target.cbSendWithAccent = Utils.castView(view, R.id.cbSendWithAccent, "field 'cbSendWithAccent'", CheckBox.class);
    cbSendWithAccentView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.sendWithAccentChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edSendTo, "field 'edSendTo', method 'onSendToChange', and method 'onReceiverChanged'");
    target.edSendTo = Utils.castView(view, R.id.edSendTo, "field 'edSendTo'", EditText.class);
    edSendToView = view;
    // onSendToChange also receives focus changes from edMessageContent, so the view p0 is what
    // tells the handler which field gained or lost focus; p1 is true on gain.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSendToChange(p0, p1);
      }
    });
    edSendToTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards anything; s is the whole current text after each edit, not
        // just the changed span.
        target.onReceiverChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edSendToTextWatcher);
    // The field name and the layout id differ; the lookup goes by the id tvSoDu.
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tvSoDu, "field 'tvAccountBalance'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMessage, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.srlMessageLayout, "field 'srlMessageLayout' and method 'onSelectContact'");
    target.srlMessageLayout = Utils.castView(view, R.id.srlMessageLayout, "field 'srlMessageLayout'", SwipeRefreshLayout.class);
    srlMessageLayoutView = view;
    // Six views click through to onSelectContact: this one, llSendMsg, ctlEmpty, ivSelectContact,
    // imgBack and ctlMainLayout. The handler must therefore tell them apart by the view p0.
    // DebouncingOnClickListener ignores a click that follows another before clicks are re-enabled
    // on the main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectContact(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edMessageContent, "field 'edMessageContent', method 'onSendToChange', and method 'messageTextChanged'");
    target.edMessageContent = Utils.castView(view, R.id.edMessageContent, "field 'edMessageContent'", EditText.class);
    edMessageContentView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSendToChange(p0, p1);
      }
    });
    edMessageContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.messageTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edMessageContentTextWatcher);
    target.tvMsgSize = Utils.findRequiredViewAsType(source, R.id.tvMsgSize, "field 'tvMsgSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSendMsg, "field 'llSendMsg' and method 'onSelectContact'");
    target.llSendMsg = Utils.castView(view, R.id.llSendMsg, "field 'llSendMsg'", LinearLayout.class);
    llSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectContact(p0);
      }
    });
    target.lvFilter = Utils.findRequiredViewAsType(source, R.id.lvFilter, "field 'lvFilter'", ListView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'ctlEmpty' and method 'onSelectContact'");
    target.ctlEmpty = Utils.castView(view, R.id.ctlEmpty, "field 'ctlEmpty'", ConstraintLayout.class);
    ctlEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectContact(p0);
      }
    });
    target.writeTextLayout = Utils.findRequiredViewAsType(source, R.id.writeTextLayout, "field 'writeTextLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSelectContact, "field 'ivSelectContact' and method 'onSelectContact'");
    target.ivSelectContact = Utils.castView(view, R.id.ivSelectContact, "field 'ivSelectContact'", ImageView.class);
    ivSelectContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectContact(p0);
      }
    });
    // imgBack is bound for its click only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onSelectContact'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectContact(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctlMainLayout, "method 'onSelectContact'");
    ctlMainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectContact(p0);
      }
    });
    // The clicked view is not passed on, as onClickedRecordVoice takes no arguments.
    view = Utils.findRequiredView(source, R.id.llVoiceRecord, "method 'onClickedRecordVoice'");
    llVoiceRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedRecordVoice();
      }
    });
  }

  @Override
  public void unbind() {
    NewMessageActivity target = this.target;
    // target is cleared right below, so a second unbind hits this check and throws rather than
    // touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbind must not read
    // them.
    target.tvTitle = null;
    target.cbSendWithAccent = null;
    target.edSendTo = null;
    target.tvAccountBalance = null;
    target.mRecyclerView = null;
    target.srlMessageLayout = null;
    target.edMessageContent = null;
    target.tvMsgSize = null;
    target.llSendMsg = null;
    target.lvFilter = null;
    target.llAction = null;
    target.ctlEmpty = null;
    target.writeTextLayout = null;
    target.ivSelectContact = null;

    ((CompoundButton) cbSendWithAccentView).setOnCheckedChangeListener(null);
    cbSendWithAccentView = null;
    edSendToView.setOnFocusChangeListener(null);
    ((TextView) edSendToView).removeTextChangedListener(edSendToTextWatcher);
    edSendToTextWatcher = null;
    edSendToView = null;
    srlMessageLayoutView.setOnClickListener(null);
    srlMessageLayoutView = null;
    edMessageContentView.setOnFocusChangeListener(null);
    ((TextView) edMessageContentView).removeTextChangedListener(edMessageContentTextWatcher);
    edMessageContentTextWatcher = null;
    edMessageContentView = null;
    llSendMsgView.setOnClickListener(null);
    llSendMsgView = null;
    ctlEmptyView.setOnClickListener(null);
    ctlEmptyView = null;
    ivSelectContactView.setOnClickListener(null);
    ivSelectContactView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ctlMainLayoutView.setOnClickListener(null);
    ctlMainLayoutView = null;
    llVoiceRecordView.setOnClickListener(null);
    llVoiceRecordView = null;
  }
}
