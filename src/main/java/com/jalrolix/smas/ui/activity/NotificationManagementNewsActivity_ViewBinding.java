/*
 * Binds NotificationManagementNewsActivity's view fields after the base toolbar binding has bound
 * its own. No click listeners are set here; only 26 fields are filled, among them a WebView for
 * edInput and a CheckBox for cbPublish. The constructor's super call runs first. unbind clears
 * this class's fields and then calls super.unbind.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class NotificationManagementNewsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Typed reference used only for this class's fields; null after unbind.
   */
  private NotificationManagementNewsActivity target;

  /**
   * Each required lookup throws if the view is missing from source or has another type, so the
   * layout must hold all 26 ids.
   */
  public NotificationManagementNewsActivity_ViewBinding(NotificationManagementNewsActivity target,
      View source) {
    // The base binding runs first, so the fields it fills are set before these lookups.
    super(target, source);

    this.target = target;

    // Each call finds the view by id in source, casts it to the given class and assigns it. The
    // string names the field in the error message if that fails.
    target.rlNotificationManagementNews = Utils.findRequiredViewAsType(source, R.id.rlNotificationManagementNews, "field 'rlNotificationManagementNews'", RelativeLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    target.rlLimit = Utils.findRequiredViewAsType(source, R.id.rlLimit, "field 'rlLimit'", RelativeLayout.class);
    target.layoutPHHS = Utils.findRequiredViewAsType(source, R.id.layoutPHHS, "field 'layoutPHHS'", LinearLayout.class);
    target.tvPHHS = Utils.findRequiredViewAsType(source, R.id.tvPHHS, "field 'tvPHHS'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.imgDown, "field 'imgDown'", ImageView.class);
    target.tvDateIssued = Utils.findRequiredViewAsType(source, R.id.tvDateIssued, "field 'tvDateIssued'", TextView.class);
    target.imgCalendar = Utils.findRequiredViewAsType(source, R.id.imgCalendar, "field 'imgCalendar'", ImageView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.edTitle, "field 'edTitle'", EditText.class);
    target.cbPublish = Utils.findRequiredViewAsType(source, R.id.cbPublish, "field 'cbPublish'", CheckBox.class);
    // edInput is bound as a WebView.
    target.edInput = Utils.findRequiredViewAsType(source, R.id.edInput, "field 'edInput'", WebView.class);
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.imgSave, "field 'imgSave'", ImageView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", ViewGroup.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    // imgBack is bound as a field only; no click listener is attached here.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    target.rlCalendar = Utils.findRequiredViewAsType(source, R.id.rlCalendar, "field 'rlCalendar'", RelativeLayout.class);
    target.lnClass = Utils.findRequiredViewAsType(source, R.id.lnClass, "field 'lnClass'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.lnAttachment = Utils.findRequiredViewAsType(source, R.id.lnAttachment, "field 'lnAttachment'", LinearLayout.class);
    target.lnNewAttachment = Utils.findRequiredViewAsType(source, R.id.lnNewAttachment, "field 'lnNewAttachment'", LinearLayout.class);
    target.lnAttachmentMax = Utils.findRequiredViewAsType(source, R.id.lnAttachmentMax, "field 'lnAttachmentMax'", LinearLayout.class);
    target.tvAttachmentMax = Utils.findRequiredViewAsType(source, R.id.tvAttachmentMax, "field 'tvAttachmentMax'", TextView.class);
    target.tvNewAttachment = Utils.findRequiredViewAsType(source, R.id.tvNewAttachment, "field 'tvNewAttachment'", TextView.class);
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.imgAttachment, "field 'imgAttachment'", ImageView.class);
  }

  /**
   * Throws if called twice, because the first call nulls target before clearing the fields.
   */
  @Override
  public void unbind() {
    NotificationManagementNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNotificationManagementNews = null;
    target.tvLimit = null;
    target.rlLimit = null;
    target.layoutPHHS = null;
    target.tvPHHS = null;
    target.tvClass = null;
    target.imgDown = null;
    target.tvDateIssued = null;
    target.imgCalendar = null;
    target.edTitle = null;
    target.cbPublish = null;
    target.edInput = null;
    target.imgSave = null;
    target.layoutHeader = null;
    target.rootView = null;
    target.imgBack = null;
    target.tvPublish = null;
    target.rlCalendar = null;
    target.lnClass = null;
    target.tvDate = null;
    target.lnAttachment = null;
    target.lnNewAttachment = null;
    target.lnAttachmentMax = null;
    target.tvAttachmentMax = null;
    target.tvNewAttachment = null;
    target.imgAttachment = null;

    // The superclass release runs last, after this class's fields are cleared.
    super.unbind();
  }
}
