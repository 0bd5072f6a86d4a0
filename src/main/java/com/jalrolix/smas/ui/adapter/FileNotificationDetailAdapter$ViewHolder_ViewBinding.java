/*
 * Connects the seven views of a FileNotificationDetailAdapter row to its ViewHolder fields and
 * releases them again. The constructor fills each field from the row view by id and type, and
 * unbind nulls them all after dropping the holder reference.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class FileNotificationDetailAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private FileNotificationDetailAdapter.ViewHolder target;
    
    /**
     * Each lookup is required, so item_file_notification_detail must contain rlDownload, llFile,
     * tvFile, tvFileSize, imgDownload, imgOpen and progress as the listed widget types; the quoted
     * names are used in the failure message.
     */
    public FileNotificationDetailAdapter$ViewHolder_ViewBinding(final FileNotificationDetailAdapter.ViewHolder target, final View view) {
        this.target = target;
        target.rlDownload = Utils.findRequiredViewAsType(view, R.id.rlDownload, "field 'rlDownload'", RelativeLayout.class);
        target.llFile = Utils.findRequiredViewAsType(view, R.id.llFile, "field 'llFile'", LinearLayout.class);
        target.tvFile = Utils.findRequiredViewAsType(view, R.id.tvFile, "field 'tvFile'", TextView.class);
        target.tvFileSize = Utils.findRequiredViewAsType(view, R.id.tvFileSize, "field 'tvFileSize'", TextView.class);
        target.imgDownload = Utils.findRequiredViewAsType(view, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
        target.imgOpen = Utils.findRequiredViewAsType(view, R.id.imgOpen, "field 'imgOpen'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }
    
    @Override
    public void unbind() {
        // target is taken into a local and cleared first, so a repeated unbind throws
        // IllegalStateException rather than touching the holder again.
        final FileNotificationDetailAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rlDownload = null;
        target.llFile = null;
        target.tvFile = null;
        target.tvFileSize = null;
        target.imgDownload = null;
        target.imgOpen = null;
        target.progressBar = null;
    }
}
