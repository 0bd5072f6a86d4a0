/*
 * Declares four callbacks for an int progress, a start, a cancel and a saved File.
 */
package app.listener;

import java.io.File;

public interface DownloadCallback {
    void onProgressChanged(int progress);

    void onDownloadStart();

    void onDownloadCancel();

    void onFileSaved(File file);
}
