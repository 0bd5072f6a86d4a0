/*
 * Declares one callback passing a selected folder model and its position.
 */
package app.listener;

import com.jalrolix.smas.model.ImagePickerFolderModel;

public interface FolderCallback {
    void onFolderSelected(ImagePickerFolderModel folder, int position);
}
