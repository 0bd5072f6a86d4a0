/*
 * Extends the toolbar binding. super binds the shared toolbar views, then this class assigns
 * imgExt, messageView and the chart WebView. Debounced clicks on imgBack go to backPressed. unbind
 * clears the three fields and the listener before calling the base unbind.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HealthCharlActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private HealthCharlActivity target;

    /**
     * Kept only so unbind can detach the back listener; imgBack has no field in the activity.
     */
    private View btnBackView;

    public HealthCharlActivity_ViewBinding(HealthCharlActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.imgExt = Utils.findRequiredViewAsType(source, R.id.imgExt, "field 'imgExt'", ImageView.class);
        target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webViewChart, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'backPressed'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backPressed();
            }
        });
    }

    @Override
    public void unbind() {
        HealthCharlActivity target = this.target;
        // Nulling target first makes a repeated unbind throw at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgExt = null;
        target.messageView = null;
        target.webView = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;

        super.unbind();
    }
}
